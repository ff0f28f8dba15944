// Part of the stand-in backend: Qiniu upload tokens for the Qiniu-style upload that Backend takes.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class Uploads {

    static void register(Backend b) {
        b.on("qiniu/token", Backend.obj("token", "", "domain", ""), (q, user) -> {
            long deadline = System.currentTimeMillis() / 1000 + 3600;
            String policy = "{\"scope\":\"app\",\"deadline\":" + deadline + "}";
            Base64.Encoder url = Base64.getUrlEncoder();
            // The middle part is the encoded user id, not Qiniu's HMAC-SHA1 signature of the
            // encoded policy.
            String token = "stand-in:" + url.encodeToString(user.get("id").getAsString().getBytes(StandardCharsets.UTF_8))
                    + ":" + url.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            return Backend.ok(Backend.obj("token", token, "domain", b.base() + "/"));
        });
    }
}
