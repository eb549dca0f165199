// Stand-in server for the app's backend (not available here): the company paths (list, switch, types,
// create, search, join applications).
package standin.server;

/*
 * Join applications, store.table("applications") (the contacts paths for the join-team screens read and
 * decide these too):
 *   {applyId, memberId, companyId,
 *    realName, name (= realName), mobile, avatar (of the member),
 *    applycontent (the applicant's reason, "" if none),
 *    status 3 under review / 4 refused / 8 agreed (agreeing also adds the membership),
 *    approvecontent (the refusal reason, "" until refused), millis (epoch ms, from store.now())}
 * At most one row per (memberId, companyId): applying again refreshes it; cancelling removes it.
 * A created company gets the creator as its admin (role 1) in departmentId "0" (directly under the
 * company, no department), and becomes the creator's current company.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

import static standin.server.Store.orEmpty;
import static standin.server.Store.trim;

final class CompanyRoutes {

    static final int STATUS_UNDER_REVIEW = 3;
    static final int STATUS_REFUSED = 4;
    static final int STATUS_AGREED = 8;

    void register(Map<String, Route> routes, Store store) {
        routes.put("api/company/getCompanyList", call -> {
            JsonObject member = call.requireMember();
            JsonArray list = new JsonArray();
            for (JsonObject m : store.memberships) {
                JsonObject company = store.companies.get(Store.s(m, "companyId"));
                if (company != null && Store.s(member, "memberId").equals(Store.s(m, "memberId"))) {
                    JsonObject row = companyRow(company);
                    row.addProperty("role", Store.i(m, "role", Store.ROLE_EMPLOYEE));
                    row.addProperty("position", orEmpty(Store.s(m, "position")));
                    list.add(row);
                }
            }
            return list;
        });
        routes.put("api/company/checkinCompany", call -> {
            JsonObject member = call.requireMember();
            String companyId = call.str("companyId");
            call.requireMembership(companyId);
            member.addProperty("companyId", companyId);
            store.log("member " + Store.s(member, "memberId") + " switched to company " + companyId);
            return store.userJson(member, call.body.get("token").getAsString());
        });
        routes.put("api/company/getCompanyType", call -> {
            JsonArray types = store.seed.getAsJsonArray("companyTypes");
            return types == null ? new JsonArray() : types.deepCopy();
        });
        routes.put("api/company/addCompany", call -> {
            JsonObject member = call.requireMember();
            String name = trim(call.str("companyName"));
            String type = trim(call.str("type"));
            String scale = trim(call.str("scale"));
            String realName = trim(call.str("realName"));
            if (name.length() < 3 || name.length() > 50) {
                throw Call.fail("企业名称需为3-50个字");
            }
            if (type.isEmpty()) {
                throw Call.fail("请选择行业类型");
            }
            if (scale.isEmpty()) {
                throw Call.fail("请选择企业规模");
            }
            if (realName.isEmpty() || realName.length() > 50) {
                throw Call.fail("请填写真实姓名");
            }
            for (JsonObject company : store.companies.values()) {
                if (name.equals(Store.s(company, "companyName"))) {
                    throw Call.fail("该企业名称已存在");
                }
            }
            String memberId = Store.s(member, "memberId");
            JsonObject company = new JsonObject();
            company.addProperty("companyId", store.newId());
            company.addProperty("companyName", name);
            company.addProperty("logo", "");
            company.addProperty("type", type);
            company.addProperty("scale", scale);
            company.addProperty("creatorId", memberId);
            company.addProperty("signTime", "09:00");
            company.addProperty("leaveTime", "18:00");
            company.addProperty("range", 300);
            store.companies.put(Store.s(company, "companyId"), company);
            store.join(memberId, Store.s(company, "companyId"), Store.ROLE_ADMIN);
            member.addProperty("companyId", Store.s(company, "companyId"));
            member.addProperty("name", realName);
            store.log("company " + Store.s(company, "companyId") + " \"" + name + "\" created by member " + memberId);
            return null;
        });
        routes.put("api/company/selectCompanyList", call -> {
            JsonObject member = call.requireMember();
            String keyword = trim(call.str("keyword")).toLowerCase(Locale.ROOT);
            if (keyword.isEmpty()) {
                throw Call.fail("请输入企业名称");
            }
            JsonArray list = new JsonArray();
            for (JsonObject company : store.companies.values()) {
                String name = orEmpty(Store.s(company, "companyName"));
                if (name.toLowerCase(Locale.ROOT).contains(keyword)) {
                    list.add(withApplication(store, member, company));
                }
            }
            return list;
        });
        routes.put("api/company/applyCompanyList", call -> {
            JsonObject member = call.requireMember();
            JsonArray list = new JsonArray();
            for (JsonObject application : store.table("applications")) {
                JsonObject company = store.companies.get(Store.s(application, "companyId"));
                if (company != null && Store.s(member, "memberId").equals(Store.s(application, "memberId"))
                        && Store.i(application, "status", 0) != STATUS_AGREED) {
                    list.add(withApplication(store, member, company));
                }
            }
            return list;
        });
        routes.put("api/company/applyOrCancelCompany", call -> {
            JsonObject member = call.requireMember();
            String memberId = Store.s(member, "memberId");
            String companyId = call.str("companyId");
            JsonObject company = companyId == null ? null : store.companies.get(companyId);
            if (company == null) {
                throw Call.fail("企业不存在");
            }
            if ("cancel".equals(call.str("type"))) {
                JsonObject application = application(store, memberId, companyId, call.str("applyId"));
                if (application == null || Store.i(application, "status", 0) != STATUS_UNDER_REVIEW) {
                    throw Call.fail("没有审核中的申请");
                }
                store.table("applications").remove(application);
                store.log("member " + memberId + " cancelled application " + Store.s(application, "applyId"));
                return null;
            }
            if (store.membership(memberId, companyId) != null) {
                throw Call.fail("您已是该企业的成员");
            }
            String realName = trim(call.str("realName"));
            if (realName.isEmpty() || realName.length() > 50) {
                throw Call.fail("请填写真实姓名");
            }
            JsonObject application = application(store, memberId, companyId, call.str("applyId"));
            if (application == null) {
                application = new JsonObject();
                application.addProperty("applyId", store.newId());
                application.addProperty("memberId", memberId);
                application.addProperty("companyId", companyId);
                store.table("applications").add(application);
            }
            application.addProperty("realName", realName);
            application.addProperty("name", realName);
            application.addProperty("mobile", orEmpty(Store.s(member, "mobile")));
            application.addProperty("avatar", orEmpty(Store.s(member, "avatar")));
            application.addProperty("applycontent", trim(call.str("reason")));
            application.addProperty("status", STATUS_UNDER_REVIEW);
            application.addProperty("approvecontent", "");
            application.addProperty("millis", store.now());
            store.log("member " + memberId + " applied to company " + companyId
                    + " (application " + Store.s(application, "applyId") + ")");
            return null;
        });
    }

    /**
     * The member's application to the company: by applyId when given, else by member and company.
     */
    private static JsonObject application(Store store, String memberId, String companyId, String applyId) {
        for (JsonObject a : store.table("applications")) {
            boolean mine = memberId.equals(Store.s(a, "memberId")) && companyId.equals(Store.s(a, "companyId"));
            if (mine && (applyId == null || applyId.isEmpty() || applyId.equals(Store.s(a, "applyId")))) {
                return a;
            }
        }
        return null;
    }

    /**
     * The company as the app's CompanyEntity reads it, with this member's application status:
     * the application's status and reason if there is one, 8 if already a member, else 0.
     */
    private static JsonObject withApplication(Store store, JsonObject member, JsonObject company) {
        String memberId = Store.s(member, "memberId");
        String companyId = Store.s(company, "companyId");
        JsonObject row = companyRow(company);
        JsonObject application = application(store, memberId, companyId, null);
        if (application != null) {
            row.addProperty("status", Store.i(application, "status", 0));
            row.addProperty("applyId", Store.s(application, "applyId"));
            row.addProperty("approvecontent", orEmpty(Store.s(application, "approvecontent")));
        } else {
            row.addProperty("status", store.membership(memberId, companyId) != null ? STATUS_AGREED : 0);
            row.addProperty("approvecontent", "");
        }
        return row;
    }

    private static JsonObject companyRow(JsonObject company) {
        JsonObject row = new JsonObject();
        row.addProperty("companyId", Store.s(company, "companyId"));
        row.addProperty("companyName", Store.s(company, "companyName"));
        row.addProperty("logo", orEmpty(Store.s(company, "logo")));
        return row;
    }
}
