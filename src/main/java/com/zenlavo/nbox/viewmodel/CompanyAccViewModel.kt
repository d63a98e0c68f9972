/*
 * Switches the signed-in account to another company by pointing the shared base URL at the switch
 * endpoint and resetting Retrofit before the call, then restoring the normal URL on failure. On
 * success the URL stays switched, and the reply goes to one single-shot live event with the chosen
 * company name in msg.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.CompanyAccBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class CompanyAccViewModel(application: Application) : BaseViewModel(application) {

    //切换公司 liveData
    var mSwitchCompanyLiveData = SingleLiveEvent<BaseResponse<CompanyAccBean>>()

    fun switchCompany(companyId : String ,companyName : String) {
        // The URL is set, then Retrofit is reset, and only then is the AppApi created, so the
        // service comes from the reset instance.
        Constant.setUrl(Constant.getSwitchCompanyURL())
        RetrofitManager.getInstance().resetRetrofit()

        val api = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)

        // The signature is MD5 of the token, PLATFORM and companyId joined with no separator.
        // companyName is never sent.
        api.switchCompany(Constant.PLATFORM, companyId, MD5.getMD5Code("${Constant.getAppSerectToken()}${Constant.PLATFORM}$companyId")).enqueue(object :BaseCallBack<BaseResponse<CompanyAccBean>>(){
            override fun onResponse(call: Call<BaseResponse<CompanyAccBean>>, response: Response<BaseResponse<CompanyAccBean>>) {

                        // Observers get the chosen name in msg instead of the server's text. A
                        // missing body skips this, and null is posted.
                        response.body()?.msg = companyName

                mSwitchCompanyLiveData.value = response.body()
            }

            override fun onFailure(call: Call<BaseResponse<CompanyAccBean>>, t: Throwable) {
                Constant.setUrl(Constant.getURL())
                RetrofitManager.getInstance().resetRetrofit()

                super.onFailure(call, t)
            }
        })

    }
}
