/*
 * Shows one device's locally recorded upload files in a two-column grid, with an image or video
 * preview of the selected file. Data arrives as EventBus events: refreshView picks the device
 * whose id matches the DEVICE_ID intent extra, rebuilds the shared list from AutoDBManager, drops
 * entries whose files are gone, and switches between the grid and a placeholder. A touch listener
 * pauses these rebuilds while a finger is on the grid. The highlighted item is kept in the static
 * PhoneFileAdapter.selectedIndex, which initData, onResume, the first event and item taps all
 * write.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.PhoneFileAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.database.AutoDBManager
import com.zenlavo.nbox.binding.PhoneDeviceDetailBinding
import com.zenlavo.nbox.entity.AutoUploadBean
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.event.DeletePhoneDeviceEvent
import com.zenlavo.nbox.event.DeviceListEvent
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.FileTypeChecker
import com.zenlavo.nbox.util.SharedPrefs
import org.greenrobot.eventbus.Subscribe
import java.io.File

class PhoneDeviceDetailActivity :
    BaseActivity<PhoneDeviceDetailBinding, BaseViewModel>(),
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener{

    private var mAdapter: PhoneFileAdapter? = null
    /**
     * Set only by refreshView on a matching device; while it is still null, onClick ignores the
     * upload and setting ids.
     */
    private var mDeviceLocalBean: DeviceConfigBean? = null
    /**
     * Backing list handed to the adapter in initData; refreshView clears and refills this same
     * instance, so the adapter sees the new rows after notifyDataSetChanged.
     */
    private var mList = ArrayList<AutoUploadBean>()
    /**
     * False from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on the grid; while false,
     * refreshView still updates the title and bean but skips the list rebuild.
     */
    private var isCanRefresh = true
    /**
     * Lets refreshView auto-select and preview the first file only the first time it reaches the
     * rebuild branch; later events keep the current preview.
     */
    private var isFirstEnter = true

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_phone_device_detail
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initListener() {
        binding.backButton.setOnClickListener(this)
        binding.settingButton.setOnClickListener(this)
        binding.uploadButton.setOnClickListener(this)
    }

    override fun initData() {
        super.initData()

        // Grid of two columns whose vertical scrolling is always reported as allowed.
        binding.recyclerView.setLayoutManager(object : GridLayoutManager(this, 2) {
            @Override
            override fun canScrollVertically(): Boolean {
                return true;
            }
        })

        mAdapter = PhoneFileAdapter(R.layout.adapter_phone_file, mList)
        binding.recyclerView.adapter = mAdapter
        mAdapter?.setOnItemChildClickListener(this)
        mAdapter?.setOnItemClickListener(this)
        // Block list refreshes while the list is being touched
        binding.recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener{
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            // Only records gesture state and returns false, so touches still reach the grid and
            // its items as usual.
            override fun onInterceptTouchEvent(rv: RecyclerView, motionEvent: MotionEvent): Boolean {
                when (motionEvent.action) {

                    MotionEvent.ACTION_DOWN -> {
                        isCanRefresh = false
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                        isCanRefresh = true
                    }
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }


        })
        // selectedIndex lives on the adapter class, not on this instance, so it is reset here to
        // keep a value from an earlier screen from carrying over.
        PhoneFileAdapter.selectedIndex = -1
    }

    @Subscribe
    fun refreshView(event: DeviceListEvent) {
        // Every item whose id equals the intent extra is handled; an event without this device
        // changes nothing.
        for (item in event.deviceList) {
            if (item.id == intent.getStringExtra(Constant.DEVICE_ID)) {
                binding.titleText.text = item.deviceName
                mDeviceLocalBean = item
                if (isCanRefresh) {
                    mList.clear()
                    // snCode is asserted non-null, so a matching device without one throws here;
                    // files are looked up per device and per user id from the "userInfo" prefs.
                    val localList = AutoDBManager.getInstance().getAutoList(
                        item.snCode!!, SharedPrefs("userInfo").uId
                    )
                    // Reversed in place, so the stored order is shown backwards; a null result
                    // leaves mList empty.
                    localList?.reverse()
                    localList?.let {
                        for (bean in it) {
                            if (File(bean?.path).exists()) {
                                mList.add(bean)
                            }
                        }
                    }
                    if (isFirstEnter){
                        isFirstEnter = false
                        // Example: with three files, the first an image, index 0 is highlighted,
                        // playback stops and Glide loads that image; a first file that is neither
                        // image nor video is only highlighted.
                        if (mList.size > 0){
                            PhoneFileAdapter.selectedIndex = 0
                            if (FileTypeChecker.isImage(mList[0].path)){
                                binding.imageView.visibility = View.VISIBLE
                                binding.videoView.visibility = View.GONE
                                binding.videoView.stopPlayback()
                                Glide.with(this)
                                    .load(mList[0].path).into(binding.imageView)
                            }else if(FileTypeChecker.isVideo(mList[0].path)){
                                binding.imageView.visibility = View.GONE
                                binding.videoView.visibility = View.VISIBLE
                                binding.videoView.setVideoPath(mList[0].path)
                                binding.videoView.start()
                            }
                        }
                    }

                    if (mList.size > 0){
                        mAdapter?.notifyDataSetChanged()
                    }
                    // With no files left, the placeholder replaces the list and the preview.
                    if (mList.size == 0) {
                        binding.recyclerView.visibility = View.GONE
                        binding.defaultViewText.visibility = View.VISIBLE
                        binding.videoView.visibility = View.GONE
                        binding.imageView.visibility = View.GONE
                    } else {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.defaultViewText.visibility = View.GONE
                        // With rows present, the video view takes the opposite visibility of the
                        // image view, so whichever preview was last chosen stays on screen.
                        binding.videoView.visibility = if (binding.imageView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }

    @Subscribe
    fun deleteDevice(event: DeletePhoneDeviceEvent) {
        // Closes this screen when a device-deletion event is received.
        finishAfterTransition()
    }

    /**
     * Routes by view id; the upload and setting targets both receive this device's id under
     * DEVICE_ID.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.phone_device_detail_back -> {
                finishAfterTransition()
            }
            R.id.phone_device_detail_to_upload -> {
                if (mDeviceLocalBean != null) {
                    val intent = Intent(this, PhoneUploadHistoryActivity::class.java)
                    intent.putExtra(Constant.DEVICE_ID, mDeviceLocalBean?.id)
                    startActivity(intent)
                }
            }
            R.id.phone_device_detail_to_setting -> {
                if (mDeviceLocalBean != null) {
                    val intent = Intent(this, PhoneDeviceSettingActivity::class.java)
                    intent.putExtra(Constant.DEVICE_ID, mDeviceLocalBean?.id)
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the screen is destroyed.
        binding.videoView.stopPlayback()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // Ignores positions past the end, as after a rebuild shrank the list; with two rows,
        // position 3 does nothing.
        if (mList.size > position){
            // Highlight is updated before the preview, so a file that is neither image nor video
            // changes only the highlight.
            PhoneFileAdapter.selectedIndex = position
            mAdapter?.notifyDataSetChanged()
            if (FileTypeChecker.isImage(mList[position].path)){
                binding.imageView.visibility = View.VISIBLE
                binding.videoView.visibility = View.GONE
                binding.videoView.stopPlayback()
                Glide.with(this)
                    .load(mList[position].path).into(binding.imageView)
            }else if(FileTypeChecker.isVideo(mList[position].path)){
                binding.imageView.visibility = View.GONE
                binding.videoView.visibility = View.VISIBLE
                binding.videoView.setVideoPath(mList[position].path)
                binding.videoView.start()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the player paused in onPause, then the block below reselects row 0 and reloads
        // its preview, so coming back to the screen always shows the first file.
        binding.videoView.resume()

        if (mList.size > 0){
            PhoneFileAdapter.selectedIndex = 0
            mAdapter?.notifyDataSetChanged()
            if (FileTypeChecker.isImage(mList[0].path)){
                binding.imageView.visibility = View.VISIBLE
                binding.videoView.visibility = View.GONE
                binding.videoView.stopPlayback()
                Glide.with(this)
                    .load(mList[0].path).into(binding.imageView)
            }else if(FileTypeChecker.isVideo(mList[0].path)){
                binding.imageView.visibility = View.GONE
                binding.videoView.visibility = View.VISIBLE
                binding.videoView.setVideoPath(mList[0].path)
                binding.videoView.start()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, pos: Int) {
        if (mList.size > pos) {
            // Each of the three failure states shows that row's errorDes as a toast; rows in any
            // other state do nothing on tap.
            if (mList[pos].fileState == Constant.UPLOAD_FAILED_RETRY) {
                AndroidUtils.showToast(this, mList[pos].errorDes.toString())
            } else if (mList[pos].fileState == Constant.UPLOAD_ERROR) {
                AndroidUtils.showToast(this, mList[pos].errorDes.toString())
            } else if (mList[pos].fileState == Constant.UPLOAD_FAILED_NO_RETRY) {
                AndroidUtils.showToast(this, mList[pos].errorDes.toString())
            }
        }
    }
}
