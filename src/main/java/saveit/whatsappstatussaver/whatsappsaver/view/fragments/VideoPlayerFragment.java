package saveit.whatsappstatussaver.whatsappsaver.view.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ui.PlayerView;

import bindings.ViewBindings;

import checks.Intrinsics;

import java.util.LinkedHashMap;

import saveit.whatsappstatussaver.whatsappsaver.R;

public final class VideoPlayerFragment extends Fragment {
    public View rootView;
    public LinkedHashMap viewCache;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_video_player, container, false);
        int playerViewId = R.id.video_player_view;
        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(inflate, playerViewId);
        if (playerView == null) {
            String resourceName = inflate.getResources().getResourceName(playerViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            return (ConstraintLayout) inflate;
        }
    }

    @Override
    public final void M() {
        // base lifecycle bookkeeping, then drop the cached views
        X = true;
        this.viewCache.clear();
    }

    public VideoPlayerFragment() {
        this.viewCache = new LinkedHashMap();
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final void J(Bundle bundle) {
        super.J(bundle);
    }

    @Override
    public final void W(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.rootView = view.findViewById(R.id.root_ayout);
    }
}
