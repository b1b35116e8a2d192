package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;

import javax.management.JMException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Stand-in for the app's own backend (RetrofitClientUtils: http://api.backend.example:8345/api/),
 * which cannot be had, and for the Aliyun OSS bucket and image hosts the app uploads to and loads from.
 * In-memory data, JDK com.sun.net.httpserver + Gson, bound to 127.0.0.1:8345 (and :80 when it can be bound,
 * for the fixed image hosts). Host names are pointed here by -Djdk.net.hosts.file=stubs/hosts.
 * Envelope {result, msg, data}: "1000" ok, "1001" bad parameters, "1002" refused, "1003" unknown/expired token.
 * Parameters come from the query string merged with a form body.
 * Tests call Server.start() (idempotent) and the static test entry points of ServerStore. Standalone, from the repo root:
 *   G=~/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar; javac -d /tmp/backendstub -cp $G \
 *   stubs/server/backendstub/*.java && java -cp $G:/tmp/backendstub backendstub.Server
 * The app's JVM needs -Djdk.net.hosts.file=stubs/hosts so that the host names resolve to 127.0.0.1.
 */
public final class Server {

    public static final int PORT = 8345;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req r);
    }

    /** A refused call: answered with the envelope code and message. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One API call: merged parameters, the caller (for token routes) and the message to answer. */
    static final class Req {
        final Map<String, String> p;
        ServerStore.User me;
        String token;
        String msg = "操作成功";

        Req(Map<String, String> p) {
            this.p = p;
        }

        /** The parameter, or "" when it was not sent. */
        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        int i(String k, int def) {
            String v = s(k);
            if (v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail("1001", "参数错误：" + k);
            }
        }

        long l(String k, long def) {
            String v = s(k);
            if (v.isEmpty()) return def;
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail("1001", "参数错误：" + k);
            }
        }

        double d(String k) {
            String v = s(k);
            if (v.isEmpty()) return 0;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A parameter that must be present. */
        String need(String k) {
            String v = s(k);
            if (v.isEmpty()) throw new Fail("1001", "缺少参数：" + k);
            return v;
        }
    }

    private static final class Route {
        final boolean auth;
        final Handler h;

        Route(boolean auth, Handler h) {
            this.auth = auth;
            this.h = h;
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static HttpServer imageServer;

    static Fail fail(String msg) {
        return new Fail("1002", msg);
    }

    /** A route that needs a valid token (param "token", or "loginToken"). */
    static void on(String path, Handler h) {
        ROUTES.put(path, new Route(true, h));
    }

    /** A route without a token check; it still knows the caller when a valid token is sent. */
    static void open(String path, Handler h) {
        ROUTES.put(path, new Route(false, h));
    }

    /**
     * Starts the server once (later calls do nothing). When another class loader of this JVM (e.g. another
     * Robolectric sandbox) already runs it, this copy hands its ServerStore test calls over to that one.
     */
    public static synchronized void start() {
        if (server != null || remote()) return;
        if (ROUTES.isEmpty()) {
            AccountRoutes.register();
            PeopleRoutes.register();
            RadioRoutes.register();
            BlockRoutes.register();
            NoticeRoutes.register();
            PayRoutes.register();
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
            server.createContext("/", Server::serve);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        } catch (IOException e) {
            server = null;
            throw new IllegalStateException("backend stub cannot bind 127.0.0.1:" + PORT, e);
        }
        // The image hosts (app.example, images.example, ...) are used without a port: serve them on :80 if allowed.
        try {
            imageServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            imageServer.createContext("/", Server::serve);
            imageServer.setExecutor(server.getExecutor());
            imageServer.start();
        } catch (IOException | SecurityException e) {
            imageServer = null;
            log("port 80 not available (" + e.getMessage() + "); images only on :" + PORT);
        }
        try {
            BiFunction<String, Object[], Object> bridge = ServerStore::local;
            ManagementFactory.getPlatformMBeanServer().registerMBean(new StandardMBean(bridge, BiFunction.class), name());
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
        log("listening on 127.0.0.1:" + PORT + (imageServer != null ? " and 127.0.0.1:80" : ""));
    }

    private static ObjectName name() throws MalformedObjectNameException {
        return new ObjectName("backendstub:type=Server");
    }

    /** True when the running server belongs to another class loader's copy of these classes. */
    static boolean remote() {
        try {
            return server == null && ManagementFactory.getPlatformMBeanServer().isRegistered(name());
        } catch (MalformedObjectNameException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls ServerStore.local(op, args) in the copy that runs the server. */
    static Object callRemote(String op, Object... args) {
        try {
            return ManagementFactory.getPlatformMBeanServer().invoke(name(), "apply", new Object[]{op, args},
                    new String[]{Object.class.getName(), Object.class.getName()});
        } catch (JMException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        start();
    }

    static void log(String s) {
        System.out.println("[backend] " + s);
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5), body);
            } else if (path.endsWith("/agree/index.do")) {
                send(ex, 200, "text/html; charset=utf-8",
                        "<html><body><h3>用户协议</h3><p>本服务为测试环境。</p></body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                objects(ex, path, body);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String path, byte[] body) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p, false);
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), p, true);
        }
        Route route = ROUTES.get(path);
        Map<String, Object> env = new LinkedHashMap<>();
        if (route == null) {
            env.put("result", "1001");
            env.put("msg", "接口不存在：" + path);
            send(ex, 404, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req r = new Req(p);
        synchronized (ServerStore.LOCK) {
            try {
                r.token = r.has("token") ? r.s("token") : r.s("loginToken");
                r.me = ServerStore.byToken(r.token);
                if (route.auth && r.me == null) throw new Fail("1003", "登录已失效，请重新登录");
                if (r.me != null) r.me.lastOnline = System.currentTimeMillis();
                Object data = route.h.handle(r);
                env.put("result", "1000");
                env.put("msg", r.msg);
                env.put("data", data);
            } catch (Fail f) {
                env.put("result", f.code);
                env.put("msg", f.getMessage());
            }
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * OSS stand-in: PUT stores an object, GET/HEAD serve it (HEAD with its Content-Length, GET with a
     * "Range: bytes=from-[to]" as 206 Partial Content). Path style (/bucket/key) and plain /key both work.
     */
    private static void objects(HttpExchange ex, String rawPath, byte[] body) throws IOException {
        String key = decode(rawPath.substring(1), false);
        if (key.startsWith(ServerStore.BUCKET + "/")) key = key.substring(ServerStore.BUCKET.length() + 1);
        String method = ex.getRequestMethod();
        if ("PUT".equals(method)) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (ServerStore.LOCK) {
                ServerStore.putObject(key, body, type);
            }
            ex.getResponseHeaders().add("ETag", "\"" + md5Hex(body) + "\"");
            ex.getResponseHeaders().add("x-oss-request-id", ServerStore.nextId());
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ServerStore.StoredObject o;
        synchronized (ServerStore.LOCK) {
            o = ServerStore.objects.get(key);
        }
        if (o == null) {
            send(ex, 404, "text/plain", ("NoSuchKey " + key).getBytes(StandardCharsets.UTF_8));
            return;
        }
        ex.getResponseHeaders().add("ETag", "\"" + md5Hex(o.bytes) + "\"");
        String range = ex.getRequestHeaders().getFirst("Range");
        if ("HEAD".equals(method)) {
            ex.getResponseHeaders().add("Content-Type", o.type);
            // HttpServer leaves the length of a HEAD answer to the handler
            ex.getResponseHeaders().add("Content-Length", String.valueOf(o.bytes.length));
            ex.sendResponseHeaders(200, -1);
        } else if (range != null && range.matches("bytes=\\d+-\\d*")) {
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            String end = range.substring(range.indexOf('-') + 1);
            int to = end.isEmpty() ? o.bytes.length - 1 : Math.min(Integer.parseInt(end), o.bytes.length - 1);
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + o.bytes.length);
            send(ex, 206, o.type, Arrays.copyOfRange(o.bytes, from, to + 1));
        } else {
            send(ex, 200, o.type, o.bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parse(String s, Map<String, String> into, boolean form) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq), form);
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1), form);
            into.put(k, v);
        }
    }

    /** %XX decoding (UTF-8); '+' means a space only in a form body (OkHttp escapes spaces in a query as %20). */
    static String decode(String s, boolean plusIsSpace) {
        byte[] in = s.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i++) {
            byte c = in[i];
            int hex = c == '%' && i + 2 < in.length ? Character.digit(in[i + 1], 16) * 16 + Character.digit(in[i + 2], 16) : -1;
            if (hex >= 0 && Character.digit(in[i + 1], 16) >= 0 && Character.digit(in[i + 2], 16) >= 0) {
                out.write(hex);
                i += 2;
            } else {
                out.write(c == '+' && plusIsSpace ? ' ' : c);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static String md5Hex(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
