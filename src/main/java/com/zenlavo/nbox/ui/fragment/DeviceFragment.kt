package com.zenlavo.nbox.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.binding.FragmentDeviceBinding
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.event.DeletePlacementEvent
import com.zenlavo.nbox.event.DeviceDetailBackMainEvent
import com.zenlavo.nbox.event.DeviceListEvent
import com.zenlavo.nbox.ui.activity.AddTypeDeviceActivity
import com.zenlavo.nbox.ui.activity.BoxRecLiveActivity
import com.zenlavo.nbox.ui.activity.DeviceDetailActivity
import com.zenlavo.nbox.ui.activity.PhoneDeviceDetailActivity
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 设备, tab 1 of MainActivity: the devices added on this phone for the current user,
 * each with its connection state. The background workers that MainActivity starts write the states
 * into the device store and post them with each poll (DeviceListEvent); the list is also read again
 * when the tab is shown, when a device detail screen returns (DeviceDetailBackMainEvent) and when
 * devices went with a deleted placement (DeletePlacementEvent). A row opens its device's screen, the
 * add view the add-device screen.
 */
class DeviceFragment : BaseFragment<FragmentDeviceBinding, BaseViewModel>() {

    private val mDeviceList = ArrayList<DeviceConfigBean>()
    private var mDeviceAdapter: BaseQuickAdapter<DeviceConfigBean, BaseViewHolder>? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_device
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        mDeviceAdapter = object : BaseQuickAdapter<DeviceConfigBean, BaseViewHolder>(R.layout.adapter_device_item, mDeviceList) {
            override fun convert(helper: BaseViewHolder, item: DeviceConfigBean) {
                helper.setText(R.id.device_item_name_tx, "${item.deviceName}(${item.snCode})")
                // Only the boxes are set offline by the poll; a phone app has no network state.
                val offline = item.netState == Constant.getNetStateOffline()
                helper.setText(R.id.device_item_state_tx, if (offline) "离线" else "在线")
                helper.getView<TextView>(R.id.device_item_state_tx).setTextColor(
                    ContextCompat.getColor(mContext, if (offline) R.color.device_state_offline else R.color.device_state_online))
            }
        }
        binding.deviceRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.deviceRecycler.adapter = mDeviceAdapter
        mDeviceAdapter?.setOnItemClickListener { _, _, position -> openDevice(mDeviceList[position]) }
        binding.deviceAddBt.setOnClickListener { startActivity(Intent(requireContext(), AddTypeDeviceActivity::class.java)) }
        refreshDeviceList()
    }

    private fun openDevice(device: DeviceConfigBean) {
        val intent = when (device.deviceType) {
            Constant.getNBoxDeviceType() -> Intent(requireContext(), DeviceDetailActivity::class.java).putExtra(Constant.KEY_DEVICE_ID, device.id)
            Constant.getBox2DeviceType() -> Intent(requireContext(), BoxRecLiveActivity::class.java).putExtra(Constant.KEY_SN, device.snCode)
            else -> Intent(requireContext(), PhoneDeviceDetailActivity::class.java).putExtra(Constant.DEVICE_ID, device.id)
        }
        startActivity(intent)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MainActivity shows and hides the tabs; the list is read again whenever this tab is shown.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) refreshDeviceList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deviceDetailBack(event: DeviceDetailBackMainEvent) {
        refreshDeviceList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun devicesPolled(event: DeviceListEvent) {
        refreshDeviceList(event.deviceList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun placementDeleted(event: DeletePlacementEvent) {
        refreshDeviceList()
    }

    private fun refreshDeviceList(devices: List<DeviceConfigBean>? = DeviceConfigDBManager.getInstance().getDeviceList(SharedPrefs("userInfo").uId)) {
        mDeviceList.clear()
        devices?.let { mDeviceList.addAll(it) }
        mDeviceAdapter?.notifyDataSetChanged()
        binding.noDeviceText.visibility = if (mDeviceList.isEmpty()) View.VISIBLE else View.GONE
    }
}
