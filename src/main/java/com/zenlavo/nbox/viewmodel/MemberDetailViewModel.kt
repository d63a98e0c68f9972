/*
 * Sends member requests through Retrofit's AppApi service and reports the results on two
 * SingleLiveEvent fields that the UI observes. toControlMember reports the server message for a
 * member-type operation, and getMemberInfo reports one page of member data. Both calls run
 * asynchronously, so each result arrives later on its field.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application

import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.MemberListBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.NetWorkUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MemberDetailViewModel(application: Application) : BaseViewModel(application){

    var mControlMemberInfo = SingleLiveEvent<String>()
    var mGetMemberLiveData = SingleLiveEvent<BaseResponse<MemberListBean>>()

    fun toControlMember(shootNumber:String,memberId:String,type:Int,verify:String){
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java).memberTypeOperation(shootNumber,memberId,type,verify).enqueue(object :
            Callback<BaseResponse<Any>> {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                // On failure the text from NetWorkUtil.getNetState is posted in place of a server
                // message, so observers receive a string either way.
                mControlMemberInfo.value = NetWorkUtil.getNetState(t)
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                // Retrofit's body() is null for non-2xx responses, so observers can receive null
                // here.
                mControlMemberInfo.value = response.body()?.msg
            }

        })
    }

    //获取成员信息
    fun getMemberInfo(shoot_number: String,curr_page:Int,verify: String){
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java).getMember(shoot_number,curr_page,verify).enqueue(object : Callback<BaseResponse<MemberListBean>> {
            override fun onFailure(call: Call<BaseResponse<MemberListBean>>, t: Throwable) {
                // The failure is wrapped in a BaseResponse built with the getNetState text, so
                // observers handle one type for both outcomes.
                mGetMemberLiveData.value = BaseResponse<MemberListBean>(0, null,NetWorkUtil.getNetState(t),"")
            }
            override fun onResponse(call: Call<BaseResponse<MemberListBean>>, response: Response<BaseResponse<MemberListBean>>) {
                // As in toControlMember, this is null when the HTTP status is unsuccessful.
                mGetMemberLiveData.value = response.body()
            }

        })

    }
}
