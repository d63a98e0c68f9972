/*
 * Lets the user pick a role for a new project member and share an invite for it, either through a
 * chooser limited to one messaging package or by copying it to the clipboard. The chosen role
 * lives in mCurIdentity: the three role rows change it and refreshUi mirrors it in the card
 * images. Both share buttons show a loading dialog and ask the view model for a link. Observers on
 * two LiveData streams hide the dialog and, on a success code, build the text with getShareContent
 * before sending or copying it.
 */
package com.zenlavo.nbox.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.InviteMemberBinding
import com.zenlavo.nbox.entity.MemberLinkBean
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.DateFormatUtils
import com.zenlavo.nbox.util.DebugLog
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.InviteMemberViewModel

class InviteMemberActivity : BaseActivity<InviteMemberBinding,InviteMemberViewModel>(),View.OnClickListener {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_invite_menber
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Set from the launching intent in initData, where it decides which of the two manager views
     * is shown.
     */
    private var isManager:Boolean = false
    /**
     * Role code sent with the invite request, set in onClick: 2 manager, 3 shooter, 4 checker.
     */
    private var mCurIdentity:Int = 4//默认为检查者
    private var mCurShootName = ""
    override fun initListener() {
        binding.inviteMemberBack.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finishAfterTransition()
            }

        })

        binding.inviteMemberPerIntro.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                openActivity(PermissionIntroduceActivity::class.java)
            }
        })

        binding.inviteMemberManagerLy.setOnClickListener(this)
        binding.inviteMemberCheckerLy.setOnClickListener(this)
        binding.inviteMemberShooterLy.setOnClickListener(this)
        binding.inviteMemberSendWechat.setOnClickListener(this)
        binding.inviteMemberCopyLink.setOnClickListener(this)
        // The dialog is hidden on every emission, including null or failed responses, so it never
        // stays up; only a success code leads to a share.
        viewModel.mCreateInviteLinkWeChatLiveData.observe(this, object : Observer<BaseResponse<MemberLinkBean>> {
            override fun onChanged(value: BaseResponse<MemberLinkBean>?) {
                hideLoadingDialog()
                if(value != null && value.code == Constant.successCode()){
                    val content = getShareContent(value.data.code,value.data.deadline,mCurShootName)
                    shareWeChat(content)
                }
            }
        })

        // Same pattern as the share observer, but the built text goes to the clipboard.
        viewModel.mCreateInviteLinkCopyLiveData.observe(this, object : Observer<BaseResponse<MemberLinkBean>> {
            override fun onChanged(value: BaseResponse<MemberLinkBean>?) {
                hideLoadingDialog()
                if(value != null && value.code == Constant.successCode()){
                    AndroidUtils.showToast(this@InviteMemberActivity,"已复制分享链接")
                    val content = getShareContent(value.data.code,value.data.deadline,mCurShootName)
                    copyString(content)
                }
            }
        })

    }

    override fun initData() {
        super.initData()
        // Read once here; the observers use it later when a link arrives.
        mCurShootName = intent.getStringExtra(Constant.extraShootName()).toString()
        isManager = intent.getBooleanExtra(Constant.extraIsManager(),false)
        DebugLog.l("invite","1--"+isManager)
        // A manager launch shows inviteMemberManagerLyt and hides the selectable manager row; any
        // other launch does the reverse.
        if(isManager){
            binding.inviteMemberManagerLyt.visibility = View.VISIBLE
            binding.inviteMemberManagerLy.visibility = View.GONE


        }else{
            binding.inviteMemberManagerLyt.visibility = View.GONE
            binding.inviteMemberManagerLy.visibility = View.VISIBLE

        }

        // Draws the first selection, the checker card, since mCurIdentity starts at 4.
        refreshUi()
    }

    /**
     * Marks one of the three cards as selected for the current role; a value other than 2, 3 or 4
     * leaves the images unchanged.
     */
    private fun refreshUi(){

        when(mCurIdentity){
            4->{
                DebugLog.l("invite","4--"+isManager)
                binding.inviteMemberManager.setImageResource(R.mipmap.update_identity_card_unselect)
                binding.inviteMemberShooter.setImageResource(R.mipmap.update_identity_card_unselect)
                binding.inviteMemberChecker.setImageResource(R.mipmap.update_identity_card_selected)
            }
            3->{
                DebugLog.l("invite","3--"+isManager)
                binding.inviteMemberManager.setImageResource(R.mipmap.update_identity_card_unselect)
                binding.inviteMemberChecker.setImageResource(R.mipmap.update_identity_card_unselect)
                binding.inviteMemberShooter.setImageResource(R.mipmap.update_identity_card_selected)
            }
            2->{
                DebugLog.l("invite","2--"+isManager)
                binding.inviteMemberManager.setImageResource(R.mipmap.update_identity_card_selected)
                binding.inviteMemberChecker.setImageResource(R.mipmap.update_identity_card_unselect)
                binding.inviteMemberShooter.setImageResource(R.mipmap.update_identity_card_unselect)
            }
        }
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.invite_member_manager_ly ->{//管理者
                DebugLog.l("inviteMember","manager")
                mCurIdentity = 2
                refreshUi()
            }
            R.id.invite_member_shooter_ly ->{//拍摄
                DebugLog.l("inviteMember","shooter")
                mCurIdentity = 3
                refreshUi()
            }
            R.id.invite_member_checker_ly ->{//检查者
                DebugLog.l("inviteMember","checker")
                mCurIdentity = 4
                refreshUi()
            }
            // Both buttons send the invite code from the intent and the current role; only the
            // final boolean differs. The loading dialog shown here is hidden by the observers in
            // initListener.
            R.id.invite_member_send_wechat ->{//分享
                showLoadingDialog(0)
                viewModel.createInviteLink(intent.getStringExtra(Constant.extraInviteCode()).toString(),mCurIdentity,true)

            }
            R.id.invite_member_copy_link ->{

                showLoadingDialog(0)
                viewModel.createInviteLink(intent.getStringExtra(Constant.extraInviteCode()).toString(),mCurIdentity,false)

            }
        }
    }

    /**
     * Puts the invite text on the system clipboard as plain text, replacing what was there.
     */
    private fun copyString(content: String){
        //获取剪贴板管理器：
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", content)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)

    }

    /**
     * A plain-text send intent pinned to one package, so the chooser offers only that app.
     */
    private fun shareWeChat(content: String){

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(
            Intent.EXTRA_TEXT,
            content
        )
        intent.type = "text/plain"
        intent.setPackage("com.tencent.mm")
        startActivity(
            Intent.createChooser(
                intent,
                ""
            )
        )
    }

    /**
     * Builds the text as base URL, the fixed path, a slash and the link code, then the project
     * name, the inviter's name and the expiry time.
     */
    private fun getShareContent(code:String,deadLine:Long,shootName:String):String{
        var baseUrl = SharedPrefs("userInfo").shareUrl.toString()
        // An empty stored share URL falls back to the app's default base URL; either way the same
        // path is appended.
        if(baseUrl == ""){
            baseUrl = Constant.baseUrl()+"/v20/#/invite/shoot"
        }else{
            baseUrl += "/v20/#/invite/shoot"
        }
        baseUrl +="/"+code
        // The deadline comes in seconds while formatDate takes milliseconds, so 3600 becomes
        // 3600000 before it is formatted as month/day hour:minute.
        val deadlineStr = DateFormatUtils.formatDate(deadLine*1000,"MM/dd HH:mm")
        val uName = SharedPrefs("userInfo").uName
        val content = baseUrl+" 打开链接加入 "+shootName+" 项目 （来自"+uName+"的邀请，链接于"+deadlineStr+"失效）"
        return content
    }

}
