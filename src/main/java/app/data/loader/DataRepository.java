/*
 * Finds the status folder of the chosen WhatsApp variant and loads its images or videos, reporting
 * each list to a callback together with the package name. The saved "defaultWhatsapp" index picks
 * the package, and getStatusFolderPath builds a path under external storage from that package and
 * the SDK level. Above API 29, the official and Business apps use the file path when installed;
 * every other case reads a saved permission flag and a saved tree URI and hands off to
 * getStatusForAndroid11, which lists the folder through the Storage Access Framework. At API 29
 * and below the file path is always used. getImgListPermissionCheck and getStatusForAndroid11
 * launch their work on the IO dispatcher in GlobalScope and return at once, while
 * getVidListPermissionCheck lists videos and calls back on the calling thread.
 */
package app.data.loader;

import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.ui.PreferenceHelper;
import app.ads.ui.StatusFileManager;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Ref;
import java.io.File;
import java.util.ArrayList;


import saveit.whatsappstatussaver.whatsappsaver.remotedateconfigration.RemoteDateClient;

import saveit.whatsappstatussaver.whatsappsaver.KoinApp;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.RemoteAdValuesStatusSaver;

import app.util.PackageUtils;

public final class DataRepository {
    /**
     * Supplies listVideos for getVidListPermissionCheck; every branch there, including the catch,
     * goes through it.
     */
    public StatusFileManager commonUtils;
    public RemoteDateClient remoteDate;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Source of the application context for every PreferenceHelper read here and for the document
     * listing in LoadStatusForAndroid11Lambda.
     */
    public KoinApp appClass;
    public RemoteAdValuesStatusSaver adConfig;
    public MutableLiveData<RemoteAdValuesStatusSaver> remoteAdValuesLiveData;
    /**
     * Set at the end of the constructor whether or not the preload threw an Exception.
     */
    public boolean initialized;

    /**
     * The fields must be assigned before the preload calls, because getDefaultWhatsappPackage and
     * getStatusFolderPath read preferences through appClass and video listing uses commonUtils.
     */
    public DataRepository(StatusFileManager commonUtils, RemoteDateClient remoteDate, FirebaseAnalytics firebaseAnalytics, KoinApp appClass) {

        this.commonUtils = commonUtils;
        this.remoteDate = remoteDate;
        this.firebaseAnalytics = firebaseAnalytics;
        this.appClass = appClass;

        try {

            // Preloads both lists for the saved package with callbacks that drop their results.
            // getStatusFolderPath is called twice, so preferences and install state are read again
            // for each call. getImgList takes the package first, while getVidList takes the File
            // first.
            String pkg = getDefaultWhatsappPackage();
            getImgList(pkg, new File(Environment.getExternalStorageDirectory().toString() + getStatusFolderPath()), ImageListDiscarder.INSTANCE);
            getVidList(new File(Environment.getExternalStorageDirectory().toString() + getStatusFolderPath()), pkg, VideoListDiscarder.INSTANCE);

        } catch (Exception e) {
        }
        // Any Exception from the preload is swallowed above, so construction still reaches these
        // assignments; the new LiveData holds no value yet.
        this.initialized = true;
        this.adConfig = new RemoteAdValuesStatusSaver();
        this.remoteAdValuesLiveData = new MutableLiveData<>();

    }

    /**
     * Above API 29, each known package returns right after its own case. A package with no case,
     * such as the empty string from getDefaultWhatsappPackage, or a saved permission flag that is
     * false, ends without ever calling callBack.
     */
    public final void getImgList(String pkg, File imgListPath, Function2 callBack) {
        Log.d("TAG", "getImgListPath: " + imgListPath.getPath());
        // A fresh list per call; WhatsAppStatusCallback adds what getStatusForAndroid11 finds to
        // it before handing it to callBack.
        ArrayList<FileModel> dataList = new ArrayList<>();

        // Build.VERSION_CODES.Q is API 29, so this branch covers API 30 and up, and API 29 or
        // lower takes the else branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            switch (pkg) {

                case "com.whatsapp":

                    // When the official app is installed, the file path is used even on API 30 and
                    // up.
                    boolean isWhatsappInstalled = PackageUtils.isPackageInstalled("com.whatsapp");
                    if (isWhatsappInstalled) {
                        getImgListPermissionCheck(pkg, imgListPath, callBack);
                    } else {
                        // When it is not installed, only a stored permission flag plus its saved
                        // tree URI lets the folder be read; type 0 asks for images.
                        boolean whatsapp = PreferenceHelper.getInstance(appClass.getApplicationContext()).getBoolean("status_permission_whatsapp");

                        if (whatsapp) {
                            String uriFolder = PreferenceHelper.getInstance(appClass.getApplicationContext()).getString("FOLDER_URI_WHATSAPP");
                            getStatusForAndroid11(uriFolder, 0, new WhatsAppStatusCallback(dataList, callBack, pkg));
                        }
                    }

                    return;
                case "com.whatsapp.w4b":

                    boolean isWhatsappBusinessInstalled = PackageUtils.isPackageInstalled("com.whatsapp.w4b");
                    if (isWhatsappBusinessInstalled) {
                        getImgListPermissionCheck(pkg, imgListPath, callBack);
                    } else {

                        // Same rule as the official app, with the Business flag and the
                        // FOLDER_URI_WHATSAPP_BUSINESS tree URI.
                        boolean whatsapp = PreferenceHelper.getInstance(appClass.getApplicationContext()).getBoolean("status_permission_whatsapp_w4b");

                        if (whatsapp) {
                            String uriFolder = PreferenceHelper.getInstance(appClass.getApplicationContext()).getString("FOLDER_URI_WHATSAPP_BUSINESS");
                            getStatusForAndroid11(uriFolder, 0, new WhatsAppStatusCallback(dataList, callBack, pkg));
                        }
                    }

                    return;
                case "com.gbwhatsapp":

                    // GBWhatsApp has no install check and no file-path route above API 29, so it
                    // depends only on its saved flag and its tree URI.
                    boolean gbWhatsapp = PreferenceHelper.getInstance(appClass.getApplicationContext()).getBoolean("status_permission_gbwhatsapp");
                    Log.d("TAG", "getImgListPermissionCheck: 3 " + gbWhatsapp);
                    if (gbWhatsapp) {
                        String uriFolder = PreferenceHelper.getInstance(appClass.getApplicationContext()).getString("FOLDER_URI_GBWhatsApp");
                        getStatusForAndroid11(uriFolder, 0, new WhatsAppStatusCallback(dataList, callBack, pkg));
                    }

                    return;

                case "com.lbe.parallel.intl":

                    // Example: index 4 maps to this package, so on API 31 with the flag true, the
                    // URI stored under FOLDER_URI_ParallelSpace_whatsapp is listed for images.
                    boolean parallel = PreferenceHelper.getInstance(appClass.getApplicationContext()).getBoolean("status_permission_parallel_whatsapp");
                    Log.d("TAG", "getImgListPermissionCheck: 4 " + parallel);
                    if (parallel) {

                        String uriFolder = PreferenceHelper.getInstance(appClass.getApplicationContext()).getString("FOLDER_URI_ParallelSpace_whatsapp");
                        getStatusForAndroid11(uriFolder, 0, new WhatsAppStatusCallback(dataList, callBack, pkg));
                    }

                    return;

                case "com.lbe.parallel.intl.w4b":

                    boolean parallelW4b = PreferenceHelper.getInstance(appClass.getApplicationContext()).getBoolean("status_permission_parallel_whatsapp_w4b");
                    Log.d("TAG", "getImgListPermissionCheck: 4 " + parallelW4b);
                    if (parallelW4b) {

                        String uriFolder = PreferenceHelper.getInstance(appClass.getApplicationContext()).getString("FOLDER_URI_ParallelSpace_whatsapp_wb4");
                        getStatusForAndroid11(uriFolder, 0, new WhatsAppStatusCallback(dataList, callBack, pkg));
                    }

                    return;


            }

        } else {
            // At API 29 and below, every package, including an empty one, goes through the file
            // path.
            getImgListPermissionCheck(pkg, imgListPath, callBack);
        }

    }

    /**
     * Passes the path, a false flag, the callback, the package and this repository to
     * LoadLiveImagesBelowAndroid11. It launches that in GlobalScope on the IO dispatcher, so this
     * method returns before the work runs, and the work is not tied to any lifecycle.
     */
    public final void getImgListPermissionCheck(String pkg, File imgListPath, Function2 callBack) {
        Log.d("TAG", "loadLiveImagesForBelowAndroid11PAth: " + imgListPath.getPath());

        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadLiveImagesBelowAndroid11(imgListPath, false, callBack, pkg, this, null));
    }


    // Maps the saved default app index to its package name
    public final String getDefaultWhatsappPackage() {
        // The empty string is returned for any index outside 0 to 5. Callers then find no matching
        // case, so getImgList and getVidList do nothing above API 29, and getStatusFolderPath
        // keeps its WhatsApp default.
        String pkg = "";
        int defaultWhatsapp = PreferenceHelper.getInstance(appClass.getApplicationContext()).getInt("defaultWhatsapp");
        switch (defaultWhatsapp) {

            // Indexes 0 and 1 both give the official app; for example, a stored 1 returns
            // "com.whatsapp", and a stored 5 gives the parallel Business package.
            case 0:
            case 1:
                pkg = "com.whatsapp";
                break;
            case 2:
                pkg = "com.whatsapp.w4b";
                break;
            case 3:
                pkg = "com.gbwhatsapp";
                break;
            case 4:
                pkg = "com.lbe.parallel.intl";
                break;
            case 5:
                pkg = "com.lbe.parallel.intl.w4b";
                break;


        }
        return pkg;
    }

    /**
     * Returns a path relative to the storage root that starts with "/", which callers append to
     * getExternalStorageDirectory(). Only API 29 looks at install state; every other level takes
     * the else branch. getDefaultWhatsappPackage is read once for the switch and again inside the
     * API 29 branch.
     */
    public final String getStatusFolderPath() {
        // This default is kept when the package has no case, and also for an installed official
        // app on API 29.
        String folderPath = "/WhatsApp/Media/.Statuses";
        switch (getDefaultWhatsappPackage()) {
            case "com.whatsapp":
                // On API 29, a missing official app means its statuses are looked for under
                // Android/media instead.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    if (!PackageUtils.isPackageInstalled(getDefaultWhatsappPackage())) {
                        folderPath = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
                    }
                } else {
                    folderPath = "/WhatsApp/Media/.Statuses";
                }
                break;
            case "com.whatsapp.w4b":
                // Example: Business on API 29 and not installed gives
                // "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses", while
                // installed gives "/WhatsApp Business/Media/.Statuses".
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    if (PackageUtils.isPackageInstalled(getDefaultWhatsappPackage())) {
                        folderPath = "/" + "WhatsApp Business" + "/Media/.Statuses";
                    } else {
                        folderPath = "/Android/media/com.whatsapp.w4b" + "/" + "WhatsApp Business" + "/Media/.Statuses";
                    }
                } else {
                    folderPath = "/" + "WhatsApp Business" + "/Media/.Statuses";
                }
                break;

            case "com.gbwhatsapp":
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    if (PackageUtils.isPackageInstalled(getDefaultWhatsappPackage())) {
                        folderPath = "/" + "GBWhatsApp" + "/Media/.Statuses";
                    } else {
                        folderPath = "/Android/media/com.gbwhatsapp" + "/" + "GBWhatsApp" + "/Media/.Statuses";
                    }
                } else {
                    folderPath = "/" + "GBWhatsApp" + "/Media/.Statuses";
                }
                break;
            case "com.lbe.parallel.intl":
                // Parallel paths sit under "/parallel_intl"; on API 29, when the package is not
                // installed, a "/0" segment is inserted after it.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    if (PackageUtils.isPackageInstalled(getDefaultWhatsappPackage())) {
                        folderPath = "/" + "parallel_intl" + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
                    } else {
                        folderPath = "/" + "parallel_intl" + "/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
                    }
                } else {
                    folderPath = "/" + "parallel_intl" + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
                }
                break;
            case "com.lbe.parallel.intl.w4b":
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    if (PackageUtils.isPackageInstalled(getDefaultWhatsappPackage())) {
                        folderPath = "/" + "parallel_intl" + "/Android/media/com.whatsapp.w4b" + "/" + "WhatsApp Business" + "/Media/.Statuses";
                    } else {
                        folderPath = "/" + "parallel_intl" + "/0/Android/media/com.whatsapp.w4b" + "/" + "WhatsApp Business" + "/Media/.Statuses";
                    }
                } else {
                    folderPath = "/" + "parallel_intl" + "/Android/media/com.whatsapp.w4b" + "/" + "WhatsApp Business" + "/Media/.Statuses";
                }
                break;

        }
        return folderPath;
    }

    /**
     * Video counterpart of getImgList, with parameters ordered file, package, callback. Type 1
     * asks getStatusForAndroid11 for videos, and StateFileListAppender receives the list holder.
     */
    public final void getVidList(File vidListPath, String pkg, Function2 callBack) {
        // Ref.ObjectRef is Kotlin's holder for a captured mutable variable; the holder, not the
        // bare list, is passed to StateFileListAppender.
        Ref.ObjectRef dataList = new Ref.ObjectRef<>();
        dataList.element = new ArrayList<>();
        Log.d("TAG", "getVidListCheckPkgName: " + pkg);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

            switch (pkg) {
                case "com.whatsapp":
                    if (PackageUtils.isPackageInstalled("com.whatsapp")) {
                        getVidListPermissionCheck(vidListPath, pkg, callBack);
                    } else {
                        boolean isPermission = PreferenceHelper.getInstance(appClass.getApplicationContext()).getBoolean("status_permission_whatsapp");
                        Log.d("TAG", "getImgListPermissionCheck: 1 " + isPermission);
                        if (isPermission) {
                            String uriFolder = PreferenceHelper.getInstance(appClass.getApplicationContext()).getString("FOLDER_URI_WHATSAPP");
                            getStatusForAndroid11(uriFolder, 1, new StateFileListAppender(dataList, callBack, pkg));
                        }
                    }

                    return;

                case "com.whatsapp.w4b":
                    if (PackageUtils.isPackageInstalled("com.whatsapp.w4b")) {
                        getVidListPermissionCheck(vidListPath, pkg, callBack);
                    } else {
                        boolean isPermission = PreferenceHelper.getInstance(appClass.getApplicationContext()).getBoolean("status_permission_whatsapp_w4b");
                        Log.d("TAG", "getImgListPermissionCheck: 2 " + isPermission);
                        if (isPermission) {
                            String uriFolder = PreferenceHelper.getInstance(appClass.getApplicationContext()).getString("FOLDER_URI_WHATSAPP_BUSINESS");
                            getStatusForAndroid11(uriFolder, 1, new StateFileListAppender(dataList, callBack, pkg));
                        }
                    }

                    return;
                case "com.gbwhatsapp":

                    // As for images, GBWhatsApp and both parallel packages rely only on their
                    // saved flag and tree URI above API 29.
                    boolean isGbPermission = PreferenceHelper.getInstance(appClass.getApplicationContext()).getBoolean("status_permission_gbwhatsapp");
                    Log.d("TAG", "getImgListPermissionCheck: 3 " + isGbPermission);
                    if (isGbPermission) {
                        String uriFolder = PreferenceHelper.getInstance(appClass.getApplicationContext()).getString("FOLDER_URI_GBWhatsApp");
                        getStatusForAndroid11(uriFolder, 1, new StateFileListAppender(dataList, callBack, pkg));
                    }

                    return;

                case "com.lbe.parallel.intl":

                    boolean isParallelPermission = PreferenceHelper.getInstance(appClass.getApplicationContext()).getBoolean("status_permission_parallel_whatsapp");
                    Log.d("TAG", "getImgListPermissionCheck: 4 " + isParallelPermission);
                    if (isParallelPermission) {
                        String uriFolder = PreferenceHelper.getInstance(appClass.getApplicationContext()).getString("FOLDER_URI_ParallelSpace_whatsapp");
                        getStatusForAndroid11(uriFolder, 1, new StateFileListAppender(dataList, callBack, pkg));
                    }

                    return;

                case "com.lbe.parallel.intl.w4b":

                    boolean isParallel4bPermission = PreferenceHelper.getInstance(appClass.getApplicationContext()).getBoolean("status_permission_parallel_whatsapp_w4b");
                    Log.d("TAG", "getImgListPermissionCheck: 4 " + isParallel4bPermission);
                    if (isParallel4bPermission) {
                        String uriFolder = PreferenceHelper.getInstance(appClass.getApplicationContext()).getString("FOLDER_URI_ParallelSpace_whatsapp_wb4");
                        getStatusForAndroid11(uriFolder, 1, new StateFileListAppender(dataList, callBack, pkg)
);
                    }

                    return;


            }
        } else {

            // At API 29 and below, the video list always comes from the file path, synchronously.
            getVidListPermissionCheck(vidListPath, pkg, callBack);
        }

    }

    /**
     * Takes the first folder name after "0/" to decide whether the official or Business app should
     * fall back to its Android/media folder. Each path through the try ends in one callBack call.
     */
    public final void getVidListPermissionCheck(File vidListPath, String pkg, Function2 callBack) {
        try {
            File vidListPathNew = vidListPath;
            String first = vidListPath.getPath();
            String last = vidListPath.getPath();
            // Example: for "/storage/emulated/0/WhatsApp/Media/.Statuses", adding 2 to the index
            // of "0/" lands on "WhatsApp". The first "0/" anywhere in the path is used; with none,
            // indexOf gives -1 and the substring starts at index 1.
            int firstVal = last.indexOf("0/") + 2;

            // If what remains has no "/", the following substring(0, -1) throws
            // StringIndexOutOfBoundsException, and the catch reports the listing of an empty path.
            first = first.substring(firstVal);
            // First folder below the storage root, e.g. "WhatsApp"
            last = first.substring(0, first.indexOf("/"
                    ));
            // listFiles() returns null when the path is not a readable directory, which throws
            // here and ends in the catch. An empty listing takes the else branch, just like a
            // missing folder.
            if (vidListPathNew.exists() && vidListPathNew.listFiles().length != 0) {

                File file;
                // A lone hidden entry (a name starting with "." on Unix-like systems) counts as no
                // statuses, so WhatsApp and WhatsApp Business are redirected to their
                // Android/media folders. Other names, such as "GBWhatsApp" or "parallel_intl",
                // keep the original path.
                if (vidListPathNew.listFiles().length == 1 && vidListPathNew.listFiles()[0].isHidden()) {
                    Log.d("TAG", "loadLiveVideodddddddd: ");

                    switch (last) {
                        case "WhatsApp":
                            file = new File(Environment.getExternalStorageDirectory().toString(), "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                            callBack.invoke(pkg, commonUtils.listVideos(file));
                            return;
                        case "WhatsApp Business":
                            file = new File(Environment.getExternalStorageDirectory().toString(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
                            callBack.invoke(pkg, commonUtils.listVideos(file));
                            return;
                        default:
                            callBack.invoke(pkg, commonUtils.listVideos(vidListPathNew));
                            return;

                    }
                } else {
                    callBack.invoke(pkg, this.commonUtils.listVideos(vidListPathNew));
                }
            } else {

                // Missing or empty folder: the same two names are redirected, and any other name
                // lists the original path.
                switch (last) {
                    case "WhatsApp":
                        vidListPathNew = new File(Environment.getExternalStorageDirectory().toString(), "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");

                        break;
                    case "WhatsApp Business":
                        vidListPathNew = new File(Environment.getExternalStorageDirectory().toString(), "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
                        break;
                    default:
                        break;
                }

                callBack.invoke(pkg, this.commonUtils.listVideos(vidListPathNew));
            }

        } catch (Exception e) {
            // Any Exception above ends here, including one thrown by callBack itself, in which
            // case callBack is called a second time with this listing.
            callBack.invoke(pkg, this.commonUtils.listVideos(new File("")));

        }

    }

    /**
     * Launches LoadStatusForAndroid11Lambda in GlobalScope on the IO dispatcher and returns at
     * once, so callBack receives the list later on that background thread. pathTypePos 0 selects
     * images and 1 selects videos; any other value yields an empty list. Each call gets its own
     * new results list.
     */
    public final void getStatusForAndroid11(String uriFolder, int pathTypePos, kotlin.jvm.functions.Function1<? super ArrayList<FileModel>, kotlin.Unit> callBack) {

        ArrayList<FileModel> results = new ArrayList<>();
        Log.d("TAG", "loadStatusForAndroid11: Started 1");
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadStatusForAndroid11Lambda(uriFolder, this, callBack, results, pathTypePos, null));
    }


}
