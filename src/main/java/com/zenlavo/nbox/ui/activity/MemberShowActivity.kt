/*
 * Shows a read-only list of members passed in through the launching intent and offers a route to
 * edit them. The member list and a shoot number are read once at setup. The edit button repackages
 * them, together with the caller's manage name and manager flag, into a new intent for
 * MemberManageActivity. The back button closes the screen with the exit transition.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.MemberShowAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.binding.MemberShowBinding
import com.zenlavo.nbox.entity.MemberBean
import com.zenlavo.nbox.util.Constant
import java.io.Serializable

class MemberShowActivity : BaseActivity<MemberShowBinding, BaseViewModel>(),View.OnClickListener {

    var mAdapter: MemberShowAdapter? = null

    var mList = arrayListOf<MemberBean>()

    var mCurShootNumber: String=""

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_member_show
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        initMyView()
    }

    private fun initMyView() {
        val list: ArrayList<MemberBean>? =
            intent.getParcelableArrayListExtra<MemberBean>(Constant.memberListKey())
        // If the extra is missing, calling toString() on null gives the text "null", so absence
        // alone never leaves this field empty.
        mCurShootNumber = intent.getStringExtra(Constant.shootNumberKey()).toString()
        // Without a list no adapter is attached, but the edit button still forwards the empty
        // mList.
        if (list != null) {
            mList.clear()
            mList.addAll(list)
            binding.memberShowRecycler.layoutManager = LinearLayoutManager(this)
            mAdapter = MemberShowAdapter(R.layout.adapter_member_show,mList)
            binding.memberShowRecycler.adapter = mAdapter
        }

    }

    override fun initListener() {
        binding.memberShowEdit.setOnClickListener(this)
        binding.memberShowBack.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.member_show_edit ->{
                // 编辑
                val intent = Intent(this, MemberManageActivity::class.java)
                // The cast selects the Serializable overload of putExtra for the ArrayList.
                intent.putExtra(Constant.memberListKey(), mList as Serializable)
                intent.putExtra(Constant.shootNumberKey(), mCurShootNumber)
                intent.putExtra(Constant.MANAGE_NAME, getIntent().getStringExtra(Constant.MANAGE_NAME))
                // Forwarded from the launching intent, and defaults to true when the extra is
                // absent.
                intent.putExtra(Constant.IS_MANAGER, getIntent().getBooleanExtra(Constant.IS_MANAGER, true))
                startActivity(intent)
            }

            R.id.member_show_back ->{
                finishAfterTransition()
            }
        }
    }
}
