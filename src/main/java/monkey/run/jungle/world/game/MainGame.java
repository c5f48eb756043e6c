/*
 * Root libGDX Game for the app. create loads images and sounds, initialises the shared Settings
 * with this game, starts the background music, sets the status to ready and opens the welcome
 * screen. render draws the active screen and then logs the frame rate.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.FPSLogger;

public class MainGame extends Game {
	
	private FPSLogger fps; 

	@Override
	public void create() {
		CImgResources.load();
		ASoundResources.load();
		Settings.init(this);
		fps = new FPSLogger();
		ASoundResources.playBackground();		
		Settings.gameStatus = WConfig.STATUS_READY;
		this.setScreen(new WelcomeScreen(this));
	}

	/** A replaced screen is not shown again, so its batch is freed here. */
	@Override
	public void setScreen(Screen screen) {
		Screen old = getScreen();
		super.setScreen(screen);
		if (old != null) old.dispose();
	}

	@Override
	public void render() {
		super.render();
		fps.log();
	}

}
