package com.zalsavex.app.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;
import com.zalsavex.app.api.BaseResponse;
import com.zalsavex.app.api.rxhttp.RxHttpConfig;
import com.zalsavex.app.data.entity.UserEntity;
import com.zalsavex.app.data.entity.UserProfileResponse;
import com.zalsavex.app.database.UserManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.server.Backend;
import stubs.server.StandIn;
import unnamed.ActivityRegistry;
import unnamed.AppPrefs;

/** SMS login through UserRepository and RxHttpConfig against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = StandIn.SANDBOX)
public class UserRepositoryTest {
    static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = StandIn.backend();
        backend.setRequireSignature(true);
    }

    /**
     * Java calls a suspend function by passing the continuation c as its last argument; the
     * lambda's first parameter is the coroutine scope and goes unused. The raw Function2 cast lets
     * runBlocking accept it, and the result is cast unchecked to whatever type the caller assigns.
     */
    @SuppressWarnings("unchecked")
    static <T> T await(Function2<Object, kotlin.coroutines.Continuation<? super T>, Object> call) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) call);
    }

    @Test
    public void smsCodeLogsInAndLaterRequestsAreSigned() throws Exception {
        // As App.onCreate does.
        ActivityRegistry.INSTANCE.register(RuntimeEnvironment.getApplication());
        MMKV.n(RuntimeEnvironment.getApplication());
        RxHttpConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Starting logged out, with an empty user table, makes the isLogin and saved-user checks
        // below depend on this login alone.
        AppPrefs.INSTANCE.clearLoginInfo();
        await((s, c) -> UserManager.getProfileDatabase().userDao().clear(c));
        UserRepository repository = new UserRepository(UserManager.getProfileDatabase().bannerDao());
        String phone = "13800001111";

        BaseResponse<?> sent = await((s, c) -> repository.sendSms(phone, "login", c));
        assertEquals(1, sent.getCode());
        String wrongCode = "000000".equals(backend.lastSmsCode(phone)) ? "111111" : "000000";
        BaseResponse<UserEntity> wrong = await((s, c) -> repository.login(phone, wrongCode, false, c));
        assertEquals(0, wrong.getCode());
        assertEquals("invalid verification code", wrong.getMsg());
        assertFalse(AppPrefs.INSTANCE.isLogin());

        String code = backend.lastSmsCode(phone);
        BaseResponse<UserEntity> ok = await((s, c) -> repository.login(phone, code, false, c));
        assertEquals(1, ok.getCode());
        assertEquals(phone, ok.getData().getPhone());
        // The device secret returned on login is 64 characters long and is stored in AppPrefs as
        // sent, which the signed profile call later depends on.
        assertEquals(64, ok.getData().getDevice_secret().length());
        assertEquals(String.valueOf(ok.getData().getUser_id()), AppPrefs.INSTANCE.getUserId());
        assertEquals(ok.getData().getDevice_secret(), AppPrefs.INSTANCE.getDeviceSecret());
        UserEntity saved = await((s, c) -> UserManager.INSTANCE.getUser(c));
        assertEquals(ok.getData().getUser_id(), saved.getUser_id());

        // The stand-in now requires requests signed with the device secret for user calls.
        BaseResponse<UserProfileResponse> profile = await((s, c) -> repository.fetchUserProfile(c));
        // The server's message is the assertion text, so a rejected signature shows why the call
        // failed.
        assertEquals(profile.getMsg(), 1, profile.getCode());
        assertEquals(phone, profile.getData().getPhone());
        assertTrue(AppPrefs.INSTANCE.isLogin());
    }
}
