// Stand-in for the app's backend server (used in runs and tests on this machine); serves answers computed from accounts.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Small localhost HTTP server that answers the app's backend API from a bundled data file. */
public final class BackendServer {
    private static final int PAGE_SIZE = 25;
    private static final int[] BACKGROUND_COLOURS = {0x1E3A5F, 0x6B2D5C, 0x2F5D3A};

    /** One account as stored in accounts.json. */
    static final class Account {
        String username;
        String fullName;
        String biography;
        String externalUrl;
        int followerCount;
        int followerCountYesterday;
        int followingCount;
        int mediaCount;
        boolean verified;
        boolean promoted;
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final List<Account> accounts;
    private final Map<String, Account> byName = new HashMap<>();
    private final List<String> recent = new ArrayList<>(); // lower-case keys, newest first
    private final HttpServer http;
    private final ExecutorService executor;
    private boolean failing;

    private BackendServer(int port) throws IOException {
        accounts = loadAccounts();
        for (Account a : accounts) {
            byName.put(key(a.username), a);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks any free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Base URL ending in a slash, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Changes the stored follower count so later calls see the new value. */
    public synchronized void setFollowers(String username, int count) {
        Account a = byName.get(key(username));
        if (a == null) {
            throw new IllegalArgumentException("unknown username: " + username);
        }
        a.followerCount = count;
    }

    /** While true, every request is answered with HTTP 500. */
    public synchronized void setFailing(boolean failing) {
        this.failing = failing;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- data loading ----

    private List<Account> loadAccounts() throws IOException {
        // -Dbackend.data=PATH serves another data file in place of the bundled one.
        String prop = System.getProperty("backend.data");
        InputStream in = prop != null && !prop.isEmpty() ? new FileInputStream(prop)
                : BackendServer.class.getResourceAsStream("/backend/accounts.json");
        // Gson reads leniently here, so the leading // comment line in the file is accepted.
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return gson.fromJson(r, new TypeToken<List<Account>>() {}.getType());
        }
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            synchronized (this) {
                if (failing) {
                    send(ex, 500, null, new byte[0]);
                    return;
                }
            }
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 404, null, new byte[0]);
                return;
            }
            if (path.startsWith("/avatar/") && path.endsWith(".png")) {
                String name = path.substring("/avatar/".length(), path.length() - ".png".length());
                send(ex, 200, "image/png", png(64, 64, key(name).hashCode() & 0xFFFFFF));
                return;
            }
            if (path.equals("/background/random")) {
                int colour;
                synchronized (this) {
                    colour = BACKGROUND_COLOURS[random.nextInt(BACKGROUND_COLOURS.length)];
                }
                send(ex, 200, "image/png", png(320, 480, colour));
                return;
            }
            Object body;
            synchronized (this) {
                body = route(path, q);
            }
            if (body == null) {
                send(ex, 404, null, new byte[0]);
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, null, new byte[0]);
        } finally {
            ex.close();
        }
    }

    /** Returns the JSON body for a path, or null for 404. Called with the lock held. */
    private Object route(String path, Map<String, String> q) {
        if (path.startsWith("/realtime/")) {
            Account a = lookUp(path.substring("/realtime/".length()));
            if (a == null) {
                return null;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("followerCount", a.followerCount);
            m.put("followingCount", a.followingCount);
            m.put("mediaCount", a.mediaCount);
            return m;
        }
        if (path.startsWith("/account/")) {
            Account a = lookUp(path.substring("/account/".length()));
            return a == null ? null : user(a);
        }
        if (path.startsWith("/recommended/")) {
            Account a = find(path.substring("/recommended/".length()));
            return a == null ? null : recommended(a);
        }
        switch (path) {
            case "/users": {
                List<Object> out = new ArrayList<>();
                for (String name : q.getOrDefault("usernames", "").split(",")) {
                    Account a = find(name.trim());
                    if (a != null) {
                        out.add(user(a));
                    }
                }
                return out;
            }
            case "/search": {
                String needle = q.getOrDefault("query", "").trim().toLowerCase(Locale.ROOT);
                List<Account> hits = new ArrayList<>();
                if (!needle.isEmpty()) {
                    for (Account a : accounts) {
                        if (key(a.username).contains(needle) || key(a.fullName).contains(needle)) {
                            hits.add(a);
                        }
                    }
                }
                Map<String, Object> m = page(hits, intParam(q, "page", 1), PAGE_SIZE, "totalResults");
                m.put("amount", ((List<?>) m.get("results")).size());
                return m;
            }
            case "/top":
                return page(new ArrayList<>(accounts), intParam(q, "page", 1), intParam(q, "amount", PAGE_SIZE), "total");
            case "/recent": {
                List<Account> list = new ArrayList<>();
                for (String k : recent) {
                    list.add(byName.get(k));
                }
                Map<String, Object> m = pageInOrder(list, intParam(q, "page", 1), PAGE_SIZE, "total");
                m.put("amount", ((List<?>) m.get("results")).size());
                return m;
            }
            case "/promotions": {
                List<Object> promos = new ArrayList<>();
                for (Account a : accounts) {
                    if (a.promoted) {
                        Map<String, Object> p = new LinkedHashMap<>();
                        p.put("ad_id", "promo-" + a.username);
                        p.put("is_test", false);
                        p.put("tracking_url", baseUrl() + "promo/" + a.username);
                        p.put("username", a.username);
                        p.put("display_name", text(a.fullName));
                        p.put("avatar_url", avatarUrl(a));
                        p.put("description", text(a.biography));
                        promos.add(p);
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("status_code", 200);
                m.put("promotions", promos);
                return m;
            }
            default:
                return null;
        }
    }

    private Account find(String username) {
        return byName.get(key(username));
    }

    /** Finds an account and records it as the most recent look-up. */
    private Account lookUp(String username) {
        Account a = find(username);
        if (a != null) {
            recent.remove(key(a.username));
            recent.add(0, key(a.username));
        }
        return a;
    }

    private List<Object> recommended(Account target) {
        List<Account> others = new ArrayList<>(accounts);
        others.remove(target);
        others.sort(Comparator.comparingLong((Account a) -> Math.abs((long) a.followerCount - target.followerCount))
                .thenComparing(a -> -a.followerCount));
        List<Object> out = new ArrayList<>();
        for (Account a : others.subList(0, Math.min(10, others.size()))) {
            out.add(user(a));
        }
        return out;
    }

    /** Sorts by followerCount descending, then pages. */
    private Map<String, Object> page(List<Account> list, int page, int size, String totalKey) {
        list.sort((a, b) -> Integer.compare(b.followerCount, a.followerCount));
        return pageInOrder(list, page, size, totalKey);
    }

    private Map<String, Object> pageInOrder(List<Account> list, int page, int size, String totalKey) {
        page = Math.max(1, page);
        size = size < 1 ? PAGE_SIZE : size;
        int from = (int) Math.min((long) (page - 1) * size, list.size());
        int to = Math.min(from + size, list.size());
        List<Object> results = new ArrayList<>();
        for (Account a : list.subList(from, to)) {
            results.add(user(a));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page", page);
        m.put("totalPages", (list.size() + size - 1) / size);
        m.put(totalKey, list.size());
        m.put("results", results);
        return m;
    }

    private Map<String, Object> user(Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("username", a.username);
        m.put("fullName", text(a.fullName));
        m.put("biography", text(a.biography));
        m.put("externalUrl", text(a.externalUrl));
        m.put("avatar", avatarUrl(a));
        m.put("avatarHd", avatarUrl(a));
        m.put("followerCount", a.followerCount);
        m.put("followerCountYesterday", a.followerCountYesterday);
        m.put("followingCount", a.followingCount);
        m.put("mediaCount", a.mediaCount);
        m.put("verified", a.verified);
        return m;
    }

    private String avatarUrl(Account a) {
        return baseUrl() + "avatar/" + a.username + ".png";
    }

    // ---- helpers ----

    private static String key(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static int intParam(Map<String, String> q, String name, int fallback) {
        try {
            return Integer.parseInt(q.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Builds a solid-colour RGB PNG in memory (no AWT needed). */
    static byte[] png(int width, int height, int rgb) throws IOException {
        byte[] row = new byte[1 + width * 3]; // leading 0 = no filter
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(width);
        h.writeInt(height);
        h.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit depth, truecolour, default compression/filter, no interlace
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(d, "IHDR", header.toByteArray());
        chunk(d, "IDAT", pixels.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
