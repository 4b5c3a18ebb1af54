/*
 * Adapter that turns the permission library's granted and denied callbacks into one true or false
 * call on the stored function.
 */
package dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.gun0912.tedpermission.PermissionListener;

import java.util.List;

/**
 * Forwards granted/denied to the permissionAllowed callback.
 */
public final class PermissionResultCallback implements PermissionListener {
    public final Function1<Boolean, Unit> callback;

    public PermissionResultCallback(Function1<? super Boolean, Unit> callback) {
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public void onPermissionGranted() {
        callback.invoke(Boolean.TRUE);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        // The denied list is ignored, so one denied permission or several both give false.
        callback.invoke(Boolean.FALSE);
    }
}
