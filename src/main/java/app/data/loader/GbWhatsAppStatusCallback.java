/*
 * Turns a one-list result into a two-argument call tagged with a package name. Method a appends
 * the incoming list to the results list given at construction, then calls h on the stored callback
 * with packageName and that list. Because results is kept, a second call passes both batches.
 */
package app.data.loader;

import ed.p_2;

import java.util.ArrayList;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

public final class GbWhatsAppStatusCallback extends fd.g_2 implements ed.l_2 {
    public final ArrayList<FileModel> results;
    public final p_2<String, ArrayList<FileModel>, wc.j_2> callback;
    public final String packageName;

    @Override
    public final Object a(Object it) {
        ArrayList files = (ArrayList) it;
        results.addAll(files);
        callback.h(packageName, results);
        return wc.j_2.a;
    }

    public GbWhatsAppStatusCallback(ArrayList<FileModel> results, p_2<? super String, ? super ArrayList<FileModel>, wc.j_2> callback, String packageName) {
        super(1);
        this.results = results;
        this.callback = (p_2<String, ArrayList<FileModel>, wc.j_2>) (p_2) callback;
        this.packageName = packageName;
    }
}
