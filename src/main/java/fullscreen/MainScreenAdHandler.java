package fullscreen;

import ed.l_2;

import f8.bp;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

import wc.j_2;

/**
 * Publishes the delivered controller to MainScreen.adController and clears sessionActive.
 * SaveResultContinuation and StoreCallback read and reset both.
 */
public final class MainScreenAdHandler extends fd.g_2 implements l_2 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final MainScreenAdHandler INSTANCE = new MainScreenAdHandler();

    public MainScreenAdHandler() {
        super(1);
    }

    @Override
    public final Object a(Object it){
        bp.g(it,"it");
        MainScreen.Companion companion = MainScreen.companion;
        MainScreen.adController = (g7.a_2) it;
        MainScreen.sessionActive = false;
        return j_2.a;
    }
}
