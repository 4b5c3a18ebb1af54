/*
 * Callback that runs with the result of a permission request for a StatusFragment. When the result
 * is true, it saves the WhatsApp status permission and the default app choice, then refreshes the
 * toolbar menu.
 */
package app.gallery2;

import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import databinding.FragmentStatusBinding;

import app.ads.ui.PreferenceHelper;

public final class PermissionGrantedHandler extends Lambda implements Function1 {
   public final StatusFragment fragment;

   @Override
   public final Object invoke(Object granted) {
      // The argument must be a non-null Boolean. False does nothing and still returns Unit.
      if ((Boolean) granted) {
         PreferenceHelper.getInstance(this.fragment.getContext()).putBoolean2("status_permission_whatsapp", true);
         // Both preferences are written before the menu update, so they persist even if the update
         // below throws.
         PreferenceHelper.getInstance(this.fragment.getContext()).putInt2("defaultWhatsapp", 1);
         StatusFragment fragment = this.fragment;
         FragmentStatusBinding binding = fragment.binding;
         Menu menu = null;
         if (binding != null) {
            Toolbar toolbar = binding.toolbar;
            if (toolbar != null) {
               menu = toolbar.getMenu();
            }
         }

         // A missing binding or toolbar leaves menu null, and this throws NullPointerException.
         Objects.requireNonNull(menu);
         fragment.updateMenu(menu);
      }

      return Unit.INSTANCE;
   }

   public PermissionGrantedHandler(StatusFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
