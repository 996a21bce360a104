/*
 * Displays a team's countdown, total and average score, and up to four seat rows, with a header
 * that folds the body open or shut. Both setTeam overloads read the same fields from different
 * beans and pass them to bindTeam. bindTeam acts only when both times are non-zero: it starts the
 * countdown on the time text and passes each seat string to bindSeat. A seat string holds a status
 * and a text separated by a comma, and the status chooses the marker's visibility and the text
 * color. All the timer methods delegate to the time text, and the last three public methods are
 * other names for them.
 */
package com.selrivel.mwbox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import listener.CountdownListener;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.bean.game.DeviceUserBaseBean;
import com.selrivel.mwbox.bean.sh.ShMsgBean;

/**
 * 游戏中的团队分控件
 */
public class GameTeamView extends LinearLayout {
    /**
     * 第一排的显示内容
     */
    public TimeTextView timeText;
    /**
     * The header's selected state mirrors whether the body is shown, and setTeamBottom keeps the
     * two in step.
     */
    public View teamHeaderView;
    public View teamBodyView;
    /**
     * 各座位显示的内容
     */
    public View seat1Row, seat2Row, seat3Row, seat4Row;
    public RefreshView seat1StatusView, seat2StatusView, seat3StatusView, seat4StatusView;
    public RefreshView seat1TextView, seat2TextView, seat3TextView, seat4TextView;

    /**
     *  团队总分与平均分显示的内容
     */
    public RefreshView totalScoreView, avgScoreView;
    /* --------------------------------------------------- 构造方法 --------------------------------------------------- */

    public GameTeamView(Context context) {
        this(context, null);
    }

    public GameTeamView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameTeamView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_game_team, this);
        timeText = rootView.findViewById(R.id.teamTime);
        teamHeaderView = rootView.findViewById(R.id.teamHeader);
        teamBodyView = rootView.findViewById(R.id.teamBody);

        // 各座位的控件
        seat1Row = rootView.findViewById(R.id.teamSeat1Row);
        seat1StatusView = rootView.findViewById(R.id.teamSeat1Status);
        seat1TextView = rootView.findViewById(R.id.teamSeat1Text);
        seat2Row = rootView.findViewById(R.id.teamSeat2Row);
        seat2StatusView = rootView.findViewById(R.id.teamSeat2Status);
        seat2TextView = rootView.findViewById(R.id.teamSeat2Text);
        seat3Row = rootView.findViewById(R.id.teamSeat3Row);
        seat3StatusView = rootView.findViewById(R.id.teamSeat3Status);
        seat3TextView = rootView.findViewById(R.id.teamSeat3Text);
        seat4Row = rootView.findViewById(R.id.teamSeat4Row);
        seat4StatusView = rootView.findViewById(R.id.teamSeat4Status);
        seat4TextView = rootView.findViewById(R.id.teamSeat4Text);

        // 团队总分与平均分
        totalScoreView = rootView.findViewById(R.id.teamTotalScore);
        avgScoreView = rootView.findViewById(R.id.teamAvgScore);

        // The view starts expanded, and each header click flips both the selected state and the
        // body's visibility together.
        teamHeaderView.setSelected(true);
        setTeamBottom(true);
        teamHeaderView.setOnClickListener(v -> setTeamBottom(!teamHeaderView.isSelected()));
    }

    private void setTeamBottom(boolean show) {
        teamHeaderView.setSelected(show);
        teamBodyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    /* --------------------------------------------------- 倒计时相关 --------------------------------------------------- */

    /**
     * 停止倒计时
     */
    public void stopTimer() {
        // Delegates to the time text's release. The null check lets the call pass if the layout
        // has no teamTime view.
        if (timeText != null)
            timeText.release();
    }

    public void setStopTimerListener(CountdownListener listener) {
        timeText.setStopTimerListener(listener);
    }

    /**
     * Calls stopTimer on the time text. pauseTimer and stopTeam route here as well.
     */
    public void resumeTimer() {
        if (timeText != null) {
            timeText.stopTimer();
        }
    }
    /* --------------------------------------------------- 团队列表数据 --------------------------------------------------- */
    /**
     * @param userInfo 团队数据
     */
    public void setTeam(DeviceUserBaseBean userInfo) {
        // Both overloads pass their fields in the same order: times, scores, then seats 1 to 4.
        bindTeam(userInfo.sysTime, userInfo.teamEndTime, userInfo.teamTotalScore,
                userInfo.avgScore, userInfo.oneSeat, userInfo.twoSeat,
                userInfo.threeSeat, userInfo.fourSeat);
    }

    /**
     * @param msgBean 团队数据
     */
    public void setTeam(ShMsgBean msgBean) {
        bindTeam(msgBean.sysTime, msgBean.teamEndTime, msgBean.teamTotalScore,
                msgBean.avgScore, msgBean.oneSeat, msgBean.twoSeat,
                msgBean.threeSeat, msgBean.fourSeat);
    }

    public final void bindTeam(long sysTime, long endTime, String teamTotalScore, String avgScore, String seat1, String seat2, String seat3, String seat4) {
        // If either time is 0, nothing is bound and every view, including this view's visibility,
        // stays as it was.
        if (sysTime != 0 && endTime != 0) {
            // 绑定团队分数
            totalScoreView.setSpannableText(TextUtils.isEmpty(teamTotalScore) ? "0" : teamTotalScore);
            avgScoreView.setSpannableText(TextUtils.isEmpty(avgScore) ? "0" : avgScore);

            // 先绑定团队列表倒计时
            if (endTime > sysTime)
                setVisibility(View.VISIBLE);
            // The countdown starts even when endTime is not after sysTime, and in that case the
            // check above leaves visibility unchanged. With an endTime of 5000 and a sysTime of
            // 2000 the view is shown and the countdown gets both values, which differ by 3000.
            timeText.startCountdown(endTime, sysTime);

            // 绑定各座位数据
            bindSeat(seat1Row, seat1StatusView, seat1TextView, seat1);
            bindSeat(seat2Row, seat2StatusView, seat2TextView, seat2);
            bindSeat(seat3Row, seat3StatusView, seat3TextView, seat3);
            bindSeat(seat4Row, seat4StatusView, seat4TextView, seat4);
        }
    }

    public final void bindSeat(View seatView, RefreshView seatStatusView, RefreshView seatTextView, String seatData) {
        // An empty or null string, or one with no comma, hides the whole row.
        if (TextUtils.isEmpty(seatData) || !seatData.contains(",")) {
            seatView.setVisibility(View.GONE);
        } else {
            seatView.setVisibility(View.VISIBLE);
            // A negative limit keeps trailing empty strings, so an input like "x," yields an
            // empty text part at index 1.
            String[] seatInfo = seatData.split(",", -1);
            // Only the first two parts are used: "A,B,C" shows B with status A, and ",12" gives an
            // empty status with the text "12".
            String status = seatInfo[0];
            String seatText = seatInfo[1];
            // Only an exact match of this fixed status shows the marker and switches to the left
            // color. Any other status hides the marker with INVISIBLE, so the row keeps its width.
            if (TextUtils.equals("\u5df2\u79bb\u961f", status)) {
                seatStatusView.setVisibility(View.VISIBLE);
                seatTextView.setTextColor(getColor(R.color.team_seat_left));
            } else {
                seatStatusView.setVisibility(View.INVISIBLE);
                seatTextView.setTextColor(getColor(R.color.team_seat_normal));
            }
            seatTextView.setSpannableText(seatText);
        }
    }

    public final int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    // Names the screens call these members by.

    public void release() {
        // Ends the timer through stopTimer, which releases the time text.
        stopTimer();
    }

    /**
     * pauseTimer and stopTeam both make the same call as resumeTimer.
     */
    public void pauseTimer() {
        resumeTimer();
    }

    public void stopTeam() {
        resumeTimer();
    }
}
