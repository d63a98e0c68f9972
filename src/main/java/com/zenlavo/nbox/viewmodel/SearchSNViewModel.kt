/*
 * Runs the network calls for finding and binding a NOX box by its SN code. Each method is paired
 * with a SingleLiveEvent that observers watch. Each method builds the AppApi service from the
 * shared RetrofitManager, queues the request asynchronously, and publishes the result by setting
 * its event's value: the response body on a reply, or null when the call fails. Most requests
 * carry a signature: the MD5 of the app secret token joined with request fields. The order of
 * those fields in each method therefore has to match what the server expects. The calls share no
 * state and can be made in any order.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.Box2ClientConfigBean
import com.zenlavo.nbox.entity.PlacementListBean
import com.zenlavo.nbox.entity.SearchProjectNameBean
import com.zenlavo.nbox.entity.ShootListBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class SearchSNViewModel(application: Application) : BaseViewModel(application) {

    //校验NOX盒子SN码
    var mCheckSNCodeLiveData = SingleLiveEvent<BaseResponse<Any>?>()
    /**
     * Sends the SN code unsigned. Retrofit gives a null body for a non-success HTTP status, so
     * observers see null both in that case and when the network fails.
     */
    fun checkSNCode(sn: String){
        RetrofitManager.instance.retrofit.create(AppApi::class.java)
            .checkSn(sn)
            .enqueue(object : BaseCallBack<BaseResponse<Any>>() {
                // The base handler runs first. Setting null then tells observers the request never
                // completed.
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    super.onFailure(call, t)
                    mCheckSNCodeLiveData.value = null
                }
                override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                    super.onResponse(call, response)
                    mCheckSNCodeLiveData.value = response.body()
                }
            })
    }

    //获取NOX盒子配置
    var mGetClientConfigLiveData = SingleLiveEvent<BaseResponse<Box2ClientConfigBean>?>()
    fun getClientConfig(){
        // The timestamp is read only once, so the hashed value and the timestamp parameter sent to
        // the server are the same number. Reading it twice could give two different values, and
        // the signature would no longer match.
        val timestamp = Constant.getTimestamp()
        RetrofitManager.instance.retrofit.create(AppApi::class.java)
            .getBoxClientConfig(MD5.getMD5Code(Constant.getAppSerectToken() + timestamp), timestamp.toString())
            .enqueue(object : BaseCallBack<BaseResponse<Box2ClientConfigBean>>() {
                override fun onFailure(call: Call<BaseResponse<Box2ClientConfigBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    mGetClientConfigLiveData.value = null
                }
                override fun onResponse(call: Call<BaseResponse<Box2ClientConfigBean>>, response: Response<BaseResponse<Box2ClientConfigBean>>) {
                    super.onResponse(call, response)
                    mGetClientConfigLiveData.value = response.body()
                }
            })
    }

    /**
     * Receives the body returned by the binding request, or null if that request fails.
     */
    var mRelationNewBoxLivaData = SingleLiveEvent<BaseResponse<Any>?>()

    /**
     *
     * @param shootNumber String 工程数字
     * @param placementNumber String 机位口数字
     * @param loginId String 使用人工号ID
     * @param snCode String NOX盒子序列号
     * @param scene String 场景类型
     */
    fun relationNewNBox(shootNumber:String, placementNumber:String, loginId:String, snCode:String, scene:String){
        // The signature joins the token with snCode, loginId, shootNumber and then
        // placementNumber, which is not the order of the parameters. The scene value is sent but
        // not signed. For example, snCode "A1", loginId "7", shootNumber "3" and placementNumber
        // "2" give the MD5 of the token followed by "A1732".
        RetrofitManager.instance.retrofit.create(AppApi::class.java)
            .relationNBoxNew2(shootNumber, placementNumber, loginId, snCode, scene, MD5.getMD5Code(Constant.getAppSerectToken() + snCode + loginId + shootNumber + placementNumber))
            .enqueue(object : BaseCallBack<BaseResponse<Any>>(){
                override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                    super.onResponse(call, response)
                    mRelationNewBoxLivaData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    super.onFailure(call, t)
                    mRelationNewBoxLivaData.value = null
                }
            })
    }

    var mSearchProjectNameLiveData = SingleLiveEvent<BaseResponse<SearchProjectNameBean>?>()
    fun searchProjectName(snCode: String) {
        // Only the SN code is signed after the token. The project-name result, or null on failure,
        // goes to mSearchProjectNameLiveData.
        RetrofitManager.instance.retrofit.create(AppApi::class.java)
            .searchProjectName(snCode, MD5.getMD5Code(Constant.getAppSerectToken() + snCode))
            .enqueue(object : BaseCallBack<BaseResponse<SearchProjectNameBean>>() {
                override fun onResponse(
                    call: Call<BaseResponse<SearchProjectNameBean>>,
                    response: Response<BaseResponse<SearchProjectNameBean>>
                ) {
                    mSearchProjectNameLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<SearchProjectNameBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    mSearchProjectNameLiveData.value = null
                }

            })
    }

    var mGetPlacementListLiveData = SingleLiveEvent<BaseResponse<PlacementListBean>?>()
    fun getPlacementList(shoot_number: String,current_page: Int) {
        // The page number is added to the signed text as decimal digits right after the shoot
        // number. So shoot_number "12" with current_page 3 signs the token followed by "123".
        RetrofitManager.instance.retrofit.create(AppApi::class.java)
            .getPlacement(shoot_number, current_page,MD5.getMD5Code(Constant.getAppSerectToken() + shoot_number + current_page))
            .enqueue(object : BaseCallBack<BaseResponse<PlacementListBean>>() {
                override fun onResponse(call: Call<BaseResponse<PlacementListBean>>, response: Response<BaseResponse<PlacementListBean>>) {
                    mGetPlacementListLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<PlacementListBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    // Observers cannot tell a failed page request apart from a reply whose body is
                    // null, because both arrive as null.
                    mGetPlacementListLiveData.value = null
                }
            })
    }


    var mGetProjectListLiveData = SingleLiveEvent<BaseResponse<ShootListBean>?>()
    fun getProjectList() {
        // Only the app secret token is hashed, so this request sends the same signature every
        // time.
        RetrofitManager.instance.retrofit.create(AppApi::class.java)
            .getProjectList(MD5.getMD5Code(Constant.getAppSerectToken()))
            .enqueue(object : BaseCallBack<BaseResponse<ShootListBean>>() {
                override fun onFailure(call: Call<BaseResponse<ShootListBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    mGetProjectListLiveData.value = null
                }

                override fun onResponse(call: Call<BaseResponse<ShootListBean>>, response: Response<BaseResponse<ShootListBean>>) {
                    super.onResponse(call, response)
                    // The body can be null even when a response arrives, so observers must check
                    // for null before reading the project list.
                    mGetProjectListLiveData.value = response.body()
                }
            })
    }
}
