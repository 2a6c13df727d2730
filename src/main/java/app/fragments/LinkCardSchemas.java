/*
 * Lists three plain string descriptors, url, title and thumbnailImage, as one static list.
 */
package app.fragments;

import app.articles.ArticleUtils;
import app.content2.StringType;
import app.context.ObjectField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class LinkCardSchemas {
   /**
    * Each passes StringType.INSTANCE directly with its fourth list from emptyListFor, and
    * thumbnailImage is a string field with no nested list, unlike the logo fields in
    * ContentBlockSchemas.
    */
   public static final List<ObjectField> descriptors = CollectionsKt.listOf(new ObjectField[]{new ObjectField("url", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("title", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "title", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("thumbnailImage", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "thumbnailImage", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())});
}
