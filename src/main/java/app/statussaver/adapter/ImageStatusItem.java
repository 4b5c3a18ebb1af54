/*
 * List item wrapping one non-null FileModel and reporting FileModel.Images as its type.
 */
package app.statussaver.adapter;

import kotlin.jvm.internal.Intrinsics;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

public final class ImageStatusItem extends FileItem {

    public FileModel fileModel;

    public ImageStatusItem(FileModel fileModel) {
        super();
        Intrinsics.checkNotNullParameter(fileModel, "fileModel");
        this.fileModel = fileModel;
    }

    @Override
    public final int getType() {
        return FileModel.Images;
    }
}
