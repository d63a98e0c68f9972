/*
 * Sends project delete and rename requests and hands each result to a screen through its own
 * SingleLiveEvent. Each action builds the AppApi service from the RetrofitManager singleton and
 * signs its arguments by hashing the app secret token joined with them. It then enqueues the call,
 * and the callback posts the response body, or null on failure, to that action's holder. The two
 * actions share no state besides the Retrofit singleton.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class ProjectSettingViewModel(application: Application):BaseViewModel(application) {

    private var mDeleteProjectLiveData = SingleLiveEvent<BaseResponse<Any>>()
    fun setMDeleteProjectLiveData(mDeleteProjectLiveData: SingleLiveEvent<BaseResponse<Any>>){
        this.mDeleteProjectLiveData = mDeleteProjectLiveData
    }
    fun getMDeleteProjectLiveData(): SingleLiveEvent<BaseResponse<Any>> {
        return mDeleteProjectLiveData
    }

    /**
     * The sign input is the token followed by shoot_number. For example, shoot number "S12" hashes
     * token + "S12". The same string is also sent as the request argument, so the two must stay in
     * step.
     */
    fun toDeleteProject(shoot_number:String){
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + shoot_number)
        val call = api.deleteShoot(shoot_number,sign)
        call.enqueue(object :BaseCallBack<BaseResponse<Any>>(){
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                super.onFailure(call, t)
                // Null tells observers the call failed. onResponse can also post null, since
                // Retrofit gives no body for a non-2xx reply.
                getMDeleteProjectLiveData().value = null
            }
            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                getMDeleteProjectLiveData().value = response.body()
            }
        })
    }

    private var mEditProjectLiveData = SingleLiveEvent<BaseResponse<ShootBean>>()
    fun setMEditProjectLiveData(mEditProjectLiveData: SingleLiveEvent<BaseResponse<ShootBean>>){
        this.mEditProjectLiveData = mEditProjectLiveData
    }
    fun getMEditProjectLiveData(): SingleLiveEvent<BaseResponse<ShootBean>> {
        return mEditProjectLiveData
    }

    fun toEditProject(project_number:String,name:String){
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // Concatenation order is token, number, then name. Number "P7" and name "Demo" hash token
        // + "P7Demo", so swapping the fields changes the sign.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + project_number + name)
        val call = api.editProject(project_number,name,sign)
        call.enqueue(object :BaseCallBack<BaseResponse<ShootBean>>(){
            override fun onFailure(call: Call<BaseResponse<ShootBean>>, t: Throwable) {
                super.onFailure(call, t)
                getMEditProjectLiveData().value = null
            }
            override fun onResponse(call: Call<BaseResponse<ShootBean>>, response: Response<BaseResponse<ShootBean>>) {
                getMEditProjectLiveData().value = response.body()
            }
        })
    }
}
