package com.zenlavo.nbox.ui.fragment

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
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 设备, tab 1 of MainActivity: the devices added on this phone for the current user,
 * each with its connection state. The background workers that MainActivity starts write the states
 * into the device store; the list is read again when the tab is shown, when a device detail screen
 * returns (DeviceDetailBackMainEvent) and when devices went with a deleted placement
 * (DeletePlacementEvent).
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
                val offline = item.netState != Constant.getNetStateOnline() && item.netState != Constant.getNetStateNormal()
                helper.setText(R.id.device_item_state_tx, if (offline) "离线" else "在线")
                helper.getView<TextView>(R.id.device_item_state_tx).setTextColor(
                    ContextCompat.getColor(mContext, if (offline) R.color.device_state_offline else R.color.device_state_online))
            }
        }
        binding.deviceRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.deviceRecycler.adapter = mDeviceAdapter
        refreshDeviceList()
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
    fun placementDeleted(event: DeletePlacementEvent) {
        refreshDeviceList()
    }

    private fun refreshDeviceList() {
        mDeviceList.clear()
        DeviceConfigDBManager.getInstance().getDeviceList(SharedPrefs("userInfo").uId)?.let { mDeviceList.addAll(it) }
        mDeviceAdapter?.notifyDataSetChanged()
        binding.noDeviceText.visibility = if (mDeviceList.isEmpty()) View.VISIBLE else View.GONE
    }
}
