/*
 * Coroutine body that lists a Storage Access Framework tree folder, keeps image or video entries
 * by file extension and passes them to a callback. DataRepository.getStatusForAndroid11 launches
 * it with a saved tree URI string, a type code and an empty list. invokeSuspend sorts the entries
 * newest first and appends a FileModel for each match to that list. It then invokes the callback
 * with the list after the loop, or as soon as an exception cuts the work short.
 */
package app.data.loader;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.ArrayList;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "saveit.whatsappstatussaver.whatsappsaver.data.DataRepository$loadStatusForAndroid11$1",
        f = "DataRepository.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LoadStatusForAndroid11Lambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Uri.parse throws on null, and getTreeDocumentId rejects a URI that is not a tree; both
    // failures land in the catch, which reports the empty list.
    public final String uriString;
    // Used only for the application context held by its appClass.
    public final DataRepository repository;
    public final kotlin.jvm.functions.Function1<ArrayList<FileModel>, kotlin.Unit> callback;
    // Supplied by the launcher and filled in place; the same object is what callback receives.
    public final ArrayList<FileModel> results;
    // 0 collects images, 1 collects videos
    public final int type;

    // Copies this task with the same captured values, bound to the new completion continuation the
    // coroutine runtime passes in.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new LoadStatusForAndroid11Lambda(uriString, repository, callback, results, type, (kotlin.coroutines.Continuation) completion);
    }

    // Builds a fresh task and runs invokeSuspend directly. The body never suspends, so the listing
    // and the callback finish before Unit is returned.
    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadStatusForAndroid11Lambda task = new LoadStatusForAndroid11Lambda(uriString, repository, callback, results, type, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        kotlin.ResultKt.throwOnFailure(result);

        try {
            Log.d("TAG", "loadStatusForAndroid11: Started " + uriString);

            Context context = repository.appClass.getApplicationContext();

            Uri uri = Uri.parse(uriString);
            // Converts the tree URI into the document URI of its root, so that DocumentFile can
            // list its children.
            Uri uri1 = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));

            DocumentFile[] files = DocumentFile.fromTreeUri(context, uri1).listFiles();
            Log.d("TAG", "loadStatusForAndroid11: Started 3");

            boolean isEmpty = files.length == 0;
            // An empty folder reports its empty list here.
            if (isEmpty) {
                callback.invoke(results);
            }
            else if (files.length >= 0) {
                // Once the folder is non-empty, these nested checks all hold, so every non-empty
                // listing reaches the sort and the loop.
                if (files.length != 0) {
                    if (files.length >= 1) {
                        // sort by lastModified
                        Iterable sorted = kotlin.collections.ArraysKt.sortedWith(files, new ModifiedTimeComparator<>());

                        // ModifiedTimeComparator puts the newest entry first, so results is filled
                        // in that order.
                        for (DocumentFile document : (Iterable<DocumentFile>) sorted) {
                            long modified = document.lastModified();
                            Log.d("TAG", "setDataListCheck: 3 " + modified);
                            String uriText = document.getUri().toString();
                            // The extension is the text after the last "." of the whole URI
                            // string, or "" when there is none. Matching is case-sensitive, so
                            // "photo.JPG" is skipped. Example: a URI ending "%2Fabc.mp4" gives
                            // "mp4".
                            String extension = kotlin.text.StringsKt.substringAfterLast(uriText, ".", "");
                            // Type 0 keeps jpg, png and jpeg; type 1 keeps 3gp, gif and mp4, so a
                            // gif is listed as a video; any other type keeps nothing.
                            switch (type) {
                                case 0:
                                    switch (extension) {
                                        case "jpg":
                                        case "png":
                                        case "jpeg":
                                            try {
                                                // The File is built from the content URI text, not
                                                // from a filesystem path, and the Uri itself is
                                                // stored in the model too. A failure here skips only
                                                // this document.
                                                File file = new File(document.getUri().toString());
                                                FileModel model = new FileModel(file, document.getUri(), Integer.valueOf(FileModel.Images));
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
                                        case "mp4":
                                            try {
                                                File file = new File(document.getUri().toString());
                                                FileModel model = new FileModel(file, document.getUri(), Integer.valueOf(FileModel.Video));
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
                    // Reports once, after the whole loop, so the callback sees every match
                    // together.
                    callback.invoke(results);
                    Log.d("TAG", "loadStatusForAndroid11: EndNow 1");
                } else {
                    callback.invoke(results);
                }
            }

        } catch (Exception e) {
            // On any Exception the callback still gets results, which may be empty or hold the
            // entries added before the failure.
            callback.invoke(results);
        }
        return kotlin.Unit.INSTANCE;
    }

    // Arity 2 matches invoke(scope, continuation); the callback cast only drops the wildcard from
    // its type.
    public LoadStatusForAndroid11Lambda(String uriString
            , DataRepository repository, kotlin.jvm.functions.Function1<? super ArrayList<FileModel>, kotlin.Unit>
                                         callback, ArrayList<FileModel> results, int type, kotlin.coroutines.Continuation<? super LoadStatusForAndroid11Lambda> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.uriString = uriString;
        this.repository = repository;
        this.callback = (kotlin.jvm.functions.Function1<ArrayList<FileModel>, kotlin.Unit>) (kotlin.jvm.functions.Function1) callback;
        this.results = results;
        this.type = type;
    }
}
