/*
 * Shows a video block by picking one of three players based on the block's source. MP4 URLs get an
 * ExoPlayer in a PlayerView. Sources with a YouTube video id get a YouTube player view. Everything
 * else gets a WebView that loads a Vimeo or Loom embed URL, or else the https URL itself. Each
 * native player is created in remember or a view factory and released by a DisposableEffect keyed
 * to that player or video id. None of the players start on their own; the user must press play.
 */
package com.amplitude.android.engagement.ui.formfactors.content

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.amplitude.android.engagement.R
import com.amplitude.android.engagement.types.VideoBlock
import com.amplitude.android.engagement.ui.theme.NudgeTheme
import com.amplitude.android.engagement.util.getHttpsUri
import com.amplitude.android.engagement.util.getLoomEmbedUri
import com.amplitude.android.engagement.util.getVimeoEmbedUri
import com.amplitude.android.engagement.util.getYouTubeVideoId
import com.amplitude.android.engagement.util.isMp4Uri
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

@Preview
@Composable
fun VideoBlockPreview() {
    // The preview renders the theme with no content inside it.
    NudgeTheme {
    }
}

@Composable
fun VideoBlockView(
    block: VideoBlock,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts false, which gives a fixed 200dp height with 6dp corners. When true, the box fills
    // the available height with square corners.
    var fillHeight by remember { mutableStateOf(false) }

    val videoUrl = getHttpsUri(block.meta.src)
    // The MP4 check runs on the https-normalized URL, while the YouTube, Vimeo and Loom helpers
    // receive the raw src.
    val isMp4 = isMp4Uri(videoUrl)
    val youtubeVideoId = getYouTubeVideoId(block.meta.src)
    val vimeoEmbedUrl = getVimeoEmbedUri(block.meta.src)
    val loomEmbedUrl = getLoomEmbedUri(block.meta.src)

    // Keyed on videoUrl, so a new player is built only when the source changes. Since isMp4 is
    // derived from videoUrl, the key and the condition stay consistent. A null result sends
    // rendering to the YouTube or web branches.
    val exoPlayer = remember(videoUrl) {
        if (isMp4) {
            ExoPlayer.Builder(context).build().apply {
                setMediaItem(MediaItem.fromUri(videoUrl))
                // The video loops when it ends and waits for the user to press play instead of
                // starting on its own.
                repeatMode = Player.REPEAT_MODE_ALL
                playWhenReady = false
                // The true flag has ExoPlayer manage audio focus for movie-type media playback.
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                        .setUsage(C.USAGE_MEDIA)
                        .build(),
                    true,
                )
                // Preparing here starts loading the media before the view is attached, so the
                // first frame can show without a tap.
                prepare()
            }
        } else {
            null
        }
    }

    // Keyed on the player instance. When videoUrl changes, the old player is released as the new
    // one takes its place. It is also released when the view leaves composition. A null player for
    // non-MP4 sources makes this a no-op.
    DisposableEffect(exoPlayer) {
        onDispose { exoPlayer?.release() }
    }

    val videoHeight = if (fillHeight) Modifier.fillMaxHeight() else Modifier.height(200.dp)
    val videoCornerRadius = if (fillHeight) 0.dp else 6.dp
    val bgColor = NudgeTheme.theme.backgroundSecondaryColor

    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(videoHeight)
            .clip(RoundedCornerShape(videoCornerRadius))
            .background(bgColor, shape = RectangleShape),
    ) {
        // The branch order sets the priority: MP4 first, then YouTube, then the embed or raw URL.
        if (exoPlayer != null) {
            AndroidView(
                factory = {
                    PlayerView(context, null).apply {
                        // The factory runs only when the view is created. If the player instance
                        // is replaced, the update block below attaches the new one.
                        player = exoPlayer
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        useController = true
                    }
                },
                update = { it.player = exoPlayer },
                modifier = Modifier.fillMaxWidth(),
            )
        } else if (youtubeVideoId != null) key(youtubeVideoId) {
            // Holds the view created in the factory so the dispose effect below can release it.
            val playerViewRef = remember { mutableStateOf<YouTubePlayerView?>(null) }

            // Releases the YouTube view when the video id changes or this branch leaves
            // composition. Clearing the reference keeps a later dispose from releasing the same
            // view twice.
            DisposableEffect(youtubeVideoId) {
                onDispose {
                    playerViewRef.value?.let { lifecycleOwner.lifecycle.removeObserver(it) }
                    playerViewRef.value?.release()
                    playerViewRef.value = null
                }
            }

            AndroidView(
                factory = {
                    createYouTubePlayerView(context, lifecycleOwner, youtubeVideoId) { playerView ->
                        playerViewRef.value = playerView
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
            )
        } else {
            // Vimeo and Loom links play through their embed pages; anything else is loaded as is.
            val embedUrl = vimeoEmbedUrl ?: loomEmbedUrl ?: videoUrl

            // A default WebViewClient keeps navigation inside the view instead of handing links to
            // a browser. JavaScript is enabled so the embed page's player can run.
            AndroidView(
                factory = {
                    WebView(context).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                        webViewClient = WebViewClient()
                        settings.javaScriptEnabled = true
                        loadUrl(embedUrl)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
            )
        }
    }
}

/**
 * Inflates the YouTube view from a layout and hands it to the caller before anything else, so it
 * can be released even if it is disposed early. It then registers the view as an observer of the
 * host lifecycle. Finally it initializes the IFrame player with controls shown and the
 * youtube-nocookie origin. Once the player is ready, the video is cued at 0 seconds rather than
 * played, matching the MP4 path, which also waits for the user.
 */
private fun createYouTubePlayerView(
    context: android.content.Context,
    lifecycleOwner: LifecycleOwner,
    videoId: String,
    onViewCreated: (YouTubePlayerView) -> Unit,
): YouTubePlayerView {
    val playerView = LayoutInflater.from(context)
        .inflate(R.layout.view_youtube_player, null) as YouTubePlayerView

    playerView.layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
    )

    onViewCreated(playerView)
    // Registering the view as an observer lets it react to the host's lifecycle events as well as
    // to the explicit release in the caller.
    lifecycleOwner.lifecycle.addObserver(playerView)

    val playerOptions = IFramePlayerOptions.Builder()
        .controls(1)
        .origin("https://www.youtube-nocookie.com")
        .build()

    val listener = object : AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            youTubePlayer.cueVideo(videoId, 0f)
        }
    }

    playerView.initialize(listener, true, playerOptions, videoId)

    return playerView
}
