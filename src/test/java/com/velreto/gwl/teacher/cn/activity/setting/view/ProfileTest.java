/*
 * Exercises screens reached from the Mine tab, using the MineTest helpers openMine, reach, opens
 * and pick, and reading or seeding server-side state through backend.Profile for user "1". The
 * profile test edits every field and uploads a cropped photo. It does this by passing the gallery
 * and crop results between activities by hand, then checks the saved record, the uploaded file
 * size and the Mine header. The other tests approve and remove students, check for updates before
 * and after the installed version code is raised, and check the About screen's contacts and dial
 * intent.
 */
package com.velreto.gwl.teacher.cn.activity.setting.view;

import static com.velreto.gwl.teacher.cn.activity.home.fragment.MineTest.openMine;
import static com.velreto.gwl.teacher.cn.activity.home.fragment.MineTest.opens;
import static com.velreto.gwl.teacher.cn.activity.home.fragment.MineTest.pick;
import static com.velreto.gwl.teacher.cn.activity.home.fragment.MineTest.reach;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soundcloud.android.crop.CropImageActivity;
import com.velreto.gwl.teacher.cn.AppTestSupport;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.home.view.MainActivity;
import com.velreto.gwl.teacher.cn.util.PrefsUtil;

import backend.Profile;

import java.io.File;
import java.net.URL;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ProfileTest extends AppTestSupport {

    @Test
    public void editsTheProfileAndTheMineHeaderFollows() throws Exception {
        MainActivity main = openMine();
        reach(main, R.id.bg_image).performClick();
        EditInfoActivity edit = next(main, EditInfoActivity.class);
        View form = edit.findViewById(R.id.container);
        // The form stays hidden until the profile has loaded, so its text can only be compared
        // after it becomes visible.
        waitFor(() -> form.getVisibility() == View.VISIBLE);
        // The expected text alternates each field label with the value the backend holds for user
        // "1".
        assertEquals("头像\n昵称\n王老师\n手机号\n13800000001\n邮箱\nwang@example.com\n性别\n女\n生日\n1985-03-12\n"
                + "地区\n北京北京市\n专业\n钢琴\n课程价格\n120\n", texts(form));
        ((EditText) edit.findViewById(R.id.user_name)).setText("王芳");
        ((EditText) edit.findViewById(R.id.price)).setText("150");
        // The positions picked here are checked through the saved record below. For example,
        // specialty position 2 is saved as specialty_id 3, and month 6 of the birthday is saved as
        // "06".
        pick(edit.findViewById(R.id.layout_sex), 2);
        pick(edit.findViewById(R.id.layout_area), 1, 0);
        pick(edit.findViewById(R.id.layout_specialty), 2);
        pick(edit.findViewById(R.id.layout_birthday), 1990, 6, 15);

        // Writes a PNG into the app's external files directory so that the gallery result can
        // point at a real file.
        File photo = photo(edit.getExternalFilesDir(null), "photo.png", 80, 60);
        edit.findViewById(R.id.layout_header).performClick();
        edit.photoPopup.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        // The gallery is not run: its request intent is answered with RESULT_OK and the photo's
        // file URI. The crop intent the app starts in response is then opened as a real
        // CropImageActivity.
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropping = shadowOf(edit).getNextStartedActivityForResult().intent;
        CropImageActivity crop = open(CropImageActivity.class, cropping);
        // "Done" is only clicked once the crop activity has set its cropView field, read by
        // reflection.
        waitFor(() -> ReflectionHelpers.getField(crop, "cropView") != null);
        crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
        waitFor(crop::isFinishing);
        // The crop activity's own result code and intent are delivered back to the edit screen as
        // the answer to the crop request.
        shadowOf(edit).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Save must wait until the cropped path is set and avatarKey no longer starts with "http",
        // so that the saved profile carries the new image.
        waitFor(() -> edit.croppedPath != null && !ReflectionHelpers.getField(edit, "avatarKey").toString().startsWith("http"));

        edit.findViewById(R.id.save).performClick();
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = Profile.profile(backend, "1");
        // Joins the seven saved fields with spaces so that one comparison covers every edited
        // value.
        assertEquals("王芳 2 1990-06-15 440000 440100 3 150", Stream.of("name", "gender", "birthday", "province_id", "city_id",
                "specialty_id", "course_price").map(field -> saved.get(field).getAsString()).collect(Collectors.joining(" ")));
        // The file served at the saved image path must be exactly as long as the cropped file, so
        // the uploaded bytes are the cropped image.
        assertEquals(new File(edit.croppedPath).length(),
                new URL(backend.base() + "/" + saved.get("image").getAsString()).openConnection().getContentLengthLong());
        TextView name = main.findViewById(R.id.nickname);
        // The Mine header's nickname must change to the new name without reopening the tab.
        waitFor(() -> name.getText().toString().equals("王芳"));
    }

    @Test
    public void approvesAndRemovesStudents() {
        // Seeds a pending bind request and keeps its returned id, so the approval can be checked
        // on the backend afterwards.
        String asking = Profile.addBindRequest(backend, "1", "王小丽");
        MainActivity main = openMine();
        reach(main, R.id.layout_my_student).performClick();
        StudentsActivity students = next(main, StudentsActivity.class);
        RecyclerView list = students.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list).contains("王小丽\n待审核\n"));
        assertTrue(texts(list).contains("李华\n已绑定\n"));

        // Tapping a pending row must open an AlertDialog with the review message; its positive
        // button approves the request, which the backend then records as bind_status "1".
        opens(row(list, "王小丽"), AlertDialog.class, "王小丽正在向您发起绑定，请进行审核。").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(list).contains("王小丽\n已绑定\n"));
        assertEquals("1", Profile.bindRequest(backend, "1", asking).get("bind_status").getAsString());

        // Tapping an already bound row opens a different message. Its positive button removes the
        // student, both from the list and from the backend's records.
        opens(row(list, "李华"), AlertDialog.class, "李华对您的绑定。").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !texts(list).contains("李华"));
        assertNull(Profile.bindRequest(backend, "1", "502"));
    }

    @Test
    public void checksForUpdatesFromSettings() {
        MainActivity main = openMine();
        reach(main, R.id.layout_set).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        // When a newer version is reported, the positive button must start an ACTION_VIEW intent
        // to the download URL carrying a token.
        opens(settings.findViewById(R.id.check_update), AlertDialog.class, "检测到新的版本").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent browser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith(backend.base() + "/v2/app/version/download?token="));

        // Raising the installed versionCode to 2 through the shadow package manager makes the same
        // check end in the "already the latest version" toast instead of the dialog.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionCode = 2;
        settings.findViewById(R.id.check_update).performClick();
        waitFor(() -> "当前版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutShowsTheCachedContactsAndDials() {
        MainActivity main = openMine();
        // Waits until the Mine tab has stored company_info in preferences, because the About
        // screen shows the cached contact values.
        waitFor(() -> !PrefsUtil.getString(SysApplication.getInstance(), "company_info", "").isEmpty());
        reach(main, R.id.layout_about_us).performClick();
        AboutActivity about = next(main, AboutActivity.class);
        String shown = texts(about.getWindow().getDecorView());
        assertTrue(shown, shown.contains("v1.0\n") && shown.contains("客服电话\n4008001234\n微信号\ngwl-service\n"));
        // Tapping the phone number must start ACTION_DIAL with a tel: URI for the number shown,
        // not place a call.
        about.findViewById(R.id.service_tel).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
    }
}
