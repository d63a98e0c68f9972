package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.LookBackPlayAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.LookBackBinding
import com.zenlavo.nbox.entity.DocInfoBean
import com.zenlavo.nbox.entity.PlacementBean
import com.zenlavo.nbox.entity.ShootFileBean
import com.zenlavo.nbox.ui.fragment.lookback.FileInfoFragment
import com.zenlavo.nbox.ui.fragment.lookback.PlayListFragment
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.JsonUtil
import com.zenlavo.nbox.viewmodel.LookBackViewModel

/**
 * Playback of one placement: the placement's files (and its live stream) in PlayListFragment, the
 * chosen one in the player, and its details in FileInfoFragment.
 *
 * Started by ProjectDetailActivity.toLookBack (shoot number, placement, role id, not-my-file) and
 * by BoxRecLiveActivity (placement, shoot number as PROJECT_ID, device type, need-return).
 * Row 0 of the play list is the live entry; row n > 0 is file n - 1 of the loaded list.
 */
class LookBackActivity : BaseActivity<LookBackBinding, LookBackViewModel>(), View.OnClickListener {

    private var shootNumber = ""
    private var placement: PlacementBean? = null
    private var roleId = 0
    private var isMyFile = true
    private var deviceType: String? = null
    private var needReturn = false

    private var mShootFileBean: ShootFileBean? = null
    private val playListFragment = PlayListFragment()
    private val fileInfoFragment = FileInfoFragment()

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_look_back
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initParam() {
        shootNumber = intent.getStringExtra(Constant.EXTRA_SHOOT_NUMBER) ?: ""
        placement = intent.getParcelableExtra(Constant.EXTRA_LOOK_BACK_PLACEMENT)
        roleId = intent.getIntExtra(Constant.EXTRA_ROLE_ID, 0)
        isMyFile = !intent.getBooleanExtra(Constant.EXTRA_NOT_MY_FILE, false)
        deviceType = intent.getStringExtra(Constant.DEVICE_TYPE)
        needReturn = intent.getBooleanExtra(Constant.NEED_RETURN, false)
    }

    override fun initData() {
        super.initData()
        // BaseActivity leaves the status bar of this screen to it: black, like the player.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(android.R.color.black).init()
        binding.lookBackTitleTx.text = placement?.name
        binding.lookBackVideoView.configurePlayerView()
        binding.lookBackVideoView.configurePlayerControls()
        binding.lookBackVideoView.configurePlayerOptions()
        LookBackPlayAdapter.curDocId = ""
        supportFragmentManager.beginTransaction()
            .add(R.id.look_back_frame_ly, playListFragment)
            .add(R.id.look_back_frame_ly, fileInfoFragment)
            .hide(fileInfoFragment)
            .commit()
        viewModel.getDocList(shootNumber, placement?.id.toString(), "1", "true")
    }

    override fun initListener() {
        binding.lookBackBackTx.setOnClickListener(this)
        binding.lookBackPlayListTab.setOnClickListener(this)
        binding.lookBackFileInfoTab.setOnClickListener(this)
        // msg carries the first-page flag (see LookBackViewModel.getDocList).
        viewModel.mGetDocListLiveData.observe(this, Observer {
            if (it != null && it.code == Constant.SUCCESS_CODE && it.data != null) {
                mShootFileBean = it.data
                playListFragment.initListData(it.data, isMyFile)
                if (it.msg == "true") {
                    playListFragment.recyclerMoveTop()
                    // The list starts with the live row selected.
                    playPosition(0)
                }
            } else {
                AndroidUtils.showToast(this, it?.msg)
            }
        })
        viewModel.mGetDocInfoLiveData.observe(this, Observer {
            if (it != null && it.code == Constant.SUCCESS_CODE) {
                fileInfoFragment.updateData(it.data)
            }
        })
        // The review reply carries the file's doc_id and its new review state.
        viewModel.mFileCheckLiveData.observe(this, Observer {
            if (it != null && it.code == Constant.SUCCESS_CODE) {
                val state = JsonUtil.fromJson(JsonUtil.toJson(it.data), DocInfoBean::class.java)
                state?.let { bean -> playListFragment.refreshItemState(bean) }
            } else {
                AndroidUtils.showToast(this, it?.msg)
            }
        })
    }

    /**
     * Plays row position of the play list: row 0 is the placement's live stream, row n the n-th
     * file, whose details are then loaded for the file info page.
     */
    fun playPosition(position: Int) {
        val bean = mShootFileBean ?: return
        if (position == 0) {
            LookBackPlayAdapter.curDocId = "live"
            play(bean.live?.url)
            fileInfoFragment.updateData(null)
        } else {
            val file = bean.list[position - 1]
            LookBackPlayAdapter.curDocId = file.doc_id.toString()
            play(file.url)
            viewModel.getDocInfo(shootNumber, placement?.id.toString(), file.doc_id)
        }
    }

    /**
     * Sets the review state of the file at row position (row 0, the live entry, has no file).
     */
    fun checkFileState(position: Int, review: Int) {
        val file = mShootFileBean?.list?.getOrNull(position - 1) ?: return
        viewModel.fileCheck(review, file.doc_id.toString())
    }

    private fun play(url: String?) {
        binding.lookBackVideoView.setVideoUrl(this, url)
        if (!url.isNullOrEmpty()) {
            binding.lookBackVideoView.start()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.look_back_back_tx -> {
                finish()
            }

            R.id.look_back_play_list_tab -> {
                supportFragmentManager.beginTransaction().show(playListFragment).hide(fileInfoFragment).commit()
                binding.lookBackPlayListTab.setTextColor(getColor(android.R.color.white))
                binding.lookBackFileInfoTab.setTextColor(0xFF8E8E93.toInt())
            }

            R.id.look_back_file_info_tab -> {
                supportFragmentManager.beginTransaction().show(fileInfoFragment).hide(playListFragment).commit()
                binding.lookBackFileInfoTab.setTextColor(getColor(android.R.color.white))
                binding.lookBackPlayListTab.setTextColor(0xFF8E8E93.toInt())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.lookBackVideoView.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.lookBackVideoView.pause()
    }

    override fun onDestroy() {
        binding.lookBackVideoView.stopPlayback()
        super.onDestroy()
    }
}
