/*
 * Pairs the two presenter actions for redeeming exchange and invite codes with the view callbacks
 * that report each request's outcome.
 */
package app.exchange;

import app.base.BaseView;

public class ExchangeContract {

    public interface ExchangeActions {
        /*兑换码*/
        void getExchange(String code);

        /*邀请码*/
        void getExchangeInvite(String code);
    }

    public interface ExchangeView extends BaseView {
        /*兑换码*/
        void showResult(boolean show, int type, String message);

        /*邀请码*/
        void showInviteResult(boolean show, int type, String message);
    }
}
