package app.statussaver.adapter;

/**
 * A row of FileAdapter. getType() is the row's view type: FileModel.Images (2) for an image,
 * FileModel.Video (1) for a video.
 */
public abstract class FileItem {
    public abstract int getType();
}
