package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.DeviceSettingEditBinding
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.NBoxNormalBean
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.BoxUtil
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.DeviceConnectViewModel

/**
 * 编辑NBox设置
 *
 * Opened from DeviceSettingActivity with the device id and the box's current settings, in the
 * units of its get-settings reply: "sdi" (SDI ANC trigger: 1 RED, 2 Sony, 3 ARRI), "recClarity" /
 * "liveClarity" (main / sub stream width, e.g. 1920), "recBitRate" / "liveBitRate" (kbps) and
 * "timeunit" (minutes per recorded file). Each row opens a list of the choices the setup screen
 * offers. Save keeps the name and Wi-Fi password in the device store and sends the recording
 * stream, live stream, segment length and (SDI boxes only) SDI trigger to the box, one after the
 * other; the first failure stops the chain. The box's next get-settings reply brings the new values
 * back to the settings screen.
 */
class NBoxSettingEditActivity : BaseActivity<DeviceSettingEditBinding, DeviceConnectViewModel>(), View.OnClickListener {
    private var deviceConfig: DeviceConfigBean? = null
    private var sdiCode = 0
    private var recClarity = 0
    private var recBitRate = 0
    private var liveClarity = 0
    private var liveBitRate = 0
    private var timeUnit = 0
    private val timeUnitList = listOf(5, 10, 30, 60, 90, 120)
    private val sdiList = listOf("RED", "Sony", "ARRI")

    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_device_setting_edit

    override fun initVariableId() = 1

    override fun initData() {
        super.initData()
        deviceConfig = DeviceConfigDBManager.getInstance().getDeviceById(intent.getStringExtra(Constant.DEVICE_ID))
        sdiCode = intent.getIntExtra("sdi", 0)
        recClarity = intent.getIntExtra("recClarity", 0)
        liveClarity = intent.getIntExtra("liveClarity", 0)
        recBitRate = intent.getIntExtra("recBitRate", 0)
        liveBitRate = intent.getIntExtra("liveBitRate", 0)
        timeUnit = intent.getIntExtra("timeunit", 0)
        binding.nameEdit.setText(deviceConfig?.deviceName)
        binding.bindPlacementTx.text = "${deviceConfig?.projectName} · ${deviceConfig?.placementName}"
        binding.netNameTx.text = deviceConfig?.netName
        binding.netPwdEdit.setText(deviceConfig?.netPwd)
        // The SDI trigger row is only for SDI boxes (serial number starting with the SDI prefix).
        binding.sdiLayout.visibility = if (isSdiBox()) View.VISIBLE else View.GONE
        refreshSettingViews()
    }

    override fun initListener() {
        binding.backImg.setOnClickListener(this)
        binding.sdiLayout.setOnClickListener(this)
        binding.recClarityTx.setOnClickListener(this)
        binding.liveClarityTx.setOnClickListener(this)
        binding.autoAreaTx.setOnClickListener(this)
        binding.saveBt.setOnClickListener(this)
        viewModel.videoVideoLiveData.observe(this) {
            if (isDone(it)) {
                viewModel.setVideo(
                    deviceConfig?.wifiIp.toString(), deviceConfig?.cookie.toString(),
                    1, 0, liveClarity, BoxUtil.getClarityY(liveClarity), 333333, liveBitRate,
                    1, 0, 0, 1, 60, 1, "live"
                )
            }
        }
        viewModel.videoLiveLiveData.observe(this) {
            if (isDone(it)) {
                viewModel.setRecControl(deviceConfig?.wifiIp.toString(), deviceConfig?.cookie.toString(), timeUnit)
            }
        }
        viewModel.recControlLiveData.observe(this) {
            if (isDone(it)) {
                if (isSdiBox()) {
                    viewModel.setSidAnc(deviceConfig?.wifiIp.toString(), deviceConfig?.cookie.toString(), sdiCode)
                } else {
                    saved()
                }
            }
        }
        viewModel.sidAncLiveData.observe(this) {
            if (isDone(it)) {
                saved()
            }
        }
    }

    private fun isSdiBox(): Boolean {
        return deviceConfig?.snCode?.startsWith(Constant.getSdiSnPrefix()) == true
    }

    private fun refreshSettingViews() {
        binding.sdiTx.text = BoxUtil.getDeviceType(sdiCode)
        binding.recClarityTx.text = "${BoxUtil.getClarityTx(recClarity)}·${recBitRate / 1024}M"
        binding.liveClarityTx.text = "${BoxUtil.getLiveClarityNumA(liveClarity)}·${liveBitRate / 1024}M"
        binding.autoAreaTx.text = "${timeUnit}min"
    }

    /**
     * A box reply of the save chain: result 0 lets the chain go on; any other result, or an empty
     * reply, ends it with a toast.
     */
    private fun isDone(bean: NBoxNormalBean?): Boolean {
        if (bean != null && bean.result == 0) {
            return true
        }
        hideLoadingDialog()
        AndroidUtils.showToast(this, "保存失败")
        return false
    }

    private fun saved() {
        hideLoadingDialog()
        AndroidUtils.showToast(this, "保存成功")
        finishAfterTransition()
    }

    private fun save() {
        val id = deviceConfig?.id ?: return
        DeviceConfigDBManager.getInstance().setDeviceName(binding.nameEdit.text.toString(), id)
        DeviceConfigDBManager.getInstance().setNetPwd(binding.netPwdEdit.text.toString(), id)
        // The box may not answer at all; the loading dialog then closes by itself.
        showLoadingDialog(15000)
        viewModel.setVideo(
            deviceConfig?.wifiIp.toString(), deviceConfig?.cookie.toString(),
            0, 0, recClarity, BoxUtil.getClarityY(recClarity), 0, recBitRate,
            1, 0, 0, 2, 60, 0, "video"
        )
    }

    private fun showChoiceDialog(items: List<String>, onChoose: (Int) -> Unit) {
        AlertDialog.Builder(this)
            .setItems(items.toTypedArray()) { _, which ->
                onChoose(which)
                refreshSettingViews()
            }
            .show()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.nbox_setting_edit_back -> {
                finishAfterTransition()
            }
            R.id.edit_setting_sdi_layout -> {
                showChoiceDialog(sdiList) { sdiCode = it + 1 }
            }
            R.id.nbox_setting_edit_clear_data_tx -> {
                // Every clarity with each of its bit rates, e.g. "1080P·4M".
                val choices = BoxUtil.getVideoClarityList().flatMapIndexed { pos, clarity ->
                    BoxUtil.getVideoBitRateList(pos).orEmpty().map { Triple(pos, clarity, it) }
                }
                showChoiceDialog(choices.map { "${it.second}·${it.third}" }) {
                    recClarity = BoxUtil.getClarityNum(choices[it].first)
                    recBitRate = BoxUtil.getRealBitRate(choices[it].third.removeSuffix("M").toInt())
                }
            }
            R.id.nbox_setting_edit_live_clear_data_tx -> {
                val choices = BoxUtil.getLiveClarityList().flatMapIndexed { pos, clarity ->
                    BoxUtil.getLiveBitRateList(pos).orEmpty().map { Triple(pos, clarity, it) }
                }
                showChoiceDialog(choices.map { "${it.second}·${it.third}" }) {
                    liveClarity = BoxUtil.getLiveClarityNum(choices[it].first)
                    liveBitRate = BoxUtil.getRealBitRate(choices[it].third.removeSuffix("M").toInt())
                }
            }
            R.id.nbox_setting_edit_device_auto_area_tx -> {
                showChoiceDialog(timeUnitList.map { "${it}min" }) { timeUnit = timeUnitList[it] }
            }
            R.id.nbox_setting_edit_save_bt -> {
                save()
            }
        }
    }
}
