/*
 * Contract of the competition screen. The presenter loads a rank list or a reward list for a rank
 * type, and the view receives each result together with the type it asked for, so it can match a
 * late answer to the right tab.
 */
package app.competition;

import com.selrivel.mwbox.bean.competition.CompetitionBaseBean;
import com.selrivel.mwbox.bean.competition.CompetitionRewardBean;

import java.util.List;

import app.base.BaseView;

/**
 * 比赛: rank lists and reward lists, each asked for by the rank type of the selected tab.
 */
public class CompetitionContract {
    public interface Presenter {
        void getCompetition(String rankType);

        void getCompetitionReward(String rankType);
    }

    public interface CompetitionView extends BaseView {
        void onRankDataLoaded(String type, CompetitionBaseBean data);

        void onRewardDataLoaded(String type, List<CompetitionRewardBean> list);
    }
}
