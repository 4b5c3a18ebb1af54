package app.gallery;

import ads.AdController;

import common.Intrinsics;

import core.Unit;

import functions.Function1Callback;

import lambdas.Lambda;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

/**
 * Stateless one-argument callback, so the shared INSTANCE can be reused.
 */
public final class MainScreenUpdater extends Lambda implements Function1Callback {
    public static final MainScreenUpdater INSTANCE = new MainScreenUpdater();

    public MainScreenUpdater() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null AdController, or this throws.
        Intrinsics.checkNotNullParameter(obj, "it");
        MainScreen.Companion companion = MainScreen.companion;
        MainScreen.adController = (AdController) obj;
        // Storing the controller also clears sessionActive.
        MainScreen.sessionActive = false;
        return Unit.INSTANCE;
    }
}
