package viewmodel;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.ArrayList;

import app.data.loader.DataRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import saveit.whatsappstatussaver.whatsappsaver.data.datamodels.FileModel;
import saveit.whatsappstatussaver.whatsappsaver.remotedateconfigration.RemoteDateClient;

/**
 * The one view model of MainScreen, shared by the home screen, the status page and its three tabs
 * (Koin: {@code viewModel { StatusViewModel(get()) }}, taken from the activity's store). Each member
 * is one value: where the screens wrote it under one name and read it under another, they now use
 * the name below. Tabs are 0 images, 1 videos, 2 saved; the chosen app is 1 WhatsApp, 2 Business,
 * 3 GB, 4 Parallel, 5 Parallel Business (the "defaultWhatsapp" preference).
 */
public final class StatusViewModel extends ViewModel {
    /** The status scans, the file lists and the remote ad switches. */
    public final DataRepository repository;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Status page and its tabs
    /** Package of the list last delivered; the Images and Videos listeners drop lists of another app. */
    public String selectedPackage;
    /** Images tab list (StatusLoadListener) and Videos tab list (MediaLoadListener). */
    public final MutableLiveData<ArrayList<FileModel>> statusLoadData = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FileModel>> videoList = new MutableLiveData<>();
    /** Saved tab list (MultiCallback 4). */
    public final MutableLiveData<ArrayList<FileModel>> fileChanges = new MutableLiveData<>();
    /** Item counts of the three tabs, written by the list observers and empty states. */
    public final MutableLiveData<Integer> imageCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> videoCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> savedCount = new MutableLiveData<>();
    /** The chosen app, 1 to 5 (0 until read from the preference). */
    public int currentIndex;
    /** The app whose folder grant the popup is asking for (not yet the chosen one). */
    public int appType;
    /** The visible tab (TabPageChangeListener) and its change as an event (the Saved tab reloads on 2). */
    public int currentTab;
    public final MutableLiveData<Integer> statusTabLiveData = new MutableLiveData<>();
    /** Long press / tap position that starts or updates the action mode (-1: none). */
    public final MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();
    public boolean selectAll;
    public boolean isVideoFile;
    public int appState;
    public final MutableLiveData<Boolean> checkSourceApp = new MutableLiveData<>();
    public final MutableLiveData<Boolean> premiumUpgraded = new MutableLiveData<>();
    /**
     * Whether the visible tab's list is empty, as two complementary values: tabEmpty (true: empty, the status
     * page's native ad shows, HomeRefreshObserver; false: it hides) and tabHasItems (true: items, the ad hides and the
     * menu updates, StatusLoadListener 1). TabPageChangeListener, the count observers, ItemCountObserver and
     * CallbackForwarder write them.
     */
    public final MutableLiveData<Boolean> tabHasItems = new MutableLiveData<>();
    public final MutableLiveData<Boolean> tabEmpty = new MutableLiveData<>();
    public final MutableLiveData<Boolean> tabVisibility = new MutableLiveData<>();
    public final MutableLiveData<Object> errorEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> statusEvent = new MutableLiveData<>();
    public final MutableLiveData<Integer> statusUpdate = new MutableLiveData<>();
    public final MutableLiveData<Object> itemCount = new MutableLiveData<>();
    public final MutableLiveData<Object> statusData = new MutableLiveData<>();
    public final MutableLiveData<Object> statusChange = new MutableLiveData<>();
    public final MutableLiveData<Object> intentEvent = new MutableLiveData<>();
    // Status page native ad (shared with the home screen's)
    public NativeAd nativeAd;
    public boolean isNativeAdLoaded;
    public boolean isNativeAdRequested;

    // Images tab
    public final MutableLiveData<Integer> itemTypeData = new MutableLiveData<>();
    public final MutableLiveData<Object> registryData = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FileModel>> tabVisibilityData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> callbackData = new MutableLiveData<>();
    public final MutableLiveData<Integer> multiCallbackData = new MutableLiveData<>();
    public final MutableLiveData<Integer> screenState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> selectionEvent = new MutableLiveData<>();
    public int permissionMode;
    public int tabIndex;
    public String currentFilePath;
    public boolean isLongClicked;
    /** Set by the Images tab's allow button on Android 11+; the home screen opens the folder permission dialog. */
    public final MutableLiveData<Boolean> permissionRequest = new MutableLiveData<>();

    // Videos tab
    public final MutableLiveData<Object> viewState = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<FileModel>> loadState = new MutableLiveData<>();
    public final MutableLiveData<Integer> actionResult = new MutableLiveData<>();
    public final MutableLiveData<Integer> deleteCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> selectionEnabled = new MutableLiveData<>();
    public int storageMode;
    public int permissionLevel;
    public boolean isSelecting;

    // Saved tab
    public final MutableLiveData<Object> refreshState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> allSelected = new MutableLiveData<>();
    public int primaryStorageAccess;
    public int secondaryStorageAccess;
    public String selectedFilePath;
    public boolean selectionMode;

    // Loading dialog, folder grant and tutorial prompt
    public int statusSource;
    public int sessionCount;
    public int folderRequestState;
    public int folderAccessMode;
    public int folderAccessState;
    public int launchCount;
    public int promptCount;
    public Object pendingRequest;
    /** Set once the status folder grant is stored (FolderPermissionListener). */
    public final MutableLiveData<Boolean> isPermissionGranted = new MutableLiveData<>();

    // Home screen and MainScreen
    /** Home page shown (0 status, 1 settings), as a value and as an event. */
    public int homeTab;
    public final MutableLiveData<Integer> homeTabLiveData = new MutableLiveData<>();
    public final MutableLiveData<Object> homeUpdates = new MutableLiveData<>();
    public final MutableLiveData<Object> folderUpdates = new MutableLiveData<>();
    public final MutableLiveData<Object> dispatchEvents = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedPage = new MutableLiveData<>();
    public int userPurchases;

    // Settings page
    public final MutableLiveData<Object> subscriptionState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> notificationEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reloadSaved = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reloadStatuses = new MutableLiveData<>();

    // Splash (the other version's)
    public final MutableLiveData<Object> splashEvents = new MutableLiveData<>();

    // Viewers (FullScreenActivity and its helpers): the file shown, and a save done
    public Uri currentVideoUri;
    public final MutableLiveData<Boolean> fileSaved = new MutableLiveData<>();

    public StatusViewModel(DataRepository repository) {
        this.repository = repository;
    }

    /** The remote-config holder the repository uses. */
    public RemoteDateClient getRemoteConfigRepository() {
        return repository.remoteDate;
    }

    /**
     * Scans the chosen app's status folder for images and videos. Each list comes back with its
     * package; it is handed to the tab's observer on the main thread together with that package.
     */
    public final void loadStatuses(Activity activity) {
        String pkg = repository.getDefaultWhatsappPackage();
        File folder = new File(Environment.getExternalStorageDirectory().toString() + repository.getStatusFolderPath());
        repository.getImgList(pkg, folder, deliverTo(statusLoadData));
        repository.getVidList(folder, pkg, deliverTo(videoList));
    }

    /** Swipe to refresh: loads both lists again. */
    public final void refresh(Activity activity) {
        loadStatuses(activity);
    }

    private Function2<String, ArrayList<FileModel>, Unit> deliverTo(MutableLiveData<ArrayList<FileModel>> target) {
        return (pkg, list) -> {
            mainHandler.post(() -> {
                selectedPackage = pkg;
                target.setValue(list);
            });
            return Unit.INSTANCE;
        };
    }

    /** Lists the saved files (Download/Whatsapp Status Data, where saves go) for the Saved tab. */
    public final void loadSavedData() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Whatsapp Status Data/");
        ArrayList<FileModel> saved = repository.commonUtils.listImages(folder);
        saved.addAll(repository.commonUtils.listVideos(folder));
        fileChanges.setValue(saved);
    }

    /** The Saved tab's list again (after the storage grant, or when the tab asks). */
    public final void reloadFiles() {
        loadSavedData();
    }

    /** The status page hides its ads (after the source changes): the native ad is marked hidden. */
    public final void onStop(Activity activity) {
        tabEmpty.setValue(false);
        tabHasItems.setValue(true);
    }
}
