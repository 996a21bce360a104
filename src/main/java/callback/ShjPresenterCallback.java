/*
 * One callback per buff slot, each handing the tapped slot's BuffBean to the implementer.
 */
package callback;

import com.selrivel.mwbox.bean.competition.BuffBean;

/** Told by the buff bar (BuffConstraintLayout) which of its first two buffs was tapped. */
public interface ShjPresenterCallback {
    void openBuffOne(BuffBean buff);

    void openBuffTwo(BuffBean buff);
}
