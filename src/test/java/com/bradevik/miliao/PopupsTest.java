/*
 * Builds the app's popups directly on a recharge activity as host and checks their texts, buttons,
 * listeners and dismissal. Each constructor shows its popup at once, so v always reads the latest
 * one. It lays out the content view on every call, so that list rows exist before they are read or
 * clicked. Membership-dependent popups read is_member, which tests change with signIn between
 * constructions. Started activities are read from the host's shadow, and messages from
 * ShadowToast.
 */
package com.bradevik.miliao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradevik.miliao.bean.activity.OpenPackBean;
import com.bradevik.miliao.bean.activity.SignViewBean;
import com.bradevik.miliao.common.utils.GsonHelper;
import com.bradevik.miliao.view.activity.home.HeartBRechargeActivity;
import com.bradevik.miliao.view.popwindows.*;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PopupsTest extends AppTestBase {
    /**
     * Setup runs the host activity to resumed, so popups can be shown over its window.
     */
    static Activity host() {
        return Robolectric.buildActivity(HeartBRechargeActivity.class).setup().get();
    }

    static View pv(Activity a) {
        // The decor view serves as the parent view passed to each popup's constructor.
        return a.getWindow().getDecorView();
    }

    /** The latest popup's view by id, laid out so that its lists have rows. */
    static <T extends View> T v(int id) {
        View c = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        c.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        c.layout(0, 0, 480, 800);
        return c.findViewById(id);
    }

    static String t(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    static String row(RecyclerView rv, int i) {
        // Casts the row itself to TextView, so it works only for lists whose rows are plain
        // TextViews.
        return ((TextView) rv.getChildAt(i)).getText().toString();
    }

    static <T> List<T> json(String s, TypeToken<List<T>> type) {
        // The TypeToken keeps the list's element type, so Gson builds typed beans rather than
        // maps.
        return GsonHelper.gson.fromJson(s, type.getType());
    }

    @Test
    public void unlockPopupShowsCountsOrPriceAndOpensMembership() {
        Activity a = host();
        // "wx" with count 3 and balance "50" shows 3 uses left, the WeChat/QQ title, and the
        // balance in brackets.
        PopupWindow p = new NoMoneyQQPopWiondow(a, pv(a), "wx", "20", 3, "50");
        assertEquals("3", t(R.id.num_tv));
        assertEquals("解锁微信、QQ需消耗", t(R.id.title_tv));
        assertEquals("（当前余额：50）", t(R.id.tishi_tv));
        v(R.id.pay_tv).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(HeartBRechargeActivity.class.getName(), i.getComponent().getClassName());
        // The recharge screen is started with the "神豪" type extra, and the popup dismisses itself.
        assertEquals("神豪", i.getStringExtra("type"));
        assertFalse(p.isShowing());

        int[] got = {0};
        // With count 0 the button shows the "20" price and reports 1 to the listener when clicked.
        new NoMoneyQQPopWiondow(a, pv(a), "qq", "20", 0, "50").setTg_listener(n -> got[0] = n);
        assertEquals("解锁QQ（20钻）", t(R.id.qq_tv));
        v(R.id.qq_tv).performClick();
        assertEquals(1, got[0]);
        new NoMoneyQQPopWiondow(a, pv(a), "wx", "20", 0, "50");
        assertEquals("解锁微信（20钻）", t(R.id.qq_tv));
        // A count of 20000 shows as 无限 and hides the pay button.
        new NoMoneyQQPopWiondow(a, pv(a), "wx", "20", 20000, "50");
        assertEquals("无限", t(R.id.num_tv));
        assertEquals(View.GONE, v(R.id.pay_tv).getVisibility());
    }

    @Test
    public void chatCountPopupPromptsByMembershipAndRefusesAtZero() {
        Activity a = host();
        // is_member is "0" from the base setup: a count of 0 gives the join-membership prompt, and
        // clicking the chat button only shows a toast.
        PopupWindow p = new SkiillLxPopWiondow(a, pv(a), "", 1, "", "", 0);
        assertEquals("开通会员，免费聊天（所有人）", t(R.id.pay_tv));
        assertEquals("0", t(R.id.num_tv));
        v(R.id.qq_tv).performClick();
        assertEquals("赠送的10次聊天、报名次数已用完", ShadowToast.getTextOfLatestToast());
        v(R.id.pay_tv).performClick();
        // For a non-member the extra is the literal "type".
        assertEquals("type", shadowOf(a).getNextStartedActivity().getStringExtra("type"));
        assertFalse(p.isShowing());

        // A popup built after this reads "1", which changes both the button text and the used-up
        // toast.
        signIn(TOKEN, "1");
        new SkiillLxPopWiondow(a, pv(a), "", 1, "", "", 0);
        assertEquals("开通神豪会员，无限聊天、报名", t(R.id.pay_tv));
        v(R.id.qq_tv).performClick();
        assertEquals("每日聊天、报名次数已用完", ShadowToast.getTextOfLatestToast());
        v(R.id.pay_tv).performClick();
        assertEquals("神豪", shadowOf(a).getNextStartedActivity().getStringExtra("type"));

        signIn(TOKEN, "2");
        boolean[] chat = {false};
        // With is_member "2", the prompt text depends on the int argument: 3 gives the renewal
        // prompt, and 1 (line below) the unlimited one.
        new SkiillLxPopWiondow(a, pv(a), "", 3, "", "", 20000).setTg_listener(() -> chat[0] = true);
        assertEquals("续费会员，免费聊天（所有人）", t(R.id.pay_tv));
        assertEquals("我是神豪会员,无限聊天、报名", t(R.id.qq_tv));
        assertEquals("无限", t(R.id.num_tv));
        v(R.id.qq_tv).performClick();
        assertTrue(chat[0]);
        new SkiillLxPopWiondow(a, pv(a), "", 1, "", "", 20000);
        assertEquals("我是神豪会员,无限聊天、报名", t(R.id.pay_tv));

        // A non-empty expiry text replaces the prompt; clicking it only toasts and keeps the popup
        // open.
        p = new SkiillLxPopWiondow(a, pv(a), "", 1, "", "2030-01-01到期", 5);
        assertEquals("2030-01-01到期", t(R.id.pay_tv));
        v(R.id.pay_tv).performClick();
        assertEquals("凌晨12点恢复会员特权次数", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isShowing());
    }

    @Test
    public void reasonPickerKeepsOneChoiceAndRefusesShortOnes() {
        Activity a = host();
        List<String> chosen = new ArrayList<>();
        // The reasons arrive comma-separated, giving three rows: 太远了, 没时间 and a.
        PopupWindow p = new OrderPopwindows(a, pv(a), "太远了,没时间,a");
        ((OrderPopwindows) p).setEstimateListener(chosen::add);
        RecyclerView rv = v(R.id.order_rv);
        assertEquals("没时间", row(rv, 1));
        rv.getChildAt(1).performClick();
        rv.getChildAt(2).performClick();
        // Fetched again, so the rows are re-laid out with their new checked state.
        rv = v(R.id.order_rv);
        // check is a static list, one flag per row; choosing row 2 clears row 1, so only one
        // reason stays checked.
        assertEquals(Arrays.asList(false, false, true), OrderPopwindows.check);
        assertTrue(((CheckedTextView) rv.getChildAt(2)).isChecked());
        assertFalse(((CheckedTextView) rv.getChildAt(1)).isChecked());
        v(R.id.login_tv).performClick();
        // With only the one-letter reason "a" chosen, confirming is refused and the popup stays
        // open.
        assertEquals("请选择拒绝原因", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isShowing());
        rv.getChildAt(0).performClick();
        v(R.id.login_tv).performClick();
        // The listener gets the chosen reason's text once, and the popup then dismisses.
        assertEquals(Arrays.asList("太远了"), chosen);
        assertFalse(p.isShowing());

        // Reset so the assertion below can only pass on a toast from this popup.
        ShadowToast.reset();
        new OrderPopwindows(a, pv(a), "ab");
        v(R.id.login_tv).performClick();
        assertEquals("请选择拒绝原因", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phonePopupRefusesEmptyNumberAndPassesTrimmedOne() {
        Activity a = host();
        List<String> got = new ArrayList<>();
        new SignInPhonePopwindows(a, pv(a), "5").setPhoneListener(got::add);
        // The count argument "5" is shown with 次 added.
        assertEquals("5次", t(R.id.coin_tv));
        ((EditText) v(R.id.phone_edt)).setText("  ");
        v(R.id.sig_in_tv).performClick();
        assertEquals("请输入充值手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(got.isEmpty());
        ((EditText) v(R.id.phone_edt)).setText(" 13800000000 ");
        v(R.id.sig_in_tv).performClick();
        assertEquals(Arrays.asList("13800000000"), got);
    }

    @Test
    public void signInThroughBackendOnceADay() throws InterruptedException {
        Activity a = host();
        // Formatted the way the sign dates are, so one entry matches today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SignInPopwindows p = new SignInPopwindows(a, pv(a));
        p.setSigns(json("[{\"date\":\"2020-01-01\"},{\"date\":\"" + today + "\"}]", new TypeToken<List<SignViewBean.SignsEntity>>() {}), "10", 0);
        // Both entries are counted, even though one lies in a past month.
        assertEquals("本月已积累打卡2天", t(R.id.day_tv));
        RecyclerView rv = v(R.id.sign_rv);
        assertEquals("2020-01-01", row(rv, 0));
        // The entry dated today shows as 今日 and is the only selected row.
        assertEquals("今日", row(rv, 1));
        assertTrue(rv.getChildAt(1).isSelected() && !rv.getChildAt(0).isSelected());
        boolean[] signed = {false};
        p.setSignInPop(() -> signed[0] = true);
        v(R.id.sig_in_tv).performClick();
        // The sign-in goes through the backend, so the listener is waited for on the looper.
        waitFor(() -> signed[0]);
        assertFalse(p.isShowing());

        SignInPopwindows again = new SignInPopwindows(a, pv(a));
        // The backend now has today's sign-in, so a second one must be refused and never call this
        // listener.
        again.setSignInPop(() -> fail("signed twice"));
        ShadowToast.reset();
        v(R.id.sig_in_tv).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());
    }

    @Test
    public void noticesShowTheirTextsAndReportTheirButtons() {
        Activity a = host();
        int[] calls = {0};
        // "-1" selects the generic success text, while a number such as 10 goes into the reward
        // sentence.
        SignInSuccessPopwindows s = new SignInSuccessPopwindows(a, pv(a), "-1");
        s.setSignIn(() -> calls[0]++);
        assertEquals("今日签到成功！", t(R.id.price_tv));
        v(R.id.close_iv).performClick();
        assertEquals(1, calls[0]);
        assertFalse(s.isShowing());
        new SignInSuccessPopwindows(a, pv(a), "10");
        assertEquals("获得10次聊天及报名机会", t(R.id.price_tv));

        // An empty message shows the default low-balance text, and a given one, as "差10钻" below,
        // is shown as is.
        PopupWindow p = new NoMoneyWiondow(a, pv(a), "");
        assertEquals("余额不足，请先充值", t(R.id.create_chat_tv));
        ((NoMoneyWiondow) p).setTg_listener(() -> calls[0]++);
        v(R.id.add_friend_tv).performClick();
        assertEquals(2, calls[0]);
        assertFalse(p.isShowing());
        new NoMoneyWiondow(a, pv(a), "差10钻");
        assertEquals("差10钻", t(R.id.create_chat_tv));
        p = new NSuccessMoneyWiondow(a, pv(a));
        assertEquals("购买成功！", t(R.id.create_chat_tv));
        assertEquals("确定", t(R.id.add_friend_tv));
        v(R.id.add_friend_tv).performClick();
        assertFalse(p.isShowing());

        List<String> sex = new ArrayList<>();
        p = new SetSexWiondow(a, pv(a), 1);
        // Sex 1 draws the male frame background, and 2 (below) the female one, read back through
        // the drawable's resource id.
        assertEquals(R.mipmap.woshinanshengjuxingkuang, shadowOf(v(R.id.sex_layout).getBackground()).getCreatedFromResId());
        ((SetSexWiondow) p).setTg_listener(sex::add);
        v(R.id.add_friend_tv).performClick();
        assertEquals(Arrays.asList("1"), sex);
        assertFalse(p.isShowing());
        new SetSexWiondow(a, pv(a), 2);
        assertEquals(R.mipmap.woshinvshengjuxignkuang, shadowOf(v(R.id.sex_layout).getBackground()).getCreatedFromResId());

        p = new Share_Popwindows(a, pv(a), "9.9");
        ((Share_Popwindows) p).setPopOnclick(() -> calls[0]++);
        assertEquals("9.9", t(R.id.price_tv));
        assertEquals("9.9", t(R.id.price_tv1));
        // go_tv calls the listener, raising the shared counter to 3, but leaves the popup open;
        // only close_iv dismisses it.
        v(R.id.go_tv).performClick();
        assertTrue(p.isShowing());
        assertEquals(3, calls[0]);
        v(R.id.close_iv).performClick();
        assertFalse(p.isShowing());

        p = new NeedChangePopwindows(a, pv(a), "30");
        // The "30" argument does not appear in the notice text; commit opens the recharge screen
        // and dismisses.
        assertEquals("开通会员，解锁平台所有功能和权限！", t(R.id.need_tv));
        v(R.id.commit_tv).performClick();
        assertEquals(HeartBRechargeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(p.isShowing());
        p = new NewWevPopWiondow(a, pv(a));
        v(R.id.iv).performClick();
        assertFalse(p.isShowing());
    }

    @Test
    public void listPopupsShowTitlesAndRows() {
        Activity a = host();
        List<String> lines = Arrays.asList("一", "二");
        // Type 2 titles the list 心币说明, while 9 falls back to 说明.
        PopupWindow p = new MinePopwindows(a, pv(a), lines, 2);
        assertEquals("心币说明", t(R.id.title_tv));
        assertEquals("二", row(v(R.id.mine_rv), 1));
        v(R.id.sig_in_tv).performClick();
        assertFalse(p.isShowing());
        new MinePopwindows(a, pv(a), lines, 9);
        assertEquals("说明", t(R.id.title_tv));
        new ShaerPopWindows(a, pv(a), lines);
        assertEquals("邀请规则", t(R.id.title_tv));

        p = new Open_Pack_Popwindows(a, pv(a), json("[{\"name\":\"心币\",\"num\":10}]", new TypeToken<List<OpenPackBean>>() {}), 5);
        // The greeting uses the nick_name 小明 stored by signIn, and type 5 names the silver chest.
        assertEquals("恭喜小明", t(R.id.back_num_tv));
        assertEquals("你在开启银宝箱中获得了", t(R.id.back_tv));
        assertEquals("心币 x10", row(v(R.id.open_rv), 0));
        v(R.id.pack_layout).performClick();
        assertFalse(p.isShowing());
    }
}
