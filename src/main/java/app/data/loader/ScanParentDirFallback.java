/*
 * Runs as a SuspendLambda of arity two whose body finishes in a single step: it rethrows a failed
 * resume value, lists parentDir through commonUtils.listImages, and passes folderKey and the list
 * to onResult. When launched from LoadLiveImagesBelowAndroid11 it runs on an IO dispatcher thread.
 * Unlike the other scan classes here, which call getImages, it calls listImages.
 */
package app.data.loader;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.io.File;
import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
/**
 * Scans one folder for images and reports the list under folderKey. LoadLiveImagesBelowAndroid11
 * launches it for every folder it picks (the statuses folder, its Android/media twin, or an empty
 * path after a failure). Each load launches one scan, so one list comes back per load.
 */

@DebugMetadata(c = "saveit.whatsappstatussaver.whatsappsaver.data.DataRepository$loadLiveImagesForBelowAndroid11$1$5", f = "DataRepository.kt", l = {}, m = "invokeSuspend")
public final class ScanParentDirFallback extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    // Invoked on the thread running invokeSuspend, which is an IO worker when launched by
    // LoadLiveImagesBelowAndroid11, not the main thread.
    public final Function2<String, ArrayList<FileModel>, Unit> onResult;
    public final String folderKey;
    public final DataRepository scanner;
    // May be the empty path the loader passes after an exception, or a folder under Android/media.
    public final File parentDir;

    public ScanParentDirFallback(Function2<? super String, ? super ArrayList<FileModel>, Unit> onResult,
                          String folderKey, DataRepository scanner, File parentDir,
                          Continuation<? super ScanParentDirFallback> completion) {
        // Arity 2 tells the coroutine library this lambda takes a receiver scope plus a
        // continuation.
        super(2, (kotlin.coroutines.Continuation) completion);
        this.onResult = (Function2<String, ArrayList<FileModel>, Unit>) onResult;
        this.folderKey = folderKey;
        this.scanner = scanner;
        this.parentDir = parentDir;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The receiver scope is dropped because the body launches nothing.
        return (Continuation<Unit>) (Continuation) new ScanParentDirFallback(onResult, folderKey, scanner,
                parentDir, (Continuation<? super ScanParentDirFallback>) completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // Runs the body immediately instead of through a dispatcher and returns Unit once onResult
        // has returned.
        ScanParentDirFallback item = new ScanParentDirFallback(onResult, folderKey, scanner,
                parentDir, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        item.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // A failed resume value is rethrown here, before parentDir is read.
        ResultKt.throwOnFailure(it);
        // The list is complete before onResult sees it; an exception from listImages skips the
        // callback and propagates out of the coroutine.
        onResult.invoke(folderKey, scanner.commonUtils.listImages(parentDir));

        return Unit.INSTANCE;
    }
}
