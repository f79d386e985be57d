/*
 * Plays one video URL full screen, with a close button and a loading spinner. onCreate tries the
 * Media3 layout and falls back to the legacy ExoPlayer layout if that throws. It records the
 * choice in useLegacyPlayer, so every later step uses the matching player, listener and release
 * method. Lifecycle callbacks create and release the player at points that depend on the SDK
 * level. Each release saves the position, item index and playWhenReady, so the next player
 * continues from the same point. Both listeners report readiness and errors to MarketingSdk as
 * video_clip events, tagged with the stream id and payload from the intent.
 */
package com.pribelix.android.sdk.internal.content.video_player

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.fullstory.FS
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import logging.Logger
import logtag.LogTag
import sdk.core.MarketingSdk
import res.Ids
import res.Layouts
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import androidx.media3.exoplayer.ExoPlayer as Media3Player
import androidx.media3.ui.PlayerView as Media3PlayerView

class FullScreenVideoActivity : Activity() {
    private var playerView: PlayerView? = null
    private var media3PlayerView: Media3PlayerView? = null
    private var closeButton: ImageView? = null
    private var loadingIndicator: ProgressBar? = null

    /**
     * Only the player matching useLegacyPlayer is ever created, and it is non-null only between an
     * initialize and the matching release.
     */
    private var exoPlayer: ExoPlayer? = null
    private var media3Player: Media3Player? = null
    /**
     * windowIndex, playbackPosition (ms) and playWhenReady are written by each release and read by
     * the next initialize. They start at 0, 0 and true, so the first player starts at the
     * beginning and plays as soon as it is ready.
     */
    private var windowIndex: Int = 0
    private var playbackPosition: Long = 0

    // Set when the new player's layout could not be loaded and the legacy player is used instead
    private var useLegacyPlayer = false

    /**
     * The listeners read views through these getters at callback time, so they see whichever view
     * onCreate assigned.
     */
    fun getMedia3PlayerView(): Media3PlayerView? {
        return media3PlayerView
    }

    fun getPlayerView(): PlayerView? {
        return playerView
    }

    /**
     * Filled from the intent in onCreate; olStreamId and analyticsPayload go into every video_clip
     * event.
     */
    private var videoUrl: String? = ""
    private var olStreamId: String? = ""
    private var analyticsPayload: String? = ""

    fun getAnalyticsPayload(): String? {
        return analyticsPayload
    }

    fun getLoadingIndicator(): ProgressBar? {
        return loadingIndicator
    }

    fun getOlStreamId(): String? {
        return olStreamId
    }

    /* ExoPlayer */
    private val exoPlayerListener = createExoPlayerListener()
    /**
     * Both listeners are built during construction, before onCreate. They read fields only when
     * called back, so values set in onCreate are the ones used.
     */
    private val media3Listener = createMedia3Listener()

    private var playWhenReady = true

    /* Cookie Manager */
    private val cookieManager = CookieManager()

    init {
        // The policy is applied to a separate instance, not to cookieManager
        CookieManager().setCookiePolicy(CookiePolicy.ACCEPT_ALL)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Above M the player is released here before finishing. The later pause then finds a null
        // field and only clears it again.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (useLegacyPlayer) {
                releaseExoPlayer()
            } else {
                releaseMedia3Player()
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Player init logic
        try {
            // Only an exception selects the legacy layout. If the Media3 layout loads but lacks
            // the view, findViewById just returns null and no fallback happens.
            setContentView(Layouts.videoPlayer)
            media3PlayerView = findViewById(
                Ids.media3Player
            )
            useLegacyPlayer = false
            Logger.e("VIDEO PLAYER", "Using new player")
        } catch (e: Exception) {
            setContentView(Layouts.videoPlayerLegacy)
            playerView = findViewById(
                Ids.playerView
            )
            useLegacyPlayer = true
            Logger.e("VIDEO PLAYER", "Using old player")
        }

        closeButton = findViewById(
            Ids.closeButton
        )

        loadingIndicator = findViewById(
            Ids.loadingIndicator
        )

        // Each activity instance owns its own cookieManager, so a new instance replaces the
        // default CookieHandler set by an earlier one.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }

        // Without a url extra the activity finishes. Android then goes from onCreate to onDestroy
        // without onStart or onResume, so no player is built.
        if (intent.hasExtra("url")) {
            videoUrl = intent.getStringExtra("url")
            olStreamId = intent.getStringExtra("ol_stream_id")
            analyticsPayload = intent.getStringExtra("p")
        } else {
            finish()
        }

        closeButton?.setOnClickListener { view -> onCloseClicked(view) }
    }

    private fun initializeMedia3Player() {
        // The parameters are rebuilt unchanged, so the selector keeps its defaults.
        val trackSelector = DefaultTrackSelector(this).apply {
            parameters = buildUponParameters().build()
        }

        FS.log_e(LogTag.tag(),  "initializePlayer: $videoUrl")
        this.media3Player = Media3Player.Builder(this)
            .setTrackSelector(trackSelector)
            .build().apply {
                // The seek restores the saved point: after a release at 12,500 ms on item 0, the
                // new player starts at 12,500 ms on item 0. The listener is added before prepare,
                // so the first state changes are seen.
                getMedia3PlayerView()?.player = this
                val mediaItem = MediaItem.fromUri(videoUrl!!)
                setMediaItem(mediaItem)
                setPlayWhenReady(this@FullScreenVideoActivity.playWhenReady)
                seekTo(windowIndex, playbackPosition)
                addListener(media3Listener)
                prepare()
            }
    }

    private fun initializeExoPlayer() {
        // Same steps as initializeMedia3Player, with the legacy ExoPlayer classes and the legacy
        // view.
        val trackSelector = com.google.android.exoplayer2.trackselection.DefaultTrackSelector(this).apply {
            parameters = buildUponParameters().build()
        }

        FS.log_e(LogTag.tag(), "initializePlayer: $videoUrl")
        this.exoPlayer = ExoPlayer.Builder(this)
            .setTrackSelector(trackSelector)
            .build().apply {
                getPlayerView()?.player = this
                val mediaItem = com.google.android.exoplayer2.MediaItem.fromUri(videoUrl!!)
                setMediaItem(mediaItem)
                setPlayWhenReady(this@FullScreenVideoActivity.playWhenReady)
                seekTo(windowIndex, playbackPosition)
                addListener(exoPlayerListener)
                prepare()
            }
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun createMedia3Listener(): Player.Listener {
        return object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // READY is reached again after each rebuffer or seek, so the success event and the
                // hiding of the controller can repeat in one playback. The string is used only in
                // the log line.
                val stateString: String = when (playbackState) {
                    ExoPlayer.STATE_IDLE -> "ExoPlayer.STATE_IDLE      -"
                    ExoPlayer.STATE_BUFFERING -> "ExoPlayer.STATE_BUFFERING -"
                    ExoPlayer.STATE_READY -> {
                        MarketingSdk.getInstance().trackEvent(
                                "video_clip",
                                "ol_stream_id $olStreamId ol_stream_v : 1",
                                analyticsPayload
                        )
                        getMedia3PlayerView()?.hideController()
                        "ExoPlayer.STATE_READY     -"
                    }
                    ExoPlayer.STATE_ENDED -> "ExoPlayer.STATE_ENDED     -"
                    else -> "UNKNOWN_STATE             -"
                }
                FS.log_e(LogTag.tag(),"changed state to $stateString")
            }

            /**
             * The spinner follows the player's loading flag, which can turn on again mid-playback
             * whenever more data is fetched.
             */
            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
                FS.log_e(LogTag.tag(),"onIsLoadingChanged: $isLoading")
                if (isLoading) {
                    getLoadingIndicator()?.visibility = View.VISIBLE
                } else {
                    getLoadingIndicator()?.visibility = View.GONE
                }
            }

            /**
             * The error is logged and reported with ol_stream_v : 0; the listener does not finish
             * the activity.
             */
            override fun onPlayerError(error: PlaybackException) {
                FS.log_e(LogTag.tag(),"onPlayerError: ${error.errorCodeName}")
                MarketingSdk.getInstance().trackEvent(
                        "video_clip",
                        "ol_stream_id $olStreamId ol_stream_v : 0",
                        analyticsPayload
                )
            }
        }
    }

    /**
     * Mirrors createMedia3Listener for the legacy player, so any change to the tracked text must
     * be made in both.
     */
    private fun createExoPlayerListener(): com.google.android.exoplayer2.Player.Listener {
        return object : com.google.android.exoplayer2.Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                val stateString: String = when (playbackState) {
                    ExoPlayer.STATE_IDLE -> "ExoPlayer.STATE_IDLE      -"
                    ExoPlayer.STATE_BUFFERING -> "ExoPlayer.STATE_BUFFERING -"
                    ExoPlayer.STATE_READY -> {
                        MarketingSdk.getInstance().trackEvent(
                                "video_clip",
                                "ol_stream_id $olStreamId ol_stream_v : 1",
                                analyticsPayload
                        )
                        getPlayerView()?.hideController()
                        "ExoPlayer.STATE_READY     -"
                    }
                    ExoPlayer.STATE_ENDED -> "ExoPlayer.STATE_ENDED     -"
                    else -> "UNKNOWN_STATE             -"
                }
                FS.log_e(LogTag.tag(),"changed state to $stateString")
            }

            override fun onIsLoadingChanged(isLoading: Boolean) {
                super.onIsLoadingChanged(isLoading)
                FS.log_e(LogTag.tag(),"onIsLoadingChanged: $isLoading")
                if (isLoading) {
                    getLoadingIndicator()?.visibility = View.VISIBLE
                } else {
                    getLoadingIndicator()?.visibility = View.GONE
                }
            }

            override fun onPlayerError(error: com.google.android.exoplayer2.PlaybackException) {
                FS.log_e(LogTag.tag(),"onPlayerError: ${error.errorCodeName}")
                MarketingSdk.getInstance().trackEvent(
                        "video_clip",
                        "ol_stream_id $olStreamId ol_stream_v : 0",
                        analyticsPayload
                )
            }
        }
    }

    /**
     * Tries the Media3 view first. With the legacy player that view is null, so the !! throws and
     * the catch applies the same settings through the legacy view. Called from onResume, so the
     * bars are hidden again each time the activity returns.
     */
    private fun hideSystemUi() {
        // This will put the host Activity into 'immersive' mode - a mode where the system's status
        // bars are hidden and the user swipes to have them temporarily reappear.

        WindowCompat.setDecorFitsSystemWindows(window, false)

        try {
            WindowInsetsControllerCompat(
                window,
                getMedia3PlayerView()!!
            ).let {
                it.hide(WindowInsetsCompat.Type.systemBars())
                it.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } catch (e: Exception) {
            WindowInsetsControllerCompat(
                window,
                getPlayerView()!!
            ).let {
                it.hide(WindowInsetsCompat.Type.systemBars())
                it.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }


    }

    /**
     * Saves the playback point, then releases the player and clears the field so the null check in
     * onResume builds a fresh one. With no player present, the saved values are left as they were.
     */
    private fun releaseMedia3Player() {
        media3Player?.let { player ->
            playbackPosition = player.currentPosition
            windowIndex = player.currentMediaItemIndex
            playWhenReady = player.playWhenReady
            player.release()
        }
        media3Player = null
    }

    /**
     * Same as releaseMedia3Player, for the legacy player.
     */
    private fun releaseExoPlayer() {
        exoPlayer?.let { player ->
            playbackPosition = player.currentPosition
            windowIndex = player.currentMediaItemIndex
            playWhenReady = player.playWhenReady
            player.release()
        }
        exoPlayer = null
    }

    public override fun onStart() {
        super.onStart()
        // Up to M the player is created in onStart and released in onStop. Above M it is
        // created in onResume and released in onPause.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            if (useLegacyPlayer) {
                initializeExoPlayer()
            } else {
                initializeMedia3Player()
            }
        }
    }

    /**
     * Above M this is where the player is built. Up to M, onStart has already built it, so the
     * null check prevents a second instance.
     */
    public override fun onResume() {
        super.onResume()
        hideSystemUi()
        if (useLegacyPlayer) {
            if (exoPlayer == null) {
                initializeExoPlayer()
            }
        } else {
            if (media3Player == null) {
                initializeMedia3Player()
            }
        }

    }

    public override fun onPause() {
        super.onPause()
        // Above M release happens at pause; up to M it happens in onStop.
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (useLegacyPlayer) {
                releaseExoPlayer()
            } else {
                releaseMedia3Player()
            }
        }
    }

    public override fun onStop() {
        super.onStop()
        // Up to M, the player created in onStart is released here, and its position is kept for
        // the next onStart.
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            if (useLegacyPlayer) {
                releaseExoPlayer()
            } else {
                releaseMedia3Player()
            }
        }
    }
}
