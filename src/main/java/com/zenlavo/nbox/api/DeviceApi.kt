/*
 * Declares the N-Box commands as Retrofit methods, each a GET on /usapi whose first argument is
 * the command name the caller passes in, so one method may serve several commands whose replies
 * share a shape. The declared return type picks the bean that Retrofit's converter parses the
 * reply into. Methods that return Call are run with execute or enqueue. Those that return
 * Observable need an RxJava call adapter on the Retrofit instance and send nothing until
 * subscribed. The other parameters become query keys in the order they are declared.
 */
package com.zenlavo.nbox.api

import com.zenlavo.nbox.entity.BoxInfoBean
import com.zenlavo.nbox.entity.BoxMediaFilesBean
import com.zenlavo.nbox.entity.BoxSettingBean
import com.zenlavo.nbox.entity.BoxStatusBean
import com.zenlavo.nbox.entity.GetUsersBean
import com.zenlavo.nbox.entity.NBoxFileStatusBean
import com.zenlavo.nbox.entity.NBoxNormalBean
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The N-Box's HTTP API on the local network: one endpoint, http://<box>/usapi?method=<command>,
 * with the command's arguments as further query keys (named as in the box's JSON) and the login
 * cookie sent by NBoxRetrofitManager. Every reply carries result (0 = done, -17 = not logged in).
 */
interface DeviceApi {

    /** Commands without arguments: start-rec, stop-rec, start-live, stop-live, send-file-start, send-file-stop. */
    @GET("/usapi")
    fun sendCommand(@Query("method") method: String): Call<NBoxNormalBean>

    /**
     * The reply is parsed as BoxInfoBean, so the method string must name a command whose JSON has
     * that shape; a mismatched command leaves fields at their defaults or fails to parse.
     */
    @GET("/usapi")
    fun getInfo(@Query("method") method: String): Call<BoxInfoBean>

    /**
     * The Call form of requestGetSettings; execute blocks the calling thread, so it must not run
     * on the main thread.
     */
    @GET("/usapi")
    fun getSettings(@Query("method") method: String): Call<BoxSettingBean>

    /**
     * The same request as getSettings, wrapped for RxJava; every subscription sends a new request.
     */
    @GET("/usapi")
    fun requestGetSettings(@Query("method") method: String): Observable<BoxSettingBean>

    /**
     * The Call form of requestStatus, parsed into the same BoxStatusBean.
     */
    @GET("/usapi")
    fun getStatus(@Query("method") method: String): Call<BoxStatusBean>

    /** get-status, or ping (a reply of the same shape). */
    @GET("/usapi")
    fun requestStatus(@Query("method") method: String): Observable<BoxStatusBean>

    /**
     * Unlike the other setters, this reply is read as BoxStatusBean, not NBoxNormalBean.
     */
    @GET("/usapi")
    fun resetSettings(@Query("method") method: String): Call<BoxStatusBean>

    /** set-server: changes stream server id. */
    @GET("/usapi")
    fun setServer(
        @Query("method") method: String,
        @Query("id") id: Int,
        @Query("type") type: Int,
        @Query("name") name: String,
        @Query("url") url: String,
        @Query("key") key: String,
        @Query("is-auth") isAuth: Int,
        @Query("user") user: String,
        @Query("passwd") passwd: String,
        @Query("token") token: String,
        @Query("net-mode") netMode: Int
    ): Call<NBoxNormalBean>

    /** add-server: adds a stream server; the box gives it an id. */
    @GET("/usapi")
    fun addServer(
        @Query("method") method: String,
        @Query("type") type: Int,
        @Query("name") name: String,
        @Query("url") url: String,
        @Query("key") key: String,
        @Query("is-auth") isAuth: Int,
        @Query("user") user: String,
        @Query("passwd") passwd: String,
        @Query("token") token: String,
        @Query("net-mode") netMode: Int
    ): Call<NBoxNormalBean>

    /** set-video for the main (recording) stream. */
    @GET("/usapi")
    fun setVideo(
        @Query("method") method: String,
        @Query("stream") stream: Int,
        @Query("is-auto") isAuto: Int,
        @Query("cx") cx: Int,
        @Query("cy") cy: Int,
        @Query("duration") duration: Int,
        @Query("kbps") kbps: Int,
        @Query("gop") gop: Int,
        @Query("fourcc") fourcc: Int,
        @Query("codec") codec: Int,
        @Query("profile") profile: Int,
        @Query("cbrstat") cbrstat: Int,
        @Query("fullrange") fullrange: Int
    ): Call<NBoxNormalBean>

    /** set-video for the sub (live) stream, which also carries enable. */
    @GET("/usapi")
    fun setVideoLive(
        @Query("method") method: String,
        @Query("enable") enable: Int,
        @Query("stream") stream: Int,
        @Query("is-auto") isAuto: Int,
        @Query("cx") cx: Int,
        @Query("cy") cy: Int,
        @Query("duration") duration: Int,
        @Query("kbps") kbps: Int,
        @Query("gop") gop: Int,
        @Query("fourcc") fourcc: Int,
        @Query("codec") codec: Int,
        @Query("profile") profile: Int,
        @Query("cbrstat") cbrstat: Int,
        @Query("fullrange") fullrange: Int
    ): Call<NBoxNormalBean>

    /**
     * Sets which stream is used for recording, live and the third output in one request; each Int
     * is sent as its decimal text, so 1 becomes rec-stream=1.
     */
    @GET("/usapi")
    fun setStream(
        @Query("method") method: String,
        @Query("rec-stream") recStream: Int,
        @Query("live-stream") liveStream: Int,
        @Query("mws-stream") mwsStream: Int
    ): Call<NBoxNormalBean>

    /**
     * enable is a number, not a boolean, as in the other switch keys of this interface.
     */
    @GET("/usapi")
    fun setEnableStream(@Query("method") method: String, @Query("enable") enable: Int): Call<NBoxNormalBean>

    /**
     * is-low-latency takes the same numeric on/off value as enable.
     */
    @GET("/usapi")
    fun setLowLatencyLive(@Query("method") method: String, @Query("is-low-latency") isLowLatency: Int): Call<NBoxNormalBean>

    /**
     * Sends the id as a plain number under sdi-anc-trigger-id.
     */
    @GET("/usapi")
    fun setSdiAncTrigger(@Query("method") method: String, @Query("sdi-anc-trigger-id") sdiAncTriggerId: Int): Call<NBoxNormalBean>

    /**
     * Retrofit percent-encodes the string values root-folder and file-prefix, so the caller passes
     * them unencoded.
     */
    @GET("/usapi")
    fun setRecControl(
        @Query("method") method: String,
        @Query("mime-type") mimeType: Int,
        @Query("usb-option") usbOption: Int,
        @Query("sd-option") sdOption: Int,
        @Query("root-folder") rootFolder: String,
        @Query("file-prefix") filePrefix: String,
        @Query("time-unit") timeUnit: Int
    ): Call<NBoxNormalBean>

    /** set-first-over: ends the box's first-run setup (name, clock, app password). */
    @GET("/usapi")
    fun setFirstOver(
        @Query("method") method: String,
        @Query("name") name: String,
        @Query("is-auto") isAuto: Int,
        @Query("date-time") dateTime: String,
        @Query("is-pass") isPass: Int,
        @Query("pass") pass: String,
        @Query("timezone") timezone: String
    ): Call<NBoxNormalBean>

    /**
     * id is a String here and in addUser and delUser, while stream and file servers use Int ids.
     */
    @GET("/usapi")
    fun setPasswd(@Query("method") method: String, @Query("id") id: String, @Query("pass") pass: String): Call<NBoxNormalBean>

    /**
     * Sends the current password in pass and the new one in new-pass, together with the is-pass
     * switch.
     */
    @GET("/usapi")
    fun setAppPasswd(
        @Query("method") method: String,
        @Query("is-pass") isPass: Int,
        @Query("pass") pass: String,
        @Query("new-pass") newPass: String
    ): Call<NBoxNormalBean>

    /**
     * Adds an account to the box; delUser removes one by the same String id.
     */
    @GET("/usapi")
    fun addUser(@Query("method") method: String, @Query("id") id: String, @Query("pass") pass: String): Call<NBoxNormalBean>

    @GET("/usapi")
    fun delUser(@Query("method") method: String, @Query("id") id: String): Call<NBoxNormalBean>

    /**
     * Returns the account list as GetUsersBean.
     */
    @GET("/usapi")
    fun getUsers(@Query("method") method: String): Call<GetUsersBean>

    /** send-file-add-server: adds the cloud storage the box sends its files to. */
    @GET("/usapi")
    fun sendFileAddServer(
        @Query("method") method: String,
        @Query("type") type: Int,
        @Query("endpoint") endpoint: String,
        @Query("key-id") keyId: String,
        @Query("key-secret") keySecret: String,
        @Query("token") token: String,
        @Query("dir-name") dirName: String,
        @Query("net-mode") netMode: Int
    ): Call<NBoxNormalBean>

    /**
     * Takes the keys of sendFileAddServer plus the server id, but dir-name comes before token
     * here, while add has them the other way round. Callers pass arguments by position, so they
     * must follow each method's own order.
     */
    @GET("/usapi")
    fun sendFileSetServer(
        @Query("method") method: String,
        @Query("id") id: Int,
        @Query("type") type: Int,
        @Query("endpoint") endpoint: String,
        @Query("key-id") keyId: String,
        @Query("key-secret") keySecret: String,
        @Query("dir-name") dirName: String,
        @Query("token") token: String,
        @Query("net-mode") netMode: Int
    ): Call<NBoxNormalBean>

    /**
     * Switches one file-sending server on or off by id through is-use.
     */
    @GET("/usapi")
    fun sendFileEnableServer(@Query("method") method: String, @Query("id") id: Int, @Query("is-use") isUse: Int): Call<NBoxNormalBean>

    /**
     * The Call form of requestFileStatus; both parse NBoxFileStatusBean.
     */
    @GET("/usapi")
    fun sendFileGetStatus(@Query("method") method: String): Call<NBoxFileStatusBean>

    /**
     * The RxJava form of sendFileGetStatus; as with requestStatus, the request is sent again on
     * each subscription.
     */
    @GET("/usapi")
    fun requestFileStatus(@Query("method") method: String): Observable<NBoxFileStatusBean>

    /** get-media-files: count files of the given storage, from index start. */
    @GET("/usapi")
    fun getMediaFiles(
        @Query("method") method: String,
        @Query("storage") storage: Int,
        @Query("start") start: Int,
        @Query("count") count: Int
    ): Observable<BoxMediaFilesBean>

    /** del-media-files: one files key per file path. */
    @GET("/usapi")
    fun delMediaFiles(
        @Query("method") method: String,
        @Query("storage") storage: Int,
        @Query("files") files: List<String>
    ): Call<NBoxNormalBean>
}
