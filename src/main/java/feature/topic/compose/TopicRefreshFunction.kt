/*
 * Runs one of three no-argument actions chosen by caseIndex: reloading the topic through
 * load(false) in the view model's scope, popping the navigation back stack, or closing a
 * PdfSection; the receiver must match the index.
 */
package feature.topic.compose

import androidx.navigation.NavController
import app.dispatch15.PdfSection
import app.article.state.TopicViewModel
import kotlinx.coroutines.launch

private class TopicRefreshFunction(private val caseIndex: Int, private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        when (this.caseIndex) {
            0 -> {
                val viewModel = this.receiver as TopicViewModel
                viewModel.scope.launch { viewModel.load(false) }
            }
            1 -> {
                (this.receiver as NavController).popBackStack()
            }
            else -> (this.receiver as PdfSection).close()
        }
    }
}
