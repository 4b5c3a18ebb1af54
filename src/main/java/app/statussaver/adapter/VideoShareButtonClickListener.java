/*
 * Shares a video item through the system chooser unless the holder's tick is visible. A URI for
 * the file goes out as the stream with read access and a fixed promotional text, and the chooser
 * is started from the share view's context.
 */
package app.statussaver.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.util.FileProvider;

import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

public final class VideoShareButtonClickListener implements View.OnClickListener {
    public final VideoViewHolder viewHolder;
    public final boolean useProvider;
    public final FileModel fileModel;

    public VideoShareButtonClickListener(VideoViewHolder viewHolder, boolean useProvider, FileModel fileModel) {
        this.viewHolder = viewHolder;
        this.useProvider = useProvider;
        this.fileModel = fileModel;
    }

    @Override
    public final void onClick(View view) {
        VideoViewHolder viewHolder = this.viewHolder;
        boolean useProvider = this.useProvider;
        final FileModel fileModel = this.fileModel;
        // Both checks run before the try, so a null throws instead of reaching the toast.
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        Intrinsics.checkNotNullParameter(fileModel, "$fileModel");
        // Any exception while building or starting the share shows an error toast.
        try {
            if (viewHolder.tickButton.getVisibility() != View.VISIBLE) {
                Intent share = new Intent("android.intent.action.SEND");
                Context context;
                Uri uri;
                // Above API 29, useProvider selects a FileProvider URI built from the file name,
                // and otherwise the item's own URI (a file:// one goes through the provider too, as
                // other apps may not be handed file URIs). Up to 29 the provider URI is always used.
                if (Build.VERSION.SDK_INT > 29) {
                    if (useProvider) {
                        uri = FileProvider.uriForFile(viewHolder.shareButton.getContext(), fileModel.getName());
                        context = viewHolder.shareButton.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "textShare.context");
                        Intrinsics.checkNotNullParameter(uri, "uri");
                        share = new Intent("android.intent.action.SEND");
                    } else {
                        context = viewHolder.shareButton.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "textShare.context");
                        // Calling equals on the literal handles a URI without a scheme, whose
                        // getScheme is null; that URI is passed on unchanged.
                        uri = "file".equals(fileModel.getUri().getScheme()) ? FileProvider.uriForFile(context, fileModel.getName()) : fileModel.getUri();
                        Intrinsics.checkNotNullParameter(uri, "uri");
                        share = new Intent("android.intent.action.SEND");
                    }
                } else {
                    uri = FileProvider.uriForFile(viewHolder.shareButton.getContext(), fileModel.getName());

                    context = viewHolder.shareButton.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "textShare.context");
                    Intrinsics.checkNotNullExpressionValue(uri, "uri");
                }

                share.setType("application/octet-stream");
                share.setType("*/*");
                // 1 is FLAG_GRANT_READ_URI_PERMISSION, giving the chosen app read access to a
                // content URI.
                share.addFlags(1);
                share.putExtra("android.intent.extra.STREAM", uri);
                share.putExtra("android.intent.extra.TEXT", "You can save all WhatsApp status for free and fast.\n Download it here: http://download.example/app");
                context.startActivity(Intent.createChooser(share, "send"));
            }
        } catch (Exception e) {
            // A failure from the provider, the URI or startActivity lands here; duration 1 is
            // Toast.LENGTH_LONG.
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.error_found), 1).show();
        }
    }
}
