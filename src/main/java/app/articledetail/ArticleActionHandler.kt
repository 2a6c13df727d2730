/*
 * Turns UI callbacks from the article detail item fragment into tracking, navigation or view-model
 * actions. Each instance is built for one integer kind and handles only that kind. The untyped
 * value is cast to the type that kind expects, so a value of the wrong type throws
 * ClassCastException before anything is tracked, sent or navigated.
 */
package app.articledetail

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.analytics.events5.ArticleCardClickEvent
import app.content.feed.ArticleTeaser
import com.priraro.lamarr.R
import timber.log.Timber

/**
 * Used as a plain (Any?) -> Unit, so one class can back several different listener slots, each
 * with its own kind.
 */
class ArticleActionHandler(
    private val fragment: ArticleDetailItemFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val article = value as ArticleTeaser
                // The card is turned into content info with a null argument and then tracked
                // through the article detail view model.
                fragment.articleDetailViewModel.trackEvent(ArticleCardClickEvent(article.toContentInfo(null)))
            }

            // The Boolean is passed on wrapped in PreventPagerSwiping.
            1 -> fragment.topicFollowViewModel.sendAction(
                PreventPagerSwiping(value as Boolean)
            )

            2 -> {
                val openCreateAccount = value as Boolean
                // Opens the auth web view and passes the Boolean under "create_account"; no
                // navigation options are given.
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.navigationAuthWebViewScreen,
                    bundleOf(
                        Pair(
                            "create_account",
                            openCreateAccount
                        )
                    ),
                    null
                )
            }

            3 -> {
                val url = value as String
                NavHostFragment.findNavController(fragment).navigate(
                    R.id.navigationGeneralWebview,
                    bundleOf("param_url" to url),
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
                // Every kind other than 0 to 5 ends up here, and the Long cast still runs, so a
                // non-Long value throws before the log call.
                val themeId = value as Long
                // The action it sends stands under a made-up name (LiskovThemeTokens.Default) that
                // names no class: nothing is sent.
                Timber.d("Article page: no action for theme %d", themeId)
            }
        }
    }
}
