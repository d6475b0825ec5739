// A stand-in for the app's back end (the real one is not available), for local runs and tests.
// JDK only, Java 8 API (the test build compiles it with --release 8).
// Run from the repo root:  java stubs/server/StubServer.java [port]   (default 8866, on 127.0.0.1)
// Seed data: stubs/server/data (or -Dstub.data=DIR); *.jsonl = one JSON object per line, '#' lines
// are comments. Relative URLs in answers ("files/..", "pets/res?..") are made absolute with
// http://localhost:PORT/. Uploads go to the folder given to start() (a temp folder by default) and
// are kept in memory for "made" until stop.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    private static final Pattern RELATIVE_URL = Pattern.compile("\"(files/|pets/res\\?)");
    /** Fill colour in data/pets/*.json, replaced by a colour per pet. */
    private static final String TEMPLATE_COLOUR = "[0.6,0.6,0.6,1]";

    private final HttpServer server;
    private final Path dataDir;
    private final Path uploadDir;
    private final List<String> categories, wallpapers, gravity, pets;
    private final String hotwords;
    private final List<String> made = new ArrayList<>(); // newest first
    private final Map<Integer, Integer> openCounts = new HashMap<>();
    private int nextMadeId = 1001;

    private StubServer(int port, Path uploadDir) throws IOException {
        dataDir = Paths.get(System.getProperty("stub.data", "stubs/server/data"));
        if (!Files.isDirectory(dataDir)) {
            throw new IOException("stub data folder not found: " + dataDir.toAbsolutePath()
                    + " (run from the repo root or set -Dstub.data)");
        }
        this.uploadDir = uploadDir != null ? uploadDir : Files.createTempDirectory("stub-uploads");
        Files.createDirectories(this.uploadDir);
        categories = lines("categories.jsonl");
        wallpapers = lines("wallpapers.jsonl");
        gravity = lines("gravity.jsonl");
        pets = lines("pets.jsonl");
        hotwords = read(dataDir.resolve("hotwords.json")).trim();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 = any free port; uploadDir null = a new temporary folder. */
    public static StubServer start(int port, Path uploadDir) throws IOException {
        return new StubServer(port, uploadDir);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Path uploadDir() {
        return uploadDir;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8866, null);
        System.out.println("StubServer on http://localhost:" + s.port() + "/ data=" + s.dataDir.toAbsolutePath()
                + " uploads=" + s.uploadDir);
    }

    private static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }

    private List<String> lines(String file) throws IOException {
        List<String> out = new ArrayList<>();
        for (String l : Files.readAllLines(dataDir.resolve(file), StandardCharsets.UTF_8)) {
            l = l.trim();
            if (!l.isEmpty() && !l.startsWith("#")) out.add(l);
        }
        return out;
    }

    /** Thrown to answer with an error status and a small JSON body. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            boolean post = path.equals("upload") || path.equals("pets/open");
            boolean known = post || path.startsWith("files/") || Arrays.asList("categories", "category/items",
                    "wallpapers", "made", "gravity", "pets", "pets/res", "hotwords", "search").contains(path);
            if (!known) throw new Fail(404, "not found");
            if (!ex.getRequestMethod().equals(post ? "POST" : "GET")) {
                ex.getResponseHeaders().set("Allow", post ? "POST" : "GET");
                throw new Fail(405, "method not allowed");
            }
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring(6));
                return;
            }
            json(ex, 200, route(ex, path, q));
        } catch (Fail f) {
            json(ex, f.code, "{\"error\":" + str(f.getMessage()) + "}");
        } catch (Exception e) {
            json(ex, 500, "{\"error\":" + str(String.valueOf(e)) + "}");
        } finally {
            ex.close();
        }
    }

    private String route(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "categories": {
                String type = need(q, "type");
                return array(filter(categories, "type", type), 1, Integer.MAX_VALUE);
            }
            case "category/items": {
                String id = need(q, "id");
                if (filter(categories, "id", id).isEmpty()) throw new Fail(404, "unknown category " + id);
                return page(filter(wallpapers, "categoryId", id), q);
            }
            case "wallpapers":
                return page(filter(wallpapers, "type", wallpaperType(q)), q);
            case "made": {
                String type = wallpaperType(q);
                synchronized (this) {
                    return page(filter(made, "type", type), q);
                }
            }
            case "gravity":
                return page(gravity, q);
            case "pets":
                return page(pets, q);
            case "pets/res": {
                int id = pet(q);
                ex.getResponseHeaders().set("Content-Type", "application/zip");
                send(ex, 200, petZip(id));
                return null;
            }
            case "pets/open": {
                int id = pet(q);
                int n;
                synchronized (this) {
                    n = openCounts.merge(id, 1, Integer::sum);
                }
                return "{\"id\":" + id + ",\"openCount\":" + n + "}";
            }
            case "hotwords":
                return hotwords;
            case "search": {
                String word = need(q, "word").toLowerCase(Locale.ROOT);
                List<String> hits = new ArrayList<>();
                for (String w : wallpapers) {
                    String name = field(w, "wallpaperName");
                    if (name != null && name.toLowerCase(Locale.ROOT).contains(word)) hits.add(w);
                }
                return page(hits, q);
            }
            case "upload":
                return upload(ex, wallpaperType(q), q.get("name"));
            default:
                throw new Fail(404, "not found");
        }
    }

    private String upload(HttpExchange ex, String type, String name) throws IOException {
        if (!safeName(name)) throw new Fail(400, "missing or unsafe name");
        Files.copy(ex.getRequestBody(), uploadDir.resolve(name), StandardCopyOption.REPLACE_EXISTING);
        String url = "files/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
        String img = type.equals("video") ? "files/cover.png" : url;
        synchronized (this) {
            made.removeIf(m -> name.equals(field(m, "userMakeWallpaperId")));
            String bean = "{\"id\":" + nextMadeId++ + ",\"wallpaperName\":" + str(name)
                    + ",\"wallpaperImg\":" + str(img) + ",\"previewImage\":" + str(img) + ",\"reSizeImg\":" + str(img)
                    + ",\"likeNumStr\":\"0\",\"type\":" + str(type)
                    + ",\"userMakeWallpaper\":true,\"userMakeWallpaperId\":" + str(name) + "}";
            made.add(0, bean);
            return bean;
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path p = null;
        if (safeName(name)) {
            p = uploadDir.resolve(name);
            if (!Files.isRegularFile(p)) p = dataDir.resolve("files").resolve(name);
        }
        if (p == null || !Files.isRegularFile(p)) throw new Fail(404, "no such file");
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String[] types = {"png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif",
                "webp", "image/webp", "mp4", "video/mp4", "zip", "application/zip", "json", "application/json"};
        String type = "application/octet-stream";
        for (int i = 0; i < types.length; i += 2) if (types[i].equals(ext)) type = types[i + 1];
        ex.getResponseHeaders().set("Content-Type", type);
        send(ex, 200, Files.readAllBytes(p));
    }

    /** Zip of the pet's walking animations, made from the two templates in data/pets/ with a colour per pet. */
    private byte[] petZip(int id) throws IOException {
        double h = ((id - 1) % 12) / 12.0 * 2 * Math.PI;
        String colour = String.format(Locale.ROOT, "[%.2f,%.2f,%.2f,1]", 0.5 + 0.45 * Math.cos(h),
                0.5 + 0.45 * Math.cos(h - 2.094), 0.5 + 0.45 * Math.cos(h - 4.189));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String entry : new String[] {"left.json", "right.json"}) {
                String json = read(dataDir.resolve("pets").resolve(entry));
                zip.putNextEntry(new ZipEntry(entry));
                zip.write(json.replace(TEMPLATE_COLOUR, colour).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // ---- helpers

    private int pet(Map<String, String> q) {
        String id = need(q, "id");
        if (filter(pets, "id", id).isEmpty()) throw new Fail(404, "unknown pet " + id);
        return Integer.parseInt(id);
    }

    private static String wallpaperType(Map<String, String> q) {
        String type = q.get("type");
        if (!"picture".equals(type) && !"video".equals(type)) throw new Fail(400, "type must be picture or video");
        return type;
    }

    private static boolean safeName(String name) {
        return name != null && !name.isEmpty() && name.length() <= 200 && !name.contains("/")
                && !name.contains("\\") && !name.contains("..") && name.chars().noneMatch(c -> c < 32);
    }

    private static String need(Map<String, String> q, String key) {
        String v = q.get(key);
        if (v == null || v.isEmpty()) throw new Fail(400, "missing " + key);
        return v;
    }

    private static String page(List<String> items, Map<String, String> q) {
        return array(items, number(q, "page", 1), number(q, "pageSize", 10));
    }

    private static int number(Map<String, String> q, String key, int def) {
        String v = q.get(key);
        if (v == null) return def;
        try {
            int n = Integer.parseInt(v);
            if (n >= 1) return n;
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(400, "bad " + key);
    }

    /** One page (1-based) of the objects as a JSON array; past the end is []. */
    private static String array(List<String> items, int page, int size) {
        long from = (long) (page - 1) * size;
        if (from >= items.size()) return "[]";
        return "[" + String.join(",", items.subList((int) from, (int) Math.min(items.size(), from + size))) + "]";
    }

    private static List<String> filter(List<String> objects, String key, String value) {
        List<String> out = new ArrayList<>();
        for (String o : objects) if (value.equals(field(o, key))) out.add(o);
        return out;
    }

    /** Value of a top-level string/number/boolean field of a flat one-line JSON object (strings unescaped simply). */
    static String field(String obj, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\]\\s]+)")
                .matcher(obj);
        if (!m.find()) return null;
        return m.group(2) != null ? m.group(2).replaceAll("\\\\(.)", "$1") : m.group(1);
    }

    static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 32) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            try {
                q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                throw new Fail(400, "bad query");
            }
        }
        return q;
    }

    private void json(HttpExchange ex, int code, String body) throws IOException {
        if (body == null) return; // already answered
        body = RELATIVE_URL.matcher(body).replaceAll("\"http://localhost:" + port() + "/$1");
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, code, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
