/*
 * Reports an image list for folderKey taken from an empty path rather than a captured folder, as a
 * two-argument suspend lambda. create and invoke build fresh instances from the captured callback,
 * key and DataRepository, and invokeSuspend does the work in one step without suspending.
 */
package app.data.loader;

import functions.Function2Callback;

import app.coroutines.DebugMetadata;
import app.coroutines.LambdaContinuation;

import java.io.File;
import java.util.ArrayList;

import coroutine.CoroutineScope;

import results.ArrayUtils;

import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;

import core.Unit;
import suspension.Continuation;

@DebugMetadata(c = "saveit.whatsappstatussaver.whatsappsaver.data.DataRepository$loadLiveImagesForBelowAndroid11$1$9", f = "DataRepository.kt", l = {}, m = "invokeSuspend")
public final class ScanEmptyDirOnError extends LambdaContinuation
        implements Function2Callback<CoroutineScope, Continuation<? super Unit>, Object> {

    // Called once per run with folderKey and the list, on whichever thread runs invokeSuspend.
    public final Function2Callback<String, ArrayList<FileModel>, Unit> onResult;
    public final String folderKey;
    // Supplies commonUtils, which performs the listing.
    public final DataRepository scanner;

    public ScanEmptyDirOnError(Function2Callback<? super String, ? super ArrayList<FileModel>, Unit> onResult,
                        String folderKey, DataRepository scanner,
                        Continuation<? super ScanEmptyDirOnError> completion) {
        super(completion);
        this.onResult = (Function2Callback<String, ArrayList<FileModel>, Unit>) onResult;
        this.folderKey = folderKey;
        this.scanner = scanner;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The receiver value is dropped because the body uses no scope.
        return (Continuation<Unit>) (Continuation) new ScanEmptyDirOnError(onResult, folderKey, scanner,
                (Continuation<? super ScanEmptyDirOnError>) completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        // Runs the body immediately on the calling thread and returns Unit once the callback has
        // returned.
        ScanEmptyDirOnError item = new ScanEmptyDirOnError(onResult, folderKey, scanner, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        item.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // Rethrows a failed resume value before any scan starts.
        ArrayUtils.throwOnFailure(it);
        // No folder is captured, so the target is fixed; the receiver gets whatever getImages
        // returns for it.
        onResult.invoke(folderKey, scanner.commonUtils.getImages(new File("")));
        return Unit.INSTANCE;
    }
}
