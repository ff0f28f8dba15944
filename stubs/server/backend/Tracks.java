// Part of the stand-in backend: the tracks (list, one track, bought tracks, play counts), the orders
// for the track bundle (WeChat Pay, Alipay), purchases, and the tracks' audio and score pages.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class Tracks {

    private static final int RATE = 8000;

    static void register(Backend b) throws IOException {
        b.seed("tracks.json");
        int tone = 220;
        for (JsonElement e : b.table("tracks")) {
            JsonObject t = e.getAsJsonObject();
            b.files.put(audioKey(t), wav(t.get("seconds").getAsInt(), tone += 20));
            for (int page = 1; page <= t.get("pages").getAsInt(); page++) {
                b.files.put(pageKey(t, page), Media.image(pageKey(t, page), "png", 120, 160));
            }
        }
        JsonObject noTrack = Backend.obj("track_pictures", new JsonArray());
        b.on("track/all", Backend.obj("gm", "0", "track_price", "0", "track_gm_tips", "", "track_list", new JsonArray()), (q, user) -> {
            JsonObject bundle = b.seed.getAsJsonObject("track_bundle");
            JsonArray list = new JsonArray();
            for (JsonObject t : sorted(b)) {
                list.add(item(b, t, user));
            }
            return Backend.ok(Backend.obj("gm", bought(b, user, "") ? "1" : "0", "track_price", bundle.get("price").getAsString(),
                    "track_gm_tips", bundle.get("tips").getAsString(), "track_list", list));
        });
        b.on("track/get", Backend.obj("track", noTrack), (q, user) -> {
            JsonObject t = b.find("tracks", "id", String.valueOf(Backend.arg(q, "track_id")));
            if (t == null) {
                return Backend.fail("伴奏不存在", Backend.obj("track", noTrack));
            }
            if (!bought(b, user, t.get("id").getAsString())) {
                return Backend.fail("请先购买伴奏", Backend.obj("track", noTrack));
            }
            return Backend.ok(Backend.obj("track", item(b, t, user)));
        });
        b.on("track/user", Backend.obj("tracks", new JsonArray()), (q, user) -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : sorted(b)) {
                if (bought(b, user, t.get("id").getAsString())) {
                    list.add(item(b, t, user));
                }
            }
            return Backend.ok(Backend.obj("tracks", list));
        });
        b.on("track/clicks", new JsonObject(), (q, user) -> {
            JsonObject t = b.find("tracks", "id", String.valueOf(Backend.arg(q, "trackId")));
            if (t == null) {
                return Backend.fail("伴奏不存在", new JsonObject());
            }
            t.addProperty("clicks", t.has("clicks") ? t.get("clicks").getAsInt() + 1 : 1);
            return Backend.ok(new JsonObject());
        });
        b.on("wc/fkAll", new JsonObject(), (q, user) -> {
            Object refused = refusal(b, Backend.arg(q, "track_id"), user, new JsonObject());
            if (refused != null) {
                return refused;
            }
            return Backend.ok(prepay(order(b, "wechat", Backend.arg(q, "track_id"), user).get("order_number").getAsString()));
        });
        b.on("fb/fkAll", "", (q, user) -> {
            Object refused = refusal(b, Backend.arg(q, "track_id"), user, "");
            if (refused != null) {
                return refused;
            }
            JsonObject order = order(b, "alipay", Backend.arg(q, "track_id"), user);
            String content = "out_trade_no=" + order.get("order_number").getAsString() + "&total_amount="
                    + new BigDecimal(order.get("amount").getAsString()).movePointLeft(2).toPlainString() + "&subject=track";
            // The sign here is a plain MD5 of the order string. Alipay instead gives app payment
            // strings an RSA or RSA2 signature made with the merchant's private key.
            return Backend.ok(content + "&sign=" + Backend.digest("MD5", content));
        });
    }

    /** Stand-in only: the orders made so far, oldest first (order_number, user_id, kind, track_id, amount in fen, pay_status). */
    public static JsonArray orders(Backend b) {
        synchronized (b) {
            return b.table("track_orders").deepCopy();
        }
    }

    /** Stand-in only: marks an order paid, as the payment provider's notice would; its buyer then owns what it bought. */
    public static void markPaid(Backend b, String orderNumber) {
        synchronized (b) {
            JsonObject order = b.find("track_orders", "order_number", orderNumber);
            if (!"1".equals(order.get("pay_status").getAsString())) {
                order.addProperty("pay_status", "1");
                b.table("track_purchases").add(Backend.obj("user_id", order.get("user_id").getAsString(),
                        "track_id", order.get("track_id").getAsString()));
            }
        }
    }

    /** Stand-in only: how often a track was played. */
    public static int clicks(Backend b, String trackId) {
        synchronized (b) {
            JsonObject t = b.find("tracks", "id", trackId);
            return t.has("clicks") ? t.get("clicks").getAsInt() : 0;
        }
    }

    /** WeChat Pay's prepay fields for an order, which the app copies into its PayReq. */
    static JsonObject prepay(String number) {
        String nonce = Backend.digest("MD5", number + "nonce").substring(0, 16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + number;
        // The sign here is an uppercased MD5 of the prepay id, nonce and timestamp with no key.
        // WeChat Pay instead signs the sorted appid, noncestr, package, partnerid, prepayid and
        // timestamp fields together with the merchant key.
        return Backend.obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", prepay, "noncestr", nonce,
                "timestamp", timestamp, "package_value", "Sign=WXPay", "sign", Backend.digest("MD5", prepay + nonce + timestamp).toUpperCase());
    }

    private static Object refusal(Backend b, String trackId, JsonObject user, Object empty) {
        if (trackId == null) {
            return Backend.fail("缺少参数 track_id", empty);
        }
        if (!trackId.isEmpty() && b.find("tracks", "id", trackId) == null) {
            return Backend.fail("伴奏不存在", empty);
        }
        return bought(b, user, trackId) ? Backend.fail("已购买", empty) : null;
    }

    private static JsonObject order(Backend b, String kind, String trackId, JsonObject user) {
        String amount = trackId.isEmpty() ? b.seed.getAsJsonObject("track_bundle").get("price").getAsString()
                : b.find("tracks", "id", trackId).get("price").getAsString();
        JsonObject order = Backend.obj("order_number", "T" + b.newId(), "user_id", user.get("id").getAsString(), "kind", kind,
                "track_id", trackId, "amount", amount, "pay_status", "0");
        b.table("track_orders").add(order);
        return order;
    }

    /** Whether the user owns the track: bought alone or with the bundle (track id ""). */
    private static boolean bought(Backend b, JsonObject user, String trackId) {
        for (JsonElement e : b.table("track_purchases")) {
            JsonObject p = e.getAsJsonObject();
            String id = p.get("track_id").getAsString();
            if (p.get("user_id").getAsString().equals(user.get("id").getAsString()) && (id.isEmpty() || id.equals(trackId))) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> sorted(Backend b) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.table("tracks")) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing(t -> t.get("pinyin").getAsString().toLowerCase()));
        return list;
    }

    private static JsonObject item(Backend b, JsonObject t, JsonObject user) {
        String id = t.get("id").getAsString();
        JsonArray pictures = new JsonArray();
        for (int page = 1; page <= t.get("pages").getAsInt(); page++) {
            pictures.add(Backend.obj("id", id + "-" + page, "track_id", id, "name", t.get("name").getAsString() + " " + page,
                    "url", b.url(pageKey(t, page)), "sort", String.valueOf(page)));
        }
        String url = b.url(audioKey(t));
        return Backend.obj("id", id, "name", t.get("name").getAsString(), "pinyin", t.get("pinyin").getAsString(),
                "py", t.get("py").getAsString(), "aleph", t.get("aleph").getAsString(), "format", "wav", "url", url,
                "private_url", url, "duration", t.get("seconds").getAsInt(), "size", b.files.get(audioKey(t)).length,
                "price", t.get("price").getAsString(), "is_purchase", bought(b, user, id) ? "1" : "0", "track_pictures", pictures);
    }

    private static String audioKey(JsonObject t) {
        return "track/" + t.get("id").getAsString() + ".wav";
    }

    private static String pageKey(JsonObject t, int page) {
        return "track/" + t.get("id").getAsString() + "/" + page + ".png";
    }

    /** A mono 8-bit PCM WAV of a sine tone. */
    private static byte[] wav(int seconds, int hz) {
        int n = RATE * seconds;
        ByteBuffer buf = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        buf.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            buf.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / RATE)));
        }
        return buf.array();
    }
}
