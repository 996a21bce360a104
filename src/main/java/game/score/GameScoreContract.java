/*
 * Pairs the score view callbacks with the presenter actions: queryGameScore ends in
 * onSfuConfigLoaded, and stopGame ends in onGameEnded.
 */
package game.score;

import app.base.BaseView;
import com.selrivel.mwbox.bean.game.GameScoreCoinBean;
import com.selrivel.mwbox.bean.game.SFUConfigBean;

public class GameScoreContract {

    public interface GameScoreView extends BaseView {
        void onGameEnded();

        /**
         * sfuConfigBean is null when the presenter was given an empty room id.
         */
        void onSfuConfigLoaded(GameScoreCoinBean scoreCoinBean, SFUConfigBean sfuConfigBean);
    }

    public interface GameScoreActions {
        void queryGameScore(String sfuType, String sfuRoomId);

        void loadSfuConfig(GameScoreCoinBean scoreCoinBean, String sfuType, String sfuRoomId);

        void stopGame(String gameMac, boolean isOvertime);
    }
}
