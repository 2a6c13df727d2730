/*
 * Runs one of six bodies chosen by variant, none of which suspends. The bodies start teaser
 * controllers, publish spotlight and vertical-carousel collection contents to HomeViewModel,
 * toggle an article in an ArticleSelection, or toggle an item in TrackedItems. Others check an
 * ApiResponse for a fatal error before resetting a counter, or send a PlayTopicArticle event to
 * ForYouTopicsViewModel. A caller builds an instance with the captured values; invoke then calls
 * create to make a fresh copy and runs invokeSuspend on it with Unit. The enabled flag steers
 * every body: whether to start, add or remove, the query option, the audio mapping, or whether
 * errors are checked.
 */
package app.home;

import androidx.lifecycle.ViewModelKt;

import app.collection.CollectionQuery;
import app.context.ApiResponse;
import app.domain.ArticleMapper;
import app.flow.MappedFlow;
import app.foryou2.ForYouTopicsViewModel;
import app.foryou2.PlayTopicArticle;
import app.home2.HomeViewModel;
import app.model.article.Article;
import app.model.article.CollectionContent;
import app.network.error.ApiError;
import app.network.error.FatalApiError;
import app.network.interceptor.AbortException;
import app.network.interceptor.ErrorHandling;
import app.selection.ArticleSelection;
import app.state.TrackedItems;
import app.util.FlowUtils;

import app.collection.teaser.CollectionTeaserInfo;
import app.collection.teaser.ObservedTeaserController;
import app.collection.teaser.TeaserController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

// Holds the bodies of several coroutine blocks; variant selects which one runs.
public final class ContentSyncCoroutine extends SuspendLambda implements Function2 {
    /**
     * Chooses the body in create, invoke and invokeSuspend; 0 to 4 select their own cases, and any
     * other value falls to the ForYouTopicsViewModel case, which create rebuilds as 5.
     */
    public final int variant;
    /**
     * Not final because variant 4 leaves it null at construction and create fills it with the
     * ApiResponse the coroutine receives; in other variants it holds the captured object the body
     * acts on.
     */
    public Object target;
    /**
     * Second captured value, by variant: the scope, view model, article, tracked item or counter.
     */
    public final Object argument;
    public final boolean enabled;

    /**
     * Argument order used by variants 1 and 5 when create copies itself.
     */
    public ContentSyncCoroutine(Object target, Object argument, boolean enabled, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.target = target;
        this.argument = argument;
        this.enabled = enabled;
    }

    /**
     * Same fields in enabled-first order, used by variants 0, 2 and 3.
     */
    public ContentSyncCoroutine(boolean enabled, Object target, Object argument, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.enabled = enabled;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Variant 4 only: the counter goes into argument, and target stays null until create sets it.
     */
    public ContentSyncCoroutine(boolean enabled, Ref.IntRef counter, Continuation completion) {
        super(2, completion);
        this.variant = 4;
        this.enabled = enabled;
        this.argument = counter;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (variant) {
            case 0:
                {
                    List controllers = (List) this.target;
                    CoroutineScope scope = (CoroutineScope) this.argument;
                    return new ContentSyncCoroutine(enabled, controllers, scope, completion, 0);
                }
            case 1:
                return new ContentSyncCoroutine((ArrayList) this.target, (HomeViewModel) this.argument, enabled, completion, 1);
            case 2:
                {
                    ArticleSelection selection = (ArticleSelection) this.target;
                    Article article = (Article) this.argument;
                    return new ContentSyncCoroutine(enabled, selection, article, completion, 2);
                }
            case 3:
                {
                    TrackedItems trackedItems = (TrackedItems) this.target;
                    Object item = this.argument;
                    return new ContentSyncCoroutine(enabled, trackedItems, item, completion, 3);
                }
            case 4:
                {
                    Ref.IntRef counter = (Ref.IntRef) this.argument;
                    ContentSyncCoroutine coroutine = new ContentSyncCoroutine(enabled, counter, completion);
                    // This ApiResponse is what case 4 of invokeSuspend inspects.
                    coroutine.target = value;
                    return coroutine;
                }
            default:
                return new ContentSyncCoroutine((ForYouTopicsViewModel) this.target, (Article) this.argument, enabled, completion, 5);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (variant) {
            case 0:
                return ((ContentSyncCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ContentSyncCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ContentSyncCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ContentSyncCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 4:
                // Only variant 4 takes an ApiResponse instead of a CoroutineScope.
                return ((ContentSyncCoroutine) create((ApiResponse) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ContentSyncCoroutine) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Every body runs inside try, so any Throwable, including AbortException, leaves through
        // sneakyThrow unwrapped.
        try {
            boolean enabled = this.enabled;
            Object argument = this.argument;
            switch (variant) {
                case 0:
                    {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        // Rethrows the failure if result carries one; from invoke it is Unit, so
                        // the body goes on.
                        ResultKt.throwOnFailure(result);
                        // When disabled, no controller is started and nothing is activated.
                        if (enabled) {
                            Iterable controllers = (Iterable) (List) this.target;
                            CoroutineScope scope = (CoroutineScope) argument;
                            for (TeaserController controller : (Iterable<TeaserController>) controllers) {
                                // Uses the captured scope, not the one passed to invoke.
                                controller.start(scope);
                                // An observed controller fires onActivated right after its own
                                // start, before the next controller starts.
                                if (controller instanceof ObservedTeaserController) {
                                    ((ObservedTeaserController) controller).observer.onActivated.invoke();
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    }
                case 1:
                    {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        // Turns each teaser info into a CollectionContent and publishes the
                        // results as a map keyed by id.
                        Iterable infos = (ArrayList) this.target;
                        HomeViewModel viewModel = (HomeViewModel) argument;
                        ArrayList list = new ArrayList<>();
                        Iterator iterator = infos.iterator();
                        while (iterator.hasNext()) {
                            CollectionContent content = null;
                            CollectionTeaserInfo info = (CollectionTeaserInfo) iterator.next();
                            String type = info.type;
                            // Only these two types get content; any other type, including null,
                            // leaves content null, and the info is skipped below.
                            if (Intrinsics.areEqual(type, "spotlight") || Intrinsics.areEqual(type, "vertical-carousel")) {
                                // enabled goes into the CollectionQuery together with the
                                // collection id.
                                Flow flow = viewModel.useCases.collectionRepository.observeCollection(new CollectionQuery(info.id, enabled));
                                // The mapped flow is converted to a StateFlow in the view model's
                                // scope.
                                StateFlow stateFlow = FlowUtils.toStateFlow(new MappedFlow(7, flow, info), ViewModelKt.getViewModelScope(viewModel));
                                // Items start as an empty list, with the StateFlow stored
                                // alongside them.
                                content = new CollectionContent(info.title, info.type, info.id, CollectionsKt.emptyList(), stateFlow);
                            }
                            if (content != null) {
                                list.add(content);
                            }
                        }
                        int mapCapacity = MapsKt.mapCapacity(CollectionsKt.k(list));
                        // Capacity never goes below 16: a mapCapacity result of 4 gives 16, while
                        // one of 40 stays 40.
                        int capacity = mapCapacity < 16 ? 16 : mapCapacity;
                        // LinkedHashMap keeps the order of infos; if two infos share an id, the
                        // later content replaces the earlier one but keeps the first one's
                        // position.
                        Map map = new LinkedHashMap<>(capacity);
                        for (Object item : list) {
                            map.put(((CollectionContent) item).id, item);
                        }
                        MutableStateFlow collectionContents = viewModel.collectionContents;
                        // The whole map is replaced, so collections missing from infos drop out of
                        // collectionContents.
                        collectionContents.setValue(map);
                        return Unit.INSTANCE;
                    }
                case 2:
                    {
                        Article article = (Article) argument;
                        Set selectedArticles = ((ArticleSelection) this.target).selectedArticles;
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        // True selects the article and false deselects it; adding an article
                        // already in the set, or removing one not in it, leaves the set as it was.
                        if (enabled) {
                            selectedArticles.add(article);
                        } else {
                            selectedArticles.remove(article);
                        }
                        return Unit.INSTANCE;
                    }
                case 3:
                    {
                        TrackedItems trackedItems = (TrackedItems) this.target;
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        // Same add-or-remove rule, applied to trackedItems.items with the captured
                        // item.
                        if (enabled) {
                            trackedItems.items.add(argument);
                        } else {
                            trackedItems.items.remove(argument);
                        }
                        return Unit.INSTANCE;
                    }
                case 4:
                    {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        ApiResponse response = (ApiResponse) this.target;
                        // Errors are inspected only when enabled; with enabled false, even a fatal
                        // error goes straight to the counter reset.
                        if (enabled) {
                            ApiError error = response.error;
                            if (error != null) {
                                int mode = ErrorHandling.mode;
                                // A fatal error throws before the reset below, so the counter
                                // keeps its value; a null error or a non-fatal one reaches the
                                // reset to 0.
                                if (error instanceof FatalApiError) {
                                    throw AbortException.INSTANCE;
                                }
                            }
                        }
                        ((Ref.IntRef) argument).element = 0;
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                        ResultKt.throwOnFailure(result);
                        ForYouTopicsViewModel viewModel = (ForYouTopicsViewModel) this.target;
                        Article article = (Article) argument;
                        // The clicked article and every article of the view model pass through
                        // withAudio with the same enabled flag.
                        Article mappedArticle = ArticleMapper.withAudio(article, enabled);
                        Iterable articles = (Iterable) ForYouTopicsViewModel.articlesOf(viewModel);
                        // Presized list whose order matches articlesOf.
                        ArrayList list = new ArrayList<>(CollectionsKt.k(articles));
                        for (Article item : (Iterable<Article>) articles) {
                            list.add(ArticleMapper.withAudio(item, enabled));
                        }
                        CollectionTeaserInfo teaserInfo = article.teaserInfo;
                        // Position falls back to 0 when the article has no teaser info; an article
                        // at teaser position 3 sends 3.
                        int position = teaserInfo != null ? teaserInfo.position : 0;
                        // The event carries the mapped clicked article, the mapped list and that
                        // position.
                        viewModel.onEvent(new PlayTopicArticle(mappedArticle, list, position));
                        return Unit.INSTANCE;
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw keyword only lets the method end without a
            // return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions raised by Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
