/*
 * Loads the competition screen's rank and reward lists through the shared HTTP API and passes each
 * result to the attached view, together with the rank type it was requested for. Only successful
 * answers reach the view; failures are left to the default HttpSubscriber handling.
 */
package app.competition;

import android.text.TextUtils;

import com.selrivel.mwbox.bean.competition.CompetitionBaseBean;
import com.selrivel.mwbox.bean.competition.CompetitionRewardBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.base.BasePresenter;

/**
 * 比赛页面的 Presenter
 */
public class CompetitionPresenter extends BasePresenter<CompetitionContract.CompetitionView> implements CompetitionContract.Presenter {

    // 排行榜
    @Override
    public void getCompetition(String rankType) {
        addSubscribe(HttpManager.getApi().getCompetition(rankType), new HttpSubscriber<CompetitionBaseBean>() {
            @Override
            public void _onNext(CompetitionBaseBean bean) {
                super._onNext(bean);
                // A null body skips the flag but is still passed to the view, so onRankDataLoaded
                // must accept null.
                if (bean != null) {
                    // Rank type "1" is the list whose top three are recorded in the app config.
                    bean.setLadderInfoData(TextUtils.equals("1", rankType));
                }
                view.onRankDataLoaded(rankType, bean);
            }
        });
    }

    // 奖励榜
    @Override
    public void getCompetitionReward(String rankType) {
        addSubscribe(HttpManager.getApi().getCompetitionReward(rankType), new HttpSubscriber<List<CompetitionRewardBean>>() {
            @Override
            public void _onNext(List<CompetitionRewardBean> list) {
                super._onNext(list);
                // The list is passed on as received, including when it is null or empty.
                view.onRewardDataLoaded(rankType, list);
            }
        });
    }
}
