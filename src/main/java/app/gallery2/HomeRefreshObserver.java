/*
 * One class serving two roles, chosen by which fragment it is built with. As an Observer on a
 * StatusFragment it gets a Boolean and decides whether to show a home native ad. It either reuses
 * an ad the view model already loaded or starts one AdMob request. As a SwipeRefreshLayout
 * listener on an ImagesFragment it refreshes the view model and schedules a delayed follow-up.
 * Using the wrong role with the wrong fragment type throws ClassCastException.
 */
package app.gallery2;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.callbacks.CallbackForwarder;

import utils.ArrayUtils;

import support.DelayedAction;

import app.ads.ui.PreferenceHelper;
import app.statusscreen.images.ImagesFragment;

import saveit.whatsappstatussaver.whatsappsaver.R;

/**
 * The fragment is stored as a plain Fragment and cast in each callback to the type that callback
 * expects.
 */
public final class HomeRefreshObserver implements Observer, SwipeRefreshLayout.OnRefreshListener {
   public final Fragment fragment;

   @Override
   public final void onChanged(Object value) {
      StatusFragment fragment = (StatusFragment) this.fragment;
      Boolean visible = (Boolean) value;
      int position = StatusFragment.DEFAULT_POSITION;
      // The value must be non-null; false, or a tab that is not visible (not 0), falls through to hideAdView.
      if (visible) {
         Log.d(fragment.logTag, "onViewCreatedCalledCheck: " + fragment.getCurrentTabVisibility());
         // The ad path is taken only while this tab reports visibility 0. Any other value skips to
         // hideAdView.
         if (fragment.getCurrentTabVisibility() == 0) {
            try {
               // Premium users or no network: return without hiding the ad view, so whatever is on
               // screen stays as it is.
               if (PreferenceHelper.getInstance(fragment.getContext()).getBoolean("upgradeToPremium_") || !ArrayUtils.isNetworkAvailable(fragment.getContext())) {
                  return;
               }

               Log.d(fragment.logTag,
                     "showAdmobNativeIfNoItemFinallyADCHEck: "
                     + fragment.getStatusViewModel().repository.adConfig.getHomeNative().getToShow());
               // The remote ad config can switch the home native ad off. This also returns without
               // hiding.
               if (!fragment.getStatusViewModel().repository.adConfig.getHomeNative().getToShow()) {
                  return;
               }

               // The request flag lives in the shared view model, so only one load is ever started
               // per view model. Later emissions take this branch.
               if (fragment.getStatusViewModel().isNativeAdRequested) {
                  // If the load is still in flight, nothing happens here and the method returns.
                  if (fragment.getStatusViewModel().isNativeAdLoaded) {
                     // The loaded ad is bound to the views before deciding whether its containers
                     // are shown.
                     fragment.populateNativeAd(fragment.getStatusViewModel().nativeAd);
                     View adFrame;
                     // Tabs 1, 0 and 2 map to the video, image and saved counts. The containers
                     // are shown only when the current tab's count is non-null and exactly 0. For
                     // example, imageCount 3 on tab 0 returns, leaving the ad hidden.
                     if (fragment.getStatusViewModel().currentTab == 1) {
                        Integer count = fragment.getStatusViewModel().videoCount.getValue();
                        if (count == null || count.intValue() != 0) {
                           return;
                        }

                        View root = fragment.getView();
                        View adContainer;
                        if (root == null) {
                           adContainer = null;
                        } else {
                           adContainer = (ConstraintLayout) root.findViewById(R.id.cl_mainAd);
                        }

                        // setVisibility(0) is View.VISIBLE. The ConstraintLayout cl_mainAd wraps
                        // the ad.
                        if (adContainer != null) {
                           adContainer.setVisibility(0);
                        }

                        View rootView = fragment.getView();
                        if (rootView == null) {
                           adFrame = null;
                        } else {
                           adFrame = (FrameLayout) rootView.findViewById(R.id.include3);
                        }

                        // A fragment without a view, or a layout without include3, stops here,
                        // after cl_mainAd may already have been made visible.
                        if (adFrame == null) {
                           return;
                        }
                     } else if (fragment.getStatusViewModel().currentTab == 0) {
                        Integer count = fragment.getStatusViewModel().imageCount.getValue();
                        if (count == null || count.intValue() != 0) {
                           return;
                        }

                        View root = fragment.getView();
                        View adContainer;
                        if (root == null) {
                           adContainer = null;
                        } else {
                           adContainer = (ConstraintLayout) root.findViewById(R.id.cl_mainAd);
                        }

                        if (adContainer != null) {
                           adContainer.setVisibility(0);
                        }

                        View rootView = fragment.getView();
                        if (rootView == null) {
                           adFrame = null;
                        } else {
                           adFrame = (FrameLayout) rootView.findViewById(R.id.include3);
                        }

                        if (adFrame == null) {
                           return;
                        }
                     } else {
                        // Any tab number other than 0, 1 or 2 leaves the ad hidden.
                        if (fragment.getStatusViewModel().currentTab != 2) {
                           return;
                        }

                        Integer count = fragment.getStatusViewModel().savedCount.getValue();
                        if (count == null || count.intValue() != 0) {
                           return;
                        }

                        View root = fragment.getView();
                        View adContainer;
                        if (root == null) {
                           adContainer = null;
                        } else {
                           adContainer = (ConstraintLayout) root.findViewById(R.id.cl_mainAd);
                        }

                        if (adContainer != null) {
                           adContainer.setVisibility(0);
                        }

                        View rootView = fragment.getView();
                        if (rootView == null) {
                           adFrame = null;
                        } else {
                           adFrame = (FrameLayout) rootView.findViewById(R.id.include3);
                        }

                        if (adFrame == null) {
                           return;
                        }
                     }

                     // The include3 frame holding the ad is made visible last, for whichever tab
                     // matched.
                     adFrame.setVisibility(0);
                  }

                  return;
               }

               // The flag is set before the builder exists. If the activity is null, no request is
               // sent, yet later emissions still take the requested branch.
               fragment.getStatusViewModel().isNativeAdRequested = true;
               FragmentActivity activity = fragment.getActivity();
               AdLoader.Builder builder;
               if (activity == null) {
                  builder = null;
               } else {
                  // The ad unit id comes from the Home_Native string resource.
                  builder = new AdLoader.Builder(activity, fragment.getString(R.string.Home_Native));
               }

               Log.d(fragment.logTag, "showAdmobNativeIfNoItemFinallyCheckID: " + fragment.getString(R.string.Home_Native));
               if (builder != null) {
                  // CallbackForwarder receives the loaded native ad for this fragment.
                  builder.forNativeAd(new CallbackForwarder(fragment));
               }

               VideoOptions.Builder videoBuilder = new VideoOptions.Builder();
               // Video ads start muted.
               videoBuilder.setStartMuted(true);
               VideoOptions videoSettings = videoBuilder.build();
               if (builder != null) {
                  try {
                     // lets the RemoteException catch compile
                     if (false) {
                        throw (RemoteException) null;
                     }

                     builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoSettings).build());
                  } catch (RemoteException e) {
                     Log.w(fragment.logTag, "Failed to specify native ad options", e);
                  }
               }

               AdLoader loader;
               if (builder == null) {
                  loader = null;
               } else {
                  // FullAdLoadListener is attached before build, so load failures and events reach
                  // the fragment.
                  builder.withAdListener(new FullAdLoadListener(fragment));
                  loader = builder.build();
               }

               if (loader == null) {
                  return;
               }

               AdRequest.Builder requestBuilder = new AdRequest.Builder();
               // The request is sent without extra targeting. Results arrive later through the
               // forwarder and the listener above.
               loader.loadAd(requestBuilder.build());
               return;
            } catch (Exception e) {
               Log.d(fragment.logTag, "showAdmobNativeIfNoItemFinallyException: ");
               return;
            }
         }
      }

      // Reached only when the value is false or the tab visibility is not 0.
      fragment.hideAdView();
   }

   public HomeRefreshObserver(Fragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh() {
      ImagesFragment fragment = (ImagesFragment) this.fragment;
      int position = ImagesFragment.DEFAULT_POSITION;
      // Reloads the images for the fragment's activity.
      fragment.getViewModel().refresh(fragment.getActivity());
      // After 600 ms on the main thread, DelayedAction with code 3 runs against the fragment.
      new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(fragment, 3), 600L);
   }
}
