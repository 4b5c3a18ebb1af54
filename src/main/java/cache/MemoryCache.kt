package cache

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel

/**
 * The list a grid hands to the image viewer: the tapped list is stored here under [lock] just
 * before MediaPreviewActivity starts, and the viewer's GalleryFullscreenFragment reads it under
 * the same lock.
 */
object MemoryCache {
    @JvmField
    val lock = Any()

    @JvmField
    var files: ArrayList<FileModel?>? = null
}
