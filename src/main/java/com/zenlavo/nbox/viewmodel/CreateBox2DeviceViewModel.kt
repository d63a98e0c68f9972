/*
 * Loads the data for setting up a box and binds a box to a shoot and a placement. The calls cover
 * client config, the shoot list, paged placement lists and the binding. Each method creates an
 * AppApi from the current RetrofitManager instance and signs its parameters with MD5 of the secret
 * token plus those parameters. It then enqueues the call and posts the body to its own single-shot
 * live event, or null on failure. The two relationNewNBox overloads hit the same endpoint. The
 * five-argument one posts the raw body, while the seven-argument one posts a response built from
 * the caller's names.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.Box2ClientConfigBean
import com.zenlavo.nbox.entity.PlacementListBean
import com.zenlavo.nbox.entity.ShootListBean
import com.zenlavo.nbox.entity.box2.ShootConfigBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

/**
 * 创建box2中相关的接口
 */
class CreateBox2DeviceViewModel(application: Application) : BaseViewModel(application) {
    //box与物件、拍摄绑定/更新 liveData
    var mRelationUpdateBoxLivaData = SingleLiveEvent<BaseResponse<ShootConfigBean>>()

    //首页跳转相关配置 liveData
    var mGetClientConfigLiveData = SingleLiveEvent<BaseResponse<Box2ClientConfigBean>>()

    //box与物件、拍摄绑定 liveData
    var mRelationNewBoxLivaData = SingleLiveEvent<BaseResponse<Any>>()
    //item box 里面的物件的列表 liveData
    var mGetPlacementListLiveData = SingleLiveEvent<BaseResponse<PlacementListBean>>()
    //拍摄id选择列表 liveData
    var mGetProjectListLiveData = SingleLiveEvent<BaseResponse<ShootListBean>>()


    /**
     * 获取box地区配置
     */
    fun getClientConfig() {
        // The timestamp is read once so that the signed value and the sent value are the same.
        val timestamp = Constant.getTimestamp()
        val api = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // The signature hashes the secret token followed by the timestamp, and the timestamp is
        // also sent as a string.
        api.getBoxClientConfig(MD5.getMD5Code("${Constant.getAppSerectToken()}${timestamp}"),
            timestamp.toString())
            .enqueue(object : BaseCallBack<BaseResponse<Box2ClientConfigBean>>() {
                override fun onResponse(
                    call: Call<BaseResponse<Box2ClientConfigBean>>,
                    response: Response<BaseResponse<Box2ClientConfigBean>>
                ) {
                    super.onResponse(call, response)
                    mGetClientConfigLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<Box2ClientConfigBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    // Null is the failure signal for observers. An unsuccessful HTTP reply still
                    // reaches onResponse, where Retrofit's body() is null as well.
                    mGetClientConfigLiveData.value = null
                }
            })
    }

    /**
     * 添加bg，box 三者绑定
     */
    fun relationNewNBox(
        shootNumber: String,
        placementNumber: String,
        loginId: String,
        snCode: String,
        scene: String
    ) {
        val api = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // The hash takes snCode, loginId, shootNumber and placementNumber in that order, which
        // differs from the argument order. scene is sent but not signed.
        api.relationNBoxNew2(
            shootNumber,
            placementNumber,
            loginId,
            snCode,
            scene, MD5.getMD5Code("${Constant.getAppSerectToken()}${snCode}${loginId}${shootNumber}${placementNumber}")
        )
            .enqueue(object : BaseCallBack<BaseResponse<Any>>() {
                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    super.onResponse(call, response)
                    // The server body is posted as is, unlike the seven-argument overload, which
                    // builds its own response.
                    mRelationNewBoxLivaData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    super.onFailure(call, t)
                    mRelationNewBoxLivaData.value = null
                }
            })
    }

    /**
     * 获取物件列表
     */
    fun getPlacementList(shoot_number: String, current_page: Int , position : Int) {
        val api = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // The hash joins the token, shoot_number and current_page. For shoot "S1" at page 2, the
        // part after the token is "S12".
        api.getPlacement(shoot_number, current_page, MD5.getMD5Code("${Constant.getAppSerectToken()}${shoot_number}${current_page}"))
            .enqueue(object : BaseCallBack<BaseResponse<PlacementListBean>>() {
                override fun onResponse(
                    call: Call<BaseResponse<PlacementListBean>>,
                    response: Response<BaseResponse<PlacementListBean>>
                ) {
                    // The server's msg is replaced by the caller's position so the observer can
                    // tell which row asked for this page. The message text from the server is
                    // lost.
                    response?.body()?.msg = position.toString()
                    mGetPlacementListLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<PlacementListBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    mGetPlacementListLiveData.value = null
                }
            })
    }

    /**
     * 获取拍摄id列表
     */
    fun getProjectList() {
        val api = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // Only the secret token is hashed, and the signature is the only parameter sent.
        api.getProjectList(MD5.getMD5Code(Constant.getAppSerectToken()))
            .enqueue(object : BaseCallBack<BaseResponse<ShootListBean>>() {
                override fun onResponse(
                    call: Call<BaseResponse<ShootListBean>>,
                    response: Response<BaseResponse<ShootListBean>>
                ) {
                    super.onResponse(call, response)
                    mGetProjectListLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<ShootListBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    mGetProjectListLiveData.value = null
                }
            })
    }

    /**
     * box更新，box与物件、物件与拍摄绑定
     */
    fun relationNewNBox(
        shootName: String,
        shootNumber: String,//拍摄id
        placementName: String,
        placementNumber: String,//物件id
        loginId: String,
        snCode: String,
        scene: String
    ) {
        val api = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // This uses the same endpoint and the same signature order as the five-argument overload.
        // shootName and placementName are not sent and serve only to fill the posted result.
        api.relationNBoxNew2(
            shootNumber,
            placementNumber,
            loginId,
            snCode,
            scene, MD5.getMD5Code("${Constant.getAppSerectToken()}${snCode}${loginId}${shootNumber}${placementNumber}")
        )
            .enqueue(object : BaseCallBack<BaseResponse<Any>>() {
                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    super.onResponse(call, response)

                    // Posts the server code together with the caller's names, not server data. msg
                    // and the last field are empty. A reply without a body posts its HTTP status as the code.
                    mRelationUpdateBoxLivaData.value = BaseResponse<ShootConfigBean>(
                        response.body()?.code ?: response.code(),
                        ShootConfigBean(
                            shootName,
                            shootNumber,
                            placementName,
                            placementNumber
                        ), "", ""
                    )
                }

                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    super.onFailure(call, t)
                    // Null marks failure here too. On success, observers read the code field to
                    // learn whether the binding succeeded.
                    mRelationUpdateBoxLivaData.value = null
                }
            })
    }
}
