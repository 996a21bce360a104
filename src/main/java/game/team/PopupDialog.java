/*
 * Invite popup shown from event-bus messages, and the entry point for accepting or declining an
 * invite. The constructor registers with EventBus and onDestroy unregisters. onMessageTeamEvent
 * fills the views from the invite and shows the popup. Accepting calls the presenter's
 * queryTeamBeforeJoin, whose chain ends in showTeamInvite; that method opens an action dialog or a
 * loading dialog, enters the team page, or closes. Declining sends a status change through
 * InviteSocket. A non-zero teamType keeps a TeamDialog menu that receives team messages and
 * inviteState.
 */
package game.team;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.base.BaseDialog;
import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.MessageTeamBean;
import com.selrivel.mwbox.bean.game.TeamBean;
import com.selrivel.mwbox.bean.game.TeamInviteInfoBean;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.databinding.DialogTeamBeinvitedBinding;
import com.selrivel.mwbox.ui.team.main.TeamActivity;

import app.team.dialog.TeamActionDialog;
import app.team.dialog.TeamStatusDialog;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.request.GameRequestBuilder;
import app.request.InviteSocket;

import team.TeamDialog;

import app.welvomex.LoadingDialog;

import app.user.CodeHolder;

import app.util.AndroidUtils;
import app.util.ImageLoader;

public class PopupDialog extends BaseDialog<TeamJoinPresenter> implements TeamInviteContract.TeamInviteView, View.OnClickListener {

    /**
     * When true the window sits at the bottom, code 0 state events leave it open, and entering a
     * team does not finish the host activity.
     */
    public boolean isFullPage;

    /**
     * Non-zero enables the team menu, forwards team messages to it, and finishes the activity when
     * a join yields no team.
     */
    public int teamType;

    /**
     * A state of 1 with a non-zero teamType makes accept show a status dialog instead of joining;
     * the value is mirrored into teamMenu.rankId.
     */
    public int inviteState = 0;

    public boolean allowInvite;

    public DialogTeamBeinvitedBinding binding;

    public TeamInviteUserBean inviteUserBean;

    public TeamDialog teamMenu;

    /**
     * May be null; notified from this dialog's dismiss and from the team menu's dismiss.
     */
    public PopupCallback dismissListener;

    public PopupDialog(@NonNull BaseActivity activity, int themeResId, boolean allowInvite, boolean isFullPage, int teamType, PopupCallback listener) {
        super(activity, themeResId);
        this.teamType = teamType;
        this.allowInvite = allowInvite;
        this.isFullPage = isFullPage;
        this.dismissListener = listener;
        if (teamType != 0) {
            ensureMenu();
        }
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
    }

    private void handleTeamSelected(TeamBean teamBean, TeamActionDialog dialog, int position, String input) {
        // The position and input from the action dialog are ignored, so any choice enters the team
        // page.
        enterTeamPage(dialog, teamBean);
    }

    private void enterTeamPage(Dialog dialog, TeamBean teamBean) {
        // Inside TeamActivity the result goes to the current activity. Otherwise a new
        // TeamActivity starts with type 0 and the team's gameType, and the host activity also
        // finishes unless this is the full-page layout.
        if (activity instanceof TeamActivity) {
            ((TeamActivity) activity).showJoinResult(teamBean, true);
            if (dialog != null) {
                dialog.dismiss();
            }
            dismiss();
        } else {
            Intent intent = new Intent(activity, TeamActivity.class);
            intent.putExtra("type", 0);
            intent.putExtra("gameType", teamBean.gameType);
            startActivitySafely(intent);
            if (dialog != null) {
                dialog.dismiss();
            }
            dismiss();
            if (!isFullPage) {
                activity.finish();
            }
        }
    }

    public void onInviteAction() {
        // Checks run in order: socket ready, then network and connection in isOpen, then the
        // debounce, and only then the request is sent.
        if (!InviteSocket.getInstance().isReady()) {
            showToastMessage(getString(R.string.La));
            return;
        }
        if (isOpen()) {
            if (AndroidUtils.isFastClick()) {
                return;
            }
            InviteSocket.getInstance().send(GameRequestBuilder.buildInviteInfoRequest(1));
        }
    }

    public final void onDialogDismissed(DialogInterface dialog) {
        // Runs when the team menu closes, so the listener's onDismiss can fire for the menu as
        // well as for this dialog.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setInviteState(int state) {
        this.inviteState = state;
        if (teamMenu != null) {
            teamMenu.rankId = state;
        }
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public boolean isOpen() {
        // Returns false with a toast for the first failing check, network before socket
        // connection.
        if (!AndroidUtils.isNetworkAvailable()) {
            showToastMessage(getString(R.string.M8));
            return false;
        }
        if (!InviteSocket.getInstance().isConnected()) {
            showToastMessage(getString(R.string.i3));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.p8) {
            dismiss();
            return;
        }
        if (id == R.id.km) {
            // Decline sends status 2 only when online and an invite is known, but the dialog
            // closes either way.
            if (isOpen() && inviteUserBean != null) {
                InviteSocket.getInstance().send(GameRequestBuilder.buildChangeInviteStatusRequest(inviteUserBean.inviteUserId, 2));
            }
            dismiss();
            return;
        }
        if (id == R.id.Qi) {
            // A team-type dialog in invite state 1 shows status dialog 3 and closes instead of
            // starting the join chain.
            if (teamType != 0 && inviteState == 1) {
                TeamStatusDialog statusDialog = new TeamStatusDialog(activity);
                statusDialog.showStatus(3);
                dismiss();
                return;
            }
            if (inviteUserBean == null) {
                return;
            }
            // The invite's public flag and team number become mapJoinMode and mapAdminId, which
            // JoinTeamRunnable later sends as teamPublic and teamNo.
            presenter.queryTeamBeforeJoin(teamType, inviteUserBean.inviteUserId, 1, "", inviteUserBean.getTeamPublicM(), inviteUserBean.teamNo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogTeamBeinvitedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getDimension(R.dimen.C0);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The full-page layout anchors the popup to the bottom; otherwise it sits at the top.
        if (isFullPage) {
            params.gravity = Gravity.BOTTOM;
        } else {
            params.gravity = Gravity.TOP;
        }
        window.setAttributes(params);
        binding.firstIcon.setOnClickListener(this);
        binding.fourthRefresh.setOnClickListener(this);
        binding.firstRefresh.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (teamMenu != null) {
            teamMenu.onDestroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTeamEvent(MessageTeamBean messageTeamBean) {
        int messageType = messageTeamBean.what;
        // An invite with inviteUser set returns without notifying the listener. The popup only
        // shows when userInviteInfo is present, it is not already showing and the activity is not
        // on top. The listener still gets "1" when nothing was shown.
        if (messageType == 1008) {
            TeamInviteInfoBean inviteInfoBean = (TeamInviteInfoBean) messageTeamBean.obj;
            if (inviteInfoBean.inviteUser != null) {
                return;
            }
            if (inviteInfoBean.userInviteInfo != null && !isShowing() && !activity.isTopActivity()) {
                inviteUserBean = inviteInfoBean.userInviteInfo;
                show();
                // 加载图片
                ImageLoader.loadImage(binding.avatar, inviteUserBean.userImage, R.drawable.hg, R.drawable.hg);
                binding.secondRefresh.setSpannableText(inviteUserBean.userNick);
                binding.thirdRefresh.setSpannableText(inviteUserBean.userScoreRankName);
                String inviteMessage = inviteUserBean.roomInfo;
                int colorValue = getColor(R.color.T2);
                int textSize = getDimension(R.dimen.o);
                binding.fifthRefresh.setFormatColorSizeSpan(colorValue, textSize, getString(R.string.Ya), inviteMessage);
            }
            if (dismissListener != null) {
                dismissListener.onInviteResult("1");
            }
        } else if (teamType != 0 && (messageType == 1002 || messageType == 1003)) {
            if (teamMenu != null) {
                teamMenu.handleTeamMessage(messageTeamBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamStateEvent(CodeHolder codeHolder) {

        // Ignored while hidden. Code 1 always closes, and code 0 closes only in the non-full-page
        // layout.
        if (!isShowing()) {
            return;
        }
        int code = codeHolder.code;
        if (code == 1) {
            dismiss();
        } else if (code == 0) {
            if (isFullPage) {
                return;
            }
            dismiss();
        }
    }

    @Override
    public void createPresenter() {
        presenter = new TeamJoinPresenter();
        presenter.attachView(this);
    }

    @Override
    public void showTeamInvite(TeamBean teamBean, String inviterId, boolean allowFullTeam, boolean isRealUser) {
        // The order of checks decides the outcome. An existing team from queryTeamBeforeJoin
        // arrives as (team, id, true, false) and opens action dialog 6. A failed real-name check
        // arrives as (null, id, false, false) and opens a LoadingDialog. A join response passes
        // isRealUser true, and its allowFullTeam is the showWhenFull that the chain passes as
        // false.
        if (allowFullTeam) {
            TeamActionDialog actionDialog = new TeamActionDialog(activity, (dialog, position, input) -> handleTeamSelected(teamBean, dialog, position, input));
            actionDialog.showActionType(6);
            return;
        }
        if (!isRealUser) {
            LoadingDialog loadingDialog = new LoadingDialog(activity, isFullPage, allowInvite);
            loadingDialog.showDialog();
            return;
        }
        if (teamBean != null) {
            if (isOpen()) {
                // The near-team message is sent only when online, but the team page opens
                // regardless.
                InviteSocket.getInstance().send(GameRequestBuilder.buildNearTeamRequest(teamBean.teamNo, inviterId));
            }
            enterTeamPage(null, teamBean);
            return;
        }
        if (teamType != 0) {
            dismiss();
            activity.finish();
        }
    }

    public void ensureMenu() {
        // Builds the menu only once and copies teamType into its teamNo.
        if (teamMenu == null) {
            teamMenu = new TeamDialog(activity, allowInvite);
            teamMenu.teamNo = teamType;
            PopupDialog self = this;
            teamMenu.setOnDismissListener(self::onDialogDismissed);
        }
    }
}
