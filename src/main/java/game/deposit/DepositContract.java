/*
 * Groups an empty marker interface and an empty BaseView-based view interface.
 */
package game.deposit;

import app.base.BaseView;

public class DepositContract {
    public interface DepositMarker {
    }

    public interface DepositView extends BaseView {

    }

}
