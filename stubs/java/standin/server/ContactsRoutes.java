// Stand-in server for the app's backend (not available here): the contacts paths (departments, search,
// join requests) and the "my" paths (profile, feedback, face, WeChat binding, reminder, logout, phone change).
package standin.server;

/*
 * A membership's departmentId "0" (or none) means directly under the company; a department whose
 * preDepartmentId is "0" (or none) is a top-level one.
 * Feedback, store.table("feedback"): {feedbackId, memberId, companyId, content, mediaList [String], millis}.
 * Faces, store.table("faces"): {memberId, companyId, mediaList [left, front, right]}, one row per member and company.
 * On the member: openid, wechatName (bound WeChat), reminder (0/1), mobileChecked (old number verified).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static standin.server.Store.parent;
import static standin.server.Store.trim;

final class ContactsRoutes {

    /** SMS code events: verifying the current number, binding the new one. */
    static final String EVENT_CHANGE_MOBILE = "changemobile";
    static final String EVENT_RESET_MOBILE = "resetmobile";

    void register(Map<String, Route> routes, Store store) {
        registerStructure(routes, store);
        registerMember(routes, store);
        registerFace(routes, store);
    }

    private void registerStructure(Map<String, Route> routes, Store store) {
        routes.put("api/structure/selectHeadDepartments", call -> {
            String companyId = call.str("companyId") == null ? call.requireCompanyId() : call.str("companyId");
            call.requireMembership(companyId);
            JsonObject data = new JsonObject();
            data.add("headDepartmentList", departments(store, companyId, "0"));
            data.add("employeeList", employees(store, companyId, "0"));
            return data;
        });
        routes.put("api/structure/selectSubDepartments", call -> {
            JsonObject department = store.departments.get(String.valueOf(call.str("departmentId")));
            if (department == null) {
                throw Call.fail("部门不存在");
            }
            String companyId = Store.s(department, "companyId");
            call.requireMembership(companyId);
            JsonObject data = new JsonObject();
            data.add("departmentList", departments(store, companyId, Store.s(department, "departmentId")));
            data.add("employeeList", employees(store, companyId, Store.s(department, "departmentId")));
            return data;
        });
        routes.put("api/structure/selectAllEmployees", call -> employees(store, call.requireCompanyId(), null));
        routes.put("api/structure/selectByKey", call -> {
            String companyId = call.requireCompanyId();
            String key = trim(call.str("key")).toLowerCase(Locale.ROOT);
            if (key.isEmpty()) {
                throw Call.fail("请输入姓名或部门");
            }
            JsonObject data = new JsonObject();
            data.add("employeeList", store.contacts(companyId, m ->
                    lower(Store.s(store.members.get(Store.s(m, "memberId")), "name")).contains(key)
                            || lower(store.departmentName(Store.s(m, "departmentId"))).contains(key)));
            return data;
        });
        routes.put("api/structure/getApplyCompany", call -> {
            String companyId = requireAdmin(call, call.requireCompanyId());
            JsonArray rows = new JsonArray();
            // pending ones first, then the decided ones
            for (int pass = 0; pass < 2; pass++) {
                for (JsonObject a : store.table("applications")) {
                    boolean pending = Store.i(a, "status", 0) == CompanyRoutes.STATUS_UNDER_REVIEW;
                    if (companyId.equals(Store.s(a, "companyId")) && pending == (pass == 0)) {
                        rows.add(a.deepCopy());
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("rows", rows);
            return data;
        });
        routes.put("api/structure/agreeOrRefuseApply", call -> {
            JsonObject application = null;
            for (JsonObject a : store.table("applications")) {
                if (Store.s(a, "applyId").equals(call.str("applyId"))) {
                    application = a;
                }
            }
            if (application == null) {
                throw Call.fail("申请不存在");
            }
            String companyId = requireAdmin(call, Store.s(application, "companyId"));
            if (Store.i(application, "status", 0) != CompanyRoutes.STATUS_UNDER_REVIEW) {
                throw Call.fail("该申请已处理");
            }
            String memberId = Store.s(application, "memberId");
            if ("agree".equals(call.str("type"))) {
                application.addProperty("status", CompanyRoutes.STATUS_AGREED);
                if (store.membership(memberId, companyId) == null) {
                    store.join(memberId, companyId, Store.ROLE_EMPLOYEE);
                }
                JsonObject member = store.members.get(memberId);
                if (member != null) {
                    member.addProperty("name", Store.s(application, "realName"));
                    if (trim(Store.s(member, "companyId")).isEmpty()) {
                        member.addProperty("companyId", companyId);
                    }
                }
            } else {
                // refuse
                String reason = trim(call.str("approvecontent"));
                if (reason.isEmpty()) {
                    throw Call.fail("请填写拒绝理由");
                }
                application.addProperty("status", CompanyRoutes.STATUS_REFUSED);
                application.addProperty("approvecontent", reason);
            }
            store.log("application " + Store.s(application, "applyId") + " " + call.str("type") + "d");
            return null;
        });
    }

    private void registerMember(Map<String, Route> routes, Store store) {
        routes.put("api/member/getMemberInfo", call -> {
            JsonObject member = call.requireMember();
            String companyId = Store.s(member, "companyId");
            JsonObject m = companyId == null ? null : store.membership(Store.s(member, "memberId"), companyId);
            JsonObject company = m == null ? null : store.companies.get(companyId);
            JsonObject info = new JsonObject();
            for (String key : new String[]{"memberId", "name", "avatar", "mobile"}) {
                info.addProperty(key, trim(Store.s(member, key)));
            }
            info.addProperty("companyName", company == null ? "" : Store.s(company, "companyName"));
            info.addProperty("departmentName", m == null ? "" : store.departmentName(Store.s(m, "departmentId")));
            info.addProperty("position", m == null ? "" : trim(Store.s(m, "position")));
            return info;
        });
        routes.put("api/member/updateMemberInfo", call -> {
            JsonObject member = call.requireMember();
            String name = trim(call.str("name"));
            if (name.isEmpty() || name.length() > 50) {
                throw Call.fail("请填写姓名");
            }
            member.addProperty("name", name);
            if (call.str("avatar") != null) {
                member.addProperty("avatar", call.str("avatar"));
            }
            return null;
        });
        routes.put("api/member/addFeedback", call -> {
            JsonObject member = call.requireMember();
            String content = trim(call.str("content"));
            if (content.isEmpty()) {
                throw Call.fail("请填写反馈内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("feedbackId", store.newId());
            row.addProperty("memberId", Store.s(member, "memberId"));
            row.addProperty("companyId", trim(Store.s(member, "companyId")));
            row.addProperty("content", content);
            row.add("mediaList", strings(call.get("mediaList")));
            row.addProperty("millis", store.now());
            store.table("feedback").add(row);
            return null;
        });
        routes.put("api/member/isBindWechat", call -> {
            JsonObject member = call.requireMember();
            JsonObject data = new JsonObject();
            data.addProperty("bind", !trim(Store.s(member, "openid")).isEmpty());
            data.addProperty("nickName", trim(Store.s(member, "wechatName")));
            return data;
        });
        routes.put("api/member/bindWechat", call -> {
            JsonObject member = call.requireMember();
            String openid = trim(call.str("openid"));
            if (openid.isEmpty()) {
                throw Call.fail("绑定失败");
            }
            for (JsonObject other : store.members.values()) {
                if (other != member && openid.equals(Store.s(other, "openid"))) {
                    throw Call.fail("该微信已绑定其他账号");
                }
            }
            member.addProperty("openid", openid);
            member.addProperty("wechatName", trim(call.str("nickName")));
            return null;
        });
        routes.put("api/member/removeWechat", call -> {
            JsonObject member = call.requireMember();
            if (trim(Store.s(member, "openid")).isEmpty()) {
                throw Call.fail("未绑定微信");
            }
            member.remove("openid");
            member.remove("wechatName");
            return null;
        });
        routes.put("api/member/updateReminder", call -> {
            JsonObject member = call.requireMember();
            int reminder = call.integer("reminder", -1);
            member.addProperty("reminder", reminder);
            return null;
        });
        routes.put("api/member/logout", call -> {
            call.requireMember();
            store.tokens.remove(call.body.get("token").getAsString());
            return null;
        });
        routes.put("api/member/checkBindMobile", call -> {
            JsonObject member = call.requireMember();
            String mobile = call.str("mobile");
            if (mobile == null || !mobile.equals(Store.s(member, "mobile"))) {
                throw Call.fail("与当前绑定的手机号不一致");
            }
            MemberRoutes.checkSmsCode(store, mobile, EVENT_CHANGE_MOBILE, call.str("captcha"));
            member.addProperty("mobileChecked", true);
            return null;
        });
        routes.put("api/member/updateBindMobile", call -> {
            JsonObject member = call.requireMember();
            if (!member.has("mobileChecked")) {
                throw Call.fail("请先验证原手机号");
            }
            String mobile = trim(call.str("mobile"));
            if (!mobile.matches("1\\d{10}")) {
                throw Call.fail("手机号码错误");
            }
            JsonObject other = store.memberByMobile(mobile);
            if (other != null) {
                throw Call.fail(other == member ? "新手机号与原手机号相同" : "该手机号已被注册");
            }
            MemberRoutes.checkSmsCode(store, mobile, EVENT_RESET_MOBILE, call.str("captcha"));
            member.addProperty("mobile", mobile);
            member.remove("mobileChecked");
            return null;
        });
    }

    private void registerFace(Map<String, Route> routes, Store store) {
        routes.put("api/face/getList", call -> {
            JsonObject member = call.requireMember();
            JsonObject row = face(store, Store.s(member, "memberId"), call.requireCompanyId());
            JsonObject data = new JsonObject();
            data.add("mediaList", row == null ? new JsonArray() : row.getAsJsonArray("mediaList").deepCopy());
            return data;
        });
        routes.put("api/face/detect", call -> {
            call.requireMember();
            requireFaceImage(call.str("image"));
            return null;
        });
        routes.put("api/face/register", call -> {
            JsonObject member = call.requireMember();
            String memberId = Store.s(member, "memberId");
            String companyId = trim(call.str("companyId"));
            if (!memberId.equals(call.str("memberId")) || store.membership(memberId, companyId) == null) {
                throw Call.fail("只能为自己注册人脸");
            }
            JsonArray images = strings(call.get("mediaList"));
            if (images.size() != 3) {
                throw Call.fail("需要左侧脸、正脸、右侧脸三张照片");
            }
            for (JsonElement image : images) {
                requireFaceImage(image.getAsString());
            }
            JsonObject row = face(store, memberId, companyId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("memberId", memberId);
                row.addProperty("companyId", companyId);
                store.table("faces").add(row);
            }
            row.add("mediaList", images);
            return null;
        });
    }

    /** A face photo reference must name a JPEG or PNG picture. */
    private static void requireFaceImage(String image) {
        if (!lower(image).matches(".+\\.(jpe?g|png)")) {
            throw Call.fail("未检测到人脸，请重新拍摄");
        }
    }

    private static JsonObject face(Store store, String memberId, String companyId) {
        for (JsonObject row : store.table("faces")) {
            if (memberId.equals(Store.s(row, "memberId")) && companyId.equals(Store.s(row, "companyId"))) {
                return row;
            }
        }
        return null;
    }

    private static String requireAdmin(Call call, String companyId) {
        JsonObject m = call.store.membership(Store.s(call.requireMember(), "memberId"), companyId);
        if (m == null || Store.i(m, "role", 0) != Store.ROLE_ADMIN) {
            throw Call.fail("只有管理员可以处理加入申请");
        }
        return companyId;
    }

    /** The company's departments under parentId ("0": the top level), each with its headcount. */
    private static JsonArray departments(Store store, String companyId, String parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject d : store.departments.values()) {
            if (companyId.equals(Store.s(d, "companyId")) && parentId.equals(parent(d))) {
                JsonObject row = new JsonObject();
                row.addProperty("departmentId", Store.s(d, "departmentId"));
                row.addProperty("departmentName", Store.s(d, "departmentName"));
                row.addProperty("items", headcount(store, Store.s(d, "departmentId")));
                list.add(row);
            }
        }
        return list;
    }

    /** Members of the department and of all departments below it. */
    private static int headcount(Store store, String departmentId) {
        Set<String> tree = store.departmentTree(departmentId);
        int count = 0;
        for (JsonObject m : store.memberships) {
            if (tree.contains(Store.s(m, "departmentId"))) {
                count++;
            }
        }
        return count;
    }

    /** The company's members in the department ("0": directly under the company; null: all). */
    private static JsonArray employees(Store store, String companyId, String departmentId) {
        return store.contacts(companyId, m -> {
            String in = trim(Store.s(m, "departmentId"));
            return departmentId == null || departmentId.equals(in.isEmpty() ? "0" : in);
        });
    }

    private static JsonArray strings(JsonElement value) {
        JsonArray list = new JsonArray();
        if (value != null && value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                if (!e.isJsonNull()) {
                    list.add(e.getAsString());
                }
            }
        }
        return list;
    }

    private static String lower(String value) {
        return trim(value).toLowerCase(Locale.ROOT);
    }
}
