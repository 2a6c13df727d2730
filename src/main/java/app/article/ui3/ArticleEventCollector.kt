/*
 * Routes values from three article-detail flows to work on the hosting ArticleDetailItemFragment.
 * One ArticleEventCollector is built per flow with a fixed kind, and emit casts each value to that
 * flow's type before dispatching it. Secondary actions are matched by type in a when with no else
 * branch, so any action not listed there is dropped. Each branch reads the host, its parent
 * ArticleDetailFragment or its view models, then starts an intent, passes a bundle to e_2.j, or
 * writes shared screen state. Content events other than HomeViewModel go back to
 * host.handleUiEvent.
 */
package app.article.ui3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import articlecollection.CollectionType
import com.bumptech.glide.c_2
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.feature.article_detail.ArticleDetailFragment
import com.google.android.gms.internal.measurement.k4_2
import app.deeplink2.ContentDestination
import app.deeplink2.MainDestination
import i01.i_2
import kotlinx.coroutines.flow.FlowCollector
import app.content2.AppUtilities
import navigationargs.CScopeImpl
import app.article.ui2.MultiLambda1
import ol1.d_2
import app.helpers2.AppHelpers
import app.pdfviewer.ReducerLambda
import app.util10.e_2

// kind selects the flow this collector handles: 0 snackbar messages, 1 article detail actions, 2 content events.
class ArticleEventCollector(
    val host: ArticleDetailItemFragment,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * The casts are not checked against kind, so a collector built with the wrong kind for its
     * flow fails with ClassCastException on the first value.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> emitNavigation(value as String)
            1 -> emitSecondary(value as PlayAction)
            else -> emitContentList(value as ArticleContentEvent)
        }
    }

    private fun emitNavigation(path: String) {
        // binding is forced with !!, so this throws if the host's binding is null when a value
        // arrives.
        val snackbar = i_2.f(host.binding!!.container as ConstraintLayout, path, -1)
        snackbar.g()
    }

    private fun emitSecondary(event: PlayAction) {
        when {
            event is BookmarkLambda -> {
                // The cast to a nullable type returns here only when there is no parent fragment;
                // a parent of another type throws ClassCastException.
                val fragment = host.parentFragment as ArticleDetailFragment? ?: return
                // A null articleUrl becomes an empty string, and the bundle is built as a STANDARD
                // collection with the related_article playlist behavior.
                val bundle = CScopeImpl.buildArticleDetailBundle(
                    CollectionType.STANDARD,
                    SymeZaData(event.articleId, event.articleUrl ?: ""),
                    playlistBehaviorType = "related_article",
                )
                e_2.j(fragment).e(R.id.navigationArticleDetail, bundle, null)
            }
            event is CollectionLeadUpdater -> {
                val fragment = host.parentFragment as ArticleDetailFragment? ?: return
                fragment.pagerViewModel().onEvent(ChangeSelectedPageByArticleId(event.articleId))
            }
            event is SetBookmarkState -> {
                val bookmark = event.tegId
                // symeZaData is used as an index into the follow view model's loaded
                // articles; getOrNull yields null when it is out of range, so the comparison below
                // fails and nothing changes.
                val currentArticle = (host.getFollowViewModel().uiState().value as ArticleDetailUIState).articles.getOrNull(host.getFollowViewModel().symeZaData)
                // The bookmark flag is copied into the parent's screen state only when the event's
                // tegId equals the current article's articleId, so updates for other articles are
                // ignored.
                if (bookmark == currentArticle?.articleId) {
                    val fragment = host.parentFragment as ArticleDetailFragment? ?: return
                    fragment.screenState.value = fragment.screenState.value.copy(mainNavRoute = event.isBookmarked)
                }
            }
            event is ShareArticleLink -> {
                // Title and link fill the share format string; the title also becomes the subject
                // extra and the chooser heading.
                val sharedText = host.getString(R.string.article_detail_share_link_format, event.title, event.link)
                val intent = Intent("android.intent.action.SEND").apply {
                    type = "text/plain"
                    putExtra("android.intent.extra.SUBJECT", event.title)
                    putExtra("android.intent.extra.TEXT", sharedText)
                }
                host.startActivity(Intent.createChooser(intent, event.title))
            }
            event is GiftArticle -> {
                host.screenState.value = event
            }
            event is DownloadViewModel -> {
                host.aiSummaryVisible.value = true
            }
            event is ComposableLambdaFactory -> {
                val navController = e_2.j(host)
                val bundle = AppUtilities.buildPageBundle(event.url, null)
                navController.e(R.id.navigationGeneralWebview, bundle, null)
            }
            event is DownloadAction -> {
                val path = event.direction
                // Without an article fragment nothing happens; analytics is then forced with !!,
                // and its quaternary view is cast to ViewPager2.
                val fragment = host.articleFragment ?: return
                val logger = d_2.a
                logger.q("LISKOV_AD_MODULE")
                logger.a("onPerformSwipe called with direction: $path")

                // Ordinal 0 moves one page forward and ordinal 1 one page back; for example, at
                // currentItem 3 the target is 4 with direction 1, or 2 with direction -1. Any
                // other ordinal is only logged.
                when (path.ordinal) {
                    0 -> {
                        logger.q("LISKOV_AD_MODULE")
                        logger.a("Auto-swiping RIGHT from position ${(fragment.analytics!!.quaternary as ViewPager2).currentItem} to ${(fragment.analytics!!.quaternary as ViewPager2).currentItem + 1}")
                        fragment.swipeToPage(position = (fragment.analytics!!.quaternary as ViewPager2).currentItem + 1, direction = 1)
                    }
                    else -> {
                        if (path.ordinal != 1) {
                            logger.q("LISKOV_AD_MODULE")
                            logger.i("Unsupported gesture direction")
                        } else {
                            logger.q("LISKOV_AD_MODULE")
                            logger.a("Auto-swiping LEFT from position ${(fragment.analytics!!.quaternary as ViewPager2).currentItem} to ${(fragment.analytics!!.quaternary as ViewPager2).currentItem - 1}")
                            fragment.swipeToPage(position = (fragment.analytics!!.quaternary as ViewPager2).currentItem - 1, direction = -1)
                        }
                    }
                }
            }
            event is CollectionItemKeyLambda -> {
                // Only a DataLoaded state with shouldShowGifting set sends ConnectionFactory; any
                // other state casts to null and is skipped.
                val loaded = host.getArticleViewModel().uiState().value as? DataLoaded
                if (loaded?.shouldShowGifting == true) {
                    host.getFollowViewModel().onEvent(ConnectionFactory)
                }
            }
            event is CollectionItemLambda -> {
                val navController = e_2.j(host)
                val imageUrl = event.imageUrl
                val bundle = k4_2.g("image_url" to imageUrl)
                navController.e(R.id.navigationImageViewer, bundle, null)
            }
            event is ChapterState -> {
                val context = host.requireContext()
                val emailContact = event.emailUrl
                val intent = Intent("android.intent.action.SENDTO").apply {
                    data = Uri.parse("mailto:")
                    // substringAfter with the whole string as its fallback strips a leading
                    // mailto: prefix if there is one and otherwise keeps the value as it is, so
                    // mailto:x gives x.
                    putExtra("android.intent.extra.EMAIL", arrayOf(emailContact.substringAfter("mailto:", emailContact)))
                }
                // When no app handles the intent, ActivityNotFoundException is swallowed and
                // nothing happens.
                try {
                    context.startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                }
            }
            event is QueueListContent -> {
                val context = host.requireContext()
                val url = event.url
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                try {
                    context.startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                }
            }
            event is DeepLinkSuccess -> {
                val destination = event.destination
                val navController = e_2.j(host)
                // Content destinations pass only their bundle, main destinations add
                // c_2.E(MultiLambda1(12)) as the third argument, and any other destination is only
                // logged.
                if (destination is ContentDestination) {
                    navController.e(destination.resId, destination.contentBundle, null)
                } else if (destination is MainDestination) {
                    navController.e(destination.resId, destination.mainBundle, c_2.E(MultiLambda1(12)))
                } else {
                    d_2.a.d("Invalid destination for links from article detail")
                }
            }
            event is NavigateToPaywall -> {
                val navController = e_2.j(host)
                AppHelpers.navigateToPaywall(
                    navController,
                    event.paywallType,
                    event.areFreeArticlesConsumed,
                )
            }
            event is ArticleLoaded -> {
                val articleDetailViewModel = host.articleTopicFollowViewModel.value as ArticleDetailViewModel
                val articleData = event.article
                // State is updated with the loaded article first, then ArticleActionLambda is
                // launched on the same view model.
                articleDetailViewModel.updateState(ReducerLambda(articleData, 12))
                articleDetailViewModel.launchAction(ArticleActionLambda(articleDetailViewModel, 0))
            }
        }
    }

    private fun emitContentList(event: ArticleContentEvent) {
        // HomeViewModel events stop here; every other content event is handed back to the host.
        if (event is HomeViewModel) {
            return
        }
        host.handleUiEvent(event = event)
    }
}
