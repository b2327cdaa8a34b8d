/*
 * Stand-in for the app's server behind ApiConfig, which can't be had: answers the endpoints that
 * the app calls, on 127.0.0.1, from a data file (stubs/data.json, or the one that the system
 * property "data" names). TivsPlay.php is a billing stand-in: it answers unpaid unless pay(id)
 * has marked that user paid, and only a test's own call does that.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    static class Doc {
        int id;
        String title, text;
    }

    public static class User {
        public String id, username, password, email;
    }

    static class Data {
        List<Doc> pdfs;
        List<User> users;
    }

    private static final Gson gson = new Gson();
    private static final Set<String> paid = new HashSet<>();
    private static Data data;

    /** Starts the server once a JVM, on a free port, and points ApiConfig at it: returns wzs. */
    public static synchronized String start() throws IOException {
        if (data == null) {
            byte[] file = Files.readAllBytes(Paths.get(System.getProperty("data", "stubs/data.json")));
            data = gson.fromJson(new String(file, UTF_8), Data.class);
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ApiServer::handle);
            server.start();
            System.setProperty("wzs", "http://127.0.0.1:" + server.getAddress().getPort());
        }
        return System.getProperty("wzs");
    }

    public static synchronized void pay(String id) {
        paid.add(id);
    }

    public static synchronized User user(String id) {
        return data.users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    private static synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String form = ex.getRequestURI().getRawQuery() + "&" + new String(ex.getRequestBody().readAllBytes(), UTF_8);
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                p.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        String path = ex.getRequestURI().getPath();
        int code = 200;
        String message = "成功";
        Object value = null;
        switch (path) {
            case "/ap/pdfa.php":
                for (Doc d : data.pdfs) {
                    if (String.valueOf(d.id).equals(p.get("id"))) {
                        send(ex, 200, "text/html", "<h1>" + d.title + "</h1><p>" + d.text + "</p>");
                        return;
                    }
                }
                send(ex, 404, "text/plain", "no such document");
                return;
            case "/ap/pdf.php":
                int size = Integer.parseInt(p.getOrDefault("pagesize", "20"));
                int from = (Integer.parseInt(p.getOrDefault("page", "1")) - 1) * size;
                if (!p.containsKey("yk")) {
                    code = 400;
                    message = "缺少yk";
                } else if (from >= data.pdfs.size()) {
                    code = 300;
                    message = "没有更多数据";
                } else {
                    value = data.pdfs.subList(from, Math.min(from + size, data.pdfs.size()));
                }
                break;
            case "/ap/tilgs.php":
                code = 400;
                message = "用户名或密码错误";
                for (User u : data.users) {
                    if (u.username.equals(p.get("username")) && u.password.equals(p.get("password"))) {
                        code = 200;
                        message = "成功";
                        Map<String, String> t = new LinkedHashMap<>();
                        t.put("id", u.id);
                        t.put("username", u.username);
                        t.put("email", u.email);
                        t.put("vi", paid.contains(u.id) ? "41" : "0");
                        value = t;
                    }
                }
                break;
            case "/ap/bemail.php":
            case "/ap/zx.php":
            case "/alplay/aop/test/TivsPlay.php":
                User user = user(p.getOrDefault("id", ""));
                if (user == null) {
                    code = 400;
                    message = "用户不存在";
                } else if (path.equals("/ap/bemail.php")) {
                    user.email = p.getOrDefault("email", "");
                } else if (path.equals("/ap/zx.php")) {
                    data.users.remove(user);
                } else if (!paid.contains(user.id)) {
                    code = 400;
                    message = "未支付";
                }
                break;
            default:
                send(ex, 404, "text/plain", "not found");
                return;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", value);
        send(ex, 200, "application/json", gson.toJson(m));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
