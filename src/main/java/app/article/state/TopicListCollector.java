/*
 * Turns each CollectionArticleItem from a topic's article flow into a one-article CollectionGroup
 * for the topical list, and records the article in the view model's visibleArticleIds. invoke
 * calls create to get a fresh instance holding the item, then runs invokeSuspend on it. Both kind
 * branches do identical work.
 */
package app.article.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.diagnostics.util.AppHelpers;
import app.home.collection.CollectionArticleItem;
import collection.meta.CollectionType;
import app.collection.teaser.CollectionArticle;
import collection.teaser.CollectionGroup;
import app.collection.teaser.CollectionSubGroup;
import topic.Topic;

public final class TopicListCollector extends ff1.i_2 implements Function2 {
   public Object item;
   /**
    * Selects the branch in each method; create keeps 0 and turns any other value into 1, and both
    * branches behave the same.
    */
   public final int kind;
   public final Topic topic;
   public final TopicViewModel viewModel;

   public TopicListCollector(Topic topic, TopicViewModel viewModel, df1.a_2 continuation, int kind) {
      super(2, continuation);
      this.kind = kind;
      this.topic = topic;
      this.viewModel = viewModel;
   }

   @Override
   public final df1.a_2 create(Object value, df1.a_2 continuation) {
      switch (this.kind) {
      case 0: {
         TopicListCollector collector = new TopicListCollector(this.topic, this.viewModel, continuation, 0);
         // The item is stored on the new instance, not on this one, so one prototype can serve
         // many items.
         collector.item = value;
         return collector;
      }
      default: {
         TopicListCollector collector = new TopicListCollector(this.topic, this.viewModel, continuation, 1);
         collector.item = value;
         return collector;
      }
      }
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      CollectionArticleItem articleItem = (CollectionArticleItem) value;
      df1.a_2 completion = (df1.a_2) continuation;
      switch (this.kind) {
      case 0:
         return ((TopicListCollector) this.create(articleItem, completion)).invokeSuspend(Unit.INSTANCE);
      default:
         return ((TopicListCollector) this.create(articleItem, completion)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int kind = this.kind;
      TopicViewModel viewModel = this.viewModel;
      Topic topic = this.topic;
      CollectionArticleItem articleItem = (CollectionArticleItem) this.item;
      switch (kind) {
      case 0: {
         ef1.a_2 suspended = ef1.a_2.COROUTINE_SUSPENDED;
         qc1.a_2.r0(result);
         // Builds a teaser placed at the item's own position, typed TOPICAL_LISTS, with the
         // topic's collection count and fly-title setting, then pairs it with the item's type.
         CollectionArticle article = new CollectionArticle(AppHelpers.buildCollectionTeaser(articleItem, articleItem.position, null, null, CollectionType.TOPICAL_LISTS, topic.collections.size(), null, null, null, null, topic.flyTitleDisplay, false, false, 14310), articleItem.type);
         // Each mapped article is recorded on the view model as a side effect of mapping.
         viewModel.visibleArticleIds.add(article);
         // Wraps the article as the only sub-group, with a null partner, and keeps the item's
         // position.
         return new CollectionGroup(new CollectionSubGroup(article, null), articleItem.position);
      }
      default: {
         ef1.a_2 suspended = ef1.a_2.COROUTINE_SUSPENDED;
         qc1.a_2.r0(result);
         CollectionArticle article = new CollectionArticle(AppHelpers.buildCollectionTeaser(articleItem, articleItem.position, null, null, CollectionType.TOPICAL_LISTS, topic.collections.size(), null, null, null, null, topic.flyTitleDisplay, false, false, 14310), articleItem.type);
         viewModel.visibleArticleIds.add(article);
         return new CollectionGroup(new CollectionSubGroup(article, null), articleItem.position);
      }
      }
   }
}
