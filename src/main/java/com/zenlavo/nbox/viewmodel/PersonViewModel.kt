/*
 * Sends the person page's requests through AppApi and routes each reply into its LiveData via
 * postTo. getCompanies and switchCompany first point Constant at another URL and rebuild the
 * shared Retrofit, because api() builds on whichever Retrofit is current. They then wrap postTo's
 * callback to restore the default URL at the right moment. Until such a callback runs, any other
 * request made through the shared Retrofit also goes to the switched URL.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.AccountInfoBean
import com.zenlavo.nbox.entity.AppUpdateBean
import com.zenlavo.nbox.entity.CompanyAccBean
import com.zenlavo.nbox.entity.CompanyInfoBean
import com.zenlavo.nbox.entity.ResourceInfoBean
import com.zenlavo.nbox.entity.ShootStatisticsBean
import com.zenlavo.nbox.net.DataResultException
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

/**
 * The person page's requests: profile, resources, statistics, company list and switch, app
 * version and logout. A reply with an error code reaches the LiveData as that code and message;
 * other failures post null.
 */
class PersonViewModel(application: Application) : BaseViewModel(application) {
    var userInfoLiveData = SingleLiveEvent<BaseResponse<AccountInfoBean>>()
    var resourceInfoLiveData = SingleLiveEvent<BaseResponse<ResourceInfoBean>>()
    var shootStatisticsLiveData = SingleLiveEvent<BaseResponse<ShootStatisticsBean>>()
    var companiesLiveData = SingleLiveEvent<BaseResponse<MutableList<CompanyInfoBean>>>()
    var appVersionLiveData = SingleLiveEvent<BaseResponse<AppUpdateBean>>()
    var loginOutLiveData = SingleLiveEvent<BaseResponse<Any>>()
    var switchCompanyLiveData = SingleLiveEvent<BaseResponse<CompanyAccBean>>()

    /** A callback that posts the reply, or the error code and message, to [liveData]. */
    private fun <T> postTo(liveData: SingleLiveEvent<BaseResponse<T>>) = object : BaseCallBack<BaseResponse<T>>() {
        override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
            liveData.value = response.body()
        }

        override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
            super.onFailure(call, t)
            // Only a DataResultException keeps its code and message. Network and other errors
            // become null, so observers tell a server-side refusal from a transport failure by
            // null.
            liveData.value = if (t is DataResultException) BaseResponse(t.code, null, t.msg, "") else null
        }
    }

    /**
     * Not cached: each request asks RetrofitManager for its Retrofit at that moment, which is what
     * lets the URL switches below take effect.
     */
    private fun api() = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)

    //获取用户信息
    fun getUserInfo(verify: String) {
        api().getUserInfo(verify).enqueue(postTo(userInfoLiveData))
    }

    //获取用户的资源信息
    fun getResourceInfo() {
        // The signature here is the MD5 of the secret token alone, with no other parameter mixed
        // in; the statistics and company requests sign the same way.
        api().getResourceInfo(MD5.getMD5Code(Constant.getAppSerectToken())).enqueue(postTo(resourceInfoLiveData))
    }

    //获取拍摄统计信息
    fun getShootStatistics() {
        api().getShootStatistics(MD5.getMD5Code(Constant.getAppSerectToken())).enqueue(postTo(shootStatisticsLiveData))
    }

    //获取公司列表
    fun getCompanies() {
        // The company endpoint is on the company URL; both callbacks restore the default URL
        // before posting, as AccountLoginViewModel does.
        Constant.setUrl(Constant.getCompanyUrl())
        // setUrl, then resetRetrofit, then api(): the request is built only after the switch, so
        // it goes to the company URL.
        RetrofitManager.getInstance().resetRetrofit()
        val callBack = postTo(companiesLiveData)
        api().getCompanies(MD5.getMD5Code(Constant.getAppSerectToken()))
            .enqueue(object : BaseCallBack<BaseResponse<MutableList<CompanyInfoBean>>>() {
                override fun onResponse(call: Call<BaseResponse<MutableList<CompanyInfoBean>>>, response: Response<BaseResponse<MutableList<CompanyInfoBean>>>) {
                    // The default URL is restored before posting, so a request an observer fires
                    // in reaction already goes to the default URL.
                    Constant.setUrl(Constant.getURL())
                    RetrofitManager.getInstance().resetRetrofit()
                    callBack.onResponse(call, response)
                }

                override fun onFailure(call: Call<BaseResponse<MutableList<CompanyInfoBean>>>, t: Throwable) {
                    Constant.setUrl(Constant.getURL())
                    RetrofitManager.getInstance().resetRetrofit()
                    callBack.onFailure(call, t)
                }
            })
    }

    //检查app版本
    fun getAppVersion() {
        val app = getApplication<Application>()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName.toString()
        val platform = Constant.getPlatform().toString()
        api().getAppUpdate(platform, version, MD5.getMD5Code("${Constant.getAppSerectToken()}${platform}${version}"))
            .enqueue(postTo(appVersionLiveData))
    }

    //退出登录
    fun loginOut(verify: String) {
        api().toLogout(verify).enqueue(postTo(loginOutLiveData))
    }

    //切换公司，msg 换成所选公司名称
    fun switchCompany(companyId: String, companyName: String) {
        // As CompanyAccViewModel: the switch goes to the switch-company URL, which a failure
        // restores; after a success the observer picks the URL for the new account.
        Constant.setUrl(Constant.getSwitchCompanyURL())
        RetrofitManager.getInstance().resetRetrofit()
        val callBack = postTo(switchCompanyLiveData)
        // The signed text is token, PLATFORM and companyId in the order they are sent; for company
        // 42 it is token+PLATFORM+"42".
        api().switchCompany(Constant.PLATFORM, companyId, MD5.getMD5Code("${Constant.getAppSerectToken()}${Constant.PLATFORM}$companyId"))
            .enqueue(object : BaseCallBack<BaseResponse<CompanyAccBean>>() {
                override fun onResponse(call: Call<BaseResponse<CompanyAccBean>>, response: Response<BaseResponse<CompanyAccBean>>) {
                    // The server's msg is replaced with the chosen company name before posting,
                    // and a null body skips this. Unlike onFailure, success leaves the
                    // switch-company URL in place here.
                    response.body()?.msg = companyName
                    callBack.onResponse(call, response)
                }

                override fun onFailure(call: Call<BaseResponse<CompanyAccBean>>, t: Throwable) {
                    // A failed switch goes back to the default URL before posting, so later
                    // requests do not stay on the switch endpoint.
                    Constant.setUrl(Constant.getURL())
                    RetrofitManager.getInstance().resetRetrofit()
                    callBack.onFailure(call, t)
                }
            })
    }
}
