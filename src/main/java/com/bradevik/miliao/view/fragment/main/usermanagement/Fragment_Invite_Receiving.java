/*
 * Shows the invitations and orders this user has received, as a list that reloads on
 * pull-to-refresh, and turns each row button tap into a server call. initAllMembersView sets up
 * the list and starts three loads: the received list, the current user's profile and the refusal
 * reasons. A row tap branches on the row's type, skill_type, status and the tapped view id, then
 * calls changeOrderState, getSTRANGE, getSkillDetail or opens a popup or another screen.
 * getSkillDetail stores the order detail in beanBaseBean and picks a getCancel action. When that
 * action succeeds, getCancel calls inviteOnclick, which builds an invite card from beanBaseBean
 * and userInfoBaseBean, sends it over RongIM and refreshes the list. Because the fields are
 * shared, inviteOnclick can only run once both the profile and a matching detail reply have
 * arrived.
 */
package com.bradevik.miliao.view.fragment.main.usermanagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bradevik.miliao.R;
import com.bradevik.miliao.bean.activity.Decided_Bean;
import com.bradevik.miliao.bean.activity.InviteBean;
import com.bradevik.miliao.bean.activity.WaitBean;
import com.bradevik.miliao.bean.activity.XinDongBean;
import com.bradevik.miliao.bean.login.UserInfo;
import com.bradevik.miliao.chatmessage.InviteMessage;
import com.bradevik.miliao.common.AppContext;
import com.bradevik.miliao.common.api.URLs;
import com.bradevik.miliao.common.base.BaseBean;
import com.bradevik.miliao.common.base.BaseFragment;
import com.bradevik.miliao.common.utils.GsonHelper;
import com.bradevik.miliao.common.utils.UIhelper;
import com.bradevik.miliao.manager.MyLinearLayoutManager;
import com.bradevik.miliao.utils.Tools;
import com.bradevik.miliao.view.activity.home.HeartBRechargeActivity;
import com.bradevik.miliao.view.activity.home.Offer_Activity;
import com.bradevik.miliao.view.activity.user.Explain_Activity;
import com.bradevik.miliao.view.activity.user.Top_Uping_Activity;
import com.bradevik.miliao.view.adapter.activity.Invite_Receing_Adapter;
import com.bradevik.miliao.view.popwindows.Cancel_Decided_Popwindows;
import com.bradevik.miliao.view.popwindows.Evaluate_Popwindows;
import com.bradevik.miliao.view.popwindows.NoMoneyWiondow;
import com.bradevik.miliao.view.popwindows.OrderPopwindows;
import com.bradevik.miliao.view.popwindows.SkiillLxPopWiondow;
import com.bradevik.miliao.view.popwindows.SkilPricePopWiondow;
import com.bradevik.miliao.view.popwindows.Wait_Decided_Refund_Popwindosw;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Invite_Receiving extends BaseFragment {
    /**
     * The list of received rows, fed by the adapter with the same list object as data.
     */
    @BindView(R.id.invite_rv)
    RecyclerView inviteRv;
    /**
     * Besides driving refresh, this view is the anchor handed to every popup window this fragment
     * opens.
     */
    @BindView(R.id.refresh_find)
    SmartRefreshLayout refreshFind;
    /**
     * The empty-state block, shown when a successful list reply leaves data with zero rows.
     */
    @BindView(R.id.invite_no_layout)
    LinearLayout inviteNoLayout;
    /**
     * The current user's profile from GETUSER_INFO. It is null until that reply arrives, and
     * inviteOnclick and getSTRANGE read the header image, nickname and free_num from it.
     */
    BaseBean<UserInfo> userInfoBaseBean;
    Invite_Receing_Adapter adapter;
    /**
     * The rows on screen: page 1 replaces this list and later pages append to it. It stays null
     * until the first successful list reply, and every row tap indexes into it by adapter
     * position.
     */
    private List<InviteBean.DataDTO> data;
    /**
     * The 1-based page sent to SKILL_RECEIOT. The reply handler reads it again to choose between
     * replacing and appending.
     */
    private int page = 1;
    /**
     * Copied from the server's isHasNext flag after each page. Load-more increments the page only
     * while this flag is true.
     */
    private boolean hasmore;
    /**
     * The host activity, set in onAttach. It serves as the Context for popups, intents, toasts and
     * loading dialogs.
     */
    Activity activity;
    // The refusal reasons: empty (no data) until getOrderMessage's answer arrives.
    BaseBean<String> baseBean = new BaseBean<>();
    /**
     * The latest confirmation popup built by getSkillDetail, replaced each time a new one is
     * shown.
     */
    Cancel_Decided_Popwindows cancel_decided_popwindows;
    /**
     * The latest STRANGE1 reply. The popup listeners in getSTRANGE read its price and total after
     * the reply has been stored.
     */
    private BaseBean<XinDongBean> strange;
    /**
     * The SKILL_EVA reply, parsed directly as a WaitBean and handed to the rating popup.
     */
    WaitBean waitBeanBaseBean;
    /**
     * The latest SKILL_INVITEDETAIL reply. inviteOnclick takes almost every card field and the
     * message recipient from it, so it must describe the order being acted on when an action
     * succeeds.
     */
    BaseBean<Decided_Bean> beanBaseBean;
    SkiillLxPopWiondow skiillLxPopWiondow;
    /**
     * The first eight characters of the stored token, used as the current user's id. It is
     * compared with each row's user_id to decide who the other party is.
     */
    String uid;
    /**
     * Set from the last skill_type 1 row tap with a status other than 2. onActivityResult reloads
     * this order's detail after Explain_Activity returns.
     */
    private String order_id;

    /**
     * A fragment is attached to its host Activity, so the cast holds, and the reference is kept
     * for later UI calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Stores the caller's label under the argument key "from". Arguments set this way are kept
     * when the system re-creates the fragment.
     */
    public static Fragment_Invite_Receiving newInstance(String from) {
        Fragment_Invite_Receiving fragment = new Fragment_Invite_Receiving();
        Bundle args = new Bundle();
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Called with the views already bound. It wires refresh, load-more and row taps, then starts
     * three independent requests whose replies may arrive in any order.
     */
    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Pull-to-refresh sets page back to 1 and hasmore to true before reloading, so the reply
        // replaces the list instead of appending. finishRefresh(1000) closes the indicator after a
        // fixed delay, whether or not the request has finished.
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                hasmore = true;
                page = 1;
                getSkillReceipt();
                refreshFind.finishRefresh(1000);
            }
        });
        // The token must hold at least eight characters, or substring throws. For example, a token
        // "ab12cd34xyz..." gives uid "ab12cd34".
        String token = Tools.getSharedPreferencesValues(AppContext.applicationContext, "token");
        uid = token.substring(0, 8);
        // With load-more turned off, the listener below is not triggered by swiping, so only page
        // 1 is fetched unless this flag is turned back on.
        refreshFind.setEnableLoadMore(false);
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request is sent, so the reply handler sees a page
                // above 1 and appends. Once the server reports no next page, the tap only closes
                // the footer.
                if (hasmore) {
                    page++;
                    getSkillReceipt();
                }
                // Closes the footer immediately, without waiting for the request.
                refreshFind.finishLoadMore();
            }

        });
        adapter = new Invite_Receing_Adapter();
        inviteRv.setLayoutManager(new MyLinearLayoutManager(activity));
        inviteRv.setAdapter(adapter);

        // viewid identifies which button in the row was tapped: 1 and 2 are handled as distinct
        // buttons, and any other value falls to the last branch. position indexes data, so data
        // must already hold that row.
        adapter.setInviteListener((viewid, position) -> {
            // For type 1 rows: skill_type 1 goes through the detail lookup. Otherwise viewid 2
            // accepts the row through UPDATE with status 1, and viewid 1 asks for a refusal reason
            // and sends status 0.
            if (data.get(position).getType() == 1) {
                if (data.get(position).getSkill_type() == 1) {
                    getSkillDetail(data.get(position).getOrder_id(), position, viewid);
                } else if (viewid == 2) {
                    // Picks the other party. If the current user created the row, the message goes
                    // to to_user, otherwise to user_id. For example, with uid "12345678", user_id
                    // "12345678" and to_user "87654321", the chat opens with "87654321".
                    if (data.get(position).getUser_id().equals(uid)) {
                        changeOrderState(1, "" + data.get(position).getId(), "",
                                data.get(position).getUserInfo().getNick_name(), data.get(position).getTo_user());

                    } else {
                        changeOrderState(1, "" + data.get(position).getId(), "",
                                data.get(position).getUserInfo().getNick_name(), data.get(position).getUser_id());

                    }
                } else if (viewid == 1) {
                    // The popup lists the reasons held in baseBean by getOrderMessage. The chosen
                    // reason goes out with status 0, and on success changeOrderState reloads the
                    // list from page 1.
                    OrderPopwindows popwindows = new OrderPopwindows(activity, refreshFind, baseBean.getData());
                    popwindows.setEstimateListener(reason -> {
                        if (data.get(position).getUser_id().equals(uid)) {
                            changeOrderState(0, "" + data.get(position).getId(), reason,
                                    data.get(position).getUserInfo().getNick_name(), data.get(position).getTo_user());

                        } else {
                            changeOrderState(0, "" + data.get(position).getId(), reason,
                                    data.get(position).getUserInfo().getNick_name(), data.get(position).getUser_id());

                        }
                    });
                }
            } else {

                // For rows that are not type 1 with status 2: viewid 1 refuses with a reason,
                // viewid 2 checks the other party through getSTRANGE in mode 1, and any other view
                // id uses getSTRANGE in mode 2.
                if (data.get(position).getStatus() == 2) {
                    if (viewid == 1) {
                        OrderPopwindows popwindows = new OrderPopwindows(activity, refreshFind, baseBean.getData());
                        popwindows.setEstimateListener(reason -> {
                            if (data.get(position).getUser_id().equals(uid)) {
                                changeOrderState(0, "" + data.get(position).getId(), reason,
                                        data.get(position).getUserInfo().getNick_name(), data.get(position).getTo_user());

                            } else {
                                changeOrderState(0, "" + data.get(position).getId(), reason,
                                        data.get(position).getUserInfo().getNick_name(), data.get(position).getUser_id());

                            }
                        });
                    } else if (viewid == 2) {
                        if (data.get(position).getType() == 1) {
                            if (data.get(position).getUser_id().equals(uid)) {
                                changeOrderState(1, "" + data.get(position).getOrder_id(), "",
                                        data.get(position).getUserInfo().getNick_name(), data.get(position).getTo_user());

                            } else {
                                changeOrderState(1, "" + data.get(position).getOrder_id(), "",
                                        data.get(position).getUserInfo().getNick_name(), data.get(position).getUser_id());
                            }
                        } else {
                            // In mode 1, getSTRANGE shows the cost popup and, if it proceeds,
                            // accepts through changeOrderState with status 1 and the row id.
                            if (data.get(position).getUser_id().equals(uid)) {
                                getSTRANGE(data.get(position).getTo_user(), data.get(position).getId(), data.get(position).getUserInfo().getNick_name(), data.get(position).getSkill_name(), 1, position);

                            } else {
                                getSTRANGE(data.get(position).getUser_id(), data.get(position).getId(), data.get(position).getUserInfo().getNick_name(), data.get(position).getSkill_name(), 1, position);
                            }
                        }
                    } else {
                        // In mode 2, getSTRANGE follows the same cost check but ends in beckoning,
                        // which opens a chat about the skill, instead of changing the order.
                        if (data.get(position).getUser_id().equals(uid)) {

                            getSTRANGE(data.get(position).getTo_user(), data.get(position).getId(), data.get(position).getUserInfo().getNick_name(), data.get(position).getSkill_name(), 2
                                    , position);

                        } else {

                            getSTRANGE(data.get(position).getUser_id(), data.get(position).getId(), data.get(position).getUserInfo().getNick_name(), data.get(position).getSkill_name(), 2
                                    , position);
                        }
                    }
                } else if (data.get(position).getSkill_type() == 1) {
                    order_id = data.get(position).getOrder_id();
                    if (viewid == 1) {
                        // For viewid 1: statuses 1 and 2 load the detail, which then picks a
                        // popup. Status 3 asks for a refund reason and posts it to
                        // SKILL_REFUNDAPPLY. Any other status does nothing.
                        switch (data.get(position).getOrderInfo().getStatus()) {
                            case 1:
                            case 2:
                                getSkillDetail(data.get(position).getOrder_id(), position, viewid);
                                break;
                            case 3:
                                Wait_Decided_Refund_Popwindosw refund_popwindosw = new Wait_Decided_Refund_Popwindosw(activity, refreshFind);
                                refund_popwindosw.setRefundListener(s -> {
                                    getRefundApply(s, data.get(position).getOrder_id());
                                });
                                break;
                        }
                    } else {
                        // For other view ids: status 8 opens Explain_Activity, statuses 1 to 4
                        // load the detail, and status 5 opens Offer_Activity for the row's
                        // user_id. Any other status does nothing.
                        switch (data.get(position).getOrderInfo().getStatus()) {
                            case 8:
                                startActivityForResult(new Intent(activity, Explain_Activity.class).putExtra("order_id", data.get(position).getOrder_id()), 5789);
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                getSkillDetail(data.get(position).getOrder_id(), position, viewid);
                                break;
                            case 5:
                                startActivity(new Intent(activity, Offer_Activity.class).putExtra("user_id", "" + data.get(position).getUser_id()));
                                break;
                        }
                    }
                }
            }

        });
        // These three requests are independent. The reasons and the profile are only read later,
        // when the user taps a row.
        getSkillReceipt();
        getMyUserInfo();
        getOrderMessage();
    }

    /**
     * Posts the order id to SKILL_EVA. If the reply's code is 1 and the fragment is still
     * attached, it opens the rating popup with that reply. A rating submitted there is forwarded
     * to getAnonymous.
     */
    private void getEvaluateView(String order_id) {//评价
        HttpParams params = new HttpParams();
        params.put("id", order_id);
        // As in every request here, the params are signed only after every field has been put.
        Tools.getSign(params);
        OkGo.<String>post(URLs.SKILL_EVA)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        // The token names WaitBean itself, not BaseBean<WaitBean>, so the whole
                        // response body maps onto WaitBean.
                        Type type = new TypeToken<WaitBean>() {
                        }.getType();
                        waitBeanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (waitBeanBaseBean.getCode() == 1) {
                            // A reply can arrive after the fragment has left its activity.
                            // Returning here avoids building a popup for a detached fragment.
                            if (isDetached()) {
                                return;
                            }
                            Evaluate_Popwindows popwindows = new Evaluate_Popwindows(activity, refreshFind, order_id);
                            if (waitBeanBaseBean != null) {
                                if (waitBeanBaseBean.getCode() == 1) {
                                    popwindows.setWaitBeanBaseBean(waitBeanBaseBean);
                                    // The tags, order id and score come from the popup's commit
                                    // callback and are passed on unchanged.
                                    popwindows.setCommitListener((tag, order_id, score) -> {
                                        getAnonymous(tag, order_id, score);
                                    });
                                }
                            }

                        }
                    }

                    // Each request that shows the loading dialog in onStart closes it in both
                    // onSuccess and onError, so the dialog does not stay up after a reply or a
                    // failure.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(activity);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Submits the rating (score and tags) for an order to SKILL_ANONYMOUS and shows the server
     * message. On code 1 it sends a status-5 card and closes the host activity.
     */
    private void getAnonymous(String tag, String order_id, int score) {
        HttpParams params = new HttpParams();
        params.put("id", order_id);
        params.put("score", score);
        params.put("tags", tag);
        Tools.getSign(params);
        OkGo.<String>post(URLs.SKILL_ANONYMOUS)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(baseBean.getMsg());
                        if (baseBean.getCode() == 1) {
                            // The card's fields come from beanBaseBean, which holds the detail
                            // loaded when getSkillDetail opened this rating flow through its
                            // status-4 case.
                            inviteOnclick(5, order_id);
                            // This finishes the whole host activity, not just the fragment, so the
                            // refresh started by inviteOnclick has no screen left to show.
                            activity.finish();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(activity);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode, so the reload runs only when the returning
        // screen sets result code 5789.
        if (resultCode == 5789) {
            // Position -5 marks this call as coming from a result. getSkillDetail then sends a
            // status-9 card for order_id without reading data, so viewid -1 is never examined.
            getSkillDetail(order_id, -5, -1);
        }
    }

    /**
     * Posts the refund reason for an order to SKILL_REFUNDAPPLY and shows the server message. On
     * code 1 it reloads the list with the current page value, which replaces the list only when
     * page is 1.
     */
    private void getRefundApply(String s, String order_id) {

        HttpParams params = new HttpParams();
        params.put("id", order_id);
        params.put("reason", s);
        Tools.getSign(params);
        OkGo.<String>post(URLs.SKILL_REFUNDAPPLY)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(baseBean.getMsg());
                        if (baseBean.getCode() == 1) {
                            getSkillReceipt();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(activity);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Loads the refusal reasons under the keyword "reasonsForRefusal" from appBasic, with no
     * loading dialog. The whole reply replaces the baseBean field, which the refusal popups read
     * when they open.
     */
    private void getOrderMessage() {
        HttpParams params = new HttpParams();
        params.put("keywords", "reasonsForRefusal");
        Tools.getSign(params);
        OkGo.<String>post(URLs.appBasic)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<String>>() {
                        }.getType();
                        baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            baseBean.getData();
                        } else {
                            // A failed reply is still stored, so later popups receive whatever
                            // data that reply carried.
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Performs one order action, chosen by url, on the order skill_id. For SKILL_FINISH the status
     * is always 4. For other URLs a status of -1 means no status param is sent. For example,
     * getCancel(SKILL_CHECK, 8, id) sends status 8, while getCancel(SKILL_CONFIRM, -1, id) sends
     * none.
     */
    private void getCancel(final String url, final int status, String skill_id) {

        HttpParams params = new HttpParams();
        params.put("id", skill_id);
        if (url.equals(URLs.SKILL_FINISH)) {
            params.put("status", 4);
        } else {
            if (status != -1) {
                params.put("status", status);
            }
        }
        Tools.getSign(params);
        OkGo.<String>post(url)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        UIhelper.ToastMessage(baseBean.getMsg());
                        // On success the url picks the card status: CANCEL sends 6, CHECK echoes
                        // the status it sent (8 or 11), CONFIRM 2, START 3, FINISH 4 and PROTEST
                        // 9. Any other url sends no card and causes no refresh.
                        if (baseBean.getCode() == 1) {
                            if (url.equals(URLs.SKILL_CANCEL)) {
                                inviteOnclick(6, skill_id);
                            } else if (url.equals(URLs.SKILL_CHECK)) {
                                inviteOnclick(status, skill_id);
                            } else if (url.equals(URLs.SKILL_CONFIRM)) {
                                inviteOnclick(2, skill_id);
                            } else if (url.equals(URLs.SKILL_START)) {
                                inviteOnclick(3, skill_id);
                            } else if (url.equals(URLs.SKILL_FINISH)) {
                                inviteOnclick(4, skill_id);
                            } else if (url.equals(URLs.SKILL_PROTEST)) {
                                inviteOnclick(9, skill_id);
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(activity);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Loads the order detail into beanBaseBean before any action, so that inviteOnclick can build
     * its card from it. The action is then chosen from the row's type, the tapped view and the
     * order status. If the reply is not a success, nothing else happens.
     */
    private void getSkillDetail(String skill_id, int position, int viewid) {//技能邀约的详情
        HttpParams params = new HttpParams();
        params.put("id", skill_id);
        Tools.getSign(params);
        OkGo.<String>post(URLs.SKILL_INVITEDETAIL)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<Decided_Bean>>() {
                        }.getType();
                        beanBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (beanBaseBean.isSuccess()) {
                            // The -5 sentinel comes from onActivityResult. It skips all row
                            // lookups and only sends a status-9 card for this order.
                            if (position == -5) {
                                inviteOnclick(9, skill_id);
                                return;
                            }
                            // Both branches read data at the given position, so the list must not
                            // have been replaced since the tap.
                            if (data.get(position).getType() == 1) {
                                if (viewid == 1) {
                                    // For type 1 rows on view 1: status 1 asks to confirm and then
                                    // cancels, and status 7 asks to confirm and then posts
                                    // SKILL_CHECK with status 8. Other statuses do nothing.
                                    switch (data.get(position).getOrderInfo().getStatus()) {
                                        case 1://取消订单
                                            cancel_decided_popwindows = new Cancel_Decided_Popwindows(activity, refreshFind);
                                            cancel_decided_popwindows.setContent("您确定要取消订单吗？");
                                            cancel_decided_popwindows.setCancleInterface(() -> {
                                                getCancel(URLs.SKILL_CANCEL, -1, skill_id);

                                            });
                                            break;
                                        case 7://拒绝退款
                                            cancel_decided_popwindows = new Cancel_Decided_Popwindows(activity, refreshFind);
                                            // The prompt text is built from the detail's
                                            // skill_name and form_name, so it shows the order's
                                            // own names.
                                            cancel_decided_popwindows.setContent("拒绝意退款味着您对 " + beanBaseBean.getData().getSkill_name() + "[" + beanBaseBean.getData().getForm_name() + "]产生的申请退款不认同，请问继续吗？");
                                            cancel_decided_popwindows.setCancleInterface(() -> {
                                                getCancel(URLs.SKILL_CHECK, 8, skill_id);

                                            });
                                            break;
                                    }
                                } else {
                                    // For type 1 rows on other views: status 1 confirms the order,
                                    // 2 cancels it, and 7 posts SKILL_CHECK with status 11, each
                                    // after a confirmation popup. Status 3 finishes the order at
                                    // once, with no popup.
                                    switch (data.get(position).getOrderInfo().getStatus()) {
                                        case 1://确认订单
                                            cancel_decided_popwindows = new Cancel_Decided_Popwindows(activity, refreshFind);
                                            cancel_decided_popwindows.setContent("确认订单之后代表你接受这个订单");
                                            cancel_decided_popwindows.setCancleInterface(() -> {
                                                getCancel(URLs.SKILL_CONFIRM, -1, skill_id);

                                            });
                                            break;
                                        case 2://弹出取消确认
                                            cancel_decided_popwindows = new Cancel_Decided_Popwindows(activity, refreshFind);
                                            cancel_decided_popwindows.setContent("您确定要取消订单吗？");
                                            cancel_decided_popwindows.setCancleInterface(() -> {
                                                getCancel(URLs.SKILL_CANCEL, -1, skill_id);

                                            });
                                            break;
                                        case 3://完成
                                            getCancel(URLs.SKILL_FINISH, -1, skill_id);

                                            break;
                                        case 7://同意退款
                                            cancel_decided_popwindows = new Cancel_Decided_Popwindows(activity, refreshFind);
                                            cancel_decided_popwindows.setContent("确认订单意味着您认同 " + beanBaseBean.getData().getSkill_name() + "[" + beanBaseBean.getData().getForm_name() + "]产生的申请退款，确认之后您将无法获取报酬，请问继续吗？");
                                            cancel_decided_popwindows.setCancleInterface(() -> {
                                                getCancel(URLs.SKILL_CHECK, 11, skill_id);

                                            });
                                            break;
                                    }
                                }

                            } else {
                                // For other row types, view 1 always offers cancellation, whatever
                                // the order status.
                                if (viewid == 1) {
                                    cancel_decided_popwindows = new Cancel_Decided_Popwindows(activity, refreshFind);
                                    cancel_decided_popwindows.setContent("您确定要取消订单吗？");
                                    cancel_decided_popwindows.setCancleInterface(() -> {
                                        getCancel(URLs.SKILL_CANCEL, -1, skill_id);

                                    });
                                } else {
                                    // On other views: status 1 asks before cancelling, 2 starts
                                    // and 3 finishes at once with no popup, and 4 opens the rating
                                    // flow with the row's order id. Other statuses do nothing.
                                    switch (data.get(position).getOrderInfo().getStatus()) {
                                        case 1://取消订单
                                            cancel_decided_popwindows = new Cancel_Decided_Popwindows(activity, refreshFind);
                                            cancel_decided_popwindows.setContent("您确定要取消订单吗？");
                                            cancel_decided_popwindows.setCancleInterface(() -> {
                                                getCancel(URLs.SKILL_CANCEL, -1, skill_id);

                                            });
                                            break;
                                        case 2://开始
                                            getCancel(URLs.SKILL_START, -1, skill_id);
                                            break;
                                        case 3://完成
                                            getCancel(URLs.SKILL_FINISH, -1, skill_id);

                                            break;
                                        case 4://评价
                                            getEvaluateView(data.get(position).getOrder_id());
                                            break;

                                    }

                                }

                            }
                        }


                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(activity);

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });

    }

    /**
     * Loads the current user's profile into userInfoBaseBean. The field is assigned even when the
     * reply fails, and the server's message is then shown.
     */
    private void getMyUserInfo() {
        HttpParams params = new HttpParams();
        Tools.getSign(params);
        OkGo.<String>post(URLs.GETUSER_INFO)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<UserInfo>>() {
                        }.getType();
                        userInfoBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (!userInfoBaseBean.isSuccess()) {
                            UIhelper.ToastMessage(userInfoBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(activity);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Builds the invite-card JSON and sends it as an InviteMessage in a private RongIM chat, then
     * starts a list refresh. The recipient details, order data and score come from beanBaseBean,
     * and the sender details come from userInfoBaseBean and the token. type becomes the card's
     * status.
     */
    public void inviteOnclick(int type, String order_id) {
        JSONObject jsonObject = new JSONObject();
        // This local uid hides the uid field. It is re-read from the token inside the try block,
        // so it stays "" if an exception is thrown before that line.
        String uid = "";
        try {
            jsonObject.put("acceptUserHeadImage", beanBaseBean.getData().getHeader_img());  //接受人头像
            jsonObject.put("acceptUserId", beanBaseBean.getData().getUser_id()); //接受人id
            jsonObject.put("acceptUserNickName", beanBaseBean.getData().getNick_name()); //接受人昵称

            String token = Tools.getSharedPreferencesValues(AppContext.applicationContext, "token");
            uid = token.substring(0, 8);
            // Appending "" turns a null profile value into the text "null". The detail fields
            // above are put as they are.
            jsonObject.put("sendUserHeadImage", userInfoBaseBean.getData().getHeader_img() + "");  // 发送人头像
            jsonObject.put("sendUserId", uid + ""); //发送人ID
            jsonObject.put("sendUserNickName", userInfoBaseBean.getData().getNick_name() + "");  //发送人昵称
            // Besides the statuses listed in the comment at the end of this line, getCancel and
            // getSkillDetail also send 8, 9 and 11 through this key.
            jsonObject.put("status", type); //状态：1：剩待回复， 2.确认邀请，3：进行中 ，4：已完成，5：确认评价，6：已取消
            jsonObject.put("img", beanBaseBean.getData().getImg()); //用户发布邀约的魔法图标的URL（邀约）
            jsonObject.put("spec", beanBaseBean.getData().getSpec()); //用户发布单魔法消耗钻石数量
            jsonObject.put("num", beanBaseBean.getData().getNum()); //用户发布正在条数
            jsonObject.put("create_time", beanBaseBean.getData().getCreate_time()); //时间
            jsonObject.put("price", beanBaseBean.getData().getPrice()); //用户邀约出的价格   （整个单子的结算价格）
            jsonObject.put("skill_name", beanBaseBean.getData().getSkill_name()); //用户发布的技能（邀约）名称
            jsonObject.put("skill_img", beanBaseBean.getData().getSkill_img()); //用户发布的技能（邀约）图片
            jsonObject.put("form_name", beanBaseBean.getData().getForm_name());  //模板的名称
            jsonObject.put("content", ""); //备注内容
            jsonObject.put("score", beanBaseBean.getData().getScore());//评价等级
            jsonObject.put("order_id", order_id);//订单ID
            jsonObject.put("gift_id", "");//机密红包ID
            jsonObject.put("gift_name", beanBaseBean.getData().getGift_name());//机密红包名称
            jsonObject.put("thumbnail", beanBaseBean.getData().getThumbnail());//视频缩略图
            Log.v("this", "uid==" + uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        InviteMessage myExtensionMessage = new InviteMessage();
        myExtensionMessage.setTt_invite_jsonString(jsonObject.toString());
        // Chooses the recipient: if the current user is the detail's user_id, the card goes to
        // to_user, or to getSelf() when to_user is also the current user. Otherwise it goes to
        // user_id. For example, with uid "11112222", user_id "11112222" and to_user "33334444",
        // the card goes to "33334444".
        if (uid.equals(beanBaseBean.getData().getUser_id())) {
            if (!uid.equals(beanBaseBean.getData().getTo_user())) {
                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, beanBaseBean.getData().getTo_user(), myExtensionMessage, beanBaseBean.getData().getNick_name(), null, null);
            } else {
                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, beanBaseBean.getData().getSelf(), myExtensionMessage, beanBaseBean.getData().getNick_name(), null, null);
            }
        } else {
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, beanBaseBean.getData().getUser_id(), myExtensionMessage, beanBaseBean.getData().getNick_name(), null, null);
        }
        // autoRefresh runs the refresh listener, which sets page back to 1 and reloads the list
        // after the card is sent.
        refreshFind.autoRefresh();

    }

    /**
     * Fetches one page of received rows. type is always 2, and the page comes from the shared
     * field.
     */
    private void getSkillReceipt() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        httpParams.put("type", 2);
        Tools.getSign(httpParams);
        OkGo.<String>post(URLs.SKILL_RECEIOT)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UIhelper.stopLoadingDialog();
                        Type type = new TypeToken<BaseBean<InviteBean>>() {
                        }.getType();
                        BaseBean<InviteBean> baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.getCode() == 1) {
                            // Page 1 replaces the list with the reply's list. Later pages call
                            // addAll on the existing list, so data must already be set from an
                            // earlier page-1 reply.
                            if (page == 1) {
                                data = baseBean.getData().getData();
                            } else {
                                data.addAll(baseBean.getData().getData());
                            }
                            // hasmore is updated before the emptiness check, so the next load-more
                            // decision uses the latest reply.
                            hasmore = baseBean.getData().isHasNext();
                            if (data.size() > 0) {
                                // The views are touched only if the activity is still alive. In
                                // this branch a destroyed activity also skips the adapter update.
                                if (activity.isDestroyed()) {
                                    return;
                                }
                                inviteNoLayout.setVisibility(View.GONE);
                            } else {
                                inviteNoLayout.setVisibility(View.VISIBLE);
                            }
                            // The adapter receives the same list object that the tap handlers
                            // index, so positions line up with data.
                            adapter.setData(data);
                        } else {
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        UIhelper.showLoadingDialog(activity);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        UIhelper.stopLoadingDialog();
                    }
                });
    }

    /**
     * Posts the other party's user_id to STRANGE1 and stores the reply in strange, without a
     * loading dialog. On code 1 it opens a cost popup; otherwise it shows the server message. type
     * 1 ends in accepting the order, and type 2 ends in beckoning.
     */
    private void getSTRANGE(final String user_id, int id, String nick_name, String skill_name, int type, int position) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", user_id);
        Tools.getSign(httpParams);
        OkGo.<String>post(URLs.STRANGE1)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type tp = new TypeToken<BaseBean<XinDongBean>>() {
                        }.getType();
                        strange = GsonHelper.gson.fromJson(response.body(), tp);
                        if (strange.getCode() == 1) {
                            // Rows with skill_type 1 in mode 1 get a price popup built from the
                            // row's ratio and the reply's total. Confirming accepts straight away,
                            // with no balance check here.
                            if (data.get(position).getSkill_type() == 1 && type == 1) {
                                SkilPricePopWiondow pricePopWindow = new SkilPricePopWiondow(activity, refreshFind, data.get(position).getRatio()
                                        , data.get(position).getSkill_type(), "", strange.getData().getTotal());
                                pricePopWindow.setTg_listener(() -> {
                                    changeOrderState(type, "" + data.get(position).getId(), "",
                                            data.get(position).getUserInfo().getNick_name(), user_id);
                                });
                            } else {
                                String text = "";
                                // The notice is set only for members whose free_num is 0. For a
                                // non-member, or a member with free uses left, it stays empty.
                                if (Objects.equals(Tools.getSharedPreferencesValues(AppContext.applicationContext, "is_member"), "1")) {
                                    if (userInfoBaseBean.getData().getFree_num() == 0) {
                                        text = "今日会员特权次数已用完";
                                    }
                                }
                                SkiillLxPopWiondow lxPopWindow = new SkiillLxPopWiondow(activity, refreshFind, strange.getData().getPrice()
                                        , data.get(position).getSkill_type(), strange.getData().getTotal(), text, userInfoBaseBean.getData().getFree_num());
                                lxPopWindow.setTg_listener(() -> {
                                    lxPopWindow.dismiss();
                                    // The action goes ahead if free uses remain or the total is at
                                    // least the row's ratio. For example, a total of "30" and a
                                    // ratio of "20" pass. Both strings must parse as numbers, but
                                    // the parse is skipped when free_num is above 0.
                                    if (userInfoBaseBean.getData().getFree_num() > 0 ||
                                            Double.parseDouble(strange.getData().getTotal()) >= Double.parseDouble(data.get(position).getRatio())) {
                                        if (type == 1) {
                                            changeOrderState(type, "" + data.get(position).getId(), "",
                                                    data.get(position).getUserInfo().getNick_name(), user_id);
                                        } else {
                                            beckoning("" + user_id, id, nick_name, skill_name);
                                        }
                                    } else {
                                        // When there is not enough balance, members see only a
                                        // toast. Non-members get a popup that leads to
                                        // HeartBRechargeActivity.
                                        if (Objects.equals(Tools.getSharedPreferencesValues(AppContext.applicationContext, "is_member"), "1")) {
                                            Toast.makeText(activity, "钻石不足", Toast.LENGTH_SHORT).show();
                                        } else {
                                            NoMoneyWiondow noMoneyWiondow = new NoMoneyWiondow(activity, refreshFind, "钻石不足，请开通会员免费畅聊！");
                                            noMoneyWiondow.setTg_listener(() -> {
                                                startActivity(new Intent(activity, HeartBRechargeActivity.class));

                                            });
                                        }

                                    }
                                });
                            }


                        } else {
                            Toast.makeText(activity, strange.getMsg() + "", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });

    }

    /**
     * Posts the new status for an order to UPDATE, with no loading dialog. uid here is the other
     * party's id, not the field. Status 1 greets that party and opens the chat; any other status
     * reloads the list from page 1.
     */
    private void changeOrderState(final int status, final String id, String reason, final String nick_name, final String uid) {
        HttpParams params = new HttpParams();
        params.put("status", status);
        params.put("id", id);
        // The reason is sent only when it is non-empty. Accept calls pass "", so their request
        // carries no reason.
        if (!Tools.isEmpty(reason)) {
            params.put("reason", reason);
        }
        Tools.getSign(params);
        OkGo.<String>post(URLs.UPDATE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            // An accepted order opens a chat without refreshing the list, so the
                            // row keeps its old state until the next reload.
                            if (status == 1) {
                                TextMessage textMessage = TextMessage.obtain("我已同意你的报名，开始约会吧！");
                                RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, uid, textMessage, "订单消息", null, null);
                                RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, uid, nick_name);
                            } else {
                                page = 1;
                                refreshFind.autoRefresh();
                            }
                        } else {
                            // Code 3018 offers a popup that opens Top_Uping_Activity, and 3017
                            // offers a popup that opens HeartBRechargeActivity. Any other failure
                            // shows the server message.
                            if (baseBean.getCode() == 3018) {
                                NoMoneyWiondow noMoneyWiondow = new NoMoneyWiondow(activity, refreshFind, "当前钻石不足，需支付对方钻石后才能约会");
                                noMoneyWiondow.setTg_listener(() -> {
                                    startActivity(new Intent(activity, Top_Uping_Activity.class));

                                });
                            } else if (baseBean.getCode() == 3017) {
                                NoMoneyWiondow noMoneyWiondow = new NoMoneyWiondow(activity, refreshFind, "钻石不足，请开通会员免费畅聊！");
                                noMoneyWiondow.setTg_listener(() -> {
                                    startActivity(new Intent(activity, HeartBRechargeActivity.class));

                                });
                            } else {
                                UIhelper.ToastMessage(baseBean.getMsg());
                            }

                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Posts the other party's id, the invite id and a fixed is_beckoning value of 3 to BECKONING.
     * On success it sends a text naming the skill and opens the private chat with that party. On
     * failure it shows the server message.
     */
    private void beckoning(String id, int invite_id, String nick_name, String skill_name) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("is_beckoning", 3);
        params.put("invite_id", invite_id);
        Tools.getSign(params);
        OkGo.<String>post(URLs.BECKONING)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            TextMessage textMessage = TextMessage.obtain("请问【" + skill_name + "】这单有什么内容呢？");
                            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, id, textMessage, "红包消息", null, null);
                            RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, id, nick_name);

                        } else {
                            UIhelper.ToastMessage(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * The layout inflated for this fragment, which holds the views bound above.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_invite_receiving;
    }

}
