/*
 * Tests the received-invitations list in the launcher against the seeded backend, covering rows,
 * pull-to-refresh, refusal and acceptance, and the order popups. Rows exist only after layout, so
 * open and the waits call layout on every check, and row reads view holders by adapter position.
 * Outgoing messages are read back from the RongIM outbox by recipient id, with counts taken before
 * each action to detect a new message. Backend state is checked through its invitation and order
 * status lookups, and some tests sign in as other seed users first.
 */
package com.bradevik.miliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradevik.miliao.chatmessage.InviteMessage;
import com.bradevik.miliao.common.api.URLs;
import com.bradevik.miliao.view.activity.MainActivity;
import com.bradevik.miliao.view.popwindows.OrderPopwindows;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.BackendServer;

/** The received invitations list in the launcher: list, refresh, answer, order steps. */
public class InviteReceivingTest extends AppTestBase {

    /** Opens the launcher and lays its window out until the list has rows. */
    private static MainActivity open() throws InterruptedException {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.invite_rv);
        // layout always returns true; it is placed in the condition so that the window is re-laid
        // out each time the looper runs.
        waitFor(() -> layout(a) && rv.getChildCount() > 0);
        return a;
    }

    private static boolean layout(MainActivity a) {
        View d = a.getWindow().getDecorView();
        // Measures the decor view at an exact 480×1600, which is tall enough for the rows the
        // tests read to be laid out.
        d.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1600, MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 1600);
        return true;
    }

    private static View row(MainActivity a, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // throws a NullPointerException unless layout ran first.
        return ((RecyclerView) a.findViewById(R.id.invite_rv)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static JSONObject lastInvite(String target) throws Exception {
        List<MessageContent> out = RongIM.getInstance().getOutbox(target);
        // Casts the newest message to this target; it throws if that message is not an
        // InviteMessage.
        return new JSONObject(((InviteMessage) out.get(out.size() - 1)).getTt_invite_jsonString());
    }

    /** Drags the list down from its top far enough to refresh it. */
    private static void pull(MainActivity a) {
        View list = a.findViewById(R.id.refresh_find);
        // A touch-down at y 100, moves to 150 and 250, and a release at 300, all at x 240: a 200
        // px downward drag.
        int[][] drag = {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 150}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_UP, 300}};
        for (int[] e : drag) list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 240, e[1], 0));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheBackendsInvitationsAndHidesTheEmptyState() throws Exception {
        MainActivity a = open();
        // seed invitation 1: 小明 invited 小红, not yet answered
        assertEquals("小红", text(row(a, 0), R.id.nick_tv));
        assertEquals("【语音聊天】", text(row(a, 0), R.id.skill_tv));
        assertEquals("待回复", text(row(a, 0), R.id.state_tv));
        assertEquals(View.GONE, a.findViewById(R.id.invite_no_layout).getVisibility());
    }

    @Test
    public void pullingTheListDownShowsWhatTheOtherPartyAnsweredMeanwhile() throws Exception {
        MainActivity a = open();
        // 小红 refuses seed invitation 1 through a request of her own
        HttpURLConnection c = (HttpURLConnection) new URL(URLs.UPDATE).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write("token=10000002e5f6a7b8&id=1&status=0".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, c.getResponseCode());
        // The backend already stores 0, but the row still shows the old state until the list is
        // refreshed.
        assertEquals(0, server.invitationStatus(1));
        assertEquals("待回复", text(row(a, 0), R.id.state_tv));

        pull(a);
        // Re-laying out on each check picks up the rebound row once the refreshed data arrives.
        waitFor(() -> layout(a) && "已拒绝".equals(text(row(a, 0), R.id.state_tv)));
    }

    @Test
    public void refusingBeforeAnyRefusalReasonsArrivedOpensTheEmptyPicker() throws Exception {
        // the launcher starts while the backend is out of reach, so the reasons request fails
        int port = server.getPort();
        server.stop();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends once OkGo has logged a request to URLs.appBasic, meaning the reasons
        // request was made while the backend was down.
        waitFor(() -> ShadowLog.getLogsForTag("OkGo").stream().anyMatch(l -> l.msg.contains(URLs.appBasic)));
        // Assigning the static field makes stopBackend stop this new instance after the test.
        server = BackendServer.start(port);
        layout(a);
        // The refresh loads the list from the restarted backend, while the refusal reasons stay
        // unloaded.
        pull(a);
        waitFor(() -> layout(a) && ((RecyclerView) a.findViewById(R.id.invite_rv)).getChildCount() > 0);
        row(a, 0).findViewById(R.id.left_tv).performClick();
        assertTrue(popup() instanceof OrderPopwindows && popup().isShowing());
    }

    @Test
    public void acceptingSendsTheAgreedTextAndOpensTheConversation() throws Exception {
        MainActivity a = open();
        // The size is taken first, so the wait below ends only on a message sent by this accept.
        int before = RongIM.getInstance().getOutbox("10000002").size();
        row(a, 0).findViewById(R.id.right_tv).performClick();
        waitFor(() -> RongIM.getInstance().getOutbox("10000002").size() > before);
        assertEquals("10000002", RongIM.getInstance().getOpenedConversation());
        // Accepting stores status 1 on seed invitation 1.
        assertEquals(1, server.invitationStatus(1));
        List<MessageContent> out = RongIM.getInstance().getOutbox("10000002");
        assertEquals("我已同意你的报名，开始约会吧！", ((TextMessage) out.get(out.size() - 1)).getContent());
    }

    @Test
    public void cancellingAnOrderChangesItAndTellsTheOtherParty() throws Exception {
        MainActivity a = open();
        // seed invitation 4: order O1004 of 小刚 (10000003), confirmed (status 2)
        int before = RongIM.getInstance().getOutbox("10000003").size();
        // Row 3 holds seed invitation 4; left_tv starts the cancel, and the popup that asks to
        // confirm it may appear after a request.
        row(a, 3).findViewById(R.id.left_tv).performClick();
        waitFor(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.confirm_tv) != null);
        assertEquals("您确定要取消订单吗？", text(popup().getContentView(), R.id.content_tv));
        popup().getContentView().findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> RongIM.getInstance().getOutbox("10000003").size() > before);
        // After the confirm, both the order and the invite message sent to 10000003 carry status
        // 6, and the message names the sender 10000001.
        assertEquals(6, server.orderStatus("O1004"));
        JSONObject json = lastInvite("10000003");
        assertEquals(6, json.getInt("status"));
        assertEquals("O1004", json.getString("order_id"));
        assertEquals("10000001", json.getString("sendUserId"));
    }

    @Test
    public void aConfirmedOrderIsCancelledOnlyOnceTheCancelIsConfirmed() throws Exception {
        // seed invitation 13: order O1013 of 小刚 (10000003) for 小红 (10000002), confirmed (status 2)
        signIn("10000002e5f6a7b8", "0");
        MainActivity a = open();
        // Row 6 in 小红's list holds order O1013, and right_tv on it asks to confirm the cancel.
        row(a, 6).findViewById(R.id.right_tv).performClick();
        waitFor(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.confirm_tv) != null);
        assertEquals("您确定要取消订单吗？", text(popup().getContentView(), R.id.content_tv));
        // Waits half a second and runs the looper, so a cancel sent before the confirm would
        // already show in the backend.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, server.orderStatus("O1013"));
        popup().getContentView().findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> server.orderStatus("O1013") == 6);
    }

    @Test
    public void acceptingWithoutDiamondsOrFreeChancesShowsTheTopUpNotice() throws Exception {
        // 小红 has no free chances and no diamonds; as a member she is asked to pay (3018)
        server.setMember("10000002e5f6a7b8", 1);
        signIn("10000002e5f6a7b8", "1");
        MainActivity a = open();
        row(a, 0).findViewById(R.id.right_tv).performClick();
        waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.create_chat_tv) != null);
        assertEquals("当前钻石不足，需支付对方钻石后才能约会", text(popup().getContentView(), R.id.create_chat_tv));
        // The invitation reads status 2 afterwards, not the 1 stored after a plain accept.
        assertEquals(2, server.invitationStatus(1));
        assertTrue(popup().isShowing());
    }

    @Test
    public void evaluatingAFinishedOrderRecordsItAndTellsTheOtherParty() throws Exception {
        MainActivity a = open();
        // seed invitation 6: order O1006 of 小红 (10000002), finished (status 4)
        int before = RongIM.getInstance().getOutbox("10000002").size();
        // Row 5 holds seed invitation 6; clicking the first tag chooses it before the commit.
        row(a, 5).findViewById(R.id.right_tv).performClick();
        waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.commit_tv) != null);
        ((ViewGroup) popup().getContentView().findViewById(R.id.tags_layout)).getChildAt(0).performClick();
        popup().getContentView().findViewById(R.id.commit_tv).performClick();
        waitFor(() -> RongIM.getInstance().getOutbox("10000002").size() > before);
        assertEquals(5, server.orderStatus("O1006"));
        assertEquals(5, lastInvite("10000002").getInt("status"));
        assertEquals("O1006", lastInvite("10000002").getString("order_id"));
        // After the evaluation the launcher activity finishes.
        assertTrue(a.isFinishing());
    }

    @Test
    public void interestInAWaitingInvitationUsesAFreeChanceAndAsksAboutTheSkill() throws Exception {
        MainActivity a = open();
        // seed invitation 3: 小刚 (10000003) invited 小明 to 语音聊天; 小明 has free chances
        int before = RongIM.getInstance().getOutbox("10000003").size();
        // Clicking the whole row, not one of its buttons, opens the chat-count popup with 10 free
        // chances shown.
        row(a, 2).performClick();
        waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.lx_tv) != null);
        assertEquals("10", text(popup().getContentView(), R.id.num_tv));
        popup().getContentView().findViewById(R.id.qq_tv).performClick();
        waitFor(() -> RongIM.getInstance().getOutbox("10000003").size() > before);
        assertEquals("10000003", RongIM.getInstance().getOpenedConversation());
        List<MessageContent> out = RongIM.getInstance().getOutbox("10000003");
        assertEquals("请问【语音聊天】这单有什么内容呢？", ((TextMessage) out.get(out.size() - 1)).getContent());
    }

    @Test
    public void acceptingASkillInvitationOneSentTalksToTheOtherParty() throws Exception {
        // seed invitation 12: 小刚 (10000003, with free chances) and 小红 (10000002), waiting
        signIn("10000003c9d0e1f2", "0");
        MainActivity a = open();
        int before = RongIM.getInstance().getOutbox("10000002").size();
        // Signed in as 小刚, row 6 holds seed invitation 12; pay_tv in the popup confirms the
        // accept.
        row(a, 6).findViewById(R.id.right_tv).performClick();
        waitFor(() -> popup() != null && popup().getContentView().findViewById(R.id.pay_tv) != null);
        popup().getContentView().findViewById(R.id.pay_tv).performClick();
        waitFor(() -> RongIM.getInstance().getOutbox("10000002").size() > before);
        assertEquals(1, server.invitationStatus(12));
        assertEquals("10000002", RongIM.getInstance().getOpenedConversation());
    }
}
