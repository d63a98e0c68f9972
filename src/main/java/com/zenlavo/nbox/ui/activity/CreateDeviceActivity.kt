/*
 * Collects the settings for a new box device and hands them on to DeviceConnectActivity in a
 * DeviceConfigBean. The bean arrives in the intent; its serial code decides whether the SDI camera
 * brand row is shown. Bottom-sheet dialogs fill activity fields: SDI brand, video and live
 * clarity/bit rate, recording interval, and project and placement. The project and placement
 * picker is driven by ProjectViewModel LiveData and EventBus events. The next-step button checks
 * those fields, writes them into the bean and starts the connect screen.
 */
package com.zenlavo.nbox.ui.activity

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.AutoTimeAdapter
import com.zenlavo.nbox.adapter.ChoosePlacementAdapter
import com.zenlavo.nbox.adapter.SdiChooseAdapter
import com.zenlavo.nbox.ble.BleOperation
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.CreateDeviceBinding
import com.zenlavo.nbox.entity.AutoTimerBean
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.PlacementBean
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.event.CreatePlacementEvent
import com.zenlavo.nbox.event.CreateProjectEvent
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.BoxUtil
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.DialogUtil
import com.zenlavo.nbox.util.NetWorkUtil
import com.zenlavo.nbox.viewmodel.ProjectViewModel
import com.zenlavo.nbox.wifi.WifiManager2
import com.wynsbin.vciv.VerificationCodeInputView
import com.zyyoona7.wheel.WheelView
import org.greenrobot.eventbus.Subscribe

/**
 * Listens for its own button clicks, item taps in the SDI brand list, and the code input view; the
 * other lists get their own anonymous listeners.
 */
class CreateDeviceActivity :
    BaseActivity<CreateDeviceBinding, ProjectViewModel>(),
    View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener,
    VerificationCodeInputView.OnInputListener {

    var mSdiBotDialog: CommonDialog? = null
    var mSidRecycler: RecyclerView? = null
    var mSdiAdapter: SdiChooseAdapter? = null
    private var mVideoSettingDialog: CommonDialog? = null
    private var mLiveSettingDialog: CommonDialog? = null
    /**
     * SDI brand code: -1 means the device is not SDI, 0 means SDI with no brand chosen yet, and 1
     * to 3 are the positions in mSdiChooseList plus one.
     */
    private var mSdiAnc = -1
    /**
     * Wheel positions, not values: the clarity and bit-rate indexes are passed to BoxUtil to build
     * the labels and are copied into the config as they are.
     */
    private var mCurClarity = 0
    private var mCurBitRate = 0
    private var mCurLiveClarity = 0
    private var mCurLiveBitRate = 0
    var mSdiChooseList = ArrayList<String>()
    private var mDeviceConfig: DeviceConfigBean? = null
    private var mAutoDialog: CommonDialog? = null
    private var mAutoTimeAdapter: AutoTimeAdapter? = null
    private val mAutoTimerList = ArrayList<AutoTimerBean>()
    /**
     * Filled by onComplete from the code input view.
     */
    private var mCurDevicePwd: String = ""
    private var mHandle: Handler = Handler()
    /**
     * Project and placement bound by the placement dialog; createNBoxDevice refuses to go on while
     * either number is empty.
     */
    private var mBindProjectNumber = ""
    private var mBindProjectName = ""
    private var mBindPlacementNumber = ""
    private var mBindPlacementName = ""
    /**
     * Only used to set the first interval label, as in "30 min".
     */
    private var mCurInterval = 30

    var mChoosePlacementDialog: CommonDialog? = null
    /**
     * Shared with every placement dialog, so a new dialog starts with the placements loaded for
     * the last project tapped.
     */
    var mPlacementList = ArrayList<PlacementBean>()
    var mPlacementAdapter: ChoosePlacementAdapter<PlacementBean>? = null
    var mPlacementLayout: View? = null
    var mPlacementRecycler: RecyclerView? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_create_device
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        getLocalData()
    }

    /**
     * Runs again after the system Wi-Fi picker closes, so the network label shows the network
     * chosen there.
     */
    override fun onResume() {
        super.onResume()
        refreshWifiList()
    }

    /**
     * Releases the shared BleOperation instance when this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleOperation.getInstance().release()
    }

    /**
     * Fills the network label. With the hotspot on, it shows the Bluetooth adapter's name; on a
     * Wi-Fi connection, the SSID; otherwise the label is emptied and only a hint is shown. An
     * empty label makes createNBoxDevice stop.
     */
    private fun refreshWifiList() {
        val wifiName = WifiManager2().getConnectWifiSsid(this)
        if (AndroidUtils.isWifiApOpen(this)) {
            val myDevice: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            val name = myDevice.name
            binding.createDeviceNetNameTx.text = name
        } else {
            if (NetWorkUtil.getNetworkType(this) == ConnectivityManager.TYPE_WIFI) {
                binding.createDeviceNetNameTx.text = wifiName
            } else {
                binding.createDeviceNetNameTx.text = ""
                binding.createDeviceNetNameTx.hint = "去设置"
            }
        }
    }

    /**
     * Reads the config bean passed in by the caller and sets the initial view state and labels
     * from the default indexes.
     */
    private fun getLocalData() {
        mDeviceConfig = this.intent.getParcelableExtra(Constant.getDeviceConfigKey())
        // The first character of the serial code marks the device type; with a null bean or null
        // snCode, deviceType is null and the non-SDI branch runs.
        val deviceType = mDeviceConfig?.snCode?.substring(0, 1)
        if (deviceType == Constant.getSdiSnPrefix()) {
            binding.createDeviceTitleTx.visibility = View.VISIBLE
            binding.createDeviceSdiLayout.visibility = View.VISIBLE
            binding.createDeviceShootDesTx.visibility = View.VISIBLE
            // 0 makes createNBoxDevice ask for a brand until one is picked.
            mSdiAnc = 0
        } else {
            binding.createDeviceTitleTx.visibility = View.GONE
            binding.createDeviceSdiLayout.visibility = View.GONE
            binding.createDeviceShootDesTx.visibility = View.GONE
            mSdiAnc = -1
        }
        // The label is clarity and bit rate joined by a middle dot. The bit rate depends on the
        // clarity because BoxUtil.getVideoBitRate takes both indexes.
        binding.createDeviceSettingClearDataTx.text =
            BoxUtil.getClarity(mCurClarity) + "·" + BoxUtil.getVideoBitRate(
                mCurClarity,
                mCurBitRate
            )
        binding.createDeviceLiveClearDataTx.text =
            BoxUtil.getLiveClarity(mCurLiveClarity) + "·" + BoxUtil.getLiveBitRate(
                mCurLiveBitRate
            )
        binding.createDeviceSettingAutoAreaTx.text = "$mCurInterval min"
    }

    override fun initListener() {
        binding.createDeviceSdiType.setOnClickListener(this)
        binding.createDeviceBack.setOnClickListener(this)
        binding.createDeviceSettingClearDataTx.setOnClickListener(this)
        binding.createDeviceLiveClearDataTx.setOnClickListener(this)
        binding.createDeviceNextStep.setOnClickListener(this)
        binding.createDeviceBindProjectTx.setOnClickListener(this)
        binding.createDeviceNetNameLayout.setOnClickListener(this)
        binding.createDeviceSettingAutoAreaTx.setOnClickListener(this)

        // Opens a new placement dialog only for a success code with a non-null owner list; the
        // loading dialog is hidden in every case, including a null response.
        viewModel.mGetProjectListLiveData.observe(this) { response ->
            val list = response?.data?.owner
            if (response?.code == Constant.getSuccessCode() && list != null) {
                showChoosePlacementDialog(list, mBindPlacementNumber)
            }
            hideLoadingDialog()
        }

        // Fires for both a project tap and a CreatePlacementEvent. It replaces the shared
        // placement list in place, so the adapter keeps the same list object, then slides the
        // placement panel open.
        viewModel.mGetPlacementListLiveData.observe(this) { response ->
            if (response != null && response.code == Constant.getSuccessCode()) {
                val myRotateAnimHide =
                    AnimationUtils.loadAnimation(this@CreateDeviceActivity, R.anim.search_view_open)
                mPlacementList.clear()
                mPlacementList.addAll(response.data.list)
                mPlacementAdapter?.notifyDataSetChanged()
                mPlacementLayout?.startAnimation(myRotateAnimHide)
                mPlacementRecycler?.startAnimation(myRotateAnimHide)
                mPlacementLayout?.visibility = View.VISIBLE
                mPlacementRecycler?.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.create_device_sdi_type -> {
                showSdiDialog()
            }
            R.id.create_device_back -> {
                finishAfterTransition()
            }
            R.id.create_device_setting_clear_data_tx -> {
                showVideoSettingDialog(mCurClarity, mCurBitRate)
            }
            R.id.create_device_live_clear_data_tx -> {
                showLiveSettingDialog(mCurLiveClarity, mCurLiveBitRate)
            }
            R.id.create_device_next_step -> {
                createNBoxDevice()
            }
            R.id.create_device_bind_project_tx -> {
                // The loading dialog shown here is hidden by the project list observer.
                showLoadingDialog(0)
                viewModel.getProjectList()
            }
            R.id.create_device_net_name_layout -> {
                // Opens the system Wi-Fi picker; onResume then refreshes the label when the user
                // comes back.
                val intent = Intent()
                intent.action = "android.net.wifi.PICK_WIFI_NETWORK"
                startActivity(intent)
            }
            R.id.create_device_setting_auto_area_tx -> {
                showInterval()
            }
        }
    }

    /**
     * The checks run in this order: Wi-Fi name, project, placement, SDI brand. The first one that
     * fails shows a toast and returns, and nothing is written to the bean.
     */
    private fun createNBoxDevice() {
        val netName = binding.createDeviceNetNameTx.text.toString()
        val netPwd = binding.createDeviceNetPwdEt.text.toString()

        if (netName == "") {
            AndroidUtils.showToast(this, "请设置手机 Wi-Fi")
            return
        }
        if (mBindProjectNumber == "") {
            AndroidUtils.showToast(this, "请选择拍摄项目&机位")
            return
        }
        if (mBindPlacementNumber == "") {
            AndroidUtils.showToast(this, "请选择拍摄项目&机位")
            return
        }

        // Only 0 blocks; -1 (not SDI) goes through.
        if (mSdiAnc == 0) {
            AndroidUtils.showToast(this, "请选择摄像机品牌")
            return
        }

        // With a null bean these writes are skipped and the extra carries null. recInterval is not
        // set here; only the interval dialog writes it.
        mDeviceConfig?.deviceName = mBindPlacementName
        mDeviceConfig?.projectName = mBindProjectName
        mDeviceConfig?.projectId = mBindProjectNumber
        mDeviceConfig?.netName = netName
        mDeviceConfig?.netPwd = netPwd
        mDeviceConfig?.recClarity = mCurClarity
        mDeviceConfig?.recBitRate = mCurBitRate
        mDeviceConfig?.liveClarity = mCurLiveClarity
        mDeviceConfig?.liveBit = mCurLiveBitRate
        mDeviceConfig?.sdiCode = mSdiAnc
        mDeviceConfig?.placementName = mBindPlacementName
        mDeviceConfig?.placementId = mBindPlacementNumber
        val intent = Intent(this, DeviceConnectActivity::class.java)
        intent.putExtra(Constant.getDeviceConfigKey(), mDeviceConfig)
        startActivity(intent)
    }

    /**
     * Bottom sheet for choosing the camera brand. Item taps go to this activity's onItemClick.
     */
    private fun showSdiDialog() {
        // Tells the adapter the current code before the refresh below, so the chosen row is marked
        // each time the sheet opens.
        SdiChooseAdapter.setSdiCode(mSdiAnc)
        // Built once; the three brand names are added only here, so reopening does not add
        // duplicates.
        if (mSdiBotDialog == null) {
            mSdiChooseList.add("RED")
            mSdiChooseList.add("Sony")
            mSdiChooseList.add("ARRI")
            mSdiBotDialog = CommonDialog(R.layout.pop_set_sdi_anc_view, this, Gravity.BOTTOM, null)
            mSidRecycler = mSdiBotDialog?.findView(R.id.pop_sdi_list_recycler) as RecyclerView?
            mSdiAdapter = SdiChooseAdapter(R.layout.adapter_sdi_choose, mSdiChooseList)
            mSidRecycler?.adapter = mSdiAdapter
            mSdiAdapter?.setOnItemClickListener(this)
            mSidRecycler?.layoutManager = LinearLayoutManager(this)

            mSdiBotDialog?.findView(R.id.pop_sdi_list_cancel)
                ?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        mSdiBotDialog?.dismiss()
                    }
                })
        }
        mSdiAdapter?.notifyDataSetChanged()
        mSdiBotDialog?.show()
    }

    /**
     * Bottom sheet for the recording interval, in minutes. It reuses the Wi-Fi list layout with a
     * new title, and its refresh button is hidden.
     */
    private fun showInterval() {
        var recyclerView: RecyclerView? = null
        if (mAutoDialog == null) {
            mAutoDialog = CommonDialog(R.layout.pop_wifi_list_layout, this, Gravity.BOTTOM, null)
            // 30 starts selected, matching the mCurInterval default shown in the label.
            mAutoTimerList.add(AutoTimerBean(5, false))
            mAutoTimerList.add(AutoTimerBean(10, false))
            mAutoTimerList.add(AutoTimerBean(30, true))
            mAutoTimerList.add(AutoTimerBean(60, false))
            mAutoTimerList.add(AutoTimerBean(90, false))
            mAutoTimerList.add(AutoTimerBean(120, false))
            (mAutoDialog?.findView(R.id.wifi_title_tx) as TextView?)
                ?.setText(getString(R.string.interval_title))
            (mAutoDialog?.findView(R.id.wifi_tag_img) as ImageView?)
                ?.setImageResource(R.mipmap.wifi_name_icon)
            mAutoDialog?.findView(R.id.pop_wifi_list_refresh)?.visibility = View.GONE
            // Set only while the dialog is built; on later calls recyclerView stays null, so the
            // adapter set the first time stays in place.
            recyclerView = mAutoDialog?.findView(R.id.pop_wifi_list_recycler) as RecyclerView?
            recyclerView?.layoutManager = LinearLayoutManager(this)
        }
        if (mAutoTimeAdapter == null) {
            mAutoTimeAdapter = AutoTimeAdapter(R.layout.adapter_auto_time, mAutoTimerList)
            mAutoTimeAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    // Tapping the row already selected does nothing and leaves the sheet open.
                    // Example: tapping 60 clears every flag, marks index 3, sets recInterval to
                    // 60, shows "60min" and closes the sheet.
                    if (!mAutoTimerList[position].isSelect) {
                        for (i in 0 until mAutoTimerList.size) {
                            mAutoTimerList[i].isSelect = false
                        }
                        mAutoTimerList[position].isSelect = true
                        mDeviceConfig?.recInterval = mAutoTimerList[position].time
                        binding.createDeviceSettingAutoAreaTx.text = mAutoTimerList[position].time.toString()+"min"
                        mAutoTimeAdapter?.notifyDataSetChanged()
                        mAutoDialog?.dismiss()
                    }
                }
            })
        }
        recyclerView?.adapter = mAutoTimeAdapter
        mAutoDialog?.show()
    }

    /**
     * Maps a brand row to a code one higher than its position: 0 is RED and gives 1, 1 is Sony and
     * gives 2, 2 is ARRI and gives 3. Any other position changes nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (position) {
            0 -> {
                mSdiAnc = 1
                binding.createDeviceSdiType.text = mSdiChooseList[0]
                mSdiBotDialog?.dismiss()
            }
            1 -> {
                mSdiAnc = 2
                binding.createDeviceSdiType.text = mSdiChooseList[1]
                mSdiBotDialog?.dismiss()
            }
            2 -> {
                mSdiAnc = 3
                binding.createDeviceSdiType.text = mSdiChooseList[2]
                mSdiBotDialog?.dismiss()
            }
        }
    }

    /**
     * Confirm asks for a device to be created anyway; cancel and dismiss do nothing.
     */
    private fun showWifiPwdCheckDialog() {
        val dialog: Dialog? = DialogUtil.createDialog(
            this,
            R.mipmap.ble_fail,
            getString(R.string.wifi_pwd_not_write_title),
            getString(R.string.wifi_pwd_not_write_des),
            2,
            "",
            getString(R.string.cancel),
            getString(R.string.continue_create),
            object : DialogUtil.DialogButtonCallback {
                override fun onConfirm() {
                    createNBoxDevice()
                }

                override fun onCancel() {

                }

                override fun onDismiss() {

                }
            })
        dialog?.show()
    }

    override fun onInput() {

    }

    /**
     * code.toString() turns a null code into the text "null".
     */
    override fun onComplete(code: String?) {
        mCurDevicePwd = code.toString()
    }

    /**
     * Video clarity/bit-rate picker with two wheels. The bit-rate list depends on the clarity.
     * Changes are kept only when the start button is pressed; closing the sheet another way leaves
     * the fields as they were.
     */
    fun showVideoSettingDialog(curClarity: Int, curBitRate: Int) {
        var clarity = curClarity
        var bitRate = curBitRate
        // The dialog, its wheels and its listeners are built only on the first call; later calls
        // only show it again with the wheels where they were left.
        if (mVideoSettingDialog == null) {
            mVideoSettingDialog =
                CommonDialog(R.layout.dialog_clarity_bitrate_switch, this, Gravity.BOTTOM, null)
            val clarityList = mVideoSettingDialog?.findView(R.id.dialog_clarity_bitrate_wheel) as WheelView<String>?
            val bitRateList = mVideoSettingDialog?.findView(R.id.dialog_clarity_bitrate_join_wheel) as WheelView<String>?
            val start = mVideoSettingDialog?.findView(R.id.dialog_clarity_bitrate_start)
            // Copies the picked indexes into the activity fields and rebuilds the label the same
            // way getLocalData does.
            start?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mCurClarity = clarity
                    mCurBitRate = bitRate
                    binding.createDeviceSettingClearDataTx.text =
                        BoxUtil.getClarity(clarity) + "·" + BoxUtil.getVideoBitRate(
                            clarity,
                            bitRate
                        )
                    mVideoSettingDialog?.dismiss()
                }
            })

            // The bit-rate list is set before the clarity list, so it already matches the starting
            // clarity.
            bitRateList?.data = BoxUtil.getVideoBitRateList(curClarity)
            clarityList?.data = BoxUtil.getVideoClarityList()
            clarityList?.setTextSize(18f, true)
            bitRateList?.setTextSize(18f, true)
            bitRateList?.setNormalItemTextColor(Color.WHITE)
            clarityList?.setNormalItemTextColor(Color.WHITE)
            bitRateList?.setSelectedItemTextColor(Color.WHITE)
            clarityList?.setSelectedItemTextColor(Color.WHITE)
            clarityList?.setDividerHeight(30f)
            // A new clarity reloads the choices of the joined bit rate wheel
            clarityList?.setOnItemSelectedListener { _, _, position ->
                clarity = position
                bitRateList?.data = BoxUtil.getVideoBitRateList(clarity)
            }

            // Stores the index only; it is not checked against the new list length after a clarity
            // change.
            bitRateList?.setOnItemSelectedListener { _, _, position ->
                bitRate = position
            }
        }
        mVideoSettingDialog?.show()
    }

    /**
     * Live-stream version of the video picker. Same layout and flow, but it uses the live lists,
     * and the live bit-rate label is built from the bit-rate index alone.
     */
    fun showLiveSettingDialog(curClarity: Int, curBitRate: Int) {
        var liveClarity = curClarity
        var liveBitRate = curBitRate
        if (mLiveSettingDialog == null) {
            mLiveSettingDialog =
                CommonDialog(R.layout.dialog_clarity_bitrate_switch, this, Gravity.BOTTOM, null)
            val clarityList = mLiveSettingDialog?.findView(R.id.dialog_clarity_bitrate_wheel) as WheelView<String>?
            val bitRateList = mLiveSettingDialog?.findView(R.id.dialog_clarity_bitrate_join_wheel) as WheelView<String>?
            val start = mLiveSettingDialog?.findView(R.id.dialog_clarity_bitrate_start)
            start?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mCurLiveClarity = liveClarity
                    mCurLiveBitRate = liveBitRate
                    binding.createDeviceLiveClearDataTx.text =
                        BoxUtil.getLiveClarity(liveClarity) + "·" + BoxUtil.getLiveBitRate(
                            liveBitRate
                        )
                    mLiveSettingDialog?.dismiss()
                }
            })

            // Like the video picker, the bit-rate choices are loaded for the starting clarity
            // before the clarity list is set.
            bitRateList?.data = BoxUtil.getLiveBitRateList(curClarity)
            clarityList?.data = BoxUtil.getLiveClarityList()
            clarityList?.setTextSize(18f, true)
            bitRateList?.setTextSize(18f, true)
            bitRateList?.setNormalItemTextColor(Color.WHITE)
            clarityList?.setNormalItemTextColor(Color.WHITE)
            bitRateList?.setSelectedItemTextColor(Color.WHITE)
            clarityList?.setSelectedItemTextColor(Color.WHITE)
            clarityList?.setDividerHeight(30f)
            // A new clarity reloads the choices of the joined bit rate wheel
            clarityList?.setOnItemSelectedListener { _, _, position ->
                liveClarity = position
                bitRateList?.data = BoxUtil.getLiveBitRateList(liveClarity)
            }
            bitRateList?.setOnItemSelectedListener { _, _, position ->
                liveBitRate = position
            }
        }
        mLiveSettingDialog?.show()
    }

    /**
     * After a project is created, fetches the project list again; on success the observer opens a
     * new placement dialog, since the create-project button closed the old one.
     */
    @Subscribe
    fun refreshProjectList(event: CreateProjectEvent) {
        viewModel.getProjectList()
    }

    /**
     * After a placement is created, reloads that project's placements; the observer refills the
     * open dialog's list and slides the panel open.
     */
    @Subscribe
    fun refreshPlacementList(event: CreatePlacementEvent) {
        viewModel.getPlacementList(event.projectId, 1)
    }

    /**
     * Two-level picker: tapping a project loads its placements into a sliding panel, and tapping a
     * placement binds both and closes the dialog. The current project number and name live in
     * locals captured by the listeners below.
     */
    private fun showChoosePlacementDialog(projectList: List<ShootBean>, curPlacement: String) {
        // Marks the bound placement so its row shows as chosen.
        ChoosePlacementAdapter.setPlacementId(curPlacement)
        var curProjectNumber = ""
        var curProjectName = ""
        // A new dialog each call; dismissing it clears the field so later observer updates do not
        // touch the closed one.
        mChoosePlacementDialog = CommonDialog(R.layout.dialog_choose_placement, this, Gravity.BOTTOM, object : CommonDialog.DismissListener {
            override fun onDismiss() {
                mChoosePlacementDialog = null
            }

        })
        // The !! throws if the layout has no project recycler.
        val projectRecycler: RecyclerView? = (mChoosePlacementDialog?.findView(R.id.dialog_choose_placement_project_recycler) as RecyclerView?)!!
        val projectLayout = mChoosePlacementDialog?.findView(R.id.dialog_choose_placement_project_layout)
        val projectAdapter = ChoosePlacementAdapter<ShootBean>(R.layout.adapter_choose_placement_project, projectList)
        projectRecycler?.adapter = projectAdapter
        projectRecycler?.layoutManager = LinearLayoutManager(this)
        projectRecycler?.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        mPlacementRecycler = (mChoosePlacementDialog?.findView(R.id.dialog_choose_placement_placement_recycler) as RecyclerView?)!!
        mPlacementLayout = mChoosePlacementDialog?.findView(R.id.dialog_choose_placement_placement_layout)
        // Uses the shared mPlacementList, so the observer's in-place refill appears here.
        mPlacementAdapter = ChoosePlacementAdapter<PlacementBean>(R.layout.adapter_choose_placement_placement, mPlacementList)
        mPlacementRecycler?.adapter = mPlacementAdapter
        // Hides the placement panel with the close animation and keeps the project list.
        mChoosePlacementDialog?.findView(R.id.dialog_hide_placement)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val myRotateAnimHide = AnimationUtils.loadAnimation(this@CreateDeviceActivity, R.anim.search_view_close)
                mPlacementLayout?.startAnimation(myRotateAnimHide)
                mPlacementRecycler?.startAnimation(myRotateAnimHide)
                mPlacementRecycler?.visibility = View.GONE
                mPlacementLayout?.visibility = View.GONE
            }
        })

        // Passes the project last tapped; before any tap this is an empty string.
        mChoosePlacementDialog?.findView(R.id.dialog_create_placement)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@CreateDeviceActivity, CreatePlacementActivity::class.java)
                intent.putExtra(Constant.getProjectNumberKey(), curProjectNumber)
                startActivity(intent)
            }
        })

        // Closes the picker; refreshProjectList opens a fresh one once the new project is saved.
        mChoosePlacementDialog?.findView(R.id.dialog_create_project)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@CreateDeviceActivity, CreateProjectActivity::class.java)
                startActivity(intent)
                mChoosePlacementDialog?.dismiss()
            }
        })

        mPlacementRecycler?.layoutManager = LinearLayoutManager(this)

        // Remembers the tapped project and requests its first page of placements; the observer
        // shows them.
        projectAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                curProjectNumber = projectList[position].shoot_number
                curProjectName = projectList[position].shoot_name
                viewModel.getPlacementList(curProjectNumber, 1)
            }
        })

        // Binds the project last tapped together with this placement, both in the bean and in the
        // mBind fields that createNBoxDevice checks.
        mPlacementAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                ChoosePlacementAdapter.setPlacementId(mPlacementList[position].id.toString())
                mDeviceConfig?.projectName = curProjectName
                mDeviceConfig?.projectId = curProjectNumber
                mDeviceConfig?.placementId = mPlacementList[position].id.toString()
                mDeviceConfig?.placementName = mPlacementList[position].name
                ChoosePlacementAdapter.setPlacementId(mPlacementList[position].id.toString())
                // The bind label shows the placement name only.
                binding.createDeviceBindProjectTx.text = mPlacementList[position].name
                mBindProjectName = curProjectName
                mBindProjectNumber = curProjectNumber
                mBindPlacementNumber = mPlacementList[position].id.toString()
                mBindPlacementName = mPlacementList[position].name
                mPlacementAdapter?.notifyDataSetChanged()
                mChoosePlacementDialog?.dismiss()
            }
        })

        mChoosePlacementDialog?.show()
    }
}
