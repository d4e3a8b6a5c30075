// Stands in for the real-time multiplayer room of the online match. A plain stand-in: no network
// and no real service. The room is ready as soon as it is created and holds one other participant,
// who sends back every message it gets, so both sides of the exchange run through the game's own
// code. peerLeaves() and disconnect() are what the service reports when the other participant
// leaves or the connection to the room is lost.
package services;

public class RealTimeRoom {
	public interface Listener {
		void onRoomReady(RealTimeRoom room);

		void onMessage(byte[] data);

		void onPeerLeft();

		void onDisconnected();
	}

	public final String peerName = "Opponent";
	final Listener listener;
	boolean open;

	RealTimeRoom(Listener listener) {
		this.listener = listener;
	}

	public static RealTimeRoom create(Listener listener) {
		RealTimeRoom room = new RealTimeRoom(listener);
		room.open = true;
		listener.onRoomReady(room);
		return room;
	}

	// The other participant sends the message straight back.
	public void send(byte[] data) {
		if (open) {
			listener.onMessage(data.clone());
		}
	}

	public void leave() {
		open = false;
	}

	public void peerLeaves() {
		if (open) {
			open = false;
			listener.onPeerLeft();
		}
	}

	public void disconnect() {
		if (open) {
			open = false;
			listener.onDisconnected();
		}
	}
}
