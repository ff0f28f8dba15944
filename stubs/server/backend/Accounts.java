// Part of the stand-in backend: accounts, tokens, SMS codes and the agreement page.
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

final class Accounts {

    static void register(Backend b) {
        b.open("sms/code", (q, user) -> {
            String mobile = Backend.arg(q, "mobile");
            String code = b.newCode();
            b.smsCodes.put(mobile, code);
            // The code is only printed here and kept in smsCodes; no message is sent to the phone.
            System.out.println("stand-in backend: SMS code for " + mobile + " is " + code);
            return Backend.ok(new JsonObject());
        });
        b.open("account/register", (q, user) -> {
            String mobile = Backend.arg(q, "mobile");
            if (!codeMatches(b, q)) {
                return Backend.fail("验证码错误", new JsonObject());
            }
            if (b.find("users", "mobile", mobile) != null) {
                return Backend.fail("该手机号已注册", new JsonObject());
            }
            JsonObject created = new JsonObject();
            created.addProperty("id", b.newId());
            created.addProperty("mobile", mobile);
            created.addProperty("password", Backend.arg(q, "password"));
            created.addProperty("name", mobile);
            b.table("users").add(created);
            return tokenReply(b, created, "注册成功");
        });
        b.open("account/login", (q, user) -> {
            JsonObject found = b.find("users", "mobile", Backend.arg(q, "mobile"));
            if (found == null || !found.get("password").getAsString().equals(Backend.arg(q, "password"))) {
                return Backend.fail("手机号或密码错误", new JsonObject());
            }
            return tokenReply(b, found, "");
        });
        b.open("account/forget", (q, user) -> {
            JsonObject found = b.find("users", "mobile", Backend.arg(q, "mobile"));
            if (found == null) {
                return Backend.fail("该手机号未注册", new JsonObject());
            }
            if (!codeMatches(b, q)) {
                return Backend.fail("验证码错误", new JsonObject());
            }
            found.addProperty("password", Backend.arg(q, "password"));
            return tokenReply(b, found, "密码已重置");
        });
        b.on("account/updatePwd", new JsonObject(), (q, user) -> {
            if (!user.get("password").getAsString().equals(Backend.arg(q, "old_password"))) {
                return Backend.fail("原密码错误", new JsonObject());
            }
            user.addProperty("password", Backend.arg(q, "new_password"));
            b.tokens.values().removeIf(id -> id.equals(user.get("id").getAsString()));
            return Backend.ok(new JsonObject());
        });
        b.on("account/logout", new JsonObject(), (q, user) -> {
            b.tokens.remove(Backend.arg(q, "token"));
            return Backend.ok(new JsonObject());
        });
        b.open("agreement/page", (q, user) ->
                "<html><body><h3>用户协议</h3><p>" + b.seed.get("agreement").getAsString() + "</p></body></html>");
    }

    private static boolean codeMatches(Backend b, Map<String, java.util.List<String>> q) {
        String code = b.smsCodes.get(Backend.arg(q, "mobile"));
        return code != null && code.equals(Backend.arg(q, "sms_code"));
    }

    private static JsonObject tokenReply(Backend b, JsonObject user, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("token", b.newToken(user));
        return Backend.reply("1", message, data);
    }
}
