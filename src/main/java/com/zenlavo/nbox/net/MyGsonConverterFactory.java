/*
 * Turns Retrofit response bodies into objects with Gson, parsing each body into a JSON tree first.
 * When the declared type's raw class is BaseResponse and the tree is an object, the converter
 * inspects the top-level code. A code other than Constant.SUCCESS_CODE becomes a thrown
 * DataResultException instead of a result. Other types are mapped straight from the tree.
 */
package com.zenlavo.nbox.net;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.zenlavo.nbox.net.base.BaseResponse;
import com.zenlavo.nbox.util.Constant;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter for the cloud API. A {@link BaseResponse} reply whose code is not
 * Constant.SUCCESS_CODE is not handed to onResponse: it is thrown as a DataResultException with
 * the server's code and msg, which Retrofit passes to onFailure.
 */
public final class MyGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeToken<?> token = TypeToken.get(type);
        TypeAdapter<?> adapter = gson.getAdapter(token);
        // Compares the raw class only, so BaseResponse<List<X>> is checked, but a subclass of
        // BaseResponse is not.
        boolean checkCode = token.getRawType() == BaseResponse.class;
        return value -> {
            try {
                // value.string() consumes the body stream. Parsing it once into a tree lets the
                // code check and the adapter share a single read.
                JsonElement json = JsonParser.parseString(value.string());
                if (checkCode && json.isJsonObject()) {
                    JsonObject body = json.getAsJsonObject();
                    // A reply with no code field counts as success and is handed to the adapter.
                    int code = body.has("code") ? body.get("code").getAsInt() : Constant.SUCCESS_CODE;
                    if (code != Constant.SUCCESS_CODE) {
                        JsonElement msg = body.get("msg");
                        // For example, a body of {"code":401,"msg":"expired"} throws
                        // DataResultException(401, "expired") when 401 is not the success code. A
                        // missing or JSON-null msg becomes "".
                        throw new DataResultException(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
                    }
                }
                return adapter.fromJsonTree(json);
            } finally {
                // Closes the body in every case, including when the exception above is thrown.
                value.close();
            }
        };
    }
}
