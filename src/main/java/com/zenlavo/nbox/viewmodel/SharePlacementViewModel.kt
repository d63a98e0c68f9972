/*
 * Updates a share link's settings in one asynchronous request and publishes the returned link
 * info, or null on failure, through a single-fire LiveData. The request is signed with the MD5 of
 * the app secret token.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.ShareLinkInfoBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class SharePlacementViewModel(application: Application) : BaseViewModel(application) {
    var mUpdateLinkLiveData = SingleLiveEvent<BaseResponse<ShareLinkInfoBean>?>()


    fun updateLink(code: String, isOpen: Int, isPassword: Int, name: String, placementIds: Int, shootNumber: String, showType: Int) {
        val api = RetrofitManager.getInstance().getRetrofit().create(
            AppApi::class.java
        )
        // The signature hashes only the secret token, not any of the link fields or the shoot
        // number.
        val enString = MD5.getMD5Code(Constant.getAppSerectToken())
        // Arguments follow the order of updateShareLink, which differs from this method's
        // parameter order, so reordering either side needs care here.
        val call: Call<BaseResponse<ShareLinkInfoBean>> = api.updateShareLink(shootNumber, isOpen, isPassword, name, placementIds, code, showType, enString!!)

        call.enqueue(object : BaseCallBack<BaseResponse<ShareLinkInfoBean>>() {
            override fun onResponse(
                call: Call<BaseResponse<ShareLinkInfoBean>>, response: Response<BaseResponse<ShareLinkInfoBean>>
            ) {
                super.onResponse(call, response)
                mUpdateLinkLiveData.value = response.body()
            }

            override fun onFailure(call: Call<BaseResponse<ShareLinkInfoBean>>, t: Throwable) {
                super.onFailure(call, t)
                // Null marks a failed request, so observers can tell it apart from a body returned
                // by the server.
                mUpdateLinkLiveData.value=null
            }

        })
    }
}
