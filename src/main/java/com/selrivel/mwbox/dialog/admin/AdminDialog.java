/*
 * Bottom-anchored admin dialog that gathers the room context, turns button taps into presenter
 * requests, and closes itself once any request succeeds. loadAdminData must be the entry point: it
 * copies mode, userId and roomId from the GameRoomSocket singleton, calls show() (which runs
 * onCreate the first time and builds the binding), then hides level checkboxes and requests the
 * tip text. onClick reads the checkbox, visibility-toggle, type-grid and input-field state through
 * the helper builders and calls the matching presenter method with a fixed action code. The dialog
 * also observes the host activity's lifecycle, so it is dismissed when the activity is destroyed.
 */
package com.selrivel.mwbox.dialog.admin;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.app.App;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.base.BannerBean;
import com.selrivel.mwbox.databinding.DialogAdminBinding;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.List;

import app.util.AndroidUtils;
import app.util.SpUtils;
import app.util.ChannelUtils;

import app.request.GameRoomSocket;

import app.base.BaseDialog;

// 实现View2接口和点击事件监听器，声明对象
public class AdminDialog extends BaseDialog<AdminPresenter> implements AdminContract.View2, View.OnClickListener, LifecycleObserver {
    /**
     * Assigned only in onCreate, so it stays null until the dialog has been shown once; every
     * helper below reads it and must not run before then.
     */
    public DialogAdminBinding binding;

    /**
     * Created in onCreate. Its BannerBean items use isLogin as a 0/1 selection flag, which
     * onAdminTypeClick toggles and getSelectedTypes reads.
     */
    public AdminTypeAdapter typeAdapter; // 类型适配器

    // 构造
    public AdminDialog(@NonNull BaseActivity context) {
        super(context, R.style.q);
    }

    /**
     * userId, roomId and mode are filled from GameRoomSocket in loadAdminData (userId comes from
     * getRoomName()), and every presenter call sends them, so they hold null or 0 until then.
     */
    public String userId;

    public String roomId;

    public int mode;

    // 场景类型列表数据
    @Override
    public void showBanners(List<BannerBean> list) {
        // Called synchronously from presenter.loadTypes at the end of onCreate, after typeAdapter
        // has been created.
        typeAdapter.notifyDataChanged(true, list);
    }

    @Override
    public void onSuccess(int action) {
        // The action code is ignored: every successful request closes the dialog, and dismiss also
        // runs onDestroy.
        dismiss();
    }

    @Override
    public void showMessage(String message) {
        // Shows the string returned by the loadLevelTip request that loadAdminData sends with
        // action 11.
        binding.vtRcOne4.setSpannableText(message);
    }

    // 窗口关闭
    @Override
    public void dismiss() {
        // super.dismiss runs first, then onDestroy removes the lifecycle observer, so the closed
        // dialog no longer reacts to the host being destroyed.
        super.dismiss();
        // 窗口关闭时一并销毁
        onDestroy();
    }

    // 监听宿主生命周期
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        // Guarded by isShowing so a dialog that is already closed is not dismissed a second time
        // when the host dies.
        if (isShowing()) {
            dismiss();
        }
    }

    // 监听器事件
    @Override
    public void onClick(View view) {
        // Each branch maps one view id to one presenter call with a fixed action code. Empty input
        // is stopped before any request, with a toast in most branches.
        int viewId = view.getId();
        if (viewId == R.id.mj) {//关闭
            dismiss();
        } else if (viewId == R.id.Ik) {//指定删除
            // An empty name returns silently with no toast. Otherwise the text goes out as the
            // data argument with action 9.
            String userName = binding.vtEtGold.getTextString();
            if (TextUtils.isEmpty(userName)) {
                return;
            }
            presenter.removeById(9, userId, roomId, mode, userName);
        } else if (viewId == R.id.Kk) {
            // These three send no data. removeByType also attaches the socket's ownerId inside the
            // presenter.
            presenter.removeByType(6, userId, roomId, mode, "");
        } else if (viewId == R.id.Jk) {
            presenter.removeByType(5, userId, roomId, mode, "");
        } else if (viewId == R.id.Hk) {
            presenter.removeByType(4, userId, roomId, mode, "");
        } else if (viewId == R.id.wk) {
            // getSelectedLevels counts only checkboxes that are both visible and checked, so a box
            // that loadAdminData hid is never sent even if it was left checked.
            String data = getSelectedLevels();
            if (TextUtils.isEmpty(data)) {
                showToastMessage(getStringById(R.string.A));
                return;
            }
            presenter.removeByType(2, userId, roomId, mode, data);
        } else if (viewId == R.id.in) {
            String data = getSelectedLevels();
            if (TextUtils.isEmpty(data)) {
                showToastMessage(getStringById(R.string.A));
                return;
            }
            presenter.removeByType(13, userId, roomId, mode, data);
        } else if (viewId == R.id.lm) {
            // isAdvancedLevel (retryCount > 1) switches this button from a data-less
            // removeByType(1) to removeMultiple(8) with the selected levels. For example, with
            // retryCount 3 and boxes 1 and 2 checked it sends removeMultiple(8, …, "1,2"); with
            // retryCount 1 it sends removeByType(1, …, "") whatever is checked.
            if (isAdvancedLevel()) { // 高级
                String data = getSelectedLevels();
                if (TextUtils.isEmpty(data)) {
                    showToastMessage(getStringById(R.string.A));
                    return;
                }
                presenter.removeMultiple(8, userId, roomId, mode, data);
                return;
            }
            presenter.removeByType(1, userId, roomId, mode, "");
        } else if (viewId == R.id.ql) {
            // Same switch as the branch above, with action 7 for the advanced path and 0 for the
            // plain one.
            if (isAdvancedLevel()) { // 高级
                String data = getSelectedLevels();
                if (TextUtils.isEmpty(data)) {
                    showToastMessage(getStringById(R.string.A));
                    return;
                }
                presenter.removeMultiple(7, userId, roomId, mode, data);
                return;
            }
            presenter.removeByType(0, userId, roomId, mode, "");
        } else if (viewId == R.id.Pk) {
            // The three toggles stand for values 1 (vtRcHuiSet3), 2 (vtRcHuiSet4) and 3 (vtRcOne1)
            // in getVisibilityOptions. Each branch refuses any change that would leave 1 and 3 on
            // while 2 is off, so the chosen set stays contiguous. For example, with only 3 on,
            // tapping 1 is refused; with 1, 2 and 3 on, tapping 2 off is refused; switching 1 or 3
            // off is always allowed.
            if (binding.vtRcHuiSet3.isSelected()) {
                setOptionOne(false);
            } else {
                if (!binding.vtRcHuiSet4.isSelected() && binding.vtRcOne1.isSelected()) {
                    showToastMessage("不符合可见规则,请保持可见性连贯");
                } else {
                    setOptionOne(true);
                }
            }
        } else if (viewId == R.id.Qk) {
            if (binding.vtRcHuiSet4.isSelected()) {
                if (binding.vtRcHuiSet3.isSelected() && binding.vtRcOne1.isSelected()) {
                    showToastMessage("不符合可见规则,请保持可见性连贯");
                } else {
                    setOptionTwo(false);
                }
            } else {
                setOptionTwo(true);
            }
        } else if (viewId == R.id.Rk) {
            if (binding.vtRcOne1.isSelected()) {
                setOptionThree(false);
            } else {
                if (!binding.vtRcHuiSet4.isSelected() && binding.vtRcHuiSet3.isSelected()) {
                    showToastMessage("不符合可见规则,请保持可见性连贯");
                } else {
                    setOptionThree(true);
                }
            }
        } else if (viewId == R.id.Tk) {
            // Sends the comma-joined toggle values, for example "1,2". A mode of 0 is sent as an
            // empty type string rather than "0".
            String level = getVisibilityOptions();
            if (TextUtils.isEmpty(level)) {
                showToastMessage("请选择可见性");
                return;
            }
            presenter.removeLevel(10, userId, roomId, mode != 0 ? String.valueOf(mode) : "", level);
        } else if (viewId == R.id.Sk) {
            // 重置取消可见性限制
            presenter.removeLevel(10, userId, roomId, mode != 0 ? String.valueOf(mode) : "", "");
        } else if (viewId == R.id.v) {
            // Both type buttons send the comma-joined selected BannerBean types with action 12.
            // They differ only in the roomId argument, "1" here and "0" below, while userId stays
            // the socket's room name.
            String scene = typeAdapter.getSelectedTypes();
            if (TextUtils.isEmpty(scene)) {
                showToastMessage("请选择需要控制的机器类型");
                return;
            }
            presenter.removeLevel(12, userId, String.valueOf(1), "", scene);
        } else if (viewId == R.id.w) {
            String scene = typeAdapter.getSelectedTypes();
            if (TextUtils.isEmpty(scene)) {
                showToastMessage("请选择需要控制的机器类型");
                return;
            }
            presenter.removeLevel(12, userId, String.valueOf(0), "", scene);
        } else if (viewId == R.id.xh) { //设置推币速度
            // The speed text must be non-empty and pass ChannelUtils.isValidNumber. It is sent
            // unchanged as the data argument with action 14 and roomId "0".
            String speed = binding.vtEtPeriod.getTextString();
            if (TextUtils.isEmpty(speed) || !ChannelUtils.isValidNumber(speed)) {
                showToastMessage("请输入正确得推币速度");
                return;
            }
            presenter.removeLevel(14, userId, String.valueOf(0), "", speed);
        }
    }

    // 类型项点击，切换选中状态
    public void onAdminTypeClick(BaseQuickAdapter adapter, View view, int position) {
        // 获取点击后的场景
        BannerBean item = typeAdapter.getItem(position);
        // getItem can return null, for example for a position that no longer holds data, so the
        // toggle is skipped then. Flipping isLogin and calling notifyItemChanged makes convert
        // redraw only that cell with the new background.
        if (item != null) {
            // 更新点击后的场景
            item.isLogin = item.isLogin == 0 ? 1 : 0;
            typeAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created here, which is why loadAdminData can touch views only after its
        // show() call has run this method.
        binding = DialogAdminBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 设置宽高样式
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 横竖判断
        int orientation = activity.getResources().getConfiguration().orientation;
        // Portrait fills the window width. Landscape sets the width to
        // AndroidUtils.getScreenHeight(activity) instead; height wraps content and the window sits
        // at the bottom.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            // 横屏
            lp.width = AndroidUtils.getScreenHeight(activity);
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // 绑定宿主生命周期到Dialog
        activity.getLifecycle().addObserver(this);

        // 默认状态
        binding.vtRcHuiSet3.setSelected(false);
        binding.vtRcHuiSet4.setSelected(false);
        binding.vtRcOne1.setSelected(false);

        // 控制显示
        int adminMange = SpUtils.getInt("user_key_admin_mange", 0);
        // Guests, or a stored user_key_admin_mange of 1, have the management panels hidden; 0
        // shows them; any other stored value leaves the layout's own visibility untouched.
        if (App.getAppConfig().isGuest() || adminMange == 1) {
            binding.vtDataPanel.setVisibility(View.GONE);
            binding.vtClTwo.setVisibility(View.INVISIBLE);
            binding.vtClWarning.setVisibility(View.GONE);
            binding.clOne.setVisibility(View.GONE);
            binding.vtInputPanel.setVisibility(View.GONE);
        } else if (adminMange == 0) {
            binding.vtDataPanel.setVisibility(View.VISIBLE);
            binding.vtClTwo.setVisibility(View.VISIBLE);
            binding.vtClWarning.setVisibility(View.VISIBLE);
            binding.clOne.setVisibility(View.VISIBLE);
            binding.vtInputPanel.setVisibility(View.VISIBLE);
        }

        // 每行固定4个Item
        binding.rvList.setLayoutManager(new GridLayoutManager(activity, 4));
        // 绑定适配器实例
        typeAdapter = new AdminTypeAdapter();
        // Any tap on a grid cell goes to onAdminTypeClick, which only changes local selection;
        // nothing is sent until one of the v or w buttons is pressed.
        binding.rvList.setAdapter(typeAdapter);
        // 场景的点击事件
        typeAdapter.setOnItemClickListener(this::onAdminTypeClick);

        // 绑定按钮监听器
        binding.vtManageOptionPink.setOnClickListener(this);
        binding.vtRcHuiSet1.setOnClickListener(this);
        binding.vtManageOptionRed.setOnClickListener(this);
        binding.vtRcHuiSet2.setOnClickListener(this);
        binding.vtManageOptionSkyBlue.setOnClickListener(this);
        binding.vtManageOptionPurple.setOnClickListener(this);
        binding.vtRcThree3.setOnClickListener(this);
        binding.vtRcThree2.setOnClickListener(this);
        binding.vtRcThree1.setOnClickListener(this);
        binding.vtRcHuiSet3.setOnClickListener(this);
        binding.vtRcHuiSet4.setOnClickListener(this);
        binding.vtRcOne1.setOnClickListener(this);
        binding.vtRcOne3.setOnClickListener(this);
        binding.vtRcOne2.setOnClickListener(this);
        binding.tvLabelOne.setOnClickListener(this);
        binding.tvLabelTwo.setOnClickListener(this);
        binding.tvPeriodLabel.setOnClickListener(this);
        // 加载场景类型列表
        presenter.loadTypes();
    }

    // 即将注销
    @Override
    public void onDestroy() {
        // Runs on every dismiss as well as when the dialog is destroyed, so it can be called more
        // than once.
        super.onDestroy();
        // 解除宿主生命周期监听
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
        }
    }

    // 初始化P
    @Override
    public void initPresenter() {
        // Attaching this dialog lets the presenter's callbacks call showBanners, showMessage,
        // onSuccess and the loading and toast methods.
        presenter = new AdminPresenter();
        presenter.attachView(this);
    }

    // 获得可见选择的值
    public final String getVisibilityOptions() {
        // Appends values in the fixed order 1, 2, 3, adding a comma only when something is already
        // present. For example, with toggles 2 and 3 selected the result is "2,3"; with none
        // selected it is empty, which the Tk branch rejects.
        StringBuilder options = new StringBuilder();
        if (binding.vtRcHuiSet3.isSelected()) {
            options.append("1");
        }
        if (binding.vtRcHuiSet4.isSelected()) {
            if (options.length() > 0) {
                options.append(",");
            }
            options.append("2");
        }
        if (binding.vtRcOne1.isSelected()) {
            if (options.length() > 0) {
                options.append(",");
            }
            options.append("3");
        }
        return options.toString();
    }

    // 获得选中的选项值
    public final String getSelectedLevels() {
        // The eight checkboxes map to values 1 to 8 in fixed order, and a box counts only if it is
        // VISIBLE and checked. For example, with retryCount 4 the Red, SkyBlue, Yellow and
        // YellowGreen boxes are GONE, so Orange and Purple checked gives "2,4". An empty result
        // makes the calling branch show a toast.
        StringBuilder values = new StringBuilder();

        if (binding.vtCbOptionNone.getVisibility() == View.VISIBLE) {
            if (binding.vtCbOptionNone.isChecked()) {
                if (values.length() > 0) {
                    values.append(",");
                }
                values.append("1");
            }
        }
        if (binding.vtCbOptionOrange.getVisibility() == View.VISIBLE) {
            if (binding.vtCbOptionOrange.isChecked()) {
                if (values.length() > 0) {
                    values.append(",");
                }
                values.append("2");
            }
        }
        if (binding.vtCbOptionPink.getVisibility() == View.VISIBLE) {
            if (binding.vtCbOptionPink.isChecked()) {
                if (values.length() > 0) {
                    values.append(",");
                }
                values.append("3");
            }
        }
        if (binding.vtCbOptionPurple.getVisibility() == View.VISIBLE) {
            if (binding.vtCbOptionPurple.isChecked()) {
                if (values.length() > 0) {
                    values.append(",");
                }
                values.append("4");
            }
        }
        if (binding.vtCbOptionRed.getVisibility() == View.VISIBLE) {
            if (binding.vtCbOptionRed.isChecked()) {
                if (values.length() > 0) {
                    values.append(",");
                }
                values.append("5");
            }
        }
        if (binding.vtCbOptionSkyBlue.getVisibility() == View.VISIBLE) {
            if (binding.vtCbOptionSkyBlue.isChecked()) {
                if (values.length() > 0) {
                    values.append(",");
                }
                values.append("6");
            }
        }
        if (binding.vtCbOptionYellow.getVisibility() == View.VISIBLE) {
            if (binding.vtCbOptionYellow.isChecked()) {
                if (values.length() > 0) {
                    values.append(",");
                }
                values.append("7");
            }
        }
        if (binding.vtCbOptionYellowGreen.getVisibility() == View.VISIBLE) {
            if (binding.vtCbOptionYellowGreen.isChecked()) {
                if (values.length() > 0) {
                    values.append(",");
                }
                values.append("8");
            }
        }
        return values.toString();
    }

    // 加载管理员数据
    public void loadAdminData() {
        // Room state is read before show(), but the visibility changes below need the binding,
        // which only exists once show() has run onCreate.
        mode = GameRoomSocket.getInstance().getRoomMode();
        userId = GameRoomSocket.getInstance().getRoomName();
        roomId = GameRoomSocket.getInstance().getRoomIdString();
        show();

        // retryCount decides how many level boxes stay visible: 8 keeps all eight, 5 keeps the
        // first five, 4 the first four, and 3 the first three. Any other value hides the
        // pagination row, with INVISIBLE for guests and GONE otherwise.
        if (GameRoomSocket.getInstance().retryCount == 8) {
            binding.vtLlPagination.setVisibility(View.VISIBLE);
        } else if (GameRoomSocket.getInstance().retryCount == 5) {
            binding.vtLlPagination.setVisibility(View.VISIBLE);
            binding.vtCbOptionSkyBlue.setVisibility(View.GONE);
            binding.vtCbOptionYellow.setVisibility(View.GONE);
            binding.vtCbOptionYellowGreen.setVisibility(View.GONE);
        } else if (GameRoomSocket.getInstance().retryCount == 4) {
            binding.vtLlPagination.setVisibility(View.VISIBLE);
            binding.vtCbOptionRed.setVisibility(View.GONE);
            binding.vtCbOptionSkyBlue.setVisibility(View.GONE);
            binding.vtCbOptionYellow.setVisibility(View.GONE);
            binding.vtCbOptionYellowGreen.setVisibility(View.GONE);
        } else if (GameRoomSocket.getInstance().retryCount == 3) {
            binding.vtLlPagination.setVisibility(View.VISIBLE);
            binding.vtCbOptionPurple.setVisibility(View.GONE);
            binding.vtCbOptionRed.setVisibility(View.GONE);
            binding.vtCbOptionSkyBlue.setVisibility(View.GONE);
            binding.vtCbOptionYellow.setVisibility(View.GONE);
            binding.vtCbOptionYellowGreen.setVisibility(View.GONE);
        } else {
            binding.vtLlPagination.setVisibility(App.getAppConfig().isGuest() ? View.INVISIBLE : View.GONE);
        }

        // The reply arrives through showMessage. Errors get no loading indicator or toast from the
        // presenter.
        presenter.loadLevelTip(11, userId);
    }

    // 是否高级
    public final boolean isAdvancedLevel() {
        // True for any retryCount of 2 or more. It decides whether the lm and ql buttons send the
        // selected levels through removeMultiple.
        return GameRoomSocket.getInstance().retryCount > 1;
    }

    /**
     * Keeps the selected flag, which getVisibilityOptions reads as value 3, in step with the
     * background drawable that shows it.
     */
    public final void setOptionThree(boolean selected) {
        if (selected) {
            binding.vtRcOne1.setSelected(true);
            binding.vtRcOne1.setBackgroundResource(R.drawable.bb);
        } else {
            binding.vtRcOne1.setSelected(false);
            binding.vtRcOne1.setBackgroundResource(R.drawable.ab);
        }
    }

    /**
     * Same pattern for the value-2 toggle.
     */
    public final void setOptionTwo(boolean selected) {
        if (selected) {
            binding.vtRcHuiSet4.setSelected(true);
            binding.vtRcHuiSet4.setBackgroundResource(R.drawable.bb);
        } else {
            binding.vtRcHuiSet4.setSelected(false);
            binding.vtRcHuiSet4.setBackgroundResource(R.drawable.ab);
        }
    }

    /**
     * Same pattern for the value-1 toggle.
     */
    public final void setOptionOne(boolean selected) {
        if (selected) {
            binding.vtRcHuiSet3.setSelected(true);
            binding.vtRcHuiSet3.setBackgroundResource(R.drawable.bb);
        } else {
            binding.vtRcHuiSet3.setSelected(false);
            binding.vtRcHuiSet3.setBackgroundResource(R.drawable.ab);
        }
    }
}
