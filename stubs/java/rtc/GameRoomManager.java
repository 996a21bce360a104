// Stand-in for the Open WebRTC Toolkit SDK's conference info (renamed package rtc): what joining a room
// returns; getRooms() lists the room's remote streams.
package rtc;

import java.util.ArrayList;
import java.util.List;

public class GameRoomManager {
    private final List<SubscribedStream> streams;

    public GameRoomManager(List<SubscribedStream> streams) {
        this.streams = new ArrayList<>(streams);
    }

    public List<SubscribedStream> getRooms() {
        return streams;
    }
}
