/*
 * Callback with one no-argument method; AdLoadWithDismissListener calls onFinished() when an ad
 * load fails.
 */
package app.ads.ui;

public interface FinishCallback {
    void onFinished();
}
