/*
 * Drives the feedback screen through photo upload, type choice and submission against the test
 * backend, then checks what the backend stored. Helpers open the latest popup, add a photo through
 * the add cell and its choice popup, and submit text by clicking the debounced confirm button. One
 * test adds two photos and submits. Another cuts the backend before an upload. A third checks
 * which invalid inputs the screen refuses before any request is sent.
 */
package com.bradevik.miliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradevik.miliao.bean.login.ImgsBean;
import com.bradevik.miliao.common.AppContext;
import com.bradevik.miliao.utils.Tools;
import com.bradevik.miliao.view.activity.MainActivity;
import com.bradevik.miliao.view.activity.user.FeedBackActivity;
import com.bradevik.miliao.view.popwindows.FeedBack_Success_Popwindows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FeedBackActivityTest extends AppTestBase {

    private static PopupWindow popup() {
        // Always the most recent popup the application has shown, so it must be read after the
        // popup of interest has opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void addPhoto(GridView grid, int choice) throws InterruptedException {
        // The last grid cell is the add cell; with count 1, position 0 is clicked, and the wait
        // ends once the grid holds 2 cells.
        int count = grid.getCount();
        grid.performItemClick(null, count - 1, 0);
        popup().getContentView().findViewById(choice).performClick();
        waitFor(() -> grid.getCount() == count + 1);
    }

    /** Clicks a bound view, then idles the main looper, which lets the next (debounced) click through. */
    private static void click(FeedBackActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String submit(FeedBackActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.report_edt)).setText(text);
        click(activity, R.id.affirm_tv);
        // Returns whatever toast was shown last, which is an earlier one (or null) if this submit
        // showed none.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendsFeedbackWithTypeAndTwoPhotos() throws Exception {
        // Writes an 8×8 JPEG into the public pictures folder, so the photo choices have a real
        // image file to use.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "shot.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        addPhoto(grid, R.id.take_photo_tv);
        // The grid grows from 1 to 2 to 3 cells: the camera photo, then the album photo, ahead of
        // the add cell.
        addPhoto(grid, R.id.album_tv);

        // up_layout opens the type list; picking row 1 must copy its text into type_tv.
        click(activity, R.id.up_layout);
        ListView types = popup().getContentView().findViewById(R.id.type_lv);
        String type = (String) types.getAdapter().getItem(1);
        types.performItemClick(null, 1, 0);
        assertEquals(type, ((TextView) activity.findViewById(R.id.type_tv)).getText().toString());
        // The spaces around the text are trimmed, and the chosen type is put in brackets before
        // it, giving "[type]闪退了".
        submit(activity, " 闪退了 ");
        waitFor(() -> popup() instanceof FeedBack_Success_Popwindows);

        Map<String, String> feedback = server.feedbacks(TOKEN).get(0);
        assertEquals("[" + type + "]闪退了", feedback.get("content"));
        // The image URLs arrive comma-joined, in grid order; each one's last path segment names
        // the file the backend stored.
        String[] imgs = feedback.get("imgs").split(",");
        assertEquals(2, imgs.length);
        assertNotEquals(imgs[0], imgs[1]);
        for (int i = 0; i < 2; i++) {
            assertEquals(((ImgsBean) grid.getItemAtPosition(i)).getImg(), imgs[i]);
            assertNotNull(server.file(imgs[i].substring(imgs[i].lastIndexOf('/') + 1)));
        }
        PopupWindow success = popup();
        // Confirming the success popup both closes it and finishes the activity.
        success.getContentView().findViewById(R.id.confirm_tv).performClick();
        assertFalse(success.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhotoWithTheBackendOutOfReachClosesTheLoadingDialogAndSaysSo() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Stopped after setup, so the screen opens normally but the upload triggered next cannot
        // reach the backend.
        server.stop();
        GridView grid = activity.findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);
        popup().getContentView().findViewById(R.id.take_photo_tv).performClick();
        // The wait ends once a loading dialog has been shown and then dismissed; the grid keeps
        // only its add cell, count 1.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, grid.getCount());
    }

    @Test
    public void refusesEmptyTextSensitiveWordAndNoType() throws Exception {
        // the launcher fetches the sensitive words at the start
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the "Sensitive" preference has content, so the sensitive-word check below
        // has words to match.
        waitFor(() -> !Tools.getSharedPreferencesValues(AppContext.applicationContext, "Sensitive").isEmpty());
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

        // Checks run in this order: blank text, then sensitive words, then the missing type, which
        // none of the three calls sets.
        assertEquals("请输入反馈内容", submit(activity, "  "));
        assertEquals("内容包含平台敏感词，请重新编辑!", submit(activity, "这里有人赌博"));
        assertEquals("请选择反馈类型", submit(activity, "闪退了"));
        // None of the refused submissions reached the backend.
        assertTrue(server.feedbacks(TOKEN).isEmpty());
    }
}
