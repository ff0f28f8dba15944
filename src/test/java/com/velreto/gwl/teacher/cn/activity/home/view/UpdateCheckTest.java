/*
 * Checks the update prompt at start. Version 2 on the backend is newer than the installed app, so
 * a dialog offers the download page, and confirming it opens a browser on a page that names
 * version 2. When the installed version code is also 2, no dialog appears once the version request
 * has been answered.
 */
package com.velreto.gwl.teacher.cn.activity.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.velreto.gwl.teacher.cn.activity.home.HomeTestSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The update check at start against the stand-in's version/latest (its version_no is 2). */
public class UpdateCheckTest extends HomeTestSupport {

    @Test
    public void aNewerVersionOffersTheDownloadPage() throws Exception {
        MainActivity main = startMain();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("检测到新的版本,是否需要前往下载"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        // Confirming starts a view intent whose address is fetched to check the page it points to.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(fetch(browser.getDataString()).contains("版本 2"));
    }

    @Test
    public void theSameVersionOffersNothing() {
        // Sets the installed version code to 2 so it matches the latest version and no dialog is
        // due.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        int asked = backend.served("version/latest");
        startMain();
        // Waits until the version request has been answered, so the missing dialog cannot be put
        // down to an answer that has not come yet.
        answered("version/latest", asked + 1);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
