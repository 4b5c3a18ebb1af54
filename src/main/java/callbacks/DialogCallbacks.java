package callbacks;

/**
 * Told by the status source popup (dialogs.StatusDialogsKt.showStatusPopup) when a source app has
 * been chosen. StatusFragment implements it.
 */
public interface DialogCallbacks {
    void onDone();
}
