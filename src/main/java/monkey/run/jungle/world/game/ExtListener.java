package monkey.run.jungle.world.game;

import java.util.Map;

/**
 * Platform-side hooks the game calls into. Settings are exchanged as a string-to-string map.
 */
public interface ExtListener
{
    void promoGame(int index);//Launch others products
    void moreApp();//More apps
    void saveSettings(Map<String, String> settings); //save datas
    Map<String, String> loadSettings(); //load datas
    void lockedToast();//Launch toast
    void showStartAppAd();//Launch endscreen ads
}
