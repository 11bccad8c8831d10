package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soltador.lib.common.app.App;
import com.soltador.lib.coremodel.data.bean.LoginData;
import com.soltador.lib.coremodel.data.bean.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test support: the backend stand-in (one per test class loader) with the app pointed at it, a
 * session logged in at the stand-in, and waits that run the main looper while replies arrive.
 */
public final class TestApp {
    private static BackendServer backend;
    private static android.app.Application busApp;

    private TestApp() {
    }

    /**
     * Starts the backend stand-in and points the app's base URL at it. Each test (each new
     * Application) starts with an empty event bus and a freshly seeded stand-in on the same port
     * (the app keeps its base URL): Robolectric keeps the app's static fields, and screens and
     * store changes of earlier tests would otherwise reach this one.
     */
    public static synchronized BackendServer backend() {
        if (busApp != org.robolectric.RuntimeEnvironment.getApplication()) {
            busApp = org.robolectric.RuntimeEnvironment.getApplication();
            for (String map : new String[] {"liveDataMap", "liveDataMaps", "stickinessLiveDataMap", "stickinessLiveDataMaps"}) {
                try {
                    java.lang.reflect.Field field = bus.EventBus.class.getDeclaredField(map);
                    field.setAccessible(true);
                    ((java.util.Map<?, ?>) field.get(null)).clear();
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
            if (backend != null) {
                int port = backend.port();
                backend.stop();
                backend = BackendServer.start(port);
            }
        }
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("soltador.cloud.url", backend.baseUrl());
        }
        return backend;
    }

    /** Runs the main looper until the condition holds; fails after 30 s (machines under load are slow). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs the phone in at the stand-in with the SMS code it issues and hands the login data and
     * user info to the app, as the app does after its own login.
     */
    public static LoginData login(String phone) {
        BackendServer server = backend();
        call("GET", "cloud/user/user/activate/sms/code?phone=" + phone, null, null);
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("code", server.smsCode(phone));
        Gson gson = new Gson();
        LoginData loginData = gson.fromJson(call("POST", "cloud/user/login/byCode", body.toString(), null).get("data"), LoginData.class);
        UserInfo userInfo = gson.fromJson(call("GET", "cloud/user/user/current/info", null, loginData.getToken()).get("data"), UserInfo.class);
        App app = App.getInstance();
        app.setLoginData(loginData);
        app.setUserInfo(userInfo);
        return loginData;
    }

    /** Submits an order of one goods as the pay screen's submit does; the order number. */
    public static String submit(String token, String goodsId) {
        JsonObject line = new JsonObject();
        line.addProperty("goodsId", goodsId);
        line.addProperty("goodsNum", 1);
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject body = new JsonObject();
        body.add("goodsOrders", lines);
        return call("POST", "cloud/user/goods/order/submit", body.toString(), token)
                .getAsJsonObject("data").get("orderNo").getAsString();
    }

    /** Submits an order of one goods and has the stand-in mark it paid; the order number. */
    public static String buy(String token, String goodsId) {
        String orderNo = submit(token, goodsId);
        backend().setOrderPaid(orderNo);
        return orderNo;
    }

    /** One request to the stand-in; returns the envelope. */
    public static JsonObject call(String method, String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("AccessToken", token);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            JsonObject envelope = new Gson().fromJson(bytes.toString("UTF-8"), JsonObject.class);
            if (envelope.get("code").getAsInt() != 200) {
                throw new AssertionError(path + " answered " + envelope);
            }
            return envelope;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
