/*
 * Click handler for two screens selected by kind. Kind 0 closes the tutorial prompt activity. Any
 * other kind resets the full-screen activity's progress bar and advances its pager by one page.
 * owner must be the activity type its kind expects, or the cast throws ClassCastException.
 */
package app.player;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import databinding.FullScreenBinding;

import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.view.ToturialPromptActivity;
import saveit.whatsappstatussaver.whatsappsaver.view.videoplayactivity.FullScreenActivity;

public final class FullScreenPageClickListener implements View.OnClickListener {
    /**
     * 0 closes the tutorial prompt; every other value runs the page-forward branch.
     */
    public final int kind;

    public final androidx.appcompat.app.AppCompatActivity owner;

    public FullScreenPageClickListener(androidx.appcompat.app.AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Integer num = null;
        switch (this.kind) {
            case 0:
                ToturialPromptActivity activity = (ToturialPromptActivity) this.owner;
                int initialIndex = ToturialPromptActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                FullScreenActivity fullScreenActivity = (FullScreenActivity) this.owner;
                int fullScreenIndex = FullScreenActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(fullScreenActivity, "this$0");
                FullScreenBinding binding = fullScreenActivity.viewBinding;
                ViewPager currentPager = null;
                ProgressBar progressBar = binding == null ? null : binding.progressBar;
                if (progressBar != null) {
                    // Progress is reset to 0 before the pager moves to the new page.
                    progressBar.setProgress(0);
                }
                FullScreenBinding binding2 = fullScreenActivity.viewBinding;
                ViewPager viewPager = binding2 == null ? null : binding2.viewPager;
                // With no binding or no pager, the click ends after the progress reset.
                if (viewPager != null) {
                    if (binding2 != null) {
                        currentPager = binding2.viewPager;
                    }
                    if (currentPager != null) {
                        num = Integer.valueOf(currentPager.getCurrentItem());
                    }
                    Intrinsics.checkNotNull(num);
                    // Advances by one: from item 2 the pager goes to item 3. ViewPager clamps a
                    // target past the last page to the last page.
                    viewPager.setCurrentItem(num.intValue() + 1);
                    return;
                }
                return;
        }
    }
}
