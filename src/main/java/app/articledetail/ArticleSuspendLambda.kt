/*
 * Holds several coroutine bodies for the article detail item view model in one SuspendLambda of
 * arity two, chosen by caseId. invoke calls create to get a fresh instance that holds the argument
 * in data, then runs invokeSuspend on it. Case 0 starts page-view tracking, cases 1 and 2 forward
 * events to the view model's channels, and cases 3 and above reapply reading stats to the teaser
 * list or to the sectioned articles. invokeSuspend ignores its result argument and runs each body
 * straight through.
 */
package app.articledetail

import app.continuation2.SuspendLambda
import app.coroutine.CoroutineLauncher
import app.renderable.RenderableSectionList
import app.renderable.RenderableSectionedArticles
import app.userdata.ContentUserDataCollection
import com.uber.rxdogtag.CoreUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

class ArticleSuspendLambda(
    private val viewModel: ArticleDetailItemViewModel,
    completion: Continuation<Any?>?,
    private val caseId: Int
) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Set only by create. Each case casts it to the type it expects, for example a CoroutineScope
     * for case 0 or a ContentUserDataCollection for cases 3 and above.
     */
    private var data: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        // A new instance is made for every call, so concurrent invocations never share data.
        return ArticleSuspendLambda(viewModel, completion, caseId).apply { data = value }
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as ArticleSuspendLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (caseId) {
            0 -> {
                val continuation = data as CoroutineScope
                try {
                    // When the config is disabled, no tracker is created and only launchDone runs.
                    if (viewModel.welredorConfigProvider.isEnabled()) {
                        val trackingPage = ArticleWelredorPage(viewModel.articleDetail)
                        // Without a user id the page is tracked with a null user, and no user
                        // event is sent.
                        val userId = if (viewModel.welredorConfigProvider.hasUserId()) {
                            viewModel.welredorConfigProvider.getUserId()
                        } else null

                        viewModel.pageViewTracker = viewModel.welredorTracker.track(trackingPage, userId = userId)
                        if (viewModel.welredorConfigProvider.hasUserId()) {
                            val userEvent = WelredorUserEvent(
                                userId = viewModel.welredorConfigProvider.getUserId(),
                                loginStatus = if (viewModel.welredorConfigProvider.accountManager.getCurrentAccount() != null) "logged_in" else "logged_out",
                                userType = viewModel.welredorConfigProvider.getUserType()
                            )
                            viewModel.pageViewTracker?.track(userEvent.eventProperties)

                        }
                    }
                    CoroutineLauncher.launchDone(continuation)
                } catch (e: CancellationException) {
                    viewModel.pageViewTracker?.close()
                    throw e
                }
                return Unit
            }

            1 -> {
                viewModel.downloadEvents.send(data as DownloadRequestStatus)
                return Unit
            }

            2 -> {
                viewModel.collectionEvents.send(data as ArticleCollectionEvent)
                return Unit
            }

            3 -> {
                val userData = data as ContentUserDataCollection
                // MutableStateFlow.update may rerun this lambda under contention, and that is
                // harmless here because the mapping is pure.
                viewModel.articleTeasersState.update { stats ->
                    stats.map { CoreUtils.applyReadingStats(it, userData) }
                }
                return Unit
            }

            else -> {
                val userData = data as ContentUserDataCollection
                // Keeps the selected index and the section names, and rebuilds only each section's
                // article list with the reading stats applied.
                viewModel.renderableSectionsState.update { state ->
                    RenderableSectionList(
                        state.initialSelectedIndex,
                        state.sections.map { section -> RenderableSectionedArticles(section.sectionName, section.articles.map { CoreUtils.applyReadingStats(it, userData) }) }
                    )
                }
                return Unit
            }
        }
    }
}
