// Stand-in for the missing parts of the ezy in-app update library (ezy.boost.update): the click handler of the
// update prompt. The positive button starts the download, the negative one only closes the prompt (the
// prompt hides it for a forced update); with closeOnClick the prompt closes after either.
package ezy.boost.update;

import android.content.DialogInterface;

public class ChallengeContract {
    public interface DismissListener {
        void dismiss();
    }

    private final boolean closeOnClick;
    private final DismissListener dismissListener;

    public ChallengeContract(boolean closeOnClick, DismissListener dismissListener) {
        this.closeOnClick = closeOnClick;
        this.dismissListener = dismissListener;
    }

    public void onClick(int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            UpdateManager.getInstance().download();
        }
        if (closeOnClick && dismissListener != null) {
            dismissListener.dismiss();
        }
    }
}
