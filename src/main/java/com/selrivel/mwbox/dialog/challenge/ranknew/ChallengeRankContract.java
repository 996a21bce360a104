/*
 * Links a ranking view to its presenter. The presenter loads a ranking by id, and the view
 * receives that type together with a list that may be null.
 */
package com.selrivel.mwbox.dialog.challenge.ranknew;

import com.selrivel.mwbox.bean.game.ChallengeRankNewBean;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.base.BaseView;

public final class ChallengeRankContract {

    public interface View2 extends BaseView {

        void showRank(int rankType, @Nullable List<? extends ChallengeRankNewBean> beans);

    }

    public interface Presenter  {

        void loadRank(int rankId);
    }
}
