/*
 * Runs three separate signed requests: a paged placement list for a shoot number, the live info of
 * one placement, and a project-name lookup by SN code. Each method builds an AppApi proxy from the
 * shared RetrofitManager. It signs the request by appending the parameters in order to the app
 * secret token and hashing the result with MD5, then enqueues the call and posts the outcome to
 * its own SingleLiveEvent. A parsed body is posted as it is, while a transport failure posts null.
 * The methods share no state and can be called in any order.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.LiveInfoBean
import com.zenlavo.nbox.entity.PlacementListBean
import com.zenlavo.nbox.entity.SearchProjectNameBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class BoxRecLiveViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Each event gets one value per finished request, and null stands for either a failure or a
     * missing body, so observers cannot tell the two apart.
     */
    var mGetPlacementListLiveData = SingleLiveEvent<BaseResponse<PlacementListBean>>()
    var mGetLiveInfoLiveData = SingleLiveEvent<BaseResponse<LiveInfoBean>>()
    var mSearchProjectNameLiveData = SingleLiveEvent<BaseResponse<SearchProjectNameBean>>()

    fun getPlacementList(shoot_number: String, current_page: Int) {
        val retrofit = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // request signature: MD5 over the app token followed by the request parameters
        val sign = Constant.getAppSerectToken() + shoot_number + current_page;
        // The page number is appended as decimal text, so shoot number "A7" on page 2 signs token
        // + "A72". Reordering the concatenation changes the hash.
        val md5Sign = MD5.getMD5Code(sign)
        retrofit.getPlacement(shoot_number, current_page, md5Sign)
            .enqueue(object : BaseCallBack<BaseResponse<PlacementListBean>>() {
                override fun onFailure(call: Call<BaseResponse<PlacementListBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    // The base failure handling runs first, then null tells observers that no data
                    // arrived.
                    mGetPlacementListLiveData.value = null
                }

                override fun onResponse(
                    call: Call<BaseResponse<PlacementListBean>>,
                    response: Response<BaseResponse<PlacementListBean>>
                ) {
                    // Retrofit leaves body() null for a non-2xx status, so that case also reaches
                    // observers as null.
                    mGetPlacementListLiveData.value = response.body()
                }
            })
    }

    fun getLiveInfo(placementId: String) {
        val retrofit = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // Only the placement id is signed, so placement "P9" signs token + "P9".
        val sign = Constant.getAppSerectToken() + placementId
        val md5Sign = MD5.getMD5Code(sign)
        retrofit.getLiveInfo(placementId, md5Sign)
            .enqueue(object : BaseCallBack<BaseResponse<LiveInfoBean>>() {
                override fun onResponse(
                    call: Call<BaseResponse<LiveInfoBean>>,
                    response: Response<BaseResponse<LiveInfoBean>>
                ) {
                    // The body is posted without checking its code, so observers must check for
                    // success themselves.
                    mGetLiveInfoLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<LiveInfoBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    mGetLiveInfoLiveData.value = null
                }
            })
    }

    fun searchProjectName(snCode: String) {
        val retrofit = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // The signature is the token followed by the SN code alone.
        val sign = Constant.getAppSerectToken() + snCode
        val md5Sign = MD5.getMD5Code(sign)
        retrofit.searchProjectName(snCode, md5Sign)
            .enqueue(object : BaseCallBack<BaseResponse<SearchProjectNameBean>>() {
                override fun onFailure(
                    call: Call<BaseResponse<SearchProjectNameBean>>,
                    t: Throwable
                ) {
                    super.onFailure(call, t)
                    mSearchProjectNameLiveData.value = null
                }

                override fun onResponse(
                    call: Call<BaseResponse<SearchProjectNameBean>>,
                    response: Response<BaseResponse<SearchProjectNameBean>>
                ) {
                    mSearchProjectNameLiveData.value = response.body()
                }
            })
    }
}
