/*
 * Lists invite records page by page over the invite socket and lets the user flip an invite
 * switch. It also acts on single invites; one of those actions starts TeamPresenter's
 * exit-then-join flow, which can end in opening TeamActivity and finishing the host activity.
 * Replies from the socket arrive through handleTeamMessage, keyed by a "what" code. Those replies
 * update the switch image, the list and the load-more state. pageIndex is shared by onRefresh,
 * onLoadMore, dismiss and those replies. The orientation flag picks the style, size, gravity and
 * background.
 */
package team;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.MessageTeamBean;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamInviteBean;
import com.selrivel.mwbox.bean.game.TeamInviteInfoBean;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.bean.game.TeamOtherBean;
import com.selrivel.mwbox.databinding.DialogTeamUserBinding;
import com.selrivel.mwbox.ui.team.main.TeamActivity;
import com.selrivel.mwbox.ui.team.user.TeamUserAdapter;
import com.selrivel.mwbox.widget.adapter.BaseQuickAdapter;

import app.base.BaseDialog;
import app.request.GameRequestBuilder;
import app.request.InviteSocket;
import app.team.dialog.TeamActionDialog;
import app.team.dialog.TeamStatusDialog;
import app.welvomex.LoadingDialog;
import app.util.AndroidUtils;
import app.util.ImageLoader;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class TeamDialog extends BaseDialog<TeamPresenter> implements TeamContract.TeamView, View.OnClickListener, OnRefreshLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    public DialogTeamUserBinding binding;
    public TeamUserAdapter adapter;
    /**
     * The page number sent with the next list request. It is reset to 1 by refresh, dismiss and
     * message 1008, and it advances only when message 1003 brings a full page.
     */
    public int pageIndex= 1;
    /**
     * Both values start at 0. rankId is checked in onItemChildClick, and a non-zero teamNo decides
     * the last branch of onTeamAction.
     */
    public int rankId = 0;
    public int teamNo = 0;
    public boolean isHorizontal;

    /**
     * Landscape uses one dialog style and portrait another; the same flag is stored for onCreate
     * and for LoadingDialog.
     */
    public TeamDialog(@NonNull BaseActivity activity, boolean isHorizontal) {
        super(activity, isHorizontal ? R.style.u : R.style.E);
        this.isHorizontal = isHorizontal;
    }

    /**
     * A value of 0 marks the switch image as selected with one drawable, and any other value marks
     * it unselected with another. The image is reloaded only when the selected state actually
     * changes, so repeating the same value does nothing.
     */
    private void setSwitchSelected(int switchIs) {
        switch (switchIs) {
            case 0:
                if (!binding.firstImage.isSelected()) {
                    binding.firstImage.setSelected(true);
                    ImageLoader.loadRes(binding.firstImage, R.drawable.D0);
                    return;
                }
                return;
            default:
                if (binding.firstImage.isSelected()) {
                    binding.firstImage.setSelected(false);
                    ImageLoader.loadRes(binding.firstImage, R.drawable.C0);
                    return;
                }
                return;
        }
    }

    /**
     * Starts TeamActivity with type 0 and the team's gameType. It then closes the given dialog if
     * there is one, closes this dialog, and finishes the host activity, in that order.
     */
    private void openTeamActivity(Dialog dialog, TeamBean teamBean) {
        Intent intent = new Intent(activity, TeamActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("gameType", teamBean.gameType);
        startActivitySafely(intent);
        if (dialog != null) {
            dialog.dismiss();
        }
        dismiss();
        activity.finish();
    }

    /**
     * The status and content from TeamActionDialog are ignored; any result opens the team screen.
     */
    private void onInviteResult(TeamBean teamBean, TeamActionDialog dialog, int teamNo, String teamUserIdM) {
        openTeamActivity(dialog, teamBean);
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the current pageIndex and ends the load-more animation immediately. The data
        // arrives later as message 1003, which advances pageIndex.
        InviteSocket.getInstance().send(GameRequestBuilder.buildInviteInfoRequest(this.pageIndex));
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void dismiss() {
        // Resetting after super.dismiss() means the next time the dialog opens, it starts from
        // page 1.
        super.dismiss();
        pageIndex= 1;
    }

    /**
     * Uses the same two checks as ApplyDialog, network first and then socket, each failure with
     * its own toast.
     */
    public boolean isOpen() {
        if (AndroidUtils.isNetworkAvailable()) {
            if (InviteSocket.getInstance().isConnected()) {
                return true;
            }
            showToastMessage(getString(R.string.i3));
            return false;
        }
        showToastMessage(getString(R.string.M8));
        return false;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Goes back to page 1, so the 1003 reply receives a page index of 1 or less and the list
        // is replaced from the first page.
        pageIndex= 1;
        InviteSocket.getInstance().send(GameRequestBuilder.buildInviteInfoRequest(this.pageIndex));
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View view) {
        int id= view.getId();
        if (id == R.id.p8) {
            dismiss();
        } else if (id == R.id.d7 && isOpen()) {
            // Sends the switch's current state, 1 if selected and 0 if not. The image changes only
            // when a 1002 reply passes a value to setSwitchSelected.
            InviteSocket.getInstance().send(GameRequestBuilder.buildInviteSwitchRequest(binding.firstImage.isSelected() ? 1 : 0));
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((binding = DialogTeamUserBinding.inflate(getLayoutInflater())).getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = getDimension(R.dimen.C0);
        // Landscape is centered, with its height taken from AndroidUtils.getScreenWidth. Portrait
        // fills the full height and sits at the end edge.
        if (isHorizontal) {
            attributes.height = AndroidUtils.getScreenWidth(activity);
            attributes.gravity = Gravity.CENTER;
            binding.container.setBackgroundResource(R.drawable.ea);
        } else {
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.END;
            binding.container.setBackgroundResource(R.drawable.sa);
        }
        window.setAttributes(attributes);
        binding.userRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        this.adapter= new TeamUserAdapter(1);
        binding.userRecyclerView.setAdapter(this.adapter);
        // The empty view is inflated without a parent. The cast below requires view e5's layout
        // params in that layout to be LinearLayout params.
        View inflate = getLayoutInflater().inflate(R.layout.Q4, null);
        View findViewById = inflate.findViewById(R.id.e5);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById.getLayoutParams();
        layoutParams.topMargin = getDimension(R.dimen.q1);
        findViewById.setLayoutParams(layoutParams);
        this.adapter.setEmptyView(inflate);
        this.adapter.setOnItemChildClickListener(this);
        binding.listImage.setOnClickListener(this);
        binding.refreshLayout.setOnRefreshLoadMoreListener(this);
        binding.firstImage.setOnClickListener(this);
        // Clearing the selection first guarantees that setSwitchSelected(0) sees a state change.
        // It therefore sets the selection and loads the selected drawable.
        binding.firstImage.setSelected(false);
        setSwitchSelected(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        TeamInviteUserBean teamInviteUserBean= this.adapter.getItem(position);
        // A throttled click, or a position with no item, does nothing.
        if (AndroidUtils.isFastClick() || teamInviteUserBean == null) {
            return;
        }
        int id= view.getId();
        if (id == R.id.km) {
            if (isOpen()) {
                // Sends a status change of 2 for this invite's user, then closes the dialog
                // without waiting for the 1004 reply.
                InviteSocket.getInstance().send(GameRequestBuilder.buildChangeInviteStatusRequest(teamInviteUserBean.inviteUserId, 2));
                dismiss();
            }
        } else if (id == R.id.Qi) {
            // When rankId is 1, a status dialog of type 3 is shown and the presenter flow is
            // skipped.
            if (this.rankId == 1) {
                new TeamStatusDialog(activity).showStatus(3);
                dismiss();
                return;
            }
            // The fields are passed in the presenter's parameter order. TeamPresenter carries the
            // last two values through to its join request.
            presenter.exitTeam(this.teamNo, teamInviteUserBean.inviteUserId, 1, "", teamInviteUserBean.getTeamPublicM(), teamInviteUserBean.teamNo);
        }
    }

    @Override
    public void createPresenter() {
        // The presenter is attached to this view right away, because its callbacks call view
        // methods such as showLoading and onTeamAction.
        this.presenter = new TeamPresenter();
        this.presenter.attachView(this);
    }

    @Override
    public void onTeamAction(TeamBean teamBean, String teamNo, boolean isTIM, boolean isExecute) {
        if (isTIM) {
            new TeamActionDialog(activity,
                (teamActionDialog, status, content) -> {
                    TeamDialog.this.onInviteResult(teamBean, teamActionDialog, status, content);
                }
            ).showActionType(6);
        } else if (!isExecute) {
            new LoadingDialog(activity, false, isHorizontal).showDialog();
        } else if (teamBean != null) {
            if (isOpen()) {
                InviteSocket.getInstance().send(GameRequestBuilder.buildNearTeamRequest(teamBean.teamNo, teamNo));
            }
            openTeamActivity(null, teamBean);
        } else if (0 != this.teamNo) {
            dismiss();
            activity.finish();
        }
    }

    public void handleTeamMessage(MessageTeamBean messageTeamBean) {
        int what = messageTeamBean.what;
        // Message 1002 is a switch reply, handled only while the dialog is showing. A ret of 2
        // shows the server message; otherwise the switch image is set from the reply.
        if (what == 1002) {
            if (isShowing()) {
                TeamOtherBean teamOtherBean = (TeamOtherBean) messageTeamBean.obj;
                if (teamOtherBean.ret == 2) {
                    showToastMessage(teamOtherBean.msg);
                } else {
                    setSwitchSelected(teamOtherBean.inviteSwitch);
                }
            }
        } else if (what == 1003) {
            TeamInviteBean teamInviteBean = (TeamInviteBean) messageTeamBean.obj;
            // A list reply opens the dialog if it was hidden, so message 1008 can bring the dialog
            // up through the request it sends.
            if (!isShowing()) {
                show();
            }
            setSwitchSelected(teamInviteBean.inviteSwitch);
            // A page of 10 or more items counts as full. For example, 10 items on page 1 enables
            // load more and moves pageIndex to 2, while 4 items disables load more and leaves
            // pageIndex at 1. A null list counts as not full.
            boolean hasMore = teamInviteBean.resultList != null && teamInviteBean.resultList.size() >= 10;
            // The first argument is true while on page 1 or lower; later pages pass false.
            this.adapter.notifyDataChanged(this.pageIndex<= 1, teamInviteBean.resultList);
            binding.refreshLayout.setEnableLoadMore(hasMore);
            if (hasMore) {
                this.pageIndex++;
            }
        } else if (what == 1004) {
            if (isShowing()) {
                TeamOtherBean teamOtherBean2 = (TeamOtherBean) messageTeamBean.obj;
                if (teamOtherBean2.ret == 2) {
                    showToastMessage(teamOtherBean2.msg);
                } else {
                    // Message 1004 updates one user's invite status in the adapter, unless ret is
                    // 2, in which case the server message is shown instead.
                    this.adapter.updateInviteStatus(teamOtherBean2.changeUserId, teamOtherBean2.changeInviteStatus);
                }
            }
        } else if (what == 1008) {
            TeamInviteInfoBean teamInviteInfoBean = (TeamInviteInfoBean) messageTeamBean.obj;
            // Message 1008 triggers a fresh page-1 request only when the dialog is hidden,
            // inviteUser is null and userInviteInfo is present.
            if (teamInviteInfoBean.inviteUser == null && teamInviteInfoBean.userInviteInfo != null && !isShowing()) {
                this.pageIndex= 1;
                InviteSocket.getInstance().send(GameRequestBuilder.buildInviteInfoRequest(this.pageIndex));
            }
        }
    }
}
