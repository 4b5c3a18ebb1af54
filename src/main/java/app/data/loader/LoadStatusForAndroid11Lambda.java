package app.data.loader;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import ed.p_2;

import java.io.File;
import java.util.ArrayList;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

@ad.e_2(
        c = "saveit.whatsappstatussaver.whatsappsaver.data.DataRepository$loadStatusForAndroid11$1",
        f = "DataRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadStatusForAndroid11Lambda extends ad.g_2 implements p_2 {
    public final String uriString;
    public final DataRepository repository;
    public final ed.l_2<ArrayList<FileModel>, wc.j_2> callback;
    public final ArrayList<FileModel> results;
    // 0 collects images, 1 collects videos
    public final int type;

    @Override
    public final yc.d_2<wc.j_2> b(Object value, yc.d_2<?> completion) {
        // Creates a fresh task bound to the given completion, copying every field.
        return (yc.d_2<wc.j_2>) (yc.d_2) new LoadStatusForAndroid11Lambda(uriString, repository, callback, results, type, (yc.d_2) completion);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        // Runs the body directly on a new task and returns unit. Nothing here suspends.
        LoadStatusForAndroid11Lambda task = new LoadStatusForAndroid11Lambda(uriString, repository, callback, results, type, (yc.d_2) continuation);
        wc.j_2 unit = wc.j_2.a;
        task.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object result) {
        b1.a_2.i(result);

        try {
            Log.d("TAG", "loadStatusForAndroid11: Started " + uriString);

            Context context = repository.appClass.getApplicationContext();

            // A null or non-tree URI throws here. The catch below then delivers the empty results.
            Uri uri = Uri.parse(uriString);
            // Resolves the tree URI to its root folder's document so that the folder's children
            // can be listed.
            Uri uri1 = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));

            x0.a_2[] files = new x0.c_2(null, context, uri1).d();
            Log.d("TAG", "loadStatusForAndroid11: Started 3");

            boolean isEmpty = files.length == 0;
            // An empty folder reaches callback here and again in the else branch below. Both calls
            // carry the same empty list.
            if (isEmpty) {
                callback.a(results);
            }
            if (files.length >= 0) {
                if (files.length != 0) {
                    if (files.length > 1) {
                        // sort by lastModified
                        Iterable sorted = xc.d_2.Q(files, new ModifiedTimeComparator<>());

                        for (x0.a_2 document : (Iterable<x0.a_2>) sorted) {
                            long modified = document.b();
                            Log.d("TAG", "setDataListCheck: 3 " + modified);
                            String uriText = document.a().toString();
                            String extension = md.d_2.E(uriText);
                            switch (type) {
                                case 0:
                                    // Matching is exact and case-sensitive, so "JPG" or "MP4" are
                                    // skipped.
                                    switch (extension) {
                                        case "jpg":
                                        case "png":
                                        case "jpeg":
                                            // An entry that fails to convert is skipped; the
                                            // remaining entries still load.
                                            try {
                                                File file = new File(document.a().toString());
                                                FileModel model = new FileModel(file, document.a(), Integer.valueOf(FileModel.Images));
                                                results.add(model);
                                            } catch (Exception e) {
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                case 1:
                                    switch (extension) {
                                        case "3gp":
                                        case "gif":
                                        // gif entries are collected as videos, not images.
                                        case "mp4":
                                            try {
                                                File file = new File(document.a().toString());
                                                FileModel model = new FileModel(file, document.a(), Integer.valueOf(FileModel.Video));
                                                results.add(model);
                                            } catch (Exception e) {
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            Log.d("TAG", "loadStatusForAndroid11: EndNow Calling");
                        }
                    }

                    Log.d("TAG", "loadStatusForAndroid11: EndNow 1");
                    callback.a(results);
                    Log.d("TAG", "loadStatusForAndroid11: EndNow 1");
                } else {
                    callback.a(results);
                }
            }

        } catch (Exception e) {
            callback.a(results);
        }
        return wc.j_2.a;
    }

    public LoadStatusForAndroid11Lambda(String uriString
            , DataRepository repository, ed.l_2<? super ArrayList<FileModel>, wc.j_2>
                                         callback, ArrayList<FileModel> results, int type, yc.d_2<? super LoadStatusForAndroid11Lambda> continuation) {
        super(continuation);
        this.uriString = uriString;
        this.repository = repository;
        this.callback = (ed.l_2<ArrayList<FileModel>, wc.j_2>) (ed.l_2) callback;
        // results belongs to the caller; this task only appends to it.
        this.results = results;
        this.type = type;
    }
}
