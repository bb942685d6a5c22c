/*
 * Starts the app: initData puts the received invitations fragment into main_container, then asks
 * the backend for the sensitive words, sending the user's token. The answer is checked only for
 * code 1 and then cached as raw text, so readers must parse the whole wrapper again.
 */
package com.bradevik.miliao.view.activity;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.bradevik.miliao.R;
import com.bradevik.miliao.common.api.URLs;
import com.bradevik.miliao.common.base.BaseActivity;
import com.bradevik.miliao.common.base.BaseBean;
import com.bradevik.miliao.common.utils.GsonHelper;
import com.bradevik.miliao.utils.Tools;
import com.bradevik.miliao.view.fragment.main.usermanagement.Fragment_Invite_Receiving;

import java.lang.reflect.Type;

/**
 * The launcher: hosts the received invitations list, and fetches the sensitive words.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int addContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        // commitNow runs the transaction at once instead of queueing it, so the fragment is
        // attached before the request starts.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, Fragment_Invite_Receiving.newInstance("main"))
                .commitNow();
        getSensitive();
    }

    /**
     * Stores a success answer as it is under "Sensitive", where FeedBackActivity reads the words.
     */
    private void getSensitive() {
        HttpParams params = new HttpParams();
        Tools.getSign(params);
        OkGo.<String>post(URLs.SENSITIVE)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A raw BaseBean type, so data is parsed into generic maps and lists; only
                        // the code is used.
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                        if (baseBean.isSuccess()) {
                            // On failure nothing is written and any earlier cached list stays;
                            // apply writes in the background.
                            getSharedPreferences(Tools.PREFERENCES, MODE_PRIVATE).edit()
                                    .putString("Sensitive", response.body()).apply();
                        }
                    }
                });
    }
}
