/*
 * Shows one placement taken from the intent (name, type, and a file count/size summary) and lets
 * the user rename it, change its type or delete it. Clicks go through onClick. Save checks the
 * name and calls viewModel.createPlacement. Delete looks up the local device config database, then
 * asks for confirmation in one of two dialogs before calling viewModel.deletePlacement. Type
 * selection fetches the supported app list and opens a bottom dialog. Results come back through
 * the three LiveData observers set in initListener. Each observer hides the loading dialog shown
 * before its request, and a success code closes the screen.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.PlacementTypeAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.PlacementSettingBinding
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.entity.PlacementBean
import com.zenlavo.nbox.entity.TypeDeviceBean
import com.zenlavo.nbox.event.DeletePlacementEvent
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.FormatUtils
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.PlacementSettingViewModel
import org.greenrobot.eventbus.EventBus

class PlacementSettingActivity : BaseActivity<PlacementSettingBinding, PlacementSettingViewModel>(), View.OnClickListener {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_placement_setting
    }

    override fun initVariableId(): Int {
        return 1
    }

    var shootNumber:String?=null
    var mDeleteProjectDialog: CommonDialog? = null
    var mPlacementTypeDialog: CommonDialog? = null
    var placementBean:PlacementBean?=null
    override fun initData() {
        super.initData()
        // The intent must carry a PlacementBean with a non-null file_size, because the !! below
        // throws otherwise.
        placementBean = intent.getParcelableExtra(Constant.Keys.PLACEMENT_BEAN)
        shootNumber = intent.getStringExtra(Constant.Keys.SHOOT_NUMBER)
        binding.nameEdit.setText(placementBean?.name.toString())
        binding.placementDesText.setText(placementBean?.type)
        val fileSize = placementBean?.file_size!!
        // With file_count 3 the summary starts with "3个文件/", followed by the size that
        // FormatUtils.formatSize produces from file_size as a double.
        binding.placementTitleText.setText("${placementBean?.file_count}个文件/${FormatUtils.formatSize(fileSize.toDouble())}")
    }

    override fun initListener() {
        binding.backButton.setOnClickListener(this)
        binding.nameText.setOnClickListener(this)
        binding.placementText.setOnClickListener(this)
        binding.placementDesText.setOnClickListener(this)
        // Each observer hides the loading dialog whatever the result. Only a success code acts: a
        // delete also posts DeletePlacementEvent before finishing.
        viewModel.mDelPlacementLiveData.observe(this, Observer {
            hideLoadingDialog()
            if (it != null && it.code == Constant.Keys.SUCCESS_CODE){
                EventBus.getDefault().post(DeletePlacementEvent())
                finishAfterTransition()
            }
        })
        // The response data is cast to a list of TypeDeviceBean, and the bean's current type is
        // passed so the dialog can mark it.
        viewModel.mGetSupportAppLiveData.observe(this, Observer {
            hideLoadingDialog()
            if (it != null && it.code == Constant.Keys.SUCCESS_CODE){
                //选择类型，展示弹窗
                showPlacementTypeDialog(it.data as ArrayList<TypeDeviceBean>,placementBean?.type.toString())
            }
        })
        viewModel.mCreatePlacementLiveData.observe(this, Observer {
            hideLoadingDialog()
            if (it != null && it.code == Constant.Keys.SUCCESS_CODE){
                AndroidUtils.showToast(this,"保存成功")
                finishAfterTransition()
            }
        })
    }

    override fun onClick(p0: View?) {
        when (p0?.id){
            R.id.placement_setting_back -> finishAfterTransition()
            R.id.placement_setting_delete -> {
                //删除机位
                //检查机位内是否存在设备
                val mDeviceConfigList = DeviceConfigDBManager.getInstance()
                    .getDeviceListByPlacement(placementBean?.id.toString(),SharedPrefs("userInfo").getUId())
                // A non-empty device list for this placement and the current user id gets a
                // warning dialog instead of the plain confirmation. Both dialogs end in the same
                // deletePlacement call.
                if (mDeviceConfigList !=null && mDeviceConfigList.size>0){
                    //存在设备，弹窗提示
                    showDelPhoneDeviceDialog()
                    return
                }
                //弹窗确认删除
                showDeleteProjectDialog()
            }
            R.id.placement_setting_save -> {
                //保存
                val e = binding.nameEdit.text.toString()
                // Kotlin String.length counts UTF-16 units, so a 20-character Chinese name passes
                // and 21 characters are rejected; "机位一" has length 3.
                if (e == ""){
                    AndroidUtils.showToast(this,"机位名称不能为空")
                    return
                }
                if (e.length>20){
                    AndroidUtils.showToast(this,"机位名称过度过长，请输入20个中文字符以内")
                    return
                }
                showLoadingDialog(0)
                // The type sent is the text currently in placementDesText, which the type dialog
                // may have changed without saving.
                viewModel.createPlacement(shootNumber.toString(),
                    placementBean?.id.toString(),
                    e,binding.placementDesText.text.toString())
            }
            R.id.placement_setting_type_tx -> {
                //请求支持的设备类型
                showLoadingDialog(0)
                viewModel?.getSupportAppList()
            }
        }
    }

    private fun showDeleteProjectDialog(){
        // This dialog has no dismiss listener, so it is built once, then cached and reused with
        // the same text and click handlers.
        if (mDeleteProjectDialog == null) {
            mDeleteProjectDialog =
                CommonDialog(R.layout.dialog_project_setting_delete, this, Gravity.CENTER, null)
            val mTitle = mDeleteProjectDialog?.findViewById<TextView>(R.id.title_tx)
            mTitle?.text = getString(R.string.delete_placement_title)
            val mContent = mDeleteProjectDialog?.findViewById<TextView>(R.id.content_tx)
            mContent?.text = getString(R.string.delete_placement_des)
            val mSure = mDeleteProjectDialog?.findViewById<TextView>(R.id.dialog_delete_project_ok)
            val mCancel = mDeleteProjectDialog?.findViewById<TextView>(R.id.dialog_delete_project_cancel)
            mSure?.setOnClickListener {
                //确定删除
                if (shootNumber != null && placementBean !=  null){
                    mDeleteProjectDialog?.dismiss()
                    showLoadingDialog(0)
                    viewModel.deletePlacement(shootNumber.toString(),placementBean?.id!!)
                }
            }
            mCancel?.setOnClickListener { mDeleteProjectDialog?.dismiss() }
        }
        mDeleteProjectDialog?.show()
    }

    var mDelPhoneDeviceDialog: CommonDialog? = null
    fun showDelPhoneDeviceDialog() {
        // The dismiss listener clears this field, so after a dismissal the next call builds a new
        // dialog. Its text and click handlers are set again on every call.
        if (mDelPhoneDeviceDialog == null) {
            mDelPhoneDeviceDialog = CommonDialog(
                R.layout.dialog_del_phone_device,
                this, Gravity.CENTER,
                object : CommonDialog.DismissListener {
                    override fun onDismiss() {
                        mDelPhoneDeviceDialog = null
                    }
                })
        }
        val content = mDelPhoneDeviceDialog?.findViewById<TextView>(R.id.dialog_delete_device_content)
        content?.text = "此机位存在自动上传的设备，确认删除？"
        val cancelTv = mDelPhoneDeviceDialog?.findViewById<View>(R.id.dialog_delete_device_cancel)
        cancelTv?.setOnClickListener { v: View? -> mDelPhoneDeviceDialog?.dismiss() }
        val confirmBt = mDelPhoneDeviceDialog?.findViewById<View>(R.id.dialog_delete_device_start)
        confirmBt?.setOnClickListener { v: View? ->
            //删除机位
            mDelPhoneDeviceDialog?.dismiss()
            showLoadingDialog(0)
            viewModel.deletePlacement(shootNumber.toString(),placementBean?.id!!)
        }
        mDelPhoneDeviceDialog?.show()
    }
    private fun showPlacementTypeDialog(list:ArrayList<TypeDeviceBean>,curType:String){
        //先设置当前设备类型
        PlacementTypeAdapter.setCurrentType(curType)
        // An open type dialog is dismissed first; once its dismiss listener clears the field, the
        // check below builds a fresh one.
        if (mPlacementTypeDialog != null) mPlacementTypeDialog?.dismiss()
        if (mPlacementTypeDialog == null) {
            mPlacementTypeDialog = CommonDialog(R.layout.dialog_placement_type, this, Gravity.BOTTOM,
                object : CommonDialog.DismissListener {
                    override fun onDismiss() {
                        mPlacementTypeDialog = null
                    }
                })
        }
        // The server list is padded with "Nbox" at index 0 and "其他设备" at the end. A two-item
        // response becomes four items, and server item 0 ends up at position 1.
        list.add(0,TypeDeviceBean("Nbox","",null))
        list.add(TypeDeviceBean("其他设备","",null))
        val recyclerView = mPlacementTypeDialog?.findViewById<RecyclerView>(R.id.dialog_placement_type_recycler)
        //支持的类型列表
        val placementTypeAdapter = PlacementTypeAdapter(R.layout.adapter_placement_type,list)
        recyclerView?.adapter = placementTypeAdapter
        recyclerView?.layoutManager = LinearLayoutManager(this@PlacementSettingActivity)

        //关闭自己
        mPlacementTypeDialog?.findViewById<View>(R.id.dialog_placement_type_cancel_bt)?.apply {
            this.setOnClickListener { mPlacementTypeDialog?.dismiss() }
        }
        //选择类型
        placementTypeAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The position indexes the padded list, so position 0 selects "Nbox".
                binding.placementDesText.setText(list[position].name)
                // Writing the name into the bean makes the next opening of this dialog mark it as
                // current. The save path reads the same value from the text view.
                placementBean?.type = list[position].name
                mPlacementTypeDialog?.dismiss()
            }
        })
        mPlacementTypeDialog?.show()
    }
}
