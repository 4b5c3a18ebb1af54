/*
 * Sorts DocumentFile entries by lastModified in descending order by comparing b's time with a's; a
 * time of 200 sorts before 100.
 */
package app.data.loader;

import androidx.documentfile.provider.DocumentFile;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// Orders documents newest first
public final class ModifiedTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(((DocumentFile) b).lastModified(), ((DocumentFile) a).lastModified());

    }
}
