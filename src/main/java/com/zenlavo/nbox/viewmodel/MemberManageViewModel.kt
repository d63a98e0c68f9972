/*
 * Changes a member's type and loads pages of a shoot's member list through signed API calls. Each
 * call publishes its reply body on its own SingleLiveEvent. Both calls sign with the MD5 of the
 * app secret token followed by the request parameters in the order they are sent.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.MemberListBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class MemberManageViewModel(application: Application) : BaseViewModel(application) {
    var mMemberControlLiveData = SingleLiveEvent<BaseResponse<Any>>()
    /**
     * Nullable so that a failed list request can post null.
     */
    var mGetMemberListLiveData = SingleLiveEvent<BaseResponse<MemberListBean>?>()

    fun toControlMember(shoot_number: String, member_id: String, type: Int) {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // type is added as decimal text, so shoot "A1", member "9" and type 2 hash token + "A192".
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + shoot_number + member_id + type)!!
        api.memberTypeOperation(shoot_number, member_id, type, sign)
            .enqueue(object : BaseCallBack<BaseResponse<Any>>() {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    // A failed call posts nothing here, and a non-2xx status posts a null body.
                    mMemberControlLiveData.value = response.body()
                }
            })
    }

    fun getMemberList(shoot_number: String, current_page: Int) {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // current_page joins the sign as decimal text, so each page number gives a different sign.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + shoot_number + current_page)!!
        api.getMember(shoot_number, current_page, sign)
            .enqueue(object : BaseCallBack<BaseResponse<MemberListBean>?>() {
                override fun onFailure(call: Call<BaseResponse<MemberListBean>?>, t: Throwable) {
                    super.onFailure(call, t)
                    // Posting null on failure still notifies observers, so they can tell a failed
                    // page load from one still in progress.
                    mGetMemberListLiveData.value = null
                }

                override fun onResponse(
                    call: Call<BaseResponse<MemberListBean>?>,
                    response: Response<BaseResponse<MemberListBean>?>
                ) {
                    mGetMemberListLiveData.setValue(response.body())
                }
            })
    }
}
