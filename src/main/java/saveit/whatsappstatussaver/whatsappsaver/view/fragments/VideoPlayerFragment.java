/*
 * Shows one video as a page: newInstance stores the video's Uri in the fragment arguments, and
 * onResume reads it back. Each resume builds a fresh ExoPlayer, binds it to the layout's
 * PlayerView and starts playback. Each pause unbinds and releases that player, so a player exists
 * only while the page is resumed. onCreateView requires the PlayerView to be in the layout,
 * because both lifecycle methods look it up again by ID.
 */
package saveit.whatsappstatussaver.whatsappsaver.view.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;

import saveit.whatsappstatussaver.whatsappsaver.R;

public final class VideoPlayerFragment extends Fragment {
    /**
     * Looked up in onViewCreated by the root_ayout ID.
     */
    public View rootView;
    public LinkedHashMap viewCache;
    /** The page's player: made when the page is resumed (shown), released when it is paused. */
    public ExoPlayer player;

    /** A page for one video; its Uri travels in the arguments. */
    public static VideoPlayerFragment newInstance(Uri videoUri) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        // The key must match the one read in onResume; a null Uri is stored as it is and later
        // yields a player with no media.
        args.putParcelable("videoUri", videoUri);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_video_player, container, false);
        int playerViewId = R.id.video_player_view;
        // The PlayerView is looked up here only to check that it exists; the reference is not
        // kept.
        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(inflate, playerViewId);
        if (playerView == null) {
            String resourceName = inflate.getResources().getResourceName(playerViewId);
            // Failing here makes a layout without the PlayerView break at inflation rather than
            // later, when onResume looks the view up.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return (ConstraintLayout) inflate;
        }
    }

    @Override
    public final void onDestroyView() {
        // base lifecycle bookkeeping, then drop the cached views
        super.onDestroyView();
        this.viewCache.clear();
    }

    public VideoPlayerFragment() {
        this.viewCache = new LinkedHashMap();
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.rootView = view.findViewById(R.id.root_ayout);
    }

    /** Plays this page's video in the page's PlayerView while the page is the one shown. */
    @Override
    public void onResume() {
        super.onResume();
        // Missing arguments or a missing Uri give null; the player is still built and attached,
        // but nothing is loaded or played.
        Uri videoUri = getArguments() == null ? null : getArguments().getParcelable("videoUri");
        PlayerView playerView = requireView().findViewById(R.id.video_player_view);
        // A new player on every resume, paired with the release in onPause, so returning to the
        // page plays the video from its start.
        player = new ExoPlayer.Builder(requireContext()).build();
        playerView.setPlayer(player);
        if (videoUri != null) {
            player.setMediaItem(MediaItem.fromUri(videoUri));
            player.prepare();
            player.play();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            PlayerView playerView = requireView().findViewById(R.id.video_player_view);
            // The view is unbound before the release so it never holds a released player.
            playerView.setPlayer(null);
            player.release();
            // Clearing the field makes a second pause without a resume do nothing.
            player = null;
        }
    }
}
