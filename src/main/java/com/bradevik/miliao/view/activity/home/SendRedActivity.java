/*
 * Screen that loads the red-packet configuration, shows base packages in a three-column grid, city
 * packages in a two-column grid and tips in a list, then sends the chosen package. initData starts
 * getRed, whose callback fills the adapters and picks the first base package as the default. Grid
 * taps replace that choice. Three fields carry state between these steps: redBaseBean holds the
 * config, and money and red_id hold the chosen package. The send button compares money with the
 * balance from the config. It then either calls sendRed or opens the top-up screen, so nothing is
 * sent until a config response has arrived.
 */
package com.bradevik.miliao.view.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.bradevik.miliao.R;
import com.bradevik.miliao.bean.SendRedBean;
import com.bradevik.miliao.common.api.URLs;
import com.bradevik.miliao.common.base.BaseActivity;
import com.bradevik.miliao.common.base.BaseBean;
import com.bradevik.miliao.common.utils.GsonHelper;
import com.bradevik.miliao.utils.Tools;
import com.bradevik.miliao.view.activity.user.Top_Uping_Activity;
import com.bradevik.miliao.view.adapter.City_Red_Adapter;
import com.bradevik.miliao.view.adapter.Red_Adapter;
import com.bradevik.miliao.view.adapter.RedpackageAdapter;

import java.lang.reflect.Type;

//发红包
public class SendRedActivity extends BaseActivity {
    /**
     * Of the title bar views, only the left icon (back) and the center text (title) are used by
     * this class.
     */
    @BindView(R.id.activity_title_include_left_iv)
    ImageView activityTitleIncludeLeftIv;
    @BindView(R.id.activity_title_include_center_tv)
    TextView activityTitleIncludeCenterTv;
    @BindView(R.id.activity_title_include_right_tv)
    TextView activityTitleIncludeRightTv;
    @BindView(R.id.activity_title_include_right_iv)
    ImageView activityTitleIncludeRightIv;

    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.red_tv)
    TextView redTv;
    @BindView(R.id.send_red_rv)
    RecyclerView sendRedRv;
    @BindView(R.id.hb_tv1)
    TextView hbTv1;
    @BindView(R.id.city_rv)
    RecyclerView cityRv;
    /**
     * Send button, handled in onViewClicked.
     */
    @BindView(R.id.sned_tv)
    TextView snedTv;
    /**
     * Banner that opens HeartBRechargeActivity. The low-balance path opens Top_Uping_Activity
     * instead.
     */
    @BindView(R.id.bann_iv)
    ImageView bannIv;
    //红包发放列表
    @BindView(R.id.redpackage_rv)
    RecyclerView redpackage_rv;
    //普通
    Red_Adapter red_adapter;
    //城市
    City_Red_Adapter city_red_adapter;
    //红包列表
    RedpackageAdapter redpackageAdapter;
    /**
     * Sets up three lists and starts the config request. Both click handlers index redBaseBean's
     * base and city lists by the clicked position, so the adapters must be showing those same
     * lists.
     */
    @Override
    public void initData() {
        darkImmerseFontColor();
        activityTitleIncludeCenterTv.setText("发红包");
        // With three columns, six base packages fill two rows. The city grid below uses two
        // columns.
        sendRedRv.setLayoutManager(new GridLayoutManager(SendRedActivity.this,3));
        cityRv.setLayoutManager(new GridLayoutManager(SendRedActivity.this,2));
        red_adapter = new Red_Adapter();
        sendRedRv.setAdapter(red_adapter);
        city_red_adapter = new City_Red_Adapter();
        cityRv.setAdapter(city_red_adapter);
        redpackage_rv.setLayoutManager(new LinearLayoutManager(SendRedActivity.this));
        redpackageAdapter = new RedpackageAdapter();
        redpackage_rv.setAdapter(redpackageAdapter);
        // getRed only queues the request, and its callback runs later on the main thread. So the
        // tap listeners below are in place before the lists fill.
        getRed();
        // A base tap takes the amount and id from the same item and clears the city highlight with
        // -1, so only one package across both grids is marked. E.g. tapping position 2 takes
        // base[2]'s give_amount and id and highlights cell 2.
        red_adapter.setItemOnclick(position -> {
            money = Double.valueOf(redBaseBean.getData().getBase().get(position).getGive_amount());
            red_id = redBaseBean.getData().getBase().get(position).getId();
            red_adapter.setItem_int(position);
            city_red_adapter.setItem_int(-1);
        });

        // Mirror of the base handler: a city tap takes the city item's amount and id and clears
        // the base highlight.
        city_red_adapter.setItemOnclick(position -> {
            money = Double.valueOf(redBaseBean.getData().getCity().get(position).getGive_amount());
            red_id = redBaseBean.getData().getCity().get(position).getId();
            red_adapter.setItem_int(-1);
            city_red_adapter.setItem_int(position);
        });
    }

    @Override
    public int addContentView() {
        return R.layout.sendredactivity;
    }
    /**
     * Amount of the selected package, compared with the balance on send. It is set together with
     * red_id, by the config's default package or by a tap.
     */
    private Double money=0.00;
    @OnClick({R.id.activity_title_include_left_iv, R.id.bann_iv, R.id.sned_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_title_include_left_iv:
                finish();
                break;
            case R.id.bann_iv:
                startActivity(new Intent(SendRedActivity.this,HeartBRechargeActivity.class));
                break;
            case R.id.sned_tv:
                // 红包配置尚未加载
                if(redBaseBean == null || redBaseBean.getData() == null){
                    break;
                }
                // Equal counts as enough. E.g. a balance of 66 against money 66.0 sends, while
                // 65.5 against 66.0 goes to recharge.
                if(Double.valueOf(redBaseBean.getData().getMoney_total())>=money){
                    sendRed();
                }else {
                    // Shows the toast and opens the top-up screen; this activity stays open
                    // underneath.
                    Toast.makeText(SendRedActivity.this, "余额不足，请充值", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(SendRedActivity.this, Top_Uping_Activity.class));
                }
                break;
        }
    }

    /**
     * Null until the first config response. After that it holds that response, even a failed one,
     * and both the send check and the tap handlers read it.
     */
    BaseBean<SendRedBean> redBaseBean;
    /**
     * 获取红包的网络请求
     */
    private void getRed() {
        // Carries no parameters of its own, only whatever Tools.getSign adds.
        HttpParams params = new HttpParams();
        Tools.getSign(params);
        OkGo.<String>post(URLs.redPacketConfig).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<SendRedBean>>() {
                }.getType();
                redBaseBean = GsonHelper.gson.fromJson(response.body(), type);
                // On a failed response the lists stay empty, but redBaseBean still holds that
                // response.
                if(redBaseBean.isSuccess()){
                    red_adapter.setBase(redBaseBean.getData().getBase());
                    city_red_adapter.setCity(redBaseBean.getData().getCity());
                    redpackageAdapter.setCity_redpackage_tips(redBaseBean.getData().getCity_redpackage_tips());
                    // Defaults the choice (id and amount) to the first base package so sending works
                    // without a tap. The adapters' highlights are not changed here.
                    if(redBaseBean.getData().getBase().size()>0){
                        red_id = redBaseBean.getData().getBase().get(0).getId();
                        money = Double.valueOf(redBaseBean.getData().getBase().get(0).getGive_amount());
                    }
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);

            }

            // Only defers to super. A failed config request leaves redBaseBean null, so the send
            // button does nothing.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);

            }
        });
    }

    /**
     * -1 means no package has been chosen. sendRed checks for it before any request.
     */
    private int red_id=-1;
    /**
    发送红包
     */
    private void sendRed() {
        // Reached when the config gave no base packages and nothing was tapped. It returns without
        // a message.
        if(red_id==-1){
            return;
        }
        HttpParams params = new HttpParams();
        // id is put before Tools.getSign(params) is called, the same call getRed makes on its
        // empty params.
        params.put("id", red_id);
        Tools.getSign(params);
        OkGo.<String>post(URLs.sendRedPackage).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                // The server's message is shown whether or not the send succeeded.
                Toast.makeText(SendRedActivity.this, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                // Closes only on success, so after a failed send the user can choose again.
                if(baseBean.isSuccess()){
                    finish();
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
}
