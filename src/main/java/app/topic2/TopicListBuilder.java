/*
 * Turns one collection article item of a topic into a grouped list entry, and records the article
 * on the view model along the way. invoke makes a fresh instance through create, stores the item
 * in it, and runs invokeSuspend at once. invokeSuspend never suspends and returns the group item
 * directly. Variants 0 and 1 produce the same result, and create keeps the variant, topic and view
 * model, so copies of either behave the same way.
 */
package app.topic2;

import app.carousel.CollectionArticleItem;
import app.continuation2.SuspendLambda;
import app.core.AppCompatDelegateBase;
import kotlin.coroutines.Continuation;
import app.entitlement.ui.CollectionType;
import app.entitlement.ui.ItemType;
import app.content.feed.ArticleTeaser;
import intrinsics.CoroutineSingletons;
import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionGroupItem;
import app.collection.teaser.CollectionSubGroup;
import app.topic.Topic2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopicListBuilder extends SuspendLambda implements Function2 {
    /**
     * The item being converted, set by create on the fresh instance. On an instance built by the
     * constructor it stays null until create is used.
     */
    public Object item;
    public final int variant;
    public final Topic2 topic;
    public final TopicViewModel viewModel;

    public TopicListBuilder(Topic2 topic, TopicViewModel topicViewModel, Continuation continuation, int i) {
        // Arity 2 matches invoke, which takes the item and the continuation.
        super(2, continuation);
        this.variant = i;
        this.topic = topic;
        this.viewModel = topicViewModel;
    }

    @Override // app.continuation2.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                {
                    TopicViewModel topicViewModel = this.viewModel;
                    TopicListBuilder topicListBuilder = new TopicListBuilder(this.topic, topicViewModel, continuation, 0);
                    topicListBuilder.item = obj;
                    return topicListBuilder;
                }
            default:
                {
                    TopicViewModel topicViewModel = this.viewModel;
                    TopicListBuilder topicListBuilder = new TopicListBuilder(this.topic, topicViewModel, continuation, 1);
                    topicListBuilder.item = obj;
                    return topicListBuilder;
                }
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        CollectionArticleItem collectionArticleItem = (CollectionArticleItem) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // Each call runs on its own new instance, so repeated or overlapping calls never
                // overwrite one another's item.
                return ((TopicListBuilder) create(collectionArticleItem, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((TopicListBuilder) create(collectionArticleItem, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // app.continuation2.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        TopicViewModel topicViewModel = this.viewModel;
        Topic2 topic = this.topic;
        // Throws ClassCastException if create was given something other than a
        // CollectionArticleItem. A null item fails later, when its position is read.
        CollectionArticleItem collectionArticleItem = (CollectionArticleItem) this.item;
        switch (i) {
            case 0:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // The resume value is checked before any work, so a failed resume stops here
                    // without touching collectionArticles.
                    AppCompatDelegateBase.throwIfFailed(obj);
                    int position = collectionArticleItem.position;
                    // The count of the topic's collections goes to the teaser builder along with
                    // the item's position. For an item at position 2 in a topic with 5
                    // collections, the builder gets 2 and 5.
                    int size = topic.collections.size();
                    ArticleTeaser articleTeaser = com.uber.rxdogtag.p.H(collectionArticleItem, position, null, null, CollectionType.TOPICAL_LISTS, size, null, null, null,
                            null, topic.flyTitleDisplay, false, false, 14310);
                    ItemType type = collectionArticleItem.type;
                    CollectionArticle collectionArticle = new CollectionArticle(articleTeaser, type);
                    // Every conversion appends one article to the view model's list, and nothing
                    // here removes entries, so converting the same item twice adds it twice.
                    topicViewModel.collectionArticles.add(collectionArticle);
                    CollectionSubGroup collectionSubGroup = new CollectionSubGroup(collectionArticle, null);
                    int groupPosition = collectionArticleItem.position;
                    // The group carries the item's own position, so in the example above it is
                    // placed at 2.
                    return new CollectionGroupItem(collectionSubGroup, groupPosition);
                }
            default:
                {
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    // Same steps as variant 0: the resume value is checked, then the teaser is
                    // built, the article is recorded and the group item is returned.
                    AppCompatDelegateBase.throwIfFailed(obj);
                    int position = collectionArticleItem.position;
                    int size = topic.collections.size();
                    ArticleTeaser articleTeaser = com.uber.rxdogtag.p.H(collectionArticleItem, position, null, null, CollectionType.TOPICAL_LISTS, size, null, null, null,
                            null, topic.flyTitleDisplay, false, false, 14310);
                    ItemType type = collectionArticleItem.type;
                    CollectionArticle collectionArticle = new CollectionArticle(articleTeaser, type);
                    topicViewModel.collectionArticles.add(collectionArticle);
                    CollectionSubGroup collectionSubGroup = new CollectionSubGroup(collectionArticle, null);
                    int groupPosition = collectionArticleItem.position;
                    return new CollectionGroupItem(collectionSubGroup, groupPosition);
                }
        }
    }
}
