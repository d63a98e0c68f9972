/*
 * Looks up the project name for a box SN code and hands the result to observers of
 * mSearchProjectNameLiveData. The request is signed with the MD5 of the app secret token followed
 * by the SN code and is enqueued asynchronously on a fresh AppApi proxy.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.SearchProjectNameBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class Box2UploadHistoryViewModel(application: Application) : BaseViewModel(application) {
    /**
     * 根据SN码查询项目名称
     * */
    var mSearchProjectNameLiveData = SingleLiveEvent<BaseResponse<SearchProjectNameBean>>()
    fun searchProjectName(snCode: String) {
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
            .searchProjectName(
                snCode,
                MD5.getMD5Code("${Constant.getAppSerectToken()}${snCode}")
            ).enqueue(object : BaseCallBack<BaseResponse<SearchProjectNameBean>>() {
                override fun onFailure(call: Call<BaseResponse<SearchProjectNameBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    // A network failure posts null, so observers must null-check before reading
                    // the result.
                    mSearchProjectNameLiveData.value = null
                }

                override fun onResponse(
                    call: Call<BaseResponse<SearchProjectNameBean>>,
                    response: Response<BaseResponse<SearchProjectNameBean>>
                ) {
                    // The body is null for non-2xx replies, so an HTTP error also reaches
                    // observers as null.
                    mSearchProjectNameLiveData.value = response.body()
                }

            })
    }
}
