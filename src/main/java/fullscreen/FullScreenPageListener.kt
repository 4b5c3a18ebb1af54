package fullscreen

import androidx.viewpager.widget.ViewPager
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.VideoPlayerFragment
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity

class FullScreenPageListener(private val activity : FullScreenActivity) : ViewPager.i_2 {

    override fun b(index: Int) {
        try {

            // This is read before currentPage changes, so it refers to the page being left.
            var fragment: VideoPlayerFragment =
                (activity.pagerAdapter?.let { it.fragments.get(activity.currentPage) } as VideoPlayerFragment)

            activity.currentPage = index
        }catch (e:Exception){

            // currentPage is still set when the lookup fails or the cast fails.
            activity.currentPage = index
        }
    }

    override fun a(state: Int) {

    }

    override fun c(
        position: Int,
        positionOffset: Float
    ) {

    }
}
