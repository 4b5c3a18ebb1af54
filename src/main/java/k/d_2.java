/*
 * Action mode backed by an ActionBarContextView. Title, subtitle, the title-optional flag and the
 * custom view are written straight to that view. The constructor builds an e_2 menu and registers
 * this object as its listener, so menu item events reach a() and are forwarded to the callback x.
 * c() finishes the mode at most once, i() passes the menu to x.c, and b() runs i() before touching
 * the view's menu widget.
 */
package k;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.e_2;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.c_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class d_2 extends a_2 implements e_2.a_2 {
    public ActionBarContextView w;
    public a_2.a_3 x;
    /**
     * Held weakly so the custom view can still be collected, after which d() returns null.
     */
    public WeakReference<View> y;
    /**
     * Set by the first c() call; once true, later c() calls return without notifying the callback
     * again.
     */
    public boolean z;
    public Context v;
    public e_2 A;
    public d_2(Context context, ActionBarContextView actionBarContextView, a_2.a_3 callback) {
        this.v = context;
        this.w = actionBarContextView;
        this.x = callback;
        e_2 menu = new e_2(actionBarContextView.getContext());
        menu.l = 1;
        this.A = menu;
        menu.e = this;
    }


    @Override
    public void c() {
        if (this.z) {
            return;
        }

        this.z = true;

        this.x.d(this);
    }


    @Override
    public View d() {
        Reference reference = this.y;
        if (reference != null) {
            return (View) reference.get();
        }

        return null;
    }


    @Override
    public Menu e() {
        return this.A;
    }


    @Override
    public MenuInflater f() {
        return new f_2(this.w.getContext());
    }


    @Override
    public CharSequence g() {
        return this.w.getSubtitle();
    }


    @Override
    public CharSequence h() {
        return this.w.getTitle();
    }

    @Override
    public void i() {
        this.x.c(this, this.A);
    }

    @Override
    public boolean j() {
        return this.w.L;
    }


    @Override
    public void k(View view) {
        this.w.setCustomView(view);

        // A null view clears the reference so d() returns null.
        this.y = view != null ? new WeakReference(view) : null;
    }


    @Override
    public void l(int i) {
        this.w.setSubtitle(this.v.getString(i));
    }


    @Override
    public void m(CharSequence charSequence) {
        this.w.setSubtitle(charSequence);
    }

    @Override
    public void n(int i) {
        o(this.v.getString(i));
    }

    @Override
    public void o(CharSequence charSequence) {
        this.w.setTitle(charSequence);
    }

    @Override
    public void p(boolean z) {
        this.u = z;
        this.w.setTitleOptional(z);
    }

    @Override
    public boolean a(e_2 menu, MenuItem menuItem) {
        return this.x.a(this, menuItem);
    }


    @Override
    public void b(e_2 menu) {
        // x.c runs before menuWidget.p(), and p() is skipped when the view has no menu widget.
        i();
        c_2 menuWidget = this.w.w;
        if (menuWidget != null) {
            menuWidget.p();
        }
    }
}
