package com.bradevik.miliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bradevik.miliao.bean.login.ImgsBean;
import com.bradevik.miliao.common.AppContext;
import com.bradevik.miliao.utils.Tools;
import com.bradevik.miliao.view.activity.user.FeedBackActivity;
import com.bradevik.miliao.view.popwindows.FeedBack_Success_Popwindows;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FeedBackActivityTest extends AppTestBase {

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void addPhoto(GridView grid, int choice) throws InterruptedException {
        int count = grid.getCount();
        grid.performItemClick(null, count - 1, 0);
        popup().getContentView().findViewById(choice).performClick();
        waitFor(() -> grid.getCount() == count + 1);
    }

    private static String submit(FeedBackActivity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle(); // lets the debounced click fire again
        ((EditText) activity.findViewById(R.id.report_edt)).setText(text);
        activity.findViewById(R.id.affirm_tv).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void sendsFeedbackWithTypeAndTwoPhotos() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "shot.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        addPhoto(grid, R.id.take_photo_tv);
        addPhoto(grid, R.id.album_tv);

        activity.findViewById(R.id.up_layout).performClick();
        ListView types = popup().getContentView().findViewById(R.id.type_lv);
        String type = (String) types.getAdapter().getItem(1);
        types.performItemClick(null, 1, 0);
        submit(activity, " 闪退了 ");
        waitFor(() -> popup() instanceof FeedBack_Success_Popwindows);

        // TODO: adapt to the backend's feedback accessor
        assertEquals("[" + type + "]闪退了", server.feedbacks().get(0).content);
        assertEquals(((ImgsBean) grid.getItemAtPosition(0)).getImg() + "," + ((ImgsBean) grid.getItemAtPosition(1)).getImg(),
                server.feedbacks().get(0).imgs);
        PopupWindow success = popup();
        success.getContentView().findViewById(R.id.confirm_tv).performClick();
        assertFalse(success.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesEmptyTextSensitiveWordAndNoType() {
        AppContext.applicationContext.getSharedPreferences(Tools.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("Sensitive", "{\"code\":1,\"msg\":\"\",\"data\":{\"rows\":[\"赌博\"]}}").commit();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();

        assertEquals("请输入反馈内容", submit(activity, "  "));
        assertEquals("内容包含平台敏感词，请重新编辑!", submit(activity, "这里有人赌博"));
        assertEquals("请选择反馈类型", submit(activity, "闪退了"));
        assertTrue(server.feedbacks().isEmpty());
    }
}
