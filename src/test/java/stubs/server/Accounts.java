package stubs.server;

import com.zalsavex.app.data.repository.UserRepository;
import com.zalsavex.app.database.UserManager;
import com.zalsavex.app.Screens;

/** Test support for screens that need a logged-in user of the backend stand-in (users.json). */
public final class Accounts {
    private Accounts() {
    }

    /** Starts the run's backend stand-in (StandIn), which also sets program.backend; for Kotlin tests, which do not see Backend. */
    public static String standIn() {
        return StandIn.baseUrl();
    }

    /** Logs in by password through the app's UserRepository, which stores the device secret the app signs with. */
    public static void logIn(String phone) {
        routePlaceholderHostsToStandIn();
        unnamed.AppPrefs.INSTANCE.clearLoginInfo(); // an earlier test's secret would sign the login
        UserRepository repository = new UserRepository(UserManager.getProfileDatabase().bannerDao());
        try {
            Object response = Screens.await((scope, c) -> repository.loginWithPassword(phone, "test1234", false, c));
            if (((com.zalsavex.app.api.BaseResponse<?>) response).getCode() != 1) {
                throw new IllegalStateException("login failed: " + ((com.zalsavex.app.api.BaseResponse<?>) response).getMsg());
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the signed-out user's row is gone from the app's database (it is removed in the background). */
    public static void awaitUserRowRemoved() throws InterruptedException {
        Screens.idleUntil(() -> {
            try {
                return Screens.await((s, c) -> UserManager.INSTANCE.getUser(c)) == null;
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * RxHttpConfig reads program.backend once per sandbox: when an earlier test class of the same
     * sandbox booted App without it, the app's client keeps the placeholder hosts. This appends to the
     * app's client (signing included) one interceptor sending the placeholder hosts (*.example) to the
     * stand-in; it changes nothing when RxHttpConfig already did.
     */
    private static void routePlaceholderHostsToStandIn() {
        okhttp3.HttpUrl base = okhttp3.HttpUrl.get(StandIn.baseUrl());
        okhttp3.OkHttpClient.Builder b = rxhttp.RxHttpPlugins.getOkHttpClient().newBuilder();
        b.interceptors().removeIf(i -> i.getClass().getName().equals("rxhttp.CacheInterceptor")); // set again by RxHttpPlugins
        b.addInterceptor(chain -> {
            okhttp3.Request request = chain.request();
            if (!request.url().host().endsWith(".example")) return chain.proceed(request);
            okhttp3.HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            return chain.proceed(request.newBuilder().url(url).build());
        });
        rxhttp.RxHttpPlugins.init(b.build());
    }

    /**
     * The text of the latest toast: Toast.makeText's, or the text view's of a toast with its own view (blankj's ToastUtils).
     */
    public static String latestToastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null) return text;
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        if (toast.getView() != null) views.add(toast.getView());
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText().toString();
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }
}
