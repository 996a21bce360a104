/*
 * Runs the user settings screen: initView fills the nickname, avatar and three switches from
 * SpUtils, and onClick routes each row to a dialog, another screen, a switch toggle or the
 * presenter. The avatar path runs picker, circular crop, handleCroppedAvatar, compressAndUpload,
 * presenter.uploadAvatar, then presenter.updateNickname, and ends in onAvatarUpdated, which stores
 * the returned URL and posts it on EventBus. A new nickname comes back through onActivityResult
 * and is stored and posted the same way. Each switch keeps its state in two places that must stay
 * in step: the view's selected flag, drawn with background J0 for on and I0 for off, and a SpUtils
 * key.
 */
package com.selrivel.mwbox.ui.user.setting.main;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.dialog.game.setting.GameSettingDialog;
import com.selrivel.mwbox.ui.user.am.AuthMgActivity;
import com.selrivel.mwbox.ui.user.setting.name.SettingNameActivity;
import com.selrivel.mwbox.utils.WeChatPresenter;
import com.selrivel.mwbox.widget.CircleImageView;
import com.selrivel.mwbox.widget.RefreshView;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import app.logout.LogoutDialog;
import app.request.GameRoomSocket;
import app.user.ResultInfo;
import app.user.UserSession;
import app.util.ActivityUtils;
import app.util.AndroidUtils;
import app.util.ImageLoader;
import app.util.SpUtils;
import app.widget.TitleBar;

import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

import app.cache.CacheCleaner;
import app.cache.CacheCleaner;

/**
 * 用户设置
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements SettingContract.View2, View.OnClickListener {

    /**
     * Filled in initView from the stored user_key_userpic and reloaded by onAvatarUpdated;
     * R.drawable.hg is passed as both fallback images.
     */
    public CircleImageView avatarView;

    /**
     * Shows the stored nickname; onActivityResult replaces its text when the edit screen returns a
     * non-empty one.
     */
    public RefreshView nicknameView;

    /**
     * initView sets it from user_key_push, which defaults to true; nothing in this class writes
     * that key.
     */
    public AppCompatImageView pushSwitch;
    /**
     * Selected means the stored user_key_tznof is 1; onClick flips it and keeps the view, the
     * stored int and any live GameRoomSocket in step.
     */
    public AppCompatImageView soundSwitch;
    /** 充值提前购开关 */
    public AppCompatImageView depositSwitch;

    /**
     * Posts a UserSession(true) event before finishing, so subscribers get it while this screen
     * still exists.
     */
    @Override
    public void onLogoutSuccess() {
        EventBus.getDefault().post(new UserSession(true));
        finish();
    }

    @Override
    public void initView() {
        ActivityUtils.applyDefaultStatusBar(this);

        TitleBar titleBar = createWindowHelper();
        titleBar.applyStatusBar();
        titleBar.showLeft(R.drawable.c, "设置");

        avatarView = findViewById(R.id.V1);
        nicknameView = findViewById(R.id.fl);

        RefreshView appCaseView = findViewById(R.id.zk);
        // The filing-number text depends only on the flavor package from App; each package listed
        // has its own string, and any other value, null included, falls to the final else.
        if (TextUtils.equals("com.syvobex.mwdk", App.getInstance().getFlavorPackage())) {
            appCaseView.setSpannableText("APP备案号:鄂ICP备2023012392号-3A");
        } else if (TextUtils.equals("com.miroren.mwsj", App.getInstance().getFlavorPackage())) {
            appCaseView.setSpannableText("APP备案号:鄂ICP备2023012392号-4A");
        } else if (TextUtils.equals("com.ltzy.ltzy", App.getInstance().getFlavorPackage())) {
            appCaseView.setSpannableText("APP备案号:沪ICP备2023018671号-3A");
        } else if (TextUtils.equals("com.whmiwan.mwdkly", App.getInstance().getFlavorPackage())) {
            appCaseView.setSpannableText("APP备案号:沪ICP备2023018671号-2A");
        } else if (TextUtils.equals("com.emhz.emhz", App.getInstance().getFlavorPackage())) {
            appCaseView.setSpannableText("APP备案号:粤ICP备2021139649号-7A");
        } else if (TextUtils.equals("com.hhmiwan.mwdyhh", App.getInstance().getFlavorPackage())) {
            appCaseView.setSpannableText("APP备案号:琼ICP备2024018156号-5A");
        } else if(TextUtils.equals("com.mwshuke.mwly", App.getInstance().getFlavorPackage())){
            appCaseView.setSpannableText("APP备案号:沪ICP备2025137209号-2A");
        }else if(TextUtils.equals("com.selrivel.mwsymxt", App.getInstance().getFlavorPackage())){
            appCaseView.setSpannableText("APP备案号:鄂ICP备2025148840号-2A");
        }else if(TextUtils.equals("com.selrivel.mwwskhy", App.getInstance().getFlavorPackage())){
            appCaseView.setSpannableText("APP备案号:鄂ICP备2025148840号-1A");
        }else if(TextUtils.equals("com.selrivel.mwqwlm", App.getInstance().getFlavorPackage())){
            appCaseView.setSpannableText("APP备案号:鄂ICP备2025148249号-3A");
        }else if(TextUtils.equals("com.selrivel.mwdddwj", App.getInstance().getFlavorPackage())){
            appCaseView.setSpannableText("APP备案号:鄂ICP备2025148249号-2A");
        }else {
            appCaseView.setSpannableText("APP备案号:鄂ICP备2023012392号-15A");
        }

        //音效开关
        soundSwitch = findViewById(R.id.I9);
        // 1 means on and 2 means off, the same values onClick writes; the default 1 treats a
        // missing key, as on a first launch, as on.
        int type = SpUtils.getIntOrDefault( "user_key_tznof",1);
        if(type == 1){
            soundSwitch.setSelected( true );
            soundSwitch.setBackgroundResource( R.drawable.J0 );
        }else {
            soundSwitch.setSelected( false );
            soundSwitch.setBackgroundResource( R.drawable.I0 );
        }


        // R.id.fo and R.id.Sb are hidden in both branches. Only R.id.bo and
        // R.id.zb depend on limited mode.
        if(App.getAppConfig().isTeenager){
            findViewById(R.id.fo).setVisibility(View.GONE);
            findViewById(R.id.Sb).setVisibility(View.GONE);
            findViewById(R.id.bo).setVisibility(View.GONE);
            findViewById(R.id.zb).setVisibility(View.GONE);
        }else {
            findViewById(R.id.fo).setVisibility(View.GONE);
            findViewById(R.id.Sb).setVisibility(View.GONE);
            findViewById(R.id.bo).setVisibility(View.VISIBLE);
            findViewById(R.id.zb).setVisibility(View.VISIBLE);
        }

        //推送提醒
        pushSwitch = findViewById(R.id.n9);
        // A missing key reads as true, so the switch starts on.
        boolean isPush = SpUtils.getBooleanOrDefault( "user_key_push",true);
        if(isPush){
            pushSwitch.setSelected( true );
            pushSwitch.setBackgroundResource( R.drawable.J0 );
        }else {
            pushSwitch.setSelected( false );
            pushSwitch.setBackgroundResource( R.drawable.I0 );
        }
        // 充值提前购
        depositSwitch = findViewById(R.id.A8);
        // A missing key defaults to on. Only the click handler for R.id.A8 writes this key.
        boolean depositState = SpUtils.getBooleanOrDefault("user_key_deposit", true);
        if (depositState) {
            depositSwitch.setSelected(true);
            depositSwitch.setBackgroundResource(R.drawable.J0);
        } else {
            depositSwitch.setSelected(false);
            depositSwitch.setBackgroundResource(R.drawable.I0);
        }
        // The R.id.lc row is shown only when the app config enables game 0.
        findViewById(R.id.lc).setVisibility(App.getAppConfig().isGameEnabled(0) ? View.VISIBLE : View.GONE);
        // All clickable rows share onClick, which tells them apart by view id; a row added to the
        // layout needs both a listener here and a branch there.
        soundSwitch.setOnClickListener(this);
        pushSwitch.setOnClickListener(this);
        depositSwitch.setOnClickListener(this);

        findViewById(R.id.Fb).setOnClickListener(this);
        findViewById(R.id.Mb).setOnClickListener(this);
        findViewById(R.id.Lb).setOnClickListener(this);
        findViewById(R.id.mb).setOnClickListener(this);
        findViewById(R.id.Jb).setOnClickListener(this);
        findViewById(R.id.Il).setOnClickListener(this);


        // Both values are read from local storage, not fetched, so they show what was last saved
        // under these keys.
        nicknameView.setSpannableText( SpUtils.getString( "user_key_nickname"));
        ImageLoader.load(avatarView, SpUtils.getString( "user_key_userpic"),
                R.drawable.hg,
                R.drawable.hg);
    }

    @Override
    public void onAvatarUpdated(String avatar) {
        // The URL is saved before the image loads, so the next initView shows it too; type 2 on
        // the ResultInfo event marks an avatar change, as type 1 marks a nickname in
        // onActivityResult.
        SpUtils.putString( "user_key_userpic", avatar);
        ImageLoader.load(avatarView, avatar, R.drawable.hg, R.drawable.hg);

        EventBus.getDefault().post(new ResultInfo(2, avatar));
    }

    /**
     * Lets the user take a photo or pick an image, excluding GIF and the listed video types, then
     * crops it to a 1:1 circle that is not saved to DCIM.
     */
    public void openImagePicker() {
        ImagePicker.withMulti(new WeChatPresenter())
                .mimeTypes(MimeType.ofImage())
                .filterMimeTypes(MimeType.GIF, MimeType.MP4, MimeType.QUICKTIME, MimeType.THREEGPP2, MimeType.MKV, MimeType.WEBM, MimeType.TS, MimeType.AVI)
                .cropSaveInDCIM(false)
                .showCamera(true)
                .setCropRatio(1, 1)
                .cropRectMinMargin(50)
                .cropAsCircle()
                .cropStyle(1)
                .cropGapBackgroundColor(0)
                .crop(this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> arrayList) {
                        // Only the first item is used, and its crop URL, not the original file, is
                        // what gets compressed and uploaded.
                        handleCroppedAvatar(SettingActivity.this, arrayList.get(0).getCropUrl());
                    }
                });
    }

    /**
     * Luban's ignoreBy(200) leaves files under 200 KB uncompressed. Loading is shown in onStart
     * but hidden only by the presenter's callbacks, so each upload path there has to end in
     * hideLoading2.
     */
    private void compressAndUpload(final String path) {
        Luban.with(this)
                .ignoreBy(200)
                .load(path)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading2();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩失败时上传原图
                        presenter.uploadAvatar(new File(path));
                    }

                    // Success and failure both reach presenter.uploadAvatar, so the loading shown
                    // in onStart is always handed on to the presenter to hide.
                    @Override
                    public void onSuccess(File file) {
                        presenter.uploadAvatar(file);
                    }
                })
                .launch();
    }

    /**
     * Static entry used from the picker's anonymous listener; it only forwards to the private
     * compressAndUpload of the given activity.
     */
    public static void handleCroppedAvatar(SettingActivity activity, String path) {
        activity.compressAndUpload(path);
    }

    /**
     * 音效设置
     */
    public final void applyAudioSettings(Dialog dialog, boolean resumeLive, boolean enableBgAudio, boolean enableEffectAudio) {
        // The values are written positionally into the shared app config. The dialog callback
        // passes 背景音乐 as enableBgAudio and 游戏音效 as enableEffectAudio (平台按钮音效 the dialog
        // stores itself); resumeLive is no choice of that dialog, so it passes the current value.
        App.getAppConfig().enableBgAudio = enableBgAudio;
        App.getAppConfig().enableEffectAudio = enableEffectAudio;
        App.getAppConfig().resumeLive = resumeLive;

        // The dialog closes only after the config fields are written; the toast confirms without
        // checking anything.
        dialog.dismiss();
        showToastMessage("音频设置成功");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent is ignored, so the nickname and storage stay unchanged.
        if (data == null) return;
        // Only result code 10086 is handled, and the request code is not checked; an absent or
        // empty nickName extra leaves the screen and storage untouched.
        if (resultCode == 10086) {
            if (!data.hasExtra("nickName")) return;
            String nickName = data.getStringExtra("nickName");
            if (TextUtils.isEmpty(nickName)) return;

            nicknameView.setSpannableText(nickName);
            // 保存昵称
            SpUtils.putString( "user_key_nickname", nickName);
            // Type 1 on ResultInfo marks a nickname change for EventBus subscribers.
            EventBus.getDefault().post(new ResultInfo(1, nickName));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.A;
    }

    @Override
    public void initData() {
        // The click handlers and compress callbacks call presenter without a null check, so it
        // must be created and attached here before they fire.
        presenter = new SettingPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onClick(View view) {
        // Clicks that AndroidUtils.isFastClick flags are dropped before any branch runs.
        if (AndroidUtils.isFastClick()) return;
        int id = view.getId();
        if(id == R.id.Lb){  //音频设置
            new GameSettingDialog(this,true).allShow((dialog, bg, game, btn) ->
                    applyAudioSettings(dialog, App.getAppConfig().resumeLive, bg, game));
        }else if(id == R.id.Il){  //退出登录
            // Shows loading and, on success, ends in onLogoutSuccess, which posts the session
            // event and closes this screen.
            presenter.outLogin();
        }else if(id == R.id.Fb){   //修改头像
            openImagePicker();
        }else if(id == R.id.Mb){   //修改昵称
            // The edit screen's answer arrives in onActivityResult, which reads its nickName
            // extra.
            startActivityForResult(new Intent(this, SettingNameActivity.class), 10086);
        }else if(id == R.id.mb){  //修改手机号码或密码
            startActivity(new Intent(this, AuthMgActivity.class));
        }else if(id == R.id.Jb){  //账号注销
            // LogoutDialog runs its own status query; nothing in this class waits on its outcome.
            new LogoutDialog(this).queryStatus();
        }else if(id == R.id.I9){  //音效开关
            // Selected turns off and stores 2, unselected turns on and stores 1, the values
            // initView reads. A live GameRoomSocket gets the same value in pendingCount, and with
            // no instance only the view and storage change.
            if (soundSwitch.isSelected()) {
                soundSwitch.setSelected(false);
                soundSwitch.setBackgroundResource(R.drawable.I0);
                if (GameRoomSocket.instance != null) {
                    GameRoomSocket.getInstance().pendingCount = 2;
                }
                SpUtils.putInt( "user_key_tznof",  2);
            }else {
                soundSwitch.setSelected(true);
                soundSwitch.setBackgroundResource(R.drawable.J0);
                if (GameRoomSocket.instance != null) {
                    GameRoomSocket.getInstance().pendingCount = 1;
                }
                SpUtils.putInt( "user_key_tznof",  1);
            }
        }else if(id == R.id.n9){  //推送提醒开关，点击不做处理
        }else if (id == R.id.A8) { //充值提前购
            // Same toggle pattern as the sound switch, but the state is stored as a boolean.
            if (depositSwitch.isSelected()) {
                depositSwitch.setSelected(false);
                depositSwitch.setBackgroundResource(R.drawable.I0);
                SpUtils.putBoolean( "user_key_deposit",false);
            }else {
                depositSwitch.setSelected(true);
                depositSwitch.setBackgroundResource(R.drawable.J0);
                SpUtils.putBoolean( "user_key_deposit",true);
            }
        }
    }

    @Override
    public void onDestroy() {
        // 清理缓存
        try {
            // Cache directories are deleted before super.onDestroy, and any exception is swallowed
            // so teardown always reaches the super call.
            AndroidUtils.deleteRecursively( CacheCleaner.getCacheDir(this));
            AndroidUtils.deleteRecursively( Luban.getImageCacheDir(this));
            AndroidUtils.deleteRecursively( CacheCleaner.getCacheDir(this));
        } catch (Exception ignored){}
        super.onDestroy();
    }
}
