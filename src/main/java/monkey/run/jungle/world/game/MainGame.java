package monkey.run.jungle.world.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.FPSLogger;

public class MainGame extends Game {
	
	private FPSLogger fps; 

	@Override
	public void create() {
		// Textures and sounds load before Settings.init and before background music starts.
		// Settings.init needs Settings.extListener already set by the host.
		CImgResources.load();
		ASoundResources.load();
		Settings.init(this);
		fps = new FPSLogger();
		ASoundResources.playBackground();		
		Settings.gameStatus = WConfig.STATUS_READY;
		this.setScreen(new WelcomeScreen(this));
	}

	@Override
	public void render() {
		super.render();
		fps.log();
	}

}
