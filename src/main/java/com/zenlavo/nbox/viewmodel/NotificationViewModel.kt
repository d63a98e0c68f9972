/*
 * Runs the notification screen's server calls and hands each result to the UI through its own
 * SingleLiveEvent. Each public method builds an AppApi from the RetrofitManager singleton, adds an
 * MD5.getMD5Code signature where the endpoint takes one, and enqueues the call; its callback then
 * sets the matching field. Most callbacks set the field to null on failure, and response.body() is
 * null for unsuccessful HTTP replies, so observers must treat null as the failure case. Fields are
 * set through value directly, which relies on Retrofit on Android delivering enqueue callbacks on
 * the main thread.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.LiveInfoBean
import com.zenlavo.nbox.entity.NoticeBean
import com.zenlavo.nbox.entity.PlacementListBean
import com.zenlavo.nbox.entity.ShootListBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class NotificationViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each field is written only by the method of matching name; if two calls on one field
     * overlap, the reply that arrives last overwrites the other.
     */
    var mDelRelationLiveData =  SingleLiveEvent<BaseResponse<Any>>()
    var mGetLiveInfoLiveData =  SingleLiveEvent<BaseResponse<LiveInfoBean>>()
    var mGetPlacementLiveData = SingleLiveEvent<BaseResponse<PlacementListBean>>()
    /**
     * getPlacement and getPlacementList hit the same endpoint but post to separate fields, so a
     * reply to one is never seen by observers of the other.
     */
    var mGetPlacementListLiveData = SingleLiveEvent<BaseResponse<PlacementListBean>>()
    var mGetNotificationLiveData = SingleLiveEvent<BaseResponse<MutableList<NoticeBean>>>()
    var mGetProjectListLiveData = SingleLiveEvent<BaseResponse<ShootListBean>>()
    fun delRelation(placementId: String, sn: String) {
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java).deleteRelation(placementId, sn).enqueue(object : BaseCallBack<BaseResponse<Any>?>() {
            override fun onFailure(call: Call<BaseResponse<Any>?>, t: Throwable) {
                super.onFailure(call, t)
                // Null here tells observers the request failed before any reply came back.
                mDelRelationLiveData.value =  null
            }

            override fun onResponse(call: Call<BaseResponse<Any>?>, response: Response<BaseResponse<Any>?>) {
                super.onResponse(call, response)
                // body() is also null when the HTTP status is not successful, so observers see
                // null for that case too.
                mDelRelationLiveData.value =  response.body()
            }
        })
    }

    fun getLiveInfo(placementId: String, deviceId: String) {

        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // The signature hashes the token string followed by placementId; deviceId is never sent to
        // the server.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + placementId)
        api.getLiveInfo(placementId, sign).enqueue(object : BaseCallBack<BaseResponse<LiveInfoBean>?>() {
            override fun onResponse(call: Call<BaseResponse<LiveInfoBean>?>, response: Response<BaseResponse<LiveInfoBean>?>) {
                val bean = response.body()
                if (bean != null) {
                    // deviceId overwrites the reply's msg so the observer can read it back from
                    // the same object; this override does not call super.onResponse.
                    bean.setMsg(deviceId)
                }
                mGetLiveInfoLiveData.value =  bean
            }

            override fun onFailure(call: Call<BaseResponse<LiveInfoBean>?>, t: Throwable) {
                super.onFailure(call, t)
                mGetLiveInfoLiveData.value =  null
            }
        })
    }

    fun getPlacement(shoot_number: String, current_page: Int, curPlacement: String) {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // The parts are joined as strings with no separator, e.g. shoot_number "S1" and
        // current_page 2 hash the token followed by "S12".
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + shoot_number + current_page)
        api.getPlacement(shoot_number, current_page, sign).enqueue(object : BaseCallBack<BaseResponse<PlacementListBean>?>() {
            override fun onFailure(call: Call<BaseResponse<PlacementListBean>?>, t: Throwable) {
                super.onFailure(call, t)
                mGetPlacementLiveData.value =  null
            }

            override fun onResponse(call: Call<BaseResponse<PlacementListBean>?>, response: Response<BaseResponse<PlacementListBean>?>) {
                val bean = response.body()
                if (bean != null) {
                    // The reply is tagged with shoot_number in msg and curPlacement in time so
                    // observers can match it to its request; both steps are skipped when the body
                    // is null.
                    bean.setMsg(shoot_number)
                }
                bean?.setTime(curPlacement)
                mGetPlacementLiveData.value =  bean
            }
        })
    }
    fun getPlacementList(shoot_number: String, current_page: Int) {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + shoot_number + current_page)
        // Same request and signature as getPlacement, but the body is posted untouched to
        // mGetPlacementListLiveData.
        api.getPlacement(shoot_number, current_page, sign).enqueue(object : BaseCallBack<BaseResponse<PlacementListBean>?>() {
            override fun onFailure(call: Call<BaseResponse<PlacementListBean>?>, t: Throwable) {
                super.onFailure(call, t)
                mGetPlacementListLiveData.value =  null
            }

            override fun onResponse(call: Call<BaseResponse<PlacementListBean>?>, response: Response<BaseResponse<PlacementListBean>?>) {
                mGetPlacementListLiveData.value = response.body()
            }
        })
    }
    /**
     * 获取通知
     */
    fun getNotification(verify: String, lastNoticeTime: Int, limit: Int) {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // verify is passed as given and no signature is computed for this endpoint.
        api.notice(verify, lastNoticeTime, limit).enqueue(object : BaseCallBack<BaseResponse<MutableList<NoticeBean>>?>() {
            override fun onResponse(call: Call<BaseResponse<MutableList<NoticeBean>>?>, response: Response<BaseResponse<MutableList<NoticeBean>>?>) {
                mGetNotificationLiveData.value =  response.body()
            }

            // No value is posted here, so observers of mGetNotificationLiveData receive nothing
            // when this call fails.
            override fun onFailure(call: Call<BaseResponse<MutableList<NoticeBean>>?>, t: Throwable) {
                super.onFailure(call, t)
            }
        })
    }

    /**
     * 获取拍摄列表
     */
    fun getProjectList() {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // Only the token string is hashed, so the signature depends on no argument.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken())
        api.getProjectList(sign).enqueue(object : BaseCallBack<BaseResponse<ShootListBean>?>() {
            override fun onResponse(call: Call<BaseResponse<ShootListBean>?>, response: Response<BaseResponse<ShootListBean>?>) {
                super.onResponse(call, response)
                mGetProjectListLiveData.value =  response.body()
            }

            override fun onFailure(call: Call<BaseResponse<ShootListBean>?>, t: Throwable) {
                super.onFailure(call, t)
                mGetProjectListLiveData.value =  null
            }
        })
    }
}
