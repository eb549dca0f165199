// Stand-in server for the app's backend (not available here): the calendar paths.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static standin.server.Store.contains;
import static standin.server.Store.orEmpty;
import static standin.server.Store.parse;

/**
 * Schedule events ("calendarEvents" table): {eventId, creatorId, companyId, title, remindTime,
 * startTime, endTime ("yyyy-MM-dd HH:mm"), address, lat, lng, mediaList[], joinMemberList[],
 * joinPersonList[], cancelled}. A member sees the events of the current company that they created
 * or take part in; only the creator may change or cancel one.
 */
final class CalendarRoutes {

    static final String TABLE = "calendarEvents";
    private static final String EVENT_TIME = "yyyy-MM-dd HH:mm";
    private static final String DAY_TIME = "yyyy-MM-dd HH:mm:ss";

    void register(Map<String, Route> routes, Store store) {
        routes.put("api/calendar/queryByTime", call -> {
            JsonObject member = call.requireMember();
            Date from = parse(call.str("startTime"), DAY_TIME);
            Date to = parse(call.str("endTime"), DAY_TIME);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject event : store.table(TABLE)) {
                if (event.get("cancelled").getAsBoolean() || !visible(event, member)) {
                    continue;
                }
                Date start = parse(Store.s(event, "startTime"), EVENT_TIME);
                Date end = parse(Store.s(event, "endTime"), EVENT_TIME);
                // overlaps [from, to)
                if (start.before(to) && end.after(from)) {
                    found.add(event);
                }
            }
            found.sort(Comparator.comparing(e -> Store.s(e, "startTime")));
            JsonArray list = new JsonArray();
            for (JsonObject event : found) {
                list.add(answer(store, event));
            }
            return list;
        });
        routes.put("api/calendar/query", call -> answer(store, visibleEvent(call, store)));
        routes.put("api/calendar/add", call -> {
            JsonObject member = call.requireMember();
            JsonObject event = new JsonObject();
            event.addProperty("eventId", store.newId());
            event.addProperty("creatorId", Store.s(member, "memberId"));
            event.addProperty("companyId", companyOf(member));
            event.addProperty("cancelled", false);
            fill(event, call, store);
            store.table(TABLE).add(event);
            store.log("calendar event " + Store.s(event, "eventId") + " added: " + Store.s(event, "title"));
            return answer(store, event);
        });
        routes.put("api/calendar/update", call -> {
            JsonObject event = ownEvent(call, store);
            fill(event, call, store);
            return answer(store, event);
        });
        routes.put("api/calendar/cancel", call -> {
            JsonObject event = ownEvent(call, store);
            event.addProperty("cancelled", true);
            return answer(store, event);
        });
    }

    /**
     * Takes the form's fields into the event. Participant lists left out of the request keep the
     * stored ones; the other fields are replaced (left out: cleared).
     */
    private static void fill(JsonObject event, Call call, Store store) {
        String title = call.str("title");
        if (title == null || title.trim().isEmpty()) {
            throw Call.fail("请输入日程标题");
        }
        Date start = parse(call.str("startTime"), EVENT_TIME);
        Date end = parse(call.str("endTime"), EVENT_TIME);
        if (!end.after(start)) {
            throw Call.fail("开始时间不能晚于结束时间");
        }
        String lat = call.str("lat");
        String lng = call.str("lng");
        JsonArray members = null;
        if (call.get("joinMemberList") != null) {
            members = new JsonArray();
            String companyId = Store.s(event, "companyId");
            for (JsonElement e : call.get("joinMemberList").getAsJsonArray()) {
                String memberId = Store.s(e.getAsJsonObject(), "memberId");
                if (memberId == null || store.membership(memberId, companyId) == null) {
                    throw Call.fail("参与人不是本公司员工");
                }
                if (!contains(members, memberId)) {
                    members.add(memberId);
                }
            }
        }
        event.addProperty("title", title.trim());
        event.addProperty("startTime", call.str("startTime"));
        event.addProperty("endTime", call.str("endTime"));
        event.addProperty("remindTime", orEmpty(call.str("remindTime")));
        event.addProperty("address", orEmpty(call.str("address")));
        event.addProperty("lat", orEmpty(lat));
        event.addProperty("lng", orEmpty(lng));
        event.add("mediaList", Store.nonEmptyStrings(call.get("mediaList")));
        if (members != null) {
            event.add("joinMemberList", members);
        } else if (!event.has("joinMemberList")) {
            event.add("joinMemberList", new JsonArray());
        }
        if (call.get("joinPersonList") != null) {
            JsonArray persons = new JsonArray();
            for (JsonElement e : call.get("joinPersonList").getAsJsonArray()) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject person = new JsonObject();
                person.addProperty("memberId", orEmpty(Store.s(sent, "memberId")));
                person.addProperty("name", orEmpty(Store.s(sent, "name")));
                person.addProperty("mobile", orEmpty(Store.s(sent, "mobile")));
                person.addProperty("avatar", "");
                person.addProperty("position", "");
                person.addProperty("type", 2);
                persons.add(person);
            }
            event.add("joinPersonList", persons);
        } else if (!event.has("joinPersonList")) {
            event.add("joinPersonList", new JsonArray());
        }
    }

    /** The event as the app's CalendarEntity reads it; members as the store knows them now. */
    private static JsonObject answer(Store store, JsonObject event) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"eventId", "title", "startTime", "endTime", "remindTime", "address", "lat", "lng"}) {
            out.addProperty(key, Store.s(event, key));
        }
        out.add("mediaList", event.getAsJsonArray("mediaList").deepCopy());
        JsonArray members = new JsonArray();
        String companyId = Store.s(event, "companyId");
        for (JsonElement id : event.getAsJsonArray("joinMemberList")) {
            JsonObject member = store.members.get(id.getAsString());
            JsonObject membership = store.membership(id.getAsString(), companyId);
            if (member != null && membership != null) {
                members.add(Store.contact(member, membership));
            }
        }
        out.add("joinMemberList", members);
        out.add("joinPersonList", event.getAsJsonArray("joinPersonList").deepCopy());
        return out;
    }

    private static JsonObject visibleEvent(Call call, Store store) {
        JsonObject member = call.requireMember();
        JsonObject event = find(store, call.str("eventId"));
        if (event == null || !visible(event, member)) {
            throw Call.fail("日程不存在");
        }
        if (event.get("cancelled").getAsBoolean()) {
            throw Call.fail("日程已取消");
        }
        return event;
    }

    private static JsonObject ownEvent(Call call, Store store) {
        JsonObject event = visibleEvent(call, store);
        if (!Store.s(call.requireMember(), "memberId").equals(Store.s(event, "creatorId"))) {
            throw Call.fail("只有日程创建人可以修改或取消日程");
        }
        return event;
    }

    private static JsonObject find(Store store, String eventId) {
        for (JsonObject event : store.table(TABLE)) {
            if (Store.s(event, "eventId").equals(eventId)) {
                return event;
            }
        }
        return null;
    }

    /** In the member's current company, and created by them or listing them as a participant. */
    private static boolean visible(JsonObject event, JsonObject member) {
        String memberId = Store.s(member, "memberId");
        if (!companyOf(member).equals(Store.s(event, "companyId"))) {
            return false;
        }
        return memberId.equals(Store.s(event, "creatorId")) || contains(event.getAsJsonArray("joinMemberList"), memberId);
    }

    private static String companyOf(JsonObject member) {
        return orEmpty(Store.s(member, "companyId"));
    }
}
