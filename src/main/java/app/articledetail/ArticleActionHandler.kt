package app.articledetail

import app.content.feed.ArticleTeaser
import app.salesforce.webview.SalesforceWebViewViewModel
import io.talbelia.internal.functions.ActionHolder
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.BundleFactory
import com.uber.rxdogtag.CoreUtils

/**
 * kind selects which fragment callback this instance is. value must have the type its branch casts
 * to, or a ClassCastException is thrown.
 */
class ArticleActionHandler(
    private val fragment: ArticleFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val article = value as ArticleTeaser
                // The teaser is turned into content info with a null argument before tracking.
                fragment.articleDetailViewModel.trackEvent(ArticleCardClickEvent(article.toContentInfo(null)))
            }

            // The Boolean is passed on wrapped in CtaFragment.
            1 -> fragment.topicFollowViewModel.sendAction(
                CtaFragment(value as Boolean)
            )

            2 -> {
                val openCreateAccount = value as Boolean
                // The Boolean goes into the bundle under the key create_account for the auth web
                // view screen.
                CoreUtils.findNavController(fragment).navigate(
                    R.id.navigationAuthWebViewScreen,
                    BundleFactory.bundleOf(
                        Pair(
                            "create_account",
                            openCreateAccount
                        )
                    ),
                    null
                )
            }

            3 -> {
                // The URL is opened in the general web view with a null second argument.
                val url = value as String
                val pathsToBlock = SalesforceWebViewViewModel.blockedPaths
                CoreUtils.findNavController(fragment).navigate(
                    R.id.navigationGeneralWebview,
                    ActionHolder.buildPageBundle(url, null),
                    null
                )
            }

            4 -> {
                val item = value as String
                fragment.articleDetailViewModel.sendAction(LinkClicked(item))
            }

            5 -> {
                val url = value as String
                fragment.articleDetailViewModel.sendAction(HowWeUseAiClicked(url))
            }

            else -> {
                val themeId = value as Long
                fragment.articleDetailViewModel.sendAction(LiskovThemeTokens.Default)
            }
        }
    }
}
