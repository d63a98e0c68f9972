/*
 * Declares the Retrofit service for the app's backend, covering accounts and login, projects with
 * their placements, members and documents, share links, devices looked up by sn, uploads, orders,
 * invoices and updates. Every method sends all its arguments as URL query parameters, even on
 * POST, and returns an unstarted Call that wraps a BaseResponse holding a bean, a MutableList or
 * Any. A caller gets an implementation from a Retrofit instance and must then execute or enqueue
 * each Call itself. Nothing goes over the network before that, and a Call object runs only once,
 * so a retry needs a clone. Most methods take a nullable verify, which Retrofit leaves out of the
 * URL when it is null.
 */
package com.zenlavo.nbox.api

import com.zenlavo.nbox.entity.AccountInfoBean
import com.zenlavo.nbox.entity.AccountLoginBean
import com.zenlavo.nbox.entity.AppUpdateBean
import com.zenlavo.nbox.entity.Box2ClientConfigBean
import com.zenlavo.nbox.entity.Box2NetStatusBean
import com.zenlavo.nbox.entity.Box2UpdateBean
import com.zenlavo.nbox.entity.CompanyAccBean
import com.zenlavo.nbox.entity.CompanyInfoBean
import com.zenlavo.nbox.entity.CompatibleLoginBean
import com.zenlavo.nbox.entity.CreatePlacementBackEntity
import com.zenlavo.nbox.entity.CreateProjectBean
import com.zenlavo.nbox.entity.DocInfo2Bean
import com.zenlavo.nbox.entity.FtpDetailBean
import com.zenlavo.nbox.entity.LiveCommentBean
import com.zenlavo.nbox.entity.LiveInfoBean
import com.zenlavo.nbox.entity.MemberLinkBean
import com.zenlavo.nbox.entity.MemberListBean
import com.zenlavo.nbox.entity.NBoxInfoBean
import com.zenlavo.nbox.entity.NoticeBean
import com.zenlavo.nbox.entity.OrderListBean
import com.zenlavo.nbox.entity.PhoneVerifyBean
import com.zenlavo.nbox.entity.PlacementBean
import com.zenlavo.nbox.entity.PlacementListBean
import com.zenlavo.nbox.entity.PlacementStatisticsBean
import com.zenlavo.nbox.entity.PushUrlBean
import com.zenlavo.nbox.entity.RateInfoBean
import com.zenlavo.nbox.entity.RegisterBean
import com.zenlavo.nbox.entity.ResourceInfoBean
import com.zenlavo.nbox.entity.ResultShootBean
import com.zenlavo.nbox.entity.SearchProjectNameBean
import com.zenlavo.nbox.entity.ShareConfigBean
import com.zenlavo.nbox.entity.ShareLinkInfoBean
import com.zenlavo.nbox.entity.ShareSettingBean
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.entity.ShootFileBean
import com.zenlavo.nbox.entity.ShootListBean
import com.zenlavo.nbox.entity.ShootStatisticsBean
import com.zenlavo.nbox.entity.TaxPayerBean
import com.zenlavo.nbox.entity.TaxPayerListBean
import com.zenlavo.nbox.entity.TypeDeviceBean
import com.zenlavo.nbox.entity.UploadSignatureBean
import com.zenlavo.nbox.entity.UserRoleBean
import com.zenlavo.nbox.entity.WxInfoBean
import com.zenlavo.nbox.entity.WxLoginBean
import com.zenlavo.nbox.net.base.BaseResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime from these annotations. A path that starts with
 * '/' replaces any path part of the base URL. The paths without it, in createShareLink,
 * createAvatarUploadSignature and createShootUploadSignature, are resolved relative to the base
 * URL's path. The two kinds reach the same server path only when the base URL ends at its root.
 */
interface AppApi {

    /**
     * phone, email, type and platform are always sent. code, password, openid, unionid and verify
     * are dropped when null. For example, register(p, e, null, 1, null, 2, null, null, v) sends
     * only phone, email, type=1, platform=2 and verify. The keys here are openid and unionid,
     * while accountLogin uses union_id.
     */
    @POST("/api/v1/user/register")
    fun register(
        @Query("phone") phone: String,
        @Query("email") email: String,
        @Query("code") code: String?,
        @Query("type") type: Int,
        @Query("password") password: String?,
        @Query("platform") platform: Int,
        @Query("openid") openId: String?,
        @Query("unionid") unionId: String?,
        @Query("verify") verify: String?
    ): Call<BaseResponse<RegisterBean>>

    /**
     * placement_id is an Int and is written as decimal text, so 42 becomes placement_id=42. The
     * reply data is parsed into a LiveCommentBean.
     */
    @POST("/api/v1/comment/addLive")
    fun addLive(
        @Query("shoot_number") shoot_number: String,
        @Query("placement_id") placement_id: Int,
        @Query("content") content: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<LiveCommentBean>>

    /**
     * The link is chosen by the code key, which is filled from the shareId argument. Here
     * placement_ids is a single Int. updateShareLinkWithOptions posts to the same path with
     * placement_ids as a String and more fields, so the caller picks which request shape to send.
     */
    @POST("/api/v1/share/updateLink")
    fun updateShareLink(
        @Query("shoot_number") shoot_number: String,
        @Query("is_open") is_open: Int,
        @Query("is_password") is_password: Int,
        @Query("name") name: String,
        @Query("placement_ids") placement_ids: Int,
        @Query("code") shareId: String,
        @Query("show_type") show_type: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<ShareLinkInfoBean>>

    /**
     * This path has no leading slash, so it is joined to the base URL's own path.
     * createShareLinkWithOptions starts '/api/v1/share/createLink' at the host root instead. This
     * call returns a typed ShareLinkInfoBean, while the options call returns Any.
     */
    @POST("api/v1/share/createLink")
    fun createShareLink(
        @Query("name") name: String,
        @Query("placement_ids") placementIds: Int,
        @Query("shoot_number") shootNumber: String,
        @Query("show_type") showType: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<ShareLinkInfoBean>>

    /**
     * All ten parameters other than verify are non-null, so those keys are always in the query.
     * placement_ids, doc_tag and screen_num are Strings, so the caller must format them before the
     * call.
     */
    @POST("/api/v1/share/createLink")
    fun createShareLinkWithOptions(
        @Query("verify") verify: String?,
        @Query("name") name: String,
        @Query("shoot_number") shoot_number: String,
        @Query("placement_ids") placement_ids: String,
        @Query("is_live") is_live: Int,
        @Query("show_type") show_type: Int,
        @Query("is_pwd") is_pwd: Int,
        @Query("doc_tag") doc_tag: String,
        @Query("login_check") login_check: Int,
        @Query("is_download") is_download: Int,
        @Query("screen_num") screen_num: String
    ): Call<BaseResponse<Any>>

    /**
     * Sends the same keys as createShareLinkWithOptions plus password, is_open and code. Apart
     * from verify, all thirteen are required. code is the key that updateShareLink fills from
     * shareId and that deleteShareLink and getShareConfig also send.
     */
    @POST("/api/v1/share/updateLink")
    fun updateShareLinkWithOptions(
        @Query("verify") verify: String?,
        @Query("name") name: String,
        @Query("shoot_number") shoot_number: String,
        @Query("placement_ids") placement_ids: String,
        @Query("is_live") is_live: Int,
        @Query("show_type") show_type: Int,
        @Query("is_pwd") is_pwd: Int,
        @Query("password") password: String,
        @Query("doc_tag") doc_tag: String,
        @Query("login_check") login_check: Int,
        @Query("is_download") is_download: Int,
        @Query("screen_num") screen_num: String,
        @Query("is_open") is_open: Int,
        @Query("code") code: String
    ): Call<BaseResponse<Any>>

    /**
     * Every credential is nullable, so a phone-and-code login can pass null for email and
     * password, and only the non-null keys go out. platform is an Int and is always sent. The
     * reply is parsed into AccountLoginBean.
     */
    @POST("/api/company/login")
    fun accountLogin(
        @Query("phone") phone: String?,
        @Query("email") email: String?,
        @Query("code") code: String?,
        @Query("password") password: String?,
        @Query("platform") platform: Int,
        @Query("openid") openId: String?,
        @Query("union_id") unionId: String?,
        @Query("verify") verify: String?
    ): Call<BaseResponse<AccountLoginBean>>

    /**
     * type is always sent. phone, email, code and verify are each left out when null, so one
     * method can serve both phone and email flows.
     */
    @POST("/api/v1/user/operation")
    fun userOperation(
        @Query("type") type: Int,
        @Query("phone") phone: String?,
        @Query("email") email: String?,
        @Query("code") code: String?,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * snCodes travels in the single sn_codes key, and the data comes back as a MutableList of
     * SearchProjectNameBean. searchProjectName queries one sn_code and returns a single bean.
     */
    @POST("/api/v1/sncode/batch_list")
    fun getBatchList(
        @Query("sn_codes") snCodes: String?,
        @Query("verify") verify: String?
    ): Call<BaseResponse<MutableList<SearchProjectNameBean>>>

    /**
     * All identifiers are Strings, including project_id, placement_id and login_id, so the caller
     * must convert any numeric ids to text. The data is untyped, unlike relationNBoxPlacement,
     * which parses an NBoxInfoBean.
     */
    @POST("/api/v1/nbox/relationNboxNew2")
    fun relationNBoxNew2(
        @Query("project_id") project_id: String,
        @Query("placement_id") placement_id: String,
        @Query("login_id") login_id: String,
        @Query("sn") sn: String,
        @Query("scene") scene: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * Takes the same identifiers as relationNBoxNew2 except scene, and posts them to a different
     * path.
     */
    @POST("/api/v1/nbox/relationNbox2")
    fun relationNBoxPlacement(
        @Query("project_id") project_id: String,
        @Query("placement_id") placement_id: String,
        @Query("login_id") login_id: String,
        @Query("sn") sn: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<NBoxInfoBean>>

    /**
     * The page index travels as a String, so "1" becomes index=1. The shoot_number and
     * placement_id pair picks whose documents are listed.
     */
    @GET("/api/v1/shoot/docList")
    fun getDocList(
        @Query("shoot_number") shoot_number: String,
        @Query("placement_id") placement_id: String,
        @Query("index") index: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<ShootFileBean>>

    /**
     * Sends only the shoot number and verify. The data is untyped, so callers can rely only on the
     * BaseResponse wrapper.
     */
    @POST(" /shoot/shoot/deleteShoot")
    fun deleteShoot(
        @Query("shoot_number") shoot_number: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * The project is keyed by project_number, as in createPlacement, not by shoot_number. The
     * reply data is parsed into a ShootBean.
     */
    @POST("/api/v1/shoot/updateProject")
    fun editProject(
        @Query("project_number") project_number: String,
        @Query("name") name: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<ShootBean>>

    /**
     * lastNoticeTime and limit are Ints written as decimal text. For example, (v, 0, 20) yields
     * verify=v&lastNoticeTime=0&limit=20. Neither can hold a value above 2147483647.
     */
    @GET("/api/v1/notice")
    fun notice(
        @Query("verify") verify: String?,
        @Query("lastNoticeTime") lastNoticeTime: Int,
        @Query("limit") limit: Int
    ): Call<BaseResponse<MutableList<NoticeBean>>>

    /**
     * product and deadline are passed through as Ints. The reply is Any, so any order data in it
     * must be read by the caller without a typed bean.
     */
    @POST("/api/v1/order/create")
    fun createOrder(
        @Query("product") product: Int,
        @Query("deadline") deadline: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * All eight form fields are non-null and always sent. company_scale and whether_to_user are
     * Ints, and the rest are Strings.
     */
    @POST("/api/v1/submitform")
    fun submitForm(
        @Query("phone") phone: String,
        @Query("email") email: String,
        @Query("real_name") real_name: String,
        @Query("form_type") form_type: String,
        @Query("company_name") company_name: String,
        @Query("company_scale") company_scale: Int,
        @Query("whether_to_user") whether_to_user: Int,
        @Query("remark") remark: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * code is required, and the reply carries no typed data.
     */
    @POST("/api/v1/share/deleteLink")
    fun deleteShareLink(
        @Query("verify") verify: String?,
        @Query("code") code: String
    ): Call<BaseResponse<Any>>

    /**
     * doc_id is an Int here, while reviewOperation and tagOperation send doc_id as a String.
     */
    @GET("/api/v1/shoot/docInfo")
    fun getDocInfo(
        @Query("shoot_number") shoot_number: String,
        @Query("placement_id") placement_id: String,
        @Query("doc_id") doc_id: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<DocInfo2Bean>>

    /**
     * Uses the same shoot_number and placement_id pair as getDocList and getDocInfo, and returns
     * an FtpDetailBean.
     */
    @GET("/api/v1/shoot/getFtpDetail")
    fun getFtpDetail(
        @Query("shoot_number") shoot_number: String,
        @Query("placement_id") placement_id: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<FtpDetailBean>>

    /**
     * timestamp is a required String, so the caller chooses its format. The reply is parsed into
     * Box2ClientConfigBean.
     */
    @GET("/api/v1/nbox/client_token")
    fun getBoxClientConfig(
        @Query("verify") verify: String?,
        @Query("timestamp") timestamp: String
    ): Call<BaseResponse<Box2ClientConfigBean>>

    /**
     * Every field except verify is a required String, including id and type.
     */
    @POST("/api/v1/shoot/createPlacement")
    fun createPlacement(
        @Query("project_number") project_number: String,
        @Query("id") id: String,
        @Query("name") name: String,
        @Query("type") type: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<CreatePlacementBackEntity>>

    /**
     * Queries by sn alone, plus verify, and parses a Box2NetStatusBean.
     */
    @GET("/api/v1/nbox/status")
    fun getBox2Status(
        @Query("sn") sn: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Box2NetStatusBean>>

    /**
     * placement_id is an Int here, while getDocList, getFtpDetail and relationNBoxPlacement send
     * it as a String.
     */
    @POST("/api/v1/shoot/deletePlacement")
    fun deletePlacement(
        @Query("shoot_number") shoot_number: String,
        @Query("placement_id") placement_id: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * jscode may be null, and then only platform and a non-null verify are sent. wxInfo takes the
     * same three parameters but uses a different path and response type.
     */
    @POST("/api/company/wx/code/login")
    fun wxLogin(
        @Query("jscode") jscode: String?,
        @Query("platform") platform: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<WxLoginBean>>

    /**
     * Every profile field is required. sex and age are Ints, so each update sends a full set of
     * values, not only the changed ones.
     */
    @POST("/api/v1/user/updateAccount")
    fun updateAccount(
        @Query("nickname") nickname: String,
        @Query("avatar") avatar: String,
        @Query("sex") sex: Int,
        @Query("age") age: Int,
        @Query("aintroducege") aintroducege: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * Paging uses index and size as Ints, so index 1 and size 20 give index=1&size=20. The data is
     * a MutableList of OrderListBean.
     */
    @GET("/api/v1/order/list")
    fun personOrderList(
        @Query("type") type: Int,
        @Query("index") index: Int,
        @Query("size") size: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<MutableList<OrderListBean>>>

    /**
     * verify is non-null here, so the caller must already hold a value. Both password fields are
     * always sent.
     */
    @POST("/api/v1/user/setpassword")
    fun setPassword(
        @Query("password") password: String,
        @Query("passwordConfirm") passwordConfirm: String,
        @Query("verify") verify: String
    ): Call<BaseResponse<Any>>

    /**
     * The five permission values are Ints sent exactly as given, and a null name is left out.
     * createShootProject posts to the same path with only name and verify, and parses a
     * ResultShootBean instead of a CreateProjectBean.
     */
    @POST("/shoot/shoot/createProject")
    fun createProject(
        @Query("name") name: String?,
        @Query("invite_permission") invitePermission: Int,
        @Query("download_permission") downloadPermission: Int,
        @Query("share_permission") sharePermission: Int,
        @Query("copy_permission") copyPermission: Int,
        @Query("delete_permission") deletePermission: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<CreateProjectBean>>

    /**
     * Both arguments are nullable, so with both null the request carries no query string at all.
     */
    @GET("/shoot/shoot/pushUrl")
    fun getPushUrl(
        @Query("placement_id") placement_id: String?,
        @Query("verify") verify: String?
    ): Call<BaseResponse<PushUrlBean>>

    /**
     * Looks a placement up by id together with shoot_number. Any argument that is null is dropped
     * from the query.
     */
    @GET("/api/v1/shoot/placement_info")
    fun getPlacementInfo(
        @Query("id") id: String?,
        @Query("shoot_number") shoot_number: String?,
        @Query("verify") verify: String?
    ): Call<BaseResponse<PlacementBean>>

    /**
     * Unlike getBoxClientConfig, this call takes an sn, and its timestamp may be null. The data is
     * untyped.
     */
    @GET("/api/v1/nbox/mqtt_client_token")
    fun getMqttClientToken(
        @Query("sn") sn: String?,
        @Query("timestamp") timestamp: String?,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * type is a String here, not the Int used by most other type keys.
     */
    @POST("/api/v1/user/taxpayerOpenList")
    fun taxpayerOpenList(
        @Query("type") type: String?,
        @Query("verify") verify: String?
    ): Call<BaseResponse<TaxPayerListBean>>

    /**
     * unbind is an Int and is always sent. phone, email and code are each sent only when non-null.
     */
    @POST("/api/v1/user/unbind")
    fun unbindAccount(
        @Query("phone") phone: String?,
        @Query("email") email: String?,
        @Query("code") code: String?,
        @Query("unbind") unbind: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * verifyPhoneOrEmailVerify posts the same five keys to the same path. This method parses the
     * data into PhoneVerifyBean, while the other leaves it as Any.
     */
    @POST("/api/v1/check/verification")
    fun verifyPhoneOrEmail(
        @Query("phone") phone: String?,
        @Query("email") email: String?,
        @Query("code") code: String?,
        @Query("type") type: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<PhoneVerifyBean>>

    /**
     * The Kotlin argument orderid maps to the query key orderId, with a capital I.
     */
    @POST("/api/v1/user/invoice")
    fun invoice(
        @Query("orderId") orderid: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * file_size is a String, whereas createShootUploadSignature sends filesize as a Long. All
     * fields except verify are required, and the reply is an UploadSignatureBean.
     */
    @POST("/api/v1/nbox/createNboxOssFile")
    fun createNBoxOssFile(
        @Query("filename") filename: String,
        @Query("file_guid") file_guid: String,
        @Query("file_type") file_type: String,
        @Query("file_size") file_size: String,
        @Query("sn") sn: String,
        @Query("other") other: String,
        @Query("token") token: String,
        @Query("uuid") uuid: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<UploadSignatureBean>>

    /**
     * The relative path and the non-null verify set this apart from most calls. The reply shares
     * UploadSignatureBean with the other upload calls.
     */
    @POST("api/v1/upload/avatarSignature")
    fun createAvatarUploadSignature(
        @Query("fileName") fileName: String,
        @Query("verify") verify: String
    ): Call<BaseResponse<UploadSignatureBean>>

    /**
     * filesize is a Long, so sizes above the Int range are written exactly. For example,
     * 3221225472L gives filesize=3221225472.
     */
    @POST("api/v1/upload/shootSignature")
    fun createShootUploadSignature(
        @Query("shoot_number") shoot_number: String,
        @Query("placement_id") placement_id: String,
        @Query("filename") filename: String,
        @Query("filesize") filesize: Long,
        @Query("filemd5") filemd5: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<UploadSignatureBean>>

    /**
     * Keyed by object_key and an Int type. It returns the same UploadSignatureBean shape as the
     * signature calls.
     */
    @POST("/api/v1/oss/resume")
    fun resumeUpload(
        @Query("object_key") object_key: String,
        @Query("type") type: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<UploadSignatureBean>>

    /**
     * getUserInfo declares the same GET with the same parameter and response type, so both build
     * identical requests.
     */
    @GET("/api/v1/user/accountInfo")
    fun getAccountInfo(
        @Query("verify") verify: String?
    ): Call<BaseResponse<AccountInfoBean>>

    /**
     * Only verify is sent, and the result is untyped.
     */
    @POST("/api/v1/user/logout")
    fun toLogout(
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * member_id and role_id are Ints. memberRoleOperationAlt takes the same four parameters in the
     * same order.
     */
    @POST("/api/v1/shoot/memberOperation ")
    fun memberRoleOperation(
        @Query("verify") verify: String?,
        @Query("shoot_number") shoot_number: String,
        @Query("member_id") member_id: Int,
        @Query("role_id") role_id: Int
    ): Call<BaseResponse<Any>>

    /**
     * Here member_id is a String, and an Int type takes the place of role_id.
     */
    @POST("/api/v1/shoot/memberOperation")
    fun memberTypeOperation(
        @Query("shoot_number") shoot_number: String,
        @Query("member_id") member_id: String,
        @Query("type") type: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * Only verify is sent, and the data is parsed into ShootStatisticsBean.
     */
    @GET("/api/v1/shoot/statistics")
    fun getShootStatistics(
        @Query("verify") verify: String?
    ): Call<BaseResponse<ShootStatisticsBean>>

    /**
     * The query key is camel-case snCode, unlike the sn_code key in searchProjectName.
     */
    @GET("/api/v1/shoot/placementstatistics")
    fun placementStatistics(
        @Query("snCode") snCode: String?,
        @Query("verify") verify: String?
    ): Call<BaseResponse<PlacementStatisticsBean>>

    /**
     * curr_page is an Int page number, so 2 gives curr_page=2.
     */
    @GET("/api/v1/shoot/placement")
    fun getPlacement(
        @Query("shoot_number") shoot_number: String?,
        @Query("curr_page") curr_page: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<PlacementListBean>>

    /**
     * md5 is nullable and is dropped from the query when null.
     */
    @GET("/shoot/shoot/roleList")
    fun getRoleList(
        @Query("verify") verify: String?,
        @Query("md5") md5: String?
    ): Call<BaseResponse<UserRoleBean>>

    /**
     * Pages through members with the same curr_page scheme as getPlacement.
     */
    @GET("/shoot/shoot/member")
    fun getMember(
        @Query("shoot_number") shoot_number: String?,
        @Query("curr_page") curr_page: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<MemberListBean>>

    /**
     * createInviteLink, getLink and createLink post to three different paths, and all three parse
     * a MemberLinkBean.
     */
    @POST("/shoot/shoot/createLink")
    fun createInviteLink(
        @Query("shoot_number") shoot_number: String?,
        @Query("identity") identity: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<MemberLinkBean>>

    /**
     * Takes the same shoot_number and identity pair as createInviteLink.
     */
    @POST("/api/v1/shoot/link")
    fun getLink(
        @Query("shoot_number") shoot_number: String?,
        @Query("identity") identity: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<MemberLinkBean>>

    /**
     * Sends a role_id instead of identity, and its parameter order starts with verify.
     */
    @POST("/api/v1/shoot/createLink")
    fun createLink(
        @Query("verify") verify: String?,
        @Query("role_id") role_id: Int,
        @Query("shoot_number") shoot_number: String?
    ): Call<BaseResponse<MemberLinkBean>>

    /**
     * getProjectList and getShootList both return a ShootListBean, from /shoot/shoot/shootList and
     * /api/v1/shoot/shootList respectively.
     */
    @GET("/shoot/shoot/shootList")
    fun getProjectList(
        @Query("verify") verify: String?
    ): Call<BaseResponse<ShootListBean>>

    @GET("/api/v1/shoot/shootList")
    fun getShootList(
        @Query("verify") verify: String?
    ): Call<BaseResponse<ShootListBean>>

    /**
     * code, password and passwordConfirm are required. phone and email are optional, so one of
     * them may be null.
     */
    @POST("/api/v1/user/resetPass")
    fun accountResetPassword(
        @Query("phone") phone: String?,
        @Query("email") email: String?,
        @Query("code") code: String,
        @Query("password") password: String,
        @Query("passwordConfirm") passwordConfirm: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    @GET("/api/v1/user/accountInfo")
    fun getUserInfo(
        @Query("verify") verify: String?
    ): Call<BaseResponse<AccountInfoBean>>

    /**
     * verify is non-null, and the data is a MutableList of TaxPayerBean.
     */
    @POST("/api/v1/user/taxpayerCanOpen")
    fun taxpayerCanOpen(
        @Query("verify") verify: String
    ): Call<BaseResponse<MutableList<TaxPayerBean>>>

    /**
     * phone and email are both nullable, so passing one and null for the other sends only the one
     * given.
     */
    @POST("/api/v1/user/sendCode")
    fun sendCode(
        @Query("phone") phone: String?,
        @Query("email") email: String?,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * type is an Int, while index is a String.
     */
    @GET("/api/v1/user/rateInfo")
    fun rateInfo(
        @Query("type") type: Int,
        @Query("index") index: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<MutableList<RateInfoBean>>>

    /**
     * Unlike createProject, name is non-null here, and no permission values are sent.
     */
    @POST("/shoot/shoot/createProject")
    fun createShootProject(
        @Query("verify") verify: String?,
        @Query("name") name: String
    ): Call<BaseResponse<ResultShootBean>>

    @GET("/api/v1/share/configList")
    fun getConfigList(
        @Query("shoot_number") shoot_number: String?,
        @Query("verify") verify: String?
    ): Call<BaseResponse<MutableList<ShareConfigBean>>>

    @GET("/api/v1/sncode/list")
    fun searchProjectName(
        @Query("sn_code") sn_code: String?,
        @Query("verify") verify: String?
    ): Call<BaseResponse<SearchProjectNameBean>>

    /**
     * 获取支持应用类型列表
     */
    @GET("/api/v1/nbox/allowedupload/list")
    fun getSupportAppList(
        @Query("verify") verify: String?
    ): Call<BaseResponse<MutableList<TypeDeviceBean>>>

    /**
     * The path starts with /api/shoot, without v1. code is required.
     */
    @POST("/api/shoot/projectJoin")
    fun projectJoin(
        @Query("code") code: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    @GET("/api/v1/user/resourceInfo")
    fun getResourceInfo(
        @Query("verify") verify: String?
    ): Call<BaseResponse<ResourceInfoBean>>

    /**
     * There is no verify parameter, so the request carries only sn.
     */
    @GET("/api/v1/nbox/checkSn")
    fun checkSn(
        @Query("sn") sn: String
    ): Call<BaseResponse<Any>>

    @GET("/api/company/user/companies")
    fun getCompanies(
        @Query("verify") verify: String?
    ): Call<BaseResponse<MutableList<CompanyInfoBean>>>

    /**
     * project_id and department are Strings, and user_id is an Int.
     */
    @POST("/api/company/shoot/member/invite")
    fun inviteMember(
        @Query("type") type: Int,
        @Query("project_id") project_id: String,
        @Query("department") department: String,
        @Query("user_id") user_id: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * company_id is a String, and the reply is parsed into CompanyAccBean.
     */
    @POST("/api/company/user/login/company")
    fun switchCompany(
        @Query("platform") platform: Int,
        @Query("company_id") company_id: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<CompanyAccBean>>

    @POST("/api/v1/shoot/memberOperation")
    fun memberRoleOperationAlt(
        @Query("verify") verify: String?,
        @Query("shoot_number") shoot_number: String,
        @Query("member_id") member_id: Int,
        @Query("role_id") role_id: Int
    ): Call<BaseResponse<Any>>

    /**
     * Uses the keys union_id and open_id, both nullable. account and platform are always sent.
     */
    @POST("/api/v1/compatible/login")
    fun compatibleLogin(
        @Query("union_id") union_id: String?,
        @Query("open_id") open_id: String?,
        @Query("account") account: String,
        @Query("platform") platform: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<CompatibleLoginBean>>

    /**
     * doc_id is a String here, and type is an Int.
     */
    @POST("/api/v1/shoot/reviewOperation")
    fun reviewOperation(
        @Query("type") type: Int,
        @Query("doc_id") doc_id: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    @GET("/api/v1/liveinfo")
    fun getLiveInfo(
        @Query("placement_id") placement_id: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<LiveInfoBean>>

    /**
     * Takes the same three parameters as wxLogin, but posts under /wxapi and parses a WxInfoBean.
     */
    @POST("/wxapi/user/info")
    fun wxInfo(
        @Query("jscode") jscode: String?,
        @Query("platform") platform: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<WxInfoBean>>

    /**
     * tag is an Int written as decimal text.
     */
    @POST("/api/v1/shoot/tagOperation")
    fun tagOperation(
        @Query("verify") verify: String?,
        @Query("doc_id") doc_id: String,
        @Query("tag") tag: Int
    ): Call<BaseResponse<Any>>

    /**
     * There is no verify parameter, and both values are nullable, so a call with both null sends
     * no query.
     */
    @POST("/api/v1/nbox/deleteRelation")
    fun deleteRelation(
        @Query("placement_id") placement_id: String?,
        @Query("sn") sn: String?
    ): Call<BaseResponse<Any>>

    @GET("/api/v1/share/config")
    fun getShareConfig(
        @Query("verify") verify: String?,
        @Query("code") code: String?
    ): Call<BaseResponse<ShareSettingBean>>

    @POST("/api/v1/check/verification")
    fun verifyPhoneOrEmailVerify(
        @Query("phone") phone: String?,
        @Query("email") email: String?,
        @Query("code") code: String?,
        @Query("type") type: Int,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * login_id is an Int here, whereas relationNBoxNew2 sends login_id as a String.
     */
    @POST("/api/v1/nbox/activation")
    fun activation(
        @Query("project_id") project_id: String,
        @Query("login_id") login_id: Int,
        @Query("sn") sn: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<Any>>

    /**
     * There is no verify parameter, and version is nullable. The reply is parsed into
     * Box2UpdateBean.
     */
    @GET("/api/v1/nbox/checkFirmware")
    fun checkFirmware(
        @Query("version") version: String?
    ): Call<BaseResponse<Box2UpdateBean>>

    /**
     * Both the platform and the current version are required Strings, and the reply is an
     * AppUpdateBean.
     */
    @POST("/api/v1/nbox/version/update")
    fun getAppUpdate(
        @Query("app_platform") app_platform: String,
        @Query("curr_version_no") curr_version_no: String,
        @Query("verify") verify: String?
    ): Call<BaseResponse<AppUpdateBean>>
}
