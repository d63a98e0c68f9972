/*
 * Shows upload progress as two lists, unfinished files from FileDBManager.getFileList and finished
 * ones from getUploadedFileList, and lets the user delete, restart, pause, resume or clear them.
 * Most actions follow the same path: change FileDBManager, the uploadSwitch preference or
 * UploadManager, post an UploadEvent, then call refreshView. refreshView reloads both lists from
 * the database and sets the labels and which sections are visible. The updateFileHistory
 * subscriber also calls refreshView, but only while both lists are idle, and isRefreshIng stops
 * refreshView from running inside itself. The two ArrayLists are shared with their adapters, so
 * refreshView edits them in place.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.PlacementUploadAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.database.FileDBManager
import com.zenlavo.nbox.binding.PlacementUploadBinding
import com.zenlavo.nbox.entity.FileHistoryBean
import com.zenlavo.nbox.event.UploadEvent
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.work.UploadManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PlacementUploadActivity : BaseActivity<PlacementUploadBinding, BaseViewModel>(), View.OnClickListener {
    private var mUploadedAdapter: PlacementUploadAdapter? = null
    private var mUploadingAdapter: PlacementUploadAdapter? = null
    /**
     * Set true for the duration of refreshView; a call made while it is true returns without doing
     * anything.
     */
    var isRefreshIng = false
    private var mSupUploadDesDialog: CommonDialog? = null
    var mCheckCancelTaskDialog: CommonDialog? = null
    /**
     * Backing list handed to mUploadedAdapter; refreshView clears and refills this same instance
     * rather than assigning a new one, so the adapter keeps reading current data. mUploadingList
     * follows the same rule.
     */
    private var mUploadedList = ArrayList<FileHistoryBean>()
    private var mUploadingList = ArrayList<FileHistoryBean>()
    /**
     * Both start true so the first updateFileHistory call from initData can refresh; the scroll
     * listeners change them afterwards.
     */
    private var isUploadedCanRefresh = true
    private var isUploadingCanRefresh = true
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_placement_upload
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        // Sends the first load through updateFileHistory, so it is subject to the same scroll-idle
        // check as later events.
        updateFileHistory(UploadEvent())
    }

    override fun initListener() {
        binding.formatDes.setOnClickListener(this)
        val layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        binding.uploadedRecycler.layoutManager = layoutManager
        mUploadedAdapter = PlacementUploadAdapter(R.layout.adapter_placement_upload, mUploadedList)
        // Lists are only refreshed while they are not scrolling
        binding.uploadingRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // DRAGGING and SETTLING both give false. An UploadEvent received then is skipped,
                // and the list waits for the next event or a local action before it refreshes.
                isUploadingCanRefresh = newState == RecyclerView.SCROLL_STATE_IDLE
            }
        })
        binding.uploadedRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Same rule as the uploading list; either list scrolling blocks refreshes of both,
                // because updateFileHistory checks the two flags together.
                isUploadedCanRefresh = newState == RecyclerView.SCROLL_STATE_IDLE
            }
        })
        binding.uploadedRecycler.adapter = mUploadedAdapter
        binding.uploadedRecycler.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        binding.uploadingRecycler.layoutManager = LinearLayoutManager(this)
        mUploadingAdapter = PlacementUploadAdapter(R.layout.adapter_placement_upload, mUploadingList)
        binding.uploadingRecycler.adapter = mUploadingAdapter
        binding.uploadingRecycler.addItemDecoration(DividerItemDecoration(this, RecyclerView.VERTICAL))
        binding.back.setOnClickListener(this)
        binding.cancelTask.setOnClickListener(this)
        binding.pauseContinue.setOnClickListener(this)
        binding.uploadedClear.setOnClickListener(this)
        mUploadingAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Delete removes the database record, keyed by fileId and placementId, and the
                // UploadManager task for that fileId.
                if (view.id == R.id.adapter_placement_upload_delete_task) {
                    // The size check skips a position that no longer exists in mUploadingList.
                    if (mUploadingList.size > position) {
                        val bean = mUploadingList[position]
                        FileDBManager.instance.delFile(bean.fileId, bean.placementId)
                        UploadManager.getInstance()?.removeTask(bean.fileId)
                    }
                } else if (view.id == R.id.adapter_placement_upload_restart_task) {
                    if (mUploadingList.size > position) {
                        val bean = mUploadingList[position]
                        // Restart only resets the stored state to Constant.uploadState. The upload
                        // resumes now only if uploadSwitch is on; otherwise it waits until the
                        // user presses continue.
                        FileDBManager.instance.uploadFileState(bean.fileId, Constant.uploadState)
                        val uploadSwitchOn = SharedPrefs("userInfo").uploadSwitch
                        if (uploadSwitchOn) {
                            UploadManager.getInstance()?.startTask()
                        }
                    }
                }
                // Runs for every child click, including view ids that match neither branch.
                EventBus.getDefault().post(UploadEvent())
                refreshView()
            }
        })
        mUploadedAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // There is no view id check here, so any child click on a finished row deletes its
                // record. No UploadEvent is posted.
                if (mUploadedList.size > position) {
                    val bean = mUploadedList[position]
                    FileDBManager.instance.delFile(bean.fileId, bean.placementId)
                    refreshView()
                }
            }
        })
    }

    /**
     * EventBus handler run on the main thread; unless both scroll flags are idle the event is
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateFileHistory(event: UploadEvent) {
        if (isUploadingCanRefresh && isUploadedCanRefresh) {
            refreshView()
        }
    }

    private fun refreshView() {
        if (!isRefreshIng) {
            isRefreshIng = true
            // mUploadedList is cleared before the query, so a null result leaves it empty.
            // mUploadingList is cleared only when getFileList returns a list, so a null keeps its
            // old entries. Each adapter is told whenever its list changed.
            mUploadedList.clear()
            val unfinished = FileDBManager.instance.getFileList()
            if (unfinished != null) {
                mUploadingList.clear()
                mUploadingList.addAll(unfinished)
                mUploadingAdapter?.notifyDataSetChanged()
            }
            val finished = FileDBManager.instance.getUploadedFileList()
            if (finished != null) {
                mUploadedList.addAll(finished)
                // Reverses the order that getUploadedFileList returns.
                mUploadedList.reverse()
            }
            mUploadedAdapter?.notifyDataSetChanged()
            // Shows the unfinished count after the 剩余 prefix; for example, 3 entries give 剩余 3.
            binding.uploadingCount.text = "剩余 ${mUploadingList.size}"
            val uploadSwitchOn = SharedPrefs("userInfo").uploadSwitch
            // While uploads run, the button offers pause and cancel is hidden. While paused, it
            // offers continue and cancel is shown, so cancelling all unfinished files can only be
            // reached while paused.
            if (uploadSwitchOn) {
                binding.pauseContinue.text = getString(R.string.all_pause)
                binding.cancelTask.visibility = View.GONE
            } else {
                binding.pauseContinue.text = getString(R.string.all_continue)
                binding.cancelTask.visibility = View.VISIBLE
            }
            if (mUploadingList.size == 0) {
                binding.uploadingLayout.visibility = View.GONE
                binding.uploadingRecycler.visibility = View.GONE
            } else {
                binding.uploadingLayout.visibility = View.VISIBLE
                binding.uploadingRecycler.visibility = View.VISIBLE
            }
            if (mUploadedList.size == 0) {
                binding.uploadedLayout.visibility = View.GONE
                binding.uploadedRecycler.visibility = View.GONE
            } else {
                binding.uploadedLayout.visibility = View.VISIBLE
                binding.uploadedRecycler.visibility = View.VISIBLE
            }

            // The default layout appears only when both lists are empty, for example after
            // clearing finished files when no unfinished ones remain.
            if (mUploadedList.size == 0 && mUploadingList.size == 0) {
                binding.defaultLayout.visibility = View.VISIBLE
            } else {
                binding.defaultLayout.visibility = View.GONE
            }
            isRefreshIng = false
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.placement_upload_format_des -> {
                showSupUploadDesDialog()
            }
            R.id.placement_upload_back -> finishAfterTransition()
            R.id.placement_upload_cancel_task -> showCheckCancelTask()
            // Toggles uploadSwitch. When it was true, it becomes false, files are marked paused
            // and UploadManager.cancelTask runs; otherwise the reverse happens. The preference is
            // written before refreshView, so the button label flips in the same pass; for example,
            // true becomes false and the label shows all_continue.
            R.id.placement_upload_pause_continue -> {
                val uploadSwitchOn = SharedPrefs(this, "userInfo").uploadSwitch
                if (uploadSwitchOn) {
                    SharedPrefs(this, "userInfo").uploadSwitch = false
                    FileDBManager.instance.setFilePause(true)
                    UploadManager.getInstance()?.cancelTask()
                } else {
                    SharedPrefs(this, "userInfo").uploadSwitch = true
                    FileDBManager.instance.setFilePause(false)
                    UploadManager.getInstance()?.startTask()
                }
                EventBus.getDefault().post(UploadEvent())
                refreshView()
            }
            R.id.placement_upload_uploaded_clear -> {
                // Only finished records are deleted here, and no UploadEvent is posted, so only
                // this screen refreshes.
                FileDBManager.instance.delUploadedFile()
                refreshView()
            }
        }

    }

    private fun showCheckCancelTask() {
        // The dialog and its button listeners are built once on first use and reused on later
        // calls, so listeners are never attached twice.
        if (mCheckCancelTaskDialog == null) {
            mCheckCancelTaskDialog = CommonDialog(R.layout.dialog_check_cancel_task, this, Gravity.CENTER, null)
            mCheckCancelTaskDialog?.getView(R.id.dialog_check_cancel_task_cancel)?.setOnClickListener {
                mCheckCancelTaskDialog?.dismiss()
            }
            mCheckCancelTaskDialog?.getView(R.id.dialog_check_cancel_task_start)?.setOnClickListener {
                // Confirming deletes via delUnfinishedFiles, tells other subscribers, then refreshes
                // this screen.
                FileDBManager.instance.delUnfinishedFiles()
                EventBus.getDefault().post(UploadEvent())
                refreshView()
                mCheckCancelTaskDialog?.dismiss()
            }
        }
        mCheckCancelTaskDialog?.show()
    }

    fun showSupUploadDesDialog() {
        // Created lazily on the first tap and reused afterwards; no button listeners are attached
        // to it here.
        if (mSupUploadDesDialog == null) {
            mSupUploadDesDialog = CommonDialog(R.layout.dialog_support_upload_des, this, Gravity.BOTTOM, null)
        }
        mSupUploadDesDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
