/*
 * Covers the full track list and the bundle purchase. Before sign-in, the track entry on the main
 * screen leads to TrendActivity. Once signed in, the list must be sorted by pinyin with letter
 * headers, a side-bar letter jump and search filtering. A track with a file in the download cache
 * must be shown in the cached colour. The purchase test pays with Alipay twice: once unpaid, which
 * leaves the buy button, and once with PayTask set to report payment, after which the button
 * disappears and the order is marked paid.
 */
package com.velreto.gwl.teacher.cn.activity.track.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.launch.view.TrendActivity;
import com.velreto.gwl.teacher.cn.activity.track.model.AllTrackModel;
import com.velreto.gwl.teacher.cn.retrofit.DownLoadManager;
import com.velreto.gwl.teacher.cn.ui.PayDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class TrackActivityTest extends TrackScreens {

    @Test
    public void listsTracksAtoZWithLetterJumpFilterAndCacheMark() throws Exception {
        // main is held in a field, and the TrendActivity check is made before signIn, so this step
        // runs signed out.
        main = startMain();
        main.findViewById(R.id.layout_banzou).performClick();
        assertEquals(TrendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        signIn();
        // An empty file named after a track in the download cache is enough for that row to be
        // shown as cached.
        File cached = new File(DownLoadManager.cachePath + "茉莉花.wav");
        cached.getParentFile().mkdirs();
        cached.createNewFile();

        TrackActivity tracks = openTracks();
        ListView list = tracks.findViewById(R.id.list_view);
        EditText search = tracks.findViewById(R.id.search);
        assertEquals("共14首伴奏", search.getHint().toString());
        // Each pinyin must compare strictly below the next, ignoring case, so the order ascends
        // with no equal neighbours.
        for (int i = 1; i < list.getCount(); i++) {
            String before = ((AllTrackModel.Data.Track_list) list.getItemAtPosition(i - 1)).getPinyin();
            assertTrue(before.compareToIgnoreCase(((AllTrackModel.Data.Track_list) list.getItemAtPosition(i)).getPinyin()) < 0);
        }
        assertTrue(texts(list).startsWith("A\n阿里郎\n0'3\"\nB\n半个月亮爬上来\n0'4\"\nC\n草原之夜"));

        View sideBar = tracks.findViewById(R.id.side_bar);
        // The touch lands in the middle of the ninth of 27 equal bands of the side bar, which the
        // assertions below expect to be the letter H.
        touch(sideBar, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 8.5f / 27);
        // The jump scrolls the list so that position 6, the H header row, is first.
        waitFor(() -> list.getFirstVisiblePosition() == 6);
        assertEquals("H", text(tracks, R.id.dialog));
        assertTrue(texts(list).startsWith("H\n红豆词\n0'3\"\n黄河颂\n0'5\"\nM\n茉莉花"));
        // Position 6 has no cached file and keeps the normal colour; position 8, the track given a
        // cache file above, is shown in green.
        assertEquals(tracks.getResources().getColor(R.color.shallow_whitle), nameColor(list, 6));
        assertEquals(tracks.getResources().getColor(R.color.green), nameColor(list, 8));

        // Latin input is matched against pinyin, Chinese input against names; a query matching
        // nothing shows the empty layout.
        search.setText("hua");
        waitFor(() -> list.getCount() == 3);
        assertTrue(texts(list).matches("(?s)C\n春江花月夜.*H\n黄河颂.*M\n茉莉花.*"));
        search.setText("红豆");
        waitFor(() -> list.getCount() == 1);
        assertTrue(texts(list).contains("红豆词"));
        search.setText("xyz");
        waitFor(() -> list.getCount() == 0);
        assertEquals("暂无伴奏", text(tracks, R.id.track_not_layout));
        assertEquals(View.VISIBLE, tracks.findViewById(R.id.track_not_layout).getVisibility());
    }

    @Test
    public void buysTheBundleWithAlipayOnlyWhenPayTaskAnswersPaid() throws Exception {
        signIn();
        TrackActivity tracks = openTracks();
        View buy = tracks.findViewById(R.id.buy_btn);
        assertEquals(View.VISIBLE, buy.getVisibility());
        buy.performClick();
        // PayDialog keeps the open dialog in a static field, which is how the test reaches it.
        assertTrue(texts(PayDialog.payDialog.getWindow().getDecorView()).contains("¥19.9\n一次购买，全部伴奏和曲谱长期可用\n"));
        // The toast count is taken first, so a new toast shows that the unpaid attempt has
        // finished.
        int toasts = ShadowToast.shownToastCount();
        PayDialog.payDialog.findViewById(R.id.btn_alipay).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("alipay", lastOrder().get("kind").getAsString());
        // The amount is in cents: 19.9 × 100 = 1990.
        assertEquals("1990", lastOrder().get("amount").getAsString());
        assertEquals("0", lastOrder().get("pay_status").getAsString());
        // An unpaid order must leave the buy button visible.
        assertEquals(View.VISIBLE, buy.getVisibility());

        // From here PayTask reports payment; the finally block resets it so later tests start
        // unpaid again.
        PayTask.answerPaidForTest(true);
        try {
            ((ListView) tracks.findViewById(R.id.list_view)).getChildAt(0).performClick();
            PayDialog.payDialog.findViewById(R.id.btn_alipay).performClick();
            // The main looper stays idle until the order is paid, so the app's reply handling and
            // its reload of the list come after the payment.
            for (long end = System.currentTimeMillis() + 10000; !paidOnceOrdered(2) && System.currentTimeMillis() < end; ) {
                // Polls every 10 ms until paidOnceOrdered(2) holds or ten seconds pass; it never
                // fails on its own, and the waitFor after it does the checking.
                Thread.sleep(10);
            }
            waitFor(() -> buy.getVisibility() == View.GONE);
        } finally {
            PayTask.answerPaidForTest(false);
        }
        // The last order must now be recorded as paid.
        assertEquals("1", lastOrder().get("pay_status").getAsString());
    }

    /**
     * Turns an adapter position into a child index by subtracting the first visible position:
     * position 8 with row 6 first becomes child 2, so it only works for rows on screen.
     */
    private static int nameColor(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return ((TextView) row.findViewById(R.id.contact_name)).getCurrentTextColor();
    }
}
