/*
 * Fetches a project's push URL, share settings, share configs, FTP details, invite link, members
 * and placements from the server, and creates share links. Each public method builds the AppApi
 * service from the shared RetrofitManager instance and hashes Constant.getAppSerectToken()
 * followed by its parameters with MD5 into a token. It then enqueues the call and writes the
 * response body into the SingleLiveEvent that belongs to that method, which the screen observes.
 * The methods share no state apart from these events, so they can be called in any order and
 * repeated.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.FtpDetailBean
import com.zenlavo.nbox.entity.MemberLinkBean
import com.zenlavo.nbox.entity.MemberListBean
import com.zenlavo.nbox.entity.PlacementListBean
import com.zenlavo.nbox.entity.PushUrlBean
import com.zenlavo.nbox.entity.ShareConfigBean
import com.zenlavo.nbox.entity.ShareLinkInfoBean
import com.zenlavo.nbox.entity.ShareSettingBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class ProjectDetailViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Each event is set only from the callbacks of its matching method. It holds the latest
     * response body, or null where a failure handler clears it.
     */
    var mGetPushUrlLiveData: SingleLiveEvent<BaseResponse<PushUrlBean>> = SingleLiveEvent()
    var mGetShareSettingLiveData: SingleLiveEvent<BaseResponse<ShareSettingBean>> = SingleLiveEvent()
    var mGetConfigListLiveData: SingleLiveEvent<BaseResponse<MutableList<ShareConfigBean>>> =
        SingleLiveEvent()
    var mCreateShareLinkLiveData: SingleLiveEvent<BaseResponse<ShareLinkInfoBean>> =
        SingleLiveEvent()
    var mGetFtpDetailLiveData: SingleLiveEvent<BaseResponse<FtpDetailBean>> = SingleLiveEvent()
    var mGetLinkLiveData: SingleLiveEvent<BaseResponse<MemberLinkBean>> = SingleLiveEvent()
    var mGetMemberListLiveData: SingleLiveEvent<BaseResponse<MemberListBean>> = SingleLiveEvent()
    var mGetPlacementListLiveData: SingleLiveEvent<BaseResponse<PlacementListBean>> = SingleLiveEvent()

    fun getPushUrl(placementId: String) {
        // Retrofit's create returns a proxy for AppApi, built fresh on every call from the one
        // shared Retrofit instance.
        val service = RetrofitManager.instance
            .retrofit.create(AppApi::class.java)
        // The token is the MD5 of the constant followed by placementId alone. With placementId
        // "12", the hashed text is the constant followed by "12".
        val token = MD5.getMD5Code(Constant.getAppSerectToken() + placementId)
        service.getPushUrl(placementId, token).enqueue(object :
            BaseCallBack<BaseResponse<PushUrlBean>>() {
            override fun onResponse(
                call: Call<BaseResponse<PushUrlBean>>,
                response: Response<BaseResponse<PushUrlBean>>
            ) {
                super.onResponse(call, response)
                // Retrofit gives a null body for a non-2xx status, so observers see null there as
                // well as on failure. Retrofit on Android runs enqueue callbacks on the main
                // thread, which setting value directly requires.
                mGetPushUrlLiveData.value = response.body()
            }

            override fun onFailure(call: Call<BaseResponse<PushUrlBean>>, t: Throwable) {
                super.onFailure(call, t)
                mGetPushUrlLiveData.value = null
            }

        })
    }

    fun getShareSetting(code: String) {
        val service = RetrofitManager.instance
            .retrofit.create(AppApi::class.java)
        val token = MD5.getMD5Code(Constant.getAppSerectToken() + code)
        // Here the token is passed before code, while the other calls pass the token last.
        service.getShareConfig(token, code).enqueue(object :
            BaseCallBack<BaseResponse<ShareSettingBean>>() {
            override fun onResponse(
                call: Call<BaseResponse<ShareSettingBean>>,
                response: Response<BaseResponse<ShareSettingBean>>
            ) {
                super.onResponse(call, response)
                // The body's msg is overwritten with the requested code, so the observer gets the
                // code back with the settings. A null body skips the write and is posted as null.
                response.body()?.msg = code
                mGetShareSettingLiveData.value = response.body()
            }

            override fun onFailure(call: Call<BaseResponse<ShareSettingBean>>, t: Throwable) {
                super.onFailure(call, t)
                mGetShareSettingLiveData.value = null
            }

        })
    }

    fun getConfigList(shootNumber: String) {
        val service = RetrofitManager.instance
            .retrofit.create(AppApi::class.java)
        // The token covers only shootNumber, the same input pattern as getPushUrl.
        val token = MD5.getMD5Code(Constant.getAppSerectToken() + shootNumber)
        service.getConfigList(shootNumber, token)
            .enqueue(object : BaseCallBack<BaseResponse<MutableList<ShareConfigBean>>>() {
                override fun onResponse(
                    call: Call<BaseResponse<MutableList<ShareConfigBean>>>,
                    response: Response<BaseResponse<MutableList<ShareConfigBean>>>
                ) {
                    super.onResponse(call, response)
                    // The list is posted as the server sent it. Nothing here filters or copies it.
                    mGetConfigListLiveData.value = response.body()
                }

                // This failure handler only runs the base callback and leaves the event unchanged.
                override fun onFailure(call: Call<BaseResponse<MutableList<ShareConfigBean>>>, t: Throwable) {
                    super.onFailure(call, t)

                }
            })
    }

    fun createShareLink(
        name: String,
        placementIds: Int,
        shootNumber: String,
        shootType: Int
    ) {
        val service = RetrofitManager.instance
            .retrofit.create(AppApi::class.java)
        // The parts are concatenated in a different order from the API arguments, and the Ints
        // become decimal text. For shootNumber "S1", placementIds 7, name "A" and shootType 2, the
        // hashed text is the constant followed by "S17A2".
        val token =
            MD5.getMD5Code(Constant.getAppSerectToken() + shootNumber + placementIds + name + shootType)
        service.createShareLink(name, placementIds, shootNumber, shootType, token)
            .enqueue(object :
                BaseCallBack<BaseResponse<ShareLinkInfoBean>>() {

                override fun onResponse(
                    call: Call<BaseResponse<ShareLinkInfoBean>>,
                    response: Response<BaseResponse<ShareLinkInfoBean>>
                ) {
                    super.onResponse(call, response)
                    // The created link info goes to observers, or null when the response has no
                    // body.
                    mCreateShareLinkLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<ShareLinkInfoBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    mCreateShareLinkLiveData.value = null
                }
            })
    }

    fun getFtpDetail(shootNumber: String, placementId: String) {
        val service = RetrofitManager.instance
            .retrofit.create(AppApi::class.java)
        // The token joins shootNumber and placementId with no separator. "S1" and "2" give the
        // same text as "S12" and "", so the hash cannot tell them apart.
        val token = MD5.getMD5Code(Constant.getAppSerectToken() + shootNumber + placementId)
        service.getFtpDetail(shootNumber, placementId, token)
            .enqueue(object : BaseCallBack<BaseResponse<FtpDetailBean>>() {
                override fun onResponse(
                    call: Call<BaseResponse<FtpDetailBean>>,
                    response: Response<BaseResponse<FtpDetailBean>>
                ) {
                    // The body is posted directly, with no call to the base onResponse first.
                    mGetFtpDetailLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<FtpDetailBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    mGetFtpDetailLiveData.value = null
                }

            })
    }

    /**
     * This requests an invite link through createInviteLink. The Int identity is appended to the
     * token text as digits, so identity 3 with "S1" hashes the constant followed by "S13".
     */
    fun getLink(shoot_number: String, identity: Int) {
        val service = RetrofitManager.instance
            .retrofit.create(AppApi::class.java)
        val token = MD5.getMD5Code(Constant.getAppSerectToken() + shoot_number + identity)
        service.createInviteLink(shoot_number, identity, token)
            .enqueue(object : BaseCallBack<BaseResponse<MemberLinkBean>>() {
                override fun onResponse(
                    call: Call<BaseResponse<MemberLinkBean>>,
                    response: Response<BaseResponse<MemberLinkBean>>
                ) {
                    mGetLinkLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<MemberLinkBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    mGetLinkLiveData.value = null
                }
            })
    }

    fun getMemberList(shoot_number: String, current_page: Int) {
        val service = RetrofitManager.instance
            .retrofit.create(AppApi::class.java)
        // The page number is part of the token, so each page needs its own token. Page 3 of "S1"
        // hashes the constant followed by "S13".
        val token = MD5.getMD5Code(Constant.getAppSerectToken() + shoot_number + current_page)
        service.getMember(shoot_number, current_page, token)
            .enqueue(object : BaseCallBack<BaseResponse<MemberListBean>>() {
                override fun onResponse(
                    call: Call<BaseResponse<MemberListBean>>,
                    response: Response<BaseResponse<MemberListBean>>
                ) {
                    // Each page replaces the previous value instead of appending to it. Any
                    // joining of pages has to happen in the observer.
                    mGetMemberListLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<MemberListBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    mGetMemberListLiveData.value = null
                }
            })
    }

    fun getPlacementList(shoot_number: String, current_page: Int) {
        val service = RetrofitManager.instance
            .retrofit.create(AppApi::class.java)
        // The token is built the same way as in getMemberList, from shoot_number followed by
        // current_page.
        val token = MD5.getMD5Code(Constant.getAppSerectToken() + shoot_number + current_page)
        service.getPlacement(shoot_number, current_page, token)
            .enqueue(object : BaseCallBack<BaseResponse<PlacementListBean>>() {
                override fun onResponse(
                    call: Call<BaseResponse<PlacementListBean>>,
                    response: Response<BaseResponse<PlacementListBean>>
                ) {
                    mGetPlacementListLiveData.value = response.body()
                }

                // On failure only the base callback runs. The event keeps its previous page, so
                // observers get no signal.
                override fun onFailure(call: Call<BaseResponse<PlacementListBean>>, t: Throwable) {
                    super.onFailure(call, t)
                }
            })
    }


}
