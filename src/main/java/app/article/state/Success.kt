/*
 * Wraps a loaded TopicUiModel as a ViewModelBase state value.
 */
package app.article.state

import topic.ui.TopicUiModel

internal data class Success(val state: TopicUiModel) : ViewModelBase()
