/*
 * Bottom sheet with two four-column grids for filtering the team member list: state clicks go
 * through selectOnly and level clicks toggle a check. showScreenData receives the options from
 * BrideVelPresenterImpl and caches them in statusTips and rankTips. openScreen either reuses that
 * cache or requests it with a loading indicator, while reloadScreen prefetches it silently.
 * Callers read the chosen filters back through getStatusValue and getRankValue. Both return fixed
 * fallbacks while the adapters do not yet exist.
 */
package app.team.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.BrideVelBean;
import com.selrivel.mwbox.dialog.team.screen.TeamUsersScreenAdapter;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import java.util.List;

import app.base.BaseDialog;

/**
 * 用户列表的筛选Dialog
 */
public class TeamScreenDialog extends BaseDialog<BrideVelPresenterImpl> implements BrideVelContract.BrideVelView {


    /**
     * 筛选 成员状态的Adapter
     */
    public TeamUsersScreenAdapter statusAdapter;
    /**
     * 筛选 VIP等级的Adapter
     */
    public TeamUsersScreenAdapter rankAdapter;

    /**
     * 等级和状态的筛选数据
     */
    public List<BrideVelBean> rankTips, statusTips;

    public TeamScreenDialog(@NonNull BaseActivity baseActivity) {
        super(baseActivity, R.style.q);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.P1);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full width and content height, pinned to the bottom of the screen.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // 初始化View事件
        RecyclerView sz = findViewById(R.id.ug);
        sz.setLayoutManager(new GridLayoutManager(context, 4));
        // Adapters exist only after onCreate, which Android runs on the dialog's first show().
        sz.setAdapter(statusAdapter = new TeamUsersScreenAdapter(0));
        statusAdapter.setOnItemClickListener(this::onStatusItemClick);

        RecyclerView tv = findViewById(R.id.sg);
        tv.setLayoutManager(new GridLayoutManager(context, 4));
        tv.setAdapter(rankAdapter = new TeamUsersScreenAdapter(1));
        rankAdapter.setOnItemClickListener(this::onRankItemClick);

        findViewById(R.id.p8).setOnClickListener(this::onCloseClick);
    }

    /**
     * 成员状态的点击事件
     */
    private void onStatusItemClick(BaseQuickAdapter adapter, View view, int position) {
        statusAdapter.selectOnly(position);
    }

    /**
     * VIP等级的点击事件
     */
    private void onRankItemClick(BaseQuickAdapter adapter, View view, int position) {
        rankAdapter.toggleCheck(position);
    }

    /**
     * 关闭的点击事件
     */
    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void createPresenter() {
        presenter = new BrideVelPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * 获取筛选条件的等级
     */
    public String getRankValue() {
        // Before onCreate has run, the adapter is null, so callers get the same empty string they
        // get when no level is checked.
        if (rankAdapter == null) {
            return "";
        }
        String ids = rankAdapter.getCheckedIds();
        return TextUtils.isEmpty(ids) ? "" : ids;
    }

    /**
     * 获取筛选条件状态
     */
    public String getStatusValue() {
        // The fallback "4" equals the id of the first state option built by BrideVelPresenterImpl,
        // so a missing adapter or missing choice reads as that option.
        if (statusAdapter == null) {
            return "4";
        }
        String id = statusAdapter.getFirstCheckedId();
        return TextUtils.isEmpty(id) ? "4" : id;
    }

    @Override
    public void showScreenData(boolean toShow, List<BrideVelBean> ranks, List<BrideVelBean> status) {
        statusTips = status;
        rankTips = ranks;
        // A silent reload only caches the lists. The adapters are filled only while the dialog is
        // showing, because before the first show() they do not exist.
        if (toShow && !isShowing()) {
            show();
        }
        if (isShowing()) {
            statusAdapter.notifyDataChanged(true, statusTips);
            rankAdapter.notifyDataChanged(true, rankTips);
        }
    }

    /**
     * 打开筛选框
     */
    public void openScreen() {
        // Cached lists mean an earlier load succeeded. Otherwise a visible load starts, and
        // showScreenData opens and fills the dialog when it returns.
        if (rankTips != null) {
            if (!isShowing()) {
                show();
            }
            // An empty level adapter means the data arrived while the dialog was hidden, so the
            // cached lists are applied now.
            if (rankAdapter.getDataSize() == 0) {
                statusAdapter.notifyDataChanged(true, statusTips);
                rankAdapter.notifyDataChanged(true, rankTips);
            }
            // Each open resets the state grid to its first option and clears every level check, so
            // earlier choices do not carry over.
            statusAdapter.selectOnly(0);
            rankAdapter.clearChecked();
        } else {
            presenter.loadData(true);
        }
    }

    /**
     * 刷新筛选条件
     */
    public void reloadScreen() {
        // Prefetch without a loading indicator or error toast. It refreshes the cache and does not
        // open the dialog itself.
        presenter.loadData(false);
    }
}
