/*
 * Displays the first page of notifications fetched through NotificationViewModel, with a custom
 * entry animation that finish pairs with a matching exit animation. Setup creates an adapter over
 * mList, then requests offset 0 with a page size of 20. The observer in initListener replaces
 * mList with the response data on a success code, or otherwise shows the response message as a
 * toast.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.LookBackPlayAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.NoticeBinding
import com.zenlavo.nbox.entity.NoticeBean
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import com.zenlavo.nbox.viewmodel.NotificationViewModel

class NoticeActivity : BaseActivity<NoticeBinding, NotificationViewModel>()  {

    private var mAdapter: LookBackPlayAdapter<NoticeBean>? = null

    private var mList = arrayListOf<NoticeBean>()

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_notice
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        overridePendingTransition(R.anim.search_project_in, R.anim.anim_no);
        initMyView()
        // The signed string is the token with 0 and 20 appended as text, for example token
        // followed by "020", and the call passes the same offset and size after it.
        viewModel.getNotification(MD5.getMD5Code(Constant.getAppSerectToken() + 0 + 20), 0, 20)
    }

    private fun initMyView() {
        mAdapter = LookBackPlayAdapter(R.layout.adapter_notice,mList,null)
        binding.noticeRecyclerView.adapter = mAdapter
        binding.noticeRecyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun initListener() {
        viewModel.mGetNotificationLiveData.observe(this,Observer{response ->
            if (response != null) {
                if (response.code == Constant.successCode()){
                    mList.clear()
                    for (i in response.data) {
                        mList.add(i)
                    }
                    mAdapter?.notifyDataSetChanged()
                }else{
                    AndroidUtils.showToast(this,response.msg)
                }
            }
        })

        binding.backButton.setOnClickListener {
            finishAfterTransition()
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the exit animation pairs with the entry animation set in
        // initData.
        overridePendingTransition(R.anim.anim_no, R.anim.search_project_out);
    }
}
