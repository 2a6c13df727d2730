package app.weekly

import app.logging.Logger
import app.snackbar.LiskovSnackBarState
import app.task2.DownloadState2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.article.SymeZaData
import featureflag.FeatureFlagRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import tasks.SuspendBlock

/**
 * One callback of the weekly view model, by [kind]: 0 hands a batch of the edition's article ids,
 * queued for prefetch, to the view model's prefetch use case, which runs the article prefetch
 * worker on them, 1 reduces the state with the weekly tab's remote flags (play all, the
 * tab's newer name, the PDF download; each off unless the flag is on).
 */
class WeeklyCallback<T>(private val viewModel: WeeklyViewModel, private val kind: Int) : (T) -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: T): T = when (kind) {
        0 -> {
            Logger.debug("Weekly articles queued for prefetch: " + (p1 as List<*>).size)
            viewModel.runPrefetchArticlesWorkerUseCase.run(p1 as List<String>)
            p1
        }
        else -> {
            val state = p1 as WeeklyUiState
            val flags = viewModel.getFeatureFlagUseCase
            state.copy(
                featureFlags = state.featureFlags.copy(
                    isPlayAllEnabled = flags.isEnabled(FeatureFlagRequest(RemoteConfigKey.WEEKLY_PLAY_ALL_ENABLED)),
                    isEnabled = flags.isEnabled(FeatureFlagRequest(RemoteConfigKey.WEEKLY_TAB_NAME_CHANGE_ENABLED)),
                    isPdfDownloadEnabled = flags.isEnabled(FeatureFlagRequest(RemoteConfigKey.EPAPER_PDF_DOWNLOAD_ENABLED)),
                ),
            ) as T
        }
    }
}

/**
 * The weekly view model's background work, by [kind]: 0 reads which articles are saved, 1 loads
 * the latest edition again from the server (retry and pull to refresh), 2 turns auto-download on,
 * 3 deletes the edition's download and its PDF, 4 runs the browse-editions worker, 5 follows the
 * auto-download setting, 6 keeps where the reader left the edition's list.
 */
class WeeklyTask(
    private val viewModel: WeeklyViewModel,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val useCases = viewModel.weeklyUseCases
        when (kind) {
            0 -> {
                val saved = useCases.bookmarks.getBookmarkedIds().toSet()
                viewModel.stateStore().update { copy(savedArticleIds = saved) }
            }
            1 -> {
                viewModel.stateStore().update { copy(isRefreshing = true) }
                SuspendBlock(15, viewModel, FetchStrategy.NETWORK_ONLY, null).invoke(scope)
            }
            2 -> useCases.preferences.setAutoDownloadEnabled(true)
            3 -> {
                val downloadId = viewModel.selectedEditionContentId() ?: viewModel.selectedEditionId()
                if (downloadId != null) viewModel.deleteEditionZip(downloadId)
                val pdfId = viewModel.selectedPdfId()
                if (pdfId != null) viewModel.deleteEditionPdf(pdfId)
            }
            4 -> viewModel.runBrowseEditionWorkerUseCase()
            5 -> useCases.preferences.autoDownloadEnabled.collect { enabled ->
                viewModel.stateStore().update { copy(featureFlags = featureFlags.copy(isAutoDownloadEnabled = enabled)) }
            }
            6 -> {
                val state = viewModel.stateStore().state.value
                val editionId = state.miveVia?.details?.id ?: return
                useCases.preferences.saveLastReadPosition(editionId, state.lastReadScrollIndex, state.lastReadScrollOffset)
            }
        }
    }
}

/** Follows a download's state and progress into the weekly state: [kind] 0 the edition's, 1 its PDF's. */
class ObserveDownloadTask(
    private val viewModel: WeeklyViewModel,
    private val downloadId: String,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.weeklyUseCases.downloads.observe(downloadId).collect { entry ->
            viewModel.stateStore().update {
                if (kind == 0) {
                    copy(editionDownloadState = entry.state, editionDownloadProgress = entry.progress)
                } else {
                    copy(pdfDownloadState = entry.state, pdfDownloadProgress = entry.progress)
                }
            }
        }
    }
}

/**
 * The edition's PDF, by [kind]: 0 says whether the edition offers its PDF (the PDF flag on and a
 * publish date known; [value] is that date), 1 opens it ([value] is the edition's id), 2 opens it
 * when downloaded, else downloads it.
 */
class PdfTask(
    private val viewModel: WeeklyViewModel,
    private val pdfId: String,
    private val value: String,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.stateStore().update {
                copy(isPdfDownloadAvailable = featureFlags.isPdfDownloadEnabled && value.isNotBlank())
            }
            1 -> viewModel.openPdf(pdfId, value)
            else -> {
                val state = viewModel.stateStore().state.value.pdfDownloadState
                if (state == DownloadState2.DOWNLOADED) {
                    viewModel.openPdf(pdfId, value)
                } else {
                    viewModel.download(EditionPart.PDF)
                }
            }
        }
    }
}

/**
 * An action's work: an article's bookmark toggled (saved, or removed when saved), or a confirmed
 * download started.
 */
class WeeklyActionTask private constructor(
    private val viewModel: WeeklyViewModel,
    private val action: WeeklyAction,
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: WeeklyViewModel, action: ArticleActionRequested, continuation: Any?) : this(viewModel, action as WeeklyAction)

    constructor(action: DialogActionConfirmed, viewModel: WeeklyViewModel, continuation: Any?) : this(viewModel, action as WeeklyAction)

    override suspend fun invoke(scope: CoroutineScope) {
        when (val action = action) {
            is ArticleActionRequested -> {
                val teaser = action.teaser
                val bookmarks = viewModel.weeklyUseCases.bookmarks
                bookmarks.insertBookmark(SymeZaData(teaser.id, teaser.url.orEmpty()), teaser.id, teaser.title, teaser.audio)
                val saved = bookmarks.getBookmarkedIds().toSet()
                viewModel.stateStore().update { copy(savedArticleIds = saved) }
            }
            is DialogActionConfirmed -> viewModel.download(action.target)
            else -> Unit
        }
    }
}

/**
 * A dialog's button or dismissal, by [kind]: 0 and 6 dismiss the delete-edition and delete-PDF
 * dialogs, 4 and 5 close the download error dialog, 10 and 12 dismiss the delete-both dialog, 11
 * confirms it.
 */
class DialogCallback(private val viewModel: WeeklyViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.sendAction(DeleteEditionDialogResult(false))
            6 -> viewModel.sendAction(DeletePdfDialogResult(false))
            10, 12 -> viewModel.sendAction(DeleteAllDialogResult(false))
            11 -> viewModel.sendAction(DeleteAllDialogResult(true))
            else -> viewModel.alertDialogManager.dismiss()
        }
    }
}

/**
 * A delete dialog's button for [downloadId], by [kind]: 0 and 1 cancel and confirm the edition's
 * delete, 4 and 5 the PDF's.
 */
class DeleteDialogCallback(
    private val viewModel: WeeklyViewModel,
    private val downloadId: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.sendAction(DeleteEditionDialogResult(false, downloadId))
            1 -> viewModel.sendAction(DeleteEditionDialogResult(true, downloadId))
            4 -> viewModel.sendAction(DeletePdfDialogResult(false, downloadId))
            else -> viewModel.sendAction(DeletePdfDialogResult(true, downloadId))
        }
    }
}

/** Shows the string [resId] in the weekly screen's snackbar ([kind] 7: the auto-download answer). */
class SnackbarReducer(
    private val viewModel: WeeklyViewModel,
    private val resId: Int,
    private val kind: Int,
) : (WeeklyUiState) -> WeeklyUiState {
    override fun invoke(state: WeeklyUiState): WeeklyUiState = state.copy(
        snackbarState = LiskovSnackBarState(message = viewModel.stringResourceProvider.getString(resId), closeClick = null),
    )
}
