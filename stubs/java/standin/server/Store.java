// Stand-in server for the app's backend (not available here): the data it keeps, in memory.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Everything the server knows, as JSON objects keyed by id. Starts from the seed file; each route
 * reads and changes it. The server handles one request at a time, so nothing here is locked.
 */
public final class Store {
    public static final int ROLE_ADMIN = 1;
    public static final int ROLE_EMPLOYEE = 2;

    /** memberId → {memberId, mobile, name, avatar, openid, companyId (current), reminder, warn, fastClock{...}} */
    public final Map<String, JsonObject> members = new LinkedHashMap<>();
    /** companyId → {companyId, companyName, logo, type, scale, creatorId, attendance rules ...} */
    public final Map<String, JsonObject> companies = new LinkedHashMap<>();
    /** departmentId → {departmentId, departmentName, companyId, preDepartmentId} */
    public final Map<String, JsonObject> departments = new LinkedHashMap<>();
    /** {memberId, companyId, departmentId, role, position} */
    public final List<JsonObject> memberships = new ArrayList<>();
    /** every other collection, by name (e.g. "applications", "punches", "approvals", "events") */
    public final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** the seed's other top-level values (e.g. "companyTypes") */
    public final JsonObject seed;

    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    private int nextId = 1000;

    /** Each part's own seed file, standin/seed-<part>.json, merged into the seed when present. */
    static final String[] SEED_PARTS = {"company", "contacts", "calendar", "clock", "statistics", "approval"};

    Store() {
        seed = read("/standin/seed.json");
        for (String part : SEED_PARTS) {
            if (Store.class.getResource("/standin/seed-" + part + ".json") == null) {
                continue;
            }
            for (Map.Entry<String, JsonElement> entry : read("/standin/seed-" + part + ".json").entrySet()) {
                JsonElement have = seed.get(entry.getKey());
                if (have != null && have.isJsonArray() && entry.getValue().isJsonArray()) {
                    have.getAsJsonArray().addAll(entry.getValue().getAsJsonArray());
                } else {
                    seed.add(entry.getKey(), entry.getValue());
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("members")) {
            members.put(s(e.getAsJsonObject(), "memberId"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            companies.put(s(e.getAsJsonObject(), "companyId"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("departments")) {
            departments.put(s(e.getAsJsonObject(), "departmentId"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("memberships")) {
            memberships.add(e.getAsJsonObject());
        }
    }

    private static JsonObject read(String resource) {
        Reader reader = new InputStreamReader(Store.class.getResourceAsStream(resource), StandardCharsets.UTF_8);
        return JsonParser.parseReader(reader).getAsJsonObject();
    }

    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonArray seeded = seed.getAsJsonArray(k);
            if (seeded != null) {
                for (JsonElement e : seeded) {
                    rows.add(e.getAsJsonObject().deepCopy());
                }
            }
            return rows;
        });
    }

    /** Added to the real time by now(): a test sets it to put the server at a fixed hour. */
    public volatile long clockOffsetMillis;

    /** The server's "now" in epoch ms (real time plus clockOffsetMillis). */
    public long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public String issueToken(String memberId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, memberId);
        return token;
    }

    public JsonObject memberByToken(String token) {
        String memberId = tokens.get(token);
        return memberId == null ? null : members.get(memberId);
    }

    public JsonObject memberByMobile(String mobile) {
        for (JsonObject member : members.values()) {
            if (mobile != null && mobile.equals(s(member, "mobile"))) {
                return member;
            }
        }
        return null;
    }

    public JsonObject membership(String memberId, String companyId) {
        for (JsonObject m : memberships) {
            if (memberId.equals(s(m, "memberId")) && companyId != null && companyId.equals(s(m, "companyId"))) {
                return m;
            }
        }
        return null;
    }

    public List<JsonObject> membershipsOfCompany(String companyId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : memberships) {
            if (companyId.equals(s(m, "companyId"))) {
                list.add(m);
            }
        }
        return list;
    }

    /** The member as the app's UserEntity reads it, for the given token. */
    public JsonObject userJson(JsonObject member, String token) {
        JsonObject user = new JsonObject();
        for (String key : new String[]{"memberId", "mobile", "name", "avatar"}) {
            user.addProperty(key, s(member, key) == null ? "" : s(member, key));
        }
        user.addProperty("token", token);
        user.addProperty("warn", i(member, "warn", 0));
        user.addProperty("reminder", i(member, "reminder", 0));
        JsonObject bean = new JsonObject();
        String companyId = s(member, "companyId");
        JsonObject membership = membership(s(member, "memberId"), companyId);
        JsonObject company = companyId == null ? null : companies.get(companyId);
        if (membership != null && company != null) {
            bean.addProperty("companyId", companyId);
            bean.addProperty("companyName", s(company, "companyName"));
            bean.addProperty("logo", s(company, "logo") == null ? "" : s(company, "logo"));
            bean.addProperty("role", i(membership, "role", ROLE_EMPLOYEE));
            bean.addProperty("position", s(membership, "position") == null ? "" : s(membership, "position"));
        } else {
            bean.addProperty("companyId", "");
            bean.addProperty("companyName", "");
            bean.addProperty("logo", "");
            bean.addProperty("role", -1);
            bean.addProperty("position", "");
        }
        for (String key : new String[]{"companyId", "companyName", "logo", "position"}) {
            user.addProperty(key, bean.get(key).getAsString());
        }
        user.addProperty("role", bean.get("role").getAsInt());
        user.add("companyBean", bean);
        JsonObject fast = member.has("fastClock") ? member.getAsJsonObject("fastClock") : new JsonObject();
        JsonObject fastClockBean = new JsonObject();
        fastClockBean.addProperty("fastSign", fast.has("fastSign") ? s(fast, "fastSign") : "0");
        // the labels of the app's fast clock pickers (arrays_clock.xml)
        fastClockBean.addProperty("signStarttime", fast.has("signStarttime") ? s(fast, "signStarttime") : "上班前1小时");
        fastClockBean.addProperty("signEndtime", fast.has("signEndtime") ? s(fast, "signEndtime") : "上班时间");
        fastClockBean.addProperty("leaveStarttime", fast.has("leaveStarttime") ? s(fast, "leaveStarttime") : "下班时间");
        fastClockBean.addProperty("leaveEndtime", fast.has("leaveEndtime") ? s(fast, "leaveEndtime") : "下班后1小时");
        user.add("fastClockBean", fastClockBean);
        return user;
    }

    /** The server's log: stdout, and the file named by -Dstandin.log if set. */
    public void log(String line) {
        lines.add(line);
        System.out.println("[stand-in server] " + line);
        String file = System.getProperty("standin.log");
        if (file != null) {
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(line + "\n");
            } catch (IOException ignored) {
            }
        }
    }

    /** Every line logged so far. */
    public final List<String> lines = new ArrayList<>();

    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static int i(JsonObject o, String key, int def) {
        String value = s(o, key);
        return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value);
    }
}
