/*
 * Shows the media files of one device, split into not-yet-uploaded and uploaded entries, and lets
 * the user start or stop uploading on that device. A sticky DeviceListEvent picks the device whose
 * id matches the intent extra and triggers a media-file request. The media-file result rebuilds
 * the list and then asks for file status, whose reply sets the button and closes the loading
 * dialog. The click handler sends start or stop requests using the device's wifiIp and cookie.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.UploadHistoryAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.UploadHistoryBinding
import com.zenlavo.nbox.entity.BoxMediaFilesBean
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.UploadFileBean
import com.zenlavo.nbox.event.DeviceListEvent
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.UploadHistoryViewModel
import org.greenrobot.eventbus.Subscribe

class UploadHistoryActivity : BaseActivity<UploadHistoryBinding, UploadHistoryViewModel>(), View.OnClickListener, ViewPager.OnPageChangeListener, OnTabSelectListener {
    /**
     * Set only in refreshData and stays null until a matching device arrives, so the upload button
     * does nothing before then.
     */
    private var deviceConfig: DeviceConfigBean? = null
    private var adapter: UploadHistoryAdapter<UploadFileBean>? = null
    private val mAlreadyUploadList = ArrayList<UploadFileBean>()
    private val mNoUploadList = ArrayList<UploadFileBean>()
    /**
     * The adapter receives this exact instance in initUploadList, so refreshUploadLists refills it
     * in place instead of replacing it.
     */
    private  val mList = ArrayList<UploadFileBean>()
    /**
     * Lets the device config set the button only on the first matching event; later button states
     * come from the file-status observer.
     */
    var  isFirstRefresh = true

    override fun initContentView(savedInstanceState: Bundle?) = R.layout.activity_upload_history

    override fun initVariableId() = 1

    override fun initData() {
        super.initData()
        // Stays visible until a file-status, start or stop result arrives and hides it.
        showLoadingDialog(0)
        initUploadList()
    }

    override fun initListener() {
        binding.uploadHistoryUploadBt.setOnClickListener(this)
        binding.uploadHistoryBack.setOnClickListener(this)

        viewModel.mediaFilesData().observe(this, Observer {
            if (it != null) {
                refreshUploadLists(it)
                // File status is requested only after media files load; a null wifiIp or cookie is
                // sent as the string "null".
                viewModel.requestFileStatus(deviceConfig?.wifiIp.toString(), deviceConfig?.cookie.toString())
            }
        })
        viewModel.fileStatusData().observe(this, Observer {
            if (it != null) {
                hideLoadingDialog()
                // A running value other than 1 or 0 still hides the dialog but leaves the button
                // as it was.
                if (it.running==1){
                    binding.uploadHistoryUploadBt.text = "取消"
                    binding.uploadHistoryUploadBt.setBackgroundResource(R.drawable.upload_history_upload_bt_bg)
                }else if (it.running==0){
                    binding.uploadHistoryUploadBt.text = "开始"
                    binding.uploadHistoryUploadBt.setBackgroundResource(R.drawable.create_project_create_bt_bg)
                }
            }
        })
        viewModel.uploadStartResult().observe(this, Observer {
            hideLoadingDialog()
            // Only a result of 0 counts as success; anything else stays silent here.
            if (it != null && it.result == 0) {
                AndroidUtils.showToast(this, "上传已开启")
            }
        })
        viewModel.uploadStopResult().observe(this, Observer {
            hideLoadingDialog()
            // Unlike the start observer, a null or non-zero result shows a failure toast.
            if (it != null && it.result == 0) {
                AndroidUtils.showToast(this, "上传已关闭")
            } else {
                AndroidUtils.showToast(this, "上传关闭失败")
            }
        })
    }

    /**
     * With a null bean both lists stay cleared and the adapter shows an empty list.
     */
    private fun refreshUploadLists(bean: BoxMediaFilesBean?) {
        mAlreadyUploadList.clear()
        mNoUploadList.clear()
        if (bean!=null && bean?.media_files != null) {
            if (bean?.media_files!!.size > 0) {
                // Only the first file's status is checked, yet the whole count is shown: 5 files
                // with the first at status 2 show 5. If the first has any other status, the text
                // keeps its previous value.
                if (bean?.media_files!![0].send_status == 2) {
                    binding.uploadHistoryUploadDes.text = "${bean?.media_files!!.size}条视频正在上传"
                }
            } else {
                binding.uploadHistoryUploadDes.text = "0条视频正在上传"
            }
        }


        // Files with a send_status other than 3 or 1, such as 2, go into neither list. Each URL
        // uses the bean-level path, so every entry gets the same link.
        if (deviceConfig != null && bean?.media_files != null) {
            bean?.media_files!!.forEach {
                // send_status 3: already uploaded, 1: not uploaded yet
                if (it.send_status == 3) {
                    mAlreadyUploadList.add(UploadFileBean(null, it, "http://${deviceConfig?.wifiIp}:8080/download/${bean?.path}", 0, "${deviceConfig?.projectName} · ${deviceConfig?.placementName}"))
                } else if (it.send_status == 1) {
                    mNoUploadList.add(UploadFileBean(null, it, "http://${deviceConfig?.wifiIp}:8080/download/${bean.path}", 0, "${deviceConfig?.projectName} · ${deviceConfig?.placementName}"))
                }
            }
        }
        mList.clear()
        // Not-yet-uploaded entries are listed before uploaded ones.
        mList.addAll(mNoUploadList)
        mList.addAll(mAlreadyUploadList)
        adapter?.notifyDataSetChanged()
    }

    private fun initUploadList() {
        binding.uploadHistoryRecycler.layoutManager = LinearLayoutManager(this)
        // This must run before any refresh so notifyDataSetChanged reaches a real adapter;
        // initData calls it first.
        adapter = UploadHistoryAdapter(R.layout.adapter_upload_history, mList)
        binding.uploadHistoryRecycler.adapter = adapter
    }

    /**
     * Sticky delivery passes on the last posted device list even if it was posted before this
     * screen opened.
     */
    @Subscribe(sticky = true)
    fun refreshData(event: DeviceListEvent) {
        val id = intent.getStringExtra(Constant.deviceIdKey())
        // Each entry matching the id issues its own media request, and the last match becomes
        // deviceConfig.
        for (deviceConfig in event.deviceList) {
            if (id == deviceConfig.id) {
                this.deviceConfig = deviceConfig
                if (isFirstRefresh) {
                    if (deviceConfig?.isRunning == true) {
                        binding.uploadHistoryUploadBt.text = "取消"
                        binding.uploadHistoryUploadBt.setBackgroundResource(R.drawable.upload_history_upload_bt_bg)
                    } else  if (this.deviceConfig?.isRunning == false){
                        binding.uploadHistoryUploadBt.text = "开始"
                        binding.uploadHistoryUploadBt.setBackgroundResource(R.drawable.create_project_create_bt_bg)
                    }
                    isFirstRefresh = false
                }
                requestMediaFiles()
            }
        }

    }
    private fun requestMediaFiles(){
        viewModel.loadMediaFiles(deviceConfig?.wifiIp.toString(), deviceConfig?.cookie.toString())
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.upload_history_back -> {
                finishAfterTransition()
            }
            R.id.upload_history_upload_bt -> {
                if (deviceConfig == null) return
                // Devices flagged otherDevice only get a permission toast. A null isRunning
                // matches neither branch, so nothing is sent.
                if (!deviceConfig?.otherDevice!!) {
                    if (deviceConfig?.isRunning == false) {
                        showLoadingDialog(0)
                        startAction(true, "upload")
                    } else if (deviceConfig?.isRunning == true) {
                        showLoadingDialog(0)
                        startAction(false, "upload")
                    }
                } else {
                    AndroidUtils.showToast(this, "您没有权限管理上传")
                }
            }
        }
    }

    override fun onPageScrollStateChanged(p0: Int) {
    }

    override fun onTabReselect(p0: Int) {
    }

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
    }

    override fun onPageSelected(p0: Int) {
    }

    override fun onTabSelect(p0: Int) {
    }

    private fun startAction(enable: Boolean, action: String) {
        // Only the "upload" action is handled; any other string does nothing.
        when (action) {
            "upload" -> {
                if (enable) {
                    viewModel.startUpload(deviceConfig?.wifiIp.toString(), deviceConfig?.cookie.toString())
                } else {
                    viewModel.stopUpload(deviceConfig?.wifiIp.toString(), deviceConfig?.cookie.toString())
                }
            }
        }
    }
}
