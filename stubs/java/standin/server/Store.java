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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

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

    /** The seed's further files, standin/seed-<part>.json, merged into the seed. */
    static final String[] SEED_PARTS = {"company", "contacts"};

    Store() {
        seed = read("/standin/seed.json");
        for (String part : SEED_PARTS) {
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

    /** Adds the member to the company directly under it (departmentId "0"), with the role and no position. */
    public void join(String memberId, String companyId, int role) {
        JsonObject membership = new JsonObject();
        membership.addProperty("memberId", memberId);
        membership.addProperty("companyId", companyId);
        membership.addProperty("departmentId", "0");
        membership.addProperty("role", role);
        membership.addProperty("position", "");
        memberships.add(membership);
    }

    /** The company's members whose membership passes the test, as the app's ContactEntity rows. */
    public JsonArray contacts(String companyId, Predicate<JsonObject> test) {
        JsonArray list = new JsonArray();
        for (JsonObject m : membershipsOfCompany(companyId)) {
            JsonObject member = members.get(s(m, "memberId"));
            if (member != null && test.test(m)) {
                list.add(contact(member, m));
            }
        }
        return list;
    }

    /** A member as the app's ContactEntity reads it (type 1: an employee, shown with the position). */
    public static JsonObject contact(JsonObject member, JsonObject membership) {
        JsonObject row = new JsonObject();
        row.addProperty("memberId", s(member, "memberId"));
        row.addProperty("name", orEmpty(s(member, "name")));
        row.addProperty("avatar", orEmpty(s(member, "avatar")));
        row.addProperty("position", orEmpty(s(membership, "position")));
        row.addProperty("mobile", orEmpty(s(member, "mobile")));
        row.addProperty("type", 1);
        return row;
    }

    /** The department's name, "" when there is no such department. */
    public String departmentName(String departmentId) {
        return orEmpty(s(departments.get(departmentId), "departmentName"));
    }

    /** The department's id and the ids of all departments below it. */
    public Set<String> departmentTree(String departmentId) {
        Set<String> ids = new HashSet<>();
        ids.add(departmentId);
        for (boolean grown = true; grown; ) {
            grown = false;
            for (JsonObject department : departments.values()) {
                if (ids.contains(s(department, "preDepartmentId"))) {
                    grown |= ids.add(s(department, "departmentId"));
                }
            }
        }
        return ids;
    }

    /** The department's parent: "0" (also when it has none) for a top-level one. */
    public static String parent(JsonObject department) {
        String parent = trim(s(department, "preDepartmentId"));
        return parent.isEmpty() ? "0" : parent;
    }

    /** The member as the app's UserEntity reads it, for the given token. */
    public JsonObject userJson(JsonObject member, String token) {
        JsonObject user = new JsonObject();
        for (String key : new String[]{"memberId", "mobile", "name", "avatar"}) {
            user.addProperty(key, orEmpty(s(member, key)));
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
            bean.addProperty("logo", orEmpty(s(company, "logo")));
            bean.addProperty("role", i(membership, "role", ROLE_EMPLOYEE));
            bean.addProperty("position", orEmpty(s(membership, "position")));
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

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String trim(String value) {
        return value == null ? "" : value.trim();
    }

    public static boolean contains(JsonArray ids, String id) {
        if (ids != null) {
            for (JsonElement e : ids) {
                if (!e.isJsonNull() && e.getAsString().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The texts of a JSON list without the null and empty ones ([] when it is no list). */
    public static JsonArray nonEmptyStrings(JsonElement value) {
        JsonArray list = new JsonArray();
        if (value != null && value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                if (!e.isJsonNull() && !e.getAsString().isEmpty()) {
                    list.add(e.getAsString());
                }
            }
        }
        return list;
    }

    public static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /** The time in the text (strictly by the pattern), or null. */
    public static Date parse(String value, String pattern) {
        if (value == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
