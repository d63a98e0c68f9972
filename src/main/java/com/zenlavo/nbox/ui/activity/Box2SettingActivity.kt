/*
 * Runs the settings screen for one Box2 device. It talks to the device over MQTT on the topic
 * nbox-transfer/<SN> and to the server through Box2SettingViewModel. initData reads the SN, keys
 * the local record by user id plus SN and starts a one-second timer that sends get-settings,
 * get-info and get-status. messageArrived turns the replies into labels, storage, battery, upgrade
 * progress and the stored choices recCodeInterval, liveCodeClarity and codeType. Bottom dialogs
 * publish codec, bit-rate and resolution choices as set-video or set-rec-control, while reset and
 * clear raise flags that pingState clears once ping values confirm completion. LiveData observers
 * handle firmware checks and placement rebinding, which ends by storing new broker settings and
 * reconnecting MQTT.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.ChoosePlacementAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.binding.Box2SettingBinding
import com.zenlavo.nbox.entity.BoxInfoBean
import com.zenlavo.nbox.entity.BoxSettingBean
import com.zenlavo.nbox.entity.BoxStatusMask
import com.zenlavo.nbox.entity.PlacementBean
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.entity.box2.BaseBoxRequestBean
import com.zenlavo.nbox.entity.box2.BaseBoxResponseBean
import com.zenlavo.nbox.entity.box2.Box2StatusBean
import com.zenlavo.nbox.entity.box2.BoxResultResponseBean
import com.zenlavo.nbox.entity.box2.SendRecControlBean
import com.zenlavo.nbox.entity.box2.SendSetVideoBean
import com.zenlavo.nbox.listener.IMqttListener
import com.zenlavo.nbox.ui.view.CommonDialog
import androidx.recyclerview.widget.DividerItemDecoration
import com.zenlavo.nbox.util.BoxSendConfig
import com.zenlavo.nbox.util.BoxUtil
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.FormatUtils
import com.zenlavo.nbox.util.JsonUtil
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.viewmodel.Box2SettingViewModel
import com.zenlavo.nbox.work.Box2Manager
import com.zenlavo.nbox.work.Box2StateManager
import com.zenlavo.nbox.work.MqttWorker
import com.zyyoona7.wheel.WheelView
import org.eclipse.paho.client.mqttv3.MqttMessage
import java.util.Timer
import java.util.TimerTask

/**
 * Implements View.OnClickListener for the screen's rows and IMqttListener so the worker from
 * Box2Manager delivers device replies and ping values here; the connection, publish and subscribe
 * callbacks are empty, and only messageArrived, recLiveState and pingState act.
 */
class Box2SettingActivity: BaseActivity<Box2SettingBinding, Box2SettingViewModel>(),
    View.OnClickListener, IMqttListener {

    companion object {
        private const val TAG = "Box2SettingActivity"
    }

    /**
     * Worker for this device's MQTT connection, looked up from Box2Manager by deviceId in initData
     * and again in onResume. Every publish goes through a safe call, so while it is null nothing
     * is sent.
     */
    private var mqttWorker: MqttWorker? = null
    private var isResetting = false
    /**
     * Set when reset-all-settings is sent. pingState clears it when BoxStatusMask.isFirst accepts
     * a ping value, and only while it is set can a ping delete the device record and close the
     * screen.
     */
    private var isResetIng = false
    /**
     * Set when start-format-sd is sent; cleared either by a failed reply in messageArrived or by
     * the ping sequence that pingState watches.
     */
    private var isCleanIng = false
    /**
     * Polls the device every second from initData until onDestroy cancels it.
     */
    private var refreshTimer: Timer? = null
    /**
     * Created together with the activity, so it posts to the main looper; the timer thread hands
     * its publishes over through it.
     */
    private var mHandler = Handler()
    /**
     * Placement id taken from the stored device record in initData (the text "null" if there is no
     * record) and replaced by the server's answer to searchProjectName.
     */
    private var placementId = ""


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_box2_setting
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Wires the row clicks to onClick and subscribes to the view model's LiveData. Most observers
     * first hide the loading dialog their request showed, then act only on a non-null reply whose
     * code equals Constant.SUCCESS_CODE.
     */
    override fun initListener() {
        binding.backButton.setOnClickListener(this)
        binding.switchPlacementLayout.setOnClickListener(this)
        binding.resetTx.setOnClickListener(this)
        binding.cleanTx.setOnClickListener(this)
        binding.updateVersionTx.setOnClickListener(this)
        binding.recIntervalLayout.setOnClickListener(this)//自动分段
        binding.recConfigLayout.setOnClickListener(this)//码率
        binding.liveConfigLayout.setOnClickListener(this)//分辨率
        binding.codeTypeLayout?.setOnClickListener(this)
        // Firmware check reply: on success the version, download url and md5 go to the update
        // prompt, which later hands url and md5 to Box2Manager.onlineUpdate.
        viewModel.mCheckFirmwareLiveData.observe(this) {
            hideLoadingDialog()
            if (it != null && it.code == Constant.SUCCESS_CODE) {
                showFirmwareUpdateDialog(it.data.version, it.data.url, it.data.md5)
            }
        }
        // Placement rebinding reply, requested from the placement picker. On success the shoot and
        // placement names and numbers are written to the stored record under the user id plus SN
        // key; a field that is missing is stored as the text "null" because toString is called on
        // a nullable value.
        viewModel.mRelationNewBoxLivaData.observe(this) {
            hideLoadingDialog()
            if (it != null && it.code == Constant.SUCCESS_CODE) {
                DeviceConfigDBManager.getInstance().updateBox2ClientConfig(it.data?.shootName.toString(),
                    it.data?.shootNumber.toString(), it.data.placementName, it.data?.placementNumber.toString(), SharedPrefs("userInfo").uId.toString()+snCode)
                // A new loading dialog covers getClientConfig, whose reply is handled by the next
                // observer and ends with the MQTT reconnect.
                showLoadingDialog(0)
                viewModel.getClientConfig()
            }
        }
        //获取box2的连接配置信息
        viewModel.mGetClientConfigLiveData.observe(this) {
            hideLoadingDialog()
            if (it != null && it.code == Constant.SUCCESS_CODE) {
                // Builds the same user id plus SN key used for deviceId, so all four writes below
                // land on this device's record.
                val id = SharedPrefs("userInfo").uId.toString()+snCode
                DeviceConfigDBManager.getInstance()
                    .setWifiIp(
                        "tcp://" + it.data.brokerUrl + ":" + it.data.brokerPort,
                        id
                    )
                DeviceConfigDBManager.getInstance()
                    .setNetName(it.data.username, id)
                DeviceConfigDBManager.getInstance()
                    .setNetPwd(it.data.password, id)
                DeviceConfigDBManager.getInstance()
                    .setDeviceAddress(it.data.clientId, id)
                Box2Manager.connectMqtt()
            }
        }
        viewModel.mSearchProjectNameLiveData.observe(this){
            hideLoadingDialog()
            if (it != null && it.code == Constant.SUCCESS_CODE){
                // Started by onResume: the reply replaces placementId and the label shows shoot
                // name and placement name joined by a middle dot.
                placementId = it.data.placement_id
                binding.switchPlacementTx.text = it.data.shoot_name+"·"+it.data.placement_name
            }
        }
        // Placement list for the project tapped in the picker. No loading dialog is shown for this
        // request, so none is hidden here.
        viewModel.mGetPlacementListLiveData.observe(this){
            if (it != null && it.code == Constant.SUCCESS_CODE) {
                if (it.code == Constant.SUCCESS_CODE) {
                    val animation = AnimationUtils.loadAnimation(this, R.anim.search_view_open)
                    // placementList is refilled in place because placementAdapter wraps this same
                    // list, so notifyDataSetChanged is enough to show the new rows.
                    placementList.clear()
                    placementList.addAll(it.data.list)
                    placementAdapter?.notifyDataSetChanged()
                    // Opens the placement panel with search_view_open; the picker's hide button
                    // closes it again with search_view_close.
                    placementLayout?.startAnimation(animation)
                    placementRecycler?.startAnimation(animation)
                    placementLayout?.visibility = View.VISIBLE
                    placementRecycler?.visibility = View.VISIBLE
                }
            }
        }
        //获取推流项目列表
        viewModel.mGetProjectListLiveData.observe(this) {
            hideLoadingDialog()
            // Only a reply with a non-null owner list opens the picker, with the stored placement
            // id passed as the current one.
            if (it != null && it.code == Constant.SUCCESS_CODE && it.data.owner != null) {
                val bean = DeviceConfigDBManager.getInstance()
                    .getDeviceById(deviceId)
                showChoosePlacementDialog(it.data.owner!!,bean?.placementId.toString())
            }
        }
    }

    /**
     * Reads the SN from the intent, builds deviceId, attaches to the device's MQTT worker and
     * starts polling. snCode must be set first, because the worker lookup, the topic and every
     * request body depend on it.
     */
    override fun initData() {
        super.initData()

        binding.switchPlacementTitleTx.text = "项目&机位"
        binding.recConfigTitleTx.text = "码率&自动分段"
        binding.liveConfigTitleTx.text = "码率&分辨率"

        // A missing extra gives the text "null", since toString is called on a nullable String.
        snCode = intent.getStringExtra(Constant.SN_CODE).toString()
        deviceId = SharedPrefs("userInfo").uId.toString()+snCode

        // The lookup uses deviceId built just above; if Box2Manager has no worker for it, every
        // publish below is skipped.
        mqttWorker = Box2Manager.getMqttWorker(deviceId)
        val bean = DeviceConfigDBManager.getInstance()
                    .getDeviceById(deviceId)
        placementId = bean?.placementId.toString()

        // Registering here routes the worker's replies to messageArrived and its ping values to
        // pingState on this screen.
        mqttWorker?.setMqttListener(this)
        refreshTimer = Timer()
        // Delay 0 and period 1000 ms: the first poll goes out at once, then once a second. Each
        // tick posts to mHandler, so the three publishes run on the main thread in the order
        // get-settings, get-info, get-status.
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                mHandler.post {
                    mqttWorker?.publishMessage(
                        "nbox-transfer/${snCode}",
                        JsonUtil.toJson(
                            BaseBoxRequestBean(
                                snCode,
                                "get-settings",
                                null
                            )
                        )
                    )
                    mqttWorker?.publishMessage(
                        "nbox-transfer/${snCode}",
                        JsonUtil.toJson(
                            BaseBoxRequestBean(
                                snCode,
                                "get-info",
                                null
                            )
                        )
                    )
                    mqttWorker?.publishMessage(
                        "nbox-transfer/${snCode}",
                        JsonUtil.toJson(
                            BaseBoxRequestBean(
                                snCode,
                                "get-status",
                                null
                            )
                        )
                    )
                }
            }
        }, 0, 1000)
    }

    /**
     * Each return to the screen shows a loading dialog until the name search answers, so the label
     * reflects any change made in CreateBox2DeviceActivity.
     */
    override fun onResume() {
        super.onResume()
        showLoadingDialog(0)
        viewModel.searchProjectName(snCode)
        // A placement switch (CreateBox2DeviceActivity) replaces the worker: follow the current one.
        mqttWorker = Box2Manager.getMqttWorker(deviceId)
        mqttWorker?.setMqttListener(this)
    }

    /**
     * Routes row taps. Actions that change the device or its binding read the stored record and
     * refuse with a toast while isRec or isLive is set; codec, bit-rate and resolution changes are
     * refused only while isRec is set. A missing record counts as neither, so the action proceeds.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.box2_setting_back -> {
                finishAfterTransition()
            }
            R.id.box2_setting_switch_placement_ly ->{
                val bean = DeviceConfigDBManager.getInstance()
                    .getDeviceById(SharedPrefs("userInfo").uId.toString()+snCode)
                if (bean?.isRec == true || bean?.isLive == true) {
                    AndroidUtils.showToast(this, "操作失败，请关闭直播和录制后重试")
                } else {
                    // Opens CreateBox2DeviceActivity in edit mode with the stored project and
                    // placement; on return onResume refreshes the name and the worker.
                    val intent = Intent(this, CreateBox2DeviceActivity::class.java)
                    intent.putExtra(Constant.IS_EDIT, true)
                    intent.putExtra(Constant.SN_CODE, snCode)
                    intent.putExtra(Constant.DEVICE_TYPE, Constant.DEVICE_TYPE_BOX2)
                    val bean1 = DeviceConfigDBManager.getInstance()
                        .getDeviceById(SharedPrefs("userInfo").uId.toString()+snCode)
                    intent.putExtra(Constant.PROJECT_ID, bean1?.projectId)
                    intent.putExtra(Constant.PROJECT_NAME, bean1?.projectName)
                    intent.putExtra(Constant.PLACEMENT_ID, bean1?.placementId)
                    intent.putExtra(Constant.PLACEMENT_NAME, bean1?.placementName)
                    startActivity(intent)
                }
            }
            R.id.box2_setting_reset -> {
                val bean = DeviceConfigDBManager.getInstance()
                    .getDeviceById(SharedPrefs("userInfo").uId.toString()+snCode)
                if (bean?.isRec == true || bean?.isLive == true) {
                    AndroidUtils.showToast(this, "操作失败，请关闭直播和录制后重试")
                } else {
                    showResetCleanBoxDialog()
                }
            }
            R.id.box2_setting_clean -> {//格式化存储卡
                val bean = DeviceConfigDBManager.getInstance()
                    .getDeviceById(SharedPrefs("userInfo").uId.toString()+snCode)
                if (bean?.isRec == true || bean?.isLive == true) {
                    AndroidUtils.showToast(this, "操作失败，请关闭直播和录制后重试")
                } else {
                    showCleanBoxDialog()
                }
            }
            R.id.box2_setting_update_version -> {
                val bean = DeviceConfigDBManager.getInstance()
                    .getDeviceById(SharedPrefs("userInfo").uId.toString()+snCode)
                if (bean?.isRec == true || bean?.isLive == true) {
                    AndroidUtils.showToast(this, "操作失败，请关闭直播和录制后重试")
                } else {
                    // version stays empty until the first get-info reply arrives, so before that
                    // the tap does nothing. A reply without product data stores the text "null",
                    // which still passes this check.
                    if (version != "") {
                        showLoadingDialog(0)
                        viewModel.checkFirmware(version)
                    }
                }
            }
            R.id.box2_setting_code_type_ly -> {//编码格式
                val bean = DeviceConfigDBManager.getInstance()
                    .getDeviceById(SharedPrefs("userInfo").uId.toString()+snCode)
                if (bean?.isRec == true) {
                    AndroidUtils.showToast(this, "操作失败，请关闭录制后重试")
                } else {
                    showRecCodeTypeDialog()
                }
            }
            R.id.box2_setting_rec_config_ly -> {//选择码率/自动切片
                val bean = DeviceConfigDBManager.getInstance()
                    .getDeviceById(SharedPrefs("userInfo").uId.toString()+snCode)
                if (bean?.isRec == true) {
                    AndroidUtils.showToast(this, "操作失败，请关闭录制后重试")
                } else {
                    // Always passes 0 and 0; the positions only take effect the first time the
                    // dialog is built, because it is kept afterwards.
                    showVideoSettingDialog(0,0)
                }
            }
            R.id.box2_setting_live_config_ly -> {//分辨率
                val bean = DeviceConfigDBManager.getInstance()
                    .getDeviceById(SharedPrefs("userInfo").uId.toString()+snCode)
                if (bean?.isRec == true) {
                    AndroidUtils.showToast(this, "操作失败，请关闭录制后重试")
                } else {
                    showLiveCodeClarityDialog()
                }
            }
        }
    }

    /**
     * Called for every get-settings reply, so about once a second. Besides the labels it writes
     * recCodeInterval, liveCodeClarity and codeType, so the dialogs open on the device's current
     * values and the publish methods start from them. A label changed locally is overwritten by
     * the next reply.
     */
    private fun refreshSettingUi(bean: BoxSettingBean) {
        binding.snTx.text = snCode
        binding.recConfigTx.text = BoxUtil.getBox2RecCodeIntervalTx(bean.mainstream?.kbps,bean.reccontrol?.timeunit)
        recCodeInterval = BoxUtil.getBox2RecCodeIntervalTx(bean.mainstream?.kbps,bean.reccontrol?.timeunit)

        binding.liveConfigTx.text = BoxUtil.getBox2LiveCodeClarityTx(bean.substream?.kbps, bean.substream?.cx)
        liveCodeClarity = BoxUtil.getBox2LiveCodeClarityTx(bean.substream?.kbps, bean.substream?.cx)

        // recIntervalTx receives the main stream's cx and cy joined by a middle dot: 1920 and 1080
        // give 1920·1080.
        binding.recIntervalTx.text = "${bean.mainstream.cx}·${bean.mainstream.cy}"
        binding.codeTypeTx.text = BoxUtil.getBox2CodeTypeTx(bean.mainstream.codec)
        codeType = BoxUtil.getBox2CodeTypeTx(bean.mainstream.codec)
    }

    /**
     * Cancelling stops further ticks; without it the timer thread would keep posting publishes
     * after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        refreshTimer?.cancel()
        refreshTimer = null
    }


    /*******************************************切换项目弹窗********************************************/


    var placementDialog: CommonDialog? = null
    /**
     * Shared with placementAdapter, which is built on this same list; the placement list observer
     * refills it in place.
     */
    var placementList = ArrayList<PlacementBean>()
    var placementAdapter: ChoosePlacementAdapter<PlacementBean>? = null
    /**
     * Views of the placement panel in the latest picker dialog, kept as fields so the placement
     * list observer can animate and show them.
     */
    var placementRecycler: RecyclerView? = null
    var placementLayout: View? = null

    /**********************显示选择机位列表***********************/
    private fun showChoosePlacementDialog(projectList: List<ShootBean>, curPlacementId: String) {
        // The adapter's shared placementId is set before the adapters are built and is updated
        // again on a placement tap.
        ChoosePlacementAdapter.placementId = curPlacementId
        // Shoot number and name of the last tapped project, captured by the click listeners below.
        // Both stay empty until a project is tapped, so the create-placement button used before
        // that passes an empty shoot number.
        var nextShootNumber = ""
        var nextShootName = ""
        val context = this@Box2SettingActivity
        // A new dialog is built on every call. Its dismiss listener only drops this reference,
        // while the placement view fields keep pointing at this dialog's views.
        placementDialog = CommonDialog(
            R.layout.dialog_choose_placement,
            context,
            Gravity.BOTTOM,
            object : CommonDialog.DismissListener {
                override fun onDismiss() {
                    placementDialog = null
                }
            })
        // The cast to RecyclerView? followed by !! throws if the layout has no such view.
        val projectRecycler =
            (placementDialog?.getView(R.id.dialog_choose_placement_project_recycler) as RecyclerView?)!!
        placementDialog?.getView(R.id.dialog_choose_placement_project_layout)
        val projectAdapter = ChoosePlacementAdapter<ShootBean>(R.layout.adapter_choose_placement_project,projectList)
        projectRecycler.adapter = projectAdapter

        projectRecycler.layoutManager = LinearLayoutManager(context)
        // Orientation 1 is DividerItemDecoration.VERTICAL, giving a line between rows.
        projectRecycler.addItemDecoration(DividerItemDecoration(context, 1))

        placementRecycler =
            (placementDialog?.getView(R.id.dialog_choose_placement_placement_recycler) as RecyclerView?)!!
        placementLayout = placementDialog?.getView(R.id.dialog_choose_placement_placement_layout)
        placementAdapter = ChoosePlacementAdapter(R.layout.adapter_choose_placement_placement,placementList)
        placementRecycler?.adapter = placementAdapter
        // Hides only the placement panel with the close animation; the project list stays visible.
        placementDialog?.getView(R.id.dialog_hide_placement)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val animation =
                        AnimationUtils.loadAnimation(this@Box2SettingActivity, R.anim.search_view_close)
                    placementLayout?.startAnimation(animation)
                    placementRecycler?.startAnimation(animation)
                    placementRecycler?.visibility = View.GONE
                    placementLayout?.visibility = View.GONE
                }
            })
        // Passes the shoot number of the last tapped project to CreatePlacementActivity; the
        // picker stays open behind it.
        placementDialog?.getView(R.id.dialog_create_placement)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(
                        this@Box2SettingActivity,
                        CreatePlacementActivity::class.java
                    )
                    intent.putExtra(
                        Constant.SHOOT_NUMBER,
                        nextShootNumber
                    )
                    startActivity(intent)
                }
            })
        // Opens CreateProjectActivity and closes the picker.
        placementDialog?.getView(R.id.dialog_create_project)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val intent = Intent(
                        this@Box2SettingActivity,
                        CreateProjectActivity::class.java
                    )
                    startActivity(intent)
                    placementDialog?.dismiss()
                }
            })

        placementRecycler?.layoutManager = LinearLayoutManager(context)

        /*********************选择项目********************/
        projectAdapter.setOnItemClickListener { _, _, position ->
            nextShootNumber = projectList[position].shoot_number
            nextShootName = projectList[position].shoot_name
            viewModel.getPlacementList(nextShootNumber,1)
        }
        /*********************选择机位********************/
        placementAdapter?.setOnItemClickListener { _, _, position ->
            ChoosePlacementAdapter.placementId = placementList[position].id.toString()
            binding.switchPlacementTx.text = "$nextShootName-${placementList[position].name}"
            showLoadingDialog(0)
            viewModel.relationNewNBox(nextShootName,nextShootNumber,placementList[position].name,placementList[position].id.toString(),SharedPrefs("userInfo").uId.toString(),snCode,"update")
            placementAdapter?.notifyDataSetChanged()

            placementDialog?.dismiss()
        }
        placementDialog?.show()
    }

    /**********************************************************************
     * 重置 清空 弹窗
     *********************************************************************/
    private var resetCleanDialog: CommonDialog? = null
    private var cleanDialog: CommonDialog? = null
    /**
     * Built on first use and reused until dismissed; the dismiss listener clears the field, so the
     * next open builds a new dialog.
     */
    private fun showResetCleanBoxDialog() {
        if (resetCleanDialog == null) {
            resetCleanDialog = CommonDialog(
                R.layout.dialog_box_reset_clean,
                this@Box2SettingActivity,
                Gravity.CENTER,
                object : CommonDialog.DismissListener {
                    override fun onDismiss() {
                        resetCleanDialog = null
                    }
                })
            resetCleanDialog?.getView(R.id.dialog_box_reset_cancel)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        resetCleanDialog?.dismiss()
                    }
                })
            resetCleanDialog?.getView(R.id.dialog_box_reset_start)
                ?.setOnClickListener(object : View.OnClickListener {
                    // Confirm sets isResetIng and sends reset-all-settings, then shows a loading
                    // dialog. A failed reply hides it in messageArrived; success is only seen in
                    // pingState, which then deletes the local record and closes the screen.
                    override fun onClick(v: View?) {
                        resetCleanDialog?.dismiss()
                        isResetIng = true
                        mqttWorker?.publishMessage(
                            "nbox-transfer/${snCode}",
                            JsonUtil.toJson(
                                BaseBoxRequestBean(
                                    snCode,
                                    "reset-all-settings",
                                    null
                                )
                            )
                        )
                        showLoadingDialog(0)
                    }
                })
        }
        resetCleanDialog?.show()
    }

    /**
     * Reuses the reset dialog's layout with its content text replaced by a clear-device question.
     */
    private fun showCleanBoxDialog() {
        if (cleanDialog == null) {
            cleanDialog = CommonDialog(
                R.layout.dialog_box_reset_clean,
                this@Box2SettingActivity,
                Gravity.CENTER,
                object : CommonDialog.DismissListener {
                    override fun onDismiss() {
                        cleanDialog = null
                    }
                })
            (cleanDialog?.getView(R.id.dialog_box_reset_clean_content) as TextView?)?.text =
                "确认要清空设备？"
            cleanDialog?.getView(R.id.dialog_box_reset_cancel)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        cleanDialog?.dismiss()
                    }
                })
            cleanDialog?.getView(R.id.dialog_box_reset_start)
                ?.setOnClickListener(object : View.OnClickListener {
                    // Confirm sets isCleanIng and sends start-format-sd. Completion is seen in
                    // pingState once the two expected ping values arrive in order; a reply with a
                    // missing or non-zero result ends it early as a failure.
                    override fun onClick(v: View?) {
                        cleanDialog?.dismiss()
                        isResetting = false
                        isCleanIng = true
                        mqttWorker?.publishMessage(
                            "nbox-transfer/${snCode}",
                            JsonUtil.toJson(
                                BaseBoxRequestBean(
                                    snCode,
                                    "start-format-sd",
                                    null
                                )
                            )
                        )
                        showLoadingDialog(0)
                    }
                })
        }
        cleanDialog?.show()
    }

    /**********************************************************************
     * 编码格式设置
     *********************************************************************/
    private var codeTypeDialog: CommonDialog? = null

    /**
     * Selection marks in the codec dialog; null until the dialog is built, after which
     * refreshCodeType toggles them.
     */
    private var recCode264State: View? = null
    private var recCodeEVCState: View? = null

    /**
     * Codec as display text, H.264 or HEVC when set from the dialog. refreshSettingUi overwrites
     * it on each get-settings reply through BoxUtil.getBox2CodeTypeTx.
     */
    private var codeType = "HEVC"
    /**
     * Each option sets codeType, updates the marks, publishes at once and closes the dialog.
     */
    private fun showRecCodeTypeDialog() {
        if (codeTypeDialog == null) {
            codeTypeDialog = CommonDialog(
                R.layout.dialog_box2_rec_code_type,
                this@Box2SettingActivity,
                Gravity.BOTTOM,
                object : CommonDialog.DismissListener {
                    override fun onDismiss() {
                        codeTypeDialog = null
                    }
                })

            codeTypeDialog?.getView(R.id.dialog_rec_code_type_cancel_bt)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        codeTypeDialog?.dismiss()
                    }
                })
            codeTypeDialog?.getView(R.id.dialog_rec_code_type_264_ly)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        codeType = "H.264"
                        refreshCodeType()
                        publishRefreshCode()
                        codeTypeDialog?.dismiss()
                    }
                })
            codeTypeDialog?.getView(R.id.dialog_rec_code_type_evc_ly)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        codeType = "HEVC"
                        refreshCodeType()
                        publishRefreshCode()
                        codeTypeDialog?.dismiss()
                    }
                })
            recCode264State = codeTypeDialog?.getView(R.id.dialog_rec_code_type_264_state)
            recCodeEVCState = codeTypeDialog?.getView(R.id.dialog_rec_code_type_evc_state)
            refreshCodeType()
        }
        codeTypeDialog?.show()
    }

    /**
     * Sends set-video built from the recording settings with the new codec. Resolution and bit
     * rate come from BoxUtil.getBox2RecConfig applied to the current recCodeInterval text, so a
     * codec change keeps the bit rate last reported by the device. BoxUtil turns codeType into the
     * codec and profile numbers, and the set-video branch of messageArrived reports the result.
     */
    private fun publishRefreshCode() {
        val profile: BoxSendConfig = BoxUtil.getBox2RecConfig(recCodeInterval)
        Log.d(TAG, "publishRefreshCode: $profile -- $recCodeInterval")

        mqttWorker?.publishMessage(
            "nbox-transfer/${snCode}",
            JsonUtil.toJson(
                BaseBoxRequestBean(
                    snCode,
                    "set-video",
                    SendSetVideoBean(
                        0,
                        0,
                        profile.cx,
                        profile.cy,
                        0,
                        profile.code,
                        1,
                        0,
                        BoxUtil.getBox2CodeType(codeType),
                        BoxUtil.getProfileNum(codeType),
                        60,
                        0
                    )
                )
            )
        )
    }

    /**
     * Only these two exact texts change the marks; any other codeType leaves both as they were.
     */
    private fun refreshCodeType() {
        if (codeType == "H.264") {
            recCode264State?.visibility = View.VISIBLE
            recCodeEVCState?.visibility = View.GONE
        } else if (codeType == "HEVC") {
            recCode264State?.visibility = View.GONE
            recCodeEVCState?.visibility = View.VISIBLE
        }
    }

    /**********************************************************************
     * 码率/自动切片设置
     *********************************************************************/
    private var recCodeIntervalDialog: CommonDialog? = null

    /**
     * Selection marks of the fixed bit-rate dialog, one per choice.
     */
    private var recCode260State: View? = null
    private var recCode460State: View? = null
    private var recCode860State: View? = null
    private var recCode1630State: View? = null

    /**
     * Bit rate and segment length as display text, bit rate and minutes joined by a middle dot.
     * Both the fixed choices and the wheel dialog write this form, and BoxUtil.getBox2RecConfig
     * reads it back.
     */
    private var recCodeInterval = "4Mbps·60min"

    /**
     * Fixed-choice bit-rate dialog. Each option updates recCodeInterval and the label; the 8Mbps
     * and 16Mbps options also call publishRefreshCodeInterval.
     */
    private fun showRecCodeIntervalDialog() {
        if (recCodeIntervalDialog == null) {
            recCodeIntervalDialog = CommonDialog(
                R.layout.dialog_box2_rec_code_interval,
                this@Box2SettingActivity,
                Gravity.BOTTOM,
                object : CommonDialog.DismissListener {
                    override fun onDismiss() {
                        recCodeIntervalDialog = null
                    }
                })

            recCodeIntervalDialog?.getView(R.id.dialog_rec_code_interval_cancel_bt)
                ?.setOnClickListener(View.OnClickListener {
                    recCodeIntervalDialog?.dismiss()
                })
            (recCodeIntervalDialog?.getView(R.id.dialog_rec_code_interval_title) as TextView?)?.text =
                "码率&自动分段"

            recCode260State = recCodeIntervalDialog?.getView(R.id.dialog_rec_code_interval_260_state)
            recCode460State = recCodeIntervalDialog?.getView(R.id.dialog_rec_code_interval_460_state)
            recCode860State = recCodeIntervalDialog?.getView(R.id.dialog_rec_code_interval_860_state)
            recCode1630State = recCodeIntervalDialog?.getView(R.id.dialog_rec_code_interval_1630_state)

            recCodeIntervalDialog?.getView(R.id.dialog_rec_code_interval_260_ly)
                ?.setOnClickListener(View.OnClickListener {
                    recCodeInterval = "2Mbps·60min"
                    refreshCodeInterval()
                    recCodeIntervalDialog?.dismiss()
                })
            recCodeIntervalDialog?.getView(R.id.dialog_rec_code_interval_460_ly)
                ?.setOnClickListener(View.OnClickListener {
                    recCodeInterval = "4Mbps·60min"
                    refreshCodeInterval()
                    recCodeIntervalDialog?.dismiss()
                })
            recCodeIntervalDialog?.getView(R.id.dialog_rec_code_interval_860_ly)
                ?.setOnClickListener(View.OnClickListener {
                    recCodeInterval = "8Mbps·60min"
                    refreshCodeInterval()
                    publishRefreshCodeInterval()
                    recCodeIntervalDialog?.dismiss()
                })
            recCodeIntervalDialog?.getView(R.id.dialog_rec_code_interval_1630_ly)
                ?.setOnClickListener(View.OnClickListener {
                    recCodeInterval = "16Mbps·30min"
                    refreshCodeInterval()
                    publishRefreshCodeInterval()
                    recCodeIntervalDialog?.dismiss()
                })
            refreshCodeInterval()
        }
        recCodeIntervalDialog?.show()
    }

    /**
     * Sends two commands back to back: set-video with the resolution and bit rate looked up from
     * recCodeInterval and the current codec, then set-rec-control with profile.interval from the
     * same lookup. Its set-video body differs from publishRefreshCode only in the seventh
     * argument, 2 instead of 1.
     */
    private fun publishRefreshCodeInterval() {
        Log.d(TAG, "publishRefreshCodeInterval: $recCodeInterval")

        val profile: BoxSendConfig = BoxUtil.getBox2RecConfig(recCodeInterval)
        mqttWorker?.publishMessage(
            "nbox-transfer/${snCode}",
            JsonUtil.toJson(
                BaseBoxRequestBean(
                    snCode,
                    "set-video",
                    SendSetVideoBean(
                        0,
                        0,
                        profile.cx,
                        profile.cy,
                        0,
                        profile.code,
                        2,
                        0,
                        BoxUtil.getBox2CodeType(codeType),
                        BoxUtil.getProfileNum(codeType),
                        60,
                        0
                    )
                )
            )
        )
        // Only the last argument varies between calls; the other values and the two texts are sent
        // as they stand.
        mqttWorker?.publishMessage(
            "nbox-transfer/${snCode}",
            JsonUtil.toJson(
                BaseBoxRequestBean(
                    snCode,
                    "set-rec-control",
                    SendRecControlBean(
                        1,
                        0,
                        1,
                        "REC_Folder",
                        "VID",
                        profile.interval
                    )
                )
            )
        )
    }

    /**
     * Marks exactly one of the four fixed choices. Any other text, for example a value built by
     * the wheel dialog with another minute count, leaves the marks as they were but is still
     * written to the label.
     */
    private fun refreshCodeInterval() {
        when (recCodeInterval) {
            "16Mbps·30min" -> {
                recCode260State?.visibility = View.GONE
                recCode460State?.visibility = View.GONE
                recCode860State?.visibility = View.GONE
                recCode1630State?.visibility = View.VISIBLE
            }
            "2Mbps·60min" -> {
                recCode260State?.visibility = View.VISIBLE
                recCode460State?.visibility = View.GONE
                recCode860State?.visibility = View.GONE
                recCode1630State?.visibility = View.GONE
            }
            "4Mbps·60min" -> {
                recCode260State?.visibility = View.GONE
                recCode460State?.visibility = View.VISIBLE
                recCode860State?.visibility = View.GONE
                recCode1630State?.visibility = View.GONE
            }
            "8Mbps·60min" -> {
                recCode260State?.visibility = View.GONE
                recCode460State?.visibility = View.GONE
                recCode860State?.visibility = View.VISIBLE
                recCode1630State?.visibility = View.GONE
            }
        }
        binding.recConfigTx.text = recCodeInterval
    }



    /**********************************************************************
     * 分辨率设置
     *********************************************************************/
    private var liveCodeClarityDialog: CommonDialog? = null

    /**
     * Selection marks of the resolution dialog, one per fixed choice.
     */
    private var liveClarity0564State: View? = null
    private var liveClarity0796State: View? = null
    private var liveClarity112State: View? = null
    private var liveClarity1512State: View? = null
    private var liveClarity212State: View? = null

    /**
     * Live bit rate and resolution as display text, read by BoxUtil.getBox2LiveConfig;
     * refreshSettingUi replaces it with the device's value on each get-settings reply.
     */
    private var liveCodeClarity = "1.5Mbps·1280*720"
    /**
     * Each option stores its text and publishes at once. These handlers do not call
     * refreshLiveCodeClarity, so the label changes when the next get-settings reply reaches
     * refreshSettingUi.
     */
    private fun showLiveCodeClarityDialog() {
        if (liveCodeClarityDialog == null) {
            liveCodeClarityDialog = CommonDialog(
                R.layout.dialog_box2_live_code_clarity,
                this@Box2SettingActivity,
                Gravity.BOTTOM,
                object : CommonDialog.DismissListener {
                    override fun onDismiss() {
                        liveCodeClarityDialog = null
                    }
                })

            liveCodeClarityDialog?.getView(R.id.dialog_live_code_clarity_cancel_bt)
                ?.setOnClickListener(View.OnClickListener {
                    liveCodeClarityDialog?.dismiss()
                })

            (liveCodeClarityDialog?.getView(R.id.dialog_live_code_clarity_title) as TextView?)?.text =
                "码率&分辨率"

            liveClarity0564State = liveCodeClarityDialog?.getView(R.id.dialog_live_code_clarity_0564_state)
            liveClarity0796State = liveCodeClarityDialog?.getView(R.id.dialog_live_code_clarity_0796_state)
            liveClarity112State = liveCodeClarityDialog?.getView(R.id.dialog_live_code_clarity_112_state)
            liveClarity1512State = liveCodeClarityDialog?.getView(R.id.dialog_live_code_clarity_1512_state)
            liveClarity212State = liveCodeClarityDialog?.getView(R.id.dialog_live_code_clarity_212_state)

            liveCodeClarityDialog?.getView(R.id.dialog_live_code_clarity_0564_ly)
                ?.setOnClickListener(View.OnClickListener {
                    liveCodeClarity = "512Kbps·640*360"
                    publishLiveCodeClarity()
                    liveCodeClarityDialog?.dismiss()
                })
            liveCodeClarityDialog?.getView(R.id.dialog_live_code_clarity_0796_ly)
                ?.setOnClickListener(View.OnClickListener {
                    liveCodeClarity = "768Kbps·960*540"
                    publishLiveCodeClarity()
                    liveCodeClarityDialog?.dismiss()
                })
            liveCodeClarityDialog?.getView(R.id.dialog_live_code_clarity_112_ly)
                ?.setOnClickListener(View.OnClickListener {
                    liveCodeClarity = "1Mbps·1280*720"
                    publishLiveCodeClarity()
                    liveCodeClarityDialog?.dismiss()
                })
            liveCodeClarityDialog?.getView(R.id.dialog_live_code_clarity_1512_ly)
                ?.setOnClickListener(View.OnClickListener {
                    liveCodeClarity = "1.5Mbps·1280*720"
                    publishLiveCodeClarity()
                    liveCodeClarityDialog?.dismiss()
                })
            liveCodeClarityDialog?.getView(R.id.dialog_live_code_clarity_212_ly)
                ?.setOnClickListener(View.OnClickListener {
                    liveCodeClarity = "2Mbps·1280*720"
                    publishLiveCodeClarity()
                    liveCodeClarityDialog?.dismiss()
                })
            refreshLiveCodeClarity()
        }
        liveCodeClarityDialog?.show()
    }
    /**
     * Sends set-video built from the live settings. Unlike the recording variants, the first
     * argument is 1, the fifth is 400000, the codec and profile fields are 0, and the last two are
     * 30 and 1.
     */
    private fun publishLiveCodeClarity() {
        val profile: BoxSendConfig = BoxUtil.getBox2LiveConfig(liveCodeClarity)
        mqttWorker?.publishMessage(
            "nbox-transfer/${snCode}",
            JsonUtil.toJson(
                BaseBoxRequestBean(
                    snCode,
                    "set-video",
                    SendSetVideoBean(
                        1,
                        0,
                        profile.cx,
                        profile.cy,
                        400000,
                        profile.code,
                        1,
                        0,
                        0,
                        0,
                        30,
                        1
                    )
                )
            )
        )
    }
    /**
     * Same pattern as refreshCodeInterval over the five live choices. It runs only when the dialog
     * is built, so the marks show the value held at that moment.
     */
    private fun refreshLiveCodeClarity() {
        when (liveCodeClarity) {
            "512Kbps·640*360" -> {
                liveClarity0564State?.visibility = View.VISIBLE
                liveClarity0796State?.visibility = View.GONE
                liveClarity112State?.visibility = View.GONE
                liveClarity1512State?.visibility = View.GONE
                liveClarity212State?.visibility = View.GONE
            }
            "768Kbps·960*540" -> {
                liveClarity0564State?.visibility = View.GONE
                liveClarity0796State?.visibility = View.VISIBLE
                liveClarity112State?.visibility = View.GONE
                liveClarity1512State?.visibility = View.GONE
                liveClarity212State?.visibility = View.GONE
            }
            "1Mbps·1280*720" -> {
                liveClarity0564State?.visibility = View.GONE
                liveClarity0796State?.visibility = View.GONE
                liveClarity112State?.visibility = View.VISIBLE
                liveClarity1512State?.visibility = View.GONE
                liveClarity212State?.visibility = View.GONE
            }
            "1.5Mbps·1280*720" -> {
                liveClarity0564State?.visibility = View.GONE
                liveClarity0796State?.visibility = View.GONE
                liveClarity112State?.visibility = View.GONE
                liveClarity1512State?.visibility = View.VISIBLE
                liveClarity212State?.visibility = View.GONE
            }
            "2Mbps·1280*720" -> {
                liveClarity0564State?.visibility = View.GONE
                liveClarity0796State?.visibility = View.GONE
                liveClarity112State?.visibility = View.GONE
                liveClarity1512State?.visibility = View.GONE
                liveClarity212State?.visibility = View.VISIBLE
            }
        }
        binding.liveConfigTx.text = liveCodeClarity
    }

    /**
     * Upgrade progress dialog. It has no dismiss listener, so once built it is reused, and
     * updateGradeDes keeps pointing at its text view for the get-status handler.
     */
    private var updateDialog: CommonDialog? = null
    private var updateGradeDes: TextView? = null
    private var updateGradeProgressBar: ProgressBar? = null
    /******************************************************************************************************
     *****************************************固件升级进度**************************************
     ******************************************************************************************************/
    private fun showUpdateDialog() {
        // The progress bar is hidden; progress reaches the user only as the percentage text set in
        // messageArrived.
        if (updateDialog == null) {
            updateDialog =
                CommonDialog(R.layout.dialog_update_grade, this, Gravity.CENTER, null)
            updateGradeDes = updateDialog?.getView(R.id.dialog_update_upgrade_des) as TextView?
            updateGradeProgressBar =
                updateDialog?.getView(R.id.dialog_update_upgrade_progress) as ProgressBar?
            updateGradeProgressBar?.visibility = View.GONE
        }
        updateDialog?.show()
    }


    /*************************************************************************************************
     **************************************固件升级通知********************************************
     *************************************************************************************************/
    private var firmwareUpdateDialog: CommonDialog? = null

    /**
     * version, url and md5 are bound into the dialog only when it is built. Dismissing clears the
     * field, so the next firmware check builds it again with that reply's values.
     */
    private fun showFirmwareUpdateDialog(version: String, url: String, md5: String) {
        if (firmwareUpdateDialog == null) {
            firmwareUpdateDialog = CommonDialog(R.layout.dialog_frimware_show, this, Gravity.CENTER, object : CommonDialog.DismissListener {
                override fun onDismiss() {
                    firmwareUpdateDialog = null
                }
            })
            (firmwareUpdateDialog
                ?.getView(R.id.dialog_firmware_update_content) as TextView?)
                ?.text =
                "当前设备固件已发布新版 ${version} 请立即更新确保设备正常使用"
            firmwareUpdateDialog?.getView(R.id.dialog_firmware_update_start)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        firmwareUpdateDialog?.dismiss()
                        // Starts the update through Box2Manager and opens the progress dialog,
                        // which later get-status replies fill.
                        Box2Manager.onlineUpdate(snCode, url, md5)
                        showUpdateDialog()
                    }
                })
        }
        firmwareUpdateDialog?.show()
    }

    /**
     * Set in initData; deviceId is the user id followed by the SN and keys both the stored record
     * and the MQTT worker.
     */
    private var deviceId = ""
    private var snCode = ""
    /**
     * The connection, publish and subscribe callbacks need no action on this screen.
     */
    override fun connectSucceed(deviceId: String, snCode: String) {

    }

    override fun connectFailed(deviceId: String, snCode: String) {

    }

    override fun publishSucceed(deviceId: String, snCode: String) {

    }

    override fun publishFailed(deviceId: String, snCode: String) {

    }

    override fun subscribeSucceed(deviceId: String, snCode: String) {

    }

    override fun subscribeFailed(deviceId: String, snCode: String) {

    }

    /**
     * Firmware version text from the last get-info reply; empty until then, which makes the update
     * tap in onClick do nothing.
     */
    private var version = ""

    /**
     * Parses every payload as a BaseBoxResponseBean, acts only when its command field equals this
     * screen's SN, then dispatches on method. Each branch parses result into its own type inside a
     * try with an empty catch, so a malformed or unexpected result is dropped and the next poll
     * brings fresh data.
     */
    override fun messageArrived(deviceId: String, snCode: String, message: MqttMessage?) {
        val gson = Gson()
        val response = gson.fromJson<BaseBoxResponseBean>(
            message.toString(),
            object : TypeToken<BaseBoxResponseBean>() {}.type
        )
        if (response.command == this.snCode) {
            when (response.method) {
                //获取设备信息
                "get-info" -> {
                    try {
                        Log.d(TAG, "response: ${response.result}")
                        val boxInfo: BoxInfoBean =
                            gson.fromJson(response.result, object : TypeToken<BoxInfoBean>() {}.type)
                        // A missing product makes both the stored version and the label show the
                        // text "null".
                        version = boxInfo.product?.firmware_ver_s.toString()
                        binding.hardVersionTx.text = "当前版本${boxInfo.product?.firmware_ver_s}"
                        binding.snTx.text = boxInfo.product?.sn
                    } catch (e: Exception) {
                    }
                }
                //获取设备设置信息
                "get-settings" -> {
                    // Each reply goes to refreshSettingUi, so labels and stored choices follow the
                    // device about once a second.
                    try {
                        val setting: BoxSettingBean =
                            gson.fromJson(response.result, object : TypeToken<BoxSettingBean>() {}.type)
                        refreshSettingUi(setting)
                    } catch (e: Exception) {
                    }
                }
                "get-status" -> {
                    try {
                        Log.d(TAG, "response1: ${response.result}")
                        val status =
                            gson.fromJson<Box2StatusBean>(
                                response.result,
                                object : TypeToken<Box2StatusBean>() {}.type
                            )
                        // A null size throws under !! inside this try, and the catch then skips
                        // the upgrade and battery updates below for this reply.
                        if (status?.sd != null) {
                            // Storage is shown as used/total, both formatted by FormatUtils.
                            binding.storageTx.text = "${FormatUtils.formatSize(status?.sd?.used_size!!.toDouble())}/${FormatUtils.formatSize(status?.sd?.total_size!!.toDouble())}"
                        }
                        // Steps 1 and 2 write the percentage text, which only appears once
                        // showUpdateDialog has built updateGradeDes; before that the safe call
                        // does nothing. Step 4 shows a toast and closes the screen, and any other
                        // step changes nothing.
                        when(status?.upgrade_status?.step){
                            1 -> updateGradeDes?.text = "下载中: ${status?.upgrade_status?.percent}%"
                            2 -> updateGradeDes?.text = "安装中: ${status?.upgrade_status?.percent}%"
                            4 -> {
                                AndroidUtils.showToast(this, "固件升级成功，等待重启。")
                                finishAfterTransition()
                            }
                        }
                        // A reading of 0 is shown as full.
                        if (status?.battery_vol_mv == 0){
                            binding.electricDesTx.text = "100%"
                        } else {
                            // Otherwise the charge is a cubic in the millivolt reading: the
                            // constant, minus the linear term, plus the squared term, minus the
                            // cubed term.
                            var electricNum = 2336.46988491654 - status!!.battery_vol_mv * 0.526878018627367 +
                                    status.battery_vol_mv * 3.82744378800789e-05 * status.battery_vol_mv -
                                    status.battery_vol_mv * 8.827903823140153e-10 * status.battery_vol_mv * status.battery_vol_mv

                            // The value is clamped to 0..100 and printed with two decimals, so
                            // 123.4 shows as 100.00% and 57.456 as 57.46%.
                            if (electricNum > 100)
                                electricNum = 100.0
                            if (electricNum < 0)
                                electricNum = 0.0
                            val num = String.format("%.2f", electricNum)
                            binding.electricDesTx.text = "$num%"
                        }
                    } catch (e: Exception) {
                    }
                }
                "reset-all-settings" -> {
                    try {
                        val result =
                            gson.fromJson<BoxResultResponseBean>(
                                response.result,
                                object : TypeToken<BoxResultResponseBean>() {}.type
                            ).result
                        // Only failure is handled here. On success isResetIng stays set and the
                        // loading dialog stays up until pingState sees the device confirm.
                        if (result == null || result != 0) {
                            hideLoadingDialog()
                            AndroidUtils.showToast(this, "重置失败")
                        }
                    } catch (e: Exception) {
                    }
                }
                "set-video" -> {
                    try {
                        val result =
                            gson.fromJson<BoxResultResponseBean>(
                                response.result,
                                object : TypeToken<BoxResultResponseBean>() {}.type
                            ).result
                        // A result of 0 means success; null or any other value shows the failure
                        // toast. Each set-video sent from the dialogs reports here, while
                        // set-rec-control replies match no branch and are ignored.
                        if (result == null || result != 0) {
                            AndroidUtils.showToast(this, "修改失败，当前正在录制/直播中，请关闭后再次修改")
                        } else {
                            AndroidUtils.showToast(this, "修改成功")
                        }
                    } catch (e: Exception) {
                    }
                }
                "start-format-sd" -> {
                    try {
                        val result =
                            gson.fromJson<BoxResultResponseBean>(
                                response.result,
                                object : TypeToken<BoxResultResponseBean>() {}.type)
                        // A failed or missing result ends the clear at once; a result of 0 leaves
                        // isCleanIng set for pingState to finish.
                        if (result?.result == null || result.result != 0) {
                            hideLoadingDialog()
                            isCleanIng = false
                            AndroidUtils.showToast(this, "清空失败")
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    override fun recLiveState(isRec: Boolean, isLive: Boolean, snCode: String) {
        Log.d(TAG, "recLiveState: $snCode --- ${this.snCode}")
        // Each ping's recording and live state triggers an immediate get-status instead of waiting
        // for the next poll. The request always targets this screen's SN, whatever snCode is
        // passed in.
        mqttWorker?.publishMessage(
            "nbox-transfer/${this.snCode}",
            JsonUtil.toJson(
                BaseBoxRequestBean(
                    this.snCode,
                    "get-status",
                    null
                )
            )
        )
    }

    /**
     * Remembers that 2097216 has been seen during the current clear; it holds at most that one
     * value and is emptied when the clear succeeds.
     */
    private var cleanList = ArrayList<Int>()
    /**
     * Called with each ping value. While a clear runs, success needs 2097216 followed later by 64.
     * For pings 64, 2097216, 2097216, 64 the first 64 is ignored, 2097216 is recorded once, and
     * the last 64 ends the clear with a success toast.
     */
    override fun pingState(value: Int?) {
        if (isCleanIng && value != null){
            if (!cleanList.contains(2097216) && value == 2097216){
                cleanList.add(2097216)
            }
            if (cleanList.contains(2097216) && value == 64){
                hideLoadingDialog()
                AndroidUtils.showToast(this, "清空成功")
                isCleanIng = false
                cleanList.clear()
            }
        }
        // While a reset runs, the first ping value that BoxStatusMask.isFirst accepts counts as
        // done. The stored record, the device server and the device state are then removed in that
        // order, and the screen closes.
        if (isResetIng && value != null && BoxStatusMask.isFirst(value)){
            hideLoadingDialog()
            isResetIng = false
            AndroidUtils.showToast(this, "重置成功")
            DeviceConfigDBManager.getInstance().delDeviceById(deviceId)
            Box2Manager.cancelDeviceServer(snCode)
            Box2StateManager.removeDeviceState(
                snCode
            )
            finishAfterTransition()
        }
    }

    /**
     * Built once and kept: it has no dismiss listener, so later calls only show it again with its
     * earlier wheel state.
     */
    private var videoSettingDialog: CommonDialog? = null


    /**
     * Wheel-based bit-rate and segment dialog. bitRatePosition and intervalPosition are locals
     * captured by the listeners of the first build, so they persist across later shows and start
     * from the arguments only once.
     */
    fun showVideoSettingDialog(bitRatePositionInitial: Int, intervalPositionInitial: Int) {
        var bitRatePosition = bitRatePositionInitial
        var intervalPosition = intervalPositionInitial

        if (videoSettingDialog == null) {
            // Any exception while building, such as a view of another class failing the casts,
            // lands in the empty catch. The dialog reference may already be set by then, so the
            // show at the end still runs.
            try {
                videoSettingDialog = CommonDialog(
                    R.layout.dialog_clarity_bitrate_switch,
                    this@Box2SettingActivity,
                    Gravity.BOTTOM,
                    null
                )

                (videoSettingDialog?.getView(R.id.dialog_clarity_bitrate_title) as TextView?)?.text =
                    "码率&自动分段"
                val bitRateWheel =
                    videoSettingDialog?.getView(R.id.dialog_clarity_bitrate_wheel) as WheelView<String>?
                val intervalWheel =
                    videoSettingDialog?.getView(R.id.dialog_clarity_bitrate_join_wheel) as WheelView<String>?

                videoSettingDialog?.getView(R.id.dialog_clarity_bitrate_start)
                    ?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            Log.d(TAG, "showVideoSettingDialog: $bitRatePosition--$intervalPosition")
                            // bitRatePosition indexes the bit-rate list. intervalPosition indexes
                            // the interval list for that bit rate.
                            val bitRateCode = BoxUtil.getBox2Code(BoxUtil.getBox2VideoCodeStrList()[bitRatePosition])
                            val intervalTime = BoxUtil.getBox2Interval(BoxUtil.getBox2VideoIntervalStrList(bitRatePosition)[intervalPosition])
                            // The label is built in the same form as the fixed choices: 8192 kbps
                            // and 60 minutes give "8Mbps·60min". Integer division drops any
                            // remainder below 1024 kbps. publishRefreshCodeInterval then looks
                            // this text up again through getBox2RecConfig.
                            recCodeInterval = "${bitRateCode/1024}Mbps·${intervalTime}min"
                            publishRefreshCodeInterval()
                            videoSettingDialog?.dismiss()
                        }
                    })

                // The interval list is loaded for bitRatePositionInitial so that it matches the
                // starting bit rate.
                intervalWheel?.setData(BoxUtil.getBox2VideoIntervalStrList(bitRatePositionInitial))
                // The bit-rate wheel gets the full list; the interval wheel gets only the entries
                // for the selected bit rate, loaded just above and again on each bit-rate change.
                bitRateWheel?.setData(BoxUtil.getBox2VideoCodeStrList())

                bitRateWheel?.setTextSize(18f, true)
                intervalWheel?.setTextSize(18f, true)

                intervalWheel?.setNormalItemTextColor(Color.WHITE)
                bitRateWheel?.setNormalItemTextColor(Color.WHITE)

                intervalWheel?.setSelectedItemTextColor(Color.WHITE)
                bitRateWheel?.setSelectedItemTextColor(Color.WHITE)

                bitRateWheel?.setDividerHeight(30f)
                // 切换码率时刷新可选的分段时长
                bitRateWheel?.setOnItemSelectedListener { _, _, position ->
                    bitRatePosition = position
                    // Reloads the interval choices for the newly selected bit rate.
                    intervalWheel?.setData(BoxUtil.getBox2VideoIntervalStrList(position))
                }
                intervalWheel?.setOnItemSelectedListener { _, _, position ->
                    intervalPosition = position
                }
            } catch (e: Exception) {
            }
        }
        // Shows the dialog whether it was just built or kept from an earlier call.
        videoSettingDialog?.show()
    }

}
