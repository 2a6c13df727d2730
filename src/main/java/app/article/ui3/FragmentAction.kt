/*
 * Wraps one of several fragment operations as a no-argument function chosen by the action code.
 * Code 0 returns the parent fragment, 1 opens a web view page, 2 returns the follow state, 3
 * clears screenState, and any other code hides the AI summary.
 */
package app.article.ui3

import androidx.navigation.fragment.findNavController
import app.content2.AppUtilities
import com.priraro.lamarr.R

class FragmentAction(
    private val action: Int,
    private val fragment: ArticleDetailItemFragment
) : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            0 -> fragment.requireParentFragment()
            1 -> {
                val navController = fragment.findNavController()
                navController.navigate(
                    R.id.navigationGeneralWebview,
                    AppUtilities.buildPageBundle(
                        "https://myaccount.example/s/article/What-is-our-text-to-speech-policy",
                        ""
                    ),
                    null
                )
                // Side-effect branches return Unit, so every branch yields a value.
                Unit
            }
            2 -> fragment.followViewModel.followState
            3 -> {
                fragment.screenState.value = null
                Unit
            }
            else -> {
                fragment.aiSummaryVisible.value = false
                Unit
            }
        }
    }
}
