/*
 * Shows one user from the invite list in a centered dialog, including their rank image and name,
 * avatar, nickname, level, location and status. On confirm it sends an invite request over the
 * invite socket, built from the team data stored by showUserInfo. showUserInfo must run before any
 * click: it stores the fields that onClick reads. It then calls show(), and the first show() runs
 * onCreate, which sets up the binding before the views are filled.
 */
package team;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;
import com.selrivel.mwbox.bean.game.TeamInviteUserBean;
import com.selrivel.mwbox.bean.game.TeamUserBean;
import com.selrivel.mwbox.databinding.DialogTeamUserInfoBinding;

import app.base.BaseDialog;
import app.request.GameRequestBuilder;
import app.request.InviteSocket;
import app.util.AndroidUtils;
import app.util.ImageLoader;

public class ApplyDialog extends BaseDialog implements View.OnClickListener {

    public DialogTeamUserInfoBinding binding;
    /**
     * The team fields below are copied from a TeamUserBean in showUserInfo and are read only when
     * the invite request is built in onClick.
     */
    public String rankId;
    public String teamNo;
    public int gameType;
    public TeamInviteUserBean userInfo;
    public int teamNumber;
    public int teamPublic;
    public String teamCoin;

    @Override
    public void createPresenter() {
    }

    public ApplyDialog(@NonNull BaseActivity activity) {
        super(activity, R.style.u);
    }

    /**
     * Checks the network first and the invite socket second, showing a different toast for each
     * failure. If both are down, only the network message appears. Returns true only when both
     * checks pass.
     */
    public boolean isOpen() {
        if (!AndroidUtils.isNetworkAvailable()) {
            showToastMessage(getString(R.string.M8));
            return false;
        } else if (!InviteSocket.getInstance().isConnected()) {
            showToastMessage(getString(R.string.i3));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.firstImage) {
            dismiss();
        } else if (id == R.id.thirdRefresh && !AndroidUtils.isFastClick() && isOpen()) {
            InviteSocket.getInstance().send(GameRequestBuilder.buildInviteRequest(this.userInfo.userId, this.rankId, this.teamNo, this.teamNumber, this.teamPublic, this.teamCoin, this.gameType));
            // The dialog closes right after sending; it does not wait for a reply to the invite.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is assigned here, inside onCreate, so it exists once the first show() has
        // run; click listeners and image loads below depend on it.
        setContentView((binding = DialogTeamUserInfoBinding.inflate(getLayoutInflater())).getRoot());
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width comes from a fixed dimension resource, and the height wraps the content.
        attributes.width = getDimension(R.dimen.C0);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        binding.firstImage.setOnClickListener(this);
        binding.thirdRefresh.setOnClickListener(this);
        ImageLoader.loadRes(binding.secondImage, R.drawable.qf);
    }

    public void showUserInfo(TeamInviteUserBean teamInviteUserBean, TeamUserBean teamUserBean) {
        this.userInfo = teamInviteUserBean;
        this.rankId = teamUserBean.rankId;
        this.teamNo = teamUserBean.teamNo;
        this.teamNumber = teamUserBean.teamNumber;
        this.teamPublic = teamUserBean.teamPublic;
        this.teamCoin = teamUserBean.teamCoin;
        this.gameType = teamUserBean.gameType;
        // show() must come before the binding is used. On the first call it runs onCreate, which
        // inflates the binding; before that, binding is still null.
        show();
        // 段位
        ImageLoader.loadUrl(binding.thirdImage, teamInviteUserBean.rankUrl, R.drawable.g2, R.drawable.g2);
        binding.sixthRefresh.updateText(teamInviteUserBean.rankName);
        binding.seventhRefresh.updateText(teamInviteUserBean.rankName);
        // 个人信息
        ImageLoader.loadUrl(binding.avatar, teamInviteUserBean.userImage, R.drawable.g2, R.drawable.g2);
        binding.fifthRefresh.updateText(teamInviteUserBean.userNick);
        // A grade of 10 or more prints as is, and a lower grade gets a leading zero. For example,
        // 12 gives "Lv12" and 7 gives "Lv07".
        binding.firstRefresh.updateText(teamInviteUserBean.ladderGrade >= 10 ? String.format("Lv%s", new Object[]{Integer.valueOf(teamInviteUserBean.ladderGrade)}) : String.format("Lv0%s", new Object[]{Integer.valueOf(teamInviteUserBean.ladderGrade)}));
        // Uses the one-argument format with only the city when the city is non-empty and equal to
        // the province. Otherwise, including an empty city, it uses the two-argument format with
        // city and province. TextUtils.equals treats two nulls as equal, but the isEmpty check
        // rules that case out first.
        if (!TextUtils.isEmpty(teamInviteUserBean.city) && TextUtils.equals(teamInviteUserBean.city, teamInviteUserBean.province)) {
            binding.fourthRefresh.updateText(String.format(getString(R.string.Lb), new Object[]{teamInviteUserBean.city}));
        } else {
            binding.fourthRefresh.updateText(String.format(getString(R.string.Mb), new Object[]{teamInviteUserBean.city, teamInviteUserBean.province}));
        }
        // Maps status codes to a label and background: 0 is online, 1 is forming a team, and 2 and
        // 4 are both in game but with different backgrounds. Any other value, such as 3 or -1,
        // falls through to offline.
        int i = teamInviteUserBean.userStatus;
        if (i == 0) {
            binding.ninthRefresh.setBackgroundResource(R.drawable.ae);
            binding.ninthRefresh.updateText("在线");
        } else if (i == 1) {
            binding.ninthRefresh.setBackgroundResource(R.drawable.be);
            binding.ninthRefresh.updateText("组队中");
        } else if (i == 2) {
            binding.ninthRefresh.setBackgroundResource(R.drawable.be);
            binding.ninthRefresh.updateText("游戏中");
        } else if (i == 4) {
            binding.ninthRefresh.setBackgroundResource(R.drawable.ae);
            binding.ninthRefresh.updateText("游戏中");
        } else {
            binding.ninthRefresh.setBackgroundResource(R.drawable.Gc);
            binding.ninthRefresh.updateText("离线");
        }
    }
}
