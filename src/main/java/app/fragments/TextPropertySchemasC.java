/*
 * Holds two field descriptors, text followed by textJson, in a static list created once when the
 * class loads.
 */
package app.fragments;

import app.articles.ArticleUtils;
import app.content2.AdDataTypes;
import app.content2.StringType;
import app.context.ObjectField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TextPropertySchemasC {
   public static final List<ObjectField> descriptors;

   static {
      // The text type is the value returned by checkedSingleFrom, and every list after it is
      // empty.
      ObjectField textField = new ObjectField("text", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "text", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
      // For textJson the type is AdDataTypes.INSTANCE unchanged and the fourth list comes from
      // emptyListFor.
      ObjectField textJsonField = new ObjectField("textJson", AdDataTypes.INSTANCE, null, ArticleUtils.emptyListFor(AdDataTypes.INSTANCE, "textJson", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList());
      descriptors = CollectionsKt.listOf(new ObjectField[]{textField, textJsonField});
   }
}
