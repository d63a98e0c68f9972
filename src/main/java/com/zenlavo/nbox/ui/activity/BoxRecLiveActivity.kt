/*
 * Shows a live video preview for one box identified by the serial passed in the launching intent,
 * and lets the user start or stop its recording and live streaming. Box state comes from MQTT
 * messages: requests go out on the "nbox-transfer/" + serial topic, and replies come back through
 * messageArrived, which fills in the settings panel and the run times. A one-second Timer advances
 * the rec and live counters from the isRec and isLive flags and then repaints the controls on the
 * handler. The view model supplies the stream URL for the video view and the placement list used
 * to open the playback screen.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.BoxRecLiveBinding
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.entity.BoxSettingBean
import com.zenlavo.nbox.entity.BoxStatusMask
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.box2.BaseBoxRequestBean
import com.zenlavo.nbox.entity.box2.BaseBoxResponseBean
import com.zenlavo.nbox.entity.box2.Box2StatusBean
import com.zenlavo.nbox.entity.box2.BoxResultResponseBean
import com.zenlavo.nbox.entity.box2.SendEnableServerBean
import com.zenlavo.nbox.listener.IMqttListener
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.FormatUtil
import com.zenlavo.nbox.util.JsonUtil
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.BoxRecLiveViewModel
import com.zenlavo.nbox.work.Box2Manager
import com.zenlavo.nbox.work.MqttWorker
import org.eclipse.paho.client.mqttv3.MqttMessage
import java.util.Timer
import java.util.TimerTask

class BoxRecLiveActivity : BaseActivity<BoxRecLiveBinding, BoxRecLiveViewModel>(),
    View.OnClickListener, IMqttListener {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_box_rec_live
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Wires the click targets and the two view-model observers. Each observer hides the loading
     * dialog that was shown before its request, whether or not the request succeeded.
     */
    override fun initListener() {
        binding.backTx.setOnClickListener(this)
        binding.recButton.setOnClickListener(this)
        binding.liveButton.setOnClickListener(this)
        binding.recDetailTx?.setOnClickListener(this)
        binding.deviceSettingTx.setOnClickListener(this)
        viewModel.mGetPlacementListLiveData.observe(this, Observer {
            hideLoadingDialog()
            if (it != null && it.code == Constant.CODE_SUCCESS) {
                val list = it.data.list
                var isExist = false
                // The whole list is scanned with no early exit, so a placement id that appears
                // twice would start LookBackActivity twice. The toast only appears when no id
                // matched the device's placementId.
                for (placement in list) {
                    if (placement.id.toString() == device?.placementId) {
                        isExist = true
                        val intent = Intent(this@BoxRecLiveActivity, LookBackActivity::class.java)
                        intent.putExtra(Constant.PLACEMENT_BEAN, placement as Parcelable)
                        intent.putExtra(Constant.PROJECT_ID, device?.projectId)
                        intent.putExtra(Constant.DEVICE_TYPE, Constant.TYPE_BOX_2)
                        intent.putExtra(Constant.NEED_RETURN, true)
                        startActivity(intent)
                    }
                }

                if (!isExist) {
                    AndroidUtils.showToast(this, "机位不存在")
                }
            }
        })
        // A successful reply loads the play URL and starts playback; any other reply, including
        // null, stops playback.
        viewModel.mGetLiveInfoLiveData.observe(this, Observer {
            hideLoadingDialog()
            if (it != null && it.code == Constant.CODE_SUCCESS) {
                val url = it.data.play_url
                binding.videoView.setVideoUrl(this, url)
                binding.videoView.start()
            } else {
                binding.videoView.stopPlayback()
            }

        })
    }

    /**
     * Finds the device by the key uid + serial, the same key used to look up its MQTT worker. The
     * live URL is only requested when the device has a placementId. After that it asks the box for
     * status and settings, starts the tick timer and configures the player.
     */
    override fun initData() {
        super.initData()
        window.addFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        sn = intent.getStringExtra(Constant.KEY_SN).toString()
        Log.d(TAG, "initData: " + sn)
        val user = SharedPrefs("userInfo")
        val uid = user.uId
        device = DeviceConfigDBManager.instance().getDeviceById(uid.toString() + sn)
        // Without a placementId no live URL is requested, so the video view stays empty until an
        // enable-server reply asks for one.
        device?.placementId?.let {
            showLoadingDialog(0)
            viewModel.getLiveInfo(it)
        }

        mqttWorker = Box2Manager.getMqttWorker(uid.toString() + sn)
        if (mqttWorker != null) {
            mqttWorker?.setMqttListener(this)
        }

        requestBoxStatus()
        startRecLiveTimer()
        binding.videoView.configurePlayerView()
        binding.videoView.configurePlayerControls()
        binding.videoView.configurePlayerOptions()
    }

    /**
     * Sends both requests and returns at once; nothing here waits for the replies.
     */
    private fun requestBoxStatus() {
        mqttWorker = Box2Manager.getMqttWorker("")
        if (mqttWorker != null) {
            mqttWorker?.setMqttListener(this)
        }

        // Status and settings are both requested on the box's transfer topic. The replies arrive
        // asynchronously through messageArrived().
        val getStatusSend = BaseBoxRequestBean(sn, "get-status", null)
        mqttWorker?.publishMessage("nbox-transfer/" + sn, JsonUtil.toJson(getStatusSend))

        val getSettingSend = BaseBoxRequestBean(sn, "get-settings", null)
        mqttWorker?.publishMessage("nbox-transfer/" + sn, JsonUtil.toJson(getSettingSend))
    }


    /**
     * Runs on every return to the foreground, so the status and settings shown are fetched again
     * each time.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume: " + sn)
        requestBoxStatus()

        binding.videoView.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    /**
     * The task runs on the Timer's background thread, first at once and then every 1000 ms. It
     * only changes the counters there and moves all view changes onto the handler. A new task is
     * scheduled on each call, but only initData calls this; onDestroy cancels the timer.
     */
    private fun startRecLiveTimer() {
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // A counter grows by one second per tick while its flag is set and drops to 0 on
                // the first tick after the flag clears. A get-status reply can overwrite the value
                // between ticks; for example, run_ms 65000 followed by one tick shows 00:01:06 if
                // FormatUtil formats hours, minutes and seconds.
                if (isRec) {
                    recTime += 1000
                } else {
                    recTime = 0
                }

                if (isLive) {
                    liveTime += 1000
                } else {
                    liveTime = 0
                }

                // Repaints both panels on every tick from the current flags, so a change made in
                // recLiveState or messageArrived shows up within one second.
                handler.post({
                    if (isRec) {
                        binding.recButton.setBackgroundResource(R.drawable.video_control_rec_bg)
                        binding.recButton?.setTextColor(Color.parseColor("#E97B7B"))
                        binding.recTitleTx?.setTextColor(Color.parseColor("#E97B7B"))
                        binding.recTimeTx?.setTextColor(Color.parseColor("#E97B7B"))
                        binding.recTgImage.setBackgroundResource(R.mipmap.record_tag)
                    } else {
                        binding.recTitleTx?.setTextColor(Color.parseColor("#40424D"))
                        binding.recTimeTx?.setTextColor(Color.parseColor("#40424D"))
                        binding.recButton?.setTextColor(Color.parseColor("#788598"))
                        binding.recButton.setBackgroundResource(R.drawable.video_play_control_close_bg)
                        binding.recTgImage.setBackgroundResource(R.mipmap.gray_tag)
                    }
                    if (isLive) {
                        binding.liveTitleTx?.setTextColor(Color.parseColor("#4DB568"))
                        binding.liveTimeTx?.setTextColor(Color.parseColor("#4DB568"))
                        binding.liveButton?.setTextColor(Color.parseColor("#4DB568"))
                        binding.liveButton.setBackgroundResource(R.drawable.video_control_live_bg)
                        binding.liveTgImage.setBackgroundResource(R.mipmap.live_tag)
                    } else {
                        binding.liveTitleTx?.setTextColor(Color.parseColor("#40424D"))
                        binding.liveTimeTx?.setTextColor(Color.parseColor("#40424D"))
                        binding.liveButton?.setTextColor(Color.parseColor("#788598"))
                        binding.liveButton.setBackgroundResource(R.drawable.video_play_control_close_bg)
                        binding.liveTgImage.setBackgroundResource(R.mipmap.gray_tag)
                    }
                    // The font is loaded from assets again on each tick before it is applied to
                    // both time labels.
                    val fontType = Typeface.createFromAsset(assets, "fonts/time.ttf")
                    binding.recTimeTx?.setTypeface(fontType)
                    binding.liveTimeTx?.setTypeface(fontType)
                    binding.recTimeTx.setText(FormatUtil.getFormathhmmss(recTime))
                    binding.liveTimeTx.setText(FormatUtil.getFormathhmmss(liveTime))
                })
            }
        }, 0, 1000)
    }

    /**
     * Fills the rec panel from the mainstream settings and the live panel from the substream
     * settings. Any missing value shows "--".
     */
    private fun refreshBoxSetting(setting: BoxSettingBean) {
        Log.d(TAG, "refreshBoxSetting: " + setting?.mainstream?.kbps)
        if (setting?.mainstream?.cx != null) {
            binding.recClearTx.setText("${setting?.mainstream?.cx}*${setting?.mainstream?.cy}")
        } else {
            binding.recClearTx.setText("--")
        }

        if (setting?.mainstream?.kbps != null) {
            // A bitrate under 1024 is shown in Kbps. Anything else is divided by 1024 using
            // integer division, so 2048 shows "2Mbps" and 3000 also shows "2Mbps".
            if (setting?.mainstream?.kbps!! < 1024) {
                binding.recCodeTx.setText("${setting?.mainstream?.kbps}Kbps")
            } else {
                binding.recCodeTx.setText("${setting?.mainstream?.kbps!! / 1024}Mbps")
            }
        } else {
            binding.recCodeTx.setText("--")
        }

        if (setting?.reccontrol?.timeunit != null) {
            binding.recAutoTx.setText("${setting?.reccontrol?.timeunit}min")
        } else {
            binding.recAutoTx.setText("--")
        }

        if (setting?.substream?.cx != null) {
            binding.liveClearTx.setText("${setting?.substream?.cx}*${setting?.substream?.cy}")
        } else {
            binding.liveClearTx.setText("--")
        }

        if (setting?.substream?.kbps != null) {
            if (setting?.substream?.kbps!! < 1024) {
                binding.liveCodeTx.setText("${setting?.substream?.kbps}Kbps")
            } else {
                // Only the substream has a special case for 1536, shown as "1.5Mbps"; a mainstream
                // value of 1536 goes through integer division and shows "1Mbps".
                if (setting.substream?.kbps == 1536) {
                    binding.liveCodeTx.setText("1.5Mbps")
                } else {
                    binding.liveCodeTx.setText("${setting?.substream?.kbps!! / 1024}Mbps")
                }
            }
        } else {
            binding.liveCodeTx.setText("--")
        }
    }

    /**
     * Cancelling the timer here stops further ticks from posting view updates after the activity
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        binding.videoView?.stopPlayback()
    }


    /**
     * Sends start-rec or stop-rec. The outcome is reported later, when the box replies with the
     * same method name in messageArrived.
     */
    private fun sendRecCommand(isRec: Boolean) {
        val method = if (isRec) "start-rec" else "stop-rec"
        mqttWorker?.publishMessage("nbox-transfer/" + sn, JsonUtil.toJson(BaseBoxRequestBean(sn, method, null)))
    }

    private fun sendLiveEnable(enable: Boolean) {
        // The first argument is always the fixed string "1"; only the on/off flag changes. An
        // enable-server reply with result 0 then asks for the live URL again.
        val param = SendEnableServerBean("1", if (enable) 1 else 0)
        mqttWorker?.publishMessage(
            "nbox-transfer/" + sn,
            JsonUtil.toJson(BaseBoxRequestBean(sn, "enable-server", param))
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.box_rec_live_back_img -> {
                finishAfterTransition()
            }

            R.id.box_rec_live_device_setting -> {
                var intent = Intent(this, Box2SettingActivity::class.java)
                intent.putExtra(Constant.KEY_SN, sn)
                startActivity(intent)
            }

            R.id.box_rec_live_rec_bt -> {
                // The requested state is the opposite of the current flag, so tapping while
                // recording asks to stop recording.
                var open = if (isRec) false else true
                showLiveRecSwitchDialog("rec", open)
            }

            R.id.box_rec_live_live_bt -> {
                var open = if (isLive) false else true
                showLiveRecSwitchDialog("live", open)
            }

            R.id.box_rec_live_rec_detail -> {
                //跳转回看逻辑
                showLoadingDialog(0)
                // Asks for placement page 0 of the device's project. The placement list observer
                // then opens playback for the placement that matches the device.
                viewModel.getPlacementList(device?.projectId.toString(), 0)
            }
        }
    }

    override fun connectFailed(deviceId: String, sn: String) {
    }

    override fun connectSucceed(deviceId: String, sn: String) {
    }

    override fun publishFailed(deviceId: String, sn: String) {
    }

    override fun publishSucceed(deviceId: String, sn: String) {
    }

    override fun subscribeFailed(deviceId: String, sn: String) {
    }

    override fun subscribeSucceed(deviceId: String, sn: String) {
    }

    /**
     * A reply is only handled when its command field equals this activity's serial, so messages
     * meant for other boxes are ignored. Each method name carries its own JSON payload in result,
     * which is parsed a second time into the matching bean.
     */
    override fun messageArrived(deviceId: String, sn: String, message: MqttMessage?) {
        val gson = Gson()
        val response = gson.fromJson<BaseBoxResponseBean>(
            message.toString(),
            object : TypeToken<BaseBoxResponseBean>() {}.type
        )

        Log.d(TAG, "response: " + response.command)
        if (response.command == this.sn) {
            when (response.method) {
                "get-settings" -> {
                    // A settings payload that fails to parse is dropped, and the panel keeps its
                    // previous values.
                    try {
                        val boxSetting = gson.fromJson<BoxSettingBean>(
                            response.result,
                            object : TypeToken<BoxSettingBean>() {}.type
                        )
                        refreshBoxSetting(boxSetting)
                    } catch (e: Exception) {

                    }
                }
                "get-status" -> {
                    try {
                        Log.d(TAG, "response: ")
                        val boxStatusBean = gson.fromJson<Box2StatusBean>(
                            response.result,
                            object : TypeToken<Box2StatusBean>() {}.type
                        )
                        Log.d(TAG, "response: ${boxStatusBean}")
                        // Only the rec run time is taken from the status reply; isRec is set in
                        // recLiveState. The live run time and isLive come from the first entry of
                        // the live list. An empty or missing list clears isLive, and the next tick
                        // then resets liveTime to 0.
                        if (boxStatusBean?.rec_status?.run_ms != null) {
                            recTime = boxStatusBean?.rec_status?.run_ms!!.toLong()
                        }
                        if (boxStatusBean?.live_status != null) {
                            val liveList = boxStatusBean.live_status?.live
                            if (liveList != null && liveList.size > 0) {
                                val liveStatus = liveList[0]
                                liveTime = liveStatus?.run_ms!!.toLong()
                                isLive = BoxStatusMask.isLiving(liveStatus.result)
                            } else {
                                isLive = false
                            }

                        } else {
                            isLive = false
                        }

                    } catch (e: Exception) {

                    }
                }
                "start-rec" -> {
                    // A result of 0 counts as success. Any other value, or a missing one, shows
                    // the failure toast.
                    val response = gson.fromJson<BoxResultResponseBean>(
                        response.result,
                        object : TypeToken<BoxResultResponseBean>() {}.type
                    )
                    if (response.result != null && response.result == 0) {
                        AndroidUtils.showToast(this, "录制开启成功")
                    } else {
                        AndroidUtils.showToast(this, "录制开启失败")
                    }
                }
                "stop-rec" -> {
                    var response = gson.fromJson<BoxResultResponseBean>(
                        response.result,
                        object : TypeToken<BoxResultResponseBean>() {}.type
                    )
                    if (response.result != null && response.result == 0) {
                        AndroidUtils.showToast(this, "录制关闭成功")
                    } else {
                        AndroidUtils.showToast(this, "录制关闭失败")
                    }
                }
                "enable-server" -> {
                    val response = gson.fromJson<BoxResultResponseBean?>(
                        response.result,
                        object : TypeToken<BoxResultResponseBean>() {}.type
                    )
                    // Only a successful reply gets a response: it shows a toast and fetches the
                    // live URL again, and the live info observer then restarts or stops the video.
                    // A failure shows nothing.
                    if (response != null && response.result == 0) {
                        AndroidUtils.showToast(this, "直播操作成功")
                        showLoadingDialog(0)
                        val placementId = if (device != null) device?.placementId else null
                        viewModel.getLiveInfo(placementId.toString())
                    }
                }
            }
        }
    }

    override fun pingState(curState: Int?) {
    }

    /**
     * The flags are only changed when the report is for this box, but a get-settings request is
     * sent after every report, whichever serial it carries.
     */
    override fun recLiveState(isRec: Boolean, isLive: Boolean, sn: String) {
        if (this.sn == sn) {
            this.isRec = isRec
            this.isLive = isLive
        }
        mqttWorker?.publishMessage(
            "nbox-transfer/" + this.sn,
            JsonUtil.toJson(BaseBoxRequestBean(this.sn, "get-settings", null))
        )
    }


    /**
     * These four views are created the first time the dialog is needed and reused after that.
     */
    private var liveRecSwitchDialog: CommonDialog? = null
    private var liveRecDes: TextView? = null
    private var liveRecOkBt: View? = null
    private var liveRecCancelBt: View? = null

    /**
     * Set in initData and replaced again in requestBoxStatus. All publishes and the listener
     * registration go through whichever worker is current.
     */
    private var mqttWorker: MqttWorker? = null
    /**
     * The box serial from the intent. It is part of every topic and request, and it is compared
     * with incoming replies.
     */
    private var sn = ""
    /**
     * Created lazily in startRecLiveTimer and cancelled in onDestroy.
     */
    private var timer: Timer? = null
    /**
     * Created with the activity, so runnables posted from the timer thread run on the thread that
     * built the activity.
     */
    private var handler: Handler = Handler()
    /**
     * Elapsed times in milliseconds. They are written by both the timer thread and MQTT callbacks.
     */
    private var recTime = 0L
    private var liveTime = 0L
    /**
     * Source of truth for both panels' styling and for which command a button tap proposes.
     */
    private var isLive = false
    private var isRec = false

    private var device: DeviceConfigBean? = null

    private var placementName = ""

    companion object {
        private const val TAG = "BoxRecLiveActivity"
    }

    /**
     * Sets the dialog text from the type and the requested state. The listeners are reassigned on
     * every call, so the OK button always acts on the latest type and open value. An unknown type
     * leaves the text unchanged and makes OK do nothing.
     */
    private fun showLiveRecSwitchDialog(type: String, open: Boolean) {
        if (liveRecSwitchDialog == null) {
            liveRecSwitchDialog = CommonDialog(R.layout.dialog_live_rec_switch, this)
            liveRecDes = liveRecSwitchDialog?.findViewById(R.id.live_rec_switch_des) as TextView?
            liveRecOkBt = liveRecSwitchDialog?.findViewById(R.id.live_rec_switch_ok)
            liveRecCancelBt = liveRecSwitchDialog?.findViewById(R.id.live_rec_switch_cancel)
        }

        when (type) {
            "rec" -> {
                liveRecDes?.setText(if (open) getString(R.string.open_rec) else getString(R.string.close_rec))
            }

            "live" -> {
                liveRecDes?.setText(if (open) getString(R.string.open_live) else getString(R.string.close_live))
            }
        }

        liveRecCancelBt?.setOnClickListener {
            liveRecSwitchDialog?.dismiss()
        }

        // For rec the command is sent before the dialog closes; for live the dialog closes first.
        // Either way, the state shown only changes when a later report or reply updates the flags.
        liveRecOkBt?.setOnClickListener {
            when (type) {
                "rec" -> {
                    startAction(open, "rec")
                    liveRecSwitchDialog?.dismiss()
                }

                "live" -> {
                    liveRecSwitchDialog?.dismiss()
                    startAction(open, "live")
                }
            }
        }
        liveRecSwitchDialog?.show()
    }

    /**
     * Sends the confirmed switch to the box as a rec or live command.
     */
    private fun startAction(open: Boolean, type: String) {
        // Any type other than "rec" or "live" sends nothing.
        when (type) {
            "rec" -> {
                sendRecCommand(open)
            }

            "live" -> {
                sendLiveEnable(open)
            }
        }
    }

}
