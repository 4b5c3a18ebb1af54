/*
 * Builds and shows the app's prompts: a storage-permission dialog, a not-found dialog for a
 * missing source folder and app, a once-a-day rating dialog, a purchase dialog, and a full-screen
 * popup for choosing one of five status sources. Small helpers read a content URI's display name,
 * fetch a product price through the billing library, pick a package name from a stored code, and
 * launch that package. Shared state is of two kinds: static dialog and popup fields that each
 * builder replaces, and PreferenceHelper keys. The code 0 to 5 under "defaultWhatsapp" is read by
 * both the popup and getWhatsAppPackage, and the weekday values from getDayOfWeek throttle the
 * rating and purchase prompts. Control runs from checkStoragePermission into
 * showStoragePermissionDialog, and from showInAppPrompt through fetchPriceDetails, whose
 * asynchronous result opens showInAppPurchaseDialog. Three of the dialog builders swallow every
 * exception, so a failed build shows nothing and reports nothing to the caller.
 */
package dialogs;

import kotlin.io.CloseableKt;
import app.ads.ui.DialogDismissListener;
import app.ads.ui.DismissClickListener;
import app.ads.ui.PermissionDialogClickListener;
import app.ads.ui.PreferenceHelper;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import callbacks.DialogCallbacks;
import utils.ArrayUtils;
import app.gallery2.ClickHandler;
import app.permission.PermissionUtils;
import app.text.TextFormatter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import saveit.whatsappstatussaver.whatsappsaver.R;
import saveit.whatsappstatussaver.whatsappsaver.view.customviews.CustomRatingView;
import saveit.whatsappstatussaver.whatsappsaver.view.mainactivity.MainScreen;

public final class StatusDialogsKt {

    /**
     * The storage-permission dialog currently held. showStoragePermissionDialog checks it first so
     * that two prompts never stack, then replaces it with a new one.
     */
    public static Dialog permissionDialog;

    /**
     * Replaced by each call to showRatingDialog that gets past the weekday and network checks. It
     * is never reused or checked for visibility first.
     */
    public static Dialog ratingDialog;

    /**
     * Replaced by each call to showInAppPurchaseDialog. Nothing here checks whether an earlier
     * purchase dialog is still showing.
     */
    public static Dialog inAppDialog;

    /**
     * The status-source popup from the latest showStatusPopup call. Each call creates a new
     * window, and the previous reference is dropped.
     */
    public static PopupWindow popupWindow;

    /**
     * The view inflated for the latest popup. All view lookups in showStatusPopup go through this
     * field, not through the local variable.
     */
    public static View statusPopupView;

    // Prompt type 1 sends the user to the settings, any other value asks for the permission.
    public static final void showStoragePermissionDialog(final Activity activity, final int promptType, final Function1<? super Boolean, Unit> callback) {
        String promptText;
        FrameLayout touchOutside;
        try {
            Log.d("TAG", "dialogStoragePermissionCheck: ");
            // A permission dialog that is still on screen makes the call return at once, so
            // repeated checks never stack two prompts. A dismissed dialog falls through and is
            // discarded.
            Dialog dialog = permissionDialog;
            if (dialog != null) {
                Intrinsics.checkNotNull(dialog.isShowing());
                if (dialog.isShowing()) {
                    return;
                }
            }
            permissionDialog = null;
            final View inflate = activity.getLayoutInflater().inflate(R.layout.permission_prompt_dialog, (ViewGroup) null);
            // Past the guard, the dialog is always rebuilt with the current activity as its
            // context instead of reusing the old instance.
            permissionDialog = new Dialog(activity);
            permissionDialog.dismiss();
            Dialog dialog2 = permissionDialog;
            if (dialog2 != null) {
                Intrinsics.checkNotNull(inflate);
                dialog2.setContentView(inflate);
            }
            Dialog dialog3 = permissionDialog;
            if (dialog3 != null) {
                dialog3.dismiss();
                Dialog dialog4 = permissionDialog;
                Boolean isShowing = dialog4 == null ? null : Boolean.valueOf(dialog4.isShowing());
                Intrinsics.checkNotNull(isShowing);
                if (!isShowing.booleanValue()) {
                    Dialog dialog5 = permissionDialog;
                    if (dialog5 != null) {
                        // The dialog is shown here, before its texts and listeners are set further
                        // down in this same call.
                        dialog5.show();
                    }
                }
                Dialog dialog6 = permissionDialog;
                Window window = dialog6 == null ? null : dialog6.getWindow();
                Intrinsics.checkNotNull(window);
                // -1 is MATCH_PARENT and gravity 17 is Gravity.CENTER, so the window spans the
                // screen. The transparent background below leaves only the layout's own card
                // visible.
                window.setLayout(-1, -1);
                window.setGravity(17);
                Dialog dialog7 = permissionDialog;
                Window window2 = dialog7 == null ? null : dialog7.getWindow();
                if (window2 != null) {
                    window2.setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
            // Each of these views is required. A missing id makes checkNotNull throw, the outer
            // catch swallows it, and setup stops at that point.
            final TextView textView2 = inflate == null ? null : (TextView) inflate.findViewById(R.id.textView7);
            Intrinsics.checkNotNull(textView2);
            final ImageView imageView = inflate == null ? null : (ImageView) inflate.findViewById(R.id.btnCloseDailog);
            Intrinsics.checkNotNull(imageView);
            final TextView textView3 = inflate == null ? null : (TextView) inflate.findViewById(R.id.textView8);
            Intrinsics.checkNotNull(textView3);
            final CardView cardView = inflate == null ? null : (CardView) inflate.findViewById(R.id.btnAllowPermission);
            Intrinsics.checkNotNull(cardView);
            final AppCompatButton appCompatButton = inflate == null ? null : (AppCompatButton) inflate.findViewById(R.id.btnAction);
            Intrinsics.checkNotNull(appCompatButton);
            imageView.setOnClickListener(DismissMainDialogClickListener.INSTANCE);
            textView2.setText(activity.getString(R.string.txt_enable_storage));
            // promptType 1 switches both the button label and the explanation to the
            // go-to-settings strings. Any other value uses the allow-permission pair; for example,
            // checkStoragePermission passes 0 on a first request.
            if (promptType == 1) {
                appCompatButton.setText(activity.getString(R.string.txt_go_to_setting));
                promptText = activity.getString(R.string.txt_go_to_setting_prompt_storage);
            } else {
                appCompatButton.setText(activity.getString(R.string.txt_allow_permission));
                promptText = activity.getString(R.string.txt_storage_promt_string);
            }
            textView3.setText(promptText);
            if (inflate != null && (touchOutside = (FrameLayout) inflate.findViewById(R.id.touch_outside_permission_dialog)) != null) {
                touchOutside.setOnClickListener(DismissSecondaryDialogClickListener.INSTANCE);
            }
            // The caller's callback reaches only this listener, together with the button and the
            // activity. Whatever result the prompt produces is reported through
            // PermissionButtonClickListener, not through this method.
            cardView.setOnClickListener(new PermissionButtonClickListener(appCompatButton, activity, (Function1<Boolean, Unit>) callback));
        } catch (Exception ignored) {
        }
    }

    // Display name of a content URI, or null when it cannot be read.
    public static final String getFileName(Activity activity, Uri uri) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Object result;
        try {
            // A null projection asks the resolver for every column, but only _display_name is read
            // below.
            Cursor query = activity.getContentResolver().query(uri, null, null, null, null);
            if (query == null) {
                result = null;
            } else {
                try {
                    // The result of moveToFirst is not checked. On an empty cursor getString
                    // throws, the inner catch closes the cursor and rethrows, and the outer catch
                    // turns that into a null return.
                    query.moveToFirst();
                    // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                    // absent, and that also ends as null.
                    result = query.getString(query.getColumnIndexOrThrow("_display_name"));
                } catch (Throwable th) {
                    CloseableKt.closeFinally(query, th);
                    throw th;
                }
                // Closes the cursor on the success path. Passing a null cause means no exception
                // is attached to the close.
                CloseableKt.closeFinally(query, null);
            }
        } catch (Throwable th) {
            // Any throwable from the query or the read is wrapped as a Kotlin Result failure,
            // which the return below maps to null instead of passing it to the caller.
            result = kotlin.ResultKt.createFailure(th);
        }
        return (String) (result instanceof Result.Failure ? null : result);
    }

    /**
     * Looks up one product's price through the billing library and passes function3 a display
     * label, the raw price text and the numeric amount. The failure paths here pass ("", "", 0.0),
     * which callers treat as "no price".
     */
    public static final void fetchPriceDetails(String productId, final Function3<? super String, ? super String, ? super Double, Unit> function3) {
        try {
            MainScreen.Companion companion = MainScreen.companion;
            BillingProcessor billingProcessor = MainScreen.billingProcessor;
            // A null processor gives a null Boolean, checkNotNull then throws, and the outer catch
            // sends the fallback. A missing processor and an uninitialised one therefore look the
            // same to the caller.
            Boolean clientReady = billingProcessor == null ? null : Boolean.valueOf(billingProcessor.isInitialized());
            Intrinsics.checkNotNull(clientReady);
            if (clientReady.booleanValue()) {
                BillingProcessor billingProcessor2 = MainScreen.billingProcessor;
                if (billingProcessor2 != null) {
                    // The lookup is asynchronous, so function3 runs later from this listener, not
                    // before fetchPriceDetails returns.
                    billingProcessor2.getPurchaseListingDetailsAsync(productId, new BillingProcessor.ISkuDetailsResponseListener() {
                        @Override
                        public final void onSkuDetailsResponse(List<SkuDetails> list) {
                            try {
                                // Only the first entry of the list is used. A null or empty list
                                // leaves both values null, and the fallback is sent.
                                SkuDetails skuDetails = list == null ? null : CollectionsKt.firstOrNull(list);
                                String priceText = skuDetails == null ? null : skuDetails.priceText;
                                SkuDetails skuDetails2 = list != null ? CollectionsKt.firstOrNull(list) : null;
                                Double priceAmount = skuDetails2 != null ? skuDetails2.priceValue : null;
                                if (priceText != null && priceAmount != null) {
                                    // The label is priceText, a space, then the amount to two
                                    // decimals; for example, "1.99" and 1.99 give "1.99 1.99". If
                                    // priceText is the literal text "null" or the amount is 0.0,
                                    // the label is empty, but the price text and amount are still
                                    // passed. String.format uses the default locale, so the
                                    // decimal separator can differ.
                                    function3.invoke(((Intrinsics.areEqual(priceText, "null") || priceAmount.doubleValue() == 0.0) ? 1 : 0) == 0 ? priceText + " " + String.format("%.2f", Arrays.copyOf(new Object[]{priceAmount}, 1)) : "", priceText, priceAmount);
                                    return;
                                }
                                function3.invoke("", "", 0.0);
                            } catch (Exception e) {
                                e.printStackTrace();
                                function3.invoke("", "", 0.0);
                            }
                        }

                        @Override
                        public final void onSkuDetailsError(String error) {
                            // A lookup error sends the same fallback as an empty response, and the
                            // error text only goes to the log.
                            function3.invoke("", "", 0.0);
                            Log.e("sku", Intrinsics.stringPlus("onSkuDetailsError: ", error));
                        }
                    });
                }
            } else {
                function3.invoke("", "", 0.0);
            }
        } catch (Exception ignored) {
            function3.invoke("", "", 0.0);
        }
    }

    public static final boolean checkFolderAndApp(String folderPath, Activity activity, String folderName, String packageName) {
        // folderPath is appended to the external storage root's absolute path with no separator
        // added, so it must start with one. For example, "/Foo" checks root + "/Foo".
        boolean exists = new File(Intrinsics.stringPlus(Environment.getExternalStorageDirectory().getAbsolutePath(), folderPath)).exists();
        // The package that getWhatsAppPackage returns for code 5 is checked through the one it
        // returns for code 4. That variant therefore counts as installed whenever the base package
        // is.
        if (Intrinsics.areEqual(packageName, "com.lbe.parallel.intl.w4b")) {
            packageName = "com.lbe.parallel.intl";
        }
        PackageManager packageManager = activity.getPackageManager();
        boolean appInstalled = false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed.
            // Flag 1 is GET_ACTIVITIES, and the returned info itself is not used.
            packageManager.getPackageInfo(packageName, 1);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Either condition is enough to succeed. The dialog appears only when the folder and the
        // package are both missing.
        if (!(exists || appInstalled)) {
            View inflate = activity.getLayoutInflater().inflate(R.layout.dialog_premission, (ViewGroup) null);
            Intrinsics.checkNotNullExpressionValue(inflate, "mainScreen.layoutInflate\u2026.dialog_premission, null)");
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(inflate);
            dialog.show();
            Window window = dialog.getWindow();
            Intrinsics.checkNotNull(window);
            window.setLayout(-1, -1);
            window.setGravity(17);
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                window2.setBackgroundDrawableResource(android.R.color.transparent);
            }
            View findViewById = inflate.findViewById(R.id.cv_btn_cancel);
            Intrinsics.checkNotNullExpressionValue(findViewById, "dialogView.findViewById(R.id.cv_btn_cancel)");
            CardView cardView = (CardView) findViewById;
            View findViewById2 = inflate.findViewById(R.id.textView5);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "dialogView.findViewById(R.id.textView5)");
            TextView textView = (TextView) findViewById2;
            View findViewById3 = inflate.findViewById(R.id.cv_btn_ok);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "dialogView.findViewById(R.id.cv_btn_ok)");
            CardView cardView2 = (CardView) findViewById3;
            View findViewById4 = inflate.findViewById(R.id.tv_dialog);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "dialogView.findViewById(R.id.tv_dialog)");
            TextView textView2 = (TextView) findViewById4;
            View findViewById5 = inflate.findViewById(R.id.tv_per_cancel);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "dialogView.findViewById(R.id.tv_per_cancel)");
            TextView textView3 = (TextView) findViewById5;
            View findViewById6 = inflate.findViewById(R.id.tv_per_ok);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "dialogView.findViewById(R.id.tv_per_ok)");
            TextView textView4 = (TextView) findViewById6;
            textView.setText(activity.getString(R.string.txt_not_found));
            // The message is the failed-to-load text, folderName and the install-first text,
            // joined with single spaces.
            textView2.setText(activity.getString(R.string.failed_to_load) + " " + folderName + " " + activity.getString(R.string.first_instal));
            textView4.setText(activity.getString(R.string.text_ok));
            textView3.setText(activity.getString(R.string.text_cancle));
            if (!activity.isFinishing()) {
                dialog.show();
            }
            ((FrameLayout) inflate.findViewById(R.id.touch_outside_permission_dialog)).setOnClickListener(new DismissClickListener(dialog, 0));
            // The OK and cancel cards get listeners that hold this dialog and the activity. The
            // user's choice is handled there, because this method has already returned false by
            // then.
            cardView2.setOnClickListener(new PermissionDialogClickListener(textView4, activity, dialog));
            cardView.setOnClickListener(new DialogDismissListener(dialog, activity));
            return false;
        }
        // Only the success path records folderPath under "WhatsApp_". A false return leaves any
        // earlier stored path as it was.
        PreferenceHelper.getInstance(activity).putString("WhatsApp_", folderPath);
        return true;
    }

    // Without forceShow the prompt appears at most once per day and never after an upgrade.
    public static final void showInAppPrompt(final Activity activity, boolean forceShow) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // forceShow skips the premium flag and the weekday check, and records nothing. It still
        // needs a billing processor; without one the call does nothing.
        if (forceShow) {
            MainScreen.Companion companion = MainScreen.companion;
            if (MainScreen.billingProcessor != null) {
                String string = activity.getResources().getString(R.string.topic_for_in_app);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.topic_for_in_app)");
                fetchPriceDetails(string, new Function3<String, String, Double, Unit>() {
                    @Override
                    public final Unit invoke(String price, String currency, Double amount) {
                        Intrinsics.checkNotNullParameter(price, "price");
                        Intrinsics.checkNotNullParameter(currency, "currency");
                        // An empty label means fetchPriceDetails failed or the price was zero or
                        // "null", and no dialog is shown. Otherwise the label goes through
                        // TextFormatter with "/- (", and the one-time-purchase string and ")" are
                        // appended.
                        if (!Intrinsics.areEqual(price, "")) {
                            String str2 = TextFormatter.startWith(price, "/- (")
                                    .append(activity.getString(R.string.onetimepurchase)).append(')').toString();
                            showInAppPurchaseDialog(activity, str2);
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
            return;
        }
        Log.d("TAG", "showInAppPromptDialogCalled: 1");
        // Once "upgradeToPremium_" is true the method does nothing, and it does not even update
        // the stored weekday.
        if (!PreferenceHelper.getInstance(activity).getBoolean("upgradeToPremium_")) {
            // The comparison uses only the weekday number 1 to 7. The fetch starts only when the
            // stored weekday differs from today's.
            if (PreferenceHelper.getInstance(activity).getInt("current_date_2") != getDayOfWeek()) {
                MainScreen.Companion companion2 = MainScreen.companion;
                if (MainScreen.billingProcessor != null) {
                    String string2 = activity.getResources().getString(R.string.topic_for_in_app);
                    Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.topic_for_in_app)");
                    fetchPriceDetails(string2, new Function3<String, String, Double, Unit>() {
                        @Override
                        public final Unit invoke(String price, String currency, Double amount) {
                            Intrinsics.checkNotNullParameter(price, "price");
                            Intrinsics.checkNotNullParameter(currency, "currency");
                            if (!Intrinsics.areEqual(price, "")) {
                                String str2 = TextFormatter.startWith(price, "/- (")
                                        .append(activity.getString(R.string.onetimepurchase))
                                        .append(')').toString();
                                showInAppPurchaseDialog(activity, str2);
                            }
                            return Unit.INSTANCE;
                        }
                    });
                }
            }
            // Today's weekday is stored whether or not a fetch started, so a missing billing
            // processor still uses up the day. The dialog itself appears later, when the
            // asynchronous price arrives.
            PreferenceHelper.getInstance(activity).putInt2("current_date_2", getDayOfWeek());
        }
    }

    // Shown at most once per day until the user has rated the app.
    public static final boolean showRatingDialog(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // Once "isAlreadyRated" is set, the method returns false on every call and no longer
        // touches the weekday.
        if (PreferenceHelper.getInstance(activity).getBoolean("isAlreadyRated")) {
            return false;
        }
        // A matching weekday means the dialog was already tried today. Writing the same value back
        // changes nothing.
        if (PreferenceHelper.getInstance(activity).getInt("current_date") == getDayOfWeek()) {
            PreferenceHelper.getInstance(activity).putInt2("current_date", getDayOfWeek());
            return false;
        }
        // Offline calls set "AppUsedAlready" and return without recording the weekday, so a later
        // online call on the same day can still show the dialog.
        if (!ArrayUtils.isNetworkAvailable(activity)) {
            PreferenceHelper.getInstance(activity).putBoolean2("AppUsedAlready", true);
            return false;
        } else {
            try {
                LayoutInflater from = LayoutInflater.from(activity);
                View inflate = from.inflate(R.layout.rating_dialog_2, (ViewGroup) null);
                Intrinsics.checkNotNullExpressionValue(inflate, "from(this).inflate(R.layout.rating_dialog_2, null)");
                ratingDialog = new Dialog(activity);
                Dialog dialog = ratingDialog;
                Intrinsics.checkNotNull(dialog);
                dialog.setContentView(inflate);
                Dialog dialog2 = ratingDialog;
                Intrinsics.checkNotNull(dialog2);
                dialog2.show();
                Resources resources = activity.getResources();
                Intrinsics.checkNotNull(resources == null ? null : resources.getDisplayMetrics());
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                Dialog dialog3 = ratingDialog;
                Window window2;
                WindowManager.LayoutParams attributes = (dialog3 == null || (window2 = dialog3.getWindow()) == null) ? null : window2.getAttributes();
                Intrinsics.checkNotNull(attributes);
                attributes.width = (int) (widthPixels * 0.8d);
                attributes.height = (int) (heightPixels * 0.5d);
                Dialog dialog4 = ratingDialog;
                Intrinsics.checkNotNull(dialog4);
                dialog4.setCanceledOnTouchOutside(true);
                Dialog dialog5 = ratingDialog;
                if ((dialog5 == null ? null : dialog5.getWindow()) != null) {
                    Window window3 = dialog5.getWindow();
                    Intrinsics.checkNotNull(window3);
                    window3.setAttributes(attributes);
                }
                Dialog dialog7 = ratingDialog;
                Window window = dialog7 == null ? null : dialog7.getWindow();
                Intrinsics.checkNotNull(window);
                // -1 is MATCH_PARENT and gravity 17 is centre. Together with the transparent
                // background, the layout's own shape is what the user sees.
                window.setLayout(-1, -1);
                window.setGravity(17);
                Dialog dialog8 = ratingDialog;
                if ((dialog8 != null ? dialog8.getWindow() : null) != null) {
                    Window window4 = dialog8.getWindow();
                    Intrinsics.checkNotNull(window4);
                    window4.setBackgroundDrawableResource(android.R.color.transparent);
                }
                Dialog dialog9 = ratingDialog;
                Intrinsics.checkNotNull(dialog9);
                dialog9.setOnKeyListener(new RateUsBackKeyListener(activity));

                final TextView exitText = (TextView) inflate.findViewById(R.id.Exit);
                final TextView notNowText = (TextView) inflate.findViewById(R.id.not_now_rate);
                final CustomRatingView customRatingView = (CustomRatingView) inflate.findViewById(R.id.simpleRatingBar);
                Dialog dialog10 = ratingDialog;
                Intrinsics.checkNotNull(dialog10);
                dialog10.setOnKeyListener(BackKeyDismissAltListener.INSTANCE);
                // These three lookups have no forced null checks, so a missing view only leaves
                // that control without a handler.
                if (notNowText != null) {
                    notNowText.setOnClickListener(DialogActionClickListener.DISMISS_DIALOG);
                }
                if (exitText != null) {
                    exitText.setOnClickListener(new ClickHandler(activity, 1));
                }
                Handler handler = new Handler(Looper.getMainLooper());
                if (customRatingView != null) {
                    // The star listener receives a Handler bound to the main looper, along with
                    // the activity.
                    customRatingView.setOnStarChangeListener(new RatingChangeListener(handler, activity));
                }
            } catch (Exception ignored) {
            }
            // This line is reached even when building the dialog threw inside the catch. A true
            // result therefore means today's attempt was used up, not that a dialog is visible.
            PreferenceHelper.getInstance(activity).putInt2("current_date", getDayOfWeek());
            return true;
        }
    }

    // Prompt type 1 (go to settings) is used once a permission was denied without a rationale to show.
    public static final void checkStoragePermission(Activity activity, Function1<? super Boolean, Unit> callback) {
        // 0 is PERMISSION_GRANTED. Below API 23, or when both permissions are already granted, the
        // callback receives TRUE at once. On the dialog path the callback is handed on instead of
        // being called here.
        if (Build.VERSION.SDK_INT >= 23 && (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0
                || ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
            String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            Context context = PermissionUtils.appContext;
            boolean firstRequest = true;
            // firstRequest stays true only when both IS_FIRST_REQUEST_ flags in
            // PREFS_NAME_PERMISSION still read true, with true as the default when a flag is
            // absent. One recorded request is enough to clear it.
            for (int i = 0; i < 2; i++) {
                String permission = storagePermissions[i];
                if (!PermissionUtils.appContext.getSharedPreferences("PREFS_NAME_PERMISSION", 0).getBoolean("IS_FIRST_REQUEST_" + permission, true)) {
                    firstRequest = false;
                    break;
                }
            }
            boolean canRequest = true;
            if (!firstRequest) {
                // A permission counts as refused for good when PermissionUtils reports it denied
                // and the system offers no rationale. One such permission selects prompt type 1;
                // for example, READ denied with no rationale leads to the settings prompt.
                for (int j = 0; j < 2; j++) {
                    String permission = storagePermissions[j];
                    boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                    if (PermissionUtils.isPermissionDenied(permission) && !shouldShowRequestPermissionRationale) {
                        canRequest = false;
                        break;
                    }
                }
            }
            if (canRequest) {
                showStoragePermissionDialog(activity, 0, callback);
            } else {
                showStoragePermissionDialog(activity, 1, callback);
            }
            return;
        }
        callback.invoke(Boolean.TRUE);
    }

    /**
     * Shows a full-screen popup listing five status sources and marks the one stored under
     * "defaultWhatsapp". Each row gets its own listener, which receives the caller's function3 and
     * dialogCallbacks.
     */
    public static final void showStatusPopup(final Activity activity, DialogCallbacks dialogCallbacks, final Function3<? super Boolean, ? super Integer, ? super String, Unit> function3) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "context.layoutInflater");
        View inflate = layoutInflater.inflate(R.layout.pop_window, null);
        statusPopupView = inflate;
        // Every row, tick and label is required. A missing id throws out of this method, since
        // nothing here catches exceptions.
        final ConstraintLayout consWhatsapp = inflate == null ? null : (ConstraintLayout) inflate.findViewById(R.id.cons_whatsapp);
        Intrinsics.checkNotNull(consWhatsapp);
        View view = statusPopupView;
        final ConstraintLayout consWhatsappBusiness = view == null ? null : (ConstraintLayout) view.findViewById(R.id.cons_whatsappB);
        Intrinsics.checkNotNull(consWhatsappBusiness);
        View view2 = statusPopupView;
        final ConstraintLayout consGbWhatsapp = view2 == null ? null : (ConstraintLayout) view2.findViewById(R.id.cons_GBwhatsapp);
        Intrinsics.checkNotNull(consGbWhatsapp);
        View view3 = statusPopupView;
        final ConstraintLayout touchOutside = view3 == null ? null : (ConstraintLayout) view3.findViewById(R.id.touch_outside);
        Intrinsics.checkNotNull(touchOutside);
        View view4 = statusPopupView;
        final ConstraintLayout consParallelWhatsapp = view4 == null ? null : (ConstraintLayout) view4.findViewById(R.id.cons_Paralelwhatsapp);
        Intrinsics.checkNotNull(consParallelWhatsapp);
        View view5 = statusPopupView;
        final ConstraintLayout consParallelBusiness = view5 == null ? null : (ConstraintLayout) view5.findViewById(R.id.cons_ParalelBwhatsapp);
        Intrinsics.checkNotNull(consParallelBusiness);
        View view6 = statusPopupView;
        final RadioButton waStatusTick = view6 == null ? null : (RadioButton) view6.findViewById(R.id.WAStatusTick);
        Intrinsics.checkNotNull(waStatusTick);
        View view7 = statusPopupView;
        final RadioButton wabStatusTick = view7 == null ? null : (RadioButton) view7.findViewById(R.id.WABStatusTick);
        Intrinsics.checkNotNull(wabStatusTick);
        View view8 = statusPopupView;
        final RadioButton gbStatusTick = view8 == null ? null : (RadioButton) view8.findViewById(R.id.GBStatusTick);
        Intrinsics.checkNotNull(gbStatusTick);
        View view9 = statusPopupView;
        final RadioButton waParallelTick = view9 == null ? null : (RadioButton) view9.findViewById(R.id.WAParallelTick);
        Intrinsics.checkNotNull(waParallelTick);
        View view10 = statusPopupView;
        final RadioButton wbParallelTick = view10 == null ? null : (RadioButton) view10.findViewById(R.id.WBParallelTick);
        Intrinsics.checkNotNull(wbParallelTick);
        final Integer defaultWa = PreferenceHelper.getInstance(activity).getInt("defaultWhatsapp");
        View view11 = statusPopupView;
        final TextView waStatus = view11 == null ? null : (TextView) view11.findViewById(R.id.WAStatus);
        Intrinsics.checkNotNull(waStatus);
        View view12 = statusPopupView;
        final TextView wabStatus = view12 == null ? null : (TextView) view12.findViewById(R.id.WABStatus);
        Intrinsics.checkNotNull(wabStatus);
        View view13 = statusPopupView;
        TextView gbStatus = view13 == null ? null : (TextView) view13.findViewById(R.id.GBStatus);
        Intrinsics.checkNotNull(gbStatus);
        View view14 = statusPopupView;
        final TextView waParallel = view14 == null ? null : (TextView) view14.findViewById(R.id.WAParallel);
        Intrinsics.checkNotNull(waParallel);
        View view15 = statusPopupView;
        final TextView wbParallel = view15 == null ? null : (TextView) view15.findViewById(R.id.WBParallel);
        Intrinsics.checkNotNull(wbParallel);
        Log.d("STATUS_SAVER", Intrinsics.stringPlus("wdialog_from_TabMain: Default WA Value is  -> ", defaultWa));
        // Codes 1 to 5 select the rows in the order they are looked up above. For example, 3
        // colours the third label greendark and makes its tick visible and checked (visibility 0
        // is VISIBLE). Any other code leaves every row unmarked.
        if (defaultWa != null && defaultWa.intValue() == 1) {
            waStatus.setTextColor(ContextCompat.getColor(activity, R.color.greendark));
            waStatusTick.setVisibility(0);
            waStatusTick.setChecked(true);
        } else if (defaultWa != null && defaultWa.intValue() == 2) {
            wabStatus.setTextColor(ContextCompat.getColor(activity, R.color.greendark));
            wabStatusTick.setVisibility(0);
            wabStatusTick.setChecked(true);
        } else if (defaultWa != null && defaultWa.intValue() == 3) {
            gbStatus.setTextColor(ContextCompat.getColor(activity, R.color.greendark));
            gbStatusTick.setVisibility(0);
            gbStatusTick.setChecked(true);
        } else if (defaultWa != null && defaultWa.intValue() == 4) {
            waParallel.setTextColor(ContextCompat.getColor(activity, R.color.greendark));
            waParallelTick.setVisibility(0);
            waParallelTick.setChecked(true);
        } else if (defaultWa != null && defaultWa.intValue() == 5) {
            wbParallel.setTextColor(ContextCompat.getColor(activity, R.color.greendark));
            wbParallelTick.setVisibility(0);
            wbParallelTick.setChecked(true);
        }
        // The popup fills the screen (-1 is MATCH_PARENT). Being outside-touchable and focusable
        // lets it take key focus while it is shown.
        StatusDialogsKt.popupWindow = new PopupWindow(statusPopupView, -1, -1);
        PopupWindow popupWindow = StatusDialogsKt.popupWindow;
        Intrinsics.checkNotNull(popupWindow);
        popupWindow.setOutsideTouchable(true);
        PopupWindow popupWindow2 = popupWindow;
        Intrinsics.checkNotNull(popupWindow2);
        popupWindow2.setFocusable(true);
        // Without dialogCallbacks the popup is centred (gravity 17). With them it uses gravity 53,
        // which is TOP|RIGHT, with an x offset of 150.
        if (dialogCallbacks == null) {
            PopupWindow popupWindow3 = popupWindow;
            Intrinsics.checkNotNull(popupWindow3);
            popupWindow3.showAtLocation(statusPopupView, 17, 0, 0);
        } else {
            PopupWindow popupWindow4 = popupWindow;
            Intrinsics.checkNotNull(popupWindow4);
            popupWindow4.showAtLocation(statusPopupView, 53, 150, 0);
        }
        touchOutside.setOnClickListener(DismissPopupClickListener.INSTANCE);
        // Each row's listener gets that row's own tick and label, while the activity, function3
        // and dialogCallbacks are the same for all five rows.
        consWhatsapp.setOnClickListener(new WhatsAppSourceClickListener(activity, function3, waStatusTick, waStatus, dialogCallbacks));
        consWhatsappBusiness.setOnClickListener(new WhatsAppBusinessSourceClickListener(activity, function3, wabStatusTick, wabStatus, dialogCallbacks));
        consGbWhatsapp.setOnClickListener(new GbWhatsAppSourceClickListener(activity, function3, gbStatusTick, gbStatus, dialogCallbacks));
        consParallelWhatsapp.setOnClickListener(new ParallelWhatsAppSourceClickListener(activity, function3, waParallelTick, waParallel, dialogCallbacks));
        consParallelBusiness.setOnClickListener(new ParallelBusinessSourceClickListener(activity, function3, wbParallelTick, wbParallel, dialogCallbacks));
    }

    // Current day of the week, used to show prompts at most once per day.
    public static final int getDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar field 7 is DAY_OF_WEEK, from 1 (Sunday) to 7 (Saturday). The date is not part
        // of the value, so days exactly a week apart give the same number.
        return calendar.get(7);
    }

    public static final String getWhatsAppPackage(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        int intValue = PreferenceHelper.getInstance(context).getInt("defaultWhatsapp");
        // Codes 0 and 1 give the same package, and 2 to 5 each give one package, in the numbering
        // the popup uses. Any other value gives an empty string, which leaves openWhatsApp nothing
        // to launch.
        return intValue != 0 ? intValue != 1 ? intValue != 2 ? intValue != 3 ? intValue != 4 ? intValue != 5 ? "" : "com.lbe.parallel.intl.w4b" : "com.lbe.parallel.intl" : "com.gbwhatsapp" : "com.whatsapp.w4b" : "com.whatsapp" : "com.whatsapp";
    }

    /**
     * Builds a new purchase dialog in inAppDialog that shows priceValueString, sized and centred
     * the same way as the rating dialog. Any exception ends the setup silently, possibly after the
     * dialog is already showing.
     */
    public static final void showInAppPurchaseDialog(final Activity activity, String priceValueString) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(priceValueString, "priceValueString");
        try {
            LayoutInflater from = LayoutInflater.from(activity);
            View inflate = from.inflate(R.layout.dialog_inpp_purchasing, (ViewGroup) null);
            Intrinsics.checkNotNullExpressionValue(inflate, "from(this).inflate(R.lay\u2026og_inpp_purchasing, null)");
            inAppDialog = new Dialog(activity);
            Dialog dialog = inAppDialog;
            if (dialog != null) {
                dialog.setContentView(inflate);
            }
            Dialog dialog2 = inAppDialog;
            if (dialog2 != null) {
                dialog2.show();
                Resources resources = activity.getResources();
                Intrinsics.checkNotNull(resources == null ? null : resources.getDisplayMetrics());
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                Dialog dialog3 = inAppDialog;
                Window window2;
                WindowManager.LayoutParams attributes = (dialog3 == null || (window2 = dialog3.getWindow()) == null) ? null : window2.getAttributes();
                Intrinsics.checkNotNull(attributes);
                attributes.width = (int) (widthPixels * 0.8d);
                attributes.height = (int) (heightPixels * 0.5d);
                Dialog dialog4 = inAppDialog;
                Intrinsics.checkNotNull(dialog4);
                dialog4.setCanceledOnTouchOutside(true);
                Dialog dialog5 = inAppDialog;
                if ((dialog5 == null ? null : dialog5.getWindow()) != null) {
                    Window window3 = dialog5.getWindow();
                    Intrinsics.checkNotNull(window3);
                    window3.setAttributes(attributes);
                }
                Dialog dialog6 = inAppDialog;
                Window window = dialog6 == null ? null : dialog6.getWindow();
                Intrinsics.checkNotNull(window);
                // -1 is MATCH_PARENT and gravity 17 is centre. The transparent background below
                // lets the layout's own card frame the content.
                window.setLayout(-1, -1);
                window.setGravity(17);
                Dialog dialog7 = inAppDialog;
                if ((dialog7 != null ? dialog7.getWindow() : null) != null) {
                    Window window4 = dialog7.getWindow();
                    Intrinsics.checkNotNull(window4);
                    window4.setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
            ((ImageView) inflate.findViewById(R.id.btnCloseDailog))
                    .setOnClickListener(DismissRatingDialogClickListener.INSTANCE);
            Dialog dialog8 = inAppDialog;
            Intrinsics.checkNotNull(dialog8);
            dialog8.setOnKeyListener(new PurchasePromptKeyListener(activity));
            final AppCompatButton cancelButton = (AppCompatButton) inflate.findViewById(R.id.btnCancle);
            final AppCompatButton continueButton = (AppCompatButton) inflate.findViewById(R.id.btnContinue);
            ((TextView) inflate.findViewById(R.id.txtPrice)).setText(priceValueString);
            Dialog dialog9 = inAppDialog;
            Intrinsics.checkNotNull(dialog9);
            dialog9.setOnKeyListener(BackKeyDismissListener.INSTANCE);
            // The cancel and continue buttons are optional. A missing one simply gets no listener.
            if (cancelButton != null) {
                cancelButton.setOnClickListener(DismissRatingDialogAltClickListener.INSTANCE);
            }
            if (continueButton != null) {
                continueButton.setOnClickListener(new app.player.DialogActionClickListener(activity, 2));
            }
        } catch (Exception ignored) {
        }
    }

    public static final void openWhatsApp(Activity activity) {
        // The package comes from the stored "defaultWhatsapp" code, so the app launched follows
        // the user's last choice in the popup.
        String whatsAppPackage = getWhatsAppPackage(activity);
        try {
            PackageManager packageManager = activity.getPackageManager();
            Intent launchIntentForPackage = packageManager == null
                    ? null : packageManager.getLaunchIntentForPackage(whatsAppPackage);
            // When the package has no launch intent, the null intent reaches startActivity. The
            // resulting exception lands in the catch, which shows the not-installed toast.
            activity.startActivity(launchIntentForPackage);
        } catch (Exception e) {
            Log.d("IntentException ", Intrinsics.stringPlus("is ", e.getMessage()));
            Toast.makeText(activity, activity.getString(R.string.txt_app_not_installed), Toast.LENGTH_SHORT).show();
        }
    }

    public static final boolean hasStoragePermissionFor(Activity activity, int whatsappType, int index,
                                                        int type) {
        // index 0 with type 2 forces the runtime-permission check on every API level. For example,
        // on API 30 these values ignore the per-source preference flags.
        if (index == 0 && type == 2) {
            Intrinsics.checkNotNull(activity.getApplicationContext());
            return ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        } else if (Build.VERSION.SDK_INT > 29) {
            // Above API 29 the runtime storage permissions are not consulted. whatsappType 1 to 5
            // each read their own status_permission_ preference flag, and any other type returns
            // false.
            if (whatsappType != 1) {
                if (whatsappType != 2) {
                    if (whatsappType != 3) {
                        if (whatsappType != 4) {
                            if (whatsappType == 5 && PreferenceHelper.getInstance(activity).getBoolean("status_permission_parallel_whatsapp_w4b")) {
                                return true;
                            }
                        } else if (PreferenceHelper.getInstance(activity).getBoolean("status_permission_parallel_whatsapp")) {
                            return true;
                        }
                    } else if (PreferenceHelper.getInstance(activity).getBoolean("status_permission_gbwhatsapp")) {
                        return true;
                    }
                } else if (PreferenceHelper.getInstance(activity).getBoolean("status_permission_whatsapp_w4b")) {
                    return true;
                }
            } else if (PreferenceHelper.getInstance(activity).getBoolean("status_permission_whatsapp")) {
                return true;
            }
            return false;
        } else {
            // At API 29 and below, access needs both READ and WRITE external storage to be granted
            // (0 is PERMISSION_GRANTED).
            Intrinsics.checkNotNull(activity.getApplicationContext());
            return ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(activity,
                    "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
        }
    }
}
