// A plain stand-in for the app's backend, which can't be had (GUIDE.md "The backend").
// Run: java stubs/server/Server.java PORT ANSWERS_DIR
// - /<path> answers with <ANSWERS_DIR>/<path>.json as "data" in {"code":0,"msg":"success","data":...}.
// - An answer file that is itself an envelope (a JSON object with "code" and "msg" and no keys but
//   code/msg/data) is sent as it is: that is how an answer is a failure with its own code and msg.
// - A path with no answer gets {"code":404,"msg":"no answer for <path>","data":null} (HTTP 200).
// - The login paths set "Set-Cookie: TOKEN=<random>; Path=/" when their answer has code 0.
// - Other files (a path with an extension, an exact file, or <path>.html) are served as they are.
// - Each request is printed on one line: method, path, query, body (and the cookie it carries).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class Server {
    static final Set<String> LOGIN_PATHS = Set.of("token/login", "token/loginWithVerificationCode",
            "token/aliOneClickLogin", "token/register");
    static final Map<String, String> TYPES = Map.ofEntries(Map.entry("html", "text/html; charset=utf-8"),
            Map.entry("htm", "text/html; charset=utf-8"), Map.entry("json", "application/json; charset=utf-8"),
            Map.entry("txt", "text/plain; charset=utf-8"), Map.entry("css", "text/css; charset=utf-8"),
            Map.entry("js", "application/javascript; charset=utf-8"), Map.entry("png", "image/png"),
            Map.entry("jpg", "image/jpeg"), Map.entry("jpeg", "image/jpeg"), Map.entry("gif", "image/gif"),
            Map.entry("webp", "image/webp"), Map.entry("svg", "image/svg+xml"), Map.entry("mp3", "audio/mpeg"),
            Map.entry("wav", "audio/wav"), Map.entry("m4a", "audio/mp4"), Map.entry("aac", "audio/aac"),
            Map.entry("mp4", "video/mp4"), Map.entry("pdf", "application/pdf"));
    static Path root;

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: java stubs/server/Server.java PORT ANSWERS_DIR");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        root = Path.of(args[1]).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", Server::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        log("listening on http://127.0.0.1:" + port + "/ answers from " + root);
    }

    static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            String query = ex.getRequestURI().getQuery();
            byte[] body = ex.getRequestBody().readAllBytes();
            // The cookie is only printed: no path checks TOKEN, so a request without one gets the
            // same answer as a signed-in one.
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            log(ex.getRequestMethod() + " /" + path + " " + (query == null ? "-" : "?" + query) + " body: "
                    + showBody(body, ex.getRequestHeaders().getFirst("Content-Type"))
                    + (cookie == null ? "" : " cookie: " + cookie));
            // Neither the method nor the query picks the answer: GET and POST to the same path,
            // with any parameters, read the same file.
            Path file = root.resolve(path).normalize();
            if (!file.startsWith(root) || path.isEmpty()) {
                envelope(ex, path, null);
            } else if (Files.isRegularFile(file)) {
                raw(ex, file);
            } else if (Files.isRegularFile(Path.of(file + ".json"))) {
                envelope(ex, path, Files.readString(Path.of(file + ".json")));
            } else if (Files.isRegularFile(Path.of(file + ".html"))) {
                raw(ex, Path.of(file + ".html"));
            } else {
                envelope(ex, path, null);
            }
        } catch (RuntimeException e) {
            log("error: " + e);
        }
    }

    static void envelope(HttpExchange ex, String path, String answer) throws IOException {
        String reply;
        String code;
        if (answer == null) {
            code = "404";
            reply = "{\"code\":404,\"msg\":\"no answer for " + path.replace("\\", "\\\\").replace("\"", "\\\"")
                    + "\",\"data\":null}";
        } else {
            String data = answer.replace("\uFEFF", "").trim();
            Map<String, String> keys = topLevelKeys(data);
            if (keys != null && keys.containsKey("code") && keys.containsKey("msg")
                    && Set.of("code", "msg", "data").containsAll(keys.keySet())) {
                code = keys.get("code");
                reply = data;
            } else {
                code = "0";
                reply = "{\"code\":0,\"msg\":\"success\",\"data\":" + (data.isEmpty() ? "null" : data) + "}";
            }
        }
        if (code.equals("0") && LOGIN_PATHS.contains(path)) {
            // The token is stored nowhere, so later requests are never matched against it. Each
            // login call whose answer has code 0 gets a new one.
            ex.getResponseHeaders().add("Set-Cookie", "TOKEN=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/");
        }
        send(ex, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    static void raw(HttpExchange ex, Path file) throws IOException {
        String name = file.getFileName().toString();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type = TYPES.get(ext);
        if (type == null) type = Files.probeContentType(file);
        send(ex, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    // The top-level keys of a JSON object with their raw value text, or null when the text is not one.
    static Map<String, String> topLevelKeys(String s) {
        try {
            int[] p = {0};
            if (s.charAt(p[0]++) != '{') return null;
            Map<String, String> keys = new LinkedHashMap<>();
            if (s.charAt(skipSpace(s, p)) == '}') return keys;
            while (true) {
                int a = skipSpace(s, p);
                if (s.charAt(a) != '"') return null;
                skipValue(s, p);
                String key = s.substring(a + 1, p[0] - 1);
                if (s.charAt(skipSpace(s, p)) != ':') return null;
                p[0]++;
                int b = skipSpace(s, p);
                skipValue(s, p);
                keys.put(key, s.substring(b, p[0]).trim());
                char c = s.charAt(skipSpace(s, p));
                p[0]++;
                if (c == '}') return keys;
                if (c != ',') return null;
            }
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    static int skipSpace(String s, int[] p) {
        while (Character.isWhitespace(s.charAt(p[0]))) p[0]++;
        return p[0];
    }

    static void skipValue(String s, int[] p) {
        int depth = 0;
        do {
            char c = s.charAt(p[0]++);
            if (c == '"') {
                while (s.charAt(p[0]) != '"') p[0] += s.charAt(p[0]) == '\\' ? 2 : 1;
                p[0]++;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (depth == 0) {
                while (p[0] < s.length() && ",}] \t\r\n".indexOf(s.charAt(p[0])) < 0) p[0]++;
            }
        } while (depth > 0);
    }

    static String showBody(byte[] body, String contentType) {
        if (body.length == 0) return "-";
        String text;
        try {
            text = StandardCharsets.UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(body)).toString();
        } catch (CharacterCodingException e) {
            return "<" + body.length + " bytes binary>";
        }
        if (text.indexOf('\0') >= 0) return "<" + body.length + " bytes binary>";
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            try {
                text = URLDecoder.decode(text, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
                // keep the raw text
            }
        }
        text = text.replace("\r", "\\r").replace("\n", "\\n");
        return text.length() > 500 ? text.substring(0, 500) + "...(" + body.length + " bytes)" : text;
    }

    static synchronized void log(String line) {
        System.out.println(line);
        System.out.flush();
    }
}
