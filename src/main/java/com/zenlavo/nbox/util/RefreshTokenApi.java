/*
 * Retrofit GET declaration that sends a refresh token as an already-encoded query parameter and
 * parses the reply as a BaseResponse of TokenBean.
 */
package com.zenlavo.nbox.util;

import com.zenlavo.nbox.net.base.BaseResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RefreshTokenApi {
    @GET("chinese/student/refreshToken")
    Call<BaseResponse<TokenBean>> refreshToken(
            @Query(value = "refreshToken", encoded = true) String refreshToken);
}
