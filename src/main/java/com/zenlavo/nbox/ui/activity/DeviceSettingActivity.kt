/*
 * Shows and manages the settings of one box, picked by the DEVICE_ID extra. A sticky
 * DeviceListEvent supplies the matching DeviceConfigBean, and on the first match BoxInfoTask
 * fetches the box's firmware info. That result starts a version check and a media-file listing;
 * LiveData observers turn these into the firmware label, the update button and the used-storage
 * text. Tapping update runs BoxUpdateFirmwareAsync, whose BoxUpdateEvent codes drive the progress
 * dialog and, once the upload succeeds, viewModel.upgradeFirmware; a BoxUpgradeEvent with state 0
 * closes the screen. BoxConfigUpdateEvent keeps the cached recording values in step with the box,
 * and reset and SD-format actions each go through their own confirmation dialog.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.DeviceSettingBinding
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.entity.BoxInfoBean
import com.zenlavo.nbox.entity.BoxMediaFilesBean
import com.zenlavo.nbox.entity.BoxStatusBean
import com.zenlavo.nbox.entity.BoxUpdateInfo
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.DeviceVersionBean
import com.zenlavo.nbox.entity.NBoxInfoStateBean
import com.zenlavo.nbox.entity.NBoxNormalBean
import com.zenlavo.nbox.entity.ResetDeviceBean
import com.zenlavo.nbox.event.BoxConfigUpdateEvent
import com.zenlavo.nbox.event.BoxUpdateEvent
import com.zenlavo.nbox.event.BoxUpgradeEvent
import com.zenlavo.nbox.event.DeviceListEvent
import com.zenlavo.nbox.net.BoxUpdateFirmwareAsync
import com.zenlavo.nbox.net.request.BoxInfoTask
import com.zenlavo.nbox.net.request.ResetSettingsTask
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.BoxUtil
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.DialogUtil
import com.zenlavo.nbox.util.FormatUtils
import com.zenlavo.nbox.viewmodel.DeviceSettingViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DeviceSettingActivity : BaseActivity<DeviceSettingBinding, DeviceSettingViewModel>(),View.OnClickListener {
    //升级弹窗
    private var updateDialog: CommonDialog? = null
    /**
     * Set only in refreshDeviceInfo when a list entry's id matches the extra, and null until then;
     * network calls pass its wifiIp and cookie through toString(), so a null field becomes the
     * text "null".
     */
    private var deviceConfig :DeviceConfigBean? = null
    /**
     * Filled by the BoxInfoTask callback; the version observer ignores every result while this is
     * still null.
     */
    private var boxInfo :BoxInfoBean? = null
    //设备其他参数
    private var recClarity :Int =0  //录制分辨率 清晰度
    private var recBitRate :Int =0  //录制分辨率 码率
    private var liveClarity :Int=0  //直播分辨率 清晰度
    private var liveBitRate :Int =0  //直播分辨率 码率
    private var timeUnit :Int =0  //视频分段
    private var sdiCode :Int =0  //sdi code
    private var resetDialog : CommonDialog? =null
    //当前、最新版本
    private var recentVersion = ""
    private var currentVersion = ""

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_setting
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
    }

    /**
     * 获取固件版本信息
     */
    private fun loadBoxInfo(bean: DeviceConfigBean){
        // Sets boxInfo when the result is not null, then asks for the firmware version list (read
        // by the version observer) and the media files (read by the storage observer); a null
        // result is dropped with no message.
        val boxInfoTask = BoxInfoTask()
        val state=NBoxInfoStateBean(bean.wifiIp.toString(),bean.cookie.toString())
        boxInfoTask.setListener(object :BoxInfoTask.BoxInfoListener{
            override fun onResult(boxInfoBean: BoxInfoBean?) {
                if (boxInfoBean != null) {
                    boxInfo = boxInfoBean
                    viewModel.checkFirmwareVersion()
                    // This uses the deviceConfig field rather than the bean parameter;
                    // refreshDeviceInfo assigns that field right after it starts this task.
                    viewModel.loadMediaFiles(deviceConfig?.wifiIp.toString(), deviceConfig?.cookie.toString(),1000)
                    // Replaces the stored snCode that showDeviceConfig wrote with the serial
                    // reported by the box itself.
                    binding.deviceInfoTx.text = boxInfoBean.product?.sn

                }
            }

            override fun onStart() {
            }
        })
        boxInfoTask.execute(state)
    }
    @Subscribe
    fun boxUpgrade(event: BoxUpgradeEvent) {
        val snCode = event.snCode
        if (snCode == deviceConfig?.snCode) {
            updateGradeDes?.text = "固件安装中"
            if (event.getProgress() != null) {
                updateGradeProgressBar?.progress = event.getProgress()!!
                val state = event.state
                if (state != null && state == 0) {
                    updateDialog?.dismiss()
                    finishAfterTransition()
                }
            }
        }
    }
    // 录制配置的监听
    @Subscribe
    fun boxConfigUpdate(event: BoxConfigUpdateEvent) {
        val snCode = event.snCode
        if (snCode == deviceConfig?.snCode) {
            deviceConfig?.recClarity = event.getRecClarity()
            deviceConfig?.recBitRate = event.getRecBitRate()
            deviceConfig?.liveClarity = event.getLiveClarity()
            deviceConfig?.liveBit = event.getLiveBitRate()
            deviceConfig?.sdiCode = event.sdianctriggerid
            deviceConfig?.recInterval = event.getTimeUnit()
            recClarity = event.getRecClarity()
            recBitRate = event.getRecBitRate()
            liveClarity = event.getLiveClarity()
            liveBitRate = event.getLiveBitRate()
            timeUnit = event.getTimeUnit()
            sdiCode = event.sdianctriggerid
            updateDeviceInfoViews()
        }
    }

    @Subscribe(sticky = true)
    fun refreshDeviceInfo(event: DeviceListEvent){
        val id = "${intent.getStringExtra(Constant.DEVICE_ID)}"
        for (bean in event.deviceList){
            if (bean.id == id){
                // The firmware label is empty only until the version observer writes it, so box
                // info is fetched on the first matching list; if the check never succeeds, later
                // list events try again.
                if (binding.firmwareVersionTx.text == ""){
                    loadBoxInfo(bean)
                }
                deviceConfig = bean
                showDeviceConfig()
            }
        }

    }

    /** The stored config's name, placement, network and serial. */
    private fun showDeviceConfig(){
        binding.deviceNameTx.text =deviceConfig?.deviceName
        binding.projectNameTx.text = deviceConfig?.placementName
        binding.netNameTx.text = deviceConfig?.netName
        binding.netIpTx.text = deviceConfig?.wifiIp
        binding.deviceInfoTx.text = deviceConfig?.snCode
    }

    /**
     * The bit rate is shown as whole megabits through integer division: 4096 gives "4M" and 1500
     * gives "1M". The firmware tag is reset to the no-update text until the next version check,
     * and the media files are requested again so storage use is recounted.
     */
    private fun updateDeviceInfoViews(){
        showDeviceConfig()
        binding.deviceClearTx?.text = BoxUtil.getClarityTx(recClarity).toString()
        binding.deviceCodeTx?.text = "${recBitRate / 1024}M"
        binding.deviceAutoTx.text = "${timeUnit}min"
        binding.firmwareVersionTag.text = getString(R.string.no_update)
        //获取媒体文件列表，用于统计已用空间
        viewModel.loadMediaFiles(deviceConfig?.wifiIp.toString(), deviceConfig?.cookie.toString(),1000)
    }

    /**
     * 更新框状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateBoxState(event: BoxUpdateEvent) {
        when (event.getCode()) {
            "BOXDOWNLOADSUCCESS" -> {
                updateGradeDes?.text = "固件上传中"
            }
            "BOXUPLOADSUCCESS" -> {
                updateGradeDes?.text =  "固件上传中"
                updateGradeProgressBar?.progress = 0
                //升级
                viewModel.upgradeFirmware(deviceConfig?.wifiIp.toString(), deviceConfig?.cookie.toString())
            }
            "BOXUPLOADERR" -> {
                AndroidUtils.showToast(this, "固件上传失败")
                updateDialog?.dismiss()
            }
            "BOXDOWNERR" -> {
                AndroidUtils.showToast(this, "固件下载失败")
                updateDialog?.dismiss()
            }
            "BOXDOWNING" -> {
                updateGradeDes?.text =  "固件下载中"
                updateGradeProgressBar?.progress = event.progress
            }
        }
    }
    /**
     * These two views exist only after showUpdateDialog has built the dialog; before that, every
     * ?. update made by the event handlers does nothing.
     */
    private var updateGradeDes : TextView?=null
    private var updateGradeProgressBar : ProgressBar? =null

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initListener() {
        binding.firmUpdateBt.setOnClickListener(this)
        binding.toEditImg.setOnClickListener(this)
        binding.clearStorageLayout.setOnClickListener(this)
        binding.resetLayout.setOnClickListener(this)
        binding.backImg.setOnClickListener(this)
        binding.deleteBt.setOnClickListener(this)
        //监听媒体文件列表，统计已用空间
        viewModel.getMediaFilesLiveData().observe(this,object : Observer<BoxMediaFilesBean> {
            override fun onChanged(listBean: BoxMediaFilesBean?) {
                var totalSize = 0L
                if (listBean != null){
                    if (listBean.result == 0){
                        for(item in listBean.media_files){
                            totalSize += item.size_bytes
                        }
                    }
                }
                binding.storageInfoTx.text = FormatUtils.formatSize(totalSize.toDouble())
            }
        })
        //清空
        viewModel.getFormatSdLiveData().observe(this,object : Observer<NBoxNormalBean> {
            override fun onChanged(listBean: NBoxNormalBean?) {
                if (listBean != null){
                    if (listBean.result == 0){
                        AndroidUtils.showToast(this@DeviceSettingActivity,"清空成功")
                    }
                }
            }
        })
        //升级
        viewModel.getUpgradeLiveData().observe(this,object : Observer<NBoxNormalBean> {
            override fun onChanged(listBean: NBoxNormalBean?) {
                if (listBean != null){
                    if (listBean.result == 0){
                        // 升级开始
                        updateGradeDes?.text = "固件安装中"
                        updateGradeProgressBar?.progress = 0
                    }
                }
            }
        })
        //固件版本检测
        viewModel.getVersionLiveData().observe(this,object : Observer<DeviceVersionBean> {
            // Needs both the version list and boxInfo. The first character of snCode picks list a
            // or d; a null snCode gives "null", and any other type sets only the current-version
            // label.
            override fun onChanged(listBean: DeviceVersionBean?) {
                if (listBean != null && boxInfo!=null){
                    //分解当前、最新版本
                    val currentArr = boxInfo?.product?.firmware_ver_s?.split(".")
                    val boxTypeCode = deviceConfig?.snCode?.get(0).toString()
                    // The first three dot-separated parts of firmware_ver_s are joined with '_':
                    // "2.1.7" becomes "2_1_7".
                    currentVersion = "${currentArr?.get(0)}_${currentArr?.get(1)}_${currentArr?.get(2)}"
                    //显示当前固件版本
                    binding.firmwareVersionTx.text = "当前固件版本:$currentVersion"
                    if (boxTypeCode == "A"){
                        //A设备
                        val recentArr = listBean.a[listBean.a.size-1].split("_")
                        recentVersion = recentArr[3] + "_" + recentArr[4] + "_" + recentArr[5]
                        // The update button shows when the latest entry is newer, comparing the
                        // three fields in order. The third field is compared only up to its first
                        // '.', but recentVersion keeps the whole part.
                        if (recentArr[3].toInt() > currentArr?.get(0)!!.toInt()){
                            binding.firmwareVersionTag.visibility = View.GONE
                            binding.firmUpdateBt.visibility = View.VISIBLE
                        }else if (recentArr[3].toInt() == currentArr?.get(0)!!.toInt() && recentArr[4].toInt() > currentArr?.get(1)!!.toInt()){
                            binding.firmwareVersionTag.visibility = View.GONE
                            binding.firmUpdateBt.visibility = View.VISIBLE
                        }else if (recentArr[3].toInt() == currentArr?.get(0)!!.toInt() && recentArr[4].toInt() == currentArr?.get(1)!!.toInt() && recentArr[5].split(".")[0].toInt() > currentArr?.get(2)!!.toInt()){
                            binding.firmwareVersionTag.visibility = View.GONE
                            binding.firmUpdateBt.visibility = View.VISIBLE
                        }else{
                            binding.firmwareVersionTag.visibility = View.VISIBLE
                            binding.firmUpdateBt.visibility = View.GONE
                            binding.firmwareVersionTag.text = "暂无更新"
                        }
                    }else if (boxTypeCode == "D"){
                        //D设备
                        val recentArr = listBean.d[listBean.d.size-1].split("_")
                        recentVersion = recentArr[3] + "_" + recentArr[4] + "_" + recentArr[5]
                        if (recentArr[3].toInt() > currentArr?.get(0)!!.toInt()){
                            binding.firmwareVersionTag.visibility = View.GONE
                            binding.firmUpdateBt.visibility = View.VISIBLE
                        }else if (recentArr[3].toInt() == currentArr?.get(0)!!.toInt() && recentArr[4].toInt() > currentArr?.get(1)!!.toInt()){
                            binding.firmwareVersionTag.visibility = View.GONE
                            binding.firmUpdateBt.visibility = View.VISIBLE
                        }else if (recentArr[3].toInt() == currentArr?.get(0)!!.toInt() && recentArr[4].toInt() == currentArr?.get(1)!!.toInt() && recentArr[5].split(".")[0].toInt() > currentArr?.get(2)!!.toInt()){
                            binding.firmwareVersionTag.visibility = View.GONE
                            binding.firmUpdateBt.visibility = View.VISIBLE
                        }else{
                            binding.firmwareVersionTag.visibility = View.VISIBLE
                            binding.firmUpdateBt.visibility = View.GONE
                            binding.firmwareVersionTag.text = "暂无更新"
                        }
                    }
                }
            }
        })
    }

    /**
     * 固件升级
     */
    private fun updateFirmware(){
        showLoadingDialog(0)
        showUpdateDialog()
        if (currentVersion != recentVersion ){
            val firmwareTask = BoxUpdateFirmwareAsync()
            //升级：盒子类型+版本号
            if (deviceConfig?.snCode.toString()[0].toString() == "A"){
                firmwareTask.execute(BoxUpdateInfo("a_$recentVersion",deviceConfig?.wifiIp.toString(),deviceConfig?.cookie.toString()))
            }else if (deviceConfig?.snCode.toString()[0].toString() == "D"){
                firmwareTask.execute(BoxUpdateInfo("d_$recentVersion",deviceConfig?.wifiIp.toString(),deviceConfig?.cookie.toString()))
            }
        }
    }

    /**
     * The ids here belong to the bound views set up in initListener, so each listener registered
     * there lands in one branch.
     */
    override fun onClick(view: View) {
        when(view.id){
            R.id.device_setting_firm_update_bt ->{
                updateFirmware()
            }
            R.id.nbox_setting_back ->{
                finishAfterTransition()
            }
            R.id.nbox_setting_clear_device_storage_layout ->{
                showClearSdDialog()
            }
            R.id.nbox_setting_reset_device_layout ->{
                showResetDeviceDialog()
            }
            R.id.nbox_setting_to_edit_img ->{
                //跳转编辑页面
                val intent = Intent(this, NBoxSettingEditActivity::class.java)
                intent.putExtra(Constant.DEVICE_ID, deviceConfig?.id )
                intent.putExtra("sdi", sdiCode)
                intent.putExtra("recClarity",recClarity )
                intent.putExtra("liveClarity",liveClarity)
                intent.putExtra("recBitRate",recBitRate)
                intent.putExtra("liveBitRate",liveBitRate)
                intent.putExtra("timeunit",timeUnit)
                startActivity(intent)
            }
        }
    }

    /**
     * 格式化device sd卡
     */
    private fun clearNBoxFormatSd(){
        // The result arrives through getFormatSdLiveData, whose observer shows the success toast.
        viewModel.formatSd(deviceConfig?.wifiIp.toString(), deviceConfig?.cookie.toString())
    }
    /**
     * 重置NBox设备
     */
    private fun resetNBoxDevice(){
        // Result 0 deletes the local record with this device's id and closes the screen; a null
        // status or any other result shows a failure toast, and the reset dialog stays open.
        val resetTask = ResetSettingsTask()
        val state=ResetDeviceBean(deviceConfig?.wifiIp.toString(), deviceConfig?.cookie.toString())
        resetTask.setListener(object :ResetSettingsTask.Callback2{
            override fun onStatus(status: BoxStatusBean?) {
                if (status != null && status.result == 0){
                    //重置成功
                    val dbManger = DeviceConfigDBManager.getInstance()
                    dbManger.delDeviceById(deviceConfig?.id.toString())
                    finishAfterTransition()
                }else{
                    AndroidUtils.showToast(this@DeviceSettingActivity,"重置设备失败")
                }
            }
            override fun onStart() {
            }
        })
        resetTask.execute(state)
    }

    /**
     * 显示更新弹窗
     */
    private fun showUpdateDialog(){
        // The dialog and its two views are created once and reused, so later upgrades write into
        // the same widgets.
        if (updateDialog == null){
            updateDialog = CommonDialog(R.layout.dialog_update_grade,this,Gravity.CENTER,null)
            updateGradeDes = updateDialog?.getView(R.id.dialog_update_upgrade_des) as TextView?
            updateGradeProgressBar = updateDialog?.getView(R.id.dialog_update_upgrade_progress) as ProgressBar?
        }
        updateDialog?.show()
    }

    /**
     * 显示重置设备弹窗
     */
    private fun showResetDeviceDialog(){
        // Built once. Cancel dismisses it, while start calls resetNBoxDevice without dismissing it
        // first; on success the screen closes.
        if (resetDialog == null){
            resetDialog = CommonDialog(R.layout.dialog_reset_device,this,Gravity.CENTER,null)
            resetDialog?.getView(R.id.dialog_device_reset_cancel)?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    resetDialog?.dismiss()
                }
            })
            resetDialog?.getView(R.id.dialog_device_reset_start)?.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    resetNBoxDevice()
                }
            })
        }
        resetDialog?.show()
    }

    /**
     * 显示清空弹窗
     */
    private fun showClearSdDialog(){
        // A new dialog is built on each tap. Only confirm does anything, by formatting the SD
        // card; cancel and dismiss are empty.
        val dialog = DialogUtil.createDialog(
            this,
            R.mipmap.ble_fail, getString(R.string.operation_notify),
            getString(R.string.clear_space_des), 2 , "",
            getString(R.string.cancel), getString(R.string.start),
            object : DialogUtil.DialogButtonCallback {
                override fun onConfirm() {
                    clearNBoxFormatSd()
                }

                override fun onCancel() {

                }

                override fun onDismiss() {

                }
            })
        dialog?.show()
    }
}
