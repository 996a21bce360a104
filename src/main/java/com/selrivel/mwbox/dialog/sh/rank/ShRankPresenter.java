/*
 * Requests one ranking list for a given rank type through the shared HTTP API and passes the
 * result to the bound view. The loading indicator is shown when the request starts and hidden on
 * both the error path and the result path.
 */
package com.selrivel.mwbox.dialog.sh.rank;

import com.selrivel.mwbox.bean.sh.ShRankNewBean;
import com.selrivel.mwbox.http.HttpManager;
import com.selrivel.mwbox.http.HttpSubscriber;

import java.util.List;

import app.base.BasePresenter;

public class ShRankPresenter extends BasePresenter<GameRankContract.View2> implements GameRankContract.Presenter {

    @Override
    public void getShRank(int rankType) {
        addSubscribe(HttpManager.getApi().getShRank(rankType), new HttpSubscriber<List<ShRankNewBean>>() {

            @Override
            public void _onError(String message,int errType) {
                super._onError(message,errType);
                mView.hideLoading2();
                mView.showToastMessage(message);
                mView.showRank(false, null);
            }

            @Override
            public void _onStart() {
                super._onStart();
                mView.showLoading2();
            }

            @Override
            public void _onNext(List<ShRankNewBean> data) {
                super._onNext(data);
                mView.hideLoading2();
                // A null or empty list is handled like an error: a toast is shown and the view
                // gets false with no data.
                if (data != null && !data.isEmpty()) {
                    mView.showRank(true, data);
                } else {
                    mView.showToastMessage("暂无榜单排名");
                    mView.showRank(false, null);
                }
            }
        });
    }

}
