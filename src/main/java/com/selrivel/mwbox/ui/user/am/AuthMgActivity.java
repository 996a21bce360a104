/*
 * Screen with a content layout padded below the status bar and three click targets. The view with
 * id d8 finishes the activity. The top and bottom layouts both start the same AuthHelper flow.
 */
package com.selrivel.mwbox.ui.user.am;

import android.view.View;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.databinding.ActivityAuthMgBinding;

import app.util.ActivityUtils;
import app.util.AndroidUtils;
import util.AuthHelper;

public class AuthMgActivity extends BaseActivity implements View.OnClickListener {

    public ActivityAuthMgBinding binding;
    public AuthHelper authHelper;

    @Override
    public View getLayoutView() {
        binding = ActivityAuthMgBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        ActivityUtils.applyDefaultStatusBar(this);
        ActivityUtils.addStatusBarHeightAndPadding(AuthMgActivity.this, binding.contentLayout);
        // The helper is created before the listeners are attached, so onClick never finds it null.
        authHelper = new AuthHelper();
        binding.imageView.setOnClickListener(this);
        binding.topLayout.setOnClickListener(this);
        binding.bottomLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.d8) {
            finish();
        } else if (id == R.id.q1
                || id == R.id.N5) {
            // The fast-click guard drops a quick second tap, so one double tap cannot call
            // startAuth twice.
            if (AndroidUtils.isFastClick()) return;
            authHelper.startAuth(this);
        }
    }

}
