/*
 * Lets the user pick a shoot and one of its placements for a box device, then either binds a new
 * device, edits an existing binding, or returns the choice to the caller. initData reads the
 * intent extras and seeds the selection state held in static fields of the two adapters, and
 * onResume reloads the shoot list each time the screen shows. Taps update the mCurShoot and
 * mCurPlacement fields, and refreshCreateBt restyles the start button to match. For the pro device
 * type, the start button sends a relation request; its success observer asks for the client
 * config, whose observer writes the broker settings to the local device database and reconnects
 * MQTT. Other device types post a PlacementInfoEvent and close.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.Box2PlacementAdapter
import com.zenlavo.nbox.adapter.Box2ShootAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.CreateBox2DeviceBinding
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.entity.DeviceBean
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.entity.ShootListBean
import com.zenlavo.nbox.entity.box2.ShootConfigBean
import com.zenlavo.nbox.event.PlacementInfoEvent
import com.zenlavo.nbox.listener.Box2ShootPlacementListener
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.ActivityStack
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.CreateBox2DeviceViewModel
import com.zenlavo.nbox.work.Box2Manager
import androidx.recyclerview.widget.DividerItemDecoration
import org.greenrobot.eventbus.EventBus

/**
 * DESC：np-box2设备绑定界面
 */
class CreateBox2DeviceActivity : BaseActivity<CreateBox2DeviceBinding, CreateBox2DeviceViewModel>(),
    View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener, Box2ShootPlacementListener {
    /**
     * Created in initData; the safe calls in initListener register the item listeners only if the
     * adapter already exists at that point.
     */
    private var mAdapter: Box2ShootAdapter? = null
    /**
     * Filled together with the other client fields from the client config response; url and port
     * are joined into the broker address.
     */
    private var clientPort = 0
    private var isUpdate = false
    /**
     * Same list instance the adapter holds, so refreshes clear and refill it in place rather than
     * replacing it.
     */
    private var mList = ArrayList<ShootBean>()
    /**
     * An empty placement id means nothing is chosen; refreshCreateBt and the start button both
     * test for "".
     */
    private var mCurPlacementId = ""
    private var mCurShootNumber = ""
    private var mCurPlacementName = ""
    private var mCurShootName = ""
    private var clientUsername = ""
    private var clientPassword = ""
    private var clientUrl = ""
    private var clientId = ""
    /**
     * Joined with the user id to form the local device key, e.g. user id 42 and SN "A1" give
     * "42A1".
     */
    private var mSNCode = ""
    /**
     * Decides in onClick whether the start button calls the server or only posts the selection as
     * an event.
     */
    private var deviceType = Constant.DEVICE_TYPE_PRO
    private var phoneId = ""

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_create_box2_device
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initListener() {
        binding.createBox2DeviceBack.setOnClickListener(this)
        binding.createBox2Start.setOnClickListener(this)
        binding.createBox2CreateProject.setOnClickListener(this)
        mAdapter?.setOnItemClickListener(this)
        mAdapter?.setOnItemChildClickListener(this)
        // Fires after either relation observer calls getClientConfig, and hides the loading dialog
        // that observer showed.
        viewModel.mGetClientConfigLiveData.observe(this, Observer {
            hideLoadingDialog()
            if (it != null && it.code == Constant.REQUEST_SUCCESS_CODE) {
                clientUsername = it.data.username
                clientPassword = it.data.password
                clientPort = it.data.brokerPort
                clientUrl = it.data.brokerUrl
                clientId = it.data.clientId
                val localUrl = "tcp://$clientUrl:$clientPort"
                val userId = SharedPrefs("userInfo").uId
                // In update mode the existing row is patched field by field under its key;
                // otherwise a full new row is inserted.
                if (isUpdate) {
                    var deviceId = SharedPrefs("userInfo").uId.toString() + mSNCode
                    DeviceConfigDBManager.getInstance().setWifiIp(localUrl, deviceId)
                    DeviceConfigDBManager.getInstance().setNetName(it.data.username, deviceId)
                    DeviceConfigDBManager.getInstance().setNetPwd(it.data.password, deviceId)
                    DeviceConfigDBManager.getInstance().setDeviceAddress(it.data.clientId, deviceId)
                    // Runs after the stored broker settings are updated, so the reconnect uses the
                    // new config.
                    Box2Manager.connectMqtt()
                    finishAfterTransition()
                    AndroidUtils.showToast(this, "修改成功")
                } else {
                    // Positional fields: key, user id, SN, broker address, client credentials and
                    // client id, and the chosen shoot and placement names and ids; the remaining
                    // values are fixed defaults for a new device.
                    val devicebean = DeviceConfigBean(
                        userId.toString() + mSNCode,
                        userId,
                        mSNCode,
                        localUrl,
                        "",
                        "",
                        false,
                        "",
                        false,
                        1,
                        "Admin",
                        "Admin",
                        clientUsername,
                        clientPassword,
                        clientId,
                        0,
                        0,
                        0,
                        0,
                        0,
                        mCurShootName,
                        mCurShootNumber,
                        mCurPlacementName,
                        mCurPlacementId,
                        "Nbox2",
                        "",
                        "",
                        0,
                        0,
                        false,
                        false,
                        false
                    )
                    DeviceConfigDBManager.getInstance().addDevice(devicebean)
                    // Also passes the same broker settings together with the user id.
                    DeviceConfigDBManager.getInstance().updateBox2ClientConfig(localUrl, it.data.username, it.data.password, it.data.clientId, userId)
                    Box2Manager.connectMqtt()
                    Constant.isUpdateList(1)
                    // Closes every screen except the main one, not only this one.
                    ActivityStack.finishAllExceptMain()
                    AndroidUtils.showToast(this, "新建成功")
                }
            }
        })
        // Success does not close the screen; it chains into getClientConfig, so the dialog is
        // hidden and shown again. In update mode the stored shoot and placement are written at
        // once, before the config arrives.
        viewModel.mRelationNewBoxLivaData.observe(
            this,
            Observer<BaseResponse<Any>> { result: BaseResponse<Any>? ->
                hideLoadingDialog()
                if (result != null && result.code == Constant.REQUEST_SUCCESS_CODE) {
                    showLoadingDialog(0)
                    viewModel.getClientConfig()
                    if (isUpdate) {
                        var deviceId = SharedPrefs("userInfo").uId.toString() + mSNCode
                        DeviceConfigDBManager.getInstance().updateShootPlacement(mCurShootName, mCurShootNumber, mCurPlacementName, mCurPlacementId, deviceId)
                    }

                }
            })
        // Handled the same way as the new-box result above.
        viewModel.mRelationUpdateBoxLivaData.observe(
            this,
            Observer<BaseResponse<ShootConfigBean>> { result: BaseResponse<ShootConfigBean>? ->
                hideLoadingDialog()
                if (result != null && result.code == Constant.REQUEST_SUCCESS_CODE) {
                    showLoadingDialog(0)
                    viewModel.getClientConfig()
                    if (isUpdate) {
                        var deviceId = SharedPrefs("userInfo").uId.toString() + mSNCode
                        DeviceConfigDBManager.getInstance().updateShootPlacement(mCurShootName, mCurShootNumber, mCurPlacementName, mCurPlacementId, deviceId)
                    }
                }
            })
        // A null owner list leaves the list empty, and the adapter is still notified so old rows
        // disappear.
        viewModel.mGetProjectListLiveData.observe(
            this,
            Observer<BaseResponse<ShootListBean>> { result: BaseResponse<ShootListBean>? ->
                hideLoadingDialog()
                if (result != null && result.code == Constant.REQUEST_SUCCESS_CODE) {
                    mList.clear()
                    if (result.data.owner != null) {
                        mList.addAll(result.data.owner!!)
                    }
                    mAdapter?.notifyDataSetChanged()
                }
            })
    }

    override fun initData() {
        super.initData()
        // A missing SN or phone id becomes an empty string (the phone flows put no SN, the box
        // flows no phone id); a missing device type keeps the NBox 2 default.
        isUpdate = intent.getBooleanExtra(Constant.IS_UPDATE, false)
        mSNCode = intent.getStringExtra(Constant.BOX2_SN) ?: ""
        deviceType = intent.getStringExtra(Constant.DEVICE_TYPE) ?: deviceType
        phoneId = intent.getStringExtra(Constant.PHONE_ID) ?: ""
        val shootNumber = intent.getStringExtra(Constant.SHOOT_NUMBER)
        val shootName = intent.getStringExtra(Constant.SHOOT_NAME)
        val placementId = intent.getStringExtra(Constant.PLACEMENT_ID)
        val placementName = intent.getStringExtra(Constant.PLACEMENT_NAME)
        mAdapter = Box2ShootAdapter(R.layout.adapter_box2_shoot, mList, this)
        binding.createBox2DeviceRecycler.layoutManager = LinearLayoutManager(this)
        binding.createBox2DeviceRecycler.adapter = mAdapter
        binding.createBox2DeviceRecycler.addItemDecoration(DividerItemDecoration(this, 1))
        // Edit mode preselects the stored shoot and placement so the start button is active at
        // once; otherwise the static selections are cleared, since static fields keep values from
        // an earlier use of the adapters.
        if (isUpdate) {

            Log.d("---", "initData: $shootNumber -- $shootName -- $placementId -- $placementName")
            Box2ShootAdapter.expandedShootNumber = shootNumber.toString()
            Box2PlacementAdapter.placementId = placementId.toString()
            Box2ShootAdapter.selectedShootNumber = shootNumber.toString()
            mCurPlacementName = placementName.toString()
            mCurPlacementId = placementId.toString()
            mCurShootName = shootName.toString()
            mCurShootNumber = shootNumber.toString()
            binding.createBox2Start.text = "保存"
            binding.createBox2DeviceTitle.text = "修改设备"
        } else {
            Box2ShootAdapter.expandedShootNumber = ""
            Box2PlacementAdapter.placementId = ""
            Box2ShootAdapter.selectedShootNumber = ""
        }

        mAdapter?.notifyDataSetChanged()
        refreshCreateBt()
    }


    /**
     * Reloading on each resume makes shoots and placements created in the child screens appear
     * when the user returns.
     */
    override fun onResume() {
        super.onResume()
        showLoadingDialog(0)
        viewModel.getProjectList()

    }

    /**
     * Each tap on a shoot clears the chosen placement, so the start button turns inactive until a
     * placement is picked again.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Skips positions that no longer exist after the list was refilled.
        if (mList.size > position) {
            mCurShootNumber = mList[position].shoot_number
            mCurShootName = mList[position].shoot_name
            mCurPlacementId = ""
            mCurPlacementName = ""
            // Tapping the selected shoot collapses it and sets the selection to "-1", so the next
            // tap on it no longer matches and expands it again; mCurShootNumber stays set either
            // way.
            if (Box2ShootAdapter.selectedShootNumber == mList[position].shoot_number) {
                Box2ShootAdapter.expandedShootNumber = ""
                Box2ShootAdapter.selectedShootNumber = "-1"
            } else {
                Box2ShootAdapter.expandedShootNumber = mCurShootNumber
                Box2ShootAdapter.selectedShootNumber = mCurShootNumber
            }
            Box2PlacementAdapter.placementId = ""
            mAdapter?.notifyDataSetChanged()
            refreshCreateBt()
        }
    }


    /**
     * Called back from the nested placement list; shoot and placement are both taken from the
     * arguments, since the placement can belong to another shoot than the one last tapped.
     */
    override fun onItemClick(shootBean: ShootBean?, placementBean: DeviceBean?) {
        mCurPlacementId = placementBean?.id.toString()
        mCurPlacementName = placementBean?.name.toString()
        mCurShootName = shootBean?.shoot_name.toString()
        mCurShootNumber = shootBean?.shoot_number.toString()
        Box2PlacementAdapter.placementId = mCurPlacementId
        mAdapter?.notifyDataSetChanged()
        refreshCreateBt()
    }

    /**
     * Only the background changes; the button stays clickable, and onClick shows a toast while no
     * placement is chosen.
     */
    private fun refreshCreateBt() {
        if (mCurPlacementId == "") {
            binding.createBox2Start.setBackgroundResource(R.drawable.bt_unselect)
        } else {
            binding.createBox2Start.setBackgroundResource(R.drawable.create_project_create_bt_bg)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.create_box2_device_back -> {
                finishAfterTransition()
            }
            // Three outcomes: no placement (toast), pro device type (server request), any other
            // type (event to the caller).
            R.id.create_box2_start -> {
                if (mCurPlacementId == "") {
                    AndroidUtils.showToast(this, "请选择拍摄项目&机位")
                } else if (deviceType == Constant.DEVICE_TYPE_PRO) {
                    showLoadingDialog(0)
                    if (isUpdate) {
                        // The update request sends names as well as ids, while the new-bind
                        // request sends only shoot number and placement id; the last argument
                        // names the mode.
                        viewModel.relationNewNBox(
                            mCurShootName, mCurShootNumber, mCurPlacementName, mCurPlacementId, SharedPrefs("userInfo").uId.toString(), mSNCode, "update"
                        )
                    } else {
                        viewModel.relationNewNBox(
                            mCurShootNumber,
                            mCurPlacementId,
                            SharedPrefs("userInfo").uId.toString(),
                            mSNCode,
                            "init"
                        )
                    }
                } else {
                    Log.d("project", "onClick: $mCurPlacementName")
                    // No server call here; the screen that opened this one receives the selection
                    // through EventBus.
                    EventBus.getDefault().post(
                        PlacementInfoEvent(
                            mCurShootName,
                            mCurShootNumber,
                            mCurPlacementName,
                            mCurPlacementId
                        )
                    )
                    finishAfterTransition()
                }
            }
            R.id.create_box2_create_project -> {
                startActivity(Intent(this, Box2CreateProjectPlacementActivity::class.java))
            }
        }
    }

    /**
     * Opens placement creation for the shoot whose row was tapped, passing its shoot number.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.adapter_box2_shoot_create_placement -> {
                val intent = Intent(this, Box2CreatePlacementActivity::class.java)
                intent.putExtra(Constant.PLACEMENT_SHOOT_NUMBER, mList[position].shoot_number)
                startActivity(intent)
            }
        }
    }
}
