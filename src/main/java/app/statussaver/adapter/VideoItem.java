/*
 * Wraps one video's FileModel as a list item whose getType returns FileModel.Video.
 */
package app.statussaver.adapter;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

public final class VideoItem extends FileItem {
    public FileModel file;

    public VideoItem(FileModel fileModel) {
        // Rejects a null model at construction, so file starts out non-null.
        Intrinsics.checkNotNullParameter(fileModel, "fileModel");
        file = fileModel;
    }

    @Override
    public final int getType() {
        Objects.requireNonNull(FileModel.Companion);
        return FileModel.Video;
    }
}
