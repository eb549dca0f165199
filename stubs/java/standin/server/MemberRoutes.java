// Stand-in server for the app's backend (not available here): the member paths (SMS code, login, token).
package standin.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;

final class MemberRoutes {

    private final SecureRandom random = new SecureRandom();

    void register(Map<String, Route> routes, Store store) {
        routes.put("api/member/getSmsCode", call -> {
            String mobile = call.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw Call.fail("手机号码错误");
            }
            String event = call.str("event") == null ? "mobilelogin" : call.str("event");
            String code = String.valueOf(100000 + random.nextInt(900000));
            store.smsCodes.put(mobile + "/" + event, code);
            store.log("SMS code for " + mobile + " (" + event + "): " + code);
            return null;
        });
        routes.put("api/member/login", call -> {
            String mobile = call.str("mobile");
            String openid = call.str("openid");
            JsonObject member;
            if (mobile != null) {
                // binding a phone to a WeChat account (after a 403) uses the code sent for "resetmobile"
                checkSmsCode(store, mobile, openid == null ? "mobilelogin" : "resetmobile", call.str("captcha"));
                member = store.memberByMobile(mobile);
                if (member == null) {
                    member = new JsonObject();
                    member.addProperty("memberId", store.newId());
                    member.addProperty("mobile", mobile);
                    member.addProperty("name", nickName(call, mobile));
                    member.addProperty("avatar", "");
                    store.members.put(Store.s(member, "memberId"), member);
                }
                if (openid != null) {
                    member.addProperty("openid", openid);
                }
            } else {
                member = memberByOpenid(store, openid);
                if (member == null) {
                    throw new Failure(403, "请绑定手机号");
                }
            }
            return store.userJson(member, store.issueToken(Store.s(member, "memberId")));
        });
        routes.put("api/member/checkToken", call ->
                store.userJson(call.requireMember(), call.body.get("token").getAsString()));
    }

    /** The code sent for this mobile and event; each code can be used once. */
    static void checkSmsCode(Store store, String mobile, String event, String captcha) {
        String sent = store.smsCodes.get(mobile + "/" + event);
        if (sent == null || !sent.equals(captcha)) {
            throw Call.fail("验证码错误");
        }
        store.smsCodes.remove(mobile + "/" + event);
    }

    static JsonObject memberByOpenid(Store store, String openid) {
        if (openid == null || openid.isEmpty()) {
            throw Call.fail("微信登录失败");
        }
        for (JsonObject member : store.members.values()) {
            if (openid.equals(Store.s(member, "openid"))) {
                return member;
            }
        }
        return null;
    }

    private static String nickName(Call call, String mobile) {
        JsonObject info = call.data().has("userinfo") ? call.data().getAsJsonObject("userinfo") : null;
        String nickName = info == null ? null : Store.s(info, "nickName");
        return nickName == null || nickName.isEmpty() ? mobile.substring(7) : nickName;
    }
}
