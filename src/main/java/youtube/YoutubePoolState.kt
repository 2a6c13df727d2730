package youtube

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.playerui.YoutubePlayerRegistry

/** The article page's YouTube players, kept across recompositions. */
@Composable
fun rememberYoutubePoolState(): YoutubePlayerRegistry = remember { YoutubePlayerRegistry() }
