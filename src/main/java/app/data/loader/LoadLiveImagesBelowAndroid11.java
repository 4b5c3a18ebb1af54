/*
 * Works out which folder to scan for images and launches a ScanParentDirFallback for it on the IO
 * dispatcher, which reports the list to onResult. The constructor captures the inputs. create or
 * invoke copies them into a fresh instance and stores the coroutine scope, and invokeSuspend reads
 * that scope to launch the child. A folder name is cut out of parentDir's path. With useCache set,
 * parentDir is scanned as given. Otherwise a missing or empty parentDir, or one holding a single
 * hidden entry, is redirected to a folder under Android/media when its name matches one of the two
 * compared names.
 */
package app.data.loader;

import android.os.Environment;
import android.util.Log;


import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

import java.io.File;
import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineDispatcher;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
@DebugMetadata(c = "saveit.whatsappstatussaver.whatsappsaver.data.DataRepository$loadLiveImagesForBelowAndroid11$1", f = "DataRepository.kt", l = {}, m = "invokeSuspend")
public final class LoadLiveImagesBelowAndroid11 extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // Set only by create and invoke, and stays null on an instance built by the constructor alone.
    // invokeSuspend casts it to CoroutineScope to launch the scan, so the body must run on an
    // instance those two methods produced.
    public Object scope;
    // Folder whose path supplies the folder name; it is also the folder scanned when useCache is
    // set or when no redirect applies.
    public final File parentDir;
    // When true, parentDir is scanned directly, skipping the existence, emptiness and hidden-entry
    // checks.
    public final boolean useCache;
    // Receives folderKey and the image list from the launched child, so it runs on an IO
    // dispatcher thread, not the caller's.
    public final Function2<String, ArrayList<FileModel>, Unit> onResult;
    // Passed back unchanged with the result, so the receiver can match a list to its load.
    public final String folderKey;
    // Handed to each launched scan, which uses its commonUtils to list images.
    public final DataRepository scanner;

    public LoadLiveImagesBelowAndroid11(File parentDir, boolean useCache,
                                 Function2<? super String, ? super ArrayList<FileModel>, Unit> onResult,
                                 String folderKey, DataRepository scanner,
                                 Continuation<? super LoadLiveImagesBelowAndroid11> completion) {
        // Arity 2 matches the scope and continuation arguments of Function2; completion is resumed
        // when this lambda finishes.
        super(2, (kotlin.coroutines.Continuation) completion);
        this.parentDir = parentDir;
        this.useCache = useCache;
        this.onResult = (Function2<String, ArrayList<FileModel>, Unit>) onResult;
        this.folderKey = folderKey;
        this.scanner = scanner;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Builds a fresh instance with the same captured values, so one instance is never reused
        // between runs.
        LoadLiveImagesBelowAndroid11 item = new LoadLiveImagesBelowAndroid11(parentDir, useCache,
                onResult, folderKey, scanner, (Continuation<? super LoadLiveImagesBelowAndroid11>) completion);
        // The receiver value is the CoroutineScope the body launches into.
        item.scope = value;
        return (Continuation<Unit>) (Continuation) item;
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // Runs the body at once on the calling thread with Unit as the resume value, which
        // throwOnFailure lets through; the body never suspends, so Unit is returned directly.
        LoadLiveImagesBelowAndroid11 item = new LoadLiveImagesBelowAndroid11(parentDir, useCache,
                onResult, folderKey, scanner, (Continuation) p2);
        item.scope = p1;
        Unit result = Unit.INSTANCE;
        item.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // Rethrows when resumed with a failure, before any folder logic runs.
        ResultKt.throwOnFailure(it);
        CoroutineScope clScope = (CoroutineScope) this.scope;
        try {
            String folderName = parentDir.getPath();
            Intrinsics.checkNotNullExpressionValue(folderName, "parentDir.path");
            String dirPath = parentDir.getPath();
            Intrinsics.checkNotNullExpressionValue(dirPath, "parentDir.path");
            // Keeps the text after the first "0/" in the path: "/storage/emulated/0/Foo/Media"
            // gives "Foo/Media". If "0/" is absent, indexOf is -1 and the cut starts at index 1,
            // dropping only the first character.
            folderName = folderName.substring(
                    dirPath.indexOf("0/") + 2);
            Intrinsics.checkNotNullExpressionValue(folderName,
                    "this as java.lang.String).substring(startIndex)");
            // Keeps the text before the next slash, so "Foo/Media" gives "Foo". If no slash is
            // left, substring(0, -1) throws StringIndexOutOfBoundsException and control moves to
            // the catch block.
            folderName = folderName.substring(0,
                    folderName.indexOf("/"));
            Intrinsics.checkNotNullExpressionValue(folderName,
                    "this as java.lang.String…ing(startIndex, endIndex)");
            // The folder name above is computed even in cache mode, so a path it cannot be cut
            // from still ends in the catch block.
            if (useCache) {
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // Launches without waiting: this method returns while the child is still scanning.
                // The child belongs to clScope, so cancelling that scope cancels the scan.
                kotlinx.coroutines.BuildersKt.launch(clScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanParentDirFallback(onResult, folderKey, scanner, parentDir, null));
            } else {
                Log.d("TAG", Intrinsics.stringPlus(
                        "loadLiveImagesForBelowAndroid11Check1: ", folderName));
                // A missing folder skips this block and reaches the redirect section below.
                if (parentDir.exists()) {
                    File[] files = parentDir.listFiles();
                    // listFiles returns null when parentDir cannot be listed; the check then
                    // throws NullPointerException, which the catch block handles.
                    Intrinsics.checkNotNullExpressionValue(files, "parentDir.listFiles()");
                    // An empty folder also falls through to the redirect section below.
                    if (files.length != 0) {
                        // A folder holding only one hidden entry: also scan the status folder under Android/media
                        if (parentDir.listFiles().length == 1 && parentDir.listFiles()[0].isHidden()) {
                            // Exact, case-sensitive match on the cut-out name; any other name
                            // scans parentDir itself.
                            if (Intrinsics.areEqual(folderName, "WhatsApp")) {
                                Log.d("TAG", Intrinsics.stringPlus(
                                        "loadLiveImagesForBelowAndroid11Check4: ", folderName));
                                // File(parent, child) joins the two even though child begins with
                                // a slash, giving a path under the external storage root.
                                File statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                                        "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                                kotlinx.coroutines.BuildersKt.launch(clScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanParentDirFallback(onResult, folderKey, scanner, statusDir, null));
                            } else if (Intrinsics.areEqual(folderName, "WhatsApp Business")) {
                                File statusDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                                        "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
                                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                                kotlinx.coroutines.BuildersKt.launch(clScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanParentDirFallback(onResult, folderKey, scanner, statusDir, null));
                            } else {
                                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                                kotlinx.coroutines.BuildersKt.launch(clScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanParentDirFallback(onResult, folderKey, scanner, parentDir, null));
                            }
                        }
                        else {
                        // Only when the hidden-entry branch above launched no scan: a second,
                        // unordered result for folderKey would replace the first one.
                        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                        kotlinx.coroutines.BuildersKt.launch(clScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanParentDirFallback(onResult, folderKey, scanner, parentDir, null));
                        }
                        Log.d("TAG", Intrinsics.stringPlus(
                                "loadLiveImagesForBelowAndroid11Check2: ", parentDir.getPath()));
                        // Returning here skips the redirect section below, which serves only
                        // missing or empty folders.
                        return Unit.INSTANCE;
                    }
                }
                // Reached when parentDir does not exist or lists no entries; the same name test as
                // in the hidden-entry branch picks the target.
                Log.d("TAG", Intrinsics.stringPlus(
                        "loadLiveImagesForBelowAndroid11Check3: ", folderName));
                if (Intrinsics.areEqual(folderName, "WhatsApp")) {
                    Log.d("TAG", Intrinsics.stringPlus(
                            "loadLiveImagesForBelowAndroid11Check4: ", folderName));
                    File statusDir = new File(Environment.getExternalStorageDirectory().toString(),
                            "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    kotlinx.coroutines.BuildersKt.launch(clScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanParentDirFallback(onResult, folderKey, scanner, statusDir, null));
                } else if (Intrinsics.areEqual(folderName, "WhatsApp Business")) {
                    // The Business folder under Android/media, as in the hidden-entry branch above.

                    File statusDir = new File(Environment.getExternalStorageDirectory().toString(),
                            "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    kotlinx.coroutines.BuildersKt.launch(clScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanParentDirFallback(onResult, folderKey, scanner, statusDir, null));
                } else {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // An unmatched name still scans parentDir, even though it is missing or empty,
                    // so a result for folderKey is still delivered.
                    kotlinx.coroutines.BuildersKt.launch(clScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanParentDirFallback(onResult, folderKey, scanner, parentDir, null));
                }
            }
        } catch (Exception exception) {
            // getMessage may return null, and stringPlus then logs the text "null".
            Log.d("TAG", Intrinsics.stringPlus(
                    "loadLiveImagesForBelowAndroid11Exception: ", exception.getMessage()));
            // Any exception above, including the substring and not-null checks, still yields a
            // callback for folderKey, from a scan of an empty path.

            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            kotlinx.coroutines.BuildersKt.launch(clScope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ScanParentDirFallback(onResult, folderKey, scanner, new File(""), null));
        }
        // The scan result reaches the caller only through onResult, never through this return
        // value.
        return Unit.INSTANCE;
    }
}
