/*
 * Empty view and action interfaces for the status dialog's presenter.
 */
package app.status;

import app.base.BaseView;

public class StatusContract {
    public interface StatusView extends BaseView {
    }

    public interface StatusActions {
    }
}
