/*
 * Tells the saved-status grid how many columns each row spans, using the row's view type from the
 * fragment's adapter: NativeLargeType rows take 2 spans and every other row takes 1. The adapter
 * must be set before layout, because checkNotNull throws on null.
 */
package app.gallery2;

import androidx.recyclerview.widget.GridLayoutManager;

import app.statussaver.adapter.FileAdapter;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

public final class SavedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SavedStatusFragment fragment;

    public SavedSpanSizeLookup(SavedStatusFragment savedStatusFragment) {
        this.fragment = savedStatusFragment;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        FileAdapter fileAdapter = this.fragment.adapter;
        Intrinsics.checkNotNull(fileAdapter);
        int itemViewType = fileAdapter.getItemViewType(i);
        Objects.requireNonNull(FileModel.Companion);
        // large native ad rows span both grid columns
        return itemViewType == FileModel.NativeLargeType ? 2 : 1;
    }
}
