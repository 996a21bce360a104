/*
 * Helpers that a room screen calls from its own view setup. bindJoystick turns stick events into a
 * move callback, and isOpen gates actions on network and socket state. The dialog methods build
 * each dialog once and reuse it. The gunpowder choice sends its request over the room socket and
 * leaves waitingDialog up, and subclasses close it when the result arrives. onDestroy tears the
 * four dialogs down before the base screen.
 */
package com.selrivel.mwbox.ui.game.mgc

import android.app.Dialog
import android.view.View
import app.base.BasePresenter
import app.coin.GunpowderDialog
import app.coin.GunpowderSelectListener
import app.duel.ConfirmDialog
import app.live.dialog.LoadingDialog
import app.request.GameRequestBuilder
import app.request.GameRoomSocket
import app.util.AndroidUtils
import com.selrivel.mwbox.R
import com.selrivel.mwbox.dialog.sh.mgc.MgcDialog
import com.selrivel.mwbox.widget.rockerview.Direction
import com.selrivel.mwbox.widget.rockerview.Joystick8View

/**
 * What the two live mgc room bases (MgcOtherBaseActivity, MgcShjBaseActivity) share on top of
 * LiveBaseActivity: the 4-way joystick, the open check, the buy-card tip, the gunpowder choice and
 * the exit prompt whose confirm settles the seat a moment later, as the mgc/mgc room does.
 */
abstract class MgcRoomBaseActivity<P : BasePresenter<*>> : LiveBaseActivity<P>() {
    /**
     * Public so subclasses can dismiss it when the score reply comes; it is created on the first
     * gunpowder pick.
     */
    var waitingDialog: LoadingDialog? = null
    /**
     * These three are built lazily on first use, then kept and reused until onDestroy.
     */
    private var selectDialog: GunpowderDialog? = null
    private var buyCardDialog: MgcDialog? = null
    private var exitDialog: ConfirmDialog? = null

    /**
     * A released stick (dir -1) sends direction -1; up, down, left and right send 1, 0, 2 and 3,
     * flagged when a second direction is held. A primary direction of NO sends nothing.
     */
    fun bindJoystick(stick: Joystick8View, move: (code: Int, stop: Boolean) -> Unit) {
        stick.setAngleUpdateListener { direction, direction2, _, dir ->
            val code = if (dir == -1) -1 else when (direction) {
                Direction.UP -> 1
                Direction.DOWN -> 0
                Direction.LEFT -> 2
                Direction.RIGHT -> 3
                else -> return@setAngleUpdateListener
            }
            // The background follows the code; a released stick (-1) takes the else image.
            stick.setBackgroundResource(
                when (code) {
                    1 -> R.drawable.s2
                    0 -> R.drawable.p2
                    2 -> R.drawable.q2
                    3 -> R.drawable.r2
                    else -> R.drawable.o2
                }
            )
            // Example: up alone sends (1, false), up with left held sends (1, true), and a release
            // sends (-1, true).
            move(code, dir == -1 || direction2 != Direction.NO)
        }
    }

    /**
     * The network is checked before the socket heartbeat result, and each failure shows its own
     * toast and returns false.
     */
    fun isOpen(): Boolean {
        if (!AndroidUtils.isNetworkAvailable()) {
            showToast(getString(R.string.M8))
            return false
        }
        if (!GameRoomSocket.getInstance().sendHeartbeat()) {
            showToast(getString(R.string.i3))
            return false
        }
        return true
    }

    fun showBuyCardTip() {
        if (buyCardDialog == null) {
            buyCardDialog = MgcDialog(this)
            // Only the first call wires the callback, which resets panel state 1.
            buyCardDialog!!.createBuyCardTip { resetPanelState(1) }
        }
        buyCardDialog!!.reloadShCard()
    }

    /**
     * Gunpowder choice for extra time on the seat; the choice goes to the room and the waiting
     * dialog stays until the 1006 result arrives.
     */
    fun showGunpowderChoice(seat: () -> Int, score: String?) {
        if (selectDialog == null) {
            // Built once, so the score from the first call stays shown, and a null or empty score
            // shows "0". The seat is a function read when a type is picked, so the request always
            // carries the current seat.
            selectDialog = GunpowderDialog(this, if (score.isNullOrEmpty()) "0" else score, object : GunpowderSelectListener {
                override fun onTypeSelected(type: Int) {
                    GameRoomSocket.getInstance().sendMessage(
                        GameRequestBuilder.buildPowderCoinRequest(seat(), type.toString())
                    )
                    if (waitingDialog == null) {
                        waitingDialog = LoadingDialog(this@MgcRoomBaseActivity)
                    }
                    // rejected is cleared before each show of the reused dialog.
                    waitingDialog!!.rejected = false
                    waitingDialog!!.showMessage("1000")
                }
            })
        }
        selectDialog!!.showIfHidden()
    }

    fun dismissGunpowderChoice() {
        if (selectDialog?.isShowing == true) {
            selectDialog?.dismiss()
        }
    }

    /**
     * The seat holder's exit: confirming (network and socket up) settles the seat with down type
     * 1 after the same 2.5 s the mgc/mgc room waits for its last capture.
     */
    fun showExitConfirm(anchor: View, settle: (downType: Int) -> Unit) {
        if (exitDialog == null) {
            exitDialog = ConfirmDialog(this, { dialog: Dialog? ->
                if (isOpen()) {
                    dialog?.dismiss()
                    anchor.postDelayed({ settle(1) }, 2500)
                }
            }, { dialog: Dialog? -> dialog?.dismiss() })
        }
        // Avoids a second show over a prompt that is already visible.
        if (!exitDialog!!.isShowing) {
            exitDialog!!.showConfirm()
        }
    }

    override fun onDestroy() {
        // Dialog teardown sits in a try block so super.onDestroy still runs if one of them throws.
        try {
            waitingDialog?.onDestroy()
            selectDialog?.onDestroy()
            buyCardDialog?.onDestroy()
            exitDialog?.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }
}
