/*
 * Single-argument callback that stores its argument as MainScreen's shared interstitial and clears
 * the sessionActive flag.
 */
package app.gallery2;

import functions.Function1Callback;

import interstitial.LoadedInterstitial;

import lambdas.Lambda;

import units.Unit;

import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

public final class MainScreenResultSetter extends Lambda implements Function1Callback {
   /**
    * Holds no state, so this one instance is shared by every caller.
    */
   public static final MainScreenResultSetter instance = new MainScreenResultSetter();

   @Override
   public final Object invoke(Object it) {
      MainScreen.Companion companion = MainScreen.Companion;
      // The argument must be a LoadedInterstitial or null, or the cast throws ClassCastException.
      // It replaces any interstitial already stored.
      MainScreen.adController = (LoadedInterstitial) it;
      MainScreen.sessionActive = false;
      return Unit.INSTANCE;
   }

   public MainScreenResultSetter() {
      // Passes 1 to Lambda as the argument count.
      super(1);
   }
}
