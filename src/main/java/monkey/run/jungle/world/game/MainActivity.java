/*
 * Hosts the libGDX game as a fullscreen, landscape Android activity and wires it to the platform.
 * onCreate starts two ad SDKs, preloads an interstitial and installs an ExtListener into
 * Settings.extListener. Game code calls that listener for store links, ads, toasts and saving
 * progress in SharedPreferences. Only then does onCreate create MainGame and hand it to
 * initialize. The back key needs two presses within four seconds to exit, and the activity
 * finishes once the exit interstitial reports back.
 */
package monkey.run.jungle.world.game;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AndroidApplication {

	private Activity activity;
	private Game game;
	
	/**
	 * Built during field initialisation, before onCreate, and reused throughout: loaded in
	 * onCreate, shown and reloaded by showStartAppAd, and given resume and pause events.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private Handler handler;
	/**
	 * Starting at -1 makes the first press go to the else branch, because the current time minus
	 * -1 is far above 4000.
	 */
	private long lastPressBack = -1;
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		handler = new Handler();
		
		//MobileCore		
		MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
		
		//StartApp
		StartAppSDK.init(this, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", true);
    	activity.runOnUiThread(new Runnable() {			
			@Override
			public void run() {
				startAppAd.loadAd();
			}
		});
		
		//provide interface for libgdx game
		Settings.extListener = new ExtListener() {
			@Override
			public void moreApp() {
				Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + WConfig.devName));
				 startActivity(in);
			}
			
			@Override
			public void promoGame(int gameIndex) {
				String appPkg = "";
				if (gameIndex == 1) {
					appPkg = "jungle.game.jungle.monkey.saga2"; //game 2
				}
				Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
				startActivity(in);				
			}

			@Override
			public void showStartAppAd() {
				// The random value in [0, 1) picks one of three bands. Below 0.3 shows the
				// preloaded ad and loads the next one. From 0.3 to below 0.6 shows a splash, for
				// example at 0.45. Anything else shows the other SDK's interstitial and refreshes
				// its offers.
				double initValue = Math.random();
				if (initValue >= 0 && initValue < 0.3) {
					activity.runOnUiThread(new Runnable() {			
						@Override
						public void run() {
							startAppAd.showAd();
							startAppAd.loadAd();
						}
					});
				} else if (initValue >= 0.3 && initValue < 0.6) {
					activity.runOnUiThread(new Runnable() {			
						@Override
						public void run() {
							StartAppAd.showSplash(activity, savedInstanceState);
						}
					});
				} else {
					activity.runOnUiThread(new Runnable() {			
						@Override
						public void run() {
							MobileCore.showInterstitial(activity, null);	
							MobileCore.refreshOffers();
						}
					});
				}
				
			}
			
			@Override
			public void lockedToast() {
				// The handler was created on the UI thread in onCreate, so posting to it runs the
				// Toast there even when the game calls this from its render thread.
				handler.post(new Runnable() {					
					@Override
					public void run() {
				         Toast.makeText(getApplicationContext(), "Locked", Toast.LENGTH_SHORT).show();
					}
				});
				
			}

			@Override
			public Map<String, String> loadSettings() {
				// Only the level key is read back; with nothing stored it defaults to "1", so
				// Settings.load sees level 1 on a first run.
				SharedPreferences settings = activity.getSharedPreferences(WConfig.settingsKey, Activity.MODE_PRIVATE);
				String value = settings.getString(WConfig.levelKey, "1");
				Map<String, String> res = new HashMap<String, String>();
				res.put(WConfig.levelKey, value);
				return res;
			}

			@Override
			public void saveSettings(Map<String, String> settings) {
				SharedPreferences prefs = activity.getSharedPreferences(WConfig.settingsKey, Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				for (Map.Entry<String, String> entry : settings.entrySet()) {
					editor.putString(entry.getKey(), entry.getValue());
				}
				// commit writes synchronously and returns only after the values are stored.
				editor.commit();
			}
		};
		
		StartAppAd.showSplash(activity, savedInstanceState);
		
		game = new MainGame();
		initialize(game);
	}
	
	@Override
	public void onBackPressed() {
		// A second press within 4000 ms exits. For example, presses at t and t+3000 exit, while a
		// second press at t+5000 only restarts the window.
		if(System.currentTimeMillis() - lastPressBack <= 4000) { 
			Toast.makeText(getApplicationContext(),"Exiting...", Toast.LENGTH_SHORT).show();
			if (null != game) {
				game.dispose();
			}
			// The activity finishes inside the interstitial callback, so exit waits for that
			// confirmation.
			MobileCore.showInterstitial(this, new CallbackResponse(){
				@Override
				public void onConfirmation(CallbackResponse.TYPE responseType) {
					activity.finish();	
				}
			});
			
		} else { 
			lastPressBack = System.currentTimeMillis(); 
			Toast.makeText(getApplicationContext(),"Press again to exit.", Toast.LENGTH_SHORT).show();
		} 
	}
	
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
