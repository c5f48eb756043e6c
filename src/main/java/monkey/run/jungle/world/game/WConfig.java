/*
 * Fixed constants for the game. They cover the 800×480 camera, 40-unit grid cells, the base time
 * limit, level count and storage keys. They also hold the Box2D-to-game scale, movement speeds and
 * the status codes kept in Settings.gameStatus.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.math.Vector2;

public class WConfig {
	public static final boolean printDebug = false;
	public static final boolean promoEnabled = false;
	public static final boolean testBlock = false;
	public static final boolean levelTest = false;
	
	public static final long cameraWidth = 800;
	public static final long cameraHeight = 480;
	public static final long cameraMargin = 200;
	
	/**
	 * Platform divides its drawn width by this to choose a 2-, 3- or 4-cell texture.
	 */
	public static final long cellWidth = 40;
	public static final long cellHeight = 40;
	
	public static final long totalTime = 120000; //milliseconds
	public static final long maxTouch = 10;
	public static final int totalLevels = 30;
	
	public static final String devName = "ExampleStudio";
	
	public static final String levelKey = "level";
	public static final String settingsKey = "settingsKey";


	public static final Vector2 gravity = new Vector2(0, -9.8f);
	/**
	 * 80 game units per Box2D unit; gameToBox is the inverse, 0.0125.
	 */
	public static final float boxToGame = 80; 
	public static final float gameToBox = 1 / boxToGame;
	public static final float groundSize = 0.5f;
	
	public static final float vLeft = -1.8f;
	public static final float vRight = 1.8f;
	public static final float vUp1 = 0.46f;
	public static final float vUp2 = 0.4f;
	public static final float vBullet = 3.6f;
	public static final float vThreshold = 0.001f;
	
	
	/**
	 * Distinct status codes stored in Settings.gameStatus; init and MainGame.create both start at
	 * READY.
	 */
	public static final int STATUS_READY = 10;
	public static final int STATUS_RUNNING = 20;
	public static final int STATUS_PAUSE = 30;
	public static final int STATUS_LEVEL_END = 40;
	public static final int STATUS_OVER = 50;
	
		
}
