/*
 * Three suspend lambdas over topic paging data, chosen by variant. Variant 2 handles each paging
 * event: it fills in missing ad responses from the view model's teaserCache by mapping the event's
 * items through a variant 0 instance. It then publishes the result to pagingEvents only while
 * topicStateFlow has subscribers, and always keeps it as fallbackState. Variant 1 turns each
 * user-data collection into a StateBlock action and dispatches it. No branch suspends; each
 * returns its result directly.
 */
package app.topic2;

import ads.AdResponse;
import app.continuation2.SuspendLambda;
import app.core.AppCompatDelegateBase;
import kotlin.coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import app.collections3.PagingEvent;
import app.collections3.PagingUtils;
import analytics6.StateBlock;
import app.collection.teaser.Ad;
import app.collection.teaser.AdCollectionGroup;
import app.collection.teaser.CollectionItemBase;
import app.userdata.ContentUserDataCollection;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopicUpdateFlow extends SuspendLambda implements Function2 {
    /**
     * The argument stored by create on a fresh instance. Its type depends on the variant.
     */
    public Object value;
    public final int variant;
    public final TopicViewModel viewModel;

    public TopicUpdateFlow(TopicViewModel topicViewModel, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.viewModel = topicViewModel;
    }

    @Override // app.continuation2.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                {
                    TopicUpdateFlow topicUpdateFlow = new TopicUpdateFlow(this.viewModel, continuation, 0);
                    topicUpdateFlow.value = obj;
                    return topicUpdateFlow;
                }
            case 1:
                {
                    TopicUpdateFlow topicUpdateFlow = new TopicUpdateFlow(this.viewModel, continuation, 1);
                    topicUpdateFlow.value = obj;
                    return topicUpdateFlow;
                }
            default:
                {
                    TopicUpdateFlow topicUpdateFlow = new TopicUpdateFlow(this.viewModel, continuation, 2);
                    topicUpdateFlow.value = obj;
                    return topicUpdateFlow;
                }
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Casts to the argument type of the variant. Passing another type throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return ((TopicUpdateFlow) create((CollectionItemBase) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((TopicUpdateFlow) create((ContentUserDataCollection) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((TopicUpdateFlow) create((PagingEvent) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // app.continuation2.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        TopicViewModel topicViewModel = this.viewModel;
        Object value = this.value;
        switch (i) {
            case 0:
                {
                    CollectionItemBase collectionItemBase = (CollectionItemBase) value;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // A failed resume value is checked before any mapping is done.
                    AppCompatDelegateBase.throwIfFailed(obj);
                    if (collectionItemBase instanceof Ad) {
                        Ad ad = (Ad) collectionItemBase;
                        AdCollectionGroup adCollectionGroup = ad.value;
                        // Fill in a cached ad response when the group has none yet.
                        if (adCollectionGroup.adResponse == null) {
                            LinkedHashMap teaserCache = topicViewModel.teaserCache;
                            int position = adCollectionGroup.position;
                            // Boxing the position gives a key equal to any stored Integer of the
                            // same value. For an ad group at position 4 with no response and a
                            // cache entry under 4, the item becomes a copy carrying that response.
                            // With no entry, the original ad is returned.
                            AdResponse adResponse = (AdResponse) teaserCache.get(new Integer(position));
                            if (adResponse != null) {
                                collectionItemBase = Ad.copy$default(ad, AdCollectionGroup.withAdResponse(adCollectionGroup, adResponse), 0, 2);
                            } else {
                                collectionItemBase = ad;
                            }
                        }
                    }
                    // Non-ad items, and ads that already hold a response, pass through unchanged.
                    return collectionItemBase;
                }
            case 1:
                {
                    ContentUserDataCollection contentUserDataCollection = (ContentUserDataCollection) value;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    AppCompatDelegateBase.throwIfFailed(obj);
                    // The view model and the collection are handed to StateBlock. The change goes
                    // through dispatch rather than being applied here.
                    StateBlock stateBlock = new StateBlock(8, topicViewModel, contentUserDataCollection);
                    int i2 = TopicViewModel.$stable;
                    topicViewModel.dispatch(stateBlock);
                    return Unit.INSTANCE;
                }
            default:
                {
                    PagingEvent pagingEvent = (PagingEvent) value;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    AppCompatDelegateBase.throwIfFailed(obj);
                    // With an empty cache there is nothing to fill, so the event is passed on
                    // without mapping. The mapping lambda is given a null parent continuation.
                    if (!topicViewModel.teaserCache.isEmpty()) {
                        pagingEvent = PagingUtils.map(pagingEvent, new TopicUpdateFlow(topicViewModel, null, 0));
                    }
                    // Publishes only while topicStateFlow has at least one subscriber. With zero
                    // subscribers the event is held back but still kept below.
                    if (((Number) topicViewModel.topicStateFlow.subscriberCount().getValue()).intValue() > 0) {
                        topicViewModel.pagingEvents.set(pagingEvent);
                    }
                    // Stored on every event, after the optional publish, so the newest event is
                    // always kept. TopicFlowEmitter variant 0 copies fallbackState into
                    // topicStateFlow when it receives a positive number.
                    topicViewModel.fallbackState = pagingEvent;
                    return Unit.INSTANCE;
                }
        }
    }
}
