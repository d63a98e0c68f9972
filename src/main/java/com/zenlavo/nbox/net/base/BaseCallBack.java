package com.zenlavo.nbox.net.base;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the request callbacks. Subclasses handle the result themselves and call through super;
 * the base only logs failures. A reply whose code is not the success code arrives in onFailure as
 * a {@link com.zenlavo.nbox.net.DataResultException} (see MyGsonConverterFactory).
 */
public class BaseCallBack<T> implements Callback<T> {
    private static final String TAG = "BaseCallBack";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e(TAG, "onFailure: " + t);
    }
}
