/*
 * Abstract holder of a permission dialog's settings as public mutable fields with defaults. The
 * two button labels are read from string resources at construction through
 * TedPermissionProvider.t, so that context must already be set or getString throws
 * NullPointerException.
 */
package app.permission;

import android.content.Context;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

import saveit.whatsappstatussaver.whatsappsaver.R;

public abstract class PermissionDialogBuilder<T extends PermissionDialogBuilder> {
    public final Context context = TedPermissionProvider.t;
    public PermissionListener callback;
    public CharSequence message;
    public boolean cancelable = true;
    public String[] permissions;
    public String closeLabel = context.getString(R.string.tedpermission_close);
    public String confirmLabel = context.getString(R.string.tedpermission_confirm);
    public int theme = -1;
}
