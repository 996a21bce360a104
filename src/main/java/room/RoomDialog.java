/*
 * Shows the room's steward information through DuelPromptDialog. showRoom stores the four values
 * and refresh formats them into the title and content via showText. The fields keep the last
 * values so refresh can rebuild the text without new input.
 */
package room;

import androidx.annotation.NonNull;

import com.selrivel.mwbox.R;
import com.selrivel.mwbox.base.BaseActivity;

import app.duel.DuelPromptDialog;

/**
 * Shown in the coin-pusher rooms while the room socket reports that staff are attending the
 * machine ("stewardMsg" status 1): names the machine, seat, game code and room number, and closes
 * when the status ends or the player taps the button.
 */
public class RoomDialog extends DuelPromptDialog {

    public String mac;
    public String seat;
    public String gameCode;
    public String roomNumber;

    public RoomDialog(@NonNull BaseActivity activity) {
        super(activity, null, null, false);
    }

    public void showRoom(String mac, String seat, String gameCode, String roomNumber) {
        this.mac = mac;
        this.seat = seat;
        this.gameCode = gameCode;
        this.roomNumber = roomNumber;
        // The fields are set before refresh, which reads them.
        refresh();
    }

    /** Rebinds the texts from the last shown values; an open dialog stays open. */
    public void refresh() {
        // The format arguments go in the order gameCode, roomNumber, seat, mac, which differs from
        // the parameter order of showRoom.
        showText(getContext().getString(R.string.room_steward_title),
                getContext().getString(R.string.room_steward_content, gameCode, roomNumber, seat, mac));
    }

    /**
     * Simply dismisses the dialog; the stored fields stay set for a later refresh.
     */
    public void closeRoom() {
        dismiss();
    }
}
