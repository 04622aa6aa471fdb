package com.briletec.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvoto.doctor.common.net.interceptor.HttpRequestManager;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import com.blankj.utilcode.utils.Utils;
import com.briletec.model.UserInfo;
import com.briletec.standin.StandInServer;
import com.cyvoto.doctor.common.config.CommonConfig;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import android.support.v4.content.FileProvider;

import com.cache.CacheDirectories;

import butterknife.internal.DebouncingOnClickListener;
import com.cyvoto.live.api.config.AppConfigCache;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Test helper: the stand-in server on a free port of this machine, the base URL setting pointed
 * at it, and a callback that waits for its answer.
 */
public final class StandIn {

    private static StandInServer server;

    private StandIn() {
    }

    /** Starts a new server with only the seed data, points the app at it and signs out. */
    public static void connect() throws IOException {
        // The previous test's server is stopped, so servers do not pile up across tests.
        if (server != null) {
            server.stop();
        }
        // Port 0 lets the system choose a free port; base() reads it back.
        server = new StandInServer().start(0);
        // Screens of earlier tests stay registered on the bus; each test starts with a new one.
        forget(EventBus.class, "defaultInstance");
        // With the singletons dropped, the next getInstance reads from the Hawk set up below.
        forget(SessionManager.class, "instance");
        forget(AppConfigCache.class, "instance");
        // Each test has its own folders.
        forget(CacheDirectories.class, "root");
        forget(FileProvider.class, "sCache");
        // A tap on a screen that closed at once leaves ButterKnife's click guard shut.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Every request the app makes now goes to this server.
        CommonConfig.baseUrl = base();
        Utils.init(RuntimeEnvironment.getApplication());
        // Must come before getInstance below, which reads Hawk.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        // Deletes any user stored by an earlier test.
        SessionManager.getInstance().logout();
    }

    /** Drops a singleton (or empties a static cache) that outlives a test, so the next test builds its own. */
    public static void forget(Class<?> type, String field) {
        try {
            Field singleton = type.getDeclaredField(field);
            singleton.setAccessible(true);
            // A Map is cleared in place so the field keeps its object; any other value is set to
            // null.
            if (singleton.get(null) instanceof Map) {
                ((Map<?, ?>) singleton.get(null)).clear();
            } else {
                // The next getInstance then builds a fresh object.
                singleton.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static String base() {
        return "http://localhost:" + server.port() + "/";
    }

    /** Calls an admin route of the server and returns its answer's text. */
    public static String admin(String route, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Sent as a URL-encoded form.
            form.add(entry.getKey(), entry.getValue());
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(base() + route)
                .post(form.build()).build()).execute()) {
            // The body is read inside the try, before the response is closed.
            return response.body().string();
        }
    }

    /** Stores a file on the server (its object store), where the app can download it. */
    public static String putFile(String path, byte[] content) throws IOException {
        // A PUT of the raw bytes, with no content type.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(base() + path)
                .put(RequestBody.create(null, content)).build()).execute()) {
            // Any answer other than 2xx fails the test.
            assertTrue(response.isSuccessful());
        }
        return base() + path;
    }

    /** The server offers version 9.9.9 as the latest (field LATEST_VERSION) or as a forced one (OTA_VERSION). */
    public static void offerVersion(String field, String whatsNew, String file) throws IOException {
        java.util.HashMap<String, String> config = new java.util.HashMap<>();
        // When field is LATEST_VERSION itself, the next line puts the same value again.
        config.put(field, "9.9.9");
        config.put("LATEST_VERSION", "9.9.9");
        config.put("WHATS_NEW", whatsNew);
        // A four-byte file under upload/; the config gets its full address.
        config.put("DOWNLOAD_URL", putFile("upload/" + file, new byte[]{'P', 'K', 3, 4}));
        admin("_admin/config", config);
    }

    /** The last SMS code the server sent to phone for the purpose type. */
    public static String smsCode(String phone, String type) throws IOException {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        String answer = admin("_admin/sms", params);
        // Keeps the digits of "data":"…"; when nothing matches, replaceAll returns the whole
        // answer unchanged.
        return answer.replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
    }

    /** Registers phone with an SMS code, as the register screen does, and keeps the session. */
    public static UserInfo signUp(String phone, String password) throws Exception {
        AccountApi api = new AccountApi();
        // Result is abstract, hence the empty body.
        new Result<String>() {
        }.run(cb -> api.sendVerifyCode(phone, "SIGNUP", cb)).get();
        UserInfo user = new Result<UserInfo>() {
        }.run(cb -> api.register("SIGNUP", phone, password, smsCode(phone, "SIGNUP"), null, null, null, cb)).get();
        SessionManager.getInstance().saveUserInfo(user);
        return user;
    }

    /**
     * Runs the main looper until the app's requests are answered and their answers handled, for at
     * least the given time and at most 15 s. The app's clock moves on a millisecond a task and ten
     * a pause, so animations and short timers end as they do on a phone.
     */
    public static void settle(long millis) throws InterruptedException {
        long start = System.currentTimeMillis();
        int quiet = 0;
        // A hard limit of 15 s wall-clock time, whatever millis asks for.
        while (System.currentTimeMillis() - start < 15000) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            if (!looper.isIdle()) {
                // One task per pass, so the clock moves 1 ms a task: 200 tasks move it 200 ms.
                looper.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
                quiet = 0;
                continue;
            }
            // Counts idle passes with no HTTP call running; any task or running call resets it.
            quiet = runningCalls() > 0 ? 0 : quiet + 1;
            // Needs three quiet passes in a row and the time asked for: settle(500) returns no
            // sooner than 500 ms.
            if (quiet >= 3 && System.currentTimeMillis() - start >= millis) {
                return;
            }
            // Moving the clock lets delayed posts come due; a 3000 ms post comes due after about
            // 300 pauses.
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        throw new AssertionError("the app did not settle in 15 s");
    }

    private static int runningCalls() {
        try {
            Field field = HttpRequestManager.class.getDeclaredField("client");
            field.setAccessible(true);
            // Reads HttpRequestManager's private field "client" by name, so renaming that field
            // breaks this.
            return ((OkHttpClient) field.get(HttpRequestManager.getInstance())).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A request that takes the callback. */
    public interface Send<T> {
        void send(AbstractRequestCallback<T> callback) throws Exception;
    }

    /** Records the answer; get() runs the main looper until it came. Subclass it with the data type. */
    public abstract static class Result<T> extends AbstractRequestCallback<T> {
        public T data;
        public int status;
        public String message;
        public boolean done;

        @Override
        public void onData(T data, String path, String msg) {
            this.data = data;
            // Any answer with data counts as 200; get() relies on this.
            this.status = 200;
            done = true;
        }

        @Override
        public void onStatus(int status, String path, String errorMsg) {
            this.status = status;
            this.message = errorMsg;
            done = true;
        }

        public Result<T> run(Send<T> request) throws Exception {
            request.send(this);
            return await();
        }

        public Result<T> await() throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            while (!done && System.currentTimeMillis() < end) {
                // Runs only the tasks due now; the clock does not move here.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            // Fails when no answer came within 15 s.
            assertTrue("no answer", done);
            return this;
        }

        public T get() throws InterruptedException {
            await();
            if (status != 200) {
                // Fails with the server's own message.
                throw new AssertionError("status " + status + ": " + message);
            }
            return data;
        }
    }
}
