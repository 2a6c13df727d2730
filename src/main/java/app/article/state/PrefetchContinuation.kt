/*
 * Decides what a topic screen does after a tag is chosen. With kind 0 it schedules a topic-list
 * prefetch worker followed by an article-detail worker as one unique WorkManager chain. With any
 * other kind it treats tagId as a URI, resolves it through the view model's use cases, and then
 * either emits a destination on the state channel or shows an error dialog.
 */
package app.article.state

import android.net.Uri
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import app.deeplink.UriRequest
import app.deeplink2.ContentDestination
import app.deeplink2.MainDestination
import app.deeplink3.Destination
import app.dialog.ActionButton2
import app.dialog.AlertDialogState
import app.logging.Logger3
import app.navigation.DeepLinkRouteMapper as DeepLinkMapper
import app.topic2.RouteToDestination
import com.priraro.lamarr.R
import com.priraro.liskov.sync.worker.ArticleDetailPrefetchWorker
import com.priraro.liskov.sync.worker.TopicPrefetchWorker

internal class PrefetchContinuation(
    private val kind: Int,
    private val tagId: String,
    private val viewModel: TopicViewModel,
) {

    suspend fun run() {
        // Any kind other than 0 takes the deep-link path, so tagId must then hold a URI string.
        if (kind == 0) enqueueTopicPrefetch() else openDeepLink()
    }

    private suspend fun enqueueTopicPrefetch() {
        val manager = viewModel.runTopicPrefetchWorkerUseCase.workManager
        // Only the first entry of the unique chain is checked. With no prior work the result is
        // null, and null is not in the state list, so a new chain is queued.
        val existingInfo = manager.getWorkInfosForUniqueWork("TopicPrefetchWorker")
            .get()
            .firstOrNull()
        
        val isRunning = existingInfo?.state in arrayOf(
            WorkInfo.State.ENQUEUED, 
            WorkInfo.State.RUNNING, 
            WorkInfo.State.BLOCKED
        )
        
        if (isRunning) {
            Logger3.logger.log("Prefetch: worker still running [tag-id = $tagId]")
            return
        }
        
        Logger3.logger.log("Prefetch: Executing worker... [tag-id = $tagId]")
        
        val listWorkRequest = OneTimeWorkRequestBuilder<TopicPrefetchWorker>()
            .setInputData(Data.Builder().putString("param-tag-id", tagId).build())
            .addTag("topic-prefetch-collection-worker")
            .build()
        
        val contentWorkRequest = OneTimeWorkRequestBuilder<ArticleDetailPrefetchWorker>()
            .build()
        
        // The detail worker runs only after the list worker succeeds. The KEEP policy also leaves
        // an unfinished chain with the same name untouched.
        manager
            .beginUniqueWork("TopicPrefetchWorker", ExistingWorkPolicy.KEEP, listWorkRequest)
            .then(contentWorkRequest)
            .enqueue()
    }

    private suspend fun openDeepLink() {
        val uri = Uri.parse(tagId)
        val deepLinkResult = viewModel.topicUseCases.multiRoleComponent
            .resolveSponsorship(UriRequest(true, uri))
        
        // A failure in either resolving or mapping yields null, and the code falls through to the
        // error dialog.
        val destination = deepLinkResult.getOrNull()
            ?.let { DeepLinkMapper.map(it).getOrNull() }
        
        if (destination != null) {
            // Only a screen of the app opens from the topic page: a web link or a show's episode
            // opens nothing.
            when (destination) {
                is ContentDestination -> viewModel._events.emit(RouteToDestination(Destination(destination.resId, destination.contentBundle)))
                is MainDestination -> viewModel._events.emit(RouteToDestination(Destination(destination.resId, destination.mainBundle)))
                else -> Logger3.logger.debug("Invalid destination for links from topic screen")
            }
            return
        }
        
        viewModel.alertDialogManager.show(
            AlertDialogState(
                title = viewModel.stringResourceProvider.getString(R.string.error_dialog_title_generic),
                text = viewModel.stringResourceProvider.getString(R.string.deep_link_load_content_error_body),
                alertDialogButton = ActionButton2(
                    viewModel.stringResourceProvider.getString(R.string.error_dialog_action_close),
                    null,
                ) {},
                onDismissRequest = {},
            )
        )
    }

}
