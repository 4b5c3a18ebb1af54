/*
 * Singleton two-argument callback that does nothing. DataRepository's constructor passes it to
 * getImgList, so the preloaded images are dropped.
 */
package app.data.loader;

import kotlin.jvm.functions.Function2;
// Callback that ignores the loaded image list
public final class ImageListDiscarder extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final ImageListDiscarder INSTANCE = new ImageListDiscarder();

    public ImageListDiscarder() {
        super(2);
    }

    @Override
    public final Object invoke(Object packageName, Object files) {
        return kotlin.Unit.INSTANCE;
    }
}
