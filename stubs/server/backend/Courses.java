// Part of the stand-in backend: students' courses sent to a teacher and the teacher's replies,
// specialties, and the teachers' catalogue (paths as in stubs/server/NOTES-course-paths.md).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class Courses {

    static void register(Backend b) throws IOException {
        b.seed("courses.json");
        for (JsonElement e : b.table("teachers")) {
            b.files.put(str(e, "picture"), png(str(e, "picture")));
        }
        for (JsonElement e : b.table("courses")) {
            addFiles(b, e.getAsJsonObject());
        }
        for (JsonElement e : b.table("course_replies")) {
            b.files.put(str(e, "video"), mp4());
            for (JsonElement key : e.getAsJsonObject().getAsJsonArray("pictures")) {
                b.files.put(key.getAsString(), png(key.getAsString()));
            }
        }

        b.on("course/list", Backend.obj("courseList", new JsonArray(), "total", 0), (q, user) -> {
            String status = Backend.arg(q, "status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.table("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "teacher_id").equals(str(user, "id"))
                        && (status == null || status.equals(str(c, "reply_status")))) {
                    found.add(c);
                }
            }
            found.sort((x, y) -> (str(y, "create_date") + id(y)).compareTo(str(x, "create_date") + id(x)));
            JsonArray list = new JsonArray();
            for (JsonObject c : page(found, q)) {
                list.add(Backend.obj("id", str(c, "id"), "cover", url(b, str(c, "cover")), "video_url", url(b, str(c, "video")),
                        "music_name", str(c, "music_name"), "content", str(c, "content"), "student_name", str(c, "student_name"),
                        "price", str(c, "price"), "create_date", str(c, "create_date"), "reply_status", c.get("reply_status")));
            }
            return Backend.ok(Backend.obj("courseList", list, "total", found.size()));
        });
        JsonObject noReply = Backend.obj("course_reply",
                Backend.obj("content", "", "cover", "", "video_url", "", "pictures", new JsonArray()));
        b.on("course/reply/get", noReply, (q, user) -> {
            JsonObject course = ownCourse(b, q, user);
            JsonObject reply = course == null ? null : b.find("course_replies", "course_id", str(course, "id"));
            if (reply == null) {
                return Backend.fail(course == null ? "课程不存在" : "暂无反馈", noReply);
            }
            JsonArray pictures = new JsonArray();
            for (JsonElement key : reply.getAsJsonArray("pictures")) {
                pictures.add(Backend.obj("picture_url", url(b, key.getAsString())));
            }
            String video = url(b, str(reply, "video"));
            return Backend.ok(Backend.obj("course_reply", Backend.obj("content", str(reply, "content"),
                    "cover", video + "?vframe/jpg/offset/1", "video_url", video, "pictures", pictures)));
        });
        b.on("course/reply/save", new JsonObject(), (q, user) -> {
            JsonObject course = ownCourse(b, q, user);
            String video = Backend.arg(q, "videoUrl");
            List<String> pictures = q.containsKey("pictures") ? q.get("pictures") : new ArrayList<>();
            if (course == null) {
                return Backend.fail("课程不存在", new JsonObject());
            }
            if (course.get("reply_status").getAsInt() != 0) {
                return Backend.fail(course.get("reply_status").getAsInt() == 1 ? "该课程已反馈" : "反馈已超时", new JsonObject());
            }
            if (video == null || video.isEmpty()) {
                return Backend.fail("请上传反馈视频", new JsonObject());
            }
            List<String> keys = new ArrayList<>(pictures);
            keys.add(video);
            for (String key : keys) {
                if (!b.files.containsKey(key)) {
                    return Backend.fail("文件未上传", new JsonObject());
                }
            }
            b.table("course_replies").add(Backend.obj("course_id", str(course, "id"),
                    "content", String.valueOf(Backend.arg(q, "content")), "video", video, "pictures", pictures));
            course.addProperty("reply_status", 1);
            return Backend.ok(new JsonObject());
        });
        b.open("specialty/list", (q, user) -> Backend.ok(b.table("specialties")));
        b.open("info/teacher/list", (q, user) -> {
            String keyword = Backend.arg(q, "keyword");
            String specialty = Backend.arg(q, "specialty_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.table("teachers")) {
                JsonObject t = e.getAsJsonObject();
                if ((keyword == null || str(t, "name").contains(keyword))
                        && (specialty == null || specialty.isEmpty() || specialty.equals(str(t, "specialty_id")))) {
                    found.add(t);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject t : page(found, q)) {
                JsonObject shown = teacher(b, t);
                shown.add("pictrue", shown.remove("picture"));
                list.add(shown);
            }
            return Backend.ok(Backend.obj("teacher_list", list, "total", found.size()));
        });
        b.open("info/teacher/get", (q, user) -> {
            JsonObject t = b.find("teachers", "id", String.valueOf(Backend.arg(q, "id")));
            return t == null ? Backend.fail("老师不存在", new JsonObject()) : Backend.ok(teacher(b, t));
        });
    }

    /** Stand-in only: a student sends this teacher a course (a video of a piece); returns its id. */
    public static String addCourse(Backend b, String teacherId, String student, String piece, String content, String price) {
        synchronized (b) {
            String id = b.newId();
            JsonObject course = Backend.obj("id", id, "teacher_id", teacherId, "student_name", student, "music_name", piece,
                    "content", content, "price", price, "create_date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                    "reply_status", 0, "cover", "course/" + id + ".png", "video", "course/" + id + ".mp4");
            addFiles(b, course);
            b.table("courses").add(course);
            return id;
        }
    }

    /** Stand-in only: a copy of the course as stored, with its reply (if any) under "reply". */
    public static JsonObject course(Backend b, String id) {
        synchronized (b) {
            JsonObject course = b.find("courses", "id", id).deepCopy();
            JsonObject reply = b.find("course_replies", "course_id", id);
            if (reply != null) {
                course.add("reply", reply.deepCopy());
            }
            return course;
        }
    }

    private static JsonObject ownCourse(Backend b, Map<String, List<String>> q, JsonObject user) {
        JsonObject course = b.find("courses", "id", String.valueOf(Backend.arg(q, "courseId")));
        return course != null && str(course, "teacher_id").equals(str(user, "id")) ? course : null;
    }

    private static JsonObject teacher(Backend b, JsonObject t) {
        JsonObject shown = t.deepCopy();
        JsonObject specialty = b.find("specialties", "id", str(t, "specialty_id"));
        shown.addProperty("specialty_name", specialty == null ? "" : str(specialty, "name"));
        shown.addProperty("picture", url(b, str(t, "picture")));
        return shown;
    }

    private static <T> List<T> page(List<T> all, Map<String, List<String>> q) {
        String page = Backend.arg(q, "page");
        long limit = Long.parseLong(Backend.arg(q, "limit"));
        long from = Math.min(all.size(), (page == null || page.isEmpty() ? 0 : Long.parseLong(page) - 1) * limit);
        return all.subList((int) from, (int) Math.min(all.size(), from + limit));
    }

    private static void addFiles(Backend b, JsonObject course) {
        b.files.put(str(course, "cover"), png(str(course, "cover")));
        b.files.put(str(course, "video"), mp4());
    }

    private static String str(JsonElement o, String field) {
        return o.getAsJsonObject().get(field).getAsString();
    }

    /** The id padded for sorting: a later id sorts after an earlier one of the same date. */
    private static String id(JsonObject o) {
        return String.format("%12s", str(o, "id"));
    }

    private static String url(Backend b, String key) {
        return b.base() + "/" + key;
    }

    /** A small PNG in a colour of its own for each key. */
    private static byte[] png(String key) {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new Color(key.hashCode() & 0xffffff));
        g.fillRect(0, 0, 64, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The opening box of an MP4 file (ftyp), which is all a stand-in video needs to be. */
    private static byte[] mp4() {
        return "\0\0\0\u0018ftypisom\0\0\0\0isommp41".getBytes(StandardCharsets.ISO_8859_1);
    }
}
