/*
 * Mutable holder that pairs a sticker pack with the parent and child category it sits under, each
 * category given by both an index and a name. The constructor takes the parent values first, then
 * the child values, then the pack. Each getter and setter reads or replaces one field on its own,
 * so nothing keeps an index and its name consistent. The @Keep annotation stops code shrinking
 * from removing or renaming the class.
 */
package saveit.whatsappstatussaver.whatsappsaver.models;

import androidx.annotation.Keep;

@Keep
public final class Pack {
    private int childCategoryIndex;
    private String childCategoryName;
    private StickerPackInCategory pack;
    private int parentCategoryIndex;
    private String parentCategoryName;

    /**
     * The argument order (parent index, child index, parent name, child name) differs from the
     * field order above, so callers must pass the indexes before the names.
     */
    public Pack(int parentCategoryIndex, int childCategoryIndex, String parentCategoryName, String childCategoryName,
            StickerPackInCategory pack) {
        // No values are validated; null names, a null pack or negative indexes are stored as
        // given.
        this.parentCategoryIndex = parentCategoryIndex;
        this.childCategoryIndex = childCategoryIndex;
        this.parentCategoryName = parentCategoryName;
        this.childCategoryName = childCategoryName;
        this.pack = pack;
    }

    public final int getChildCategoryIndex() {
        return this.childCategoryIndex;
    }

    public final String getChildCategoryName() {
        return this.childCategoryName;
    }

    public final StickerPackInCategory getPack() {
        return this.pack;
    }

    public final int getParentCategoryIndex() {
        return this.parentCategoryIndex;
    }

    public final String getParentCategoryName() {
        return this.parentCategoryName;
    }

    public final void setChildCategoryIndex(int childCategoryIndex) {
        this.childCategoryIndex = childCategoryIndex;
    }

    public final void setChildCategoryName(String childCategoryName) {
        this.childCategoryName = childCategoryName;
    }

    public final void setPack(StickerPackInCategory pack) {
        this.pack = pack;
    }

    public final void setParentCategoryIndex(int parentCategoryIndex) {
        this.parentCategoryIndex = parentCategoryIndex;
    }

    public final void setParentCategoryName(String parentCategoryName) {
        this.parentCategoryName = parentCategoryName;
    }
}
