package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.SearchTagDeviceAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.SearchTagDetailBinding
import com.zenlavo.nbox.ble.BleOperation
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.FoundBoxBean
import com.zenlavo.nbox.entity.SearchDeviceShowBean
import com.zenlavo.nbox.ui.fragment.BleListRefreshTask
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.SearchDetailViewModel
import com.zenlavo.nbox.wifi.WifiMulticastManager
import java.util.Timer

/**
 * Searches for NBOX 1 boxes nearby: over BLE (the boxes' advertisements) and on the Wi-Fi (their
 * multicast announcements). Each box is listed once by serial number, marked when this user has
 * already added it. Tapping a box not yet added opens CreateDeviceActivity to set it up.
 */
class SearchDetailActivity : BaseActivity<SearchTagDetailBinding, SearchDetailViewModel>(),
    View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    private val deviceList = ArrayList<SearchDeviceShowBean>()
    private var adapter: SearchTagDeviceAdapter? = null
    private var bleBoxes: List<FoundBoxBean> = ArrayList()
    private var wifiBoxes: List<FoundBoxBean> = ArrayList()
    private var timer: Timer? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_tag_detail
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        binding.tagTx.text = getString(R.string.search_device_title)
        adapter = SearchTagDeviceAdapter(R.layout.adapter_search_tag_device, deviceList)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter
        adapter?.setOnItemClickListener(this)

        // The callbacks hand over the searchers' live maps from their own threads: copy at once.
        BleOperation.getInstance().setScanListener(object : BleOperation.ScanListener {
            override fun onDevicesFound(boxes: HashMap<String, FoundBoxBean>) {
                val found = ArrayList(boxes.values)
                runOnUiThread {
                    bleBoxes = found
                    refreshList()
                }
            }
        })
        WifiMulticastManager.getInstance().setCallback(object : WifiMulticastManager.FoundBoxListener {
            override fun onFoundBoxesChanged(foundBoxes: HashMap<String, FoundBoxBean>) {
                val found = ArrayList(foundBoxes.values)
                runOnUiThread {
                    wifiBoxes = found
                    refreshList()
                }
            }
        })
        WifiMulticastManager.getInstance().start()
        // Each search starts from an empty list, as Refresh does.
        BleOperation.getInstance().clearFoundBoxes()
        timer = Timer()
        timer?.schedule(BleListRefreshTask(), 0, 5000)
    }

    /** Also marks a box added meanwhile (back from its set-up). */
    override fun onResume() {
        super.onResume()
        refreshList()
    }

    override fun initListener() {
        binding.backImg.setOnClickListener(this)
        binding.startRefreshLayout.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.search_tag_back -> finishAfterTransition()
            R.id.search_tag_start_refresh -> {
                // A new BLE scan from an empty list; the timer starts it again.
                BleOperation.getInstance().clearFoundBoxes()
                BleOperation.getInstance().stop()
                bleBoxes = ArrayList()
                refreshList()
            }
        }
    }

    /**
     * BLE finds come first; a box heard only on the Wi-Fi follows. Added boxes are those stored
     * under the id DeviceConnectActivity gives them (sn + user id).
     */
    private fun refreshList() {
        val uId = SharedPrefs("userInfo").uId
        val seen = HashSet<String>()
        deviceList.clear()
        for (box in bleBoxes + wifiBoxes) {
            if (seen.add(box.serialnumber)) {
                val created = DeviceConfigDBManager.getInstance().getDeviceById("${box.serialnumber}$uId") != null
                deviceList.add(SearchDeviceShowBean(box, created))
            }
        }
        adapter?.notifyDataSetChanged()
        binding.defaultLayout.visibility = if (deviceList.isEmpty()) View.VISIBLE else View.GONE
        binding.recycler.visibility = if (deviceList.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = deviceList[position]
        if (item.isCreated) {
            return
        }
        val box = item.foundBoxBean
        val uId = SharedPrefs("userInfo").uId
        // A new box: default password and settings (30 min segments, as CreateDeviceActivity
        // shows); the BLE address is where DeviceConnectActivity sends the Wi-Fi settings.
        val config = DeviceConfigBean(
            "${box.serialnumber}$uId", uId, box.serialnumber, box.wifiip ?: "", "", "", false, "",
            false, -1, box.serialnumber, Constant.DEFAULT_DEVICE_PWD, "", "", box.bleAddress,
            0, 0, 30, 0, 0, "", "", "", "", Constant.DEVICE_TYPE_NBOX, "", "", 0, 0,
            false, false, false
        )
        val intent = Intent(this, CreateDeviceActivity::class.java)
        intent.putExtra(Constant.getDeviceConfigKey(), config)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
        BleOperation.getInstance().setScanListener(null)
        BleOperation.getInstance().stop()
        WifiMulticastManager.getInstance().setCallback(null)
        WifiMulticastManager.getInstance().stop()
    }
}
