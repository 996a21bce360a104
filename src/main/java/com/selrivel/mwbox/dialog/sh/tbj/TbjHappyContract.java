/*
 * Pairs the view and presenter interfaces of the card-and-task screen. The view receives card
 * data, the task list, exchange results and the buy-card prompt, while the presenter side covers
 * loading cards, loading tasks and exchanging a task by id.
 */
package com.selrivel.mwbox.dialog.sh.tbj;

import com.selrivel.mwbox.bean.sh.BblCardBaseBean;
import com.selrivel.mwbox.bean.sh.ShNewBean;
import com.selrivel.mwbox.bean.sh.ShTaskBean;

import java.util.List;

import app.base.BaseView;

public class TbjHappyContract {

    public interface TbjHappyView extends BaseView {

        void showCardData(boolean refresh, BblCardBaseBean data, List<ShNewBean> cardList);

        void showTaskList(List<ShTaskBean> data);

        void onCardTabSelected(int tab);

        void showBuyCardDialog();

        void showTaskResult(String taskId,String tips);
    }

    public interface TbjPresenter {

        void requestCardData(boolean refresh);

        void getTbjTask();

        void getTbjTaskEx(String id);

        void exchangeTask(String id);
    }
}
