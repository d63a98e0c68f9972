/*
 * Fetches firmware update information, client configuration, project and placement lists and the
 * project for an SN code from the server, and binds a box to a chosen project placement. Each
 * method builds a fresh AppApi proxy from the shared RetrofitManager and enqueues one asynchronous
 * call. Five of the six calls carry a signature: the MD5 of the app secret token joined with some
 * of that call's arguments. Results reach the UI only through the SingleLiveEvent field declared
 * above each method: the body, or a rebuilt response, on a reply and null on a network failure.
 * The methods share no other state, so they can run in any order, and observers should be attached
 * before the call is made.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.Box2ClientConfigBean
import com.zenlavo.nbox.entity.Box2UpdateBean
import com.zenlavo.nbox.entity.PlacementListBean
import com.zenlavo.nbox.entity.SearchProjectNameBean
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

class Box2SettingViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 盒子检查更新
     * */
    var mCheckFirmwareLiveData = SingleLiveEvent<BaseResponse<Box2UpdateBean>>()

    /**
     * Sends the version string without a signature, unlike the other calls here.
     */
    fun checkFirmware(version: String) {
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
            .checkFirmware(version)
            .enqueue(object : BaseCallBack<BaseResponse<Box2UpdateBean>>() {
                override fun onFailure(call: Call<BaseResponse<Box2UpdateBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    // Null is the only failure signal, so observers must null-check before reading
                    // the code or data.
                    mCheckFirmwareLiveData.value = null
                }

                override fun onResponse(
                    call: Call<BaseResponse<Box2UpdateBean>>,
                    response: Response<BaseResponse<Box2UpdateBean>>
                ) {
                    super.onResponse(call, response)
                    // Retrofit leaves body() null for non-2xx replies, so an HTTP error also
                    // reaches observers as null; setting value directly relies on Retrofit
                    // delivering Android callbacks on the main thread.
                    mCheckFirmwareLiveData.value = response.body()
                }
            })
    }

    /**
     * 获取客户端配置
     * */
    var mGetClientConfigLiveData = SingleLiveEvent<BaseResponse<Box2ClientConfigBean>>()
    fun getClientConfig() {
        // The timestamp is read once and used both inside the signed string and as the plain
        // parameter, so the server can rebuild the same MD5; reading it twice could make the two
        // values differ.
        val timestamp = Constant.getTimestamp()
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
            .getBoxClientConfig(
                MD5.getMD5Code("${Constant.getAppSerectToken()}${timestamp}"),
                timestamp.toString()
            )
            .enqueue(object : BaseCallBack<BaseResponse<Box2ClientConfigBean>>() {
                override fun onFailure(
                    call: Call<BaseResponse<Box2ClientConfigBean>>,
                    t: Throwable
                ) {
                    super.onFailure(call, t)
                    mGetClientConfigLiveData.value = null
                }

                override fun onResponse(
                    call: Call<BaseResponse<Box2ClientConfigBean>>,
                    response: Response<BaseResponse<Box2ClientConfigBean>>
                ) {
                    super.onResponse(call, response)
                    mGetClientConfigLiveData.value = response.body()
                }
            })
    }

    /**
     * 设置N-BOX配置
     * */
    var mRelationNewBoxLivaData = SingleLiveEvent<BaseResponse<ShootConfigBean>>()
    fun relationNewNBox(
        shootName: String,
        shootNumber: String,
        placementName: String,
        placementNumber: String,
        loginId: String,
        snCode: String,
        scene: String
    ) {
        // The sign is the MD5 of the app token followed by snCode, loginId, shootNumber and
        // placementNumber in that order. shootNumber goes out as project_id and placementNumber as
        // placement_id, so renaming or reordering fields must keep the signed order intact.
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java).relationNBoxNew2(
            project_id = shootNumber,
            placement_id = placementNumber,
            login_id = loginId,
            sn = snCode,
            scene = scene,
            verify = MD5.getMD5Code("${Constant.getAppSerectToken()}${snCode}${loginId}${shootNumber}${placementNumber}")
        ).enqueue(object : BaseCallBack<BaseResponse<Any>>() {
            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                super.onResponse(call, response)
                // The reply's data is ignored: the event carries the server's code, or the HTTP
                // status when the body is null, around a ShootConfigBean built from the caller's
                // own names and numbers, with both message strings empty. For example, an HTTP 500
                // with no body gives code 500 plus the selection that was sent.
                mRelationNewBoxLivaData.value =
                    BaseResponse(
                        response.body()?.code ?: response.code(),
                        ShootConfigBean(shootName, shootNumber, placementName, placementNumber),
                        "",
                        ""
                    )
            }

            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                super.onFailure(call, t)
                // On a network failure no ShootConfigBean is sent, so observers must treat null as
                // a failed binding.
                mRelationNewBoxLivaData.value = null
            }
        })

    }

    /**
     * 根据SN码查询项目名称
     * */
    var mSearchProjectNameLiveData = SingleLiveEvent<BaseResponse<SearchProjectNameBean>>()
    /**
     * The signature covers the token followed by the SN code alone.
     */
    fun searchProjectName(snCode: String) {
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
            .searchProjectName(
                snCode,
                MD5.getMD5Code("${Constant.getAppSerectToken()}${snCode}")
            ).enqueue(object : BaseCallBack<BaseResponse<SearchProjectNameBean>>() {
                override fun onFailure(call: Call<BaseResponse<SearchProjectNameBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    mSearchProjectNameLiveData.value = null
                }

                override fun onResponse(
                    call: Call<BaseResponse<SearchProjectNameBean>>,
                    response: Response<BaseResponse<SearchProjectNameBean>>
                ) {
                    // The body is null for a non-2xx reply, so observers see null both for an HTTP
                    // error and for a network failure.
                    mSearchProjectNameLiveData.value = response.body()
                }

            })
    }

    /**
     * 获取场置列表
     * */
    var mGetPlacementListLiveData = SingleLiveEvent<BaseResponse<PlacementListBean>>()
    /**
     * The page number is appended as decimal text right after shoot_number, so shoot_number "A7"
     * with page 3 is signed as the token followed by "A73".
     */
    fun getPlacementList(shoot_number: String, current_page: Int) {
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
            .getPlacement(
                shoot_number,
                current_page,
                MD5.getMD5Code("${Constant.getAppSerectToken()}${shoot_number}${current_page}")
            ).enqueue(object : BaseCallBack<BaseResponse<PlacementListBean>>() {
                override fun onFailure(call: Call<BaseResponse<PlacementListBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    mGetPlacementListLiveData.value = null
                }

                override fun onResponse(
                    call: Call<BaseResponse<PlacementListBean>>,
                    response: Response<BaseResponse<PlacementListBean>>
                ) {
                    // The body is null for a non-2xx reply, so that case and a network failure
                    // look the same to observers.
                    mGetPlacementListLiveData.value = response.body()
                }

            })
    }

    /**
     * 获取项目列表
     * */
    var mGetProjectListLiveData = SingleLiveEvent<BaseResponse<ShootListBean>>()
    /**
     * The signature is the MD5 of the token alone, so it is the same on every call while the token
     * stays the same.
     */
    fun getProjectList() {
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
            .getProjectList(
                MD5.getMD5Code(Constant.getAppSerectToken())
            ).enqueue(object : BaseCallBack<BaseResponse<ShootListBean>>() {
                override fun onFailure(call: Call<BaseResponse<ShootListBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    mGetProjectListLiveData.value = null
                }

                override fun onResponse(
                    call: Call<BaseResponse<ShootListBean>>,
                    response: Response<BaseResponse<ShootListBean>>
                ) {
                    super.onResponse(call, response)
                    // Each reply replaces the previous list; nothing is merged here.
                    mGetProjectListLiveData.value = response.body()
                }
            })
    }

}
