/*
 * Flow collector that feeds a BookmarksViewModel; kind decides which stream it handles. Kind 0
 * takes a list of articles and records it as a LoadBookmarks change. For a non-empty list it also
 * gathers article ids and audio ids, logs them, and swaps any running sync job for a new
 * ExternalTagsClient coroutine. In every case the list, passed through distinctById, goes to the
 * pager session. Any other kind takes account info, resets the pager, and requests a reload only
 * when the account is non-null.
 */
package app.bookmarks;

import androidx.lifecycle.ViewModelKt;

import com.priraro.liskov.core.model.Audio;

import account.AccountInfo;
import app.model.article.Article;
import kotlin.coroutines.Continuation;
import coroutines.CancellableJob;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import lists.ListUtils;
import logging.Logger3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ResultCollector implements FlowCollector {
    public final int kind;
    public final BookmarksViewModel viewModel;

    public ResultCollector(BookmarksViewModel bookmarksViewModel, int kind) {
        this.kind = kind;
        this.viewModel = bookmarksViewModel;
    }

    @Override
    // flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                LoadBookmarks loadBookmarks = new LoadBookmarks(list);
                BookmarksViewModel bookmarksViewModel = this.viewModel;
                bookmarksViewModel.applyChange(loadBookmarks);
                Unit unit = Unit.INSTANCE;

                // An empty list skips the id gathering and the sync, leaving any earlier sync job
                // running.
                if (!((Collection) list).isEmpty()) {
                    Iterable iterable = (Iterable) list;
                    ArrayList tegIds = new ArrayList(CollectionsKt.k(iterable));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        tegIds.add(((Article) it.next()).id);
                    }
                    ArrayList audioIds = new ArrayList();
                    Iterator it2 = iterable.iterator();
                    while (it2.hasNext()) {
                        Audio audio = ((Article) it2.next()).audio;
                        // Articles with no audio, or with a null audio id, add nothing, so
                        // audioIds can be shorter than tegIds. For example, three articles with
                        // one audio give 3 and 1 ids.
                        String audioId = audio != null ? audio.id : null;
                        if (audioId != null) {
                            audioIds.add(audioId);
                        }
                    }
                    Logger3.logger.log("Teg ids " + tegIds + " | audio ids " + audioIds);

                    // The old job is cancelled and the field cleared before the new launch, so
                    // only one sync started here stays referenced at a time.
                    CancellableJob job = bookmarksViewModel.syncJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    bookmarksViewModel.syncJob = null;
                    ExternalTagsClient client = new ExternalTagsClient(bookmarksViewModel, tegIds, audioIds, null, 0);
                    CoroutineScope scope = ViewModelKt.getViewModelScope(bookmarksViewModel);
                    bookmarksViewModel.syncJob = CoroutineLauncher.launch(scope, null, null, client, 3);
                }
                // This also runs for an empty list, so the pager still receives the result.
                bookmarksViewModel.pagerSession.submitItems(ListUtils.distinctById(list), true);
                return unit;
            default:
                AccountInfo accountInfo = (AccountInfo) obj;
                BookmarksViewModel bookmarksViewModel2 = this.viewModel;
                bookmarksViewModel2.pagerSession.reset();
                if (accountInfo != null) {
                    bookmarksViewModel2.requestReload();
                }
                return Unit.INSTANCE;
        }
    }
}
