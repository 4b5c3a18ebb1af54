package app.gallery2;

import android.util.Log;

import debug.DebugLog;
import f8.bp;

/**
 * Ad load listener for StatusFragment -- logs success/failure.
 */
public final class FullAdLoadListener extends w6.c_2 {
    public final StatusFragment fragment;

    public FullAdLoadListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void e() {
        StatusFragment statusFragment = fragment;
        Log.d(statusFragment.logTag, "onAdFailedToLoadCalledFull: Loaded");
        DebugLog.log("CallForNativeAd loaded ");
    }

    /**
     * This only logs adError.b under the fragment's logTag; a failed load causes no retry and no
     * UI change.
     */
    @Override
    public void c(w6.j_2 adError) {
        Log.d(fragment.logTag, bp.k("onAdFailedToLoadCalledFull: Exception", adError.b));
    }
}
