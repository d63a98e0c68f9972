/*
 * Requests a member invitation link from the server and routes the result to one of two events
 * depending on how the caller intends to share it. The request is signed with an MD5 of the app
 * secret token plus the request values, and failures publish null on the chosen event.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.MemberLinkBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class InviteMemberViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Fed only when createInviteLink is called with isWeChat true.
     */
    var mCreateInviteLinkWeChatLiveData: SingleLiveEvent<BaseResponse<MemberLinkBean>> =
        SingleLiveEvent()

    /**
     * Fed only when createInviteLink is called with isWeChat false.
     */
    var mCreateInviteLinkCopyLiveData: SingleLiveEvent<BaseResponse<MemberLinkBean>> =
        SingleLiveEvent()

    /**
     * 创建成员邀请链接
     */
    fun createInviteLink(shootNumber: String, roleId: Int, isWeChat: Boolean) {
        val appApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // Signature is token + shootNumber + roleId with the Int appended as decimal text, e.g.
        // shootNumber "A1" and roleId 2 give token + "A12"; note the API call takes the values in
        // a different order.
        val md5 = MD5.getMD5Code("${Constant.getAppSerectToken()}${shootNumber}${roleId}")
        appApi.createLink(md5, roleId, shootNumber).enqueue(object : BaseCallBack<BaseResponse<MemberLinkBean>>() {

            override fun onFailure(call: Call<BaseResponse<MemberLinkBean>>, t: Throwable) {
                super.onFailure(call, t)
                // The flag is captured from the call, so each response goes to the event matching
                // the request that produced it even if several are in flight.
                if (isWeChat) {
                    mCreateInviteLinkWeChatLiveData.setValue(null)
                } else {
                    mCreateInviteLinkCopyLiveData.setValue(null)
                }
            }

            override fun onResponse(
                call: Call<BaseResponse<MemberLinkBean>>,
                response: Response<BaseResponse<MemberLinkBean>>
            ) {
                super.onResponse(call, response)
                if (isWeChat) {
                    // The body is forwarded as-is; a null body or a server error code reaches the
                    // observer unchanged.
                    mCreateInviteLinkWeChatLiveData.setValue(response.body())
                } else {
                    mCreateInviteLinkCopyLiveData.setValue(response.body())
                }
            }
        })
    }
}
