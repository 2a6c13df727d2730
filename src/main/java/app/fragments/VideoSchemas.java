/*
 * Describes five video fields in order: url, duration, durationInSeconds, sourceId and sourceType,
 * as one static list.
 */
package app.fragments;

import app.articles.ArticleUtils;
import app.content2.IntType;
import app.content2.PreviewSpec;
import app.content2.StringType;
import app.context.ObjectField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class VideoSchemas {
   public static final List<ObjectField> descriptors;

   static {
      // duration is a string and durationInSeconds an integer, both passing their type directly
      // with emptyListFor. sourceId and sourceType go through checkedSingleFrom with StringType
      // and checkedSingleFromSource with PreviewSpec.typeRef, and their fourth lists stay empty;
      // no field here has a nested list.
      ObjectField[] fields = new ObjectField[]{new ObjectField("url", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("duration", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "duration", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("durationInSeconds", IntType.INSTANCE, null, ArticleUtils.emptyListFor(IntType.INSTANCE, "durationInSeconds", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("sourceId", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "sourceId", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("sourceType", ArticleUtils.checkedSingleFromSource(PreviewSpec.typeRef, "sourceType", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())};
      descriptors = CollectionsKt.listOf(fields);
   }
}
