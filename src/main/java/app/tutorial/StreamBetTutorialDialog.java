/*
 * Shows a non-cancelable tutorial dialog whose texts come from a StreamBetTutorialBlock and whose
 * video plays a portrait clip from the app assets, then loops a landscape clip. The ExoPlayer is
 * built and given its first source in onViewCreated, started in onStart, paused in onStop and
 * released in onDestroy. The analytics listener swaps the source when the first clip ends. Both
 * the close and the try buttons simply dismiss the dialog.
 */
package app.tutorial;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.weltadex.android.R;
import com.weltadex.android.data.keystone.model.StreamBetTutorialBlock;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import app.dialog.BaseDialogFragment;

public class StreamBetTutorialDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "U0.a";
    /**
     * Non-null from onViewCreated until onDestroy; onStart and onStop dereference it, so they rely
     * on that window.
     */
    ExoPlayer player;
    /**
     * Must be set before createMediaSource is called; onViewCreated builds it before the first
     * source.
     */
    DefaultDataSourceFactory dataSourceFactory;
    /**
     * Only the ended state (4) of the portrait clip swaps the source. All other states are
     * ignored. prepare() runs again because a new source has been set.
     */
    private final AnalyticsListener analyticsListener = new AnalyticsListener() {
        @Override
        public void onPlaybackStateChanged(EventTime eventTime, int state) {
            // switches to the landscape clip and repeats it
            if (state == 4) {
                player.setRepeatMode(2);
                player.setMediaSource(createMediaSource("asset:///stream_bet_tutorial_landscape.mov"));
                player.prepare();
            }
        }
    };

    /**
     * The main looper makes player callbacks, including analyticsListener, run on the UI thread
     * where the fragment also uses the player.
     */
    private ExoPlayer createPlayer(Context context) {
        AdaptiveTrackSelection.Factory trackSelectionFactory =
                new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, trackSelectionFactory);
        return new ExoPlayer.Builder(requireContext().getApplicationContext())
                .setTrackSelector(trackSelector)
                .setLooper(Looper.getMainLooper())
                .build();
    }

    private DefaultDataSourceFactory createDataSourceFactory(Context context) {
        // The user agent is derived from the app_name string resource.
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(requireContext().getApplicationContext()).build();
        return new DefaultDataSourceFactory(context, userAgent, bandwidthMeter);
    }

    /**
     * The tutorial travels in the arguments bundle under "ARG_TUTORIAL" and is read back in
     * onViewCreated; setCancelable(false) means back presses and outside taps do not dismiss,
     * leaving only the buttons.
     */
    public static StreamBetTutorialDialog newInstance(StreamBetTutorialBlock tutorialBlock) {
        Bundle args = new Bundle();
        args.putParcelable("ARG_TUTORIAL", tutorialBlock);
        StreamBetTutorialDialog fragment = new StreamBetTutorialDialog();
        fragment.setStyle(STYLE_NO_TITLE, 0);
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        return inflater.inflate(R.layout.dialog_stream_bet_tutorial, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Expects the block placed by newInstance; without it the text setters below dereference
        // null.
        StreamBetTutorialBlock tutorial = getArguments().getParcelable("ARG_TUTORIAL");

        dataSourceFactory = createDataSourceFactory(view.getContext());
        player = createPlayer(requireContext().getApplicationContext());
        player.addAnalyticsListener(analyticsListener);
        // Starts with the portrait clip; analyticsListener replaces it with the looping landscape
        // clip once playback ends.
        player.setMediaSource(createMediaSource("asset:///stream_bet_tutorial_portrait.mov"));
        player.prepare();

        PlayerView playerView = view.findViewById(R.id.tutorialVideo);
        playerView.setPlayer(player);
        // A transparent shutter lets the dialog background show until the first video frame is
        // rendered.
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);

        ImageButton closeButton = view.findViewById(R.id.stb_close_btn);
        closeButton.setOnClickListener(this);

        TextView title = view.findViewById(R.id.stb_tutorial_title);
        title.setText(tutorial.getTitle());
        TextView subTitle = view.findViewById(R.id.stb_tutorial_subtitle);
        subTitle.setText(tutorial.getSubTitle());
        TextView body = view.findViewById(R.id.stb_tutorial_body);
        body.setText(tutorial.getBody());
        Button tryButton = view.findViewById(R.id.stb_try_btn);
        tryButton.setText(tutorial.getCta());
        tryButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Frees the player's resources; the field is nulled so the released player is not reused.
        player.release();
        player = null;
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Only pauses, keeping the position so onStart resumes from the same point.
        player.setPlayWhenReady(false);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // An early return for a null window also skips player.setPlayWhenReady(true) below.
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Stretches the dialog to full screen on a white background.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(R.color.white);

        player.setPlayWhenReady(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.stb_try_btn || id == R.id.stb_close_btn){
            // Dismissing with state loss allowed avoids an exception if the click lands after the
            // fragment state was saved.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Wraps an asset or other URI in a progressive source using dataSourceFactory.
     */
    MediaSource createMediaSource(String uri) {
        return new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(new MediaItem.Builder().setUri(Uri.parse(uri)).build());
    }

}
