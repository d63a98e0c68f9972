/*
 * Shows the automatic upload history for one device, whose id comes from the launching intent, and
 * lets the user pause or start its uploads. The list is built only when a DeviceListEvent arrives:
 * refreshView picks the matching device, reads its records by upload state from AutoDBManager,
 * refills the adapter's list and updates the mobile-data label and start/pause button. A button
 * tap writes the new switch state through DeviceConfigDBManager, disables the button and shows a
 * loading dialog. The next matching event re-enables the button and hides the dialog.
 * mDeviceConfig carries the device from the event handler to the click handler.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.UploadHistoryAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.database.AutoDBManager
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.binding.PhoneUploadHistoryBinding
import com.zenlavo.nbox.entity.AutoUploadBean
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.event.DeviceListEvent
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.NetWorkUtil
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.work.AutoUploadManager
import org.greenrobot.eventbus.Subscribe

class PhoneUploadHistoryActivity : BaseActivity<PhoneUploadHistoryBinding, BaseViewModel>(), View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Stays null until a DeviceListEvent has a device whose id matches the intent extra; until
     * then, tapping the upload button does nothing.
     */
    private var mDeviceConfig: DeviceConfigBean? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_phone_upload_history
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Built in initData around mAlreadyUploadList, so it always reads the same list instance.
     */
    private var mAdapter: UploadHistoryAdapter<AutoUploadBean>? = null
    override fun initListener() {
        binding.backButton.setOnClickListener(this)
        binding.uploadButtonText.setOnClickListener(this)
    }

    /**
     * Wires the adapter to mAlreadyUploadList. Tapping an item's delete view removes that record's
     * file through AutoDBManager but does not change the list held here.
     */
    override fun initData() {
        super.initData()
        mAdapter = UploadHistoryAdapter(R.layout.adapter_upload_history, mAlreadyUploadList)
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        mAdapter?.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            if (view.id == R.id.adapter_upload_history_del){
                // The size check skips a position that points past the current list, which can
                // happen after the list was cleared and refilled with fewer records.
                if (mAlreadyUploadList.size > position){
                    AutoDBManager.getInstance().delFile(mAlreadyUploadList[position].fileId)
                }
            }
        }
    }
    private var mList: ArrayList<AutoUploadBean> = ArrayList()
    private var mNoUploadList: ArrayList<AutoUploadBean> = ArrayList()
    /**
     * Cleared and refilled in place, never reassigned, because the adapter keeps a reference to
     * this exact instance.
     */
    private var mAlreadyUploadList: ArrayList<AutoUploadBean> = ArrayList()
    @Subscribe
    fun refreshView(event: DeviceListEvent){
        event.deviceList.forEach {
            if (it.id == intent.getStringExtra(Constant.DEVICE_ID)){
                mDeviceConfig = it
                mAlreadyUploadList.clear()
                val uploadedList: ArrayList<AutoUploadBean> = ArrayList()
                // Each state's query is keyed by the stored user id and the device's snCode. A
                // null result for any state simply adds nothing.
                val uploadSucList: ArrayList<AutoUploadBean>? =
                    AutoDBManager.getInstance().getUploadList(
                        SharedPrefs("userInfo").uId,
                        it.snCode.toString(),
                        Constant.UPLOAD_SUCCESS
                    )

                val errorList: ArrayList<AutoUploadBean>? =
                    AutoDBManager.getInstance().getUploadList(
                        SharedPrefs("userInfo").uId,
                        it.snCode.toString(),
                        Constant.ERROR_FILE
                    )

                val unUploadList: ArrayList<AutoUploadBean>? =
                    AutoDBManager.getInstance().getUploadList(
                        SharedPrefs("userInfo").uId,
                        it.snCode.toString(),
                        Constant.UNUPLOAD
                    )

                val failList: ArrayList<AutoUploadBean>? =
                    AutoDBManager.getInstance().getUploadList(
                        SharedPrefs("userInfo").uId,
                        it.snCode.toString(),
                        Constant.UPLOAD_FAIL
                    )

                val forbidList: ArrayList<AutoUploadBean>? =
                    AutoDBManager.getInstance().getUploadList(
                        SharedPrefs("userInfo").uId,
                        it.snCode.toString(),
                        Constant.UPLOAD_FORBID
                    )

                // merge the state lists in display order; uploading records go last
                errorList?.let { it1 ->
                    it1.reverse()
                    uploadedList.addAll(it1)
                }
                uploadSucList?.let { it1 -> uploadedList.addAll(it1) }
                failList?.let { it1 -> uploadedList.addAll(it1) }
                unUploadList?.let { it1 -> uploadedList.addAll(it1) }
                forbidList?.let { it1 -> uploadedList.addAll(it1) }


                // Uploading records are appended after all other states, newest-first after the
                // reverse. For example, errors [e1, e2] and uploading [u1, u2] give e2, e1, then
                // successes, failures, unuploaded, forbidden, then u2, u1.
                var uploadingList: ArrayList<AutoUploadBean>? =
                    AutoDBManager.getInstance().getUploadList(
                        SharedPrefs("userInfo").uId,
                        it.snCode.toString(),
                        Constant.UPLOAD_STATE_UPLOADING
                    )
                uploadingList?.reverse()
                mAlreadyUploadList.addAll(uploadedList)

                uploadingList?.let { it1 -> mAlreadyUploadList.addAll(it1) }


                // otherDevice is treated as on only when it is exactly true; null counts as off.
                // The same holds for uploadSwitch below.
                if (mDeviceConfig?.otherDevice == true){
                    binding.netText.setText("移动流量上传：已开启")
                }else{
                    binding.netText.setText("移动流量上传：已关闭")
                }

                if (mDeviceConfig?.uploadSwitch == true){
                    binding.uploadButtonText.setText("暂停")
                    binding.uploadButtonText.setBackgroundResource(R.drawable.upload_history_upload_bt_bg)
                }else{
                    binding.uploadButtonText.setText("开始")
                    binding.uploadButtonText.setBackgroundResource(R.drawable.create_project_create_bt_bg)
                }
                // Re-enables the button that onClick disabled, and closes its loading dialog, once
                // fresh device state has arrived.
                binding.uploadButtonText.isClickable = true
                hideLoadingDialog()
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.phone_upload_history_back -> {
                this.finishAfterTransition()
            }
            // When uploads are on, this turns them off and stores STOP_UPLOAD. When they are off,
            // they are turned on and unuploaded records are queued, either when getNetworkType
            // returns 1 or when the device's stored other switch allows it.
            R.id.phone_upload_history_upload_bt -> {
                mDeviceConfig?.let {
                    if (it.uploadSwitch == true){
                        mDeviceConfig?.uploadSwitch = false
                        DeviceConfigDBManager.getInstance().setUploadSwitch(false, mDeviceConfig?.id.toString())
                        DeviceConfigDBManager.getInstance().setUploadState(Constant.STOP_UPLOAD, mDeviceConfig?.id.toString() )
                    }else {
                        if (NetWorkUtil.getNetworkType(this) == 1) {
                            mDeviceConfig?.uploadSwitch = true
                            DeviceConfigDBManager.getInstance()
                                .setUploadSwitch(true, mDeviceConfig?.id.toString())
                            AutoUploadManager.getInstance()?.enqueueUnuploaded()
                        } else {
                            // Compared with `!= false`, so a null result from getOtherSwitch
                            // counts as allowed, and only an explicit false opens the dialog.
                            if (DeviceConfigDBManager.getInstance().getOtherSwitch(intent.getStringExtra(Constant.DEVICE_ID).toString()) != false) {
                                mDeviceConfig?.uploadSwitch = true
                                DeviceConfigDBManager.getInstance()
                                    .setUploadSwitch(true, mDeviceConfig?.id.toString())
                                AutoUploadManager.getInstance()?.enqueueUnuploaded()
                            } else {
                                showOpenNetDialog()
                            }
                        }
                    }
                    // Runs on every branch, including the one that only shows the dialog, so the
                    // button stays disabled until refreshView handles a matching event.
                    binding.uploadButtonText.isClickable = false
                    showLoadingDialog(0)
                }
            }
        }
    }
    fun setTabState(position: Int){

    }
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        setTabState(position)
    }

    override fun onResume() {
        super.onResume()

    }
    private var mOpenNetDialog: CommonDialog? = null
    private var isFirst = true
    /**
     * Builds the dialog once and reuses it while it exists. The dismiss listener clears the
     * reference, so the next call builds a new one.
     */
    private fun showOpenNetDialog(){
        if (mOpenNetDialog == null){
            mOpenNetDialog = CommonDialog(R.layout.dialog_open_net, this, Gravity.CENTER, object :
                CommonDialog.DismissListener {
                override fun onDismiss() {
                    mOpenNetDialog = null
                }
            })
            mOpenNetDialog?.findViewById<View?>(R.id.dialog_open_net_cancel)?.setOnClickListener {
                mOpenNetDialog?.dismiss()
            }
            // Only turns the device's other switch on and closes the dialog. Uploading does not
            // start here; a second tap on the upload button then passes the check in onClick.
            mOpenNetDialog?.findViewById<View?>(R.id.dialog_open_net_start)?.setOnClickListener {
                DeviceConfigDBManager.getInstance().setOtherSwitch(true, mDeviceConfig?.id.toString())
                mOpenNetDialog?.dismiss()
            }
        }
        mOpenNetDialog?.show()
    }
}
