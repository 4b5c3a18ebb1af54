/*
 * Shares an image item through the system chooser unless the holder's tick is visible. It picks a
 * URI for the file, attaches it as the stream with read access and a fixed promotional text, and
 * starts the chooser from the share button's context.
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

public final class ShareButtonClickListener implements View.OnClickListener {
    public final ImagesViewHolder viewHolder;
    public final boolean useProvider;
    public final FileModel fileModel;

    public ShareButtonClickListener(ImagesViewHolder viewHolder, boolean useProvider, FileModel fileModel) {
        this.viewHolder = viewHolder;
        this.useProvider = useProvider;
        this.fileModel = fileModel;
    }

    @Override
    public final void onClick(View view) {
        ImagesViewHolder imagesViewHolder = this.viewHolder;
        boolean useProvider = this.useProvider;
        final FileModel fileModel = this.fileModel;
        // These checks sit outside the try, so a null here throws rather than showing the toast.
        Intrinsics.checkNotNullParameter(imagesViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(fileModel, "$fileModel");
        // Any exception while building or starting the share shows an error toast.
        try {
            // 0 is View.VISIBLE, so a shown tick skips sharing.
            if (imagesViewHolder.tickButton.getVisibility() != 0) {
                Intent share_intent = new Intent("android.intent.action.SEND");
                Context context;
                Uri uri;
                // Above API 29, useProvider selects a FileProvider URI from the file name, and
                // otherwise the item URI is shared (a file:// one goes through the provider too, as
                // other apps may not be handed file URIs). Up to 29 the provider URI is always used.
                if (Build.VERSION.SDK_INT > 29) {
                    if (useProvider) {
                        uri = FileProvider.uriForFile(imagesViewHolder.shareButton.getContext(), fileModel.getName());
                        context = imagesViewHolder.shareButton.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "btnShare.context");
                        Intrinsics.checkNotNullParameter(uri, "uri");
                        share_intent = new Intent("android.intent.action.SEND");
                    } else {
                        context = imagesViewHolder.shareButton.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "btnShare.context");
                        // Calling equals on the literal copes with a URI that has no scheme, whose
                        // getScheme is null; such a URI is shared as it is.
                        uri = "file".equals(fileModel.getUri().getScheme()) ? FileProvider.uriForFile(context, fileModel.getName()) : fileModel.getUri();
                        Intrinsics.checkNotNullParameter(uri, "uri");
                        share_intent = new Intent("android.intent.action.SEND");
                    }
                } else {
                    uri = FileProvider.uriForFile(imagesViewHolder.shareButton.getContext(), fileModel.getName());

                    context = imagesViewHolder.shareButton.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "btnShare.context");
                    Intrinsics.checkNotNullExpressionValue(uri, "uri");
                }

                share_intent.setType("application/octet-stream");
                share_intent.setType("*/*");
                // 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read a content
                // URI it could not open otherwise.
                share_intent.addFlags(1);
                share_intent.putExtra("android.intent.extra.STREAM", uri);
                share_intent.putExtra("android.intent.extra.TEXT", "You can save all WhatsApp status for free and fast.\n Download it here: http://download.example/app");
                context.startActivity(Intent.createChooser(share_intent, "send"));
            }
        } catch (Exception ignored) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(view.getContext(), view.getContext().getString(R.string.error_found), 1).show();
        }
    }
}
