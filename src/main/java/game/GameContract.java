/*
 * Pairs a presenter that fetches a room's notice with a view that displays it.
 */
package game;

import app.base.BaseView;

public class GameContract {

    public interface Presenter {

        void getTzNof(String roomid);

    }

    public interface View2 extends BaseView {

        void showNotice(String msg);

    }

}
