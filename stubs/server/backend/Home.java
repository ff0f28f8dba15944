// Part of the stand-in backend: version check, home carousel and feed, news, feed videos, campus videos and follows.
package backend;

import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Home {

    static void register(Backend b) throws IOException {
        b.seed("home.json");
        for (String table : new String[]{"carousels", "news", "media_videos", "campus_videos"}) {
            for (JsonElement e : b.table(table)) {
                for (String field : new String[]{"cover", "picture", "video"}) {
                    String key = str(e.getAsJsonObject(), field);
                    if (!key.isEmpty() && !b.files.containsKey(key)) {
                        b.files.put(key, field.equals("video") ? Media.mp4(key) : Media.image(key, "jpg", 160, 90));
                    }
                }
            }
        }

        b.open("version/latest", (q, user) -> {
            JsonObject latest = null;
            for (JsonElement e : b.table("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (str(v, "client_type").equals(Backend.arg(q, "client_type")) && str(v, "os_type").equals(Backend.arg(q, "os_type"))
                        && (latest == null || Integer.parseInt(str(v, "version_no")) > Integer.parseInt(str(latest, "version_no")))) {
                    latest = v;
                }
            }
            return Backend.ok(latest);
        });
        b.open("version/download", (q, user) -> {
            StringBuilder page = new StringBuilder("<html><body><h3>跟我练教师版</h3>");
            for (JsonElement e : b.table("versions")) {
                page.append("<p>版本 ").append(str(e.getAsJsonObject(), "version_no")).append("：").append(str(e.getAsJsonObject(), "remark")).append("</p>");
            }
            return page.append("</body></html>").toString();
        });
        b.open("carousel/all", (q, user) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("carousels")) {
                JsonObject c = e.getAsJsonObject();
                String newsId = str(c, "news_id");
                list.add(Backend.obj("url", url(b, str(c, "cover")), "title", str(c, "title"),
                        "redirect_url", newsId.isEmpty() ? "" : b.base() + "/v2/app/news/info?news_id=" + newsId));
            }
            return Backend.ok(Backend.obj("carousel_list", list));
        });
        b.open("media/list", (q, user) -> {
            List<JsonObject> feed = new ArrayList<>();
            for (JsonElement e : b.table("news")) {
                JsonObject n = e.getAsJsonObject();
                feed.add(Backend.obj("type", "1", "instance_id", str(n, "id"), "cover", url(b, str(n, "cover")),
                        "title", str(n, "title"), "digest", str(n, "digest"), "size", "0", "date", str(n, "date")));
            }
            for (JsonElement e : b.table("media_videos")) {
                JsonObject v = e.getAsJsonObject();
                feed.add(Backend.obj("type", "2", "instance_id", str(v, "id"), "cover", url(b, str(v, "picture")),
                        "title", str(v, "title"), "digest", str(v, "introduce"),
                        "size", String.valueOf(b.files.get(str(v, "video")).length), "date", str(v, "date")));
            }
            feed.sort(Comparator.comparing((JsonObject o) -> str(o, "date")).reversed());
            return Backend.ok(Backend.obj("media_list", Backend.page(feed, q, Integer.MAX_VALUE), "total", feed.size()));
        });
        b.open("news/list", (q, user) -> {
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement e : b.table("news")) {
                JsonObject n = e.getAsJsonObject();
                news.add(Backend.obj("id", str(n, "id"), "title", str(n, "title"), "cover_url", url(b, str(n, "cover")), "ext", str(n, "digest")));
            }
            return Backend.ok(Backend.obj("news_list", Backend.page(news, q, Integer.MAX_VALUE), "total", news.size()));
        });
        b.open("news/info", (q, user) -> {
            JsonObject n = b.find("news", "id", String.valueOf(Backend.arg(q, "news_id")));
            return n == null ? "<html><body><p>资讯不存在</p></body></html>"
                    : "<html><body><h3>" + str(n, "title") + "</h3><p>" + str(n, "date") + "</p><p>" + str(n, "body") + "</p></body></html>";
        });

        b.open("media/video/get", (q, user) -> {
            JsonObject v = b.find("media_videos", "id", String.valueOf(Backend.arg(q, "id")));
            if (v == null) {
                return Backend.fail("视频不存在", new JsonObject());
            }
            return Backend.ok(Backend.obj("title", str(v, "title"), "introduce", str(v, "introduce"), "picture_url", url(b, str(v, "picture")),
                    "video_url", url(b, str(v, "video")), "focus", follows(b, user, "media", str(v, "id")) ? "1" : "0"));
        });
        b.open("media/video/relatedVideo", (q, user) -> {
            JsonObject v = b.find("media_videos", "id", String.valueOf(Backend.arg(q, "id")));
            List<JsonObject> related = new ArrayList<>();
            for (JsonElement e : b.table("media_videos")) {
                JsonObject r = e.getAsJsonObject();
                if (v != null && r != v && str(r, "column_id").equals(str(v, "column_id"))) {
                    related.add(Backend.obj("id", str(r, "id"), "column_id", str(r, "column_id"), "column_name", str(r, "column_name"),
                            "title", str(r, "title"), "introduce", str(r, "introduce"), "picture_url", url(b, str(r, "picture")),
                            "video_url", url(b, str(r, "video"))));
                }
            }
            return Backend.ok(Backend.obj("video_list", related, "total", related.size()));
        });
        b.on("media/video/focus", "", (q, user) -> toggleFollow(b, user, "media", Backend.arg(q, "id")));
        b.open("video/details", (q, user) -> {
            JsonObject v = b.find("media_videos", "id", String.valueOf(Backend.arg(q, "id")));
            return v == null ? "<html><body><p>视频不存在</p></body></html>" : videoPage(b, str(v, "title"), str(v, "introduce"), str(v, "video"));
        });

        b.on("campus/video/list", Backend.obj("campus_video_list", new JsonArray(), "total", 0), (q, user) -> {
            String teacherId = Backend.arg(q, "teacher_id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.table("campus_videos")) {
                JsonObject v = e.getAsJsonObject();
                if (teacherId == null || teacherId.equals(str(v, "teacher_id"))) {
                    list.add(campusItem(b, user, v));
                }
            }
            return Backend.ok(Backend.obj("campus_video_list", Backend.page(list, q, Integer.MAX_VALUE), "total", list.size()));
        });
        b.on("campus/video/videoParam", new JsonObject(), (q, user) -> Backend.ok(b.seed.get("video_param")));
        b.on("campus/video/save", new JsonObject(), (q, user) -> {
            String title = Backend.arg(q, "title");
            String key = Backend.arg(q, "videoUrl");
            if (title == null || title.isEmpty()) {
                return Backend.fail("请填写视频标题", new JsonObject());
            }
            if (key == null || !b.files.containsKey(key)) {
                return Backend.fail("视频未上传", new JsonObject());
            }
            String id = b.newId();
            JsonObject v = Backend.obj("column_id", id, "teacher_id", str(user, "id"), "title", title,
                    "introduce", String.valueOf(Backend.arg(q, "introduce")), "picture", key + "?vframe/jpg/offset/0", "video", key);
            JsonArray videos = new JsonArray();
            videos.add(v);
            videos.addAll(b.table("campus_videos"));
            b.seed.add("campus_videos", videos);
            return Backend.ok(Backend.obj("column_id", id));
        });
        b.on("campus/video/relatedVideo", Backend.obj("video_list", new JsonArray(), "total", 0), (q, user) -> {
            String id = String.valueOf(Backend.arg(q, "id"));
            List<JsonObject> related = new ArrayList<>();
            for (JsonElement e : b.table("campus_videos")) {
                JsonObject v = e.getAsJsonObject();
                if (!str(v, "column_id").equals(id) && related.size() < 5) {
                    JsonObject item = campusItem(b, user, v);
                    item.addProperty("id", str(v, "column_id"));
                    related.add(item);
                }
            }
            return Backend.ok(Backend.obj("video_list", related, "total", related.size()));
        });
        b.on("campus/video/focus", "", (q, user) -> toggleFollow(b, user, "campus", Backend.arg(q, "id")));
        b.open("campus/video/details", (q, user) -> {
            JsonObject v = b.find("campus_videos", "column_id", String.valueOf(Backend.arg(q, "id")));
            return v == null ? "<html><body><p>视频不存在</p></body></html>" : videoPage(b, str(v, "title"), str(v, "introduce"), str(v, "video"));
        });
    }

    /** A campus video with its teacher's name and picture as the teacher's record or profile has them now. */
    private static JsonObject campusItem(Backend b, JsonObject user, JsonObject v) {
        JsonObject teacher = Courses.findTeacher(b, str(v, "teacher_id"));
        return Backend.obj("column_id", str(v, "column_id"), "title", str(v, "title"), "introduce", str(v, "introduce"),
                "picture_url", url(b, str(v, "picture")), "video_url", url(b, str(v, "video")), "teacher_id", str(v, "teacher_id"),
                "teacher_name", str(teacher, "name"), "image", url(b, str(teacher, "picture")),
                "focus", follows(b, user, "campus", str(v, "column_id")) ? "1" : "0");
    }

    /** Follows or unfollows a video for the user; data "1" = now following. */
    private static JsonObject toggleFollow(Backend b, JsonObject user, String kind, String videoId) {
        JsonObject found = b.find(kind.equals("media") ? "media_videos" : "campus_videos", kind.equals("media") ? "id" : "column_id", String.valueOf(videoId));
        if (found == null) {
            return Backend.fail("视频不存在", "");
        }
        JsonArray follows = b.table("follows");
        for (int i = 0; i < follows.size(); i++) {
            if (isFollow(follows.get(i).getAsJsonObject(), user, kind, videoId)) {
                follows.remove(i);
                return Backend.ok("0");
            }
        }
        follows.add(Backend.obj("user_id", str(user, "id"), "kind", kind, "video_id", videoId));
        return Backend.ok("1");
    }

    private static boolean follows(Backend b, JsonObject user, String kind, String videoId) {
        for (JsonElement e : b.table("follows")) {
            if (user != null && isFollow(e.getAsJsonObject(), user, kind, videoId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isFollow(JsonObject f, JsonObject user, String kind, String videoId) {
        return str(f, "user_id").equals(str(user, "id")) && str(f, "kind").equals(kind) && str(f, "video_id").equals(videoId);
    }

    private static String videoPage(Backend b, String title, String introduce, String videoKey) {
        return "<html><body><h3>" + title + "</h3><p>" + introduce + "</p><video controls src=\"" + url(b, videoKey) + "\"></video></body></html>";
    }

    private static String url(Backend b, String key) {
        return key.isEmpty() ? "" : b.url(key);
    }
}
