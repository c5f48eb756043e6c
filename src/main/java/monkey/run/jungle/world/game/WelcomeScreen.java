/*
 * Start screen that shows the levels a page of 15 at a time, with open, next and locked icons,
 * page arrows, a sound button and, when WConfig.promoEnabled, a promo. render both draws all this
 * and, on a new press, starts an open level, turns the page or calls out through
 * Settings.extListener. page is the only state this screen changes itself; the chosen level goes
 * to Settings before a GameScreen is made.
 */
package monkey.run.jungle.world.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Start screen: the levels as a grid of 5 x 3 per page. Levels up to Settings.maxLevel are open.
 */
public class WelcomeScreen implements Screen
{
	/**
	 * Five columns by three rows.
	 */
	private static final int perPage = 15;

	private Game game;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private BitmapFont font;
	/**
	 * Indexed from 0 while levels count from 1, so levels[i] is level i + 1.
	 */
	GameObject[] levels;
	GameObject leftArrow, rightArrow, soundButton, promoBox, promoGame;
	int page;

	public WelcomeScreen(Game game)
	{
		this.game = game;
		batch = new SpriteBatch();
		font = new BitmapFont();
		camera = new OrthographicCamera(800, 480);
		camera.position.set(400, 240, 0);
		camera.update();
		levels = new GameObject[WConfig.totalLevels];
		for (int i = 0; i < levels.length; i++)
		{
			// Each icon's place depends only on its slot within its page, so level i and level i +
			// 15 share a spot, and only the current page is drawn or tested. For example, index 7
			// is slot 7, column 2 and row 1, giving x = 170 + 200 = 370 and y = 300 - 100 = 200.
			// Rows run downward from 300 to 100.
			int slot = i % perPage;
			levels[i] = new GameObject(CImgResources.levelIcon, 170 + slot % 5 * 100, 300 - slot / 5 * 100, 80, 80);
		}
		leftArrow = new GameObject(CImgResources.lleft, 60, 200, 60, 80);
		rightArrow = new GameObject(CImgResources.lright, 680, 200, 60, 80);
		soundButton = new GameObject(CImgResources.soundOn, 720, 400, 60, 60);
		promoBox = new GameObject(CImgResources.promoBox, 10, 10, 140, 120);
		promoGame = new GameObject(CImgResources.promoGame1, 30, 30, 100, 80);
		page = 0;
	}

	@Override
	public void render(float delta)
	{
		// first and last bound the current page, and last is cut at the level count. With 20
		// levels, page 1 covers indexes 15 to 19.
		int first = page * perPage;
		int last = Math.min(first + perPage, levels.length);
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		batch.draw(CImgResources.background(), 0, 0, 800, 480);
		batch.draw(CImgResources.title, 200, 390, 400, 80);
		for (int i = first; i < last; i++)
		{
			// Levels above Settings.maxLevel draw the lock and no number.
			if (i + 1 > Settings.maxLevel)
			{
				draw(CImgResources.lockIcon, levels[i]);
				continue;
			}
			// The highest open level, the one to play next, has its own icon.
			draw(i + 1 == Settings.maxLevel ? CImgResources.levelIcon2 : CImgResources.levelIcon, levels[i]);
			// The number is placed inside the 80x80 icon, offset from its lower-left corner.
			font.draw(batch, String.valueOf(i + 1), levels[i].position.x + 32, levels[i].position.y + 48);
		}
		// An arrow is drawn only when there is a page that way. The touch code below uses the same
		// tests, so a hidden arrow never reacts.
		if (page > 0) draw(leftArrow.texture, leftArrow);
		if (last < levels.length) draw(rightArrow.texture, rightArrow);
		draw(Settings.soundEnabled ? CImgResources.soundOn : CImgResources.soundOff, soundButton);
		if (WConfig.promoEnabled)
		{
			draw(promoBox.texture, promoBox);
			draw(promoGame.texture, promoGame);
		}
		batch.end();

		// Input is read only on the frame a press starts, after drawing.
		if (!Gdx.input.justTouched()) return;
		int x = Gdx.input.getX();
		int y = Gdx.input.getY();
		// Only the current page's icons are tested. The return after the first hit keeps one touch
		// from also reaching the arrows or buttons.
		for (int i = first; i < last; i++)
		{
			if (!Util.isInside(camera, x, y, levels[i])) continue;
			if (i + 1 > Settings.maxLevel)
			{
				// A locked level only calls lockedToast, and the screen stays.
				Settings.extListener.lockedToast();
			} else
			{
				// Level and status are set before the GameScreen is built.
				Settings.level = i + 1;
				Settings.gameStatus = WConfig.STATUS_RUNNING;
				game.setScreen(new GameScreen(game));
			}
			return;
		}
		// promoGame (30 to 130 by 30 to 110) lies inside promoBox (10 to 150 by 10 to 130). It
		// must be tested first, or it could never be hit.
		if (page > 0 && Util.isInside(camera, x, y, leftArrow)) page--;
		else if (last < levels.length && Util.isInside(camera, x, y, rightArrow)) page++;
		else if (Util.isInside(camera, x, y, soundButton)) ASoundResources.toggle();
		else if (WConfig.promoEnabled && Util.isInside(camera, x, y, promoGame)) Settings.extListener.promoGame(1);
		else if (WConfig.promoEnabled && Util.isInside(camera, x, y, promoBox)) Settings.extListener.moreApp();
	}

	private void draw(TextureRegion region, GameObject obj)
	{
		batch.draw(region, obj.position.x, obj.position.y, obj.size.x, obj.size.y);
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
		// Frees only what this screen created; the textures from CImgResources are left alone.
		batch.dispose();
		font.dispose();
	}
}
