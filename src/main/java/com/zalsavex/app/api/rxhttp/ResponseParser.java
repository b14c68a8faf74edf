/*
 * Turns an OkHttp response into the data field of a BaseResponse envelope for RxHttp calls.
 * onParse boxes a primitive requested type, parameterizes BaseResponse with it, reads the body
 * with one shared Gson instance and checks the envelope's code against ConstConfigCode.SUCCESS.
 * Envelope errors surface as ApiException and HTTP errors as IOException, and the body is closed
 * in both the success and the error branch.
 */
package com.zalsavex.app.api.rxhttp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zalsavex.app.api.BaseResponse;
import com.zalsavex.app.api.ConstConfigCode;
import com.zalsavex.app.api.exception.ApiException;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.parse.TypeParser;

/**
 * Unwraps {@link BaseResponse} envelope and returns only the {@code data} payload.
 */
public class ResponseParser<T> extends TypeParser<T> {

    /** RxHttp's default converter: Gson without HTML escaping. */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public ResponseParser(Type type) {
        super(type);
    }

    public ResponseParser() {
    }

    @Override
    public T onParse(Response response) throws IOException {
        // Gson cannot parameterize a type with a primitive argument. A request for int.class
        // therefore becomes Integer.class here, and the envelope type becomes
        // BaseResponse<Integer>; class types pass through unchanged.
        Type dataType = types[0];
        if (dataType instanceof Class) {
            Class<?> rawClass = (Class<?>) dataType;
            if (rawClass.isPrimitive()) {
                switch (rawClass.getName()) {
                    case "double":
                        dataType = Double.class;
                        break;
                    case "int":
                        dataType = Integer.class;
                        break;
                    case "byte":
                        dataType = Byte.class;
                        break;
                    case "char":
                        dataType = Character.class;
                        break;
                    case "long":
                        dataType = Long.class;
                        break;
                    case "void":
                        dataType = Void.class;
                        break;
                    case "boolean":
                        dataType = Boolean.class;
                        break;
                    case "float":
                        dataType = Float.class;
                        break;
                    case "short":
                        dataType = Short.class;
                        break;
                    default:
                        break;
                }
            }
        }
        Type type = TypeToken.getParameterized(BaseResponse.class, dataType).getType();
        ResponseBody body = response.body();
        if (response.isSuccessful()) {
            Object result;
            try {
                // The body's reader honours a byte order mark, then the content type's charset,
                // and falls back to UTF-8.
                Reader reader = body.charStream();
                result = GSON.fromJson(reader, TypeToken.get(type));
                // Gson returns null for an empty body or a literal JSON null, and this is reported
                // as a deserialization failure rather than as an empty result.
                if (result == null) {
                    throw new IllegalStateException("GsonConverter Could not deserialize body as " + type);
                }
            } finally {
                body.close();
            }
            BaseResponse<?> baseResponse = (BaseResponse<?>) result;
            Object data = baseResponse.getData();
            // Any code other than 1 throws ApiException carrying the code, msg and data, so a
            // response with code 0 never reaches the data checks below.
            if (baseResponse.getCode() != ConstConfigCode.SUCCESS) {
                throw new ApiException(baseResponse.getCode(), baseResponse.getMsg(), data);
            }
            // With code 1, a missing data field becomes an empty string only when String was
            // requested. For any other type, such as Integer, it throws ApiException even though
            // the code signalled success.
            if (data == null && String.class.equals(types[0])) {
                return (T) "";
            }
            if (data != null) {
                return (T) data;
            }
            throw new ApiException(baseResponse.getCode(), baseResponse.getMsg(), data);
        }
        // A non-successful HTTP status skips envelope parsing and is thrown with its status and
        // body text; the body is closed either way.
        try {
            throw new IOException("HTTP " + response.code() + " " + response.message() + ", url=" + response.request().url()
                    + ", body=" + body.string());
        } finally {
            body.close();
        }
    }
}
