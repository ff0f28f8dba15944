/*
 * Opens the photo editor from a course's feedback photo picker and works the draw, text and
 * chartlet tools on OperateView, whose private layer lists are read by reflection. Completing an
 * edit merges the layers into one image, uploads it and adds its key to the course screen's
 * imagePaths. uploaded then downloads that image from the backend so its size or pixels can be
 * compared. Other cases cover a failed upload that is sent again with later edits, a remote photo
 * loaded by URL, and photos that fail to load or have an empty address.
 */
package com.velreto.gwl.teacher.cn.photo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.SysApplication;
import com.velreto.gwl.teacher.cn.activity.course.view.CourseDetailActivity;
import com.velreto.gwl.teacher.cn.activity.course.view.PracticeTestSupport;
import com.velreto.gwl.teacher.cn.photo.model.TextObject;
import com.velreto.gwl.teacher.cn.photo.paths.PhotoPath;
import com.velreto.gwl.teacher.cn.photo.view.OperateView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/** Annotating a photo (a local file or one on the stand-in) and uploading the merged image. */
public class PhotoEditActivityTest extends PracticeTestSupport {

    /**
     * Reads one of the canvas's private layer lists by field name, for example tuyaDraws for
     * strokes.
     */
    static <T> List<T> layer(OperateView canvas, String name) {
        return ReflectionHelpers.getField(canvas, name);
    }

    /** The last image the course screen got, as the stand-in now serves it. */
    static Bitmap uploaded(CourseDetailActivity detail) throws Exception {
        // The newest key is the last one in the list, and it must be a picture/ key that the
        // backend serves under its base URL.
        List<String> keys = ReflectionHelpers.getField(detail, "imagePaths");
        assertTrue(keys.get(keys.size() - 1).startsWith("picture/"));
        try (InputStream in = new URL(backend.base() + "/" + keys.get(keys.size() - 1)).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void annotatesALocalPhotoAndUploadsTheMergedImage() throws Exception {
        CourseDetailActivity detail = openCourse(list(R.id.layout_wait_feedback), "小星星变奏曲");
        PhotoEditActivity edit = open(PhotoEditActivity.class, pickPhoto(detail, photo(SysApplication.getInstance().getCacheDir(), "score.png", 200, 150)));
        OperateView canvas = edit.findViewById(R.id.operate_views);
        int middle = canvas.getHeight() / 2;
        // One drag across the middle of the canvas makes one stroke.
        touch(canvas, MotionEvent.ACTION_DOWN, 20, middle);
        touch(canvas, MotionEvent.ACTION_MOVE, 150, middle);
        touch(canvas, MotionEvent.ACTION_UP, 150, middle);
        assertEquals(1, layer(canvas, "tuyaDraws").size());

        edit.findViewById(R.id.text).performClick();
        // Robolectric draws no frames: draw one, as the screen would, so the text gets its handles.
        canvas.draw(new Canvas(Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888)));
        List<TextObject> texts = layer(canvas, "textObjects");
        // The text object's rectangle on screen; two downs just inside its bottom-left corner open
        // the typing dialog.
        Rect text = texts.get(0).getRect(texts.get(0).getBitmap(), TextObject.TEXT_MATRIX_RECT);
        touch(canvas, MotionEvent.ACTION_DOWN, text.left + 1, text.bottom - 1);
        touch(canvas, MotionEvent.ACTION_DOWN, text.left + 1, text.bottom - 1);
        AlertDialog typing = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(typing).getView()).setText("慢");
        typing.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The text is set only after the dialog's positive button has been handled.
        waitFor(() -> "慢".equals(texts.get(0).getText()));

        edit.findViewById(R.id.chartlet).performClick();
        // The chartlet button shows the gallery; circle and hook add chartlets, and after chexiao
        // one is left and the gallery is hidden.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.id_gallery).getVisibility());
        edit.findViewById(R.id.circle).performClick();
        edit.findViewById(R.id.hook).performClick();
        edit.findViewById(R.id.chexiao).performClick();
        assertEquals(1, layer(canvas, "chartletObjects").size());
        assertEquals(View.GONE, edit.findViewById(R.id.id_gallery).getVisibility());

        complete(edit);
        // The merged image appears as a single thumbnail on the course screen.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.layout_images)).getChildCount());
        Bitmap merged = uploaded(detail);
        // The merged image takes the canvas width and keeps the 200×150 photo's shape; for
        // example, a 480-wide canvas gives a 360-high image.
        assertEquals(canvas.getWidth(), merged.getWidth());
        assertEquals(canvas.getWidth() * 150 / 200, merged.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFailedUploadIsReportedAndSentAgainWithTheLaterEdits() throws Exception {
        CourseDetailActivity detail = openCourse(list(R.id.layout_wait_feedback), "小星星变奏曲");
        PhotoEditActivity edit = open(PhotoEditActivity.class, pickPhoto(detail, photo(SysApplication.getInstance().getCacheDir(), "score.png", 200, 150)));
        // The completion click goes to an unreachable server; two seconds of looper time let the
        // failure come back before the wait.
        System.setProperty("api.server", "http://127.0.0.1:1");
        try {
            edit.findViewById(R.id.complete).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("api.server", backend.base());
        }
        // The merged image written for the failed upload, read before any further edits.
        Bitmap unsent = BitmapFactory.decodeFile(PhotoPath.path);
        edit.findViewById(R.id.chartlet).performClick();
        edit.findViewById(R.id.hook).performClick();
        complete(edit);
        // The successful upload carries the later hook chartlet, so it differs from the unsent
        // image.
        assertFalse(uploaded(detail).sameAs(unsent));
    }

    @Test
    public void editsAPhotoOnTheStandInAndReportsOnesItCannotLoad() throws Exception {
        CourseDetailActivity detail = openCourse(list(R.id.layout_wait_feedback), "小星星变奏曲");
        Intent local = pickPhoto(detail, photo(SysApplication.getInstance().getCacheDir(), "score.png", 200, 150));
        // The filename extra points the editor at a photo on the backend instead of the picked
        // file.
        PhotoEditActivity edit = open(PhotoEditActivity.class, new Intent(local).putExtra("filename", backend.base() + "/course/101.png"));
        OperateView canvas = edit.findViewById(R.id.operate_views);
        // The remote photo has loaded once baseBitmap is set.
        waitFor(() -> ReflectionHelpers.getField(canvas, "baseBitmap") != null);
        complete(edit);
        // The remote photo's 64:36 shape is kept at the canvas width.
        assertEquals(canvas.getWidth() * 36 / 64, uploaded(detail).getHeight());

        // A file missing from the backend shows the load-failure toast.
        open(PhotoEditActivity.class, new Intent(local).putExtra("filename", backend.base() + "/course/none.png"));
        waitFor(() -> "图片加载失败".equals(ShadowToast.getTextOfLatestToast()));

        // An empty address is refused at once with a toast, and the editor finishes.
        PhotoEditActivity none = open(PhotoEditActivity.class, new Intent(local).putExtra("filename", ""));
        assertEquals("图片地址错误", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }
}
