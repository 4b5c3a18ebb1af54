/*
 * Function1 adapter that DataRepository.getImgList passes to getStatusForAndroid11. invoke adds
 * the listed files to the results list supplied by getImgList, then calls the two-argument
 * callback with the stored package name and that list.
 */
package app.data.loader;

import kotlin.jvm.functions.Function2;
import java.util.ArrayList;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

public final class WhatsAppStatusCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ArrayList<FileModel> results;
    public final Function2<String, ArrayList<FileModel>, kotlin.Unit> callback;
    public final String packageName;

    @Override
    public final Object invoke(Object it) {
        ArrayList files = (ArrayList) it;
        results.addAll(files);
        // The callback receives the shared list itself, so a later invoke on this instance grows
        // the list it already holds.
        callback.invoke(packageName, results);
        return kotlin.Unit.INSTANCE;
    }

    public WhatsAppStatusCallback(ArrayList<FileModel> results, Function2<? super String, ? super ArrayList<FileModel>, kotlin.Unit> callback, String packageName) {
        super(1);
        this.results = results;
        this.callback = (Function2<String, ArrayList<FileModel>, kotlin.Unit>) (Function2) callback;
        this.packageName = packageName;
    }
}
