/*
 * Loads one of three rankings over HttpManager and forwards the list to the view, tagged with the
 * ranking type it was requested for.
 */
package com.selrivel.mwbox.dialog.challenge.ranknew;

import com.selrivel.mwbox.bean.game.ChallengeRankNewBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.base.BasePresenter;

public class ChallengeRankPresenter extends BasePresenter<ChallengeRankContract.View2> implements ChallengeRankContract.Presenter {

    @Override
    public void loadRank(int index) {
        // Each case requests the ranking with its own id and passes that same id to showRank, so
        // the view always receives 1, 2 or 3. Any other index sends no request and leaves the view
        // unchanged. Only _onNext is overridden, so a failed request never calls showRank from
        // here.
        switch (index) {
            case 1: {
                subscribeResult(HttpManager.getApi().getChallengeRank(1),
                        new HttpSubscriber<List<? extends ChallengeRankNewBean>>() {
                            @Override
                            public void _onNext(@Nullable List<? extends ChallengeRankNewBean> beans) {
                                super._onNext(beans);
                                view.showRank(1, beans);
                            }
                        });
            }
            break;
            case 2: {
                subscribeResult(HttpManager.getApi().getChallengeRank(2),
                        new HttpSubscriber<List<? extends ChallengeRankNewBean>>() {
                            @Override
                            public void _onNext(@Nullable List<? extends ChallengeRankNewBean> beans) {
                                super._onNext(beans);
                                view.showRank(2, beans);
                            }
                        });
            }
            break;
            case 3: {
                subscribeResult(HttpManager.getApi().getChallengeRank(3),
                        new HttpSubscriber<List<? extends ChallengeRankNewBean>>() {
                            @Override
                            public void _onNext(@Nullable List<? extends ChallengeRankNewBean> beans) {
                                super._onNext(beans);
                                view.showRank(3, beans);
                            }
                        });
            }
            break;
        }
    }
}
