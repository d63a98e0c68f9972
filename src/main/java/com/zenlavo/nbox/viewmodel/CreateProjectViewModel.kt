/*
 * Creates a shoot project and placements through AppApi, each request signed with an MD5 verify
 * value built from Constant.getAppSerectToken() and the request's key field. Results go to one
 * SingleLiveEvent per request. That value is the response body on any HTTP reply, a BaseResponse
 * carrying only an error code when the failure is a DataResultException, or null otherwise.
 * createPlacement here matches the one in CreatePlacementViewModel except that it accepts nullable
 * arguments.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.CreatePlacementBackEntity
import com.zenlavo.nbox.entity.ResultShootBean
import com.zenlavo.nbox.net.DataResultException
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class CreateProjectViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        private const val TAG = "CreateProjectViewModel"
    }

    var mCreateProjectLiveData = SingleLiveEvent<BaseResponse<ResultShootBean>>()
    /**
     * verify is the MD5 of the token followed by name, so a project named "Demo" is signed over
     * the token plus "Demo".
     */
    fun toCreateProject(name: String) {
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java).createShootProject(
            verify = MD5.getMD5Code(Constant.getAppSerectToken() + name),
            name = name
        ).enqueue(object : BaseCallBack<BaseResponse<ResultShootBean>>() {
            override fun onResponse(
                call: Call<BaseResponse<ResultShootBean>>,
                response: Response<BaseResponse<ResultShootBean>>
            ) {
                // body() is null for unsuccessful HTTP statuses, so observers must handle null
                // here too; only onFailure produces the code-only response.
                mCreateProjectLiveData.setValue(response.body())

            }

            override fun onFailure(call: Call<BaseResponse<ResultShootBean>>, t: Throwable) {
                super.onFailure(call, t)
                // A DataResultException keeps its code by being wrapped in a BaseResponse with
                // null data and empty strings. This lets observers tell a server-reported code
                // apart from any other failure, which is sent as null.
                if (t is DataResultException) {
                    mCreateProjectLiveData?.setValue(BaseResponse(t.code, null, "", ""))
                } else {
                    mCreateProjectLiveData?.setValue(null)
                }
            }
        })
    }


    /**
     * 创建placement
     */
    var mCreatePlacementLiveData = SingleLiveEvent<BaseResponse<CreatePlacementBackEntity>>()
    /**
     * Null arguments are not rejected: shootNumber.toString() and name.toString() turn null into
     * the text "null", and string concatenation does the same inside verify, so a null shootNumber
     * is both sent and signed as "null".
     */
    fun createPlacement(shootNumber: String?, name: String?, type: String) {

        RetrofitManager.getInstance()
            .retrofit.create(AppApi::class.java).createPlacement(
                shootNumber.toString(),
                "0",
                name = name.toString(),
                type = type,
                verify = MD5.getMD5Code(Constant.getAppSerectToken() + shootNumber)
            )
            .enqueue(object : BaseCallBack<BaseResponse<CreatePlacementBackEntity>>() {
                override fun onResponse(
                    call: Call<BaseResponse<CreatePlacementBackEntity>>,
                    response: Response<BaseResponse<CreatePlacementBackEntity>>
                ) {
                    mCreatePlacementLiveData.setValue(response.body())
                }

                override fun onFailure(
                    call: Call<BaseResponse<CreatePlacementBackEntity>>,
                    t: Throwable
                ) {
                    super.onFailure(call, t)
                    mCreatePlacementLiveData.setValue(null)
                }
            })
    }
}
