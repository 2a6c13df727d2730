/*
 * Starts BookmarkEventsEffect once, with the events source, navigation controller, callbacks and
 * current context. Because the LaunchedEffect is keyed on Unit, it does not restart on
 * recomposition and is cancelled when this leaves composition.
 */
package app.bookmark.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.navigation.NavController
import flow.SharedFlowSource

@Composable
internal fun BookmarkEvents(
    events: SharedFlowSource<*>,
    bookmarkEventCallbacks: BookmarkEventCallbacks,
    navController: NavController,
) {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        BookmarkEventsEffect(events, navController, bookmarkEventCallbacks, context)
    }
}
