// Part of the stand-in backend: the teacher's profile, students' bind requests, the wallet (pay password,
// balance, withdrawals, bank card, WeChat payout binding), the company's contacts, and WeChat's
// sns/oauth2/access_token.
package backend;

import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Profile {

    private static final int PAGE_SIZE = 10;

    static void register(Backend b) throws IOException {
        b.seed("profile.json");
        for (JsonElement e : b.table("profiles")) {
            if (!str(e, "image").isEmpty()) {
                b.files.put(str(e, "image"), Media.image(str(e, "image"), "png", 48, 48));
            }
        }

        b.on("user/info", new JsonObject(), (q, user) -> Backend.ok(info(b, user)));
        b.on("user/save", new JsonObject(), (q, user) -> {
            String name = Backend.arg(q, "name");
            String gender = Backend.arg(q, "gender");
            String birthday = Backend.arg(q, "birthday");
            String email = Backend.arg(q, "email");
            String price = Backend.arg(q, "course_price");
            String specialty = Backend.arg(q, "specialty_id");
            String image = Backend.arg(q, "image");
            JsonObject city = city(b, Backend.arg(q, "province_id"), Backend.arg(q, "city_id"));
            if (name == null || name.trim().isEmpty()) {
                return Backend.fail("姓名不能为空", new JsonObject());
            }
            if (gender == null || !gender.matches("[012]")) {
                return Backend.fail("性别有误", new JsonObject());
            }
            if (!blank(birthday) && !isDate(birthday)) {
                return Backend.fail("生日格式有误", new JsonObject());
            }
            if (!blank(email) && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return Backend.fail("邮箱格式有误", new JsonObject());
            }
            if (price == null || !price.matches("\\d+(\\.\\d{1,2})?")) {
                return Backend.fail("课程价格有误", new JsonObject());
            }
            if (!blank(specialty) && b.find("specialties", "id", specialty) == null) {
                return Backend.fail("专业不存在", new JsonObject());
            }
            if (city == null && !(blank(Backend.arg(q, "province_id")) && blank(Backend.arg(q, "city_id")))) {
                return Backend.fail("地区不存在", new JsonObject());
            }
            if (!blank(image) && !b.files.containsKey(image)) {
                return Backend.fail("头像未上传", new JsonObject());
            }
            JsonObject p = profile(b, user);
            p.addProperty("name", name.trim());
            p.addProperty("gender", Integer.parseInt(gender));
            p.addProperty("birthday", blank(birthday) ? "" : birthday);
            p.addProperty("email", blank(email) ? "" : email);
            p.addProperty("course_price", price);
            p.addProperty("specialty_id", blank(specialty) ? "" : specialty);
            p.addProperty("province_id", city == null ? "" : Backend.arg(q, "province_id"));
            p.addProperty("city_id", city == null ? "" : Backend.arg(q, "city_id"));
            p.addProperty("image", blank(image) ? "" : image);
            return Backend.ok(info(b, user));
        });
        b.on("city/list", new JsonArray(), (q, user) -> Backend.ok(b.table("provinces")));

        b.on("info/teacher/findTeacherStudent", new JsonArray(), (q, user) -> {
            String status = Backend.arg(q, "status");
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("bind_requests")) {
                if (str(e, "teacher_id").equals(str(user, "id")) && (blank(status) || status.equals(str(e, "bind_status")))) {
                    list.add(Backend.obj("id", str(e, "id"), "name", str(e, "name"), "bind_status", str(e, "bind_status")));
                }
            }
            return Backend.ok(list);
        });
        // status "2" turns the request down; any other value (a blank one too) accepts it.
        b.on("info/teacher/checkBindStudent", new JsonObject(), (q, user) -> {
            JsonObject request = request(b, user, Backend.arg(q, "studentId"), "0");
            if (request == null) {
                return Backend.fail("没有该学生的绑定申请", new JsonObject());
            }
            if ("2".equals(Backend.arg(q, "status"))) {
                b.table("bind_requests").remove(request);
            } else {
                request.addProperty("bind_status", "1");
            }
            return Backend.ok(new JsonObject());
        });
        b.on("info/teacher/rmBindStudent", new JsonObject(), (q, user) -> {
            JsonObject request = request(b, user, Backend.arg(q, "studentId"), "1");
            if (request == null) {
                return Backend.fail("该学生未与您绑定", new JsonObject());
            }
            b.table("bind_requests").remove(request);
            return Backend.ok(new JsonObject());
        });

        b.on("user/isExistPayPassword", false, (q, user) -> Backend.ok(profile(b, user).has("pay_password")));
        b.on("user/savePayPassword", new JsonObject(), (q, user) -> {
            JsonObject p = profile(b, user);
            String password = Backend.arg(q, "password");
            if (blank(password)) {
                return Backend.fail("密码不能为空", new JsonObject());
            }
            if (p.has("pay_password") && !str(p, "pay_password").equals(Backend.arg(q, "oldPassword"))) {
                return Backend.fail("原支付密码错误", new JsonObject());
            }
            p.addProperty("pay_password", password);
            return Backend.ok(new JsonObject());
        });
        JsonObject noBalance = Backend.obj("amount", 0, "withdraw_ratio", "", "real_amount", 0, "actual_amount", 0);
        b.on("user/balance", noBalance, (q, user) -> Backend.ok(balance(b, user)));
        b.on("user/withdraw", noBalance, (q, user) -> {
            JsonObject p = profile(b, user);
            JsonObject card = p.has("bankcard") ? p.getAsJsonObject("bankcard") : null;
            double amount = p.get("amount").getAsDouble();
            String refused = !p.has("pay_password") ? "请先设置支付密码"
                    : !str(p, "pay_password").equals(Backend.arg(q, "password")) ? "支付密码错误"
                    : amount <= 0 ? "余额不足"
                    : !p.has("openid") && card == null ? "请先绑定微信或银行卡" : null;
            if (refused != null) {
                return Backend.fail(refused, balance(b, user));
            }
            b.table("withdrawals").add(Backend.obj("user_id", str(user, "id"), "amount", amount, "status", "0",
                    "create_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "type", p.has("openid") ? 1 : 2));
            p.addProperty("amount", 0);
            return Backend.ok(balance(b, user));
        });
        b.on("user/withdrawHistory", Backend.obj("withdraw_apply_list", new JsonArray(), "total", 0), (q, user) -> {
            List<JsonObject> found = b.rows("withdrawals", "user_id", str(user, "id"));
            found.sort((x, y) -> str(y, "create_date").compareTo(str(x, "create_date")));
            String name = str(info(b, user), "name");
            JsonArray list = new JsonArray();
            for (JsonObject w : Backend.page(found, q, PAGE_SIZE)) {
                list.add(withdrawal(b, w, name));
            }
            return Backend.ok(Backend.obj("withdraw_apply_list", list, "total", found.size()));
        });
        b.on("user/getBankcardInfo", new JsonObject(), (q, user) -> {
            JsonObject p = profile(b, user);
            if (!p.has("bankcard")) {
                return Backend.fail("未绑定银行卡", new JsonObject());
            }
            JsonObject card = p.getAsJsonObject("bankcard");
            String number = str(card, "card_no");
            return Backend.ok(Backend.obj("name", str(card, "name"), "bank_id", str(card, "bank_id"),
                    "bank_name", str(b.find("banks", "id", str(card, "bank_id")), "name"), "subbranch", str(card, "subbranch"),
                    "card_no", "**** **** **** " + number.substring(Math.max(0, number.length() - 4))));
        });
        b.on("user/saveBankcardInfo", new JsonObject(), (q, user) -> {
            JsonObject p = profile(b, user);
            String name = Backend.arg(q, "name");
            String number = Backend.arg(q, "cardNo");
            String bank = Backend.arg(q, "bankId");
            String refused = !p.has("pay_password") ? "请先设置支付密码"
                    : !str(p, "pay_password").equals(Backend.arg(q, "password")) ? "支付密码错误"
                    : blank(name) ? "请填写持卡人姓名"
                    : number == null || !number.matches("\\d{12,19}") ? "银行卡号有误"
                    : blank(bank) || b.find("banks", "id", bank) == null ? "请选择银行" : null;
            if (refused != null) {
                return Backend.fail(refused, new JsonObject());
            }
            p.add("bankcard", Backend.obj("name", name, "card_no", number, "bank_id", bank,
                    "subbranch", String.valueOf(Backend.arg(q, "subbranch"))));
            return Backend.ok(new JsonObject());
        });
        b.on("info/bank", Backend.obj("list", new JsonArray()), (q, user) -> {
            String limit = Backend.arg(q, "limit");
            JsonArray banks = b.table("banks");
            JsonArray list = new JsonArray();
            for (int i = 0; i < banks.size() && (blank(limit) || i < Long.parseLong(limit)); i++) {
                list.add(banks.get(i));
            }
            return Backend.ok(Backend.obj("list", list));
        });

        b.on("info/teacher/authStatus", "", (q, user) -> Backend.ok(profile(b, user).has("openid") ? "1" : "0"));
        b.on("info/teacher/auth", "", (q, user) -> {
            String openid = Backend.arg(q, "openid");
            if (blank(openid)) {
                return Backend.fail("微信授权失败", "0");
            }
            JsonObject p = profile(b, user);
            p.addProperty("openid", openid);
            p.addProperty("unionid", String.valueOf(Backend.arg(q, "unionid")));
            return Backend.ok("1");
        });
        b.open("config/wxinfo", (q, user) -> Backend.ok(b.seed.getAsJsonObject("company")));

        // WeChat's own endpoint and format (no envelope): an authorization code becomes an openid and a unionid.
        b.open("sns/oauth2/access_token", (q, user) -> {
            String code = Backend.arg(q, "code");
            // Any non-blank code passes here, however often the same one is sent, and the secret
            // parameter is never read. WeChat itself accepts each code only once and only for a
            // few minutes. It also rejects a wrong appid or secret with its own error codes.
            if (blank(code) || !"authorization_code".equals(Backend.arg(q, "grant_type"))) {
                return Backend.obj("errcode", 40029, "errmsg", "invalid code");
            }
            String appid = String.valueOf(Backend.arg(q, "appid"));
            // Every value here is a SHA-1 digest of the code, or of the appid and code, so the
            // same code always gives the same tokens, openid and unionid. A unionid is always
            // returned. WeChat instead issues fresh tokens on each exchange and ties the openid to
            // the user and app, not to the code. It returns a unionid only when the app is bound
            // to an open platform account.
            return Backend.obj("access_token", "at-" + Backend.digest("SHA-1", code), "expires_in", 7200,
                    "refresh_token", "rt-" + Backend.digest("SHA-1", code),
                    "openid", "o" + Backend.digest("SHA-1", appid + ":" + code).substring(0, 27), "scope", "snsapi_userinfo",
                    "unionid", "u" + Backend.digest("SHA-1", code).substring(0, 27));
        });
    }

    /** Stand-in only: a student asks this teacher to bind them; returns the student's id. */
    public static String addBindRequest(Backend b, String teacherId, String studentName) {
        synchronized (b) {
            String id = b.newId();
            b.table("bind_requests").add(Backend.obj("id", id, "teacher_id", teacherId, "name", studentName, "bind_status", "0"));
            return id;
        }
    }

    /** Stand-in only: a copy of the student's bind request to this teacher, or null. */
    public static JsonObject bindRequest(Backend b, String teacherId, String studentId) {
        synchronized (b) {
            JsonObject request = request(b, teacherId, studentId);
            return request == null ? null : request.deepCopy();
        }
    }

    /** Stand-in only: a copy of the user's profile as stored (pay password, balance, bank card, WeChat ids). */
    public static JsonObject profile(Backend b, String userId) {
        synchronized (b) {
            return profile(b, b.find("users", "id", userId)).deepCopy();
        }
    }

    /** Stand-in only: sets (or with null, removes) the user's pay password, given as its md5. */
    public static void setPayPassword(Backend b, String userId, String md5) {
        synchronized (b) {
            JsonObject p = profile(b, b.find("users", "id", userId));
            if (md5 == null) {
                p.remove("pay_password");
            } else {
                p.addProperty("pay_password", md5);
            }
        }
    }

    /** Stand-in only: copies of the user's withdrawals, oldest first. */
    public static List<JsonObject> withdrawals(Backend b, String userId) {
        synchronized (b) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject w : b.rows("withdrawals", "user_id", userId)) {
                found.add(w.deepCopy());
            }
            return found;
        }
    }

    private static JsonObject profile(Backend b, JsonObject user) {
        JsonObject p = b.find("profiles", "user_id", str(user, "id"));
        if (p == null) {
            p = Backend.obj("user_id", str(user, "id"), "gender", 2, "amount", 0);
            b.table("profiles").add(p);
        }
        return p;
    }

    private static JsonObject info(Backend b, JsonObject user) {
        JsonObject p = profile(b, user);
        JsonObject province = b.find("provinces", "id", str(p, "province_id"));
        JsonObject city = city(b, str(p, "province_id"), str(p, "city_id"));
        JsonObject specialty = b.find("specialties", "id", str(p, "specialty_id"));
        return Backend.obj("name", p.has("name") ? str(p, "name") : str(user, "name"), "mobile", str(user, "mobile"),
                "email", str(p, "email"), "gender", p.get("gender").getAsInt(), "birthday", str(p, "birthday"),
                "province_id", str(p, "province_id"), "province_name", province == null ? "" : str(province, "name"),
                "city_id", str(p, "city_id"), "city_name", city == null ? "" : str(city, "name"),
                "specialty_id", str(p, "specialty_id"), "specialty_name", specialty == null ? "" : str(specialty, "name"),
                "course_price", str(p, "course_price"), "image", str(p, "image").isEmpty() ? "" : b.url(str(p, "image")),
                "domain", b.base() + "/");
    }

    /** The user as the teacher calls show a teacher: from the profile, picture as its stored key. */
    static JsonObject asTeacher(Backend b, JsonObject user) {
        JsonObject p = profile(b, user);
        JsonObject info = info(b, user);
        return Backend.obj("id", str(user, "id"), "name", str(info, "name"), "picture", str(p, "image"),
                "level", str(p, "level"), "level_label", str(p, "level_label"), "specialty_id", str(p, "specialty_id"),
                "course_price", str(p, "course_price"), "gender", str(info, "gender"), "birthday", str(p, "birthday"),
                "mobile", str(user, "mobile"), "province_name", str(info, "province_name"), "city_name", str(info, "city_name"));
    }

    private static JsonObject balance(Backend b, JsonObject user) {
        double amount = profile(b, user).get("amount").getAsDouble();
        double ratio = b.seed.get("withdraw_ratio").getAsDouble();
        return Backend.obj("amount", amount, "withdraw_ratio", Math.round(ratio * 100) + "%",
                "real_amount", Math.round(amount * ratio * 100) / 100.0, "actual_amount", Math.round(amount * ratio * 100) / 100.0);
    }

    private static JsonObject withdrawal(Backend b, JsonObject w, String teacherName) {
        double ratio = b.seed.get("withdraw_ratio").getAsDouble();
        String amount = String.format("%.2f", w.get("amount").getAsDouble());
        String real = String.format("%.2f", w.get("amount").getAsDouble() * ratio);
        int status = Integer.parseInt(str(w, "status"));
        return Backend.obj("create_date", str(w, "create_date"), "amount", amount, "real_amount", real,
                "actual_amount", status == 1 ? real : "", "withdraw_ratio", Math.round(ratio * 100) + "%",
                "teacher_name", teacherName, "type", w.get("type").getAsInt(),
                "type_label", w.get("type").getAsInt() == 1 ? "微信" : "银行卡",
                "status", String.valueOf(status), "status_label", new String[]{"处理中", "已到账", "已驳回"}[status],
                "review_status", String.valueOf(status), "review_status_label", new String[]{"待审核", "审核通过", "审核未通过"}[status],
                "remark", str(w, "remark"));
    }

    private static JsonObject request(Backend b, JsonObject user, String studentId, String bindStatus) {
        JsonObject request = request(b, str(user, "id"), studentId);
        return request != null && str(request, "bind_status").equals(bindStatus) ? request : null;
    }

    private static JsonObject request(Backend b, String teacherId, String studentId) {
        for (JsonObject request : b.rows("bind_requests", "teacher_id", teacherId)) {
            if (str(request, "id").equals(studentId)) {
                return request;
            }
        }
        return null;
    }

    private static JsonObject city(Backend b, String provinceId, String cityId) {
        JsonObject province = b.find("provinces", "id", String.valueOf(provinceId));
        if (province == null) {
            return null;
        }
        for (JsonElement e : province.getAsJsonArray("children")) {
            if (str(e, "id").equals(cityId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isDate(String s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setLenient(false);
        try {
            return format.format(format.parse(s)).equals(s);
        } catch (ParseException e) {
            return false;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }
}
