// Stand-in server for the app's backend (not available here): one request as the routes read it.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The app posts {"token": ..., "data": {...}} (BaseRequest) or flat fields plus "token"
 * (its Request* subclasses). Values are looked up in "data" first, then at the top level.
 */
public final class Call {
    public final JsonObject body;
    public final Store store;

    Call(JsonObject body, Store store) {
        this.body = body;
        this.store = store;
    }

    public JsonObject data() {
        JsonElement data = body.get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : body;
    }

    public JsonElement get(String key) {
        JsonElement value = data().get(key);
        if (value == null || value.isJsonNull()) {
            value = body.get(key);
        }
        return value == null || value.isJsonNull() ? null : value;
    }

    public String str(String key) {
        JsonElement value = get(key);
        return value == null ? null : value.getAsString();
    }

    public int integer(String key, int def) {
        String value = str(key);
        try {
            return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The member whose token came with the request, or null. */
    public JsonObject member() {
        JsonElement token = body.get("token");
        return token == null || token.isJsonNull() ? null : store.memberByToken(token.getAsString());
    }

    public JsonObject requireMember() {
        JsonObject member = member();
        if (member == null) {
            throw new Failure(401, "登录已失效，请重新登录");
        }
        return member;
    }

    /** The member's current company, or a failure when there is none. */
    public String requireCompanyId() {
        String companyId = Store.s(requireMember(), "companyId");
        if (companyId == null || companyId.isEmpty()) {
            throw new Failure(400, "请先加入公司");
        }
        return companyId;
    }

    public void requireMembership(String companyId) {
        if (store.membership(Store.s(requireMember(), "memberId"), companyId) == null) {
            throw fail("您不是该企业的成员");
        }
    }

    public static Failure fail(String msg) {
        return new Failure(400, msg);
    }
}
