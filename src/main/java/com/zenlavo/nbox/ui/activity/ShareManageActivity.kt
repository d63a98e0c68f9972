/*
 * Lists the share configurations for the share code passed in the launching intent, reloading them
 * from the view model on every resume. Each successful LiveData result refills the list that the
 * adapter holds, and refreshUi then switches between the list and an empty placeholder. Both
 * create views open the creation screen, and each row's settings icon opens the settings screen
 * for that row.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.ShareConfigAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.ShareManageBinding
import com.zenlavo.nbox.entity.ShareConfigBean
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.ShareManageViewModel

class ShareManageActivity : BaseActivity<ShareManageBinding, ShareManageViewModel>(), View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Backing list shared with mShareAdapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps reading the same instance.
     */
    var mShareList = ArrayList<ShareConfigBean>()
    var mShareAdapter: ShareConfigAdapter? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_share_manage
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initListener() {
        binding.backImg.setOnClickListener {
            finishAfterTransition()
        }

        binding.createBt.setOnClickListener(this)
        binding.createLayout.setOnClickListener(this)

        // Only a response whose code equals the success code replaces the rows; any other
        // response, or a null one, leaves the list and the visible layout as they were.
        viewModel.mGetConfigListLiveData.observe(this, Observer {
            if (it?.code == Constant.Keys.successCode) {
                mShareList.clear()
                mShareList.addAll(it.data)
                refreshUi()
            }
        })

    }

    override fun initData() {
        super.initData()
        mShareAdapter = ShareConfigAdapter(R.layout.adapter_share_link, mShareList)
        binding.recycler.adapter = mShareAdapter
        mShareAdapter?.setOnItemChildClickListener(this)
        // The 1 is DividerItemDecoration's vertical orientation, so a line is drawn between
        // stacked rows.
        binding.recycler.addItemDecoration(DividerItemDecoration(this, 1))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is reloaded after returning from the create or
        // settings screens. If the extra is absent, toString on the null yields the text "null",
        // and that is what gets sent.
        viewModel.getConfigList(intent.getStringExtra(Constant.Keys.shareCodeKey).toString())
    }


    private fun refreshUi(){
        // An empty result hides the list and shows the placeholder; the adapter is only notified
        // in the non-empty branch, since in the empty branch its view is hidden.
        if (mShareList.size > 0){
            binding.dataLayout.visibility = View.VISIBLE
            binding.defaultLayout.visibility = View.GONE
            mShareAdapter?.notifyDataSetChanged()
        }else{
            binding.dataLayout.visibility = View.GONE
            binding.defaultLayout.visibility = View.VISIBLE
        }
    }



    override fun onClick(v: View?) {
        when(v?.id){
            // The create layout and the create button share one handler and open the same screen.
            R.id.share_manage_create_ly,
            R.id.share_manage_create_bt -> {
                openActivity(CreateShareActivity::class.java)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when(view?.id){
            R.id.adapter_share_link_setting -> {
                // The settings screen finds the tapped share config by its code.
                Intent(this, ShareSettingActivity::class.java).apply {
                    // position indexes mShareList directly, so this relies on the adapter showing
                    // that list in the same order.
                    putExtra(Constant.EXTRA_SHARE_MSG, mShareList[position].code)
                    startActivity(this)
                }
            }
        }
    }

}
