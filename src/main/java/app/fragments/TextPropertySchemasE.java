/*
 * Creates the text and textJson descriptors, in that order, as a static list at class load.
 */
package app.fragments;

import app.articles.ArticleUtils;
import app.content2.AdDataTypes;
import app.content2.StringType;
import app.context.ObjectField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TextPropertySchemasE {
   public static final List<ObjectField> descriptors;

   static {
      // Because text takes its type from checkedSingleFrom, all three trailing lists are empty.
      ObjectField textField = new ObjectField("text", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "text", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
      // textJson passes AdDataTypes.INSTANCE straight in and gets its fourth list from
      // emptyListFor.
      ObjectField textJsonField = new ObjectField("textJson", AdDataTypes.INSTANCE, null, ArticleUtils.emptyListFor(AdDataTypes.INSTANCE, "textJson", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList());
      descriptors = CollectionsKt.listOf(new ObjectField[]{textField, textJsonField});
   }
}
