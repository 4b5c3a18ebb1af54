package app.statusscreen.images

import androidx.recyclerview.widget.GridLayoutManager
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel

/** Span sizes of the Images grid: a large native-ad row fills both columns, every other row one. */
class ImageSpanSizeLookup(private val fragment: ImagesFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.imagesAdapter!!.getItemViewType(position) == FileModel.NativeLargeType) 2 else 1
}

/** Span sizes of the Videos grid, as ImageSpanSizeLookup. */
class VideosSpanLookup(private val fragment: VideosFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (fragment.videosAdapter!!.getItemViewType(position) == FileModel.NativeLargeType) 2 else 1
}
