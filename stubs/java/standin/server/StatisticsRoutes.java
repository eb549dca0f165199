// Stand-in server for the app's backend (not available here): the statistics paths.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToIntFunction;

import static standin.server.ClockRoutes.minutes;
import static standin.server.Store.orEmpty;

/*
 * Attendance statistics of the caller's current company, counted from store.table("punches")
 * (rows: ClockRoutes.java) and the approved leave / go-out / overtime rows of
 * store.table("approvals") (rows: ApprovalRoutes.java).
 * A member's day: on leave (an approved leave covering it), late (check-in status 10), early
 * (check-out status 11), field (a punch with status 7). A day that is over, a workday (Mon-Fri) and
 * not before the company's first punch is "expected": there a member with neither punch nor leave
 * is absent (12), and one with only one of the two punches misses the other (9).
 * Overtime of a day: whole hours from the company's leaveTime to the check-out, or the hours of an
 * approved overtime that starts that day, whichever is more.
 * Status codes as the app shows them: 4 leave, 7 field, 8 normal, 9 missing, 10 late, 11 early, 12 absent.
 */
final class StatisticsRoutes {

    /** The count fields of a summary and the status code each counts. */
    private static final String[] COUNT_FIELDS = {"outNum", "sickNum", "lateNum", "leaveearlyNum", "notworkNum", "notCheckNum"};
    private static final int[] COUNT_CODES = {7, 4, 10, 11, 12, 9};

    private Store store;

    void register(Map<String, Route> routes, Store store) {
        this.store = store;
        routes.put("api/attendance/getAttendanceDaily", call -> daily(call.requireCompanyId(), day(call)));
        routes.put("api/attendance/getAttendanceDailyType", call -> {
            String companyId = call.requireCompanyId();
            String day = day(call);
            int type = call.integer("type", 0);
            JsonArray list = new JsonArray();
            for (Person p : people(companyId, null)) {
                Day d = new Day(p, companyId, day);
                if (d.has(type) > 0) {
                    JsonObject row = p.row();
                    row.addProperty("timeStr", d.timeStr(type));
                    list.add(row);
                }
            }
            return list;
        });
        routes.put("api/attendance/getAttendanceDailyDepartment", call -> {
            String companyId = call.requireCompanyId();
            String day = day(call);
            String departmentId = call.str("departmentIds");
            if (departmentId == null || !store.departments.containsKey(departmentId)) {
                throw Call.fail("部门不存在");
            }
            List<Person> people = people(companyId, departmentId);
            List<String> days = new ArrayList<>();
            days.add(day);
            JsonObject data = counts(people, companyId, days);
            data.add("departmentCheckList", attendanceRows(people, companyId, day, d -> 1));
            return data;
        });
        routes.put("api/attendance/getDailyCheckInfo", call ->
                attendanceRows(people(call.requireCompanyId(), null), call.requireCompanyId(), day(call), d -> d.punched() ? 1 : 0));
        routes.put("api/attendance/getDailyNotCheckInfo", call ->
                attendanceRows(people(call.requireCompanyId(), null), call.requireCompanyId(), day(call), d -> d.punched() ? 0 : 1));
        routes.put("api/attendance/getDailyUnusualInfo", call -> unusual(call.requireCompanyId(), day(call)));
        routes.put("api/attendance/getAttendanceMonth", call -> {
            String companyId = call.requireCompanyId();
            return counts(people(companyId, department(call)), companyId, days(month(call)));
        });
        routes.put("api/attendance/getAttendanceMonthType", call -> {
            String companyId = call.requireCompanyId();
            int type = call.integer("type", 0);
            List<String> days = days(month(call));
            return ranked(people(companyId, department(call)), p -> sum(p, companyId, days, d -> d.has(type)), "num", null);
        });
        routes.put("api/attendance/getAttendanceMe", call -> me(call));
        routes.put("api/attendance/getArriveEarlyTop", call -> arrivals(call.requireCompanyId(), day(call), false));
        routes.put("api/attendance/getArriveLateTop", call -> arrivals(call.requireCompanyId(), day(call), true));
        routes.put("api/work/getWorkOverTimeList", call -> {
            String companyId = call.requireCompanyId();
            String today = today().toString();
            JsonArray list = new JsonArray();
            List<Day> days = new ArrayList<>();
            for (Person p : people(companyId, null)) {
                Day d = new Day(p, companyId, today);
                if (d.overtimeHours() > 0) {
                    days.add(d);
                }
            }
            days.sort(Comparator.comparingInt(Day::overtimeHours).reversed());
            for (Day d : days) {
                JsonObject row = d.person.row();
                row.addProperty("ondate", d.out != null ? hm(d.out) : Store.s(d.overtime, "endTime").substring(11));
                row.addProperty("workovertimehours", d.overtimeHours());
                list.add(row);
            }
            return list;
        });
        routes.put("api/work/getDingJiaReport", call -> {
            String companyId = call.requireCompanyId();
            List<String> days = days(month(call));
            if ("2".equals(call.str("type"))) {
                // 战狼: the month's overtime
                return ranked(people(companyId, null), p -> sum(p, companyId, days, Day::overtimeHours), null, "本月加班%d小时");
            }
            // 小白兔: the days of leaving on the dot (a normal check-out within half an hour of leaveTime)
            return ranked(people(companyId, null), p -> sum(p, companyId, days, d -> {
                int after = d.out == null ? -1 : minutes(Store.s(d.out, "time")) - d.leaveTime;
                return status(d.out) == 8 && after >= 0 && after < 30 ? 1 : 0;
            }), null, "本月准点下班%d天");
        });
    }

    /** A company's day as DailyStatisticsEntity JSON, for other paths (e.g. the workbench). */
    static JsonObject daily(Store store, String companyId, String day) {
        StatisticsRoutes statistics = new StatisticsRoutes();
        statistics.store = store;
        return statistics.daily(companyId, day);
    }

    /** A day's summary: the counts, the rates, the departments and the early arrivals. */
    private JsonObject daily(String companyId, String day) {
        List<Person> people = people(companyId, null);
        List<String> days = new ArrayList<>();
        days.add(day);
        JsonObject data = counts(people, companyId, days);
        int members = data.get("memberNum").getAsInt();
        int checked = data.get("checkMemberNum").getAsInt();
        int onTime = 0;
        int overtime = 0;
        for (Person p : people) {
            Day d = new Day(p, companyId, day);
            if (d.in != null && status(d.in) != 10) {
                onTime++;
            }
            if (d.overtimeHours() > 0) {
                overtime++;
            }
        }
        data.addProperty("attendanceRate", members == 0 ? 0 : checked * 100 / members);
        data.addProperty("timeRate", checked == 0 ? 0 : onTime * 100 / checked);
        data.addProperty("workovertimeNum", overtime);
        JsonArray departments = new JsonArray();
        for (JsonObject department : store.departments.values()) {
            if (companyId.equals(Store.s(department, "companyId")) && "0".equals(Store.parent(department))) {
                String departmentId = Store.s(department, "departmentId");
                List<Person> inDepartment = people(companyId, departmentId);
                JsonObject row = new JsonObject();
                row.addProperty("departmentId", departmentId);
                row.addProperty("departmentName", Store.s(department, "departmentName"));
                row.addProperty("departmentMemberNum", inDepartment.size());
                row.addProperty("departmentCheckMemberNum", counts(inDepartment, companyId, days).get("checkMemberNum").getAsInt());
                departments.add(row);
            }
        }
        data.add("departmentCheckList", departments);
        data.add("arriveEarlyList", arrivals(companyId, day, false));
        return data;
    }

    /** Persons per status over the days (at least once), with memberNum and checkMemberNum. */
    private JsonObject counts(List<Person> people, String companyId, List<String> days) {
        int[] persons = new int[COUNT_CODES.length];
        int checked = 0;
        for (Person p : people) {
            boolean punched = false;
            boolean[] seen = new boolean[COUNT_CODES.length];
            for (String day : days) {
                Day d = new Day(p, companyId, day);
                punched |= d.punched();
                for (int i = 0; i < COUNT_CODES.length; i++) {
                    seen[i] |= d.has(COUNT_CODES[i]) > 0;
                }
            }
            checked += punched ? 1 : 0;
            for (int i = 0; i < COUNT_CODES.length; i++) {
                persons[i] += seen[i] ? 1 : 0;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("memberNum", people.size());
        data.addProperty("checkMemberNum", checked);
        for (int i = 0; i < COUNT_FIELDS.length; i++) {
            data.addProperty(COUNT_FIELDS[i], persons[i]);
        }
        return data;
    }

    /** The chosen people's day as AttendanceDetailsEntity rows. */
    private JsonArray attendanceRows(List<Person> people, String companyId, String day, ToIntFunction<Day> filter) {
        JsonArray list = new JsonArray();
        for (Person p : people) {
            Day d = new Day(p, companyId, day);
            if (filter.applyAsInt(d) > 0) {
                JsonObject row = p.row();
                row.addProperty("departmentName", store.departmentName(Store.s(p.membership, "departmentId")));
                row.addProperty("checkRst", d.code());
                row.addProperty("ondate", d.in == null ? "" : hm(d.in));
                list.add(row);
            }
        }
        return list;
    }

    /** Check-ins of the day: on time, earliest first; or late, most minutes late first. */
    private JsonArray arrivals(String companyId, String day, boolean late) {
        List<Day> days = new ArrayList<>();
        for (Person p : people(companyId, null)) {
            Day d = new Day(p, companyId, day);
            if (d.in != null && (status(d.in) == 10) == late) {
                days.add(d);
            }
        }
        Comparator<Day> byTime = Comparator.comparing(d -> Store.s(d.in, "time"));
        days.sort(late ? byTime.reversed() : byTime);
        JsonArray list = new JsonArray();
        for (Day d : days) {
            JsonObject row = d.person.row();
            row.addProperty("ondate", hm(d.in));
            row.addProperty("latehours", late ? Math.max(0, minutes(Store.s(d.in, "time")) - d.signTime) : 0);
            list.add(row);
        }
        return list;
    }

    /** The day's exceptions: field punches outside an approved go-out, leave overrun, leaving the post early. */
    private JsonObject unusual(String companyId, String day) {
        JsonArray out = new JsonArray();
        JsonArray sick = new JsonArray();
        JsonArray notwork = new JsonArray();
        boolean over = day.compareTo(today().toString()) < 0;
        for (Person p : people(companyId, null)) {
            Day d = new Day(p, companyId, day);
            for (JsonObject punch : new JsonObject[]{d.in, d.out}) {
                if (status(punch) != 7) {
                    continue;
                }
                if (d.goOut == null) {
                    out.add(exception(p, hm(punch), "外勤打卡，无外出审批"));
                } else if (day.equals(Store.s(d.goOut, "endTime").substring(0, 10))
                        && minutes(Store.s(punch, "time")) > minutes(Store.s(d.goOut, "endTime").substring(11))) {
                    int minutes = minutes(Store.s(punch, "time")) - minutes(Store.s(d.goOut, "endTime").substring(11));
                    out.add(exception(p, span(d.goOut), "超出外出时间" + minutes + "分钟"));
                }
            }
            if (d.leave != null && day.equals(Store.s(d.leave, "endTime").substring(0, 10))) {
                int end = minutes(Store.s(d.leave, "endTime").substring(11));
                int back = d.in != null ? minutes(Store.s(d.in, "time")) : over ? d.leaveTime : -1;
                if (end < d.leaveTime && back > end) {
                    sick.add(exception(p, span(d.leave), (d.in == null ? "假期结束后未打卡，" : "") + "超时" + (back - end) + "分钟"));
                }
            }
            if (status(d.out) == 11 && d.leave == null && d.goOut == null) {
                int minutes = d.leaveTime - minutes(Store.s(d.out, "time"));
                notwork.add(exception(p, hm(d.out) + "-" + hhmm(d.leaveTime), "离岗" + minutes + "分钟"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("outUnusualInfo", out);
        data.add("sickUnusualInfo", sick);
        data.add("notworkUnusualInfo", notwork);
        return data;
    }

    private static JsonObject exception(Person p, String time, String info) {
        JsonObject row = p.row();
        row.addProperty("time", time);
        row.addProperty("info", info);
        return row;
    }

    /** The caller's month: the six counts, the days worked and one status code per day of the month. */
    private JsonObject me(Call call) {
        String companyId = call.requireCompanyId();
        String memberId = Store.s(call.requireMember(), "memberId");
        Person me = new Person(call.requireMember(), store.membership(memberId, companyId));
        YearMonth month = month(call);
        List<String> days = days(month);
        JsonObject data = new JsonObject();
        data.addProperty("lateTimes", sum(me, companyId, days, d -> d.has(10)));
        data.addProperty("leaveearlyTimes", sum(me, companyId, days, d -> d.has(11)));
        data.addProperty("notCheckTimes", sum(me, companyId, days, d -> d.has(9)));
        data.addProperty("notworkDay", sum(me, companyId, days, d -> d.has(12)));
        data.addProperty("outDay", sum(me, companyId, days, d -> d.has(7)));
        data.addProperty("sickDay", sum(me, companyId, days, d -> d.has(4)));
        data.addProperty("leaveDay", data.get("sickDay").getAsInt());
        data.addProperty("workDay", sum(me, companyId, days, d -> d.punched() ? 1 : 0));
        JsonArray resultList = new JsonArray();
        for (int i = 0; i < month.lengthOfMonth(); i++) {
            int code = i < days.size() ? new Day(me, companyId, days.get(i)).code() : 0;
            // 5: nothing to show (a day to come, a rest day, nothing recorded)
            resultList.add(String.valueOf(code == 0 ? 5 : code));
        }
        data.add("resultList", resultList);
        return data;
    }

    /** Each person's value (only those above 0), highest first, as {name, avatar, position} plus the value. */
    private static JsonArray ranked(List<Person> people, ToIntFunction<Person> value, String field, String reportFormat) {
        List<Person> list = new ArrayList<>();
        for (Person p : people) {
            if (value.applyAsInt(p) > 0) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingInt(value).reversed());
        JsonArray rows = new JsonArray();
        for (Person p : list) {
            JsonObject row = p.row();
            if (field != null) {
                row.addProperty(field, value.applyAsInt(p));
            } else {
                row.addProperty("reportStr", String.format(reportFormat, value.applyAsInt(p)));
            }
            rows.add(row);
        }
        return rows;
    }

    private int sum(Person p, String companyId, List<String> days, ToIntFunction<Day> value) {
        int sum = 0;
        for (String day : days) {
            sum += value.applyAsInt(new Day(p, companyId, day));
        }
        return sum;
    }

    /** The company's members, or those of the department and its sub-departments. */
    private List<Person> people(String companyId, String departmentId) {
        Set<String> departments = departmentId == null ? null : store.departmentTree(departmentId);
        List<Person> people = new ArrayList<>();
        for (JsonObject membership : store.membershipsOfCompany(companyId)) {
            JsonObject member = store.members.get(Store.s(membership, "memberId"));
            if (member != null && (departmentId == null || departments.contains(Store.s(membership, "departmentId")))) {
                people.add(new Person(member, membership));
            }
        }
        return people;
    }

    private static String department(Call call) {
        String departmentId = call.str("departmentIds");
        return departmentId == null || departmentId.isEmpty() ? null : departmentId;
    }

    private static String day(Call call) {
        return call.str("dateStr");
    }

    private static YearMonth month(Call call) {
        return YearMonth.parse(call.str("dateStr"));
    }

    /** The month's days up to today. */
    private List<String> days(YearMonth month) {
        List<String> days = new ArrayList<>();
        LocalDate today = today();
        for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()) && !day.isAfter(today); day = day.plusDays(1)) {
            days.add(day.toString());
        }
        return days;
    }

    private LocalDate today() {
        return Instant.ofEpochMilli(store.now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static int status(JsonObject punch) {
        return punch == null ? 0 : Store.i(punch, "status", 0);
    }

    private static String hhmm(int minutes) {
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    private static String hm(JsonObject punch) {
        return Store.s(punch, "time").substring(0, 5);
    }

    /** An approval's time, "MM-dd HH:mm ~ MM-dd HH:mm". */
    private static String span(JsonObject approval) {
        return Store.s(approval, "startTime").substring(5) + " ~ " + Store.s(approval, "endTime").substring(5);
    }

    /** A member of the company with its membership. */
    private static final class Person {
        final JsonObject member;
        final JsonObject membership;

        Person(JsonObject member, JsonObject membership) {
            this.member = member;
            this.membership = membership;
        }

        String id() {
            return Store.s(member, "memberId");
        }

        JsonObject row() {
            JsonObject row = new JsonObject();
            row.addProperty("name", Store.s(member, "name"));
            row.addProperty("avatar", orEmpty(Store.s(member, "avatar")));
            row.addProperty("position", orEmpty(Store.s(membership, "position")));
            return row;
        }
    }

    /** One member's day: the punches and the approved leave, go-out and overtime that cover it. */
    private final class Day {
        final Person person;
        final String day;
        JsonObject in;
        JsonObject out;
        JsonObject leave;
        JsonObject goOut;
        JsonObject overtime;
        final boolean expected;
        final int signTime;
        final int leaveTime;

        Day(Person person, String companyId, String day) {
            this.person = person;
            this.day = day;
            JsonObject company = store.companies.get(companyId);
            signTime = minutes(ClockRoutes.signTime(company));
            leaveTime = minutes(ClockRoutes.leaveTime(company));
            in = ClockRoutes.row(store, person.id(), companyId, day, "in");
            out = ClockRoutes.row(store, person.id(), companyId, day, "out");
            String first = null;
            for (JsonObject punch : store.table("punches")) {
                String punchDay = Store.s(punch, "day");
                if (companyId.equals(Store.s(punch, "companyId")) && (first == null || punchDay.compareTo(first) < 0)) {
                    first = punchDay;
                }
            }
            for (JsonObject approval : store.table("approvals")) {
                if (!"approval".equals(Store.s(approval, "kind")) || Store.i(approval, "status", 0) != 3
                        || !person.id().equals(Store.s(approval, "authorId")) || !companyId.equals(Store.s(approval, "companyId"))) {
                    continue;
                }
                String from = Store.s(approval, "startTime").substring(0, 10);
                String to = Store.s(approval, "endTime").substring(0, 10);
                int checktype = Store.i(approval, "checktype", 0);
                if (checktype == 13 && day.equals(from)) {
                    overtime = approval;
                } else if (from.compareTo(day) <= 0 && day.compareTo(to) <= 0) {
                    if (checktype == 12) {
                        goOut = approval;
                    } else if (checktype >= 1 && checktype <= 11) {
                        leave = approval;
                    }
                }
            }
            DayOfWeek weekday = LocalDate.parse(day).getDayOfWeek();
            expected = first != null && first.compareTo(day) <= 0 && day.compareTo(today().toString()) < 0
                    && weekday != DayOfWeek.SATURDAY && weekday != DayOfWeek.SUNDAY;
        }

        boolean punched() {
            return in != null || out != null;
        }

        /** How often the day counts for this status code (0 or 1). */
        int has(int code) {
            switch (code) {
                case 4:
                    return leave != null ? 1 : 0;
                case 7:
                    return status(in) == 7 || status(out) == 7 ? 1 : 0;
                case 9:
                    return expected && leave == null && (in == null) != (out == null) ? 1 : 0;
                case 10:
                    return status(in) == 10 ? 1 : 0;
                case 11:
                    return status(out) == 11 ? 1 : 0;
                case 12:
                    return expected && leave == null && !punched() ? 1 : 0;
                default:
                    return 0;
            }
        }

        /** The day's one status code, the worst first; 0 when there is nothing to tell. */
        int code() {
            if (leave != null && !punched()) {
                return 4;
            }
            for (int code : new int[]{12, 9, 10, 11, 7}) {
                if (has(code) > 0) {
                    return code;
                }
            }
            return punched() ? 8 : 0;
        }

        /** What the daily category list shows for this person. */
        String timeStr(int code) {
            switch (code) {
                case 4:
                    return span(leave);
                case 9:
                    return in == null ? "上班缺卡" : "下班缺卡";
                case 11:
                    return hm(out);
                case 12:
                    return "全天";
                case 7:
                    return status(in) == 7 ? hm(in) : hm(out);
                default:
                    return hm(in);
            }
        }

        int overtimeHours() {
            int hours = out == null ? 0 : Math.max(0, minutes(Store.s(out, "time")) - leaveTime) / 60;
            if (overtime != null) {
                hours = Math.max(hours, (int) Double.parseDouble(Store.s(overtime, "leavehour")));
            }
            return hours;
        }
    }
}
