/*
 * Holds a reusable property reference reading the snackbar state from TopicFollowState.
 */
package feature.topic.compose

import app.article.state.TopicFollowState
import app.snackbar.LiskovSnackBarState
import kotlin.reflect.KProperty1

internal object SnackbarStateProperty {
    val value: KProperty1<TopicFollowState, LiskovSnackBarState?> = TopicFollowState::snackbarState
}
