/*
 * Supplies values or runs side effects on demand for the article fragment, chosen by an integer
 * kind fixed at construction. Kinds 0 and 2 return a value, while the others act and return Unit.
 */
package app.articledetail

import app.salesforce.webview.SalesforceWebViewViewModel
import io.talbelia.internal.functions.ActionHolder
import com.priraro.lamarr.R
import com.uber.rxdogtag.CoreUtils
import kotlin.jvm.functions.Function0

class ArticleActionProvider(
    private val fragment: ArticleFragment,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // requireParentFragment throws IllegalStateException when the fragment has no parent.
            0 -> return fragment.requireParentFragment()

            1 -> {
                val pathsToBlock = SalesforceWebViewViewModel.blockedPaths
                CoreUtils.findNavController(fragment).navigate(
                    R.id.navigationGeneralWebview,
                    ActionHolder.buildPageBundle("https://myaccount.newsapp.example/s/article/What-is-our-text-to-speech-policy", ""),
                    null
                )
            }

            2 -> return fragment.topicFollowViewModel.followState

            3 -> fragment.giftingState.value = null

            else -> fragment.aiSummaryVisible.value = false
        }
        // Kinds that only have side effects return Unit, so callers always receive a non-null
        // result.
        return Unit
    }
}
