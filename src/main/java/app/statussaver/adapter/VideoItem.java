package app.statussaver.adapter;

import f8.bp;

import java.util.Objects;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

/**
 * List entry for one video file. The adapter's video listeners cast items to this class to read
 * file.
 */
public final class VideoItem extends FileItem {
    public FileModel file;

    public VideoItem(FileModel fileModel) {
        bp.g(fileModel, "fileModel");
        file = fileModel;
    }

    @Override
    public final int getType() {
        Objects.requireNonNull(FileModel.Companion);
        return FileModel.Video;
    }
}
