// Stand-in for the app's own backend, which can't be had: an HTTP server on a loopback port that answers the
// POST paths of the app's Api from in-memory state ({"code":200,"message":...,"data":...}, as BaseBean reads it).
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ApiServer {
    public static final int OK = 200;
    /** the request carries no valid token */
    public static final int NOT_LOGIN = 401;
    /** a record, task or reward that does not exist or is not the user's */
    public static final int NOT_FOUND = 404;
    /** the thing was already done (claimed twice, signed twice) */
    public static final int REPEATED = 409;

    /** One API path: computes the answer's data from the state and the request, or throws an ApiError. */
    public interface Route {
        Object handle(Request request);
    }

    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Request {
        public final String path;
        public final JsonObject body;
        public final String token;

        Request(String path, JsonObject body, String token) {
            this.path = path;
            this.body = body;
            this.token = token;
        }

        public String str(String name, String def) {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : def;
        }

        public String str(String name) {
            String value = str(name, null);
            if (value == null) throw new ApiError(400, "缺少参数" + name);
            return value;
        }

        public int integer(String name, int def) {
            String value = str(name, null);
            return value == null || value.isEmpty() ? def : Integer.parseInt(value);
        }
    }

    public final State state = new State();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    public ApiServer() {
        Routes.registerAll(this);
    }

    /** A path answered only for a logged-in user (the token header must be the state's token). */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A path answered without a login (login itself, start-up configuration). */
    public void openRoute(String path, Route route) {
        routes.put(path, route);
        open.put(path, true);
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public ApiServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, Object> answer = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
            Request request = new Request(path, body, exchange.getRequestHeaders().getFirst("token"));
            Route route = routes.get(path);
            if (route == null) throw new ApiError(NOT_FOUND, "接口不存在");
            Object data;
            synchronized (state) {
                if (!open.containsKey(path) && !state.isLogin(request.token)) throw new ApiError(NOT_LOGIN, "请先登录");
                data = route.handle(request);
            }
            answer.put("code", OK);
            answer.put("message", "success");
            answer.put("data", data);
        } catch (ApiError e) {
            answer.put("code", e.code);
            answer.put("message", e.getMessage());
        } catch (RuntimeException e) {
            answer.put("code", 500);
            answer.put("message", String.valueOf(e.getMessage()));
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
