/*
 * Callback with one no-argument method, onAction(), that returns nothing.
 */
package app.ads.ui;

public interface ActionCallback {
    void onAction();
}
