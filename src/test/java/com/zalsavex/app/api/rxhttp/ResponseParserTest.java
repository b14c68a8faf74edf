/*
 * Runs ResponseParser against a loopback HttpServer that answers by path with an envelope of code,
 * msg and data, or with status 500 and a non-JSON body for any other path. Each test wraps an
 * HttpRequest or a FormRequestParam in a RequestBuilder, prepares the okhttp request from it and
 * executes it with the client from RxHttpPlugins, then hands the response to the parser through
 * call. The server keeps the last request body and Content-Type, so tests can check how parameters
 * were encoded once the call returns. The tests cover code 1 returning data, code 0 throwing
 * ApiException, null data and HTTP errors.
 */
package com.zalsavex.app.api.rxhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.zalsavex.app.api.exception.ApiException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import rxhttp.RxHttpPlugins;
import unnamed.FormRequestParam;
import unnamed.HttpRequest;
import unnamed.RequestBuilder;

/** The envelope parser and the request wrappers against a local HTTP server. */
public class ResponseParserTest {
    /**
     * Target type for the envelope's data object; only its sent flag is read.
     */
    static final class SmsBean {
        boolean sent;
    }

    private HttpServer server;
    private String base;
    /**
     * Both fields are written on the server's handler thread and read on the test thread, hence
     * volatile.
     */
    private volatile String lastBody;
    private volatile String lastContentType;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port; the real one is read back when base is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is read before the response is sent, so it is stored by the time execute
            // returns on the test side.
            lastBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            lastContentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            String answer;
            switch (path) {
                case "/ok": answer = "{\"code\":1,\"msg\":\"\",\"data\":{\"sent\":true}}"; break;
                case "/fail": answer = "{\"code\":0,\"msg\":\"bad code\",\"data\":{\"sent\":false}}"; break;
                case "/null": answer = "{\"code\":1,\"msg\":\"\",\"data\":null}"; break;
                // Any unmatched path, such as /500, gets this branch.
                default: status = 500; answer = "oops";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * The response is closed only after onParse returns, so the parser must read the body inside
     * this call.
     */
    private <T> T call(RequestBuilder builder, ResponseParser<T> parser) throws IOException {
        try (Response response = RxHttpPlugins.getOkHttpClient().newCall(builder.param.prepare()).execute()) {
            return parser.onParse(response);
        }
    }

    @Test
    public void successReturnsDataAndSendsJson() throws IOException {
        RequestBuilder builder = new RequestBuilder(new HttpRequest(base + "/ok", 3));
        builder.addParam("phone", "13800000000").addParam("remember_me", true);
        SmsBean bean = call(builder, new ResponseParser<SmsBean>(SmsBean.class));
        assertTrue(bean.sent);
        // The plain HttpRequest sends its parameters as one JSON object in the order they were
        // added, and the boolean stays a JSON true rather than a string.
        assertEquals("{\"phone\":\"13800000000\",\"remember_me\":true}", lastBody);
        assertTrue(lastContentType.startsWith("application/json"));
    }

    @Test
    public void formParamSendsFormBody() throws IOException {
        RequestBuilder builder = new RequestBuilder(new FormRequestParam(base + "/ok", 3));
        RequestBuilder.add(builder, "app_id", "com.zalsavex.app");
        call(builder, new ResponseParser<SmsBean>(SmsBean.class));
        // FormRequestParam sends the same kind of parameter as a url-encoded form; the dots in the
        // value come through unescaped.
        assertEquals("app_id=com.zalsavex.app", lastBody);
    }

    @Test
    public void failureCodeThrowsApiException() throws IOException {
        try {
            call(new RequestBuilder(new HttpRequest(base + "/fail", 3)), new ResponseParser<SmsBean>(SmsBean.class));
            fail();
        } catch (ApiException e) {
            // On a failing code the exception carries the envelope's code and msg, and the data is
            // still parsed into the target type.
            assertEquals(0, e.getCode());
            assertEquals("bad code", e.getMessage());
            assertTrue(e.getData() instanceof SmsBean);
        }
    }

    @Test
    public void nullDataIsEmptyStringOnlyForString() throws IOException {
        // With data null, a String target yields "", but a bean target throws ApiException even
        // though the code is 1.
        assertEquals("", call(new RequestBuilder(new HttpRequest(base + "/null", 1)), new ResponseParser<String>(String.class)));
        try {
            call(new RequestBuilder(new HttpRequest(base + "/null", 1)), new ResponseParser<SmsBean>(SmsBean.class));
            fail();
        } catch (ApiException e) {
            assertEquals(1, e.getCode());
        }
    }

    @Test(expected = IOException.class)
    public void httpErrorThrowsIOException() throws IOException {
        // The 500 answer fails as IOException before any envelope parsing, as the body "oops" is
        // not JSON.
        call(new RequestBuilder(new HttpRequest(base + "/500", 1)), new ResponseParser<SmsBean>(SmsBean.class));
    }
}
