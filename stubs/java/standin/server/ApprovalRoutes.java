// Stand-in server for the app's backend (not available here): the approval paths.
package standin.server;

/*
 * Approval rows, store.table("approvals"): one row per leave / go-out / overtime approval and per reissue card.
 *   {dataId (String), companyId (the author's current company when it was made),
 *    kind "approval" (made by api/apply/addAskLeave) / "reissue" (made by api/apply/addReClock),
 *    checktype int: 1..11 leave kinds (1 leave, 2 annual, 3 sick, 4 vacation, 5 maternity, 6 paternity,
 *              7 marriage, 8 official holiday, 9 funeral, 10 breastfeeding / unspecified leave, 11 birth),
 *              12 go out, 13 overtime; 0 on a reissue card,
 *    type (display text the app compares): "请假" (checktype 1..11), "外出" (12), "加班" (13), "补卡" (reissue),
 *    title "<author name>的<type>",
 *    authorId (memberId), opertor (memberId of the current approver),
 *    approvers [memberId] (every approver it has had, in order; the current one last),
 *    copyerList [memberId] (the CC list),
 *    startTime, endTime "yyyy-MM-dd HH:mm", startMillis, endMillis (long epoch ms),
 *              leavehour (double, hours from start to end)            -- kind "approval" only,
 *    checkDate "yyyy-MM-dd HH:mm", checkMillis (long; the missed punch) -- kind "reissue" only,
 *    reason, mediaType "1", mediaList [String],
 *    status int: 1 under review (also after a transfer) / 2 turned down / 3 approved / 5 withdrawn,
 *    createtime "yyyy-MM-dd HH:mm:ss", createMillis (long, from store.now()),
 *    applyList [{memberId, checknode int, checkdate "yyyy-MM-dd HH:mm:ss" or "", reason}]:
 *              checknode 0 submitted (author), 1 pending (current approver), 2 turned down, 3 approved,
 *              4 transferred away (the earlier approver), 5 withdrawn (author)}
 * To-do approvals of a member: rows of the member's current company with status 1 and opertor == memberId.
 * Leave / overtime taken: kind "approval", status 3, checktype 1..11 / 13, startMillis..endMillis, leavehour.
 * An approved reissue card adds the missed punch to store.table("punches") (see ClockRoutes.java).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static standin.server.ClockRoutes.minutes;
import static standin.server.Store.contact;
import static standin.server.Store.contains;
import static standin.server.Store.format;
import static standin.server.Store.orEmpty;

final class ApprovalRoutes {

    static final int UNDER_REVIEW = 1;
    static final int TURNED_DOWN = 2;
    static final int APPROVED = 3;
    static final int WITHDRAWN = 5;
    /** Progress nodes (applyList.checknode) besides the statuses: submitted, transferred away. */
    static final int NODE_SUBMITTED = 0;
    static final int NODE_TRANSFERRED = 4;

    static final String KIND_APPROVAL = "approval";
    static final String KIND_REISSUE = "reissue";
    /** The app's type texts (R.string.ask_for_leave, go_out, overtime_a, reissue_card). */
    static final String TYPE_LEAVE = "请假";
    static final String TYPE_GO_OUT = "外出";
    static final String TYPE_OVERTIME = "加班";
    static final String TYPE_REISSUE = "补卡";

    static final int DEFAULT_PAGE_SIZE = 10;

    void register(Map<String, Route> routes, Store store) {
        // lists: 我审批的 / 我发起的 / 抄送我的, filtered by status (1, 23 = 2 or 3, 5), newest first, one page
        routes.put("api/apply/getMeApproveList", call -> list(call, store, 1));
        routes.put("api/apply/getMeApplyList", call -> list(call, store, 2));
        routes.put("api/apply/getCopyMeList", call -> list(call, store, 3));

        routes.put("api/apply/addAskLeave", call -> create(call, store, KIND_APPROVAL));
        routes.put("api/apply/addReClock", call -> create(call, store, KIND_REISSUE));

        routes.put("api/apply/selectAskLeave", call -> details(call, store, KIND_APPROVAL));
        routes.put("api/apply/selectReClock", call -> details(call, store, KIND_REISSUE));

        routes.put("api/apply/agreeAskLeave", call -> decide(call, store, KIND_APPROVAL, APPROVED));
        routes.put("api/apply/agreeReClock", call -> decide(call, store, KIND_REISSUE, APPROVED));
        routes.put("api/apply/rejectAskLeave", call -> decide(call, store, KIND_APPROVAL, TURNED_DOWN));
        routes.put("api/apply/rejectReClock", call -> decide(call, store, KIND_REISSUE, TURNED_DOWN));
        routes.put("api/apply/transmitLeave", call -> transfer(call, store, KIND_APPROVAL));
        routes.put("api/apply/transmitReClock", call -> transfer(call, store, KIND_REISSUE));
        routes.put("api/apply/cancelAskLeave", call -> withdraw(call, store, KIND_APPROVAL));
        routes.put("api/apply/cancelReClock", call -> withdraw(call, store, KIND_REISSUE));

        // who can be asked to approve: the company's other members
        routes.put("api/apply/getOpertorList", call -> colleagues(call, store));
    }

    private static JsonObject colleagues(Call call, Store store) {
        String me = Store.s(call.requireMember(), "memberId");
        JsonObject data = new JsonObject();
        data.add("employeeList", store.contacts(call.requireCompanyId(), m -> !me.equals(Store.s(m, "memberId"))));
        return data;
    }

    /** One page of a tab's rows as the app's ApprovalDetails; data.rows is always there. */
    private static JsonObject list(Call call, Store store, int tab) {
        String me = Store.s(call.requireMember(), "memberId");
        String companyId = call.requireCompanyId();
        int status = call.integer("status", 0);
        int pageNo = Math.max(1, call.integer("pageNo", 1));
        int pageSize = call.integer("pageSize", DEFAULT_PAGE_SIZE);
        if (pageSize <= 0) {
            pageSize = DEFAULT_PAGE_SIZE;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table("approvals")) {
            if (!companyId.equals(Store.s(row, "companyId")) || !matchesStatus(Store.i(row, "status", 0), status)) {
                continue;
            }
            boolean mine;
            if (tab == 1) {
                // under review: the ones waiting for me; otherwise the ones I have had in hand
                mine = me.equals(Store.s(row, "opertor"))
                        || status != UNDER_REVIEW && contains(array(row, "approvers"), me);
            } else if (tab == 2) {
                mine = me.equals(Store.s(row, "authorId"));
            } else {
                mine = contains(array(row, "copyerList"), me);
            }
            if (mine) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> {
            int byTime = Long.compare(longOf(b, "createMillis"), longOf(a, "createMillis"));
            return byTime != 0 ? byTime : Long.compare(Long.parseLong(Store.s(b, "dataId")), Long.parseLong(Store.s(a, "dataId")));
        });
        JsonArray page = new JsonArray();
        int from = (pageNo - 1) * pageSize;
        for (int i = from; i < rows.size() && i < from + pageSize; i++) {
            page.add(summary(store, rows.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("rows", page);
        data.addProperty("total", rows.size());
        return data;
    }

    private static boolean matchesStatus(int status, int filter) {
        if (filter == 23) {
            return status == TURNED_DOWN || status == APPROVED;
        }
        return filter == 0 || status == filter;
    }

    /** A row as the app's list item (ApprovalDetails), here and on the workbench. */
    static JsonObject summary(Store store, JsonObject row) {
        JsonObject author = store.members.get(Store.s(row, "authorId"));
        JsonObject item = new JsonObject();
        item.addProperty("dataId", Store.s(row, "dataId"));
        item.addProperty("name", orEmpty(Store.s(author, "name")));
        item.addProperty("avatar", orEmpty(Store.s(author, "avatar")));
        item.addProperty("type", Store.s(row, "type"));
        item.addProperty("title", Store.s(row, "title"));
        item.addProperty("createtime", Store.s(row, "createtime"));
        item.addProperty("status", String.valueOf(Store.i(row, "status", UNDER_REVIEW)));
        return item;
    }

    /** addAskLeave (leave 1..11, go out 12, overtime 13) and addReClock (a missed punch). */
    private static JsonObject create(Call call, Store store, String kind) {
        JsonObject author = call.requireMember();
        String authorId = Store.s(author, "memberId");
        String companyId = call.requireCompanyId();
        JsonObject row = new JsonObject();
        long now = store.now();
        String type;
        if (KIND_APPROVAL.equals(kind)) {
            int checktype = call.integer("checktype", 0);
            if (checktype >= 1 && checktype <= 11) {
                type = TYPE_LEAVE;
            } else if (checktype == 12) {
                type = TYPE_GO_OUT;
            } else if (checktype == 13) {
                type = TYPE_OVERTIME;
            } else {
                throw Call.fail("请选择审批类型");
            }
            long start = parseTime(call.str("startTime"), "请选择开始时间");
            long end = parseTime(call.str("endTime"), "请选择结束时间");
            if (start >= end) {
                throw Call.fail("开始时间不能晚于结束时间");
            }
            row.addProperty("checktype", checktype);
            row.addProperty("startTime", call.str("startTime").trim());
            row.addProperty("endTime", call.str("endTime").trim());
            row.addProperty("startMillis", start);
            row.addProperty("endMillis", end);
            row.addProperty("leavehour", Math.round((end - start) / 360_000.0) / 10.0);
        } else {
            type = TYPE_REISSUE;
            long at = parseTime(call.str("checkDate"), "请选择补卡时间");
            if (at > now) {
                throw Call.fail("补卡时间不能晚于当前时间");
            }
            if (missingKind(store, authorId, companyId, at) == null) {
                throw Call.fail("当天打卡记录完整，无需补卡");
            }
            row.addProperty("checktype", 0);
            row.addProperty("checkDate", call.str("checkDate").trim());
            row.addProperty("checkMillis", at);
        }
        String reason = orEmpty(call.str("reason")).trim();
        if (reason.isEmpty()) {
            throw Call.fail("请输入事由");
        }
        String opertor = approver(call, store, companyId, authorId);
        JsonArray copyers = new JsonArray();
        JsonElement cc = call.get("copyerList");
        if (cc != null && cc.isJsonArray()) {
            for (JsonElement e : cc.getAsJsonArray()) {
                String id = e.isJsonNull() ? null : e.getAsString();
                if (id == null || store.membership(id, companyId) == null) {
                    throw Call.fail("抄送人不在本公司");
                }
                if (!contains(copyers, id)) {
                    copyers.add(id);
                }
            }
        }
        JsonArray media = Store.nonEmptyStrings(call.get("mediaList"));
        String dataId = store.newId();
        row.addProperty("dataId", dataId);
        row.addProperty("companyId", companyId);
        row.addProperty("kind", kind);
        row.addProperty("type", type);
        row.addProperty("title", orEmpty(Store.s(author, "name")) + "的" + type);
        row.addProperty("authorId", authorId);
        row.addProperty("opertor", opertor);
        JsonArray approvers = new JsonArray();
        approvers.add(opertor);
        row.add("approvers", approvers);
        row.add("copyerList", copyers);
        row.addProperty("reason", reason);
        row.addProperty("mediaType", orEmpty(call.str("mediaType")).isEmpty() ? "1" : call.str("mediaType"));
        row.add("mediaList", media);
        row.addProperty("status", UNDER_REVIEW);
        row.addProperty("createtime", format("yyyy-MM-dd HH:mm:ss", now));
        row.addProperty("createMillis", now);
        JsonArray applyList = new JsonArray();
        applyList.add(node(authorId, NODE_SUBMITTED, format("yyyy-MM-dd HH:mm:ss", now), ""));
        applyList.add(node(opertor, UNDER_REVIEW, "", ""));
        row.add("applyList", applyList);
        store.table("approvals").add(row);
        store.log(type + " " + dataId + " by member " + authorId + " for approver " + opertor);
        JsonObject data = new JsonObject();
        data.addProperty("dataId", dataId);
        return data;
    }

    /** The request's approver: a member of the company other than the author. */
    private static String approver(Call call, Store store, String companyId, String authorId) {
        String opertor = orEmpty(call.str("opertor")).trim();
        if (opertor.isEmpty()) {
            throw Call.fail("请选择审批人");
        }
        if (store.membership(opertor, companyId) == null) {
            throw Call.fail("审批人不在本公司");
        }
        if (opertor.equals(authorId)) {
            throw Call.fail("审批人不能是申请人本人");
        }
        return opertor;
    }

    /** The details as the app's ResponseApprovalDetails / ResponseReissueCardDetails. */
    private static JsonObject details(Call call, Store store, String kind) {
        JsonObject row = find(call, store, kind);
        String me = Store.s(call.requireMember(), "memberId");
        if (!me.equals(Store.s(row, "authorId")) && !me.equals(Store.s(row, "opertor")) && !contains(array(row, "approvers"), me)
                && !contains(array(row, "copyerList"), me)) {
            throw Call.fail("无权查看该审批");
        }
        JsonObject data = new JsonObject();
        if (KIND_APPROVAL.equals(kind)) {
            data.addProperty("startTime", Store.s(row, "startTime"));
            data.addProperty("endTime", Store.s(row, "endTime"));
            data.addProperty("checkType", Store.i(row, "checktype", 0));
            data.addProperty("leavehour", row.has("leavehour") ? row.get("leavehour").getAsDouble() : 0);
        } else {
            data.addProperty("checkDate", Store.s(row, "checkDate"));
        }
        data.addProperty("reason", Store.s(row, "reason"));
        JsonArray copyers = new JsonArray();
        String companyId = Store.s(row, "companyId");
        for (JsonElement id : array(row, "copyerList")) {
            JsonObject member = store.members.get(id.getAsString());
            if (member != null) {
                copyers.add(contact(member, store.membership(id.getAsString(), companyId)));
            }
        }
        data.add("copyerList", copyers);
        data.add("mediaList", array(row, "mediaList").deepCopy());
        data.addProperty("status", Store.i(row, "status", UNDER_REVIEW));
        data.addProperty("authorId", Store.s(row, "authorId"));
        JsonArray progress = new JsonArray();
        for (JsonElement e : array(row, "applyList")) {
            JsonObject step = e.getAsJsonObject();
            JsonObject member = store.members.get(Store.s(step, "memberId"));
            JsonObject bean = new JsonObject();
            bean.addProperty("name", orEmpty(Store.s(member, "name")));
            bean.addProperty("avatar", orEmpty(Store.s(member, "avatar")));
            bean.addProperty("checkdate", orEmpty(Store.s(step, "checkdate")));
            bean.addProperty("checknode", Store.i(step, "checknode", 0));
            progress.add(bean);
        }
        data.add("applyList", progress);
        return data;
    }

    /** Approve or turn down: only the current approver, only while under review. */
    private static Object decide(Call call, Store store, String kind, int status) {
        JsonObject row = pendingForApprover(call, store, kind);
        String now = format("yyyy-MM-dd HH:mm:ss", store.now());
        JsonObject step = pendingStep(row);
        step.addProperty("checknode", status);
        step.addProperty("checkdate", now);
        step.addProperty("reason", orEmpty(call.str("reason")).trim());
        row.addProperty("status", status);
        if (status == APPROVED && KIND_REISSUE.equals(kind)) {
            fillPunch(store, row);
        }
        store.log((status == APPROVED ? "approved " : "turned down ") + Store.s(row, "type") + " " + Store.s(row, "dataId"));
        return null;
    }

    /** Hands the approval to another member of the company, who becomes its approver. */
    private static Object transfer(Call call, Store store, String kind) {
        JsonObject row = pendingForApprover(call, store, kind);
        String companyId = Store.s(row, "companyId");
        String to = orEmpty(call.str("opertor")).trim();
        if (to.isEmpty()) {
            throw Call.fail("请选择转交人");
        }
        if (store.membership(to, companyId) == null) {
            throw Call.fail("转交人不在本公司");
        }
        if (to.equals(Store.s(row, "opertor"))) {
            throw Call.fail("不能转交给自己");
        }
        if (to.equals(Store.s(row, "authorId"))) {
            throw Call.fail("不能转交给申请人");
        }
        JsonObject step = pendingStep(row);
        step.addProperty("checknode", NODE_TRANSFERRED);
        step.addProperty("checkdate", format("yyyy-MM-dd HH:mm:ss", store.now()));
        step.addProperty("reason", orEmpty(call.str("reason")).trim());
        array(row, "applyList").add(node(to, UNDER_REVIEW, "", ""));
        row.addProperty("opertor", to);
        if (!contains(array(row, "approvers"), to)) {
            array(row, "approvers").add(to);
        }
        store.log("transferred " + Store.s(row, "type") + " " + Store.s(row, "dataId") + " to member " + to);
        return null;
    }

    /** The author takes the approval back while it is under review. */
    private static Object withdraw(Call call, Store store, String kind) {
        JsonObject row = find(call, store, kind);
        String me = Store.s(call.requireMember(), "memberId");
        if (!me.equals(Store.s(row, "authorId"))) {
            throw Call.fail("只有申请人可以撤回");
        }
        requirePending(row);
        // the approver never acted: the pending step goes, the withdrawal is the last step
        array(row, "applyList").remove(pendingStep(row));
        array(row, "applyList").add(node(me, WITHDRAWN, format("yyyy-MM-dd HH:mm:ss", store.now()),
                orEmpty(call.str("reason")).trim()));
        row.addProperty("status", WITHDRAWN);
        store.log("withdrew " + Store.s(row, "type") + " " + Store.s(row, "dataId"));
        return null;
    }

    private static JsonObject pendingForApprover(Call call, Store store, String kind) {
        JsonObject row = find(call, store, kind);
        requirePending(row);
        if (!Store.s(call.requireMember(), "memberId").equals(Store.s(row, "opertor"))) {
            throw Call.fail("您不是该审批的当前审批人");
        }
        return row;
    }

    private static void requirePending(JsonObject row) {
        switch (Store.i(row, "status", UNDER_REVIEW)) {
            case UNDER_REVIEW:
                return;
            case WITHDRAWN:
                throw Call.fail("该审批已撤回");
            default:
                throw Call.fail("该审批已处理");
        }
    }

    /** The row of this kind with the request's dataId, in the caller's current company. */
    private static JsonObject find(Call call, Store store, String kind) {
        String companyId = call.requireCompanyId();
        String dataId = call.str("dataId");
        for (JsonObject row : store.table("approvals")) {
            if (Store.s(row, "dataId").equals(dataId) && kind.equals(Store.s(row, "kind"))
                    && companyId.equals(Store.s(row, "companyId"))) {
                return row;
            }
        }
        throw Call.fail("审批不存在");
    }

    /** The step of the current approver (the last one still pending). */
    private static JsonObject pendingStep(JsonObject row) {
        JsonArray steps = array(row, "applyList");
        for (int i = steps.size() - 1; i >= 0; i--) {
            JsonObject step = steps.get(i).getAsJsonObject();
            if (Store.i(step, "checknode", -1) == UNDER_REVIEW) {
                return step;
            }
        }
        JsonObject step = node(Store.s(row, "opertor"), UNDER_REVIEW, "", "");
        steps.add(step);
        return step;
    }

    /**
     * Which punch of that day the member lacks: "in" or "out" (when both are missing, the one whose
     * time the reissue time is nearer, split at the middle of the working day), or null when none.
     */
    static String missingKind(Store store, String memberId, String companyId, long at) {
        String day = format("yyyy-MM-dd", at);
        boolean in = ClockRoutes.row(store, memberId, companyId, day, "in") != null;
        boolean out = ClockRoutes.row(store, memberId, companyId, day, "out") != null;
        if (in && out) {
            return null;
        }
        if (in || out) {
            return in ? "out" : "in";
        }
        JsonObject company = store.companies.get(companyId);
        int sign = minutes(ClockRoutes.signTime(company));
        int leave = minutes(ClockRoutes.leaveTime(company));
        return minutes(format("HH:mm", at)) < (sign + leave) / 2 ? "in" : "out";
    }

    /** An approved reissue card: the missed punch of its day, at its time, as a normal punch. */
    private static void fillPunch(Store store, JsonObject row) {
        String memberId = Store.s(row, "authorId");
        String companyId = Store.s(row, "companyId");
        long at = row.get("checkMillis").getAsLong();
        String kind = missingKind(store, memberId, companyId, at);
        if (kind == null) {
            store.log("reissue card " + Store.s(row, "dataId") + ": the day has both punches by now");
            return;
        }
        JsonObject company = store.companies.get(companyId);
        JsonObject punch = new JsonObject();
        punch.addProperty("punchId", store.newId());
        punch.addProperty("memberId", memberId);
        punch.addProperty("companyId", companyId);
        punch.addProperty("day", format("yyyy-MM-dd", at));
        punch.addProperty("time", format("HH:mm:ss", at));
        punch.addProperty("millis", at);
        punch.addProperty("kind", kind);
        punch.addProperty("status", ClockRoutes.NORMAL);
        punch.addProperty("lat", ClockRoutes.number(company, "lat"));
        punch.addProperty("lng", ClockRoutes.number(company, "lng"));
        punch.addProperty("addr", orEmpty(Store.s(company, "address")));
        punch.addProperty("remark", "");
        punch.add("imgs", new JsonArray());
        store.table("punches").add(punch);
        store.log("reissue card " + Store.s(row, "dataId") + ": punch " + kind + " of member " + memberId
                + " at " + Store.s(punch, "day") + " " + Store.s(punch, "time"));
    }

    private static JsonObject node(String memberId, int checknode, String checkdate, String reason) {
        JsonObject step = new JsonObject();
        step.addProperty("memberId", memberId);
        step.addProperty("checknode", checknode);
        step.addProperty("checkdate", checkdate);
        step.addProperty("reason", reason);
        return step;
    }

    /** "yyyy-MM-dd HH:mm" (the app's picker text) in epoch ms. */
    private static long parseTime(String text, String missing) {
        if (text == null || text.trim().isEmpty()) {
            throw Call.fail(missing);
        }
        return Store.parse(text.trim(), "yyyy-MM-dd HH:mm").getTime();
    }

    /** The row's list under the key (made empty when the row has none). */
    private static JsonArray array(JsonObject row, String key) {
        JsonElement value = row.get(key);
        if (value == null || !value.isJsonArray()) {
            value = new JsonArray();
            row.add(key, value);
        }
        return value.getAsJsonArray();
    }

    private static long longOf(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsLong();
    }
}
