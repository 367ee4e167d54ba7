/*
 * Stand-in for the app's backend server, the side tests and the start use: brings up
 * BackendServer and HostRedirect once per JVM and lets a test seed and read the server's data.
 * Robolectric loads test classes once per sandbox, so start() asks the system class loader's
 * copy of BackendServer for the one running server; the data is plain JDK maps and lists that
 * every sandbox shares.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class TestBackend {
    private final Map<String, Object> data;

    private TestBackend(Map<String, Object> data) {
        this.data = data;
    }

    /** Starts the server and the redirect if they are not up yet (idempotent). */
    @SuppressWarnings("unchecked")
    public static TestBackend start() {
        try {
            Class<?> server;
            try {
                server = Class.forName(BackendServer.class.getName(), true, ClassLoader.getSystemClassLoader());
            } catch (ClassNotFoundException notOnSystemPath) {
                server = BackendServer.class;
            }
            return new TestBackend((Map<String, Object>) server.getMethod("startOnce").invoke(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("stub backend did not start", e.getCause() != null ? e.getCause() : e);
        }
    }

    /**
     * Stores a user as register.php would: fields given as key, value pairs ("email", "a@b.example",
     * "coins", "500", ...); the others get register's values (coins 1000, referredBy "-", ...) and a
     * random uid and referralCode. Returns a copy of the stored user.
     */
    public Map<String, String> addUser(String... keysAndValues) {
        Map<String, String> user = new LinkedHashMap<>();
        for (String field : BackendServer.USER_FIELDS) {
            user.put(field, "0");
        }
        user.put("name", "Test User");
        user.put("coins", "1000");
        user.put("lifeTimeEarning", "1000");
        user.put("date", "Jan 01, 2024");
        user.put("time", "10:00 AM");
        user.put("referredBy", "-");
        user.put("token", "-");
        user.put("password", "");
        user.put("uid", random(15));
        user.put("email", user.get("uid").toLowerCase() + "@mail.example");
        user.put("referralCode", random(6));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            user.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        synchronized (data) {
            BackendServer.users(data).add(user);
            return new HashMap<>(user);
        }
    }

    /** A copy of the user with that e-mail, or null. */
    public Map<String, String> user(String email) {
        return find("email", email);
    }

    /** A copy of the user with that uid, or null. */
    public Map<String, String> userByUid(String uid) {
        return find("uid", uid);
    }

    /** Drops every banner, so getBanner.php answers "No Banner" (reset() brings back the data file's). */
    public void clearBanners() {
        synchronized (data) {
            BackendServer.list(data, "banners").clear();
        }
    }

    /**
     * The next `times` requests to that app URL (https://host/path) answer HTTP 500, as a failing
     * server would; reset() clears what is left.
     */
    public void failNext(String url, int times) {
        java.net.URI uri = java.net.URI.create(url);
        synchronized (data) {
            BackendServer.failures(data).merge("/" + uri.getHost() + uri.getPath(), times, Integer::sum);
        }
    }

    /** The params of each reportCrash.php call, oldest first. */
    public List<Map<String, String>> crashReports() {
        synchronized (data) {
            List<Map<String, String>> reports = new ArrayList<>();
            for (Map<String, String> report : BackendServer.list(data, "crashReports")) {
                reports.add(new HashMap<>(report));
            }
            return reports;
        }
    }

    /** Back to the start: no users, reports or clicks; banners and games as in the data file. */
    public void reset() {
        synchronized (data) {
            try {
                BackendServer.load(data);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private Map<String, String> find(String key, String value) {
        synchronized (data) {
            Map<String, String> user = BackendServer.user(data, key, value);
            return user == null ? null : new HashMap<>(user);
        }
    }

    private static String random(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder out = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            out.append(chars.charAt(random.nextInt(chars.length())));
        }
        return out.toString();
    }
}
