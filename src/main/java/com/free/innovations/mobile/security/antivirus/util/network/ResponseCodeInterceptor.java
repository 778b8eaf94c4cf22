/*
 * Unwraps JSON envelopes made of code, message and data on every response that passes through the
 * OkHttp client. The body is read in full once, then the response is rebuilt with a new body of
 * the same media type, because the original stream can't be read a second time.
 */
package com.free.innovations.mobile.security.antivirus.util.network;

import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replaces the body of a successful response with its "data" field and reports other codes.
 */

public class ResponseCodeInterceptor implements Interceptor {

    private final String codeKey;
    private final String messageKey;
    private final String dataKey;
    private final int successCode;

    public ResponseCodeInterceptor(){
        this.codeKey = "code";
        this.messageKey = "message";
        this.dataKey = "data";
        this.successCode = 200;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        MediaType mediaType = response.body().contentType();

        // Reads the whole body into memory; from here on only content carries the body.
        String content = response.body().string();

        if (!TextUtils.isEmpty(content)){
            try {
                JSONObject json = new JSONObject(content);

                // Example: {"code":200,"data":{"id":7}} becomes the body {"id":7};
                // {"code":500,"message":"busy"} is reported to Bugly and passed on unchanged; JSON
                // without a code field passes through as it is.
                if (json.has(codeKey)) {
                    int code = (int) json.get(codeKey);
                    String message = json.optString(messageKey);

                    if (code == successCode) {
                        // A success envelope without a data field makes get throw JSONException,
                        // which reaches the caller as an IOException.
                        content = json.get(dataKey).toString();
                        ResponseBody body = ResponseBody.create(mediaType,content);
                        return response.newBuilder().body(body).build();
                    } else {
                        CrashReport.postCatchedException(new IOException("Response Error "+" message "+message));
                        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
                    }
                }else {
                    return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Bodies that aren't a JSON object, such as plain text or an array, fail the call
                // with an IOException carrying the parser's message.
                throw  new IOException(e.getMessage());
            } finally {
                response.close();
            }
        }
        // Empty bodies skip parsing and are passed on as an empty body of the same media type.
        return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
    }

}
