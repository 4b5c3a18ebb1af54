/*
 * Runs on the main thread to show a status file's thumbnail inside the notification's collapsed
 * and expanded RemoteViews. It resolves the file's location from mode, writes that location into
 * the shared pathRef, and starts Glide bitmap loads capped at 512 by 512. The bitmaps go into
 * NotificationTargets, which post the notification again under the helper's service id. On API 30
 * and up the location is a storage-framework document URI; on older versions it is a path under
 * the external storage root. Video files load into the video image view and show the video holder,
 * and all others use the image view and holder.
 */
package app.notify;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import app.util.PackageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gun0912.tedpermission.provider.TedPermissionProvider;

import androidx.core.app.NotificationCompat;

import kotlin.Unit;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.functions.Function1;
import dialogs.StatusDialogsKt;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.NotificationTarget;

/**
 * A one-argument Kotlin function that takes the Context to run with; it is called directly or
 * through ContextRunnable.
 */
public final class NotificationUpdateTask extends Lambda implements Function1
{
	/**
	 * Folder selector read from the stored preference. Values 0 to 5 have their own branches
	 * below.
	 */
	public final int mode;
	public final String fileName;
	/**
	 * Shared with the caller; the task replaces its element with the resolved location.
	 */
	public final Ref.ObjectRef<String> pathRef;
	public final NotificationHelper notifier;
	public final NotificationCompat.Builder builder;
	/**
	 * Expanded layout, which receives its own pair of image and video targets.
	 */
	public final RemoteViews largeViews;
	/**
	 * Collapsed layout, which receives its own pair of image and video targets.
	 */
	public final RemoteViews smallViews;
	
	@Override
	public final Object invoke(Object value) {
		Context context = (Context) value;
		Intrinsics.checkNotNullParameter(context, "$this$runOnUiThread");
		// The API level drives both the URI-versus-path split and the API 29 check further down.
		int i2 = Build.VERSION.SDK_INT;
		if (i2 > 29)
		{
			// Newer Android versions reach the status folder through document URIs
			NotificationTarget simpletarget = new NotificationTarget(TedPermissionProvider.context, saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon, this.smallViews, this.builder.build(), this.notifier.serviceNotificationId);
			// There are four targets: the image view and the video view in each of the two
			// layouts. Each target posts under serviceNotificationId when its bitmap is ready.
			NotificationTarget simpletarget2 = new NotificationTarget(TedPermissionProvider.context, saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_notif_icon_video, this.smallViews, this.builder.build(), this.notifier.serviceNotificationId);
			NotificationTarget simpletarget3 = new NotificationTarget(TedPermissionProvider.context, saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon, this.largeViews, this.builder.build(), this.notifier.serviceNotificationId);
			NotificationTarget simpletarget4 = new NotificationTarget(TedPermissionProvider.context, saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_notif_icon_video, this.largeViews, this.builder.build(), this.notifier.serviceNotificationId);
			// This default document URI, with fileName appended, stays in place for mode 0, mode 1
			// and any value that none of the branches below matches.
			this.pathRef.element = Intrinsics.stringPlus("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses%2F", this.fileName);
			int defaultWhatsapp = this.mode;
            // Modes 2, 3, 4 and 5 each replace the default with a different tree, and 4 and 5
            // point into a parallel_intl/0 location.
            if (defaultWhatsapp != 1) {
                if (defaultWhatsapp != 2) {
                    if (defaultWhatsapp != 3) {
                        if (defaultWhatsapp != 4) {
                            if (defaultWhatsapp == 5) {
								this.pathRef.element = Intrinsics.stringPlus("content://com.android.externalstorage.documents/tree/primary%3Aparallel_intl%2F0%2FAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses/document/primary%3Aparallel_intl%2F0%2FAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses%2F", this.fileName);
                            }
                        } else {
							this.pathRef.element = Intrinsics.stringPlus("content://com.android.externalstorage.documents/tree/primary%3Aparallel_intl%2F0%2FAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses/document/primary%3Aparallel_intl%2F0%2FAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses%2F", this.fileName);
                        }
                    } else {
						this.pathRef.element = Intrinsics.stringPlus("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.gbwhatsapp%2FGBWhatsApp%2FMedia%2F.Statuses/document/primary%3AAndroid%2Fmedia%2Fcom.gbwhatsapp%2FGBWhatsApp%2FMedia%2F.Statuses%2F", this.fileName);
                    }
                } else {
					this.pathRef.element = Intrinsics.stringPlus("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp%20Business%2FMedia%2F.Statuses%2F", this.fileName);
                }
            } else {
				this.pathRef.element = Intrinsics.stringPlus("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses/document/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses%2F", this.fileName);
            }
			// Here the video check receives the full document URI, whereas the older-API branch
			// passes an absolute filesystem path.
			if (this.notifier.isVideoFile((String) this.pathRef.element))
            {
                // The same URI is loaded twice, once per layout, because each NotificationTarget
                // updates only one RemoteViews.
                RequestBuilder requestBuilder = ((RequestBuilder) Glide.with(context.getApplicationContext()).asBitmap().override(512, 512)).load((String) this.pathRef.element);
                requestBuilder.into(simpletarget2);
                RequestBuilder request2 = ((RequestBuilder) Glide.with(context.getApplicationContext()).asBitmap().override(512, 512)).load((String) this.pathRef.element);
                request2.into(simpletarget4);
                // Only the matching holder is shown. INVISIBLE rather than GONE keeps the hidden
                // holder's space in the layout.
                this.smallViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_Video, View.VISIBLE);
                this.smallViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_image, View.INVISIBLE);
                this.largeViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_Video, View.VISIBLE);
                this.largeViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_image, View.INVISIBLE);
				// This early return keeps the filesystem-path code below from running on API 30
				// and up.
				return Unit.INSTANCE;
			} else
			{
                RequestBuilder requestBuilder3 = ((RequestBuilder) Glide.with(context.getApplicationContext()).asBitmap().override(512, 512)).load((String) this.pathRef.element);
                requestBuilder3.into(simpletarget);
                RequestBuilder request4 = ((RequestBuilder) Glide.with(context.getApplicationContext()).asBitmap().override(512, 512)).load((String) this.pathRef.element);
                request4.into(simpletarget3);
                this.smallViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_Video, View.INVISIBLE);
                this.smallViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_image, View.VISIBLE);
                this.largeViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_Video, View.INVISIBLE);
                this.largeViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_image, View.VISIBLE);
				return Unit.INSTANCE;
            }
		}
        // On API 29 and below, mode picks a folder path relative to the external storage root.
        // Modes 0 and 1 give the same paths, and a value above 5 leaves pathRef as the caller set
        // it.
        int defaultWhatsapp = this.mode;
        if (defaultWhatsapp != 0) {
            if (defaultWhatsapp != 1) {
                if (defaultWhatsapp != 2) {
                    if (defaultWhatsapp != 3) {
                        if (defaultWhatsapp != 4) {
                            if (defaultWhatsapp == 5) {
                                // Only on API 29, and only when the app is not installed (as the service watches),
                                // is the Android/media location used. Every other case falls back
                                // to the older top-level folder.
                                this.pathRef.element = i2 == 29 && !PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(context)) ? "/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses" : "/parallel_intl/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
                            }
                        } else {
							this.pathRef.element = i2 == 29 && !PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(context)) ? "/parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses" : "/parallel_intl/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
                        }
                    } else {
						this.pathRef.element = i2 == 29 && !PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(context)) ? "/Android/media/com.gbwhatsapp/GBWhatsApp/Media/.Statuses" : "/GBWhatsApp/Media/.Statuses";
                    }
                } else {
					this.pathRef.element = i2 == 29 && !PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(context)) ? "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses" : "/WhatsApp Business/Media/.Statuses";
                }
            } else {
				this.pathRef.element = i2 == 29 && !PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(context)) ? "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses" : "/WhatsApp/Media/.Statuses";
            }
        } else {
			this.pathRef.element = i2 == 29 && !PackageUtils.isInstalled(StatusDialogsKt.getWhatsAppPackage(context)) ? "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses" : "/WhatsApp/Media/.Statuses";
        }
        // Every folder above starts with '/', so plain concatenation joins it to the root. For
        // example, with root /storage/emulated/0 and fileName a.jpg, the file loaded is
        // /storage/emulated/0 plus the folder plus /a.jpg.
        File file = new File(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getPath(), this.pathRef.element));
        NotificationTarget simpletarget = new NotificationTarget(TedPermissionProvider.context, saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon, this.smallViews, this.builder.build(), this.notifier.serviceNotificationId);
        NotificationTarget simpletarget2 = new NotificationTarget(TedPermissionProvider.context, saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_notif_icon_video, this.smallViews, this.builder.build(), this.notifier.serviceNotificationId);
        NotificationTarget simpletarget3 = new NotificationTarget(TedPermissionProvider.context, saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon, this.largeViews, this.builder.build(), this.notifier.serviceNotificationId);
        NotificationTarget simpletarget4 = new NotificationTarget(TedPermissionProvider.context, saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_notif_icon_video, this.largeViews, this.builder.build(), this.notifier.serviceNotificationId);
        // Debug output only. The first line tests the relative folder path, not the absolute path
        // that is actually loaded.
        Log.d("TAG", Intrinsics.stringPlus("showForegroundNotificationCheclll: ", Boolean.valueOf(this.notifier.isVideoFile(((String) this.pathRef.element) + '/' + this.fileName))));
        Log.d("TAG", "showForegroundNotificationCheclll: " + file.getPath() + '/' + this.fileName);
        // This decision uses the absolute path, the same string Glide loads.
        if (this.notifier.isVideoFile(file.getPath() + '/' + this.fileName)) {
            // DiskCacheStrategy.NONE keeps these decodes out of Glide's disk cache; the memory
            // cache is not affected.
            RequestBuilder requestBuilder5 = ((RequestBuilder) ((RequestBuilder) Glide.with(context.getApplicationContext()).asBitmap().override(512, 512)).diskCacheStrategy(DiskCacheStrategy.NONE)).load(file.getPath() + '/' + this.fileName);
            requestBuilder5.into(simpletarget2);
            RequestBuilder request6 = ((RequestBuilder) ((RequestBuilder) Glide.with(context.getApplicationContext()).asBitmap().override(512, 512)).diskCacheStrategy(DiskCacheStrategy.NONE)).load(file.getPath() + '/' + this.fileName);
            request6.into(simpletarget4);
            this.smallViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_Video, View.VISIBLE);
            this.smallViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_image, View.INVISIBLE);
            this.largeViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_Video, View.VISIBLE);
            this.largeViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_image, View.INVISIBLE);
        } else {
            // Here diskCacheStrategy is applied after load() instead of before it; both orders
            // configure the same request.
            RequestBuilder requestBuilder7 = (RequestBuilder) ((RequestBuilder) Glide.with(context.getApplicationContext()).asBitmap().override(512, 512)).load(file.getPath() + '/' + this.fileName).diskCacheStrategy(DiskCacheStrategy.NONE);
            requestBuilder7.into(simpletarget);
            RequestBuilder request8 = ((RequestBuilder) ((RequestBuilder) Glide.with(context.getApplicationContext()).asBitmap().override(512, 512)).diskCacheStrategy(DiskCacheStrategy.NONE)).load(file.getPath() + '/' + this.fileName);
            request8.into(simpletarget3);
            this.smallViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_Video, View.INVISIBLE);
            this.smallViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_image, View.VISIBLE);
            this.largeViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_Video, View.INVISIBLE);
            this.largeViews.setViewVisibility(saveit.whatsappstatussaver.whatsappsaver.R.id.notif_icon_holder_image, View.VISIBLE);
        }

		// The loads complete asynchronously after this returns, and each target then updates its
		// view and posts the notification again.
		return Unit.INSTANCE;
	}

	/**
	 * The parameter order differs from the field order. ForegroundNotifier passes the collapsed
	 * views first and the expanded views fourth.
	 */
	public NotificationUpdateTask(RemoteViews smallViews, NotificationCompat.Builder builder, NotificationHelper notifier, RemoteViews largeViews, Ref.ObjectRef<String> pathRef, String fileName, int mode) {
		super(1);
		this.smallViews = smallViews;
		this.builder = builder;
		this.notifier = notifier;
		this.largeViews = largeViews;
		this.pathRef = pathRef;
		this.fileName = fileName;
		this.mode = mode;
	}
}
