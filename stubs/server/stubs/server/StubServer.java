// Stand-in for the app's servers, which can't be reached here: the legacy API (/api/*), the photo
// upload function and photo storage, the cry-analysis API (/api/voices/*) and the BCP family-sharing
// API (/api/bcp/*). One JDK HttpServer on a free loopback port; all state is kept in memory and every
// answer is computed from what was sent before. HTTPClientFactory sends every request here when the
// system property "papaikuji.server" holds this server's url.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    /** A BCP action batch with more actions than this is refused with HTTP 413. */
    public static final int MAX_BCP_ACTIONS_PER_POST = 50;
    /** Page sizes of group sync and restore. */
    public static final int SYNC_PAGE = 50, RESTORE_PAGE = 100;

    public final String url;
    private final HttpServer http;
    private int ids = 100;

    // legacy API state
    private final Map<String, JsonObject> babies = new LinkedHashMap<>();      // phone_id/child_id -> /user body
    private final Map<String, JsonObject> actions = new LinkedHashMap<>();     // phone_id/seq_id -> /action row
    private final List<JsonObject> messageLogs = new ArrayList<>();
    private final Map<Integer, JsonObject> bannerLogs = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();               // file_path -> bytes
    private final Map<String, String> backupMails = new HashMap<>();          // mail -> phone_id
    private final Map<String, String> restoreTokens = new HashMap<>();        // token -> phone_id
    private final Map<String, String> outbox = new HashMap<>();               // mail -> last restore token sent
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Map<Integer, Member> members = new HashMap<>();
    // cry analysis
    private final Map<Integer, int[]> voices = new HashMap<>();               // voice_id -> {label_id corrected}
    // BCP
    private final Map<String, FaUser> faUsers = new HashMap<>();              // access_token -> user
    private final Map<Integer, Family> families = new HashMap<>();

    static class Group { int id; String token; Integer familyId; JsonObject child = new JsonObject();
        final List<Member> members = new ArrayList<>(); final List<JsonObject> actions = new ArrayList<>(); }
    static class Member { int id; String authToken; String phoneId; int childId; int relationship; String device;
        String created; Group group; }
    static class FaUser { int id; String token; Family family; }
    static class Family { int id; String token; int importStatus; final List<FaUser> users = new ArrayList<>(); }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a server on a free loopback port. */
    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() { http.stop(0); }

    /** The label a voices/correct call set for this voice (0: none yet, -1: no such voice). */
    public synchronized int correctedLabel(int voiceId) { int[] v = voices.get(voiceId); return v == null ? -1 : v[0]; }

    /** The restore token last mailed to this address by /api/start_restore (stands in for the mailbox). */
    public synchronized String mailTo(String address) { return outbox.get(address); }

    /** The action rows backed up through /api/action (the server's copy a test reads back). */
    public synchronized List<JsonObject> backedUpActions() { return new ArrayList<>(actions.values()); }

    /** The message logs received through /api/message_logs. */
    public synchronized List<JsonObject> messageLogs() { return new ArrayList<>(messageLogs); }

    /** The babies the app sent to /api/user, latest per phone and child. */
    public synchronized List<JsonObject> users() { return new ArrayList<>(babies.values()); }

    /** The banners served through /api/banner, each marked clicked once /api/banner_click names it. */
    public synchronized List<JsonObject> bannerLogs() { return new ArrayList<>(bannerLogs.values()); }

    private synchronized void handle(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("(.)/$", "$1");
        Object out;
        try {
            if (path.startsWith("/photos/")) {
                byte[] photo = photos.get(path.substring("/photos/".length()));
                send(ex, photo == null ? 404 : 200, photo == null ? new byte[0] : photo, "image/jpeg");
                return;
            }
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (path.equals("/api/voices/predict")) { predict(ex, multipart(ct, body)); return; }
            if (path.equals("/api/voices/correct")) {
                Map<String, String> f = form(body);
                int[] v = voices.get(Integer.parseInt(f.get("voice_id")));
                if (v != null) v[0] = Integer.parseInt(f.get("label_id"));
                send(ex, v == null ? 404 : 200, "{}".getBytes(), "application/json");
                return;
            }
            if (path.equals("/api/upload_photo")) out = uploadPhoto(form(body));
            else {
                JsonObject in = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (path.equals("/api/bcp/group/action") && in.getAsJsonArray("group_actions").size() > MAX_BCP_ACTIONS_PER_POST) {
                    send(ex, 413, new byte[0], "text/plain");
                    return;
                }
                out = path.startsWith("/api/bcp/") ? bcp(path.substring(8), in) : api(path.substring(4), in);
            }
        } catch (RuntimeException e) {
            out = fail(0, "bad request: " + e);
        }
        if (out == null) { send(ex, 404, new byte[0], "text/plain"); return; }
        send(ex, 200, out.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    // ---------------------------------------------------------------- legacy API
    private JsonObject api(String p, JsonObject in) {
        switch (p) {
            case "/user": babies.put(s(in, "phone_id") + "/" + s(in, "child_id"), in); return ok(null);
            case "/start": {
                int starts = i(in, "start_count"), count = i(in, "action_count"), days = i(in, "period");
                JsonObject m = new JsonObject();
                if (starts == 1) {
                    m.addProperty("id", 1); m.addProperty("title", "Welcome"); m.addProperty("body", "Tap a button to record.");
                } else if (count == 0) {                                   // suggest a first record (milk)
                    m.addProperty("id", 2); m.addProperty("title", "First record"); m.addProperty("body", "Record a feed.");
                    m.addProperty("action_id", 1);
                } else if (i(in, "elapsed_days") > 0) {                    // at most one tip a day, shown after a record
                    m.addProperty("id", 1000 + days); m.addProperty("title", "Day " + days);
                    m.addProperty("body", count + " records so far"); m.addProperty("url", "https://app.example/contents/qanda.html#" + days);
                    m.addProperty("after_action_registration", true);
                }
                JsonObject extra = new JsonObject();
                extra.addProperty("badge", offers(s(in, "phone_id")).size() > 0);
                JsonObject r = ok(m); r.add("extra", extra); return r;
            }
            case "/message_logs": messageLogs.add(in); return ok(null);
            case "/offer": return ok(offers(s(in, "phone_id")));
            case "/banner": {
                int logId = ++ids, gender = i(in, "gender"), dates = i(in, "birth_dates");
                JsonObject b = new JsonObject();
                b.addProperty("id", dates < 365 ? 1 : 2);
                b.addProperty("banner_id", i(in, "banner_id"));
                b.add("image", null);
                b.addProperty("image_url", "https://ad.example/banner/" + (dates < 365 ? "baby" : "toddler") + gender + ".png");
                b.addProperty("url", "https://ad.example/banner?id=" + (dates < 365 ? 1 : 2) + "&phone_id=#PHONE_ID#");
                b.addProperty("log_id", logId);
                b.addProperty("clicked", false);
                bannerLogs.put(logId, b);
                return ok(b);
            }
            case "/banner_click": {
                JsonObject b = bannerLogs.get(i(in, "log_id"));
                if (b == null) return fail(0, "unknown log_id");
                b.addProperty("clicked", true); return ok(null);
            }
            case "/action": {
                for (JsonElement e : in.getAsJsonArray("data")) {
                    JsonObject a = e.getAsJsonObject();
                    actions.put(s(a, "phone_id") + "/" + s(a, "seq_id"), a);
                }
                return ok(null);
            }
            case "/delete_action": {
                for (JsonElement e : in.getAsJsonArray("data"))
                    actions.remove(s(e.getAsJsonObject(), "phone_id") + "/" + s(e.getAsJsonObject(), "seq_id"));
                return ok(null);
            }
            case "/start_backup": {
                JsonObject u = in.getAsJsonObject("user");
                backupMails.put(s(u, "mail_address"), s(u, "phone_id"));
                return ok(null);
            }
            case "/start_restore": {
                String phone = backupMails.get(s(in, "mail_address"));
                if (phone == null) return fail(0, "no backup for this address");
                String token = UUID.randomUUID().toString().substring(0, 8);
                restoreTokens.put(token, phone);
                outbox.put(s(in, "mail_address"), token);
                return ok(null);
            }
            case "/restore/users": case "/restore/actions/count": case "/restore/actions": return restore(p, in);
            case "/group": {
                Group g = new Group(); g.id = ++ids; g.token = token(); groups.put(g.id, g);
                Member m = join(g, in);
                m.relationship = i(in, "relationship");
                JsonObject r = memberJson(m); r.addProperty("group_token", g.token); return ok(r);
            }
            case "/group_join": {
                Group g = null;
                for (Group x : groups.values()) if (x.token.equals(s(in, "group_token"))) g = x;
                if (g == null) return fail(1, "invalid group_token");
                if (in.has("group_user_id")) leave(members.get(i(in, "group_user_id")));
                JsonObject r = memberJson(join(g, in)); r.addProperty("status", g.members.size() > 1); return ok(r);
            }
            case "/group_remove": {
                for (Member m : new ArrayList<>(members.values()))
                    if (m.phoneId.equals(s(in, "phone_id")) && m.childId == i(in, "child_id")) leave(m);
                return ok(null);
            }
            case "/group_action": {
                Group g = groups.get(i(in, "group_id"));
                if (g == null) return fail(2, "group not found");
                addActions(g, in.getAsJsonArray("group_actions"));
                return ok(null);
            }
        }
        Member m = members.get(i(in, "group_user_id"));               // the calls below need a member
        if (m == null || m.group == null) return fail(2, "group not found");
        if (!m.authToken.equals(s(in, "auth_token"))) return fail(1, "authentication failed");
        Group g = m.group;
        switch (p) {
            case "/group_update": g.token = token(); JsonObject t = new JsonObject(); t.addProperty("group_token", g.token); return ok(t);
            case "/group_update_relationships": m.relationship = i(in, "relationship"); return ok(relationships(g));
            case "/group_get": {
                JsonObject r = relationships(g);
                r.addProperty("group_id", g.id); r.addProperty("status", g.members.size() > 1 ? 1 : 0);
                r.addProperty("relationship", m.relationship); r.addProperty("created", m.created);
                return ok(r);
            }
            case "/group_user_force_remove": leave(members.get(i(in, "remove_group_user_id"))); return ok(null);
            case "/group_sync": return sync(m, in);
        }
        return null;
    }

    private JsonArray offers(String phoneId) {
        JsonArray a = new JsonArray();
        String[] titles = {"Diapers sample", "Baby food set"};
        for (int n = 0; n < titles.length; n++) {
            JsonObject o = new JsonObject();
            o.addProperty("offer_id", n + 1);
            o.addProperty("title", titles[n]);
            o.addProperty("url", "https://ad.example/offer/" + (n + 1) + "?phone_id=#PHONE_ID#");
            o.addProperty("image_url", "https://ad.example/offer/" + (n + 1) + ".png");
            a.add(o);
        }
        return phoneId == null || phoneId.isEmpty() ? new JsonArray() : a;
    }

    private JsonObject uploadPhoto(Map<String, String> f) {
        photos.put(f.get("file_path"), Base64.getMimeDecoder().decode(f.get("photo")));
        JsonObject m = new JsonObject();
        m.addProperty("photo_id", Integer.parseInt(f.get("photo_id")));
        return ok(m);
    }

    /** Restore returns the babies (/user) and actions (/action) of the phone whose backup the token names. */
    private JsonObject restore(String p, JsonObject in) {
        String phone = restoreTokens.get(s(in, "restore_token"));
        if (phone == null) return fail(0, "invalid restore_token");
        JsonObject m = new JsonObject();
        if (p.equals("/restore/users")) {
            JsonArray users = new JsonArray();
            for (JsonObject b : babies.values()) {
                if (!phone.equals(s(b, "phone_id"))) continue;
                JsonObject u = new JsonObject();
                u.addProperty("kid_info_id", i(b, "child_id"));
                u.addProperty("name", s(b, "child_name"));
                u.addProperty("birthday", s(b, "birthday").replace('/', '-'));
                u.addProperty("expected_delivery_date", b.has("expected_delivery_date") ? s(b, "expected_delivery_date").replace('/', '-') : "");
                u.addProperty("sex", i(b, "gender"));
                users.add(u);
            }
            m.add("users", users);
            return ok(m);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : actions.values()) if (phone.equals(s(a, "phone_id"))) rows.add(a);
        int pages = (rows.size() + RESTORE_PAGE - 1) / RESTORE_PAGE;
        if (p.equals("/restore/actions/count")) {
            m.addProperty("count", rows.size()); m.addProperty("limit", RESTORE_PAGE); m.addProperty("pages", pages);
            return ok(m);
        }
        JsonArray list = new JsonArray();
        int page = i(in, "page");
        for (JsonObject a : rows.subList(Math.min(rows.size(), (page - 1) * RESTORE_PAGE), Math.min(rows.size(), page * RESTORE_PAGE)))
            list.add(backupToRestore(a));
        m.add("actions", list);
        return ok(m);
    }

    /** An /action row (value1..5 by action type) in the restore shape (typed fields). */
    private static JsonObject backupToRestore(JsonObject a) {
        JsonObject r = new JsonObject();
        int type = i(a, "action_id");
        r.addProperty("kid_info_id", i(a, "child_id"));
        r.addProperty("action_id", type);
        r.addProperty("start_time", backupTime(s(a, "start_date")));
        r.addProperty("end_time", backupTime(s(a, "end_date")));
        r.addProperty("note", s(a, "memo"));
        r.addProperty("file_path", s(a, "file_path"));
        r.addProperty("action_token", s(a, "value5"));
        String v1 = s(a, "value1"), v2 = s(a, "value2"), v3 = s(a, "value3");
        switch (type) {
            case 0: r.addProperty("meal_type", v1); break;
            case 1: r.addProperty("milk_value", v1); r.addProperty("milk_type", v2); break;
            case 2: r.addProperty("milk_left_time", v1); r.addProperty("milk_right_time", v2); break;
            case 5: r.addProperty("poo_shape_index", v1); r.addProperty("poo_color_index", v2); r.addProperty("poo_amount_index", v3); break;
            case 12: r.addProperty("wei_value", v1); r.addProperty("hei_value", v2); break;
            case 16: r.addProperty("temp_value", v1); break;
            case 21: r.addProperty("milk_value", v1); break;
            case 26: r.addProperty("rash_value", v1); break;
            case 27: r.addProperty("injury_value", v1); break;
            default:
        }
        return r;
    }

    /** "yyyy/MM/dd HH:mm" (API) to the backup format "yyyy-MM-dd HH:mm:ss". */
    private static String backupTime(String api) {
        return api == null ? null : api.replace('/', '-') + ":00";
    }

    // ---------------------------------------------------------------- groups (legacy and BCP)
    private Member join(Group g, JsonObject in) {
        Member m = new Member();
        m.id = ++ids; m.authToken = token(); m.phoneId = s(in, "phone_id"); m.childId = i(in, "child_id");
        m.device = s(in, "device"); m.created = "2000-01-01 00:00:00"; m.group = g;
        g.members.add(m); members.put(m.id, m);
        return m;
    }

    private void leave(Member m) {
        if (m == null || m.group == null) return;
        m.group.members.remove(m);
        if (m.group.members.isEmpty() && m.group.familyId == null) groups.remove(m.group.id);
        m.group = null;
    }

    private JsonObject memberJson(Member m) {
        JsonObject r = new JsonObject();
        r.addProperty("group_id", m.group.id); r.addProperty("group_user_id", m.id);
        r.addProperty("auth_token", m.authToken);
        r.addProperty("row_key", m.group.actions.isEmpty() ? null : s(m.group.actions.get(m.group.actions.size() - 1), "row_key"));
        return r;
    }

    private static JsonObject relationships(Group g) {
        JsonArray a = new JsonArray();
        for (Member x : g.members) {
            JsonObject o = new JsonObject();
            o.addProperty("group_user_id", x.id); o.addProperty("relationship", x.relationship);
            o.addProperty("device", x.device); o.addProperty("created", x.created);
            a.add(o);
        }
        JsonObject r = new JsonObject(); r.add("relationships", a); return r;
    }

    /** Group actions get increasing row keys; an action with a known action_token replaces the older one. */
    private void addActions(Group g, JsonArray list) {
        for (JsonElement e : list) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            g.actions.removeIf(x -> s(x, "action_token") != null && s(x, "action_token").equals(s(a, "action_token")));
            a.addProperty("row_key", String.format("%010d", ++ids));
            for (String k : new String[]{"start_time", "end_time", "created", "deleted"})  // sync answers "yyyy-MM-dd HH:mm:ss"
                if (a.has(k) && !a.get(k).isJsonNull()) a.addProperty(k, s(a, k).replace('/', '-').replaceAll(" (\\d\\d:\\d\\d)$", " $1:00"));
            g.actions.add(a);
        }
    }

    /** Newest first; actions after the member's row_key (unless ignored), paged by next_row_key. */
    private JsonObject sync(Member m, JsonObject in) {
        String after = in.has("ignore_last_row_key") && in.get("ignore_last_row_key").getAsBoolean() ? null : s(in, "row_key");
        String before = s(in, "next_row_key");
        List<JsonObject> rows = new ArrayList<>();
        for (int n = m.group.actions.size() - 1; n >= 0; n--) {
            JsonObject a = m.group.actions.get(n);
            String key = s(a, "row_key");
            if ((after == null || key.compareTo(after) > 0) && (before == null || key.compareTo(before) < 0)) rows.add(a);
        }
        JsonObject msg = new JsonObject();
        JsonArray page = new JsonArray();
        rows.subList(0, Math.min(SYNC_PAGE, rows.size())).forEach(page::add);
        msg.add("group_actions", page);
        JsonObject next = new JsonObject();
        boolean more = rows.size() > SYNC_PAGE;
        next.addProperty("next_partition_key", more ? String.valueOf(m.group.id) : null);
        next.addProperty("next_row_key", more ? s(page.get(SYNC_PAGE - 1).getAsJsonObject(), "row_key") : null);
        next.addProperty("next_page_num", (in.has("page_num") ? i(in, "page_num") : 1) + 1);
        msg.add("next_info", next);
        msg.addProperty("status", m.group.members.size() > 1 ? 1 : 0);
        msg.add("relationships", relationships(m.group).get("relationships"));
        return ok(msg);
    }

    // ---------------------------------------------------------------- BCP
    private JsonObject bcp(String p, JsonObject in) {
        if (p.equals("/webinar/short")) {
            JsonObject r = ok(null);
            r.addProperty("url", "https://app-service.example/webinars/" + (1 + families.size()));
            r.addProperty("title", "Webinar for " + (families.size() + 1) + " families");
            return r;
        }
        String at = s(in, "access_token");
        if (at == null || at.isEmpty()) return fail(0, "authentication failed");
        FaUser u = faUsers.get(at);
        if (u == null) {                         // first call after login on the web service
            u = new FaUser(); u.id = ++ids; u.token = at; faUsers.put(at, u);
            moveTo(u, newFamily());
        }
        Family f = u.family;
        switch (p) {
            case "/join": {
                Family target = null;
                for (Family x : families.values()) if (x.token.equals(s(in, "family_token"))) target = x;
                if (target == null) return fail(1, "invalid family_token");
                if (target == f || f.users.size() > 1) return fail(2, "already synced");
                for (Group g : groups.values()) if (Integer.valueOf(f.id).equals(g.familyId)) g.familyId = target.id;
                moveTo(u, target);
                return ok(null);
            }
            case "/family/remove":
                if (f.users.size() < 2) return fail(0, "not shared");
                moveTo(u, newFamily());
                return ok(null);
            case "/generate": { JsonObject r = ok(null); r.addProperty("family_token", f.token); return r; }
            case "/group": {
                JsonObject r = ok(null);
                r.addProperty("action_import_status", f.importStatus);
                JsonArray us = new JsonArray(), cs = new JsonArray();
                for (FaUser x : f.users) {
                    JsonObject o = new JsonObject(); o.addProperty("last_name", "User"); o.addProperty("first_name", String.valueOf(x.id)); us.add(o);
                }
                for (Group g : groups.values()) {
                    if (!Integer.valueOf(f.id).equals(g.familyId)) continue;
                    JsonObject c = g.child.deepCopy(); c.addProperty("id", g.id); c.addProperty("group_id", g.id); c.addProperty("group_token", g.token);
                    cs.add(c);
                }
                r.add("fa_users", us); r.add("groups", cs);
                r.addProperty("max_action_size", 300); r.addProperty("is_charged", false);
                r.addProperty("fa_user_id", u.id); r.addProperty("family_id", f.id);
                return r;
            }
            case "/group/user": {
                Group g = new Group(); g.id = ++ids; g.token = token(); g.familyId = f.id; groups.put(g.id, g);
                for (String k : new String[]{"child_name", "gender", "birthday", "expected_delivery_date"}) if (in.has(k)) g.child.add(k, in.get(k));
                JsonObject r = memberJson(join(g, in));
                r.remove("row_key"); r.addProperty("status", 1); r.addProperty("result", true);
                return r;
            }
            case "/group/update": {
                Group g = groups.get(i(in, "group_id"));
                if (g == null || !Integer.valueOf(f.id).equals(g.familyId)) return fail(0, "group not in family");
                for (String k : new String[]{"child_name", "gender", "birthday", "expected_delivery_date"}) if (in.has(k)) g.child.add(k, in.get(k));
                return ok(null);
            }
            case "/group/action": {
                Group g = groups.get(i(in, "group_id"));
                if (g == null || !Integer.valueOf(f.id).equals(g.familyId)) return fail(0, "group not in family");
                addActions(g, in.getAsJsonArray("group_actions"));
                return ok(null);
            }
            case "/group/action/start": {
                JsonObject r = ok(null); r.addProperty("is_importable", f.importStatus == 0); return r;
            }
            case "/group/action/complete": {
                f.importStatus = 2;
                JsonObject r = ok(null); r.addProperty("family_id", f.id); return r;
            }
        }
        return null;
    }

    private Family newFamily() {
        Family f = new Family(); f.id = ++ids; f.token = token(); families.put(f.id, f); return f;
    }

    private static void moveTo(FaUser u, Family f) {
        if (u.family != null) u.family.users.remove(u);
        u.family = f; f.users.add(u);
    }

    // ---------------------------------------------------------------- cry analysis
    /** Scores come from the sound itself: loudness (mean deviation of the bytes, or of the 16-bit samples of a WAV) and length. */
    private void predict(HttpExchange ex, Map<String, byte[]> parts) throws IOException {
        byte[] voice = parts.get("voice_data");
        double loud = 0;
        int n = 0;
        boolean wav = voice != null && voice.length >= 44 && new String(voice, 0, 4, StandardCharsets.US_ASCII).equals("RIFF");
        if (wav) for (int k = 44; k + 1 < voice.length; k += 2, n++) loud += Math.abs((short) ((voice[k] & 0xff) | (voice[k + 1] << 8))) / 32768.0;
        else if (voice != null) for (byte b : voice) { loud += Math.abs(b) / 128.0; n++; }
        loud = n == 0 ? 0 : loud / n;
        if (loud < 0.05) { send(ex, 400, "{}".getBytes(), "application/json"); return; }   // silence: not a cry
        double secs = Math.min(1.0, voice.length / 64000.0);
        String[] labels = {"Hungry", "Sleepy", "Uncomfortable", "Wants a cuddle"};
        double[] raw = {loud, 1 - loud, secs, 1 - secs};
        double sum = raw[0] + raw[1] + raw[2] + raw[3];
        JsonArray preds = new JsonArray();
        List<Integer> order = new ArrayList<>(List.of(0, 1, 2, 3));
        order.sort((a, b) -> Double.compare(raw[b], raw[a]));                // likeliest first, scores in percent
        for (int l : order) {
            JsonObject o = new JsonObject();
            o.addProperty("label_id", l + 1); o.addProperty("label", labels[l]); o.addProperty("score", Math.round(raw[l] / sum * 100));
            preds.add(o);
        }
        int top = order.get(0);
        int id = ++ids;
        voices.put(id, new int[]{0});
        JsonObject r = new JsonObject();
        r.addProperty("voice_id", id); r.addProperty("cause", labels[top]);
        r.addProperty("measure", "Check: " + labels[top].toLowerCase()); r.addProperty("advice", "Loudness " + Math.round(loud * 100) + "%");
        r.add("predictions", preds);
        send(ex, 200, r.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    // ---------------------------------------------------------------- helpers
    private static JsonObject ok(JsonElement message) {
        JsonObject r = new JsonObject(); r.addProperty("result", true);
        if (message != null) r.add("message", message);
        return r;
    }

    private static JsonObject fail(int code, String error) {
        JsonObject r = new JsonObject(); r.addProperty("result", false); r.addProperty("error_code", code);
        JsonArray e = new JsonArray(); e.add(error); r.add("errors", e); return r;
    }

    private static String s(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    private static int i(JsonObject o, String k) { String v = s(o, k); return v == null ? 0 : (int) Double.parseDouble(v); }

    private static String token() { return UUID.randomUUID().toString().replace("-", ""); }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** A form body; OkHttp 2 sends '+' unescaped (and a space as %20), so '+' stays '+'. */
    private static Map<String, String> form(byte[] body) {
        Map<String, String> m = new HashMap<>();
        for (String kv : new String(body, StandardCharsets.UTF_8).replace("+", "%2B").split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** multipart/form-data parts by name (bytes kept as sent). */
    private static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delim = ("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2, headEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = head.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
            byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            parts.put(name, data);
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int n = from; n <= hay.length - needle.length; n++) {
            for (int k = 0; k < needle.length; k++) if (hay[n + k] != needle[k]) continue outer;
            return n;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
