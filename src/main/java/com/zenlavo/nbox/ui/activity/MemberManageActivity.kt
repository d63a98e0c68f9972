/*
 * Lists the members of one managed group and sends taps to the invite or identity-editing screens.
 * initData reads the manage id, name and manager flag from the launching intent and builds the
 * adapter over memberList. initListener then wires the clicks and observes the view model's
 * member-list LiveData, which refills memberList in place. onResume shows a loading dialog and
 * requests the list on every return to the screen, so edits made in the screens opened from here
 * show up when the user comes back.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.MemberListAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.MemberManageBinding
import com.zenlavo.nbox.entity.MemberBean
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.MemberManageViewModel

class MemberManageActivity : BaseActivity<MemberManageBinding, MemberManageViewModel>(),
    View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * This stays null until initMyView builds it. If initListener ran first, the safe calls would
     * skip registering the item listeners without any error.
     */
    private var memberAdapter: MemberListAdapter? = null

    private var controlType: Int = 0
    var mMemberPositionSetDialog: CommonDialog? = null
    private var clearMemberListDialog: CommonDialog? = null
    private var isManager = false
    /**
     * The adapter is built over this list, and updates clear and refill it in place before
     * notifyDataSetChanged is called.
     */
    private var memberList = ArrayList<MemberBean>()
    private var controlPosition = -1
    private var controlMemberType = -1
    private var pendingName = ""
    private var deleteMemberType = 1
    private var setManagerType = 2
    private var manageId = ""
    private var manageName = ""

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_member_manage
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        initMyView()
    }

    override fun initListener() {
        binding.backButton.setOnClickListener(this)
        binding.inviteButton?.setOnClickListener(this)

        memberAdapter?.setOnItemChildClickListener(this)
        memberAdapter?.setOnItemClickListener(this)

        // hideLoadingDialog runs for every emission, including null. On a success code the rows
        // are replaced with it.data.list; any other code leaves the current rows shown.
        viewModel.mGetMemberListLiveData.observe(this, {
            hideLoadingDialog()
            if (it != null) {
                if (it.code == Constant.SUCCESS) {
                    memberList.clear()
                    memberList.addAll(it.data.list)
                    memberAdapter?.notifyDataSetChanged()
                }
                hideLoadingDialog()
            }
        })
    }

    private fun initMyView() {
        // getStringExtra gives null when the extra is missing, and Kotlin's toString on null
        // produces the text "null", so manageId is never null.
        manageId = intent.getStringExtra(Constant.MANAGE_ID).toString()
        // 默认不是管理员
        isManager = intent.getBooleanExtra(Constant.IS_MANAGER, false)
        memberAdapter = MemberListAdapter(R.layout.adapter_member_list, memberList, isManager)
        binding.memberManageRecycler.adapter = memberAdapter
        binding.memberManageRecycler.layoutManager = LinearLayoutManager(this)

        manageName = intent.getStringExtra(Constant.MANAGE_NAME).toString()
    }

    override fun onResume() {
        super.onResume()
        showLoadingDialog(0)
        // This request repeats on every resume, including the first one after initData.
        viewModel.getMemberList(manageId, 1)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.member_manage_back -> {
                finishAfterTransition()
            }
            R.id.member_manage_invite -> {
                // The same manage id, name and manager flag are passed on to the invite screen.
                val intent = Intent(this, InviteMemberActivity::class.java)
                intent.putExtra(Constant.MANAGE_ID, manageId)
                intent.putExtra(Constant.MANAGE_NAME, manageName)
                intent.putExtra(Constant.IS_MANAGER, isManager)
                startActivity(intent)
            }
        }
    }

    /**
     * The bounds check ignores taps past the end of the list, for example position 2 when there
     * are 2 rows. Taps on the user's own row are also ignored. The manager flag is read again from
     * the launching intent.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (memberList.size > position) {
            if (memberList[position].user_id != SharedPrefs("userInfo").uId) {
                if (intent.getBooleanExtra(Constant.IS_MANAGER, false)) {
                    // For a manager, rows with role_id 1 or 2 open nothing, while any other
                    // role_id, for example 3, opens UpdateIdentityActivity with IS_MANAGER true.
                    if (memberList[position].role_id == 2 || memberList[position].role_id == 1) {
                        if (memberList[position].user_id == SharedPrefs("userInfo").uId) {
                        }
                    } else {
                        val intent = Intent(this, UpdateIdentityActivity::class.java)
                        intent.putExtra(Constant.MANAGE_ID, manageId)
                        intent.putExtra(Constant.USER_ID, memberList[position].user_id)
                        intent.putExtra(Constant.ROLE_ID, memberList[position].role_id)
                        intent.putExtra(Constant.IS_MANAGER, true)
                        startActivity(intent)
                    }
                } else {
                    // For a non-manager, any other member's row opens UpdateIdentityActivity with
                    // IS_MANAGER false, whatever its role_id.
                    if (memberList[position].user_id != SharedPrefs("userInfo").uId) {
                        val intent = Intent(this, UpdateIdentityActivity::class.java)
                        intent.putExtra(Constant.MANAGE_ID, manageId)
                        intent.putExtra(Constant.USER_ID, memberList[position].user_id)
                        intent.putExtra(Constant.ROLE_ID, memberList[position].role_id)
                        intent.putExtra(Constant.IS_MANAGER, false)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Whole-row taps do nothing; only taps on child views inside a row lead anywhere.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }
}
