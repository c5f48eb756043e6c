/*
 * Screen that runs one level by choosing, each frame, what to do from Settings.gameStatus. The
 * constructor makes a new XMyWorld, stores it in Settings.myWorld and takes the shared
 * Settings.controller. While running, worldTime advances by the frame delta in milliseconds, the
 * world renders at that time and the controller updates. In pause, level end and game over, the
 * world renders with time -1 and the matching controller handler runs. Reaching level end or game
 * over shows the end-screen ad once for each GameScreen instance.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class GameScreen implements Screen
{
	private XMyWorld myWorld;
	private BGameController controller;
	private Game game;
	private SpriteBatch batch;
	private long worldTime;
	private OrthographicCamera camera;
	private boolean endAdShowed=false;

	public GameScreen(Game game)
	{
		this.game = game;
		Settings.myWorld = new XMyWorld();
		myWorld = Settings.myWorld;
		controller = Settings.controller;
		batch = new SpriteBatch();
		camera = new OrthographicCamera(WConfig.cameraWidth, WConfig.cameraHeight);
		// The camera starts at (400, 240), which is also the lowest x and the default y that
		// updateCamera allows.
		camera.position.set(400, 240, 0);
		camera.update();
		worldTime = 0;
	}

	@Override
	public void render(float delta)
	{
		// Any other status draws nothing and updates nothing.
		switch (Settings.gameStatus)
		{
		case WConfig.STATUS_RUNNING:
			// libGDX gives delta in seconds; multiplying by 1000 makes it milliseconds, so 0.016 s
			// becomes 16 ms.
			updateRunning(delta * 1000);
			break;

		case WConfig.STATUS_PAUSE:
			updatePause();
			break;

		case WConfig.STATUS_LEVEL_END:
			updateLevelEnd();
			break;

		case WConfig.STATUS_OVER:
			updateOver();
			break;

		default:
			break;
		}
	}

	private void updateRunning(float delta)
	{
		// The compound assignment truncates the sum to a long, so a 16.7 ms frame moves the clock
		// forward by 16.
		worldTime += delta;
		updateCamera();
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		myWorld.render(batch, worldTime, camera);
		batch.end();
		controller.updateRunning(worldTime);
	}

	private void updatePause()
	{
		updateCamera();
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		myWorld.render(batch, -1, camera);
		batch.end();
		controller.updatePause(worldTime);
	}

	private void updateLevelEnd()
	{
		updateCamera();
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		myWorld.render(batch, -1, camera);
		batch.end();
		controller.updateLevelEnd();
		// endAdShowed is never reset in this class, so only the first of level end or game over
		// shows the ad.
		if(!endAdShowed){
			endAdShowed=true;
			Settings.extListener.showStartAppAd();
		}
	}

	private void updateOver()
	{
		updateCamera();
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		myWorld.render(batch, -1, camera);
		batch.end();
		controller.updateOver();
		if(!endAdShowed){
			endAdShowed=true;
			Settings.extListener.showStartAppAd();
		}
	}

	private void updateCamera()
	{
		// The camera follows Adam horizontally, 12 pixels ahead; boxToGame converts body units to
		// pixels.
		camera.position.set(myWorld.adam.getPosition().x * WConfig.boxToGame + 12, 240, 0);
        // Example: with Adam at pixel height 400 the camera y becomes 280. At 360 or below it
        // stays at 240, and since 360 - 120 = 240 the switch causes no jump.
        if(myWorld.adam.getPosition().y * WConfig.boxToGame>360){
            camera.position.set(camera.position.x,myWorld.adam.getPosition().y * WConfig.boxToGame-120,0);
        }
		// Clamps the view inside the world. If worldWidth is under 800, the second clamp wins and x
		// becomes worldWidth - 400.
		if (camera.position.x < 400) camera.position.x = 400;
		if (camera.position.x > Settings.myWorld.worldWidth - 400) camera.position.x = Settings.myWorld.worldWidth - 400;
		camera.update();
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void show()
	{
	}

	@Override
	public void hide()
	{
	}

	@Override
	public void pause()
	{
	}

	@Override
	public void resume()
	{
	}

	@Override
	public void dispose()
	{
		// The batch is the only resource this screen disposes.
		batch.dispose();
	}
}
