/*
 * Lets the user edit their nickname. The stored nickname is prefilled, and the confirm button
 * validates the text before the presenter sends it to the server. On success the presenter calls
 * showNameSaved, which hands the saved name back to the calling screen as a result and closes this
 * one.
 */
package com.selrivel.mwbox.ui.user.setting.name;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.SpUtils;

import app.widget.TitleBar;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.widget.MyEditText;

/**
 * 个人设置-修改昵称
 */
public class SettingNameActivity extends BaseActivity<SettingNamePresenterImpl>
        implements SettingNameContract.SettingNameView, View.OnClickListener {

    public MyEditText nameInput;

    @Override
    public int getLayoutId() {
        return R.layout.B;
    }

    @Override
    public void initData() {
        presenter = new SettingNamePresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void initView() {

        ActivityUtils.applyDefaultStatusBar(this);
        TitleBar titleBar = getTitleBar();
        titleBar.applyStatusBar();
        titleBar.showLeft(R.drawable.c, "昵称");

        nameInput = findViewById(R.id.fl);
        findViewById(R.id.Cj).setOnClickListener(this);

        // 显示用户名称
        String userName = SpUtils.getString("user_key_nickname");
        // Prefills the field with the locally stored nickname and moves the cursor after its last
        // character.
        nameInput.setTextIfChanged(userName);
        nameInput.setSelection(nameInput.getTextString().length());

        AndroidUtils.showSoftKeyboard(nameInput, false);
    }

    @Override
    public void showNameSaved(String nickname) {
        // Returns the name under the extra key "nickName" with result code 10086, so the caller
        // must match that code to read it.
        Intent intent = new Intent();
        intent.putExtra("nickName", nickname);

        // 设置返回的数据
        setResult(10086, intent);

        finish();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.Cj) {

            String name = nameInput.getTextString();
            // 名称不为空，并且名称长度不大于11个字符
            if (TextUtils.isEmpty(name)) {
                showToastMessage("昵称不能为空");
            } else if (name.length() > 11) {
                showToastMessage("昵称长度不能大于11个字符");
            } else {

                // Only reached for names of 1 to 11 UTF-16 chars; a 12-character name such as
                // "abcdefghijkl" gets the length toast instead and nothing is sent.
                presenter.updateNickname(name);
            }
        }
    }
}
