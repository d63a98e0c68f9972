/*
 * Edits one stored phone-device record. initData loads the record from DeviceConfigDBManager using
 * the device id in the launching intent and shows it in the binding. The save click writes the
 * upload position, switch state and device name back through the same manager. mDeviceConfig is
 * the shared in-memory copy: the switch, the placement dialog and the EventBus handlers all change
 * it, and a save persists whatever they last wrote. A placement is chosen in a bottom dialog that
 * opens when a project list arrives; tapping a project requests its placements, and the placement
 * observer fills the shared list and slides that column in. Deletion goes through a confirm dialog
 * that removes the record, cancels the upload task and posts DeletePhoneDeviceEvent.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.ChoosePlacementAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.database.AutoDBManager
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.binding.PhoneDeviceSettingBinding
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.LiveInfoBean
import com.zenlavo.nbox.entity.PlacementBean
import com.zenlavo.nbox.entity.PlacementListBean
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.entity.ShootListBean
import com.zenlavo.nbox.event.CreatePlacementEvent
import com.zenlavo.nbox.event.CreateProjectEvent
import com.zenlavo.nbox.event.DeletePhoneDeviceEvent
import com.zenlavo.nbox.event.PlacementInfoEvent
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.ui.view.CommonDialog
import androidx.recyclerview.widget.DividerItemDecoration
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.ProjectViewModel
import com.zenlavo.nbox.work.AutoUploadManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PhoneDeviceSettingActivity : BaseActivity<PhoneDeviceSettingBinding, ProjectViewModel>(), View.OnClickListener,
        CompoundButton.OnCheckedChangeListener{
    override fun initContentView(savedInstanceState: Bundle?)= R.layout.activity_phone_device_setting

    override fun initVariableId()=1
    /**
     * Record being edited, loaded in initData. When no record matches the id it stays null, every
     * ?. update below does nothing, and a save with a non-empty name neither writes nor shows a
     * toast.
     */
    private var mDeviceConfig: DeviceConfigBean? = null
    /**
     * Placement dialog, rebuilt on every showChoosePlacementDialog call.
     */
    var mChoosePlacementDialog: CommonDialog? = null
    /**
     * Delete dialog, reused while it is open and set back to null on dismiss, so the next call
     * builds a fresh one.
     */
    var mDelPhoneDeviceDialog: CommonDialog? = null
    /**
     * These placement views are filled in only when a placement dialog is built, and the placement
     * observer reaches them through these fields; before that they are null and the ?. calls skip
     * them.
     */
    var mPlacementLayout: View? = null
    var mPlacementRecycler: RecyclerView? = null
    var mPlacementAdapter: ChoosePlacementAdapter<PlacementBean>? = null
    /**
     * Backing list handed to every new placement adapter; the observer clears and refills it in
     * place and then notifies the adapter instead of replacing it.
     */
    var mPlacementList=ArrayList<PlacementBean>()

    override fun initListener() {
        binding.backImage.setOnClickListener(this)
        binding.placementText.setOnClickListener(this)
        binding.saveDeviceText.setOnClickListener(this)
        binding.netSwitch.setOnCheckedChangeListener(this)
        binding.deleteDeviceText.setOnClickListener(this)
        // On a success code, the placement list is replaced, the adapter refreshed, and the
        // placement column animated open and made visible. Any other code leaves the list and the
        // views unchanged.
        viewModel.mGetPlacementListLiveData.observe(this, object : Observer<BaseResponse<PlacementListBean>?> {
            override fun onChanged(t: BaseResponse<PlacementListBean>?) {
                if (t?.code == Constant.SUCCESS_CODE) {
                    //加载动画
                    val an = AnimationUtils.loadAnimation(this@PhoneDeviceSettingActivity, R.anim.search_view_open)
                    mPlacementList.clear()
                    mPlacementList.addAll(t.data.list)
                    mPlacementAdapter?.notifyDataSetChanged()
                    mPlacementLayout?.startAnimation(an)
                    mPlacementRecycler?.startAnimation(an)
                    mPlacementLayout?.visibility = View.VISIBLE
                    mPlacementRecycler?.visibility = View.VISIBLE
                }
            }

        })
        // A successful response opens the placement dialog with the device's current placement id
        // preselected, but only when owner is non-null. The loading dialog is hidden whatever code
        // comes back.
        viewModel.mGetProjectListLiveData.observe(this, object : Observer<BaseResponse<ShootListBean>?> {
            override fun onChanged(t: BaseResponse<ShootListBean>?) {
                if (t?.code == Constant.SUCCESS_CODE) {
                    if (t.data.owner != null) {
                        showChoosePlacementDialog(t.data.owner!!, mDeviceConfig?.placementId.toString())
                    }
                }
                hideLoadingDialog()
            }
        })
        viewModel.mGetLiveInfoLiveData.observe(this, object : Observer<BaseResponse<LiveInfoBean>?> {
            override fun onChanged(t: BaseResponse<LiveInfoBean>?) {
                // Code 3118 is handled exactly like the success code. Any other code, or a null
                // response, shows the error text and blanks the placement label.
                if ((t?.code == 3118)||(t?.code == Constant.SUCCESS_CODE)) {
                    binding.errorText.visibility=View.GONE
                } else {
                    binding.errorText.visibility=View.VISIBLE
                    binding.placementText.text=""
                }
            }

        })
    }

    override fun initData() {
        super.initData()
        // A missing DEVICE_ID extra reaches toString as null and is looked up as the string
        // "null".
        mDeviceConfig = DeviceConfigDBManager.getInstance().getDeviceById(intent.getStringExtra(Constant.DEVICE_ID).toString())
        Log.d("device", "initData: "+mDeviceConfig)
        binding.appDesText.text = mDeviceConfig?.netName
        binding.appNameText.text = mDeviceConfig?.wifiIp
        binding.deviceNameEdit.setText(mDeviceConfig?.deviceName)
        binding.placementText.setText(mDeviceConfig?.placementName)
        Glide.with(this).load(mDeviceConfig?.img).into(binding.appImage)
        // When otherDevice is null, the switch keeps whatever state the layout gives it.
        if (mDeviceConfig?.otherDevice != null){
            binding.netSwitch.isChecked= mDeviceConfig?.otherDevice!!
        }
        binding.errorText.visibility=View.GONE
        // The response to this request is handled by the mGetLiveInfoLiveData observer, which
        // decides whether the error text shows.
        viewModel.getLiveInfo(mDeviceConfig?.placementId.toString())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.phone_device_setting_back -> finishAfterTransition()
            // Opens CreateBox2DeviceActivity in edit mode, passing the current project and
            // placement of this record along with the phone device type.
            R.id.phone_device_setting_placement_tx -> {
                val intent = Intent(this, CreateBox2DeviceActivity::class.java)
                intent.putExtra(Constant.IS_EDIT, true)
                intent.putExtra(Constant.DEVICE_TYPE, Constant.DEVICE_TYPE_PHONE)
                intent.putExtra(Constant.CONFIG_ID, mDeviceConfig?.id)
                intent.putExtra(Constant.PROJECT_ID, mDeviceConfig?.projectId)
                intent.putExtra(Constant.PROJECT_NAME, mDeviceConfig?.projectName)
                intent.putExtra(Constant.PLACEMENT_ID, mDeviceConfig?.placementId)
                intent.putExtra(Constant.PLACEMENT_NAME, mDeviceConfig?.placementName)
                startActivity(intent)
            }
            R.id.phone_device_setting_save_device -> {
                val deviceName=binding.deviceNameEdit.text.toString()
                // The switch state is copied before the name check, so it stays in memory even
                // when the save is rejected.
                if (mDeviceConfig!= null){
                    mDeviceConfig?.otherDevice=binding.netSwitch.isChecked
                }
                if (deviceName==""){
                    AndroidUtils.showToast(this,"请输入设备名称")
                }else{
                    mDeviceConfig?.deviceName=deviceName
                    if (mDeviceConfig!=null){
                        // The three writes are all keyed by the record id. For example, a name of
                        // "Cam A" leads to setDeviceName("Cam A", id). The !! below does not
                        // throw, because otherDevice was assigned from the switch just above.
                        DeviceConfigDBManager.getInstance().setUploadPos(mDeviceConfig?.projectName.toString(),mDeviceConfig?.projectId.toString(),mDeviceConfig?.placementName.toString(),
                            mDeviceConfig?.placementId.toString(),mDeviceConfig?.id.toString())
                        DeviceConfigDBManager.getInstance().setOtherSwitch(mDeviceConfig?.otherDevice!!,mDeviceConfig?.id.toString())
                        DeviceConfigDBManager.getInstance().setDeviceName(mDeviceConfig?.deviceName.toString(),mDeviceConfig?.id.toString())
                        AndroidUtils.showToast(this,"设置修改成功")
                        finishAfterTransition()
                    }
                }

            }
            R.id.phone_device_setting_delete_device ->{
                showDelPhoneDeviceDialog()
            }

        }
    }

    //选择拍摄项目和机位
    private fun showChoosePlacementDialog(projectList: List<ShootBean>, curPlacement: String) {
        // Class-level value, set to the current placement before either list is built.
        ChoosePlacementAdapter.placementId = curPlacement
        // The click listeners below capture these variables. They stay empty until a project row
        // is tapped, and until then the create-placement intent and any placement choice carry
        // empty project values.
        var selectedShootNumber = ""
        var selectedShootName = ""
        // A new dialog is built on each call and replaces any open one. onDismiss drops the
        // reference only when it still points at that dialog.
        mChoosePlacementDialog?.dismiss()
        var dialog: CommonDialog? = null
        dialog = CommonDialog(R.layout.dialog_choose_placement, this, Gravity.BOTTOM, object : CommonDialog.DismissListener {
            override fun onDismiss() {
                if (mChoosePlacementDialog === dialog) mChoosePlacementDialog = null
            }

        })
        mChoosePlacementDialog = dialog
        // The !! throws if the dialog layout has no project recycler.
        var mProjectRecycler = (mChoosePlacementDialog?.findViewById(R.id.dialog_choose_placement_project_recycler) as RecyclerView?)!!
        val mProjectLayout = mChoosePlacementDialog?.getView(R.id.dialog_choose_placement_project_layout)
        val mProjectAdapter = ChoosePlacementAdapter<ShootBean>(R.layout.adapter_choose_placement_project, projectList)
        mProjectRecycler.adapter = mProjectAdapter
        mProjectRecycler.layoutManager = LinearLayoutManager(this)
        mProjectRecycler.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))

        //机位
        mPlacementRecycler = (mChoosePlacementDialog?.findViewById(R.id.dialog_choose_placement_placement_recycler) as RecyclerView?)!!
        mPlacementLayout = mChoosePlacementDialog?.findViewById(R.id.dialog_choose_placement_placement_layout)
        mPlacementAdapter = ChoosePlacementAdapter<PlacementBean>(R.layout.adapter_choose_placement_placement, mPlacementList)
        mPlacementRecycler?.adapter = mPlacementAdapter


        //隐藏机位停靠
        mChoosePlacementDialog?.getView(R.id.dialog_hide_placement)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val an = AnimationUtils.loadAnimation(this@PhoneDeviceSettingActivity, R.anim.search_view_close)
                mPlacementLayout?.startAnimation(an)
                mPlacementRecycler?.startAnimation(an)
                mPlacementRecycler?.visibility = View.GONE
                mPlacementLayout?.visibility = View.GONE
            }

        })
        //创建机位
        mChoosePlacementDialog?.getView(R.id.dialog_create_placement)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@PhoneDeviceSettingActivity, CreatePlacementActivity::class.java)
                intent.putExtra(Constant.SHOOT_NUMBER, selectedShootNumber)
                startActivity(intent)
            }

        })
        // After a project is created, CreateProjectEvent triggers refreshProjectList, and the
        // resulting list rebuilds this dialog.
        mChoosePlacementDialog?.getView(R.id.dialog_create_project)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(this@PhoneDeviceSettingActivity, CreateProjectActivity::class.java)
                startActivity(intent)
            }

        })


        mPlacementRecycler?.layoutManager = LinearLayoutManager(this)
        // Records the tapped project and requests page 1 of its placements; the
        // mGetPlacementListLiveData observer then shows them.
        mProjectAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, postion: Int) {
                selectedShootNumber = projectList[postion].shoot_number
                selectedShootName = projectList[postion].shoot_name
                viewModel.getPlacementList(selectedShootNumber, 1)

            }
        })
        // Picking a placement updates the class-level selection, the label and mDeviceConfig, then
        // writes the upload position straight to the database, before any save, and closes the
        // dialog. For example, picking the row with id 7 stores placementId "7" alongside the
        // selected project number and name.
        mPlacementAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                ChoosePlacementAdapter.placementId = mPlacementList[position].id.toString()
                binding.placementText.text= mPlacementList[position].name
                mDeviceConfig?.projectName=selectedShootName
                mDeviceConfig?.projectId=selectedShootNumber
                mDeviceConfig?.placementId=mPlacementList[position].id.toString()
                mDeviceConfig?.placementName=mPlacementList[position].name
                DeviceConfigDBManager.getInstance().setUploadPos(mDeviceConfig?.projectName.toString(),mDeviceConfig?.projectId.toString(),mDeviceConfig?.placementName.toString(),
                    mDeviceConfig?.placementId.toString(),mDeviceConfig?.id.toString())
                mPlacementAdapter?.notifyDataSetChanged()
                mChoosePlacementDialog?.dismiss()
            }

        })
        mChoosePlacementDialog?.show()
    }

    /**
     * The dialog instance is reused while it is open, but the tip text and both click listeners
     * are set again on each call.
     */
    fun showDelPhoneDeviceDialog() {
        if (mDelPhoneDeviceDialog == null) {
            mDelPhoneDeviceDialog = CommonDialog(R.layout.dialog_del_phone_device, this, Gravity.CENTER, object : CommonDialog.DismissListener {
                override fun onDismiss() {
                    mDelPhoneDeviceDialog = null
                }

            })
        }
        val tips = mDelPhoneDeviceDialog?.findViewById(R.id.dialog_delete_device_content) as TextView?
        val count = AutoDBManager.getInstance().getNoUploadCountS(SharedPrefs("userInfo").uId,mDeviceConfig?.snCode.toString(),Constant.UPLOAD_STATE_UPLOADING)
        if (count != null && count > 0){
            tips?.text="当前有文件正在上传，删除设备后剩余文件将不再上传，确认删除？"

        }else{
            tips?.text="确定删除设备？"
        }
        mDelPhoneDeviceDialog?.getView(R.id.dialog_delete_device_cancel)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                mDelPhoneDeviceDialog?.dismiss()
            }

        })
        // Confirming dismisses the dialog, deletes the record by id, cancels the upload task,
        // posts DeletePhoneDeviceEvent, then closes the screen.
        mDelPhoneDeviceDialog?.getView(R.id.dialog_delete_device_start)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                mDelPhoneDeviceDialog?.dismiss()
                DeviceConfigDBManager.getInstance().delDeviceById(mDeviceConfig?.id.toString())
                // getInstance may return null, in which case ?. skips the cancel.
                AutoUploadManager.getInstance()?.cancelTask()
                EventBus.getDefault().post(DeletePhoneDeviceEvent())
                finishAfterTransition()
            }

        })
        mDelPhoneDeviceDialog?.show()
    }

    @Subscribe
    fun refreshProjectList(event: CreateProjectEvent) {
        // The list that comes back reaches the mGetProjectListLiveData observer, which builds a
        // new placement dialog.
        viewModel.getProjectList()
    }

    @Subscribe
    fun refreshPlacementList(event: CreatePlacementEvent) {
        // A new placement reloads the placement list using the project id carried by the event.
        viewModel.getPlacementList(event.projectId, 1)
    }

    /**
     * Changes only the in-memory record and the label; nothing reaches the database until the save
     * click.
     */
    @Subscribe
    fun updatePlacement(event: PlacementInfoEvent){
        mDeviceConfig?.projectName=event.shootName
        mDeviceConfig?.projectId=event.shootId
        mDeviceConfig?.placementName=event.placementName
        mDeviceConfig?.placementId=event.placementId
        binding.placementText.text=mDeviceConfig?.placementName
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only the in-memory flag changes here; the save click writes it through setOtherSwitch.
        mDeviceConfig?.otherDevice=isChecked
    }
}
