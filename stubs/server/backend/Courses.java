// Part of the stand-in backend: students' courses sent to a teacher (course/save) and the teacher's replies,
// specialties, and the teachers' catalogue (paths as in stubs/server/NOTES-course-paths.md).
package backend;

import static backend.Backend.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class Courses {

    static void register(Backend b) throws IOException {
        b.seed("courses.json");
        for (JsonElement e : b.table("teachers")) {
            b.files.put(str(e, "picture"), Media.image(str(e, "picture"), "png", 64, 36));
        }
        for (JsonElement e : b.table("courses")) {
            addFiles(b, e.getAsJsonObject());
        }
        for (JsonElement e : b.table("course_replies")) {
            b.files.put(str(e, "video"), Media.mp4(str(e, "video")));
            for (JsonElement key : e.getAsJsonObject().getAsJsonArray("pictures")) {
                b.files.put(key.getAsString(), Media.image(key.getAsString(), "png", 64, 36));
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
            for (JsonObject c : Backend.page(found, q, 10)) {
                list.add(Backend.obj("id", str(c, "id"), "cover", b.url(str(c, "cover")), "video_url", b.url(str(c, "video")),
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
                pictures.add(Backend.obj("picture_url", b.url(key.getAsString())));
            }
            String video = b.url(str(reply, "video"));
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
        b.on("course/save", new JsonObject(), (q, user) -> {
            JsonObject teacher = findTeacher(b, String.valueOf(Backend.arg(q, "teacherId")));
            String key = Backend.arg(q, "videoUrl");
            String title = Backend.arg(q, "title");
            if (teacher == null) {
                return Backend.fail("老师不存在", new JsonObject());
            }
            if (key == null || !b.files.containsKey(key)) {
                return Backend.fail("视频未上传", new JsonObject());
            }
            if (title == null || title.isEmpty()) {
                return Backend.fail("请填写课程标题", new JsonObject());
            }
            String id = b.newId();
            store(b, id, str(teacher, "id"), str(Profile.asTeacher(b, user), "name"), title, String.valueOf(Backend.arg(q, "introduce")),
                    str(teacher, "course_price"), key + "?vframe/jpg/offset/0", key);
            return Backend.ok(Tracks.prepay("C" + id));
        });
        b.open("specialty/list", (q, user) -> Backend.ok(b.table("specialties")));
        b.open("info/teacher/list", (q, user) -> {
            String keyword = Backend.arg(q, "keyword");
            String specialty = Backend.arg(q, "specialty_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : teachers(b)) {
                if ((keyword == null || str(t, "name").contains(keyword))
                        && (specialty == null || specialty.isEmpty() || specialty.equals(str(t, "specialty_id")))) {
                    found.add(t);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject t : Backend.page(found, q, 10)) {
                JsonObject shown = teacher(b, t);
                shown.add("pictrue", shown.remove("picture"));
                list.add(shown);
            }
            return Backend.ok(Backend.obj("teacher_list", list, "total", found.size()));
        });
        b.open("info/teacher/get", (q, user) -> {
            JsonObject t = findTeacher(b, String.valueOf(Backend.arg(q, "id")));
            return t == null ? Backend.fail("老师不存在", new JsonObject()) : Backend.ok(teacher(b, t));
        });
    }

    /** Stand-in only: a student sends this teacher a course (a video of a piece); returns its id. */
    public static String addCourse(Backend b, String teacherId, String student, String piece, String content, String price) {
        synchronized (b) {
            String id = b.newId();
            addFiles(b, store(b, id, teacherId, student, piece, content, price, "course/" + id + ".png", "course/" + id + ".mp4"));
            return id;
        }
    }

    /** Stand-in only: a copy of the first course stored with this value in this field, with its reply (if any) under "reply". */
    public static JsonObject course(Backend b, String field, String value) {
        synchronized (b) {
            JsonObject course = b.find("courses", field, value).deepCopy();
            JsonObject reply = b.find("course_replies", "course_id", str(course, "id"));
            if (reply != null) {
                course.add("reply", reply.deepCopy());
            }
            return course;
        }
    }

    /** Stores a course request, waiting for the teacher's reply. */
    private static JsonObject store(Backend b, String id, String teacherId, String student, String piece, String content,
                                    String price, String cover, String video) {
        JsonObject course = Backend.obj("id", id, "teacher_id", teacherId, "student_name", student, "music_name", piece,
                "content", content, "price", price, "create_date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()),
                "reply_status", 0, "cover", cover, "video", video);
        b.table("courses").add(course);
        return course;
    }

    private static JsonObject ownCourse(Backend b, Map<String, List<String>> q, JsonObject user) {
        JsonObject course = b.find("courses", "id", String.valueOf(Backend.arg(q, "courseId")));
        return course != null && str(course, "teacher_id").equals(str(user, "id")) ? course : null;
    }

    /** The catalogue's teachers, then the app's users, each a teacher, as their profile shows them. */
    private static List<JsonObject> teachers(Backend b) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : b.table("teachers")) {
            all.add(e.getAsJsonObject());
        }
        for (JsonElement e : b.table("users")) {
            all.add(Profile.asTeacher(b, e.getAsJsonObject()));
        }
        return all;
    }

    /** The teacher with this id, catalogue or user, as teachers() gives it; null when there is none. */
    static JsonObject findTeacher(Backend b, String id) {
        JsonObject teacher = b.find("teachers", "id", id);
        JsonObject user = teacher == null ? b.find("users", "id", id) : null;
        return user == null ? teacher : Profile.asTeacher(b, user);
    }

    private static JsonObject teacher(Backend b, JsonObject t) {
        JsonObject shown = t.deepCopy();
        JsonObject specialty = b.find("specialties", "id", str(t, "specialty_id"));
        shown.addProperty("specialty_name", specialty == null ? "" : str(specialty, "name"));
        shown.addProperty("picture", b.url(str(t, "picture")));
        return shown;
    }

    private static void addFiles(Backend b, JsonObject course) {
        b.files.put(str(course, "cover"), Media.image(str(course, "cover"), "png", 64, 36));
        b.files.put(str(course, "video"), Media.mp4(str(course, "video")));
    }

    /** The id padded for sorting: a later id sorts after an earlier one of the same date. */
    private static String id(JsonObject o) {
        return String.format("%12s", str(o, "id"));
    }
}
