/*
 * Robolectric tests that drive three user-profile adapters inside a real RecyclerView on a host
 * activity and read back the bound row views. Each test attaches an adapter, feeds it rows parsed
 * from JSON by PopupsTest.json, lays the list out through at, and checks texts, visibility,
 * backgrounds, started intents or listener calls. JUnit makes a new instance for each test, so
 * every test gets a fresh activity field and RecyclerView.
 */
package com.bradevik.miliao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradevik.miliao.bean.activity.OtherUserInfoBean;
import com.bradevik.miliao.bean.login.SettingUserInfo;
import com.bradevik.miliao.utils.Tools;
import com.bradevik.miliao.view.activity.home.Server_Detail_Activity;
import com.bradevik.miliao.view.adapter.activity.UserNeedAdapter;
import com.bradevik.miliao.view.adapter.activity.UserSetting_Gift_Adapter;
import com.bradevik.miliao.view.adapter.activity.UserSetting_Level_Adapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AdaptersTest extends AppTestBase {
    /**
     * Host activity from PopupsTest; the list is set as its content in show.
     */
    Activity a = PopupsTest.host();
    RecyclerView rv = new RecyclerView(a);

    /** Lays the list out on the host screen and returns the view by id in row i. */
    <T extends View> T at(int i, int id) {
        // Measuring and laying out on every call binds rows added or changed since the last call;
        // without a layout pass the RecyclerView has no children and getChildAt returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // Child index equals adapter position only while the list is not scrolled, which holds
        // here since nothing scrolls.
        return rv.getChildAt(i).findViewById(id);
    }

    String t(int i, int id) {
        return ((TextView) at(i, id)).getText().toString();
    }

    void show(RecyclerView.Adapter<?> adapter) {
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        // Attaching the list to the activity lets a row click start an activity that shadowOf(a)
        // then records.
        a.setContentView(rv);
    }

    @Test
    public void skillRowsAreCappedAtThreeAndOpenTheirDetail() {
        UserSetting_Level_Adapter adapter = new UserSetting_Level_Adapter();
        show(adapter);
        String skill = "{\"skill_name\":\"唱歌\",\"explain\":\"好听\",\"apply_id\":7,\"skill_id\":9,\"tag_num\":[{\"name\":\"准时\",\"num\":3}]}";
        adapter.setSkill_list(PopupsTest.json("[" + skill + ",{\"tag_num\":[{\"name\":\"a\",\"num\":1},{\"name\":\"b\",\"num\":2}]},{\"tag_num\":[]},{\"tag_num\":[]}]",
                new TypeToken<List<SettingUserInfo.SkillListBean>>() {}));
        // Called only for its layout pass, so the children exist before they are counted.
        at(0, R.id.name_tv);
        // Four skills were given but only three rows appear until setShowAll(true).
        assertEquals(3, rv.getChildCount());
        assertEquals("唱歌", t(0, R.id.name_tv));
        assertEquals("好听", t(0, R.id.singn_tv));
        // A tag reads its name followed by its count in parentheses: 准时 with num 3 gives 准时(3).
        assertEquals("准时(3)", t(0, R.id.p_tv));
        // The first skill has one tag, so p_tv1 is hidden; the second skill's second tag, b with
        // num 2, fills p_tv1.
        assertEquals(View.GONE, at(0, R.id.p_tv1).getVisibility());
        assertEquals("b(2)", t(1, R.id.p_tv1));
        // The third skill has an empty tag_num, so even p_tv is hidden.
        assertEquals(View.GONE, at(2, R.id.p_tv).getVisibility());
        at(0, R.id.yue_tv).performClick();
        // The tap on yue_tv starts the detail screen; apply_id 7 and skill_id 9 arrive as string
        // extras.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Server_Detail_Activity.class.getName(), i.getComponent().getClassName());
        assertEquals("7", i.getStringExtra("apply_id"));
        assertEquals("9", i.getStringExtra("skill_id"));
        adapter.setShowAll(true);
        at(0, R.id.name_tv);
        assertEquals(4, rv.getChildCount());
    }

    @Test
    public void giftRowsShowPriceOrCountAndReportTheTappedGift() {
        UserSetting_Gift_Adapter adapter = new UserSetting_Gift_Adapter();
        List<String> got = new ArrayList<>();
        adapter.setGiftOnclick((id, price, pos) -> got.add(id + "/" + price + "/" + pos));
        // setOffer(true) shows the price form: a price of 9.9 reads 9.9钻.
        adapter.setOffer(true);
        show(adapter);
        adapter.setGift_list(PopupsTest.json("[{\"gift_id\":\"g1\",\"gift_name\":\"玫瑰\",\"price\":9.9,\"num\":3},{\"gift_id\":\"g2\",\"price\":50,\"num\":1}]",
                new TypeToken<List<SettingUserInfo.GiftListBean>>() {}));
        assertEquals("玫瑰", t(0, R.id.gift_adapter_name_tv));
        assertEquals("9.9钻", t(0, R.id.gift_num_tv));
        // With setOffer(false) the same cell shows num, 3; setItem(1) gives a background only to
        // row 1.
        adapter.setOffer(false);
        adapter.setItem(1);
        assertEquals("3", t(0, R.id.gift_num_tv));
        assertNull(rv.getChildAt(0).getBackground());
        assertNotNull(rv.getChildAt(1).getBackground());
        rv.getChildAt(1).performClick();
        // The listener gets gift_id, price as a double (50 becomes 50.0) and the tapped position.
        assertEquals(List.of("g2/50.0/1"), got);
    }

    @Test
    public void needRowsShowPriceOrStartTextAndReportApply() {
        // commit writes the preference before the adapter binds, so the skill_type 2 row can read
        // 想找人 as its start text.
        a.getSharedPreferences(Tools.PREFERENCES, Context.MODE_PRIVATE).edit().putString("startString", "想找人").commit();
        UserNeedAdapter adapter = new UserNeedAdapter();
        List<Integer> got = new ArrayList<>();
        adapter.setNeedListener(got::add);
        show(adapter);
        adapter.setNeeds(PopupsTest.json("[{\"skill_type\":1,\"price\":\"20\",\"skill_name\":\"唱歌\",\"explain\":\"今晚\"},{\"skill_type\":2,\"skill_name\":\"跑步\"}]",
                new TypeToken<List<OtherUserInfoBean.needs>>() {}));
        // A skill_type 1 row starts with 给 and shows the price as 20钻; the skill_type 2 row below
        // uses the stored text and hides price_tv, end_tv and need_v.
        assertEquals("给", t(0, R.id.start_tv));
        assertEquals("20钻", t(0, R.id.price_tv));
        assertEquals("【唱歌】", t(0, R.id.skill_name_tv));
        assertEquals("今晚", t(0, R.id.signature_tv));
        assertEquals(View.VISIBLE, at(0, R.id.need_v).getVisibility());
        assertEquals("想找人", t(1, R.id.start_tv));
        assertEquals(View.GONE, at(1, R.id.price_tv).getVisibility());
        assertEquals(View.GONE, at(1, R.id.end_tv).getVisibility());
        assertEquals(View.GONE, at(1, R.id.need_v).getVisibility());
        at(1, R.id.apply_layout).performClick();
        // Tapping apply_layout in row 1 reports position 1 to the need listener.
        assertEquals(List.of(1), got);
    }
}
