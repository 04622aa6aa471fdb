package com.briletec.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.utils.Utils;
import com.briletec.model.UserInfo;
import com.briletec.standin.StandInServer;
import com.cyvoto.doctor.common.config.CommonConfig;
import com.cyvoto.doctor.common.net.AbstractRequestCallback;
import com.cyvoto.live.api.manager.SessionManager;
import com.cyvoto.live.api.request.AccountApi;
import com.orhanobut.hawk.Hawk;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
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
        if (server != null) {
            server.stop();
        }
        server = new StandInServer().start(0);
        CommonConfig.baseUrl = base();
        Utils.init(RuntimeEnvironment.getApplication());
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        SessionManager.getInstance().logout();
    }

    public static String base() {
        return "http://localhost:" + server.port() + "/";
    }

    /** Calls an admin route of the server and returns its answer's text. */
    public static String admin(String route, Map<String, String> params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(base() + route)
                .post(form.build()).build()).execute()) {
            return response.body().string();
        }
    }

    /** The last SMS code the server sent to phone for the purpose type. */
    public static String smsCode(String phone, String type) throws IOException {
        java.util.HashMap<String, String> params = new java.util.HashMap<>();
        params.put("phone", phone);
        params.put("type", type);
        String answer = admin("_admin/sms", params);
        return answer.replaceAll(".*\"data\":\"(\\d+)\".*", "$1");
    }

    /** Registers phone with an SMS code, as the register screen does, and keeps the session. */
    public static UserInfo signUp(String phone, String password) throws Exception {
        AccountApi api = new AccountApi();
        new Result<String>() {
        }.run(cb -> api.sendVerifyCode(phone, "SIGNUP", cb)).get();
        UserInfo user = new Result<UserInfo>() {
        }.run(cb -> api.register("SIGNUP", phone, password, smsCode(phone, "SIGNUP"), null, null, null, cb)).get();
        SessionManager.getInstance().saveUserInfo(user);
        return user;
    }

    /** Runs the main looper for a while of real time, so that answers from the server land. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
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
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            assertTrue("no answer", done);
            return this;
        }

        public T get() throws InterruptedException {
            await();
            if (status != 200) {
                throw new AssertionError("status " + status + ": " + message);
            }
            return data;
        }
    }
}
