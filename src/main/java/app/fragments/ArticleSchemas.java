/*
 * Lists three article fields, articleType, forceAppWebView and leadMediaType, in that order, as
 * one static list.
 */
package app.fragments;

import app.articles.ArticleUtils;
import app.content2.ArticleKind;
import app.content2.BooleanType;
import app.content2.MediaKind;
import app.context.ObjectField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ArticleSchemas {
   public static final List<ObjectField> descriptors;

   static {
      // articleType takes ArticleKind.typeRef and leadMediaType takes MediaKind.typeRef, each with
      // its fourth list from emptyListForSource; forceAppWebView is a boolean using emptyListFor.
      // None of the three goes through a checkedSingle helper, and the last two lists are always
      // empty.
      ObjectField[] fields = new ObjectField[]{new ObjectField("articleType", ArticleKind.typeRef, null, ArticleUtils.emptyListForSource(ArticleKind.typeRef, "articleType", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("forceAppWebView", BooleanType.INSTANCE, null, ArticleUtils.emptyListFor(BooleanType.INSTANCE, "forceAppWebView", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("leadMediaType", MediaKind.typeRef, null, ArticleUtils.emptyListForSource(MediaKind.typeRef, "leadMediaType", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())};
      descriptors = CollectionsKt.listOf(fields);
   }
}
