/*
 * Global static game state shared by all game classes. It holds level progress, status, lives,
 * coins, time limit, spawn point, jump flags, the controller and the Android bridge. init must run
 * after extListener is set, because it ends by loading saved progress through it. reInit resets
 * only the values for a new attempt and keeps level and maxLevel. load and save move the level
 * setting through extListener.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.math.Vector2;

import java.util.HashMap;
import java.util.Map;

public class Settings {
	
	public static int totalTime;
	public static int level;
	public static int maxLevel;
	/**
	 * Holds one of the WConfig.STATUS_* codes.
	 */
	public static int gameStatus;
	public static int life;
	public static int coin;
	public static boolean soundEnabled;
	public static XMyWorld myWorld;
	public static BGameController controller;
	
	public static long lastJump1Time = 0;
	public static boolean jumping1 = false;
	public static Vector2 bornPoint; 
	public static boolean jumping2 = false;
	public static boolean jumpTouched = true;
	public static boolean movingRight = true;
	
	public static String reType;
	public static final String Re_type_next = "next";
	public static final String Re_type_restart = "restart";
	
	public static ExtListener extListener;
	
	public static void init(Game game) {
		gameStatus = WConfig.STATUS_READY;
		maxLevel = 1;
		level = 1;
		life = 3;
		coin = 0;
		// Time limit in ms grows by 6000 per level; level 1 gives 120000 + 6000 = 126000.
		totalTime = (int)(WConfig.totalTime + level * 6 * 1000);
		reType = Re_type_next;
		soundEnabled = true;
		bornPoint = new Vector2(5.5f, 6f);
		lastJump1Time = 0;
		jumping1 = false;
		jumping2 = false;
		jumpTouched = true;
		movingRight = true;
		controller = new BGameController(game);
		load();
	}
	
	public static void reInit() {
		life = 3;		
		coin = 0;
		totalTime = (int)(WConfig.totalTime + level * 6 * 1000);
		if (!reType.equals(Re_type_restart)) {		
			bornPoint = new Vector2(5.5f, 6f);
		} else {
			bornPoint = new Vector2(5.5f, 6f);
		}
		lastJump1Time = 0;
		jumping1 = false;
		jumping2 = false;
		jumpTouched = true;
		movingRight = true;
	}
	
	public static void load(){
		Map<String, String> map = extListener.loadSettings();
		// Reads storage only while maxLevel is still 1, and caps the stored value at totalLevels,
		// so a stored "35" becomes 30. A missing or non-numeric value makes Integer.valueOf throw
		// NumberFormatException.
		if (map != null && maxLevel == 1) {
			maxLevel = Integer.valueOf(map.get(WConfig.levelKey));
			maxLevel = (maxLevel > WConfig.totalLevels ? WConfig.totalLevels : maxLevel);
		}		
	}
	
	public static void save(Map<String, String> map){		
		// A null or empty map writes nothing.
		if (map != null && !map.isEmpty()) {
			extListener.saveSettings(map);
		}
	}
	
	
	
	private static void levelTest() {
		Map<String, String> map = extListener.loadSettings();
		if (map != null) {
			maxLevel = Integer.valueOf(map.get(WConfig.levelKey));
			int newLevel = 1;
			if (maxLevel < newLevel) {
				Map<String, String> newSettings = new HashMap<String, String>();
				newSettings.put(WConfig.levelKey, String.valueOf(newLevel));
				extListener.saveSettings(newSettings);
			}
		}		
	}
}
