/*
 * Backend replacement (a stand-in for the app's server, which can't be had): a small HTTP server on
 * 127.0.0.1 that answers every address the app calls. Its state lives in memory, seeded from data.json
 * beside this file, and every answer is computed from that state. Started by the tests and by the launcher.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.wellatro.youjingxi.AES.AES;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Backend implements AutoCloseable {
    /** The property the app's UrlUtils reads its base address from. */
    public static final String SERVER_PROPERTY = "youjingxi.server";

    /** An operation: the answer's data (an object, an array, a String or null) from the request. */
    public interface Operation {
        Object run(Request request);
    }

    /** Ends an operation with a code other than 200, its msg and (optionally) data. */
    public static final class Refusal extends RuntimeException {
        final int code;
        final Object data;

        public Refusal(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }

        public Refusal(String msg) {
            this(500, msg, null);
        }
    }

    /** Data an answer carries as it is, not encrypted (the image upload's URL, which the app reads plain). */
    public static final class Plain {
        final String text;

        public Plain(String text) {
            this.text = text;
        }
    }

    /** The state: the tables of data.json, changed by the operations. */
    public final JSONObject db;
    private final Map<String, Operation> operations = new HashMap<>();
    private final HttpServer server;

    private Backend(int port) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
            db = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        AccountApi.register(this);
        ShopApi.register(this);
        BoxApi.register(this);
        MoneyApi.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts a server on the port (0: any free one) and points the app at it. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        System.setProperty(SERVER_PROPERTY, backend.url());
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void on(String name, Operation operation) {
        operations.put(name, operation);
    }

    public Operation operation(String name) {
        return operations.get(name);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public JSONArray table(String name) {
        return db.getJSONArray(name);
    }

    /** The first row of the table whose field equals the value, or null. */
    public JSONObject find(String table, String field, Object value) {
        for (Object row : table(table)) {
            if (String.valueOf(value).equals(((JSONObject) row).getString(field))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /** The rows of the table whose field equals the value. */
    public JSONArray where(String table, String field, Object value) {
        JSONArray rows = new JSONArray();
        for (Object row : table(table)) {
            if (String.valueOf(value).equals(((JSONObject) row).getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The next id of a counter kept in the state. */
    public synchronized String nextId(String counter) {
        JSONObject ids = db.getJSONObject("ids");
        long id = ids.getLongValue(counter) + 1;
        ids.put(counter, id);
        return String.valueOf(id);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try (InputStream in = exchange.getRequestBody()) {
            Request request = new Request(this, exchange, in.readAllBytes());
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                JSONObject upload = find("uploads", "name", path.substring(5));
                try (InputStream img = upload != null ? new ByteArrayInputStream(upload.getBytes("bytes"))
                        : Backend.class.getResourceAsStream(path.substring(1))) {
                    body = img == null ? new byte[0] : img.readAllBytes();
                }
                type = "image/png";
            } else if (path.startsWith("/page/")) {
                String page = db.getJSONObject("pages").getString(path.substring(6).replace(".html", ""));
                body = ("<html><head><meta charset=\"utf-8\"></head><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else if (path.startsWith("/sns/")) { // WeChat's sign-in: raw JSON from the operation named by the path
                body = JSON.toJSONString(operations.get(path).run(request)).getBytes(StandardCharsets.UTF_8);
            } else {
                try {
                    body = answer(request, path).getBytes(StandardCharsets.UTF_8);
                } catch (RuntimeException e) { // an operation that broke: a server error
                    status = 500;
                    body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized String answer(Request request, String path) {
        String name = request.has("method") ? request.str("method") : path.substring(path.lastIndexOf('/') + 1);
        Operation operation = operations.get(name);
        JSONObject envelope = new JSONObject(true);
        try {
            if (operation == null) {
                throw new Refusal(404, "未知的操作: " + name, null);
            }
            Object data = operation.run(request);
            envelope.put("code", 200);
            envelope.put("msg", request.msg);
            envelope.put("data", encrypt(data));
        } catch (Refusal refusal) {
            envelope.put("code", refusal.code);
            envelope.put("msg", refusal.getMessage());
            envelope.put("data", encrypt(refusal.data));
        }
        return envelope.toJSONString();
    }

    /** The data as JSON text, with "{server}" made this server's address, AES-encrypted in URL-safe Base64. */
    private String encrypt(Object data) {
        if (data == null) {
            return "";
        }
        if (data instanceof Plain) {
            return ((Plain) data).text.replace("{server}", url());
        }
        String text = data instanceof String ? (String) data
                : JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(text.replace("{server}", url()).getBytes(StandardCharsets.UTF_8));
            return Base64.getUrlEncoder().encodeToString(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request's fields: the form body and the query string. */
    public static final class Request {
        public final Backend backend;
        public final HttpExchange exchange;
        public final byte[] body;
        private final Map<String, String> fields = new HashMap<>();
        /** The answer's msg; an operation sets it where the app reads the msg (the announcement). */
        public String msg = "成功";

        Request(Backend backend, HttpExchange exchange, byte[] body) {
            this.backend = backend;
            this.exchange = exchange;
            this.body = body;
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        public boolean has(String name) {
            return fields.containsKey(name);
        }

        public String str(String name) {
            return fields.get(name);
        }

        public int integer(String name, int otherwise) {
            String value = fields.get(name);
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        }

        /** The signed-in user the request names by its uid; refused when there is none. */
        public JSONObject user() {
            JSONObject user = backend.find("users", "uid", str("uid"));
            if (user == null) {
                throw new Refusal(401, "请先登录", null);
            }
            return user;
        }

        /** The page of rows that the request's page and rows (or row) fields ask for; null (no data) past the last row, which ends the app's paging. */
        public JSONArray page(JSONArray rows) {
            int size = integer("rows", integer("row", 10));
            int from = Math.max(0, (integer("page", 1) - 1) * size);
            JSONArray out = new JSONArray();
            for (int i = from; i < Math.min(rows.size(), from + size); i++) {
                out.add(rows.get(i));
            }
            return out.isEmpty() ? null : out;
        }
    }
}
