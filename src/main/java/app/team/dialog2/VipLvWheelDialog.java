/*
 * Bottom sheet holding a wheel of VIP levels, fed by VipLvWheelPresenterImpl through
 * showWheelData. openWheel shows the cached list or requests it with a loading indicator.
 * reloadWheel fetches silently; when its data arrives while the dialog is hidden, the listener is
 * notified at once. Confirming stores the wheel position in selectedIndex, notifies the listener
 * and closes the dialog. The listener then reads getSelectedItem, which falls back to the first
 * level until something has been confirmed.
 */
package app.team.dialog2;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.TeamVipLvWheel;
import com.selrivel.mwbox.widget.picker.wheelview.widget.WheelView;

import java.util.List;

import app.base.BaseDialog;

public class VipLvWheelDialog extends BaseDialog<VipLvWheelPresenterImpl> implements VipLvWheelContract.VipLvWheelView,
        View.OnClickListener {

    /**
     * 选择了等级的监听
     */
    public VipLvWheelListener listener;

    /**
     * 当前轮盘类
     */
    public WheelView wheelView;

    /**
     * 轮盘的列表数据
     */
    public List<TeamVipLvWheel> wheelItems;
    /**
     * 已选择的VIP等级Index
     */
    public int selectedIndex = -1;

    /**
     * 选择了VIP等级的监听
     */
    public interface VipLvWheelListener {
        void onSelected(VipLvWheelDialog dialog);
    }

    public VipLvWheelDialog(@NonNull BaseActivity baseActivity, VipLvWheelListener listener) {
        super(baseActivity, R.style.q);
        this.listener = listener;
    }

    @Override
    public void showWheelData(boolean toShow, List<TeamVipLvWheel> data) {
        wheelItems = data;
        if (toShow && !isShowing()) {
            show();
        }
        // Data that arrives while the dialog is hidden goes straight to the listener. Its
        // getSelectedItem call then yields the first level or the one confirmed earlier.
        if (isShowing()) {
            // 更新滚轮的值
            updateWheelData();
        } else {
            if (listener != null) {
                listener.onSelected(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ej) {
            dismiss();
        } else if (id == R.id.Cj) {
            // Confirm only takes effect when the wheel has a current item and a listener is set.
            // Otherwise the dialog stays open and selectedIndex keeps its old value.
            TeamVipLvWheel item = (TeamVipLvWheel) wheelView.getCurrentItem();
            if (item != null && listener != null) {
                selectedIndex = wheelView.getCurrentPosition();
                listener.onSelected(this);
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.K1);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed height from a dimension resource, unlike the filter dialog's content height.
        lp.height = getDimenPx(R.dimen.Q0);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        wheelView = findViewById(R.id.Yo);
        findViewById(R.id.ej).setOnClickListener(this);
        findViewById(R.id.Cj).setOnClickListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new VipLvWheelPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * 拿到已经选择了的等级
     */
    public TeamVipLvWheel getSelectedItem() {
        if (wheelItems != null && wheelItems.size() != 0) {
            // -1 means nothing has been confirmed, so the first level is returned. An index past
            // the end yields null, for example 5 with three items after a shorter reload.
            if (selectedIndex == -1) {
                return wheelItems.get(0);
            } else if (wheelItems.size() > selectedIndex)
                return wheelItems.get(selectedIndex);
        }
        return null;
    }

    /**
     * 打开
     */
    public void openWheel() {
        if (wheelItems != null) {
            // show() comes first because wheelView is looked up in onCreate, which runs on the
            // first show. Updating earlier would reach a null wheel.
            show();
            // 更新滚轮的值
            updateWheelData();
        } else {
            presenter.loadData(true);
        }
    }

    /**
     * 刷新
     */
    public void reloadWheel() {
        presenter.loadData(false);
    }

    /**
     * 更新滚轮的数据
     */
    public final void updateWheelData() {
        // Data is set only into an empty wheel, so a list loaded later does not replace levels the
        // wheel already holds.
        if (wheelView.getData() == null || wheelView.getData().size() == 0) {
            wheelView.setData(wheelItems);
        }
    }
}
