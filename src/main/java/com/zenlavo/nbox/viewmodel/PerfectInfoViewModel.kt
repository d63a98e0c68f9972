/*
 * Sends account-setup requests for a profile screen and passes each decoded response body to the
 * matching SingleLiveEvent field that the screen observes. Every method builds an AppApi proxy
 * from the shared RetrofitManager. It signs the call with an MD5 of the app secret token plus some
 * request values, then enqueues the call asynchronously. Only getCompanies changes the shared base
 * URL, so when it runs relative to other requests matters.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.CompanyInfoBean
import com.zenlavo.nbox.entity.UploadSignatureBean
import com.zenlavo.nbox.entity.WxInfoBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class PerfectInfoViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Receives the body of the account update. It is left untouched when a request fails outright,
     * because onFailure posts nothing here, and the same holds for the other three events.
     */
    var mPerfectInfoLiveData = SingleLiveEvent<BaseResponse<Any>>()
    var mGetCompaniesLiveData = SingleLiveEvent<BaseResponse<MutableList<CompanyInfoBean>>>()
    var mAvatarSignatureLiveData = SingleLiveEvent<BaseResponse<UploadSignatureBean>>()
    var mGetWxInfoLiveData = SingleLiveEvent<BaseResponse<WxInfoBean>>()
    // The company list is served from another host; the default URL is restored once the call ends
    fun getCompanies(){
        // The host switch is global: any request built from RetrofitManager before a callback
        // below resets it also goes to the company host.
        Constant.setUrl(Constant.getCompanyUrl())
        RetrofitManager.getInstance().resetRetrofit()
        val api =  RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // Only the secret token is hashed here, because this request carries no other parameter.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken())
        val call = api.getCompanies(sign)
        call.enqueue(object :BaseCallBack<BaseResponse<MutableList<CompanyInfoBean>>>(){
            override fun onFailure(call: Call<BaseResponse<MutableList<CompanyInfoBean>>>, t: Throwable) {
                Constant.setUrl(Constant.getURL())
                RetrofitManager.getInstance().resetRetrofit()
                super.onFailure(call, t)
            }
            override fun onResponse(call: Call<BaseResponse<MutableList<CompanyInfoBean>>>, response: Response<BaseResponse<MutableList<CompanyInfoBean>>>) {
                // The default host is restored before observers are notified, so any follow-up
                // request they start goes to the normal URL.
                Constant.setUrl(Constant.getURL())
                RetrofitManager.getInstance().resetRetrofit()
                // Retrofit's body() is null for a non-2xx response, so observers may receive null
                // here.
                mGetCompaniesLiveData.setValue(response.body())
            }
        })
    }
    //保存用户头像或昵称
    fun toSaveAvatarNickName(nickname: String, avatar:String, sex:Int, age:Int, aintroducege:String){
        val api =  RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // The signature covers only the token and nickname, so changing the avatar, sex, age or
        // introduction leaves sign unchanged.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken()+nickname)
        val call = api.updateAccount(nickname,avatar,sex,age,aintroducege,sign)
        call.enqueue(object :BaseCallBack<BaseResponse<Any>>(){
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                super.onFailure(call, t)
            }
            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                mPerfectInfoLiveData.setValue(response.body())
            }
        })
    }
    /**
     * Requests an upload signature for the given avatar file name; the result is published through
     * mAvatarSignatureLiveData.
     */
    fun toGetAvatarSignature(fileName:String){
        val api =  RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        val sign = MD5.getMD5Code(Constant.getAppSerectToken()+fileName)
        val call = api.createAvatarUploadSignature(fileName,sign)
        call.enqueue(object :BaseCallBack<BaseResponse<UploadSignatureBean>>(){
            override fun onFailure(call: Call<BaseResponse<UploadSignatureBean>>, t: Throwable) {
                super.onFailure(call, t)
            }
            override fun onResponse(call: Call<BaseResponse<UploadSignatureBean>>, response: Response<BaseResponse<UploadSignatureBean>>) {
                mAvatarSignatureLiveData.setValue(response.body())
            }
        })
    }
    fun toGetWxInfo(jscode:String){
        val api =  RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        val version = Constant.PLATFORM
        // For example, jscode "abc" gives MD5(token + "abc" + PLATFORM); PLATFORM is both hashed
        // here and sent as the version argument.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken()+jscode+Constant.PLATFORM)
        val call = api.wxInfo(jscode,version,sign)
        call.enqueue(object : BaseCallBack<BaseResponse<WxInfoBean>>(){
            override fun onFailure(call: Call<BaseResponse<WxInfoBean>>, t: Throwable) {
                super.onFailure(call, t)
            }
            override fun onResponse(call: Call<BaseResponse<WxInfoBean>>, response: Response<BaseResponse<WxInfoBean>>) {
                mGetWxInfoLiveData.setValue(response.body())
            }
        })
    }
}
