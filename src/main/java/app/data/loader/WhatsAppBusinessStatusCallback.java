/*
 * Adds a one-list result to the results list given at construction, writes a debug log line, then
 * calls h on the stored callback with packageName and the accumulated list before returning
 * wc.j_2.a. Repeated calls on one instance keep growing the same list.
 */
package app.data.loader;

import android.util.Log;

import ed.p_2;

import java.util.ArrayList;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

public final class WhatsAppBusinessStatusCallback extends fd.g_2 implements ed.l_2 {
    public final ArrayList<FileModel> results;
    public final p_2<String, ArrayList<FileModel>, wc.j_2> callback;
    public final String packageName;

    @Override
    public final Object a(Object it) {
        ArrayList files = (ArrayList) it;
        Log.d("TAG", "getImgListDone:WhatsaApp Business");
        results.addAll(files);
        callback.h(packageName, results);
        return wc.j_2.a;
    }

    public WhatsAppBusinessStatusCallback(ArrayList<FileModel> results, p_2<? super String, ? super ArrayList<FileModel>, wc.j_2> callback, String packageName) {
        super(1);
        this.results = results;
        this.callback = (p_2<String, ArrayList<FileModel>, wc.j_2>) (p_2) callback;
        this.packageName = packageName;
    }
}
