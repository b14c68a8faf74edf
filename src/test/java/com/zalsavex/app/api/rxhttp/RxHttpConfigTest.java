/*
 * Checks the guard that RxHttpConfig.init installs on the shared okhttp client. While logged out,
 * v2 pintuan requests carrying a guid fail in execute with IOException "unauthorized" and get no
 * response. The only exception is the purchase preview path on the api.example host. setUp repeats
 * the startup order and then clears the login, so every test starts logged out. send returns the
 * HTTP status only for requests the guard lets through.
 */
package com.zalsavex.app.api.rxhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.tencent.mmkv.MMKV;
import java.io.IOException;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import rxhttp.RxHttpPlugins;
import stubs.server.StandIn;
import unnamed.ActivityRegistry;
import unnamed.AppPrefs;
import unnamed.HttpRequest;
import unnamed.RequestBuilder;

/** The client-side v2 guid guard of RxHttpConfig, in front of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = StandIn.SANDBOX)
public class RxHttpConfigTest {
    @Before
    public void setUp() {
        StandIn.backend();
        // As App.onCreate does.
        ActivityRegistry.INSTANCE.register(RuntimeEnvironment.getApplication());
        MMKV.n(RuntimeEnvironment.getApplication());
        RxHttpConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        AppPrefs.INSTANCE.clearLoginInfo();
    }

    private int send(String url) throws IOException {
        RequestBuilder builder = new RequestBuilder(new HttpRequest(url, 3));
        // Each request carries a guid parameter, so the v2 guid guard applies to every call made
        // here.
        builder.addParam("guid", 5);
        try (Response response = RxHttpPlugins.getOkHttpClient().newCall(builder.param.prepare()).execute()) {
            return response.code();
        }
    }

    @Test
    public void v2PintuanCallsAreRefusedLoggedOutUnlessPublic() throws IOException {
        try {
            send("https://api.service.example/api/v2/pintuan/leader/create");
            fail("sent while logged out");
        } catch (IOException e) {
            assertEquals("unauthorized", e.getMessage());
        }
        // The preview is public only on the host HttpsApi requests it from.
        try {
            // The same preview path on the other host is still refused, so the exemption depends
            // on the host as well as the path.
            send("https://api.service.example/api/v2/pintuan/purchase/entry/preview");
            fail("sent while logged out");
        } catch (IOException e) {
            assertEquals("unauthorized", e.getMessage());
        }
        // On api.example the preview passes the guard and the request completes with status 200.
        assertEquals(200, send("https://api.example/api/v2/pintuan/purchase/entry/preview"));
    }
}
