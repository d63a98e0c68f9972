/*
 * Sets up a box device in three stages. First it reads the device config from the launching intent
 * and sends Wi-Fi credentials to the box over BLE. Once the box reports an IP address, it logs in
 * over HTTP. It then runs a chain of view-model calls in which each LiveData observer starts the
 * next call, ending in toDetail, which saves the config and opens the detail screen. `mode` picks
 * one of three screen states that refreshUI draws, and initAnimator must run after refreshUI
 * because it reads the visibilities refreshUI sets. A one-second timer counts `count` down from
 * 120 and closes the screen at zero unless toDetail cancels it first.
 */
package com.zenlavo.nbox.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Observer
import com.umeng.analytics.MobclickAgent
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.ble.BleBoxConfig
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.binding.DeviceConnectBinding
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.NBoxInfoBean
import com.zenlavo.nbox.entity.NBoxNormalBean
import com.zenlavo.nbox.entity.SearchProjectNameBean
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.net.request.LoginTask2
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.BoxUtil
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.DateFormatUtils
import com.zenlavo.nbox.util.MD5
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.DeviceConnectViewModel
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

class DeviceConnectActivity : BaseActivity<DeviceConnectBinding, DeviceConnectViewModel>(),
    View.OnClickListener {

    /**
     * Countdown created by initTimer. It is cancelled by toDetail, by onDestroy and by its own
     * tick at zero. initTimer only creates one while this is null.
     */
    private var timer: Timer? = null

    /**
     * Config parcel taken from the intent and filled in along the way (wifiIp, cookie, placement
     * and project fields, userId, id) before toDetail stores it. The many ?.toString() calls turn
     * a null config or field into the text "null" instead of failing, while the !! unwraps require
     * the field to be set.
     */
    private var deviceConfig: DeviceConfigBean? = null

    /**
     * Data of the last placement-relation response. The addServer observer reads app_id,
     * app_secret, url and uuid from it.
     */
    private var boxInfo: NBoxInfoBean? = null

    /**
     * Created in configWifi. Every exit path calls onDestroy on it, and all but onDestroy also set
     * it back to null.
     */
    private var bleInteractive: BleBoxConfig? = null

    private var connectNetTimeOutDialog: Dialog? = null

    /**
     * Kept in fields so onDestroyAnimator can cancel them.
     */
    private var animationOut: Animation? = null
    private var animationMid: Animation? = null
    private var animatorSuccess: Animation? = null
    private var isConnectNetDialog: Dialog? = null

    /**
     * The three values `mode` can take, each matched by a branch in refreshUI.
     */
    private val connectingMode = 0
    private val connectSuccessMode = 1
    private val connectFailMode = 2

    /**
     * Starts as connecting, becomes success in toDetail, and becomes fail when Wi-Fi configuration
     * reports -1, -14 or -12.
     */
    private var mode = connectingMode

    /**
     * Seconds left before the screen closes itself. It is decremented on the timer thread and
     * shown and tested on the main thread.
     */
    private var count = 120

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so timer
     * ticks posted here run on the UI thread.
     */
    private var handler = Handler()

    /**
     * Empty unless the intent's boolean extra keyed Constant.DEMO_MODE is true, in which case it
     * equals Constant.DEMO_MODE. The login password, the post-login path and the relation result
     * all branch on it.
     */
    private var connectMode = ""

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_connect
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * getLocalData already starts BLE configuration before the first refreshUI. refreshUI has to
     * come before initAnimator, which decides what to animate from the visibilities refreshUI
     * sets.
     */
    override fun initData() {
        super.initData()
        getLocalData()
        refreshUI()
        initAnimator()
        initTimer()
    }

    /**
     * Besides the buttons, this registers the observers that form the device setup chain. Each
     * observer issues the next request, so a step that stops without a call ends the chain, and
     * the countdown then closes the screen.
     */
    override fun initListener() {
        binding.successBackListBt.setOnClickListener(this)
        binding.joinDeviceBt.setOnClickListener(this)
        binding.connectingCancelBt.setOnClickListener(this)
        // This button sits in the layout shown only in fail mode. It releases BLE and closes the
        // screen.
        binding.deviceStartBackBt.setOnClickListener {
            bleInteractive?.onDestroy()
            bleInteractive = null
            finishAfterTransition()
        }
        // Demo path only. A successful project lookup copies placement and project fields into the
        // config and then relates the box to that placement. Any other code is ignored.
        viewModel.searchProjectNameLiveData.observe(this, object : Observer<BaseResponse<SearchProjectNameBean>> {
            override fun onChanged(t: BaseResponse<SearchProjectNameBean>?) {
                if (t != null) {
                    if (t.code == Constant.SUCCESS_CODE) {
                        deviceConfig?.placementName = t.data.placement_name
                        deviceConfig?.placementId = t.data.placement_id
                        deviceConfig?.projectId = t.data.shoot_id
                        deviceConfig?.projectName = t.data.shoot_name
                        againConnect()
                    }
                }
            }
        })

        // Result 0 goes on to set the device password from devicePwd, and -1 shows a network
        // error. Any other result stops the chain without a message.
        viewModel.firstOverLiveData.observe(this, object : Observer<NBoxNormalBean> {
            override fun onChanged(t: NBoxNormalBean?) {
                if (t != null) {
                    if (t.result == 0) {
                        viewModel.setPassword(
                            deviceConfig?.wifiIp.toString(),
                            deviceConfig?.cookie.toString(),
                            deviceConfig?.devicePwd.toString()
                        )
                    } else if (t.result == -1) {
                        AndroidUtils.showToast(this@DeviceConnectActivity, getString(R.string.net_error))
                    }
                }
            }
        })
        // Only result 0 continues to enabling the stream.
        viewModel.passwordLiveData.observe(this, object : Observer<NBoxNormalBean> {
            override fun onChanged(t: NBoxNormalBean?) {
                if (t != null) {
                    if (t.result == 0) {
                        viewModel.setEnableStream(
                            deviceConfig?.wifiIp.toString(),
                            deviceConfig?.cookie.toString()
                        )
                    }
                }
            }
        })

        // Runs whatever the result was. Width and height come from the live clarity, and the bit
        // rate from liveClarity together with liveBit. deviceConfig, liveClarity and liveBit must
        // be set, since they are unwrapped with !!.
        viewModel.enableStreamLiveData.observe(this, object : Observer<NBoxNormalBean> {
            override fun onChanged(t: NBoxNormalBean?) {
                val width = BoxUtil.getClarityX(BoxUtil.getLiveClarity(deviceConfig?.liveClarity!!))
                val height = BoxUtil.getClarityY(BoxUtil.getLiveClarity(deviceConfig?.liveClarity!!))
                val bitRate = BoxUtil.getLiveBitRateNum(deviceConfig?.liveClarity!!, deviceConfig?.liveBit!!)
                viewModel.setVideo(
                    deviceConfig?.wifiIp.toString(),
                    deviceConfig?.cookie.toString(),
                    1,
                    0,
                    width,
                    height,
                    333333,
                    bitRate,
                    1,
                    0,
                    0,
                    1,
                    60,
                    1,
                    "live"
                )
            }
        })
        // Reached after the setVideo call tagged "live". It sets the stream before the recording
        // video settings follow.
        viewModel.videoLiveLiveData.observe(this, object : Observer<NBoxNormalBean> {
            override fun onChanged(t: NBoxNormalBean?) {
                viewModel.setStream(deviceConfig?.wifiIp.toString(), deviceConfig?.cookie.toString(), 0, 1, 1)
            }
        })
        // Recording settings use recClarity with getClarity rather than getLiveClarity, and
        // getVideoBitRateNum with recBitRate. All three fields must be non-null.
        viewModel.streamLiveData.observe(this, object : Observer<NBoxNormalBean> {
            override fun onChanged(t: NBoxNormalBean?) {
                val width = BoxUtil.getClarityX(BoxUtil.getClarity(deviceConfig?.recClarity!!))
                val height = BoxUtil.getClarityY(BoxUtil.getClarity(deviceConfig?.recClarity!!))
                val bitRate = BoxUtil.getVideoBitRateNum(deviceConfig?.recClarity!!, deviceConfig?.recBitRate!!)
                viewModel.setVideo(
                    deviceConfig?.wifiIp.toString(),
                    deviceConfig?.cookie.toString(),
                    0,
                    0,
                    width,
                    height,
                    0,
                    bitRate,
                    1,
                    0,
                    0,
                    2,
                    60,
                    0,
                    "video"
                )
            }
        })
        // Same relation request as againConnect. The user id comes from the "userInfo"
        // preferences.
        viewModel.videoVideoLiveData.observe(this, object : Observer<NBoxNormalBean> {
            override fun onChanged(t: NBoxNormalBean?) {
                val projectId = deviceConfig?.projectId.toString()
                val placementId = deviceConfig?.placementId.toString()
                val userId = SharedPrefs(this@DeviceConnectActivity, "userInfo").uId.toString()
                viewModel.relativeNBoxPlacement(projectId, placementId, userId, deviceConfig?.snCode.toString())
            }
        })
        // boxInfo is replaced before the null and code checks, so a failed response also
        // overwrites it.
        viewModel.relationNBoxLiveData.observe(this, object : Observer<BaseResponse<NBoxInfoBean>> {
            override fun onChanged(t: BaseResponse<NBoxInfoBean>?) {
                boxInfo = t?.data

                if (t != null) {
                    if (t.code == Constant.SUCCESS_CODE) {
                        if (connectMode == Constant.DEMO_MODE) {
                            toDetail()
                        } else {
                            // A null push_url does nothing further, so the chain stops here.
                            val pushUrl = boxInfo?.push_url
                            if (pushUrl != null) {
                                val split = pushUrl.split("/")
                                if (split.size > 4) {
                                    viewModel.addServer(
                                        deviceConfig?.wifiIp.toString(),
                                        deviceConfig?.cookie.toString(),
                                        "Stream+Server",
                                        split[0] + "//" + split[2] + "/" + split[3],
                                        AndroidUtils.urlEncode(split[4]).toString()
                                    )
                                } else {
                                    AndroidUtils.showToast(this@DeviceConnectActivity, "pushUrl err")
                                }

                            }

                        }

                    } else {
                        AndroidUtils.showToast(this@DeviceConnectActivity, t.msg)
                    }
                }
            }
        })
        // The file server is added only when both app_id and app_secret are present. setRecControl
        // runs either way, so a missing id only costs the toast. recInterval must be non-null.
        viewModel.addServerLiveData.observe(this, object : Observer<NBoxNormalBean> {
            override fun onChanged(t: NBoxNormalBean?) {
                if (boxInfo?.app_id != null) {
                    if (boxInfo?.app_secret != null) {
                        viewModel.sendFileAddServer(
                            deviceConfig?.wifiIp.toString(),
                            deviceConfig?.cookie.toString(),
                            0,
                            boxInfo?.url.toString(),
                            boxInfo?.app_id.toString(),
                            boxInfo?.app_secret.toString(),
                            boxInfo?.uuid.toString(),
                            "",
                            2
                        )
                    } else {
                        AndroidUtils.showToast(this@DeviceConnectActivity, "appId,appSecret:null")
                    }

                } else {
                    AndroidUtils.showToast(this@DeviceConnectActivity, "appId,appSecret:null")
                }
                viewModel.setRecControl(
                    deviceConfig?.wifiIp.toString(),
                    deviceConfig?.cookie.toString(),
                    deviceConfig?.recInterval!!
                )
            }
        })
        // Enables the file server just added. Its result is not observed in this class.
        viewModel.sendFileAddServerLiveData.observe(this, object : Observer<NBoxNormalBean> {
            override fun onChanged(t: NBoxNormalBean?) {
                viewModel.sendFileEnableServer(
                    deviceConfig?.wifiIp.toString(),
                    deviceConfig?.cookie.toString()
                )
            }
        })
        // sdiCode -1 skips the SDI step and finishes right away. Any other value is sent to the
        // box first, and must not be null.
        viewModel.recControlLiveData.observe(this, object : Observer<NBoxNormalBean> {
            override fun onChanged(t: NBoxNormalBean?) {
                if (deviceConfig?.sdiCode == -1) {
                    toDetail()
                } else {
                    viewModel.setSidAnc(
                        deviceConfig?.wifiIp.toString(),
                        deviceConfig?.cookie.toString(),
                        deviceConfig?.sdiCode!!
                    )
                }
            }
        })
        viewModel.sidAncLiveData.observe(this, object : Observer<NBoxNormalBean> {
            override fun onChanged(t: NBoxNormalBean?) {
                toDetail()
            }
        })
    }

    /**
     * The id joins snCode and the user id, so snCode "A1" with uId 7 gives "A17". The timer is
     * cancelled so the countdown cannot close the screen after success. This activity stays open
     * behind the detail screen.
     */
    private fun toDetail() {
        deviceConfig?.userId = SharedPrefs("userInfo").uId
        deviceConfig?.id = deviceConfig?.snCode.toString() + SharedPrefs("userInfo").uId.toString()
        DeviceConfigDBManager.getInstance().addDevice(deviceConfig!!)
        timer?.cancel()
        mode = connectSuccessMode
        refreshUI()
        initAnimator()
        val intent = Intent(this@DeviceConnectActivity, DeviceDetailActivity::class.java)
        intent.putExtra(Constant.KEY_DEVICE_ID, deviceConfig?.id)
        startActivity(intent)
    }

    /**
     * Builds the BLE helper with a handler that receives its messages, then starts the Wi-Fi push.
     * Every outcome message except connected, retry, connect timeout and operation timeout ends
     * with abortOperation.
     */
    private fun configWifi(bleAddress: String, wifiName: String, wifiPwd: String) {
        MobclickAgent.onEvent(this, "2-1")
        // receives the BLE callbacks posted by BleInteractive
        bleInteractive = BleBoxConfig(object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // Reports a failed BLE connection and drops any messages the helper still has
                    // queued.
                    BleBoxConfig.MSG_CONNECT_RESULT -> {
                        AndroidUtils.showToast(this@DeviceConnectActivity, getString(R.string.ble_connect_fail))
                        bleInteractive?.cancelPendingMessages()
                    }
                    // Hands the credentials to the helper under the keys "wifi_pwd" and
                    // "wifi_name" once the link is up.
                    BleBoxConfig.MSG_CONNECTED -> {
                        AndroidUtils.showToast(this@DeviceConnectActivity, getString(R.string.ble_connect_success))
                        val data = Bundle()
                        data.putString("wifi_pwd", wifiPwd)
                        data.putString("wifi_name", wifiName)
                        bleInteractive?.onBleConnectSuccess(data)
                    }
                    // A connection timeout is retried through connectBle2 rather than reported as
                    // a failure.
                    BleBoxConfig.MSG_CONNECT_TIMEOUT -> {
                        AndroidUtils.showToast(this@DeviceConnectActivity, getString(R.string.again_try_ble_connect))
                        bleInteractive?.connectBle2()
                    }
                    BleBoxConfig.MSG_STATUS_RESULT, BleBoxConfig.MSG_STATUS_ERROR -> {
                        bleInteractive?.abortOperation()
                    }
                    // arg1 0 goes on to request AP info at index 0. Any other value aborts.
                    BleBoxConfig.MSG_AP_RESULT -> {
                        if (msg.arg1 == 0) {
                            bleInteractive?.obtainApInfo(0)
                        } else {
                            bleInteractive?.abortOperation()
                        }
                    }
                    BleBoxConfig.MSG_SSID_RESULT -> {
                        if (msg.arg1 == 0) {
                            when (bleInteractive?.getWifiIndex()) {
                                1 -> {
                                }
                                2 -> {
                                }
                                3 -> {
                                }
                            }
                            val time: String =
                                DateFormatUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS")
                        }
                        // Runs whatever arg1 was, so an SSID result always ends the operation.
                        bleInteractive?.abortOperation()
                    }
                    // obj must hold the characteristic UUID to read again.
                    BleBoxConfig.MSG_READ_RETRY -> {
                        val value = msg.obj as UUID
                        if (value != null) {
                            bleInteractive?.readCharacteristic2(value)
                        }
                    }
                    BleBoxConfig.MSG_OPEN_AP_RESULT -> {
                        if (msg.arg1 != 0) {
                            val code = msg.arg1
                        }
                        bleInteractive?.abortOperation()
                    }
                    // arg1 0 with a non-null obj carries the box's IP string, which is stored as
                    // wifiIp before the login. A 0 with null obj, or an unlisted code, changes
                    // nothing but still aborts.
                    BleBoxConfig.MSG_WIFI_CONFIG_RESULT -> {
                        when {
                            msg.arg1 == 0 -> {
                                if (msg.obj != null) {
                                    MobclickAgent.onEvent(
                                        this@DeviceConnectActivity,
                                        "2-2"
                                    )
                                    val ip = msg.obj as String
                                    AndroidUtils.showToast(
                                        this@DeviceConnectActivity,
                                        getString(R.string.wifi_config_success) + ":" + ip
                                    )
                                    deviceConfig?.wifiIp = ip
                                    loginNBox()
                                }
                            }
                            msg.arg1 == -1 -> {
                                MobclickAgent.onEvent(
                                    this@DeviceConnectActivity,
                                    "2-5"
                                )
                                // refreshUI writes the generic failure label, so the specific text
                                // has to be set after it. The countdown keeps running in fail
                                // mode.
                                mode = connectFailMode
                                refreshUI()
                                binding.deviceStateTagTx.text = getString(R.string.wifi_pwd_err)
                            }
                            msg.arg1 == -14 -> {
                                MobclickAgent.onEvent(
                                    this@DeviceConnectActivity,
                                    "2-4"
                                )
                                mode = connectFailMode
                                refreshUI()
                                binding.deviceStateTagTx.text = getString(R.string.not_found_net)
                            }
                            msg.arg1 == -12 -> {
                                mode = connectFailMode
                                refreshUI()
                                binding.deviceStateTagTx.text = "Wi-Fi连接超时"
                            }
                        }
                        bleInteractive?.abortOperation()
                    }
                    // An operation timeout falls back to a read instead of aborting.
                    BleBoxConfig.MSG_OPERATION_TIMEOUT -> {
                        bleInteractive?.requestFallbackRead()
                    }
                }


            }
        }, bleAddress)
        bleInteractive?.configWifi2(wifiName, wifiPwd, 12000)
    }


    /**
     * Logs into the box over HTTP. An empty or null result shows a failure and stops the chain.
     * Otherwise the result becomes the cookie that every later device call sends.
     */
    private fun loginNBox() {
        val loginTask: LoginTask2 = LoginTask2()
        loginTask.setListener(object : LoginTask2.LoginListener {
            override fun onResult(result: String?) {
                if (result == "" || result == null) {
                    AndroidUtils.showToast(this@DeviceConnectActivity, getString(R.string.device_login_fail))
                } else {
                    deviceConfig?.cookie = result
                    AndroidUtils.showToast(this@DeviceConnectActivity, getString(R.string.device_login_success))
                    val isDemo = connectMode == Constant.DEMO_MODE
                    // Demo skips all stream setup. It marks the demo net state, looks up the
                    // project by snCode, and continues through againConnect.
                    if (isDemo) {
                        deviceConfig?.netState = Constant.DEMO_NET_STATE
                        viewModel?.searchProjectName(deviceConfig?.snCode.toString())
                    } else {
                        viewModel.setFirstOver(
                            deviceConfig?.wifiIp.toString(),
                            deviceConfig?.cookie.toString(),
                            "Ultra+Stream+" + deviceConfig?.snCode.toString(),
                            1,
                            deviceConfig?.devicePwd.toString()
                        )
                    }

                }

            }

            override fun onStart() {
            }
        })

        // Normally the default device password is used, and demo mode uses the stored devicePwd.
        // The chosen password is MD5-hashed into the login query for id Admin.
        var pwd = Constant.DEFAULT_DEVICE_PWD
        if (connectMode == Constant.DEMO_MODE) {
            pwd = deviceConfig?.devicePwd.toString()
        }
        val url = "http://" + deviceConfig?.wifiIp.toString() + "/usapi?method=login&id=Admin&pass=" + MD5.getMD5Code(
            pwd.toString()
        )
        loginTask.execute(url)
    }

    /**
     * Demo-path counterpart of the videoVideoLiveData observer. It issues the same relation
     * request with the project and placement filled in by the lookup.
     */
    private fun againConnect() {
        val projectId = deviceConfig?.projectId.toString()
        val placementId = deviceConfig?.placementId.toString()
        val userId = SharedPrefs(this, "userInfo").uId.toString()
        viewModel.relativeNBoxPlacement(projectId, placementId, userId, deviceConfig?.snCode.toString())
    }

    /**
     * Starts the BLE push with the stored device address, network name and password.
     */
    private fun toConfigWifi() {
        configWifi(deviceConfig?.deviceAddress.toString(), deviceConfig?.netName.toString(), deviceConfig?.netPwd.toString())
    }

    /**
     * Each mode sets the label color and text and shows exactly one of the loading, success and
     * fail views. The cancel button appears only while connecting, and the start layout with its
     * back button only on failure. Any other mode value leaves the screen unchanged.
     */
    fun refreshUI() {
        when (mode) {
            connectingMode -> {
                binding.deviceStateTagTx.setTextColor(Color.WHITE)
                binding.deviceStateTagTx.text = getString(R.string.config_net_ing)
                binding.successBtLayout.visibility = View.GONE
                binding.failView.visibility = View.GONE
                binding.deviceLoadingView.visibility = View.VISIBLE
                binding.deviceSuccessView.visibility = View.GONE
                binding.connectingCancelBt.visibility = View.VISIBLE
                binding.deviceStartLayout.visibility = View.GONE
            }
            connectSuccessMode -> {
                binding.deviceStateTagTx.setTextColor(Color.WHITE)
                binding.deviceStateTagTx.text = getString(R.string.device_config_success)
                binding.successBtLayout.visibility = View.VISIBLE
                binding.failView.visibility = View.GONE
                binding.deviceLoadingView.visibility = View.GONE
                binding.deviceSuccessView.visibility = View.VISIBLE
                binding.connectingCancelBt.visibility = View.GONE
                binding.deviceStartLayout.visibility = View.GONE
            }
            connectFailMode -> {
                binding.deviceStateTagTx.setTextColor(Color.RED)
                binding.deviceStateTagTx.text = getString(R.string.wifi_config_fail)
                binding.successBtLayout.visibility = View.GONE
                binding.failView.visibility = View.VISIBLE
                binding.deviceLoadingView.visibility = View.GONE
                binding.deviceSuccessView.visibility = View.GONE
                binding.connectingCancelBt.visibility = View.GONE
                binding.deviceStartLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Clearing the handler queue drops tick posts already queued, so none runs after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
        handler.removeCallbacksAndMessages(null)
        this.bleInteractive?.onDestroy()
        onDestroyAnimator()
    }

    /**
     * Going back to the list opens MainActivity without finishing this screen. Cancel releases BLE
     * and closes the screen.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.device_connect_Device_success_back_list_bt) {
            openActivity(MainActivity::class.java)
        } else if (id == R.id.device_connect_device_success_join_device_bt) {
            // the join button has no action here
        } else if (id == R.id.device_connect_device_connecting_cancel_bt) {
            bleInteractive?.onDestroy()
            bleInteractive = null
            finishAfterTransition()
        }
    }

    /**
     * The loading images rotate while the loading view is visible and are cleared when it is gone,
     * and the success image follows the same rule. An INVISIBLE view matches neither branch and is
     * left as it was. The success image reuses the loading_view_out animation.
     */
    private fun initAnimator() {
        if (binding.deviceLoadingView.visibility == View.VISIBLE) {
            animationOut = AnimationUtils.loadAnimation(this, R.anim.loading_view_out)
            val lin = LinearInterpolator()
            animationOut?.interpolator = lin

            binding.loadingViewOutImg.startAnimation(animationOut)

            animationMid = AnimationUtils.loadAnimation(this, R.anim.loading_view_mid)
            animationMid?.interpolator = LinearInterpolator()

            binding.loadingViewMidImg.startAnimation(animationMid)
        } else if (binding.deviceLoadingView.visibility == View.GONE) {
            binding.loadingViewOutImg.clearAnimation()
            binding.loadingViewMidImg.clearAnimation()
        }
        if (binding.deviceSuccessView.visibility == View.VISIBLE) {
            animatorSuccess = AnimationUtils.loadAnimation(this, R.anim.loading_view_out)
            val lin2 = LinearInterpolator()
            animatorSuccess?.interpolator = lin2

            binding.cardConnectSuccessImg.startAnimation(animatorSuccess)
        } else if (binding.deviceSuccessView.visibility == View.GONE) {

            binding.cardConnectSuccessImg.clearAnimation()
        }

    }

    /**
     * Cancels the stored animations and the dialog and clears their fields.
     */
    private fun onDestroyAnimator() {
        animationOut?.cancel()
        animationOut = null

        animationMid?.cancel()
        animationMid = null

        animatorSuccess?.cancel()
        animatorSuccess = null

        isConnectNetDialog?.cancel()
        isConnectNetDialog = null
    }

    /**
     * When the intent has no config, no BLE work starts and only the countdown ends the screen.
     */
    private fun getLocalData() {
        deviceConfig = intent.getParcelableExtra<DeviceConfigBean>(Constant.KEY_DEVICE_CONFIG)
        if (intent.getBooleanExtra(Constant.DEMO_MODE, false)) {
            connectMode = Constant.DEMO_MODE
        }
        if (deviceConfig != null) {
            binding.deviceNameTx.text = deviceConfig?.deviceName
            toConfigWifi()
        }
    }

    /**
     * The first tick fires immediately (delay 0, period 1000 ms), so the label shows 119s at once.
     * count reaches 0 after about 119 seconds, and then the timer stops, the animations are
     * cleared, BLE is released and the screen closes.
     */
    private fun initTimer() {
        if (timer == null) {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    count -= 1
                    // The posted block reads count when it runs, not when it was posted. All view
                    // work stays on the main thread.
                    handler.post {
                        binding.loadingViewTimerTx.text = "${count}s"
                        if (count == 0) {
                            timer?.cancel()
                            timer = null
                            binding.loadingViewOutImg.clearAnimation()
                            binding.loadingViewMidImg.clearAnimation()
                            bleInteractive?.onDestroy()
                            bleInteractive = null
                            finishAfterTransition()
                        }
                    }

                }
            }, 0, 1000)
        }
    }
}
