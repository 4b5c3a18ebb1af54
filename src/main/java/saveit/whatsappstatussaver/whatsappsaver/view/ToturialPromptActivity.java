/*
 * Shows a tutorial prompt screen built from the sticker prompt layout and wires its close, got-it,
 * next and skip buttons to listener objects that each receive this activity. onCreate must find
 * every required child view before the content view is set, and a missing one aborts creation with
 * an exception naming that view's resource. Every pause stores a preference flag. A back press
 * ends the activity through finishWithResult, which hands RESULT_OK and a boolean extra back to
 * the launcher.
 */
package saveit.whatsappstatussaver.whatsappsaver.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import app.ads.ui.PreferenceHelper;

import databinding.PromptBinding;

import listeners.AccountsClickListener;
import listeners.CloseClickListener;
import listeners.GotItClickListener;
import listeners.NextClickListener;
import listeners.SkipClickListener;

import saveit.whatsappstatussaver.whatsappsaver.R;

import androidx.viewbinding.ViewBindings;

public final class ToturialPromptActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until onCreate has found every required view and built it. It is copied into a local
     * before each listener is attached, and each attachment is null-checked.
     */
    @Nullable public PromptBinding binding;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent and attachToRoot false returns the layout's own root, which
        // is later cast to ConstraintLayout for the binding; that cast throws ClassCastException
        // if the layout root is some other view type.
        View root =
                getLayoutInflater()
                        .inflate(R.layout.activity_sticker_prompt, null, false);
        // id is overwritten just before each lookup, so when a lookup returns null the nested ifs
        // fall through with id still holding that view's id, which the message at the end reports.
        // For example, if btnSkip is absent, id equals R.id.btnSkip when the exception is built.
        int id = R.id.accountPromptView;
        ConstraintLayout accountPromptView =
                ViewBindings.findChildViewById(root, id);
        if (accountPromptView != null) {
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(root, id);
            if (btnClose != null) {
                id = R.id.btnGotItAccounts;
                AppCompatButton btnGotItAccounts = ViewBindings.findChildViewById(root, id);
                if (btnGotItAccounts != null) {
                    id = R.id.btnGotItDownload;
                    AppCompatButton btnGotItDownload = ViewBindings.findChildViewById(root, id);
                    if (btnGotItDownload != null) {
                        id = R.id.btnNext;
                        AppCompatButton btnNext = ViewBindings.findChildViewById(root, id);
                        if (btnNext != null) {
                            id = R.id.btnSkip;
                            AppCompatButton btnSkip = ViewBindings.findChildViewById(root, id);
                            if (btnSkip != null) {
                                id = R.id.controlButtonLayout;
                                ConstraintLayout controlButtonLayout =
                                        ViewBindings.findChildViewById(root, id);
                                if (controlButtonLayout != null) {
                                    id = R.id.downloadPromptView;
                                    ConstraintLayout downloadPromptView =
                                            ViewBindings.findChildViewById(root, id);
                                    if (downloadPromptView != null) {
                                        id = R.id.frameLayout22;
                                        FrameLayout frameLayout22 =
                                                ViewBindings.findChildViewById(root, id);
                                        if (frameLayout22 != null) {
                                            id = R.id.frameLayout223;
                                            FrameLayout frameLayout223 =
                                                    ViewBindings.findChildViewById(root, id);
                                            if (frameLayout223 != null) {
                                                id = R.id.guideline7;
                                                Guideline guideline7 =
                                                        ViewBindings.findChildViewById(root, id);
                                                if (guideline7 != null) {
                                                    id = R.id.guideline8;
                                                    Guideline guideline8 =
                                                            ViewBindings.findChildViewById(root, id);
                                                    if (guideline8 != null) {
                                                        id = R.id.lottieThree;
                                                        LottieAnimationView lottieThree =
                                                                ViewBindings.findChildViewById(root, id);
                                                        if (lottieThree != null) {
                                                            id = R.id.lottieTwo;
                                                            LottieAnimationView lottieTwo =
                                                                    ViewBindings.findChildViewById(root, id);
                                                            if (lottieTwo != null) {
                                                                id = R.id.stickerPromptView;
                                                                ConstraintLayout stickerPromptView =
                                                                        ViewBindings.findChildViewById(root, id);
                                                                if (stickerPromptView != null) {
                                                                    id = R.id.textView193;
                                                                    TextView textView193 =
                                                                            ViewBindings.findChildViewById(root, id);
                                                                    if (textView193 != null) {
                                                                        id = R.id.textView199;
                                                                        TextView textView199 =
                                                                                ViewBindings.findChildViewById(root, id);
                                                                        if (textView199 != null) {
                                                                            id = R.id.tv_desThree;
                                                                            TextView tvdesThree =
                                                                                    ViewBindings.findChildViewById(root, id);
                                                                            if (tvdesThree != null) {
                                                                                id = R.id.tv_desTwo;
                                                                                TextView tvdesTwo =
                                                                                        ViewBindings.findChildViewById(root, id);
                                                                                if (tvdesTwo != null) {
                                                                                    // Only some of the views found above go into the
                                                                                    // binding; the guidelines, animations and text views
                                                                                    // are checked for presence only, yet a layout
                                                                                    // lacking any of them still fails creation.
                                                                                    binding = new PromptBinding((ConstraintLayout) root, accountPromptView,
                                                                                            btnClose, btnGotItAccounts,
                                                                                            btnGotItDownload, btnNext,btnSkip,
                                                                                            controlButtonLayout, downloadPromptView, frameLayout22,frameLayout223,stickerPromptView);
                                                                                    // The content view is set only after every lookup
                                                                                    // has passed, so the screen is never shown with
                                                                                    // views missing.
                                                                                    setContentView(root);
                                                                                    PromptBinding closeBinding = binding;

                                                                                    // wbn1 is reused for each button, and a listener is
                                                                                    // attached only when the binding exposes a non-null
                                                                                    // view for it.
                                                                                    View wbn1;
                                                                                    if (closeBinding != null) {
                                                                                        wbn1 = closeBinding.closeButton;
                                                                                        if (wbn1 != null) {
                                                                                            // Each listener is given this activity instance, so
                                                                                            // it keeps a reference to the activity for as long
                                                                                            // as the button keeps the listener.
                                                                                            wbn1.setOnClickListener(new CloseClickListener(this));
                                                                                        }
                                                                                    }
                                                                                    PromptBinding downloadBinding = binding;

                                                                                    if (downloadBinding != null) {
                                                                                        wbn1 = downloadBinding.gotItDownloadButton;
                                                                                        if (wbn1 != null) {
                                                                                            wbn1.setOnClickListener(new GotItClickListener(this));
                                                                                        }
                                                                                    }

                                                                                    PromptBinding nextBinding = binding;
                                                                                    if (nextBinding != null) {
                                                                                        wbn1 = nextBinding.nextButton;
                                                                                        if (wbn1 != null) {
                                                                                            wbn1.setOnClickListener(new NextClickListener(this));
                                                                                        }
                                                                                    }
                                                                                    PromptBinding skipWbn = binding;
                                                                                    if (skipWbn != null) {
                                                                                        wbn1 = skipWbn.skipButton;
                                                                                        if (wbn1 != null) {
                                                                                            wbn1.setOnClickListener(new SkipClickListener(this));
                                                                                        }
                                                                                    }
                                                                                    PromptBinding accountsBinding = binding;
                                                                                    if (accountsBinding != null) {
                                                                                        wbn1 = accountsBinding.gotItAccountsButton;
                                                                                        if (wbn1 != null) {
                                                                                            wbn1.setOnClickListener(new AccountsClickListener(this));
                                                                                        }
                                                                                    }

                                                                                    // Returning here skips the exception below, which is
                                                                                    // reached only when some required lookup returned
                                                                                    // null.
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the last id tried into its resource name, so the exception says
        // which view the layout lacks.
        String resourceName = root.getResources().getResourceName(id);
        String message = "Missing required view with ID: ".concat(resourceName);
        // Throwing ends onCreate before setContentView, so the activity shows nothing and binding
        // is left unset.
        throw new NullPointerException(message);
    }

    /**
     * Called from onBackPressed. It closes the activity and hands the launcher RESULT_OK with a
     * true boolean extra under justClosedToturial.
     */
    public final void finishWithResult() {
        Log.d("TAG", "someActivityResultLauncher: sendingresults");

        Intent intent = new Intent();
        // Whoever reads the result must use this exact key string, because extras are matched by
        // name.
        intent.putExtra("justClosedToturial", true);
        setResult(RESULT_OK, intent);
        // setResult is called before finish so the result is attached when the activity closes.
        finish();
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // Runs on every pause, not only when a button closes the prompt. The flag is therefore
        // stored as true even when another screen covers this one or the app goes to the
        // background. It is written before super.onPause.
        PreferenceHelper.getInstance(this).putBoolean2("StickerPromptShown", true);
        super.onPause();
    }


    @Override
    public final void onBackPressed() {
        finishWithResult();
    }
}
