/*
 * Lists look-back play entries in a two-column grid inside LookBackActivity and passes selection
 * and review changes back to that activity. initListData rebuilds the list: a live placeholder
 * always sits at position 0, followed by one entry per file. Item clicks move the single selection
 * and ask the activity to play that position. Check callbacks and the check button turn the
 * entry's current review value into a requested state for checkFileState. refreshItemState writes
 * confirmed review values back by doc_id. Every position sent to the activity is an index into
 * mList, so file n of the bean's list is at position n + 1.
 */
package com.zenlavo.nbox.ui.fragment.lookback

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.LookBackPlayAdapter
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.binding.FragmentLookBackPlayBinding
import com.zenlavo.nbox.entity.DocInfoBean
import com.zenlavo.nbox.entity.FileVideoBean
import com.zenlavo.nbox.entity.ShootFileBean
import com.zenlavo.nbox.entity.ShootFileControlBean
import com.zenlavo.nbox.ui.activity.LookBackActivity

import java.util.ArrayList

class PlayListFragment : BaseFragment<FragmentLookBackPlayBinding, BaseViewModel>(),
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private var mAdapter: LookBackPlayAdapter<ShootFileControlBean>? = null
    private var mList = ArrayList<ShootFileControlBean>()

    override fun initVariableId(): Int {
        return 1
    }

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_look_back_play
    }

    override fun initData() {
        super.initData()
        // Vertical scrolling is reported as always allowed, whatever the grid's content.
        binding.lookBackRecyclerView.layoutManager = object :
            GridLayoutManager(requireContext(), 2) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        mAdapter =
            LookBackPlayAdapter(R.layout.adapter_look_back_play_list, mList, object : LookBackPlayAdapter.OnCheckListener{
                // The request is based on the entry's current review value: 0 asks for 1, while 1
                // and 2 both ask for 0. Any other value, including null, sends nothing.
                override fun check(position: Int, type: Boolean) {
                    val mActitvity = activity as LookBackActivity
                    mList[position].let {
                        when(it?.shootFileBean?.review){
                            0->{
                                mActitvity?.checkFileState(position,1)
                            }
                            1->{
                                mActitvity?.checkFileState(position,0)
                            }
                            2->{
                                mActitvity?.checkFileState(position,0)
                            }
                            else -> {}
                        }
                    }
                }
            })
        binding.lookBackRecyclerView.adapter = mAdapter

        mAdapter?.setOnItemClickListener(this@PlayListFragment)
        mAdapter?.setOnItemChildClickListener(this@PlayListFragment)
    }

    /**
     * 重置文件列表选中状态，并选中指定位置
     */
    private fun initFileListState(position: Int) {
        // Every entry is cleared before one is set, so at most one stays selected; position must
        // lie within mList or indexing throws.
        for (index in 0 until mList.size) {
            mList[index].select = false
        }
        mList[position].select = true
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * 初始化文件列表数据
     * @param mShootFileBean 文件数据
     * @param isMyFile 是否是自己的文件
     */
    fun initListData(mShootFileBean: ShootFileBean, isMyFile: Boolean) {
        mList.clear()
        // The live url and cover image are logged only when both are non-null and longer than 10
        // characters; in both branches position 0 gets the same placeholder entry.
        if (mShootFileBean.live?.url != null && mShootFileBean.live?.cover_img != null && mShootFileBean.live?.cover_img?.length!! > 10 && mShootFileBean.live?.url?.length!! > 10) {//判断是否有直播文件
            Log.d("PlayListFragment", "initListData: ${mShootFileBean.live}")
            mList.add(ShootFileControlBean(false, false, FileVideoBean("直播", -1, 0, 0, "", "", 1, 1)))
        } else {
            mList.add(ShootFileControlBean(false, false, FileVideoBean("直播", -1, 0, 0, "", "", 1, 1)))
        }

        // The file entries carry isMyFile, while the placeholder always has false. When there are
        // no files, the list holds only the unselected placeholder.
        if(mShootFileBean.list.isNotEmpty()){
            for(item in mShootFileBean.list){
                mList.add(ShootFileControlBean(isMyFile,false,item))
            }
            // Index 0 is the placeholder, so a non-empty file list starts with the live entry
            // selected.
            mList[0].select = true
        }
        mAdapter?.notifyDataSetChanged()
    }



    /**
     * 刷新item状态
     * @param videoBean 审核通过后的
     */
    fun refreshItemState(videoBean: DocInfoBean){
        // Each entry whose doc_id equals the given one takes the new review value. The adapter is
        // notified once per match, and not at all when nothing matches.
        for(index in 0 until mList.size){
            val docId = videoBean.doc_id
            val docId2 = mList[index].shootFileBean?.doc_id
            if(docId == docId2){
                mList[index].shootFileBean?.review = videoBean.review
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The position counts the placeholder, so the activity gets the same mList index that was just
     * selected.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        Log.d("PlayListFragment", "onItemClick: ")
        initFileListState(position)
        val mActitvity = activity as LookBackActivity
        mActitvity.playPosition(position)
    }

    /**
     * 移动到列表头
     */
    fun recyclerMoveTop(){
        binding.lookBackRecyclerView.scrollToPosition(0)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (view?.id) {
            // Only the check button reacts. Review 1 requests 2, and review 2 requests 1. Unlike
            // the check callback, review 0 sends nothing.
            R.id.play_video_other_check_bt -> {
                val mActitvity = activity as LookBackActivity
                when (mList[position].shootFileBean?.review) {
                    1->{
                        mActitvity.checkFileState(position,2)
                    }
                    2->{
                        mActitvity.checkFileState(position,1)
                    }
                    else->{

                    }
                }

            }
        }
    }

    /**
     * Only logs that the fragment is being destroyed, under TAG.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: ")
    }

    companion object{
        private const val TAG = "PlayListFragment"
    }
}
