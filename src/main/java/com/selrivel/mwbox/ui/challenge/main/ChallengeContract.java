/*
 * Declares the presenter and view for the challenge screen: the presenter loads the challenge list
 * and info and joins or enters a challenge, and the view shows those results and a device choice.
 */
package com.selrivel.mwbox.ui.challenge.main;

import app.base.BaseView;
import com.selrivel.mwbox.bean.game.ChallengeBean;
import com.selrivel.mwbox.bean.game.ChallengeInfoBean;
import com.selrivel.mwbox.bean.game.DeviceLitBean;

import java.util.List;

/**
 * 挑战
 */

public class ChallengeContract {
    public interface Presenter {
        void getChallengeList();
        void getChallengeInfo();
        void joinChallenge(ChallengeBean challengeBean, int index);
        void enterChallenge(ChallengeBean challengeBean);
    }

    public interface ChallengeView extends BaseView {
        void showChallengeList(List<ChallengeBean> list);
        void showChallengeInfo(ChallengeInfoBean bean);

        void showDeviceSelect(DeviceLitBean deviceLitBean, ChallengeBean challengeBean);
    }
}
