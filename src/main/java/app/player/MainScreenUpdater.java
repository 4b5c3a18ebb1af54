/*
 * Callback that casts its argument to g7.a_2, stores it as MainScreen's static ad controller, sets
 * MainScreen.sessionActive to false, and returns the constant j_2.a.
 */
package app.player;

import f8.bp;
import fd.g_2;
import ed.l_2;
import wc.j_2;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

public final class MainScreenUpdater extends g_2 implements l_2 {

    @Override
    public final Object a(Object it) {
        bp.g(it, "it");
        // An argument of another type makes this cast throw ClassCastException before either
        // static field changes.
        MainScreen.adController = (g7.a_2) it;
        MainScreen.sessionActive = false;
        return j_2.a;
    }

    public static final MainScreenUpdater INSTANCE = new MainScreenUpdater();

    public MainScreenUpdater() {
        super(1);
    }

}
