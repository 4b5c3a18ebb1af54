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

/**
 * Launched whenever parentDir exists and lists at least one entry, even when a hidden-entry scan
 * was also started. Its callback can therefore come before or after that other one.
 */
@DebugMetadata(c = "saveit.whatsappstatussaver.whatsappsaver.data.DataRepository$loadLiveImagesForBelowAndroid11$1$5", f = "DataRepository.kt", l = {}, m = "invokeSuspend")
public final class ScanParentDirFallback extends LambdaContinuation
        implements Function2Callback<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Function2Callback<String, ArrayList<FileModel>, Unit> onResult;
    public final String folderKey;
    public final DataRepository scanner;
    public final File parentDir;

    public ScanParentDirFallback(Function2Callback<? super String, ? super ArrayList<FileModel>, Unit> onResult,
                          String folderKey, DataRepository scanner, File parentDir,
                          Continuation<? super ScanParentDirFallback> completion) {
        super(completion);
        this.onResult = (Function2Callback<String, ArrayList<FileModel>, Unit>) onResult;
        this.folderKey = folderKey;
        this.scanner = scanner;
        this.parentDir = parentDir;
    }

    // Ignores value because this body keeps no scope; the fresh instance only copies the captured
    // values.
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ScanParentDirFallback(onResult, folderKey, scanner,
                parentDir, (Continuation<? super ScanParentDirFallback>) completion);
    }

    // Runs a fresh copy at once. The body never suspends, so onResult has fired before this
    // returns Unit.
    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        ScanParentDirFallback item = new ScanParentDirFallback(onResult, folderKey, scanner,
                parentDir, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        item.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object it) {
        // A failed start value is rethrown here, before any scan runs.
        ArrayUtils.throwOnFailure(it);
        // onResult is called directly on the thread running this body, so the caller must switch
        // threads for any UI work.
        onResult.invoke(folderKey, scanner.commonUtils.getImages(parentDir));
        return Unit.INSTANCE;
    }
}
