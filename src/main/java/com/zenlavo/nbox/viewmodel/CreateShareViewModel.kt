/*
 * Loads placement pages for a shoot and creates a share link from chosen placements, all through
 * AppApi with an MD5 verify value. getPlacementList and getSelectedPlacement send the same request
 * but publish to separate SingleLiveEvents, so the full list and the selected set can be loaded
 * without their results mixing. createShare passes its options straight through to
 * createShareLinkWithOptions. Every callback publishes the response body, which is null on an
 * unsuccessful HTTP status, or null when the call fails.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.PlacementListBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class CreateShareViewModel(application: Application) : BaseViewModel(application) {

    /**
     * placement列表
     */
    var mGetPlacementListLiveData = SingleLiveEvent<BaseResponse<PlacementListBean>>()
    /**
     * The page number is appended as decimal text to the hash input: shoot_number "S1" with page 2
     * gives the token plus "S1" plus "2". The caller chooses the page; nothing here tracks or
     * advances it.
     */
    fun getPlacementList(shoot_number: String, current_page: Int) {
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java).getPlacement(
            shoot_number = shoot_number,
            curr_page = current_page,
            verify = MD5.getMD5Code(Constant.getAppSerectToken() + shoot_number + current_page)
        ).enqueue(object : BaseCallBack<BaseResponse<PlacementListBean>>() {
            override fun onResponse(
                call: Call<BaseResponse<PlacementListBean>>,
                response: Response<BaseResponse<PlacementListBean>>
            ) {
                mGetPlacementListLiveData.setValue(response.body())
            }

            override fun onFailure(call: Call<BaseResponse<PlacementListBean>>, t: Throwable) {
                super.onFailure(call, t)
                mGetPlacementListLiveData.setValue(null)
            }
        })
    }

    /**
     * Receives results of getSelectedPlacement only, so those results never reach observers of
     * mGetPlacementListLiveData.
     */
    var mGetSelectedPlacementLiveData = SingleLiveEvent<BaseResponse<PlacementListBean>>()
    /**
     * Same request and verify as getPlacementList; only the LiveData that receives the result
     * differs.
     */
    fun getSelectedPlacement(shoot_number: String, current_page: Int) {
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java).getPlacement(
            shoot_number = shoot_number,
            curr_page = current_page,
            verify = MD5.getMD5Code(Constant.getAppSerectToken() + shoot_number + current_page)
        ).enqueue(object : BaseCallBack<BaseResponse<PlacementListBean>>() {
            override fun onResponse(
                call: Call<BaseResponse<PlacementListBean>>,
                response: Response<BaseResponse<PlacementListBean>>
            ) {
                mGetSelectedPlacementLiveData.setValue(response.body())
            }

            override fun onFailure(call: Call<BaseResponse<PlacementListBean>>, t: Throwable) {
                super.onFailure(call, t)
                mGetSelectedPlacementLiveData.setValue(null)
            }
        })
    }

    /**
     * 创建分享
     */
    var mCreateShareLiveData = SingleLiveEvent<BaseResponse<Any>>()
    /**
     * placementIds arrives as one already-built String and is sent and hashed unchanged.
     */
    fun createShare(
        name: String,
        shootNumber: String,
        placementIds: String,
        isLive: Int,
        shootType: Int,
        isPwd: Int,
        docTag: String,
        loginCheck: Int,
        isDownLoad: Int,
        screenNum: String
    ) {
        // Only shootNumber, placementIds and name enter the hash, in that order; with "S1", "P9"
        // and "Trip" the input is the token plus "S1P9Trip". The other options are sent but not
        // covered by verify, and shootType goes out under the show_type parameter.
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java).createShareLinkWithOptions(
            verify = MD5.getMD5Code(Constant.getAppSerectToken() + shootNumber + placementIds + name),
            name = name,
            shoot_number = shootNumber,
            placement_ids = placementIds,
            is_live = isLive,
            show_type = shootType,
            is_pwd = isPwd,
            doc_tag = docTag,
            login_check = loginCheck,
            is_download = isDownLoad,
            screen_num = screenNum
        ).enqueue(object : BaseCallBack<BaseResponse<Any>>() {
            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                super.onResponse(call, response)
                // The payload type is Any, so an observer that needs the data must cast it itself.
                mCreateShareLiveData.setValue(response.body())
            }

            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                super.onFailure(call, t)
                mCreateShareLiveData.setValue(null)
            }
        })
    }
}
