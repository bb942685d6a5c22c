/*
 * Lets the user protest an order: initData finds the text box and wires the submit button, which
 * rejects empty text before calling protest. protest posts the order id, the content and the
 * token. On code 1 it ends the screen; on any other code it shows the backend's message.
 */
package com.bradevik.miliao.view.activity.user;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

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
import com.bradevik.miliao.common.utils.UIhelper;
import com.bradevik.miliao.utils.Tools;

import java.lang.reflect.Type;

/**
 * Protests an order (extra order_id): the text goes to SKILL_PROTEST; on success the screen closes
 * with result 5789.
 */
public class Explain_Activity extends BaseActivity {
    /**
     * Looked up by id in initData rather than bound by annotation.
     */
    EditText explain_edt;

    @Override
    public int addContentView() {
        return R.layout.explain_activity;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.activity_title_include_center_tv)).setText("申诉");
        explain_edt = findViewById(R.id.explain_edt);
        findViewById(R.id.submit_tv).setOnClickListener(v -> {
            // Trimmed first, so text of only spaces counts as empty and is not sent.
            String str = explain_edt.getText().toString().trim();
            if (Tools.isEmpty(str)) {
                Toast.makeText(Explain_Activity.this, "请输入申诉内容", Toast.LENGTH_SHORT).show();
                return;
            }
            protest(str);
        });
    }

    private void protest(String content) {
        HttpParams params = new HttpParams();
        // The backend's id parameter takes the order_id extra, which is null when the caller set
        // none.
        params.put("id", getIntent().getStringExtra("order_id"));
        params.put("content", content);
        Tools.getSign(params);
        OkGo.<String>post(URLs.SKILL_PROTEST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean>() {
                }.getType();
                BaseBean baseBean = GsonHelper.gson.fromJson(response.body(), type);
                if (baseBean.isSuccess()) {
                    // The result must be set before finish for the caller to receive 5789.
                    setResult(5789);
                    finish();
                } else {
                    // Only onSuccess is handled; on any code other than 1 the backend's message is
                    // toasted and the screen stays open.
                    UIhelper.ToastMessage(baseBean.getMsg());
                }
            }
        });
    }
}
