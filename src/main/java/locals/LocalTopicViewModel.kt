package locals

import androidx.compose.runtime.staticCompositionLocalOf
import app.article.state.TopicViewModel

/**
 * The topic page's view model for the composables under the topic route, which provides it; null
 * outside a topic page.
 */
val LocalTopicViewModel = staticCompositionLocalOf<TopicViewModel?> { null }
