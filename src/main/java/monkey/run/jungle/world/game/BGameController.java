/*
 * Draws the in-game overlay in its own 800x480 camera, over whatever the game screen drew, and
 * turns touches on it into world calls and changes to Settings. There is one update method for
 * play and one for each dialog: pause, level end and game over. Each one opens the shared batch,
 * draws its layer and ends the batch, and only then reads input. The three dialogs share
 * menuOrRefresh for their refresh and menu buttons. Starting a level or going to the menu builds a
 * new screen through game.setScreen.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * On-screen controls, HUD and the pause, win and game over dialogs, drawn over the world with a
 * fixed 800x480 camera.
 */
public class BGameController
{
	private Game game;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private BitmapFont font;
	/**
	 * Package-visible so tests can reach each button's position and size. These are given in
	 * camera units, where (0,0) is the bottom-left corner.
	 */
	GameObject leftButton, rightButton, jumpButton, fireButton, pauseButton;
	GameObject okButton, refreshButton, menuButton, soundButton;

	public BGameController(Game game)
	{
		this.game = game;
		batch = new SpriteBatch();
		font = new BitmapFont();
		// Centring the 800x480 camera on (400,240) makes camera units run from 0 to 800 across and
		// 0 to 480 up, whatever the real screen size. All rectangles below are in that space.
		camera = new OrthographicCamera(800, 480);
		camera.position.set(400, 240, 0);
		camera.update();
		// The controls keep a 20 unit margin: left and right start at 20 and 130, and fire and
		// jump end at 670 and 780. Pause sits in the 60 high top bar that starts at 420.
		leftButton = new GameObject(CImgResources.leftButton, 20, 20, 90, 90);
		rightButton = new GameObject(CImgResources.rightButton, 130, 20, 90, 90);
		fireButton = new GameObject(CImgResources.fireButton, 580, 20, 90, 90);
		jumpButton = new GameObject(CImgResources.jumpButton, 690, 20, 90, 90);
		pauseButton = new GameObject(CImgResources.pause, 740, 425, 50, 50);
		// Dialog buttons: ok, or next after a win, sits on the left, then refresh and menu.
		okButton = new GameObject(CImgResources.ok, 230, 150, 80, 80);
		refreshButton = new GameObject(CImgResources.refresh, 360, 150, 80, 80);
		menuButton = new GameObject(CImgResources.menu, 490, 150, 80, 80);
		// The sound button shares the spot above the dialog row with the trophy and the red cross,
		// and it is drawn and tested only while paused.
		soundButton = new GameObject(CImgResources.soundOn, 370, 270, 60, 60);
	}

	public void updateRunning(long worldTime)
	{
		// begin leaves the batch open after the HUD so the buttons go into the same batch, which
		// is ended before any input is read.
		begin(worldTime);
		draw(leftButton.texture, leftButton);
		draw(rightButton.texture, rightButton);
		draw(fireButton.texture, fireButton);
		draw(jumpButton.texture, jumpButton);
		draw(pauseButton.texture, pauseButton);
		batch.end();

		boolean left = false, right = false, jump = false;
		// Polls each pointer up to WConfig.maxTouch. The else-if chain gives each finger at most
		// one button, while different fingers may press different ones, such as right and jump at
		// once. Fire calls adamShoot on every frame a finger rests on it, not only on a new press.
		for (int i = 0; i < WConfig.maxTouch; i++)
		{
			if (!Gdx.input.isTouched(i)) continue;
			int x = Gdx.input.getX(i);
			int y = Gdx.input.getY(i);
			if (Util.isInside(camera, x, y, leftButton)) left = true;
			else if (Util.isInside(camera, x, y, rightButton)) right = true;
			else if (Util.isInside(camera, x, y, jumpButton)) jump = true;
			else if (Util.isInside(camera, x, y, fireButton)) Settings.myWorld.adamShoot(worldTime);
			else if (Util.isInside(camera, x, y, pauseButton) && Settings.gameStatus == WConfig.STATUS_RUNNING)
			{
				// Pause is only taken from the running status, so two fingers on pause in one
				// frame pause the game and stop the music once.
				Settings.gameStatus = WConfig.STATUS_PAUSE;
				ASoundResources.pauseBackground();
			}
		}
		// Left wins when both are held. With neither held, adamNoMove is called, so lifting the
		// finger stops Adam.
		if (left) Settings.myWorld.adamMoveLeft();
		else if (right) Settings.myWorld.adamMoveRight();
		else Settings.myWorld.adamNoMove();
		// Only a new press jumps; a held button does not jump again.
		if (jump && !Settings.jumpTouched) Settings.myWorld.adamJump(worldTime);
		// Stored every frame, false included, so that a release re-arms the jump. Pressed on
		// frames 1 and 2, released on 3 and pressed on 4, it jumps on frames 1 and 4 only.
		Settings.jumpTouched = jump;
	}

	public void updatePause(long worldTime)
	{
		begin(worldTime);
		// The pause dialog's first button shows the ok icon at okButton's place; the level end
		// shows the next icon there.
		dialog(CImgResources.container, CImgResources.ok);
		draw(Settings.soundEnabled ? CImgResources.soundOn : CImgResources.soundOff, soundButton);
		batch.end();
		// justTouched is true only on the frame a press starts, so a held finger resumes or
		// toggles sound once. Touches outside the dialog buttons do nothing.
		if (!Gdx.input.justTouched()) return;
		if (touched(okButton))
		{
			Settings.gameStatus = WConfig.STATUS_RUNNING;
			ASoundResources.playBackground();
		} else if (touched(soundButton)) ASoundResources.toggle();
		else menuOrRefresh();
	}

	public void updateLevelEnd()
	{
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		dialog(CImgResources.container, CImgResources.next);
		batch.draw(CImgResources.trophy, 360, 270, 80, 80);
		batch.end();
		if (!Gdx.input.justTouched()) return;
		if (touched(okButton))
		{
			// Capped at WConfig.totalLevels, so after the last level next replays it instead of
			// going past the count.
			Settings.level = Math.min(Settings.level + 1, WConfig.totalLevels);
			play(Settings.Re_type_next);
		} else menuOrRefresh();
	}

	public void updateOver()
	{
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// A null first button leaves the ok spot empty, so a game over offers only refresh and
		// menu.
		dialog(CImgResources.redContainer, null);
		batch.draw(CImgResources.redCross, 360, 270, 80, 80);
		batch.end();
		if (Gdx.input.justTouched()) menuOrRefresh();
	}

	/** Starts the level in Settings.level on a new GameScreen. */
	private void play(String reType)
	{
		// Settings.level is not touched here, so refresh replays the current level while next
		// raises it beforehand. Settings.reType records which of the two it was.
		Settings.reType = reType;
		Settings.gameStatus = WConfig.STATUS_RUNNING;
		ASoundResources.playBackground();
		game.setScreen(new GameScreen(game));
	}

	private void menuOrRefresh()
	{
		// Both checks read the same first pointer. A tap on neither button leaves everything as it
		// is.
		if (touched(refreshButton)) play(Settings.Re_type_restart);
		else if (touched(menuButton))
		{
			// Going to the menu sets the ready status and starts the music again, which the pause
			// had stopped.
			Settings.gameStatus = WConfig.STATUS_READY;
			ASoundResources.playBackground();
			game.setScreen(new WelcomeScreen(game));
		}
	}

	private boolean touched(GameObject obj)
	{
		// Reads only the first pointer, so the dialogs answer only the first finger.
		return Util.isInside(camera, Gdx.input.getX(), Gdx.input.getY(), obj);
	}

	/** Begins the batch with the HUD drawn: lives, coins and seconds left. */
	private void begin(long worldTime)
	{
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		// The top bar spans the full width, from 420 to 480.
		batch.draw(CImgResources.topContainer, 0, 420, 800, 60);
		// Hearts are drawn 40 apart starting at x 20, so three lives draw at 20, 60 and 100.
		for (int i = 0; i < Settings.life; i++)
		{
			batch.draw(CImgResources.heart, 20 + i * 40, 435, 30, 30);
		}
		batch.draw(CImgResources.weapon, 200, 435, 30, 30);
		font.draw(batch, String.valueOf(Settings.coin), 240, 458);
		// Integer division turns milliseconds into whole seconds left, clamped at 0. For example,
		// totalTime 60000 and worldTime 12500 show 47.
		font.draw(batch, "Time " + Math.max(0, (Settings.totalTime - worldTime) / 1000), 360, 458);
	}

	/** The dialog box with refresh and menu, and the first button unless it is null. */
	private void dialog(TextureRegion box, TextureRegion first)
	{
		// The 400x260 box at (200,110) is centred on the 800x480 view, and the buttons drawn over
		// it sit in its lower part.
		batch.draw(box, 200, 110, 400, 260);
		if (first != null) draw(first, okButton);
		draw(refreshButton.texture, refreshButton);
		draw(menuButton.texture, menuButton);
	}

	private void draw(TextureRegion region, GameObject obj)
	{
		// Takes the region separately from the object so that one rectangle can show different
		// icons, such as ok or next, or sound on or off.
		batch.draw(region, obj.position.x, obj.position.y, obj.size.x, obj.size.y);
	}
}
