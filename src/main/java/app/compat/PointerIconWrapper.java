/*
 * Wraps a platform PointerIcon so callers can hold one on any system; below API 24 the wrapped
 * icon is null. The nested class collects direct calls to the PointerIcon factory methods.
 */
package app.compat;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconWrapper {
  public final PointerIcon icon;

  public PointerIconWrapper(PointerIcon pointerIcon) {
    this.icon = pointerIcon;
  }

  // 1002 is the system hand pointer type; pointer icons need API 24.
  public static PointerIconWrapper fromContext(Context context) {
    if (Build.VERSION.SDK_INT >= 24) {
      return new PointerIconWrapper(PointerIconApi24.getSystemIcon(context, 1002));
    } else {
      return new PointerIconWrapper(null);
    }
  }

  public static final class PointerIconApi24 {

    /**
     * The hotspot coordinates f and f2 are passed straight to PointerIcon.create.
     */
    public static PointerIcon create(Bitmap bitmap, float f, float f2) {
      return PointerIcon.create(bitmap, f, f2);
    }

    public static PointerIcon getSystemIcon(Context context, int i) {
      return PointerIcon.getSystemIcon(context, i);
    }

    public static PointerIcon load(Resources resources, int i) {
      return PointerIcon.load(resources, i);
    }
  }
}
