package com.zalsavex.app.api.rxhttp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.reflect.TypeToken;
import com.zalsavex.app.api.BaseResponse;
import com.zalsavex.app.api.ConstConfigCode;
import com.zalsavex.app.api.exception.ApiException;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import unnamed.BaseParser;
import unnamed.BodyStreams;
import okio.BufferedSource;
import unnamed.CharsetSourceReader;
import kotlin.text.Charsets;
import unnamed.Closeables;
import unnamed.GsonTag;
import unnamed.JsonMapper;
import unnamed.TagKey;
import okhttp3.MediaType;
import unnamed.ObjectEquality;
import unnamed.AndroidPlatform;
import unnamed.Platform;
import unnamed.ParameterizedTypeImpl;
import unnamed.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import unnamed.ResponseBuilder;
import unnamed.ResponseException;
import unnamed.StreamResponseBody;
import unnamed.Util;

/**
 * Unwraps {@link BaseResponse} envelope and returns only the {@code data} payload.
 */
public class ResponseParser<T> extends BaseParser<T> {

    /**
     * type is the data payload type; it is wrapped in BaseResponse before parsing.
     */
    public ResponseParser(Type type) {
        super(type);
    }

    public ResponseParser() {
    }

    /**
     * Parses the body as a BaseResponse envelope and returns only its data. A non-success code
     * throws ApiException carrying code, msg and data.
     */
    @Override
    public T onParse(Response response) throws IOException {
        Request request = response.request;
        Type dataType = types[0];
        // Primitive classes cannot be type arguments, so they are boxed before building the
        // parameterized type. For example, int becomes Integer and void becomes Void.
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
        Type type = new ParameterizedTypeImpl(BaseResponse.class, dataType);
        ResponseBody body = response.body;
        if (response.isSuccessful()) {
            Object result;
            if (type == ResponseBody.class) {
                try {
                    result = BodyStreams.toStreamBody(body);
                } finally {
                    body.close();
                }
            } else if (!(Platform.current instanceof AndroidPlatform) || type != Bitmap.class) {
                // "data-decrypt: false" lets non-String bodies be parsed straight from the stream.
                boolean rawJson = "false".equals(request.headers.get("data-decrypt"));
                JsonMapper mapper = ((GsonTag) TagKey.class.cast(request.tags.get(TagKey.class))).mapper;
                try {
                    if (rawJson && type != String.class) {
                        CharsetSourceReader reader = body.reader;
                        // The reader is stored on the body, so a later read reuses it. The charset
                        // falls back to UTF-8 when the content type is missing or names none.
                        if (reader == null) {
                            BufferedSource source = body.source();
                            MediaType contentType = body.contentType();
                            Charset charset;
                            if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                                charset = Charsets.UTF_8;
                            }
                            reader = new CharsetSourceReader(source, charset);
                            body.reader = reader;
                        }
                        result = mapper.fromJson(reader, TypeToken.get(type));
                    } else {
                        BufferedSource source = body.source();
                        String text;
                        try {
                            MediaType contentType = body.contentType();
                            Charset charset;
                            if (contentType == null || (charset = contentType.charset(Charsets.UTF_8)) == null) {
                                charset = Charsets.UTF_8;
                            }
                            // A byte order mark, if present, picks the charset in place of the
                            // header's. UTF-8 is the default as above.
                            text = source.readString(Util.readBomAsCharset(source, charset));
                        } catch (Throwable e) {
                            // On a read failure the source is closed before the error is rethrown;
                            // on success it is closed just after.
                            Closeables.closeFinally(source, e);
                            throw e;
                        }
                        source.close();
                        if (type == String.class) {
                            result = text;
                        } else {
                            result = mapper.fromJson(new StringReader(text), TypeToken.get(type));
                        }
                    }
                    // A null parse result is reported as an error here instead of reaching the
                    // envelope cast below.
                    if (result == null) {
                        throw new IllegalStateException("GsonConverter Could not deserialize body as " + type);
                    }
                } finally {
                    // The body is closed on every path, whether parsing succeeds or throws.
                    body.close();
                }
            } else {
                result = BitmapFactory.decodeStream(body.source().inputStream());
            }
            BaseResponse<?> baseResponse = (BaseResponse<?>) result;
            Object data = baseResponse.getData();
            // The code is checked before data, so a failed call throws with its message even when
            // data is present.
            if (baseResponse.getCode() != ConstConfigCode.SUCCESS) {
                throw new ApiException(baseResponse.getCode(), baseResponse.getMsg(), data);
            }
            // Null data is accepted only when the requested type is String, and is returned as an
            // empty string. For any other type, null data throws ApiException even with the
            // success code.
            if (data == null && ObjectEquality.equal(types[0], String.class)) {
                return (T) "";
            }
            if (data != null) {
                return (T) data;
            }
            throw new ApiException(baseResponse.getCode(), baseResponse.getMsg(), data);
        }
        // A non-successful HTTP status skips envelope parsing. The response is rebuilt with a
        // stream body and thrown as ResponseException, and the original body is closed either way.
        try {
            StreamResponseBody newBody = BodyStreams.toStreamBody(body);
            ResponseBuilder builder = response.newBuilder();
            builder.body = newBody;
            Response errorResponse = builder.build();
            throw new ResponseException(errorResponse);
        } finally {
            body.close();
        }
    }
}
