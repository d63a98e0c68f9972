/*
 * Fetches and changes data for a shoot's documents through signed API calls, and hands each reply
 * to the matching SingleLiveEvent field for observers. The calls cover live info, document lists
 * and details, FTP details, tagging, review checks and the user account. Every public method
 * follows the same path: it builds an AppApi proxy, hashes the app secret token joined with
 * selected parameters into an MD5 sign, and enqueues the request. The reply body is set on that
 * method's own event from the Retrofit callback, which Android delivers on the main thread as
 * setValue requires. The methods share no state besides these events, so they can be called in any
 * order, and observers must watch the field that belongs to the call they made.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.AccountInfoBean
import com.zenlavo.nbox.entity.DocInfo2Bean
import com.zenlavo.nbox.entity.FtpDetailBean
import com.zenlavo.nbox.entity.LiveInfoBean
import com.zenlavo.nbox.entity.ShootFileBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class LookBackViewModel(application: Application) : BaseViewModel(application) {
    var mGetLiveInfoLiveData = SingleLiveEvent<BaseResponse<LiveInfoBean>>()
    var mGetDocListLiveData = SingleLiveEvent<BaseResponse<ShootFileBean>>()
    var mGetDocInfoLiveData = SingleLiveEvent<BaseResponse<DocInfo2Bean>>()
    /**
     * Typed nullable because onFailure posts null here, so observers of tagOperation must treat
     * null as a request that failed or returned no body.
     */
    var mTagOperationLiveData = SingleLiveEvent<BaseResponse<Any>?>()
    var mGetFtpDetailLiveData = SingleLiveEvent<BaseResponse<FtpDetailBean>>()
    var mFileCheckLiveData = SingleLiveEvent<BaseResponse<Any>>()
    /**
     * getUserInfo only sets this from a response body, which Retrofit leaves null for a non-2xx
     * status, and it posts nothing on failure.
     */
    var mGetUserInfoLiveData = SingleLiveEvent<BaseResponse<AccountInfoBean>?>()

    fun tagOperation(docId: String, tag: Int) {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // The sign is the MD5 of the token, then tag, then docId, in that order; Kotlin turns the
        // Int into decimal text, so tag 3 with docId "17" hashes token + "317". Any change to the
        // order or the parameters gives a different hash.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + tag + docId)!!
        api.tagOperation(sign, docId, tag).enqueue(object : BaseCallBack<BaseResponse<Any>>() {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                super.onFailure(call, t)
                // Setting null still fires the event, so the observer hears that the request ended
                // without a body.
                mTagOperationLiveData.value = null
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                super.onResponse(call, response)
                // For a non-2xx status, body() is null and is posted like the failure case.
                mTagOperationLiveData.value = response.body()
            }
        })
    }

    fun getLiveInfo(placementId: String) {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + placementId)!!
        api.getLiveInfo(placementId, sign).enqueue(object : BaseCallBack<BaseResponse<LiveInfoBean>>() {
            override fun onResponse(
                call: Call<BaseResponse<LiveInfoBean>>,
                response: Response<BaseResponse<LiveInfoBean>>
            ) {
                // Unlike tagOperation, the base onResponse is not invoked here; the body goes
                // straight to observers and is null on a non-2xx status.
                mGetLiveInfoLiveData.value = response.body()
            }

            override fun onFailure(call: Call<BaseResponse<LiveInfoBean>>, t: Throwable) {
                super.onFailure(call, t)
                mGetLiveInfoLiveData.value = null
            }
        })
    }

    fun getFtpDetail(shootNumber: String, placementId: String) {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + shootNumber + placementId)!!
        api.getFtpDetail(shootNumber, placementId, sign).enqueue(object : BaseCallBack<BaseResponse<FtpDetailBean>>() {
            // Only the base failure handling runs; nothing is posted, so observers of
            // mGetFtpDetailLiveData get no event for a failed call.
            override fun onFailure(call: Call<BaseResponse<FtpDetailBean>>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<FtpDetailBean>>,
                response: Response<BaseResponse<FtpDetailBean>>
            ) {
                mGetFtpDetailLiveData.value = response.body()
            }
        })
    }

    fun getDocList(shootNumber: String, placementId: String, index: String, isFirst: String) {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // index is sent with the request but is left out of the sign, which covers only
        // shootNumber and placementId.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + shootNumber + placementId)!!
        api.getDocList(shootNumber, placementId, index, sign)
            .enqueue(object : BaseCallBack<BaseResponse<ShootFileBean>>() {
                override fun onFailure(call: Call<BaseResponse<ShootFileBean>>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<BaseResponse<ShootFileBean>>,
                    response: Response<BaseResponse<ShootFileBean>>
                ) {
                    val result = response.body()
                    // isFirst is written into the response's msg in place of the server message,
                    // so the observer gets it together with this page. A null body skips this and
                    // is posted as null.
                    result?.setMsg(isFirst)

                    mGetDocListLiveData.value = result
                }
            })
    }

    fun getDocInfo(shootNumber: String, placementId: String, docId: Int) {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // docId is an Int and is added as decimal text after the two strings; docId 5 hashes token
        // + shootNumber + placementId + "5".
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + shootNumber + placementId + docId)!!
        api.getDocInfo(shootNumber, placementId, docId, sign)
            .enqueue(object : BaseCallBack<BaseResponse<DocInfo2Bean>>() {
                override fun onFailure(call: Call<BaseResponse<DocInfo2Bean>>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<BaseResponse<DocInfo2Bean>>,
                    response: Response<BaseResponse<DocInfo2Bean>>
                ) {
                    mGetDocInfoLiveData.value = response.body()
                }
            })
    }

    fun getUserInfo() {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // Only the token is hashed, since the request carries no other parameters.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken())!!
        api.getUserInfo(sign).enqueue(object : BaseCallBack<BaseResponse<AccountInfoBean>>() {
            override fun onFailure(call: Call<BaseResponse<AccountInfoBean>>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<AccountInfoBean>>,
                response: Response<BaseResponse<AccountInfoBean>>
            ) {
                mGetUserInfoLiveData.value = response.body()
            }
        })
    }

    fun fileCheck(type: Int, docId: String) {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // The text of docId is sent as the timestamp argument of reviewOperation, while the sign
        // covers type followed by docId.
        val timestamp = docId.toString()
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + type + docId)!!
        api.reviewOperation(type, timestamp, sign).enqueue(object : BaseCallBack<BaseResponse<Any>>() {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                mFileCheckLiveData.value = response.body()
            }
        })
    }

    companion object {
        private const val TAG = "LookBackViewModel"
    }
}
