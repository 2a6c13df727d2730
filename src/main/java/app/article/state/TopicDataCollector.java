/*
 * Three TopicViewModel flow callbacks, chosen by kind. Kind 0 maps a CollectionListItem, filling
 * an empty ad slot from cachedArticles. Kind 1 dispatches a SwitchLambda for an
 * EpisodeBookmarkState. Other kinds take list data, run it through the kind 0 mapping when the
 * cache is not empty, and publish it to uiState while the uiStateAlias value is positive. They
 * always store it as initialUiState. invoke builds a fresh instance per value through create.
 */
package app.article.state;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ads.AdResponse;
import app.audio.track.SwitchLambda;
import app.collection.teaser.AdCollectionGroup;
import collection.teaser.AdItem;
import collection.teaser.CollectionListItem;
import episode.EpisodeBookmarkState;

public final class TopicDataCollector extends ff1.i_2 implements Function2 {
    public Object value;
    /**
     * Holds 0, 1 or another value, and create maps any other value to 2. invoke casts the value to
     * the type its kind expects, so a mismatched value throws ClassCastException.
     */
    public final int kind;
    public final TopicViewModel viewModel;

    public TopicDataCollector(TopicViewModel viewModel, df1.a_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final df1.a_2 create(Object value, df1.a_2 continuation) {
        switch (this.kind) {
            case 0: {
                TopicDataCollector collector = new TopicDataCollector(this.viewModel, continuation, 0);
                collector.value = value;
                return collector;
            }
            case 1: {
                TopicDataCollector collector = new TopicDataCollector(this.viewModel, continuation, 1);
                collector.value = value;
                return collector;
            }
            default: {
                TopicDataCollector collector = new TopicDataCollector(this.viewModel, continuation, 2);
                collector.value = value;
                return collector;
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (this.kind) {
            case 0:
                return ((TopicDataCollector) this.create((CollectionListItem) value, (df1.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((TopicDataCollector) this.create((EpisodeBookmarkState) value, (df1.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((TopicDataCollector) this.create((vu.r1) value, (df1.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        TopicViewModel viewModel = this.viewModel;
        Object value = this.value;

        switch (kind) {
            case 0: {
                CollectionListItem item = (CollectionListItem) value;
                ef1.a_2 suspended = ef1.a_2.COROUTINE_SUSPENDED;
                qc1.a_2.r0(result);
                // Fill in an ad slot from the cached responses when it has none yet
                if (item instanceof AdItem) {
                    AdItem adItem = (AdItem) item;
                    AdCollectionGroup adContent = adItem.adContent;
                    // Items that already carry a response, and all non-ad items, pass through
                    // unchanged.
                    if (adContent.adResponse == null) {
                        LinkedHashMap cache = viewModel.cachedArticles;
                        int position = adContent.position;
                        // The cache is keyed by the ad's position: an ad at position 3 looks up
                        // key 3. A miss leaves the item as it was.
                        AdResponse adResponse = (AdResponse) cache.get(new Integer(position));
                        if (adResponse != null) {
                            // Replaces the item with a copy whose ad content carries the cached
                            // response.
                            item = AdItem.copy$default(adItem, AdCollectionGroup.withAdResponse(adContent, adResponse), 0, 2);
                        } else {
                            item = adItem;
                        }
                    }
                }

                return item;
            }
            case 1: {
                EpisodeBookmarkState bookmarkState = (EpisodeBookmarkState) value;
                ef1.a_2 suspended = ef1.a_2.COROUTINE_SUSPENDED;
                qc1.a_2.r0(result);
                // The change is handed to the view model as a SwitchLambda capturing the view
                // model and the bookmark state.
                viewModel.dispatch(new SwitchLambda(15, viewModel, bookmarkState));
                return Unit.INSTANCE;
            }
            default: {
                vu.r1 data = (vu.r1) value;
                ef1.a_2 suspended = ef1.a_2.COROUTINE_SUSPENDED;
                qc1.a_2.r0(result);
                // With an empty cache the mapping is skipped, since no ad slot could be filled.
                if (!viewModel.cachedArticles.isEmpty()) {
                    data = vu.w.i(data, new TopicDataCollector(viewModel, null, 0));
                }

                // Publishes only while the uiStateAlias value is positive. Otherwise the data is
                // kept only in initialUiState, which TopicEmitter reads when it sees a positive
                // value.
                if (((Number) viewModel.uiStateAlias.getStateFlow().getValue()).intValue() > 0) {
                    viewModel.uiState.setValue(data);
                }

                // Recorded on every run, published or not, so initialUiState always holds the
                // latest list.
                viewModel.initialUiState = data;
                return Unit.INSTANCE;
            }
        }
    }
}
