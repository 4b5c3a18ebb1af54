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

import adparcel.VideoSettingsParcel;

import adsdk.AdRequestParams;
import adsdk.NativeAdLoader;
import adsdk.VideoSettings;

import callbacks.NativeAdLoadedCallback;

import common.AdLog;
import common.NativeOptionsParcel;

import util.ArrayUtils;

import support.DelayedAction;

import app.ads.ui.PreferenceHelper;
import app.statusscreen.images.ImagesFragment;

import saveit.whatsappstatussaver.whatsappsaver.R;

/**
 * Serves two owners: onChanged expects a StatusFragment and onRefresh an ImagesFragment; the wrong
 * pairing fails on the cast.
 */
public final class HomeRefreshObserver implements Observer, SwipeRefreshLayout.OnRefreshListener {
   public final Fragment fragment;

   @Override
   public final void onChanged(Object value) {
      StatusFragment fragment = (StatusFragment) this.fragment;
      Boolean visible = (Boolean) value;
      int position = StatusFragment.DEFAULT_POSITION;
      // The value must be non-null; false, or a tab visibility of 0, falls through to hideAdView.
      if (visible) {
         Log.d(fragment.logTag, "onViewCreatedCalledCheck: " + fragment.getCurrentTabVisibility());
         if (fragment.getCurrentTabVisibility() != 0) {
            // Every path inside returns early, so hideAdView never runs once the visibility check
            // passes; exceptions are only logged.
            try {
               // Premium users and devices without a connection get no ad.
               if (PreferenceHelper.getInstance(fragment.p()).getBoolean("upgradeToPremium_") || !ArrayUtils.hasConnection(fragment.p())) {
                  return;
               }

               Log.d(fragment.logTag,
                     "showAdmobNativeIfNoItemFinallyADCHEck: "
                     + fragment.getStatusViewModel().remoteConfig.adConfig.getHomeNative().getToShow());
               // The remote config can switch the home native ad off.
               if (!fragment.getStatusViewModel().remoteConfig.adConfig.getHomeNative().getToShow()) {
                  return;
               }

               // A request is sent once per view model; later calls only redisplay an ad that has
               // already loaded.
               if (fragment.getStatusViewModel().nativeAdRequested) {
                  // While the request is still pending nothing is shown.
                  if (fragment.getStatusViewModel().nativeAdLoaded) {
                     fragment.populateNativeAd(fragment.getStatusViewModel().nativeAd);
                     View adFrame;
                     // populateNativeAd always runs, but the frames become visible only when the
                     // selected tab's count is exactly 0; a null or nonzero count returns, and a
                     // tab outside 0 to 2 shows nothing.
                     if (fragment.getStatusViewModel().selectedTab == 1) {
                        Integer count = fragment.getStatusViewModel().secondTabCount.d();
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
                           // 0 is View.VISIBLE.
                           adContainer.setVisibility(0);
                        }

                        View rootView = fragment.getView();
                        if (rootView == null) {
                           adFrame = null;
                        } else {
                           adFrame = (FrameLayout) rootView.findViewById(R.id.include3);
                        }

                        // The container stays visible even if include3 is missing.
                        if (adFrame == null) {
                           return;
                        }
                     } else if (fragment.getStatusViewModel().selectedTab == 0) {
                        Integer count = fragment.getStatusViewModel().firstTabCount.d();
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
                        if (fragment.getStatusViewModel().selectedTab != 2) {
                           return;
                        }

                        Integer count = fragment.getStatusViewModel().thirdTabCount.d();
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

                     // Reached only when the selected tab is empty and include3 exists.
                     adFrame.setVisibility(0);
                  }

                  return;
               }

               // Set before building, so a null activity or failed build is never retried by later
               // calls.
               fragment.getStatusViewModel().nativeAdRequested = true;
               FragmentActivity activity = fragment.getActivity();
               NativeAdLoader.Builder builder;
               // Without an activity there is no builder or loader, and the method returns after
               // flagging the request.
               if (activity == null) {
                  builder = null;
               } else {
                  builder = new NativeAdLoader.Builder(activity, fragment.getString(R.string.Home_Native));
               }

               Log.d(fragment.logTag, "showAdmobNativeIfNoItemFinallyCheckID: " + fragment.getString(R.string.Home_Native));
               if (builder != null) {
                  builder.setOnLoadedListener(new NativeAdLoadedCallback(fragment));
               }

               VideoSettings.Builder videoBuilder = new VideoSettings.Builder();
               // Video ads start muted.
               videoBuilder.startMuted = true;
               VideoSettings videoSettings = new VideoSettings(videoBuilder);
               if (builder != null) {
                  try {
                     // lets the RemoteException catch compile
                     if (false) {
                        throw (RemoteException) null;
                     }

                     // A RemoteException here is only logged; the loader is still built and
                     // loaded.
                     builder.service.setNativeOptions(new NativeOptionsParcel(4, false, -1, false, 1, new VideoSettingsParcel(videoSettings), false, 0, 0, false));
                  } catch (RemoteException e) {
                     AdLog.warn("Failed to specify native ad options", e);
                  }
               }

               NativeAdLoader loader;
               if (builder == null) {
                  loader = null;
               } else {
                  builder.setListener(new FullAdLoadListener(fragment));
                  loader = builder.build();
               }

               if (loader == null) {
                  return;
               }

               AdRequestParams.Builder requestBuilder = new AdRequestParams.Builder();
               // Loads with default request parameters.
               loader.load(new AdRequestParams(requestBuilder));
               return;
            } catch (Exception e) {
               Log.d(fragment.logTag, "showAdmobNativeIfNoItemFinallyException: ");
               return;
            }
         }
      }

      fragment.hideAdView();
   }

   public HomeRefreshObserver(Fragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onRefresh() {
      // Refreshes the view model, then posts DelayedAction(fragment, 3) to the main thread 600 ms
      // later.
      ImagesFragment fragment = (ImagesFragment) this.fragment;
      int position = ImagesFragment.DEFAULT_POSITION;
      fragment.getViewModel().refresh(fragment.getActivity());
      new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(fragment, 3), 600L);
   }
}
