/*
 * Binds the tutorial prompt screen. inflate builds activity_sticker_prompt, and bind finds eleven
 * required children under the ConstraintLayout root and passes them to the constructor in its
 * parameter order. All lookups share one private find, which throws a NullPointerException naming
 * the first missing id, so a binding is only built when every view is present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import saveit.whatsappstatussaver.whatsappsaver.R;

/**
 * View binding for layout activity_sticker_prompt (ToturialPromptActivity): the three prompt
 * steps (stickerPromptView, downloadPromptView, accountPromptView), the Next/Skip bar and the
 * close and got-it buttons.
 */
public final class PromptBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout accountPromptView;
    /**
     * Field names differ from the layout ids. closeButton is btnClose, and gotItAccountsButton,
     * gotItDownloadButton, nextButton and skipButton are btnGotItAccounts, btnGotItDownload,
     * btnNext and btnSkip.
     */
    public final ImageView closeButton;
    public final AppCompatButton gotItAccountsButton;
    public final AppCompatButton gotItDownloadButton;
    public final AppCompatButton nextButton;
    public final AppCompatButton skipButton;
    public final ConstraintLayout controlButtonLayout;
    public final ConstraintLayout downloadPromptView;
    public final FrameLayout frameLayout22;
    public final FrameLayout frameLayout223;
    public final ConstraintLayout stickerPromptView;

    public PromptBinding(ConstraintLayout rootView, ConstraintLayout accountPromptView, ImageView closeButton,
            AppCompatButton gotItAccountsButton, AppCompatButton gotItDownloadButton, AppCompatButton nextButton,
            AppCompatButton skipButton, ConstraintLayout controlButtonLayout, ConstraintLayout downloadPromptView,
            FrameLayout frameLayout22, FrameLayout frameLayout223, ConstraintLayout stickerPromptView) {
        this.rootView = rootView;
        this.accountPromptView = accountPromptView;
        this.closeButton = closeButton;
        this.gotItAccountsButton = gotItAccountsButton;
        this.gotItDownloadButton = gotItDownloadButton;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.controlButtonLayout = controlButtonLayout;
        this.downloadPromptView = downloadPromptView;
        this.frameLayout22 = frameLayout22;
        this.frameLayout223 = frameLayout223;
        this.stickerPromptView = stickerPromptView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflation never attaches on its own. With attachToParent true the root is added to parent
     * here, and parent must then be non-null.
     */
    public static PromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sticker_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PromptBinding bind(View rootView) {
        // Arguments are evaluated left to right, so accountPromptView is checked first and
        // stickerPromptView last. Each find result must match its constructor parameter's type, or
        // the call fails with ClassCastException.
        return new PromptBinding((ConstraintLayout) rootView, find(rootView, R.id.accountPromptView),
                find(rootView, R.id.btnClose), find(rootView, R.id.btnGotItAccounts),
                find(rootView, R.id.btnGotItDownload), find(rootView, R.id.btnNext), find(rootView, R.id.btnSkip),
                find(rootView, R.id.controlButtonLayout), find(rootView, R.id.downloadPromptView),
                find(rootView, R.id.frameLayout22), find(rootView, R.id.frameLayout223),
                find(rootView, R.id.stickerPromptView));
    }

    /**
     * Returns the view only when it is found. The error message uses the full resource name from
     * getResourceName.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
