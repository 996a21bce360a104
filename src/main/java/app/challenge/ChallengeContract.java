/*
 * Contract between the challenge dialog and its presenter: the view receives the SFU configuration
 * result, and the actions run the start-challenge request chain that ends in it.
 */
package app.challenge;

import com.selrivel.mwbox.bean.game.SFUConfigBean;

import app.base.BaseView;

public class ChallengeContract {
    public interface ChallengeView extends BaseView {
        void onSfuConfigResult(boolean success, SFUConfigBean data);
    }

    public interface ChallengeActions {
        void fetchSfuConfig(boolean success, String sfuType, String roomId);

        void startChallenge(String gameMac, String sfuType, String roomId, String gameType);

        void requestGameStart(String gameMac, boolean success, String sfuType, String roomId, String gameType);
    }
}
