/*
 * Sends four asynchronous HTTP requests for a search detail screen and publishes each response
 * body into its own single-shot LiveData for observers. Two calls go to a backend through the
 * shared RetrofitManager client and carry an MD5 signature of a key plus the request parameters.
 * The other two go straight to a device, through a Retrofit built for each call from its IP and
 * cookie. The calls are independent of one another, so results may arrive in any order.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import android.util.Log
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.api.DeviceApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.GetUsersBean
import com.zenlavo.nbox.entity.NBoxFileStatusBean
import com.zenlavo.nbox.entity.NBoxInfoBean
import com.zenlavo.nbox.entity.SearchProjectNameBean
import com.zenlavo.nbox.net.NBoxRetrofitManager
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchDetailViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        private const val TAG = "SearchDetailViewModel"
    }

    /**
     * Each event holds Response.body(), which Retrofit leaves null for non-2xx replies, so
     * observers of all four must handle null.
     */
    var mSearchProjectNameLiveData = SingleLiveEvent<BaseResponse<SearchProjectNameBean>>()
    var mNBoxFileStatsLiveData = SingleLiveEvent<NBoxFileStatusBean>()
    var mGetUsersLiveData = SingleLiveEvent<GetUsersBean>()
    var mRelationNBoxLiveData = SingleLiveEvent<BaseResponse<NBoxInfoBean>>()


    fun searchProjectName(snCode: String) {
        // The last argument is the request signature: MD5 of the secret key followed by the parameters
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
            .searchProjectName(snCode, MD5.getMD5Code(Constant.getKeyValue() + snCode))
            .enqueue(object : BaseCallBack<BaseResponse<SearchProjectNameBean>>() {
                override fun onFailure(
                    call: Call<BaseResponse<SearchProjectNameBean>>,
                    t: Throwable
                ) {
                    super.onFailure(call, t)
                    // Only this request emits on failure, by pushing null. The other three emit
                    // nothing when the network call fails.
                    mSearchProjectNameLiveData.value = null
                }

                override fun onResponse(
                    call: Call<BaseResponse<SearchProjectNameBean>>,
                    response: Response<BaseResponse<SearchProjectNameBean>>
                ) {
                    // When the HTTP status is not successful, body() is null and this logs the
                    // text "null".
                    Log.d(TAG, "onResponse: ${response.body().toString()}")
                    mSearchProjectNameLiveData.value = response.body()
                }
            })
    }

    /**
     * A new Retrofit is built against the device address with the session cookie on every call,
     * and a command name is passed as the request argument.
     */
    fun getFileStatus(ip: String, cookie: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie)
            .create(DeviceApi::class.java)
            .sendFileGetStatus("send-file-get-status")
            .enqueue(object : BaseCallBack<NBoxFileStatusBean>() {
                // Failure is only delegated to BaseCallBack, so the LiveData is not updated and an
                // observer waits with no result.
                override fun onFailure(call: Call<NBoxFileStatusBean>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<NBoxFileStatusBean>,
                    response: Response<NBoxFileStatusBean>
                ) {
                    mNBoxFileStatsLiveData.value = response.body()
                }
            })
    }

    fun getUsers(ip: String, cookie: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie)
            .create(DeviceApi::class.java)
            .getUsers("get-users")
            .enqueue(object : Callback<GetUsersBean> {
                override fun onFailure(call: Call<GetUsersBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: $t")
                }

                override fun onResponse(
                    call: Call<GetUsersBean>,
                    response: Response<GetUsersBean>
                ) {
                    mGetUsersLiveData.value = response.body()
                }
            })
    }

    /**
     * The signature concatenates sn, loginId, projectId and placementId in that order, not the
     * argument order. For example, "A","B","C","D" as projectId, placementId, loginId, sn hash as
     * key+"DCAB". Reordering the concatenation changes the hash.
     */
    fun relativeNBoxPlacement(projectId: String, placementId: String, loginId: String, sn: String) {
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
            .relationNBoxPlacement(
                projectId,
                placementId,
                loginId,
                sn,
                MD5.getMD5Code(Constant.getKeyValue() + sn + loginId + projectId + placementId)
            ).enqueue(object : BaseCallBack<BaseResponse<NBoxInfoBean>>() {
                override fun onFailure(call: Call<BaseResponse<NBoxInfoBean>>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<BaseResponse<NBoxInfoBean>>,
                    response: Response<BaseResponse<NBoxInfoBean>>
                ) {
                    mRelationNBoxLiveData.value = response.body()
                }
            })
    }


}
