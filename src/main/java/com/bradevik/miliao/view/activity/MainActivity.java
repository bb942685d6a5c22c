package com.bradevik.miliao.view.activity;

import com.bradevik.miliao.R;
import com.bradevik.miliao.common.base.BaseActivity;
import com.bradevik.miliao.view.fragment.main.usermanagement.Fragment_Invite_Receiving;

/**
 * The launcher: hosts the received invitations list.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int addContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_container, Fragment_Invite_Receiving.newInstance("main"))
                .commitNow();
    }
}
