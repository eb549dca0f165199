// Stand-in server for the app's backend (not available here): the clock paths (attendance
// rules, punching the clock, the day's clock info, fast clock, the workbench home).
package standin.server;

/*
 * Punch rows, store.table("punches") (the statistics paths count from these too):
 *   {punchId, memberId, companyId,
 *    day "yyyy-MM-dd", time "HH:mm:ss", millis (long, epoch ms, from store.now()),
 *    kind "in" (check-in, app checkType "1") / "out" (check-out, app checkType "2"),
 *    status 8 normal / 10 late (in after signTime) / 11 early (out before leaveTime) / 7 field
 *           (the app's own checkinRst/checkoutRst codes; 9 "missing" is never stored: no row on a past workday = missing),
 *    lat, lng (double), addr, remark (field only, else ""), imgs [String] (field only, else [])}
 * At most one row per (memberId, companyId, day, kind): a second check-in is refused, a second
 * check-out replaces the earlier one ("更新打卡"). A row added by an approved reissue card has the same
 * shape (status 8).
 * Company rules live on the company object: address, lat, lng, range (metres), signTime "HH:mm", leaveTime "HH:mm"
 * (defaults: no place, 300 m, 09:00, 18:00). A normal punch must lie within range + 100 m (the slack the app
 * allows too); farther away only a field punch is taken.
 * A company's day (the workbench's attendanceDaily) is StatisticsRoutes.daily.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static standin.server.Store.format;
import static standin.server.Store.orEmpty;

final class ClockRoutes {

    static final int NORMAL = 8;
    static final int FIELD = 7;
    static final int MISSING = 9;
    static final int LATE = 10;
    static final int EARLY = 11;
    /** Metres beyond the company's range that still count as in range (as in the app). */
    static final int SLACK = 100;

    void register(Map<String, Route> routes, Store store) {
        routes.put("api/attendance/getAttendanceConfig", call -> {
            JsonObject company = store.companies.get(call.requireCompanyId());
            JsonObject config = new JsonObject();
            config.addProperty("lat", number(company, "lat"));
            config.addProperty("lng", number(company, "lng"));
            config.addProperty("range", Store.i(company, "range", 300));
            config.addProperty("address", orEmpty(Store.s(company, "address")));
            config.addProperty("checkInTime", signTime(company));
            config.addProperty("checkOutTime", leaveTime(company));
            return config;
        });
        routes.put("api/attendance/clockIn", call -> {
            JsonObject member = call.requireMember();
            String companyId = call.requireCompanyId();
            return clockInfo(store, Store.s(member, "memberId"), companyId, punch(store, call, member, companyId));
        });
        routes.put("api/attendance/getAttendanceInfo", call -> {
            JsonObject member = call.requireMember();
            String day = call.str("dateStr") != null ? call.str("dateStr") : call.str("date");
            return clockInfo(store, Store.s(member, "memberId"), call.requireCompanyId(), day);
        });
        routes.put("api/attendance/updateFastClock", call -> {
            JsonObject member = call.requireMember();
            String fastSign = call.str("fastSign");
            JsonObject fast = new JsonObject();
            fast.addProperty("fastSign", fastSign);
            for (String key : new String[]{"signStarttime", "signEndtime", "leaveStarttime", "leaveEndtime"}) {
                String value = call.str(key);
                if (value == null || value.trim().isEmpty()) {
                    throw Call.fail("请选择高速打卡时间");
                }
                fast.addProperty(key, value.trim());
            }
            member.add("fastClock", fast);
            return null;
        });
        routes.put("api/work/getAttendanceDaily", call -> {
            call.requireMember();
            String day = call.str("dateStr");
            JsonObject data = new JsonObject();
            data.add("attendanceDaily", StatisticsRoutes.daily(store, call.requireCompanyId(), day));
            return data;
        });
        routes.put("api/work/platform", call -> {
            JsonObject member = call.requireMember();
            String companyId = call.requireCompanyId();
            return platform(store, Store.s(member, "memberId"), companyId);
        });
    }

    /** Records the request's punch for today; returns the day. */
    private static String punch(Store store, Call call, JsonObject member, String companyId) {
        String checkType = call.str("checkType");
        boolean field = String.valueOf(FIELD).equals(call.str("type"));
        double lat = Double.parseDouble(call.str("lat"));
        double lng = Double.parseDouble(call.str("lng"));
        if (lat == 0 && lng == 0) {
            throw Call.fail("未获取到定位，请稍后再打卡");
        }
        JsonObject company = store.companies.get(companyId);
        boolean inRange = company.has("lat") && company.has("lng")
                && distance(lat, lng, number(company, "lat"), number(company, "lng")) <= Store.i(company, "range", 300) + SLACK;
        if (!field && !inRange) {
            throw Call.fail("不在考勤范围内，请使用外勤打卡");
        }
        long now = store.now();
        String day = format("yyyy-MM-dd", now);
        String time = format("HH:mm:ss", now);
        String memberId = Store.s(member, "memberId");
        String kind = "1".equals(checkType) ? "in" : "out";
        JsonObject old = row(store, memberId, companyId, day, kind);
        if (old != null && "in".equals(kind)) {
            throw Call.fail("今天已打过上班卡");
        }
        int status;
        if (field) {
            status = FIELD;
        } else if ("in".equals(kind)) {
            status = time.compareTo(signTime(company) + ":00") > 0 ? LATE : NORMAL;
        } else {
            status = time.compareTo(leaveTime(company) + ":00") < 0 ? EARLY : NORMAL;
        }
        String addr = orEmpty(call.str("address")).trim();
        if (addr.isEmpty()) {
            addr = inRange ? orEmpty(Store.s(company, "address")) : String.format(Locale.US, "%.5f,%.5f", lat, lng);
        }
        JsonObject row = old != null ? old : new JsonObject();
        row.addProperty("punchId", old != null ? Store.s(old, "punchId") : store.newId());
        row.addProperty("memberId", memberId);
        row.addProperty("companyId", companyId);
        row.addProperty("day", day);
        row.addProperty("time", time);
        row.addProperty("millis", now);
        row.addProperty("kind", kind);
        row.addProperty("status", status);
        row.addProperty("lat", lat);
        row.addProperty("lng", lng);
        row.addProperty("addr", addr);
        row.addProperty("remark", field ? orEmpty(call.str("remark")) : "");
        JsonArray imgs = new JsonArray();
        JsonElement media = call.get("mediaList");
        if (field && media != null && media.isJsonArray()) {
            imgs = media.getAsJsonArray().deepCopy();
        }
        row.add("imgs", imgs);
        if (old == null) {
            store.table("punches").add(row);
        }
        store.log("punch " + kind + " of member " + memberId + " at " + day + " " + time + ": status " + status);
        return day;
    }

    /** The member's day as the app's ClockInfoEntity: 0 = not punched (yet), 9 = missing (a past workday). */
    static JsonObject clockInfo(Store store, String memberId, String companyId, String day) {
        String today = format("yyyy-MM-dd", store.now());
        int weekday = LocalDate.parse(day).getDayOfWeek().getValue();
        int none = day.compareTo(today) < 0 && weekday <= 5 ? MISSING : 0;
        JsonObject info = new JsonObject();
        for (String kind : new String[]{"in", "out"}) {
            JsonObject row = row(store, memberId, companyId, day, kind);
            String prefix = "in".equals(kind) ? "checkin" : "checkout";
            info.addProperty(prefix + "Time", row == null ? "" : Store.s(row, "time"));
            info.addProperty(prefix + "Address", row == null ? "" : Store.s(row, "addr"));
            info.addProperty(prefix + "Rst", row == null ? none : Store.i(row, "status", NORMAL));
        }
        return info;
    }

    /** The member's punch of this kind on that day, or null. */
    static JsonObject row(Store store, String memberId, String companyId, String day, String kind) {
        for (JsonObject row : store.table("punches")) {
            if (memberId.equals(Store.s(row, "memberId")) && companyId.equals(Store.s(row, "companyId"))
                    && day.equals(Store.s(row, "day")) && kind.equals(Store.s(row, "kind"))) {
                return row;
            }
        }
        return null;
    }

    /** The workbench home: to-do approvals, the company's indices against all companies, this month's leaders, today. */
    private static JsonObject platform(Store store, String memberId, String companyId) {
        JsonObject data = new JsonObject();
        List<JsonObject> toApprove = new ArrayList<>();
        List<JsonObject> applied = new ArrayList<>();
        for (JsonObject row : store.table("approvals")) {
            if (!companyId.equals(Store.s(row, "companyId"))) {
                continue;
            }
            if (Store.i(row, "status", 0) == 1 && memberId.equals(Store.s(row, "opertor"))) {
                toApprove.add(row);
            }
            if (memberId.equals(Store.s(row, "authorId"))) {
                applied.add(row);
            }
        }
        data.add("meApproveList", approvalList(store, toApprove));
        data.add("meApplyList", approvalList(store, applied));

        double[] self = indices(store, companyId);
        double[] bench = new double[5];
        for (String id : store.companies.keySet()) {
            double[] other = indices(store, id);
            for (int i = 0; i < 5; i++) {
                bench[i] += other[i] / store.companies.size();
            }
        }
        String[] names = {"kaoqinzhishu", "goutongzhishu", "zaigangzhishu", "zaodaozhishu", "jiabanzhishu"};
        JsonObject index = new JsonObject();
        double selfSum = 0;
        double benchSum = 0;
        for (int i = 0; i < 5; i++) {
            index.addProperty(names[i], round(bench[i]));
            index.addProperty(names[i] + "_self", round(self[i]));
            selfSum += self[i];
            benchSum += bench[i];
        }
        index.addProperty("self", String.format(Locale.US, "%.1f", selfSum * 20));
        index.addProperty("other", String.format(Locale.US, "%.1f", benchSum * 20));
        index.addProperty("zongfenshu", String.valueOf(Math.round(selfSum * 100)));
        data.add("dingjiazhishu", index);

        String month = format("yyyy-MM", store.now());
        Map<String, int[]> early = new HashMap<>();
        Map<String, int[]> late = new HashMap<>();
        Map<String, int[]> overtime = new HashMap<>();
        JsonObject company = store.companies.get(companyId);
        for (JsonObject row : punchesOf(store, companyId)) {
            if (!Store.s(row, "day").startsWith(month)) {
                continue;
            }
            String id = Store.s(row, "memberId");
            int at = minutes(Store.s(row, "time"));
            if ("in".equals(Store.s(row, "kind"))) {
                int before = minutes(signTime(company)) - at;
                early.computeIfAbsent(id, k -> new int[1])[0] += Math.max(0, before);
                late.computeIfAbsent(id, k -> new int[1])[0] += Math.max(0, -before);
            } else {
                overtime.computeIfAbsent(id, k -> new int[1])[0] += Math.max(0, at - minutes(leaveTime(company)));
            }
        }
        data.addProperty("arriveEarlyName", leader(store, early));
        data.addProperty("arriveLateName", leader(store, late));
        data.addProperty("workOverTimeName", leader(store, overtime));
        data.add("attendanceDaily", StatisticsRoutes.daily(store, companyId, format("yyyy-MM-dd", store.now())));
        return data;
    }

    private static JsonObject approvalList(Store store, List<JsonObject> rows) {
        rows.sort((a, b) -> Long.compare(b.get("createMillis") == null ? 0 : b.get("createMillis").getAsLong(),
                a.get("createMillis") == null ? 0 : a.get("createMillis").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(ApprovalRoutes.summary(store, row));
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("meApproveTotal", rows.size());
        bean.add("meApproveList", list);
        return bean;
    }

    /**
     * The company's five indices (0..1) over this month's days up to today: attendance (member-days
     * punched), communication (share of its approvals decided), on duty (member-days with both punches),
     * early arrival (check-ins on time) and overtime (check-outs an hour or more past leaveTime).
     */
    private static double[] indices(Store store, String companyId) {
        JsonObject company = store.companies.get(companyId);
        int members = store.membershipsOfCompany(companyId).size();
        String month = format("yyyy-MM", store.now());
        int days = Integer.parseInt(format("d", store.now()));
        Set<String> punchedDays = new HashSet<>();
        Map<String, Integer> kindsByDay = new HashMap<>();
        int ins = 0;
        int onTime = 0;
        int outs = 0;
        int overtime = 0;
        for (JsonObject row : punchesOf(store, companyId)) {
            if (!Store.s(row, "day").startsWith(month)) {
                continue;
            }
            String key = Store.s(row, "memberId") + "/" + Store.s(row, "day");
            punchedDays.add(key);
            kindsByDay.merge(key, 1, Integer::sum);
            if ("in".equals(Store.s(row, "kind"))) {
                ins++;
                if (Store.i(row, "status", NORMAL) != LATE) {
                    onTime++;
                }
            } else {
                outs++;
                if (minutes(Store.s(row, "time")) >= minutes(leaveTime(company)) + 60) {
                    overtime++;
                }
            }
        }
        int bothDays = 0;
        for (int kinds : kindsByDay.values()) {
            if (kinds == 2) {
                bothDays++;
            }
        }
        int approvals = 0;
        int decided = 0;
        for (JsonObject row : store.table("approvals")) {
            if (companyId.equals(Store.s(row, "companyId"))) {
                approvals++;
                int status = Store.i(row, "status", 1);
                if (status == 2 || status == 3) {
                    decided++;
                }
            }
        }
        int memberDays = members * days;
        return new double[]{
                ratio(punchedDays.size(), memberDays),
                ratio(decided, approvals),
                ratio(bothDays, memberDays),
                ratio(onTime, ins),
                ratio(overtime, outs)};
    }

    private static String leader(Store store, Map<String, int[]> minutesByMember) {
        String best = null;
        int most = 0;
        for (Map.Entry<String, int[]> e : minutesByMember.entrySet()) {
            if (e.getValue()[0] > most) {
                most = e.getValue()[0];
                best = e.getKey();
            }
        }
        return best == null ? "" : orEmpty(Store.s(store.members.get(best), "name"));
    }

    private static List<JsonObject> punchesOf(Store store, String companyId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table("punches")) {
            if (companyId.equals(Store.s(row, "companyId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    static String signTime(JsonObject company) {
        String time = Store.s(company, "signTime");
        return time == null || time.isEmpty() ? "09:00" : time;
    }

    static String leaveTime(JsonObject company) {
        String time = Store.s(company, "leaveTime");
        return time == null || time.isEmpty() ? "18:00" : time;
    }

    /** Minutes since midnight of "HH:mm" or "HH:mm:ss". */
    static int minutes(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double number(JsonObject o, String key) {
        String value = Store.s(o, key);
        return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static double ratio(int part, int whole) {
        return whole <= 0 ? 0 : Math.min(1, part / (double) whole);
    }

    private static double round(double value) {
        return Math.round(value * 1000) / 1000.0;
    }
}
