/*
 * Starts bookmark event handling from composition by running SuspendTaskRunner with the events,
 * navigation controller, callbacks and current context.
 */
package bookmark.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.embed.webview.SuspendTaskRunner
import events.ArticleTopicEvents
import androidx.navigation.NavController

@Composable
fun BookmarkEvents(
    events: ArticleTopicEvents,
    bookmarkEventCallbacks: BookmarkEventCallbacks,
    navController: NavController,
) {
    // Composition locals can only be read during composition, so the context is captured here,
    // before the effect runs.
    val context = LocalContext.current
    // Keyed on Unit, the runner starts once and does not restart when arguments change; it is
    // cancelled when this leaves composition.
    LaunchedEffect(Unit) {
        SuspendTaskRunner(
            events = events,
            navController = navController,
            bookmarkEventCallbacks = bookmarkEventCallbacks,
            context = context,
        )
    }
}
