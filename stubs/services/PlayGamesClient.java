// Stands in for the game-services client the game signs in with (player, leaderboard,
// achievements, invitation inbox). A plain stand-in: no network and no real service. Sign-in always
// succeeds with one local player; the leaderboard keeps the best score each player submitted and
// answers the player-centred window from them; achievements remember the unlocked ids; the
// service's own screens show nothing.
package services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlayGamesClient {
	public static class Player {
		public final String id;
		public final String name;

		Player(String id, String name) {
			this.id = id;
			this.name = name;
		}
	}

	// One row of the leaderboard: rank from 1.
	public static class Entry {
		public final int rank;
		public final String playerId;
		public final String name;
		public final int score;

		Entry(int rank, String playerId, String name, int score) {
			this.rank = rank;
			this.playerId = playerId;
			this.name = name;
			this.score = score;
		}
	}

	// Kept for the life of the process, like the service's own records.
	static final Map<String, Integer> bestScores = new HashMap<String, Integer>();
	static final Map<String, String> names = new HashMap<String, String>();
	static final Set<String> unlocked = new HashSet<String>();

	Player player;

	public Player signIn() {
		player = new Player("local", "Player");
		return player;
	}

	public void signOut() {
		player = null;
	}

	public boolean isSignedIn() {
		return player != null;
	}

	public Player getPlayer() {
		return player;
	}

	public void submitScore(int score) {
		if (player == null) {
			return;
		}
		Integer best = bestScores.get(player.id);
		if (best == null || score > best) {
			bestScores.put(player.id, score);
			names.put(player.id, player.name);
		}
	}

	// All entries, best first.
	List<Entry> ranked() {
		List<Map.Entry<String, Integer>> all = new ArrayList<Map.Entry<String, Integer>>(bestScores.entrySet());
		Collections.sort(all, new Comparator<Map.Entry<String, Integer>>() {
			@Override
			public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
				return b.getValue() - a.getValue();
			}
		});
		List<Entry> rows = new ArrayList<Entry>();
		for (int i = 0; i < all.size(); i++) {
			rows.add(new Entry(i + 1, all.get(i).getKey(), names.get(all.get(i).getKey()), all.get(i).getValue()));
		}
		return rows;
	}

	// Up to maxResults rows around the signed-in player's row; empty while the player has no
	// score on the board.
	public List<Entry> loadPlayerCenteredScores(int maxResults) {
		List<Entry> rows = ranked();
		int at = -1;
		for (int i = 0; i < rows.size(); i++) {
			if (player != null && rows.get(i).playerId.equals(player.id)) {
				at = i;
			}
		}
		if (at == -1) {
			return new ArrayList<Entry>();
		}
		int from = at - maxResults / 2;
		if (from > rows.size() - maxResults) {
			from = rows.size() - maxResults;
		}
		if (from < 0) {
			from = 0;
		}
		return new ArrayList<Entry>(rows.subList(from, Math.min(rows.size(), from + maxResults)));
	}

	// How many entries the board holds.
	public int entryCount() {
		return bestScores.size();
	}

	public void unlockAchievement(String id) {
		if (player != null) {
			unlocked.add(id);
		}
	}

	public boolean isUnlocked(String id) {
		return unlocked.contains(id);
	}

	public void showLeaderboard() {
	}

	public void showAchievements() {
	}

	public void showInvitationInbox() {
	}
}
