/*
 * Shows one box device's recording and live state and its grid of media files, and lets the user
 * start or stop recording or live streaming and review or tag files. Device state arrives as
 * sticky DeviceListEvent broadcasts: each event for this device stores the config and redraws the
 * rec and live panels, and every third one asks the view model for media files and, when
 * otherDevice is false, the placement document list and statistics. Replies come back through the
 * LiveData observers registered in initListener, which rebuild mList and notify the grid adapter.
 * A failed rec or live start falls back to a live-info query that may retry the live start once.
 * Tapping the first grid entry shows the device stream, and tapping a file plays it in the video
 * player.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nurmemet.nur.nurvideoplayer.listener.OnControlClickListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.DeviceDetailFileAdapter
import com.zenlavo.nbox.adapter.WifiListAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.DeviceDetailBinding
import com.zenlavo.nbox.entity.BoxMediaFilesBean
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.DeviceDetailFileBean
import com.zenlavo.nbox.entity.FileVideoBean
import com.zenlavo.nbox.entity.WifiBean
import com.zenlavo.nbox.event.DeviceDetailBackMainEvent
import com.zenlavo.nbox.event.DeviceListEvent
import com.zenlavo.nbox.event.UpdateUploadingEvent
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.ActivityStack
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.DebugLog
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.DeviceDetailViewModel
import java.util.Timer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The activity is the listener for header view clicks, grid item and child clicks, the adapter's
 * ✓/✗ check callback, load-more and the player's control buttons, so every user action on this
 * screen lands in one of its methods.
 */
class DeviceDetailActivity : BaseActivity<DeviceDetailBinding, DeviceDetailViewModel>(), View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
    DeviceDetailFileAdapter.onCheckClickListener, OnLoadMoreListener,
    OnControlClickListener {

    companion object {
        /**
         * Kept in the companion object, so it outlives any single activity instance. initMyView
         * resets it to 0, and onItemClick sets it to the tapped row before notifying the adapter.
         */
        var mBeforeControlPosition = 0
    }

    private var mLiveRecSwitchDialog: CommonDialog? = null
    private var mLiveRecDes: TextView? = null
    private var mLiveActionOkBt: View? = null
    private var mLiveActionCancelBt: View? = null
    private var mDeviceConfig: DeviceConfigBean? = null
    private var mAdapter: DeviceDetailFileAdapter? = null
    /**
     * Passed once to the adapter constructor in initMyView. The shown code never changes it from
     * 0.
     */
    private var mControlPosition = 0
    private var mImg: Bitmap? = null
    private var mPlaceImg: Bitmap? = null
    private var mWifiListDialog: CommonDialog? = null
    private var mWifiAdapter: WifiListAdapter? = null
    private var mRefreshTimer: Timer? = null
    private var isPausing = false
    /**
     * Time of the last ✓/✗ review click. refreshFileListView skips any rebuild that comes within
     * 2000 ms of it.
     */
    private var mClickTime: Long = 0
    /**
     * Becomes true on the first doc-list reply, even a null one. Until then, media replies for
     * devices whose otherDevice flag is not true leave the grid untouched.
     */
    private var isShow = false
    /**
     * Counts matching device events. refreshStatus resets it to 0 and fetches files each time it
     * reaches 3.
     */
    var mRefreshCount = 0
    private var mainState: View? = null
    private var subState: View? = null
    private var abandonState: View? = null
    private var nothingState: View? = null
    private var mShowFileCheckDialog: CommonDialog? = null
    /**
     * The adapter holds this same list, so rebuilds clear and refill it in place and then call
     * notifyDataSetChanged. After a rebuild, index 0 is always the device stream entry.
     */
    private var mList = ArrayList<DeviceDetailFileBean>()
    private var mDeviceId: String = ""
    /**
     * Placement records from the last doc-list reply. Media files are matched against them by byte
     * size and file name.
     */
    private var mPlacementFilesList = ArrayList<FileVideoBean>()
    private var mIsCanRefresh = true
    /**
     * Sent as the count argument of every getMediaFiles request.
     */
    private var mLoadCount = 500
    /**
     * The full device list from the last DeviceListEvent, this device included.
     * showOtherDeviceList filters it into the picker.
     */
    private var mOtherDeviceList = ArrayList<DeviceConfigBean>()
    private var mWifiList = ArrayList<WifiBean>()
    /**
     * While true, the next matching device event points the stream player at the device IP.
     * refreshStatus sets it false after that first match.
     */
    var isCanUpdateServer = true
    var isFirstRefresh = true
    /**
     * Tells the live-info observer whether the failed start was rec (true) or live (false). Only a
     * live failure may be retried.
     */
    private var mLiveInfoForRec = false
    /**
     * Caps the automatic live retry at one per start the user confirms. The confirm button clears
     * it and the retry sets it.
     */
    private var mLiveRetried = false


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_device_detail
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        ActivityStack.finishAllExceptDeviceDetailAndMain()
        // initMyView reads the device id that refreshStatus compares every event against, so it
        // must run before any device event is handled.
        initMyView()
    }

    override fun initListener() {
        binding.recyclerTop.setOnClickListener(this)
        binding.toUploadImg.setOnClickListener(this)
        binding.toSettingImg.setOnClickListener(this)
        binding.recBt.setOnClickListener(this)
        binding.liveBt.setOnClickListener(this)
        binding.backImg.setOnClickListener(this)
        binding.titleTx.setOnClickListener(this)
        // Reply to a file-check dialog option. It closes the loading dialog that the option
        // opened; both result branches are empty.
        viewModel.mTagOperationLiveData.observe(this) {
            hideLoadingDialog()
            if (it != null) {
                if (it.code == Constant.SUCCESS_CODE) {

                } else {

                }
            }
        }

        // On a zero result, stores the current time under the device's snCode in the
        // "box_stream_address" preferences, then starts live with the device IP and cookie. Any
        // other reply, null included, shows the live-open-failure toast.
        viewModel.mSetServerLiveData.observe(this) {
            if (it != null && it.result == 0) {
                val prefs = SharedPrefs(this, "box_stream_address")
                prefs.put(mDeviceConfig?.snCode, System.currentTimeMillis())
                viewModel.startLive(
                    mDeviceConfig?.wifiIp.toString(),
                    mDeviceConfig?.cookie.toString()
                )
            } else {
                AndroidUtils.showToast(this, getString(R.string.live_open_fail))
            }
        }

        // Every failed start reply, whether rec or live, ends here. A non-empty play_url means a
        // stream is already running. After a failed live start, an empty one issues one more
        // startLive for each start the user confirms.
        viewModel.mGetLiveInfoLiveData.observe(this) {
            it?.let {
                if (it.code == Constant.SUCCESS_CODE) {
                    if (it.data.play_url != "") {
                        AndroidUtils.showToast(this, getString(R.string.living_des))
                    } else if (!mLiveInfoForRec && !mLiveRetried) {
                        mLiveRetried = true
                        startAction(true, "live")
                    }
                }
            }
        }

        // A failed rec start queries live info with mLiveInfoForRec set, so the observer can only
        // toast that a stream is running and never retries.
        viewModel.mStartRecLiveData.observe(this) {
            if (it != null && it.result == 0) {
                AndroidUtils.showToast(this, getString(R.string.rec_open_success))
            } else {
                mLiveInfoForRec = true
                viewModel.getLiveInfo(mDeviceConfig?.placementId.toString())
            }
            // Re-enabled whatever the result, because changeUI skips redrawing the rec panel while
            // this button is not clickable.
            binding.recBt?.isClickable = true
        }

        viewModel.mStopRecLiveData.observe(this) {
            if (it != null && it.result == 0) {
                AndroidUtils.showToast(this, getString(R.string.rec_close_success))
            } else {
                AndroidUtils.showToast(this, getString(R.string.rec_close_fail))
            }
            binding.recBt?.isClickable = true
        }

        // A failed live start clears mLiveInfoForRec before querying live info, which lets the
        // observer retry once if play_url comes back empty.
        viewModel.mStartLiveLiveData.observe(this) {
            if (it != null && it.result == 0) {
                AndroidUtils.showToast(this, getString(R.string.live_open_success))
            } else {
                mLiveInfoForRec = false
                viewModel.getLiveInfo(mDeviceConfig?.placementId.toString())
            }
            binding.liveBt?.isClickable = true
        }

        viewModel.mStopLiveLiveData.observe(this) {
            if (it != null && it.result == 0) {
                AndroidUtils.showToast(this, getString(R.string.live_close_success))
            } else {
                AndroidUtils.showToast(this, getString(R.string.live_close_fail))
            }
            binding.liveBt?.isClickable = true
        }

        // Counts files with send_status 3 as uploaded and files with status 1 as recording, writes
        // both counters and then rebuilds the grid. A null media_files list shows 0 and 0.
        viewModel.mGetMediaFilesLiveData.observe(this) {
            it?.let {
                var uploaded = 0
                var recording = 0
                if (it.media_files != null) {
                    for (file in it.media_files!!) {
                        if (file.send_status == 3) {
                            uploaded++
                        }
                        if (file.status == 1) {
                            recording++
                        }
                    }
                }
                binding.alreadyUploadTx.text = uploaded.toString()
                binding.alreadyRecordTx.text = recording.toString()
                refreshFileListView(it)
            }
        }

        viewModel.mGetDocListLiveData.observe(this) {
            it?.let {
                if (it.data?.list != null) {
                    // The old records are replaced only when the reply carries a list. A reply
                    // without one keeps the previous records and still sets isShow below.
                    mPlacementFilesList.clear()
                    mPlacementFilesList.addAll(it.data?.list!!)
                }
            }
            isShow = true
        }

        viewModel.mFileCheckLiveData.observe(this) {
            // Any review reply allows refreshing again.
            mIsCanRefresh = true
        }
    }

    /**
     * Reads the device id, wires the grid to mList and loads the number and time fonts. The list
     * image animation keeps running until the first grid rebuild clears it.
     */
    private fun initMyView() {
        mBeforeControlPosition = 0
        // A missing extra becomes the text "null" through Kotlin's nullable toString, so no device
        // event would match it.
        mDeviceId = intent.getStringExtra(Constant.DEVICE_ID).toString()
        mAdapter =
            DeviceDetailFileAdapter(R.layout.adapter_device_detail, mList, this, mControlPosition)
        binding.recyclerView.adapter = mAdapter
        // Two-column grid. The override only makes vertical scrolling always allowed.
        binding.recyclerView.layoutManager = object : GridLayoutManager(this, 2) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        mAdapter?.setOnItemClickListener(this)
        mAdapter?.setOnItemChildClickListener(this)
        val typeface = Typeface.createFromAsset(this.assets, "fonts/time.ttf")
        binding.liveTimeTx.typeface = typeface
        binding.recTimeTx.typeface = typeface
        val fontFace = Typeface.createFromAsset(this.assets, "fonts/number.ttf")
        binding.alreadyRecordTx.typeface = fontFace
        binding.alreadyUploadTx.typeface = fontFace
        binding.uploadingTx.typeface = fontFace
        val animation = AnimationUtils.loadAnimation(this, R.anim.login_loading_anim)
        val interpolator = LinearInterpolator()
        animation?.interpolator = interpolator
        binding.listImg.startAnimation(animation)
    }

    override fun onResume() {
        super.onResume()
        // Forwards the lifecycle to the stream player. isPausing mirrors the paused state.
        binding.streamPlayer.onResume()
        isPausing = false
    }

    override fun onPause() {
        super.onPause()
        // Pauses file playback as well as the stream, so neither keeps playing in the background.
        binding.gsyPlayer.pause()
        binding.streamPlayer.onPause()
        isPausing = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts DeviceDetailBackMainEvent on every destroy, then stops file playback and cancels
        // any refresh timer.
        EventBus.getDefault().post(DeviceDetailBackMainEvent())
        binding.gsyPlayer.stopPlayback()
        mRefreshTimer?.cancel()
        mRefreshTimer = null
        binding.streamPlayer.destroyDrawingCache()
    }

    /**
     * Sticky, so EventBus also delivers the most recent DeviceListEvent when the activity
     * registers. Events whose list holds no entry with mDeviceId change only mOtherDeviceList.
     */
    @Subscribe(sticky = true)
    fun refreshStatus(event: DeviceListEvent) {
        mOtherDeviceList = event.deviceList
        for (bean in event.deviceList) {
            if (bean.id == mDeviceId) {
                hideLoadingDialog()
                mDeviceConfig = bean
                // The stream player is re-pointed only on the first match. Later events refresh
                // state but leave the stream running.
                if (isCanUpdateServer) {
                    binding.streamPlayer.stop()
                    binding.streamPlayer.setSource(mDeviceConfig?.wifiIp)
                }
                isCanUpdateServer = false
                mRefreshCount++
                if (mRefreshCount == 3) {
                    mRefreshCount = 0
                    getFileList()
                }
                changeUI()
            }
        }
    }

    /**
     * Non-sticky handler for upload progress. Only events for this device count, and the counter
     * shows a 1/0 flag rather than a number of files.
     */
    @Subscribe
    fun updateUploadState(event: UpdateUploadingEvent) {
        DebugLog.l("deviceDetail", event.toString())
        if (event.id == mDeviceId) {
            if (event.isUploading) {
                binding.uploadingTx.text = "1"
            } else {
                binding.uploadingTx.text = "0"
            }
        }
    }

    /**
     * The media request always goes out, with "null" strings if no config has arrived yet. Doc
     * list and statistics are requested only when otherDevice is exactly false. Both replies are
     * asynchronous: if the media reply arrives before the first doc-list reply, isShow is still
     * false and that media reply is not drawn.
     */
    private fun getFileList() {
        viewModel.getMediaFiles(mDeviceConfig?.wifiIp.toString(), mDeviceConfig?.cookie.toString(), mLoadCount)
        if (mDeviceConfig?.otherDevice == false) {
            viewModel.getDocList(
                mDeviceConfig?.projectId.toString(),
                mDeviceConfig?.placementId.toString(),
                "1"
            )
            viewModel.getPlacementStatistics(mDeviceConfig?.snCode.toString())
        }
    }

    /**
     * Redraws the title and the rec and live panels from mDeviceConfig. Each panel is skipped
     * while its button is not clickable, and the start/stop reply observers make it clickable
     * again.
     */
    private fun changeUI() {
        if (mDeviceConfig?.otherDevice == true) {
            binding.toSettingImg.visibility = View.GONE
        }
        binding.titleTx.text = mDeviceConfig?.deviceName
        if (binding.recBt?.isClickable == true) {
            if (mDeviceConfig?.isRec == true) {
                var drawable = resources?.getDrawable(R.drawable.red_tag)
                drawable?.setBounds(5, 0, 0, 0)
                binding.recTitleTx.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                // Elapsed recording time as HH:mm:ss
                val time = (mDeviceConfig?.recTime ?: 0) / 1000
                // Example: a recTime of 3725000 ms gives 3725 s, so 5 seconds, 2 minutes and 1
                // hour, shown as "01:02:05". Hours above 99 keep all their digits.
                val seconds = time % 60
                val minutes = time / 60 % 60
                val hours = time / 3600
                var hoursStr = hours.toString()
                // Each part is zero-padded to two digits and joined with colons in turn: hours,
                // then hours:minutes, then hours:minutes:seconds.
                if (hoursStr.length == 1) {
                    hoursStr = "0$hoursStr"
                }
                var minutesStr = minutes.toString()
                if (minutesStr.length == 1) {
                    minutesStr = "$hoursStr:0$minutesStr"
                } else {
                    minutesStr = "$hoursStr:$minutesStr"
                }
                var secondsStr = seconds.toString()
                if (secondsStr.length == 1) {
                    secondsStr = "$minutesStr:0$secondsStr"
                } else {
                    secondsStr = "$minutesStr:$secondsStr"
                }
                binding.recTitleTx?.setTextColor(Color.parseColor("#E97B7B"))
                binding.recTimeTx?.setTextColor(Color.parseColor("#E97B7B"))
                binding.recTimeTx?.text = secondsStr
                binding.recBt?.setTextColor(Color.parseColor("#E97B7B"))
                binding.recBt?.setBackgroundResource(R.drawable.video_control_rec_bg)
            } else {
                var drawable = resources?.getDrawable(R.mipmap.gray_tag)
                drawable?.setBounds(5, 0, 0, 0)
                binding.recTitleTx.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                binding.recTitleTx?.setTextColor(Color.parseColor("#FFFFFF"))
                binding.recTimeTx?.setTextColor(Color.parseColor("#FFFFFF"))
                binding.recTimeTx.text = Constant.DEFAULT_TIME
                binding.recBt?.setTextColor(Color.parseColor("#788598"))
                binding.recBt?.setBackgroundResource(R.drawable.video_play_control_close_bg)
            }
        }
        if (binding.liveBt?.isClickable == true) {
            if (mDeviceConfig?.isLive == true) {
                // Elapsed live time as HH:mm:ss
                val time = (mDeviceConfig?.liveTime ?: 0) / 1000
                val seconds = time % 60
                val minutes = time / 60 % 60
                val hours = time / 3600
                var hoursStr = hours.toString()
                if (hoursStr.length == 1) {
                    hoursStr = "0$hoursStr"
                }
                var minutesStr = minutes.toString()
                if (minutesStr.length == 1) {
                    minutesStr = "$hoursStr:0$minutesStr"
                } else {
                    minutesStr = "$hoursStr:$minutesStr"
                }
                var secondsStr = seconds.toString()
                if (secondsStr.length == 1) {
                    secondsStr = "$minutesStr:0$secondsStr"
                } else {
                    secondsStr = "$minutesStr:$secondsStr"
                }
                var drawable = resources?.getDrawable(R.drawable.green_tag)
                drawable?.setBounds(5, 0, 0, 0)
                binding.liveTitleTx.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
                binding.liveTitleTx?.setTextColor(Color.parseColor("#4DB568"))
                binding.liveTimeTx?.setTextColor(Color.parseColor("#4DB568"))
                binding.liveTimeTx?.text = secondsStr
                binding.liveBt?.setTextColor(Color.parseColor("#4DB568"))
                binding.liveBt?.setBackgroundResource(R.drawable.video_control_live_bg)
            } else {
                var drawable = resources?.getDrawable(R.mipmap.gray_tag)
                drawable?.setBounds(5, 0, 0, 0)
                binding.liveTitleTx.setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
                binding.liveTitleTx?.setTextColor(Color.parseColor("#FFFFFF"))
                binding.liveTimeTx?.setTextColor(Color.parseColor("#FFFFFF"))
                binding.liveTimeTx.text = Constant.DEFAULT_TIME
                binding.liveBt?.setTextColor(Color.parseColor("#788598"))
                binding.liveBt?.setBackgroundResource(R.drawable.video_play_control_close_bg)
            }
        }
    }

    /**
     * Rebuilds mList from a media-files reply. It runs only for other devices or once the doc list
     * has arrived, and not within 2000 ms of a review click; for example, a reply 1500 ms after a
     * ✓ tap is dropped, and the next fetch redraws.
     */
    private fun refreshFileListView(bean: BoxMediaFilesBean?) {
        if (mDeviceConfig?.otherDevice == true || isShow) {
            binding.listImg?.clearAnimation()
            binding.listDefaultLayout.visibility = View.GONE
            if (System.currentTimeMillis() - mClickTime > 2000) {
                mList.clear()
                // The first entry stands for the device's own stream (rec, live or idle)
                if (mDeviceConfig != null && mDeviceConfig?.isRec == true) {
                    mList.add(
                        0, DeviceDetailFileBean(
                            null,
                            "",
                            0,
                            mDeviceConfig?.recTime?.toInt(),
                            -1,
                            true,
                            mDeviceConfig?.wifiIp.toString(),
                            false,
                            mImg,
                            mPlaceImg,
                            0
                        )
                    )
                } else if (mDeviceConfig != null && mDeviceConfig?.isLive == true) {
                    mList.add(
                        0, DeviceDetailFileBean(
                            null,
                            "",
                            1,
                            mDeviceConfig?.liveTime?.toInt(),
                            -1,
                            true,
                            mDeviceConfig?.wifiIp.toString(),
                            false,
                            mImg,
                            mPlaceImg,
                            0
                        )
                    )
                } else {
                    mList.add(
                        0, DeviceDetailFileBean(
                            null,
                            "",
                            2,
                            0,
                            -1,
                            true,
                            mDeviceConfig?.wifiIp.toString(),
                            false,
                            mImg,
                            mPlaceImg,
                            0
                        )
                    )
                }
                // Files whose status is 0 are left out of the grid entirely.
                bean?.media_files?.let {
                    for (file in it) {
                        if (file.status != 0) {
                            var isAdd = false
                            // Each placement record with the same byte size and name adds its own
                            // entry carrying that record's tag, review flag and doc_id, so a file
                            // matched by two records appears twice. For other devices a match adds
                            // nothing, which leaves isAdd false.
                            for (placeFile in mPlacementFilesList) {
                                if (placeFile.size == file.size_bytes && placeFile.file_name == file.name) {
                                    if (mDeviceConfig?.otherDevice == true) {
                                        continue
                                    }
                                    isAdd = true
                                    mList.add(
                                        DeviceDetailFileBean(
                                            file,
                                            "http://${mDeviceConfig?.wifiIp}:8080/download${bean?.path}",
                                            5,
                                            0,
                                            placeFile.tag,
                                            false,
                                            mDeviceConfig?.wifiIp.toString(),
                                            placeFile.review != 0,
                                            mImg,
                                            mPlaceImg,
                                            placeFile.doc_id
                                        )
                                    )
                                }
                            }
                            // Unmatched files are checked against every listed file, the file
                            // itself included, for one with send_status 2 and the same name and
                            // size. Each hit adds an entry with 10 and tag -2.
                            if (!isAdd) {
                                var hasSendingCopy = false
                                bean?.media_files?.let {
                                    for (myFile in it) {
                                        if (myFile.send_status == 2 && myFile.name == file.name && myFile.size_bytes == file.size_bytes) {
                                            mList.add(
                                                DeviceDetailFileBean(
                                                    file,
                                                    "http://${mDeviceConfig?.wifiIp}:8080/download${bean?.path}",
                                                    5,
                                                    10,
                                                    -2,
                                                    false,
                                                    mDeviceConfig?.wifiIp.toString(),
                                                    false,
                                                    mImg,
                                                    mPlaceImg,
                                                    0
                                                )
                                            )
                                            hasSendingCopy = true
                                        }
                                    }
                                }
                                // For devices other than other devices, a file that got
                                // send_status-2 entries skips the plain entry. Other devices get
                                // both kinds.
                                if (hasSendingCopy && mDeviceConfig?.otherDevice != true) {
                                    continue
                                }
                                // Plain entry with tag -1, used when no placement record or
                                // send_status-2 copy matched.
                                mList.add(
                                    DeviceDetailFileBean(
                                        file,
                                        "http://${mDeviceConfig?.wifiIp}:8080/download${bean?.path}",
                                        5,
                                        0,
                                        -1,
                                        false,
                                        mDeviceConfig?.wifiIp.toString(),
                                        false,
                                        mImg,
                                        mPlaceImg,
                                        0
                                    )
                                )

                            }
                        }
                    }
                }
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * A row without a file is the head entry: it hides the file player, shows the rec/live panel
     * and restarts the stream from the device IP. A file row hides the panel and plays the file.
     * Both branches store the row in mBeforeControlPosition first.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val file = mList[position].fileBean
        if (file == null) {
            binding.gsyPlayer.visibility = View.GONE
            binding.recLiveLayout.visibility = View.VISIBLE
            binding.gsyPlayer.visibility = View.GONE
            binding.streamPlayer.stop()
            binding.streamPlayer.setSource(mDeviceConfig?.wifiIp)
            mBeforeControlPosition = position
            mAdapter?.notifyDataSetChanged()
        } else {
            binding.recLiveLayout.visibility = View.GONE
            binding.gsyPlayer.visibility = View.VISIBLE
            mBeforeControlPosition = position
            mAdapter?.notifyDataSetChanged()
            binding.streamPlayer.destroyDrawingCache()
            // Builds the play URL from the entry's download URL plus a slash and the file name.
            playVideo(mList[position].videoPath + '/' + mList[position].fileBean?.name)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.device_detail_recycler_top -> {
                binding.recyclerView?.scrollToPosition(0)
            }
            R.id.device_detail_title_tx -> {
                showOtherDeviceList()
            }
            // Both navigation buttons pass the current config's id and finish this screen after
            // starting the next one.
            R.id.device_detail_to_upload -> {
                val intent = Intent(this@DeviceDetailActivity, UploadHistoryActivity::class.java)
                intent.putExtra(Constant.DEVICE_ID, mDeviceConfig?.id)
                startActivity(intent)
                finishAfterTransition()
            }
            R.id.device_detail_to_setting -> {
                val intent = Intent(this@DeviceDetailActivity, DeviceSettingActivity::class.java)
                intent.putExtra(Constant.DEVICE_ID, mDeviceConfig?.id)
                startActivity(intent)
                finishAfterTransition()
            }
            R.id.device_detail_rec_bt -> {
                // The dialog is asked to switch to the opposite state: stop when isRec is true,
                // start otherwise, including when no config has arrived.
                if (mDeviceConfig != null && mDeviceConfig?.isRec == true) {
                    showLiveRecSwitchDialog("rec", false)
                } else {
                    showLiveRecSwitchDialog("rec", true)
                }
            }
            R.id.device_detail_live_bt -> {
                if (mDeviceConfig != null && mDeviceConfig?.isLive == true) {
                    showLiveRecSwitchDialog("live", false)
                } else {
                    showLiveRecSwitchDialog("live", true)
                }
            }
            R.id.device_detail_back -> {
                finishAfterTransition()
            }
        }
    }

    /**
     * The dialog and adapter are created once and reused. The picker rows are rebuilt on every
     * call from mOtherDeviceList, keeping only devices of type DEVICE_TYPE_NBOX. Tapping a row
     * only closes the dialog.
     */
    private fun showOtherDeviceList() {
        var recyclerView: RecyclerView? = null
        if (mWifiListDialog == null) {
            mWifiListDialog = CommonDialog(R.layout.pop_other_device_layout, this@DeviceDetailActivity, Gravity.BOTTOM, null)
            // The recycler view is looked up only in the call that creates the dialog, so the
            // adapter gets attached only when both are created in that same call.
            recyclerView =
                mWifiListDialog?.findViewById(R.id.pop_other_device_recycler) as RecyclerView?
            recyclerView?.layoutManager = LinearLayoutManager(this)
        }
        if (mWifiAdapter == null) {
            mWifiAdapter = WifiListAdapter(R.layout.adapter_wifi_list, mWifiList)
            mWifiAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    mWifiListDialog?.dismiss()
                }

            })
            recyclerView?.adapter = mWifiAdapter
        }
        mWifiList.clear()
        for (bean in mOtherDeviceList) {
            if (bean.deviceType == Constant.DEVICE_TYPE_NBOX) {
                mWifiList.add(WifiBean(bean.deviceName.toString(), -1, false))
            }
        }
        mWifiAdapter?.notifyDataSetChanged()
        mWifiListDialog?.show()
    }

    /**
     * Maps a button action to a view-model call, with action true meaning start. Every call sends
     * the config's IP and cookie as strings, so a missing config sends "null".
     */
    private fun startAction(action: Boolean, actionName: String) {
        when (actionName) {
            "live" -> {
                if (action) {
                    // Without a device config no start is sent.
                    if (mDeviceConfig?.otherDevice != null) {
                        viewModel.startLive(
                            mDeviceConfig?.wifiIp.toString(),
                            mDeviceConfig?.cookie.toString()
                        )
                    }
                } else {
                    viewModel.stopLive(
                        mDeviceConfig?.wifiIp.toString(),
                        mDeviceConfig?.cookie.toString()
                    )
                }
            }
            "rec" -> {
                // Unlike a live start, a rec start has no config check.
                if (action) {
                    viewModel.startRec(
                        mDeviceConfig?.wifiIp.toString(),
                        mDeviceConfig?.cookie.toString()
                    )
                } else {
                    viewModel.stopRec(
                        mDeviceConfig?.wifiIp.toString(),
                        mDeviceConfig?.cookie.toString()
                    )
                }
            }
        }
    }

    /**
     * Recording the click time holds back grid rebuilds for the next 2000 ms while the review
     * request runs.
     */
    private fun changeReviewState(type: Int, docId: Int) {
        mClickTime = System.currentTimeMillis()
        viewModel.fileCheck(type, docId)
    }

    /**
     * Scans the placement records for one whose byte size and name match the row's file and
     * returns the first doc_id. The head row, which has no file, and unmatched files give -1.
     */
    private fun getDocId(position: Int): Int {
        for (file in mPlacementFilesList) {
            val size = file.size
            if (mList[position].fileBean != null && size == mList[position].fileBean?.size_bytes) {
                if (file.file_name == mList[position].fileBean?.name) {
                    return file.doc_id
                }
            }
        }
        return -1
    }

    override fun onCheck(isLeft: Boolean, position: Int) {
        // Stays false until the review reply arrives.
        mIsCanRefresh = false
        // A left (✓) check sends review state 1 and a right (✗) one 0. An item with no doc gets
        // an error toast instead.
        if (isLeft) {
            val id = getDocId(position)
            if (id != -1) {
                changeReviewState(1, id)
            } else {
                AndroidUtils.showToast(this, getString(R.string.other_err))
            }
        } else {
            val id = getDocId(position)
            if (id != -1) {
                changeReviewState(0, id)
            } else {
                AndroidUtils.showToast(this, getString(R.string.other_err))
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {

    }

    /**
     * The dialog and its views are created once, and the text and button handlers are replaced on
     * each call. The OK handler therefore always acts on the tag and isSwitch of the latest call.
     */
    private fun showLiveRecSwitchDialog(tag: String, isSwitch: Boolean) {
        if (mLiveRecSwitchDialog == null) {
            mLiveRecSwitchDialog =
                CommonDialog(R.layout.dialog_live_rec_switch, this, Gravity.CENTER, null)
            mLiveRecDes = mLiveRecSwitchDialog?.findViewById(R.id.live_rec_switch_des) as TextView?
            mLiveActionOkBt = mLiveRecSwitchDialog?.findViewById(R.id.live_rec_switch_ok)
            mLiveActionCancelBt = mLiveRecSwitchDialog?.findViewById(R.id.live_rec_switch_cancel)
        }
        when (tag) {
            "live" -> {
                if (isSwitch) {
                    mLiveRecDes?.text = getString(R.string.open_live)
                } else {
                    mLiveRecDes?.text = getString(R.string.close_live)
                }
            }
            "rec" -> {
                if (isSwitch) {
                    mLiveRecDes?.text = getString(R.string.open_rec)
                } else {
                    mLiveRecDes?.text = getString(R.string.close_rec)
                }
            }
        }
        mLiveActionCancelBt?.setOnClickListener {
            mLiveRecSwitchDialog?.dismiss()
        }
        mLiveActionOkBt?.setOnClickListener {
            when (tag) {
                "live" -> {
                    mLiveRecSwitchDialog?.dismiss()
                    if (isSwitch) {
                        // A live start without a placementId only closes the dialog. The live-info
                        // fallback needs that id.
                        if (mDeviceConfig?.placementId == null) {
                            return@setOnClickListener
                        } else {
                            // Clearing the flag before the start grants this confirmed start its
                            // one automatic retry.
                            mLiveRetried = false
                            startAction(true, "live")
                        }
                    } else {
                        startAction(false, "live")
                    }
                }
                "rec" -> {
                    // Rec start or stop is sent with no placementId check. Unlike live, the dialog
                    // closes after the request is sent.
                    startAction(isSwitch, "rec")
                    mLiveRecSwitchDialog?.dismiss()
                }
            }
        }
        mLiveRecSwitchDialog?.show()
    }

    private fun playVideo(url: String) {
        // Loads the URL into the file player and starts playback right away.
        binding.gsyPlayer.setVideoPath(url)
        binding.gsyPlayer.start()
    }

    private fun initNBoxDetailView() {

    }

    override fun onScreenControlClick() {
    }

    override fun onVolumeControlClick() {
    }

    override fun onBackBtnClick() {
        initNBoxDetailView()
    }

    /**
     * The option handlers keep the docId given when the dialog was built. The dismiss listener
     * clears the field, so a later call builds a new dialog for its own docId and role. A call
     * made while the field is still set reuses the old dialog and its old docId.
     */
    private fun showFileCheckDialog(docId: String, roleId: Int?) {
        if (mShowFileCheckDialog == null) {
            mShowFileCheckDialog =
                CommonDialog(R.layout.dialog_file_check, this, Gravity.BOTTOM, object : CommonDialog.DismissListener {
                    override fun onDismiss() {
                        mShowFileCheckDialog = null
                    }
                })
            mainState = mShowFileCheckDialog?.findViewById(R.id.dialog_file_check_main_state)
            subState = mShowFileCheckDialog?.findViewById(R.id.dialog_file_check_sub_state)
            abandonState = mShowFileCheckDialog?.findViewById(R.id.dialog_file_check_abandon_state)
            nothingState = mShowFileCheckDialog?.findViewById(R.id.dialog_file_check_nothing_state)

            // The role markers are set only when the dialog is built, not on later shows of the
            // same instance.
            refreshFileCheckDialog(roleId)
            mShowFileCheckDialog?.findViewById<View>(R.id.dialog_file_check_cancel)?.setOnClickListener {
                mShowFileCheckDialog?.dismiss()
            }
            // Each option closes the dialog, shows the loading dialog and sends the tag. The
            // mTagOperationLiveData observer closes the loading dialog when the reply arrives.
            mShowFileCheckDialog?.findViewById<View>(R.id.dialog_file_check_main_ly)
                ?.setOnClickListener {
                    mShowFileCheckDialog?.dismiss()
                    showLoadingDialog(0)
                    // tagOperation takes 1 for main, 2 for sub, 3 for abandon and 4 for nothing,
                    // matching the role markers in refreshFileCheckDialog.
                    viewModel.tagOperation(docId, 1)
                }
            mShowFileCheckDialog?.findViewById<View>(R.id.dialog_file_check_sub_ly)
                ?.setOnClickListener {
                    mShowFileCheckDialog?.dismiss()
                    showLoadingDialog(0)
                    viewModel.tagOperation(docId, 2)
                }
            mShowFileCheckDialog?.findViewById<View>(R.id.dialog_file_check_abandon_ly)
                ?.setOnClickListener {
                    mShowFileCheckDialog?.dismiss()
                    showLoadingDialog(0)
                    viewModel.tagOperation(docId, 3)
                }
            mShowFileCheckDialog?.findViewById<View>(R.id.dialog_file_check_nothing_ly)
                ?.setOnClickListener {
                    mShowFileCheckDialog?.dismiss()
                    showLoadingDialog(0)
                    viewModel.tagOperation(docId, 4)
                }
        }
        mShowFileCheckDialog?.show()
    }

    /**
     * Shows at most one of the four role markers: the one for roleId 1 to 4. Any other value, null
     * included, hides all four.
     */
    private fun refreshFileCheckDialog(roleId: Int?) {
        when (roleId) {
            1 -> {

                mainState?.visibility = View.VISIBLE
                subState?.visibility = View.GONE
                abandonState?.visibility = View.GONE
                nothingState?.visibility = View.GONE
            }
            2 -> {

                mainState?.visibility = View.GONE
                subState?.visibility = View.VISIBLE
                abandonState?.visibility = View.GONE
                nothingState?.visibility = View.GONE
            }
            3 -> {

                mainState?.visibility = View.GONE
                subState?.visibility = View.GONE
                abandonState?.visibility = View.VISIBLE
                nothingState?.visibility = View.GONE
            }
            4 -> {

                mainState?.visibility = View.GONE
                subState?.visibility = View.GONE
                abandonState?.visibility = View.GONE
                nothingState?.visibility = View.VISIBLE
            }
            else -> {

                mainState?.visibility = View.GONE
                subState?.visibility = View.GONE
                abandonState?.visibility = View.GONE
                nothingState?.visibility = View.GONE
            }
        }
    }

    /**
     * The size check drops clicks on rows no longer in mList after a rebuild.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (mList.size > position) {
            when (view?.id) {
                R.id.adapter_video_live_check_ly -> {
                    val checkState = mList[position].checkState
                    // Only rows whose checkState is 1 to 4 open the dialog, and that value is also
                    // the role shown as selected. The docId is passed on as text.
                    if (checkState in 1..4) {
                        showFileCheckDialog(mList[position].docId.toString(), mList[position].checkState)
                    }
                }
            }
        }
    }

}
