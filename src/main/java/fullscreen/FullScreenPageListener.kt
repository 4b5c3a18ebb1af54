/*
 * Keeps FullScreenActivity in step with its ViewPager. Each page selection records the index as
 * videoPosition, points the view model's currentVideoUri at that entry of the shared videoList,
 * refreshes view visibility and then moves currentPage to the index. The scroll callbacks do
 * nothing.
 */
package fullscreen

import androidx.viewpager.widget.ViewPager
import saveit.whatsappstatussaver.whatsappsaver.view.fragments.VideoPlayerFragment
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity

class FullScreenPageListener(private val activity : FullScreenActivity) : ViewPager.OnPageChangeListener {

    override fun onPageSelected(index: Int) {
        // The page shown is the video that save, share and delete act on.
        activity.videoPosition = index
        activity.getViewModel().currentVideoUri = FullScreenActivity.videoList?.get(index)?.uri
        activity.updateViewVisibility()
        // currentPage still holds the previous page here; it becomes index whether or not the
        // lookup below succeeds.
        try {

            var fragment: VideoPlayerFragment =
                (activity.pagerAdapter?.let { it.fragments.get(activity.currentPage) } as VideoPlayerFragment)

            activity.currentPage = index
        }catch (e:Exception){

            activity.currentPage = index
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }
}
