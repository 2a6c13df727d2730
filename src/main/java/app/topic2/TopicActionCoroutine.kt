/*
 * Suspend block that does one of two jobs, fixed by which public constructor built it. The tag-id
 * form checks the unique work named TopicPrefetchWorker. Unless that work is enqueued, running or
 * blocked, it queues a topic prefetch carrying the tag id, followed by an article detail prefetch.
 * The URL form resolves the link through the deep link use case and maps the result to a
 * destination, then emits an open event. If either step yields nothing, it shows an error dialog
 * instead.
 */
package app.topic2

import android.net.Uri

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo

import com.priraro.lamarr.R
import com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker
import com.priraro.liskov.sync.worker.TopicPrefetchWorker

import destination.DestinationMapper
import app.dialog.DialogButton
import dialog.MessageDialogData
import linkrequest.DeepLinkRequest

import kotlinx.coroutines.CoroutineScope

/**
 * Kind 0 treats input as a tag id; any other kind treats it as a URL.
 */
class TopicActionCoroutine private constructor(
    private val kind: Int,
    private val input: String,
    private val owner: TopicViewModel
) : suspend (CoroutineScope) -> Unit {

    // Opens the content behind the given link.
    constructor(url: String, owner: TopicViewModel) : this(1, url, owner)

    // Schedules the topic prefetch work for the given tag id.
    constructor(owner: TopicViewModel, tagId: String) : this(0, tagId, owner)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val workManager = owner.prefetchScheduler.workManager
                // get() blocks the running thread until WorkManager answers, and only the first
                // WorkInfo of the unique work is checked.
                val workInfos = workManager.getWorkInfosForUniqueWork("TopicPrefetchWorker").get()
                val workerInfo = workInfos.firstOrNull()
                val state = workerInfo?.state
                // No earlier work (null state) or a finished state such as SUCCEEDED, FAILED or
                // CANCELLED lets a new chain be scheduled.
                val observer = state == WorkInfo.State.ENQUEUED ||
                    state == WorkInfo.State.RUNNING ||
                    state == WorkInfo.State.BLOCKED
                if (observer) {
                    jl1.d_2.a.a("Prefetch: worker still running [tag-id = $input]")
                } else {
                    jl1.d_2.a.a("Prefetch: Executing worker... [tag-id = $input]")
                    // The tag id reaches the topic worker under the key param-tag-id.
                    val inputData = Data.Builder().putString("param-tag-id", input).build()
                    val oneTimeWorkRequest = OneTimeWorkRequestBuilder<TopicPrefetchWorker>()
                        .setInputData(inputData)
                        .addTag("topic-prefetch-collection-worker")
                        .build()
                    val oneTimeWorkRequest2 = OneTimeWorkRequestBuilder<ArticleDetailPrefetchWorker>().build()
                    // Article prefetch runs after the topic prefetch; an already queued chain is kept.
                    workManager.beginUniqueWork("TopicPrefetchWorker", ExistingWorkPolicy.KEEP, oneTimeWorkRequest)
                        .then(oneTimeWorkRequest2)
                        .enqueue()
                }
            }
            else -> {
                val viewModel = owner
                val video = Uri.parse(input)
                val getPlayerUseCase = viewModel.useCases.resolveDeepLink
                val getPlayerUseCase3 = DeepLinkRequest(true, video)
                val data = getPlayerUseCase(getPlayerUseCase3)
                // getOrNull yields null on a failed resolution, which sends control to the error
                // dialog below.
                val hasError = data.getOrNull()
                if (hasError != null) {
                    val player = DestinationMapper.map(hasError).getOrNull()
                    if (player != null) {
                        viewModel.eventChannel.emit(OpenDestinationEvent(player))
                        // Returning here skips the error dialog.
                        return
                    }
                }
                // The link could not be resolved to a destination.
                val deeplinkEvents = viewModel.alertDialogManager
                val commercialBreakInfo = viewModel.stringResourceProvider
                val loadContentErrorTitle = commercialBreakInfo.getString(R.string.error_dialog_title_generic)
                val loadContentErrorBody = commercialBreakInfo.getString(R.string.deep_link_load_content_error_body)
                val ok = commercialBreakInfo.getString(R.string.error_dialog_action_close)
                // The close button gets TopicDialogAction kind 1, and the dialog data itself gets
                // a separate kind 2 action.
                val trackingAnalytics = TopicDialogAction(viewModel, 1)
                val errorData = DialogButton(ok, null, trackingAnalytics)
                val event2 = MessageDialogData(
                    loadContentErrorBody, loadContentErrorTitle, TopicDialogAction(viewModel, 2),
                    errorData, null, 194
                )
                deeplinkEvents.show(event2)
            }
        }
    }
}
