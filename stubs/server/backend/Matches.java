// Part of the stand-in backend: competitions, judging, judges, highlight clips, votes, rankings and the
// competition pages.
package backend;

import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Matches {

    private static final int PAGE_SIZE = 10;

    static void register(Backend b) throws IOException {
        b.seed("matches.json");
        for (String table : new String[]{"match_entries", "match_judges", "match_clips"}) {
            for (JsonElement row : b.table(table)) {
                for (Map.Entry<String, JsonElement> field : row.getAsJsonObject().entrySet()) {
                    String key = field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : "";
                    if (key.endsWith(".mp4")) {
                        b.files.put(key + "?vframe", Media.image(key, "jpg", 64, 48));
                        b.files.put(key, Media.mp4(key));
                    } else if (key.startsWith("match/")) {
                        b.files.put(key, Media.image(key, key.endsWith(".png") ? "png" : "jpg", 64, 48));
                    }
                }
            }
        }

        b.on("competition/match/list", Backend.obj("list", new JsonArray(), "total", 0), (q, user) ->
                Backend.ok(page(b.table("match_competitions"), q)));
        b.on("competition/signup/get", null, (q, user) -> {
            for (JsonObject e : b.rows("match_entries", "competition_id", Backend.arg(q, "competitionId"))) {
                if (str(e, "user_id").equals(str(user, "id"))) {
                    return Backend.ok(entry(b, e));
                }
            }
            return Backend.ok(null);
        });

        b.on("competition/score/list", Backend.obj("list", new JsonArray(), "total", 0), (q, user) -> {
            String competitionId = Backend.arg(q, "competitionId");
            JsonObject judge = judge(b, user, competitionId);
            JsonArray list = new JsonArray();
            for (JsonObject e : judge == null ? new ArrayList<JsonObject>() : b.rows("match_entries", "competition_id", competitionId)) {
                JsonObject mine = score(b, str(e, "id"), str(judge, "id"));
                if ((mine != null) == "1".equals(Backend.arg(q, "type"))) {
                    list.add(Backend.obj("id", str(e, "id"), "signup_id", str(e, "id"), "competition_id", competitionId,
                            "real_name", str(e, "real_name"), "song_name", str(e, "song_name"),
                            "score", format(mine == null ? 0 : mine.get("score").getAsDouble()),
                            "video_cover", b.url(str(e, "video_cover")), "video_url", b.url(str(e, "video"))));
                }
            }
            return Backend.ok(Backend.obj("list", list, "total", list.size()));
        });
        b.on("competition/score/giveAMark", new JsonObject(), (q, user) -> {
            JsonObject e = b.find("match_entries", "id", Backend.arg(q, "signupId"));
            JsonObject judge = e == null ? null : judge(b, user, str(e, "competition_id"));
            if (judge == null) {
                return Backend.fail("您不是该选手的评委", new JsonObject());
            }
            double value;
            try {
                value = Double.parseDouble(Backend.arg(q, "score"));
            } catch (NumberFormatException | NullPointerException ex) {
                value = -1;
            }
            if (!(value > 0 && value < 100)) {
                return Backend.fail("评分须大于0且小于100", new JsonObject());
            }
            if (score(b, str(e, "id"), str(judge, "id")) != null) {
                return Backend.fail("您已为该选手评分", new JsonObject());
            }
            b.table("match_scores").add(Backend.obj("signup_id", str(e, "id"), "judge_id", str(judge, "id"), "score", value));
            return Backend.ok(new JsonObject());
        });

        b.on("judge/list", Backend.obj("list", new JsonArray(), "total", 0), (q, user) -> {
            JsonArray all = new JsonArray();
            for (JsonElement j : b.table("match_judges")) {
                all.add(judgeView(b, j.getAsJsonObject()));
            }
            return Backend.ok(page(all, q));
        });
        b.on("judge/get", Backend.obj("id", "", "name", "", "desc", "", "photo", ""), (q, user) -> {
            JsonObject j = b.find("match_judges", "id", Backend.arg(q, "id"));
            return j == null ? Backend.fail("评委不存在", Backend.obj("id", "", "name", "", "desc", "", "photo", ""))
                    : Backend.ok(judgeView(b, j));
        });

        b.on("competition/goedeClipVideo/list", Backend.obj("list", new JsonArray(), "total", 0), (q, user) -> {
            JsonArray all = new JsonArray();
            for (JsonElement c : b.table("match_clips")) {
                JsonObject clip = c.getAsJsonObject().deepCopy();
                clip.addProperty("picture_url", b.url(str(clip, "picture_url")));
                clip.addProperty("video_url", b.url(str(clip, "video_url")));
                all.add(clip);
            }
            return Backend.ok(page(all, q));
        });

        b.on("competition/group/find", new JsonArray(), (q, user) -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : b.rows("match_groups", "competition_id", Backend.arg(q, "competitionId"))) {
                groups.add(Backend.obj("id", str(g, "id"), "name", str(g, "name")));
            }
            return Backend.ok(groups);
        });
        b.on("competition/vote/list", Backend.obj("list", new JsonArray(), "total", 0), (q, user) -> {
            String keyword = Backend.arg(q, "keyword") == null ? "" : Backend.arg(q, "keyword");
            List<JsonObject> inGroup = b.rows("match_entries", "group_id", Backend.arg(q, "groupId"));
            JsonArray found = new JsonArray();
            for (JsonObject e : inGroup) {
                if (str(e, "competition_id").equals(Backend.arg(q, "competitionId")) && (str(e, "real_name").contains(keyword)
                        || str(e, "song_name").contains(keyword) || str(e, "no").contains(keyword))) {
                    found.add(entry(b, e));
                }
            }
            JsonObject data = page(found, q);
            JsonObject g = b.find("match_groups", "id", Backend.arg(q, "groupId"));
            JsonObject c = b.find("match_competitions", "id", Backend.arg(q, "competitionId"));
            data.addProperty("play_count", inGroup.size());
            data.addProperty("group_name", g == null ? "" : str(g, "name"));
            data.addProperty("competition_name", c == null ? "" : str(c, "name"));
            return Backend.ok(data);
        });
        b.on("competition/vote/info", Backend.obj("play_count", 0, "vote_number", 0, "pv", 0), (q, user) -> {
            JsonObject g = b.find("match_groups", "id", Backend.arg(q, "groupId"));
            if (g == null) {
                return Backend.fail("分组不存在", Backend.obj("play_count", 0, "vote_number", 0, "pv", 0));
            }
            g.addProperty("pv", g.get("pv").getAsInt() + 1);
            List<JsonObject> inGroup = b.rows("match_entries", "group_id", str(g, "id"));
            int votes = 0;
            for (JsonObject e : inGroup) {
                votes += votes(b, str(e, "id"));
            }
            return Backend.ok(Backend.obj("play_count", inGroup.size(), "vote_number", votes, "pv", g.get("pv").getAsInt()));
        });
        b.on("competition/vote/get", null, (q, user) -> {
            JsonObject e = b.find("match_entries", "id", Backend.arg(q, "id"));
            if (e == null) {
                return Backend.fail("选手不存在", null);
            }
            JsonObject detail = entry(b, e);
            JsonArray scores = new JsonArray();
            double sum = 0;
            for (JsonObject sc : b.rows("match_scores", "signup_id", str(e, "id"))) {
                sum += sc.get("score").getAsDouble();
                scores.add(Backend.obj("judge_name", str(b.find("match_judges", "id", str(sc, "judge_id")), "name"),
                        "score", Math.round(sc.get("score").getAsDouble())));
            }
            List<JsonObject> ranked = ranked(b, b.rows("match_entries", "competition_id", str(e, "competition_id")), true);
            detail.addProperty("vote_number", votes(b, str(e, "id")));
            detail.addProperty("ranking", ranked.indexOf(e) + 1);
            detail.addProperty("score_sum", Math.round(sum));
            detail.add("score_list", scores);
            return Backend.ok(detail);
        });
        b.on("competition/vote", new JsonObject(), (q, user) -> {
            JsonObject e = b.find("match_entries", "id", Backend.arg(q, "signupId"));
            if (e == null) {
                return Backend.fail("选手不存在", new JsonObject());
            }
            String today = LocalDate.now().toString();
            for (JsonObject v : b.rows("match_votes", "signup_id", str(e, "id"))) {
                if (str(v, "user_id").equals(str(user, "id")) && str(v, "date").equals(today)) {
                    return Backend.fail("今天已为该选手投过票，明天再来吧", new JsonObject());
                }
            }
            b.table("match_votes").add(Backend.obj("signup_id", str(e, "id"), "user_id", str(user, "id"), "date", today));
            JsonObject reply = Backend.reply("1", "投票成功", Backend.obj("vote_number", votes(b, str(e, "id"))));
            reply.addProperty("code", "0001");
            return reply;
        });

        b.on("competition/ranking", Backend.obj("list", new JsonArray()), (q, user) -> {
            JsonObject c = b.find("match_competitions", "id", Backend.arg(q, "competitionId"));
            JsonObject g = b.find("match_groups", "id", Backend.arg(q, "groupId"));
            boolean popularity = "1".equals(Backend.arg(q, "type"));
            List<JsonObject> entries = popularity ? b.rows("match_entries", "competition_id", Backend.arg(q, "competitionId"))
                    : b.rows("match_entries", "group_id", Backend.arg(q, "groupId"));
            JsonObject data = Backend.obj("list", rankList(b, ranked(b, entries, popularity), entries.size()),
                    "play_count", entries.size());
            data.addProperty("competition_name", c == null ? "" : str(c, "name"));
            data.addProperty("group_name", popularity || g == null ? "" : str(g, "name"));
            return Backend.ok(data);
        });
        b.on("competition/ranking/specialty", Backend.obj("list", new JsonArray(), "total", 0), (q, user) -> {
            JsonArray groups = new JsonArray();
            for (JsonObject g : b.rows("match_groups", "competition_id", Backend.arg(q, "competitionId"))) {
                groups.add(Backend.obj("id", str(g, "id"), "group_name", str(g, "name"), "ranking_list",
                        rankList(b, ranked(b, b.rows("match_entries", "group_id", str(g, "id")), false), 3)));
            }
            return Backend.ok(page(groups, q));
        });

        b.on("competition/match/constitutionPage", null, (q, user) -> {
            JsonObject c = b.find("match_competitions", "id", Backend.arg(q, "id"));
            return c == null ? html("大赛章程", "<p>赛事不存在</p>")
                    : html(str(c, "name") + " 章程", "<p>" + esc(str(c, "desc")) + "</p><p>报名时间：" + str(c, "signup_sdate")
                    + " 至 " + str(c, "signup_edate") + "</p><p>主办：" + esc(str(c, "sponsor_name")) + "</p>");
        });
        b.on("competition/serve/leaveWord", null, (q, user) -> {
            String content = Backend.arg(q, "content");
            if (content != null && !content.trim().isEmpty()) {
                b.table("match_words").add(Backend.obj("question", content.trim(), "answer", "", "user_id", str(user, "id")));
            }
            StringBuilder body = new StringBuilder("<form><input type=\"hidden\" name=\"token\" value=\"" + esc(Backend.arg(q, "token"))
                    + "\"><input name=\"content\"><button>提交</button></form>");
            for (JsonElement w : b.table("match_words")) {
                String answer = str(w.getAsJsonObject(), "answer");
                body.append("<p>问：").append(esc(str(w.getAsJsonObject(), "question"))).append("<br>答：")
                        .append(answer.isEmpty() ? "待回复" : esc(answer)).append("</p>");
            }
            return html("问题留言", body.toString());
        });
        b.on("competition/serve/resultPublish", null, (q, user) -> {
            StringBuilder body = new StringBuilder();
            for (JsonElement g : b.table("match_groups")) {
                JsonObject group = g.getAsJsonObject();
                body.append("<h4>").append(esc(str(b.find("match_competitions", "id", str(group, "competition_id")), "name")))
                        .append(" ").append(esc(str(group, "name"))).append("</h4><ol>");
                for (JsonElement r : rankList(b, ranked(b, b.rows("match_entries", "group_id", str(group, "id")), false), 3)) {
                    body.append("<li>").append(esc(str(r.getAsJsonObject(), "name"))).append(" ")
                            .append(str(r.getAsJsonObject(), "score")).append("</li>");
                }
                body.append("</ol>");
            }
            return html("结果公布", body.toString());
        });
        b.on("competition/serve/scoreInquiry", null, (q, user) -> {
            String no = Backend.arg(q, "no");
            StringBuilder body = new StringBuilder("<form><input type=\"hidden\" name=\"token\" value=\"" + esc(Backend.arg(q, "token"))
                    + "\">编号 <input name=\"no\"><button>查询</button></form>");
            JsonObject e = no == null ? null : b.find("match_entries", "no", no.trim());
            if (e != null) {
                body.append("<p>").append(esc(str(e, "no"))).append(" ").append(esc(str(e, "real_name"))).append("《")
                        .append(esc(str(e, "song_name"))).append("》 平均分 ").append(format(average(b, str(e, "id")))).append("</p>");
            } else if (no != null) {
                body.append("<p>未找到编号 ").append(esc(no)).append("</p>");
            }
            return html("成绩查询", body.toString());
        });
        b.on("competition/serve/live", null, (q, user) -> {
            StringBuilder body = new StringBuilder();
            for (JsonElement l : b.table("match_lives")) {
                body.append("<p>").append(esc(str(l.getAsJsonObject(), "title"))).append(" ")
                        .append(esc(str(l.getAsJsonObject(), "time"))).append("</p>");
            }
            return html("直播", body.length() == 0 ? "<p>暂无直播</p>" : body.toString());
        });
    }

    private static String format(double score) {
        return String.format(Locale.ROOT, "%.2f", score);
    }

    /** One page of the rows (query page from 1, limit or 10 a page), with the total. */
    private static JsonObject page(JsonArray all, Map<String, List<String>> q) {
        List<JsonElement> rows = new ArrayList<>();
        all.forEach(rows::add);
        JsonArray list = new JsonArray();
        Backend.page(rows, q, PAGE_SIZE).forEach(list::add);
        return Backend.obj("list", list, "total", all.size());
    }

    /** The user's judge record for a competition, or null if the user does not judge it. */
    private static JsonObject judge(Backend b, JsonObject user, String competitionId) {
        for (JsonObject j : b.rows("match_judges", "user_id", str(user, "id"))) {
            if (j.getAsJsonArray("competitions").contains(new JsonPrimitive(String.valueOf(competitionId)))) {
                return j;
            }
        }
        return null;
    }

    private static JsonObject judgeView(Backend b, JsonObject j) {
        return Backend.obj("id", str(j, "id"), "name", str(j, "name"), "desc", str(j, "desc"), "photo", b.url(str(j, "photo")));
    }

    private static JsonObject score(Backend b, String signupId, String judgeId) {
        for (JsonObject sc : b.rows("match_scores", "signup_id", signupId)) {
            if (str(sc, "judge_id").equals(judgeId)) {
                return sc;
            }
        }
        return null;
    }

    private static double average(Backend b, String signupId) {
        List<JsonObject> scores = b.rows("match_scores", "signup_id", signupId);
        double sum = 0;
        for (JsonObject sc : scores) {
            sum += sc.get("score").getAsDouble();
        }
        return scores.isEmpty() ? 0 : sum / scores.size();
    }

    private static int votes(Backend b, String signupId) {
        return b.rows("match_votes", "signup_id", signupId).size();
    }

    /** An entry as the vote screens read it. */
    private static JsonObject entry(Backend b, JsonObject e) {
        JsonObject o = Backend.obj("id", str(e, "id"), "no", str(e, "no"), "real_name", str(e, "real_name"),
                "song_name", str(e, "song_name"), "gender_label", str(e, "gender_label"), "heading", b.url(str(e, "heading")),
                "video_url1", b.url(str(e, "video")), "group_id", str(e, "group_id"), "competition_id", str(e, "competition_id"),
                "vote_number", String.valueOf(votes(b, str(e, "id"))));
        o.addProperty("group_name", str(b.find("match_groups", "id", str(e, "group_id")), "name"));
        o.addProperty("competition_name", str(b.find("match_competitions", "id", str(e, "competition_id")), "name"));
        return o;
    }

    /** Entries by votes (popularity) or by the judges' average score, highest first, ties in entry order. */
    private static List<JsonObject> ranked(Backend b, List<JsonObject> entries, boolean byVotes) {
        List<JsonObject> sorted = new ArrayList<>(entries);
        sorted.sort(Comparator.comparingDouble((JsonObject e) ->
                byVotes ? votes(b, str(e, "id")) : average(b, str(e, "id"))).reversed());
        return sorted;
    }

    private static JsonArray rankList(Backend b, List<JsonObject> ranked, int max) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(max, ranked.size()); i++) {
            JsonObject e = ranked.get(i);
            list.add(Backend.obj("id", str(e, "id"), "name", str(e, "real_name"), "ranking", String.valueOf(i + 1),
                    "score", format(average(b, str(e, "id"))), "vote_number", String.valueOf(votes(b, str(e, "id")))));
        }
        return list;
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title)
                + "</h3>" + body + "</body></html>";
    }

    private static String esc(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
