package dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import permissionlistener.PermissionCallback;

/**
 * Forwards granted/denied to the permissionAllowed callback.
 */
public final class PermissionResultCallback implements PermissionCallback {
    public final Function1<Boolean, Unit> callback;

    public PermissionResultCallback(Function1<? super Boolean, Unit> callback) {
        // The cast only narrows the generic type; this class only ever passes Boolean values in.
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public void onGranted() {
        callback.invoke(Boolean.TRUE);
    }

    @Override
    public void onDenied() {
        callback.invoke(Boolean.FALSE);
    }
}
