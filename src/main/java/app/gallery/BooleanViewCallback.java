/*
 * One-argument Kotlin function that SaveImageClickListener hands to
 * StatusDialogsKt.checkStoragePermission. When it receives true, it asks the captured
 * GalleryFullscreenFragment to save the current file using the captured view. A false result does
 * nothing.
 */
package app.gallery;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import saveit.whatsappstatussaver.whatsappsaver.sliderImage.GalleryFullscreenFragment;

public final class BooleanViewCallback extends Lambda implements Function1 {
    public final GalleryFullscreenFragment fragment;
    public final View view;

    public BooleanViewCallback(GalleryFullscreenFragment fragment, View view) {
        super(1);
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Boolean: null throws on unboxing and any other type
        // fails the cast.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        GalleryFullscreenFragment galleryFullscreenFragment = this.fragment;
        View targetView = this.view;
        if (booleanValue) {
            Intrinsics.checkNotNullExpressionValue(targetView, "it");
            galleryFullscreenFragment.saveCurrentFile(targetView);
        }
        return Unit.INSTANCE;
    }
}
