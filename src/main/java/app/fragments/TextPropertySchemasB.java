/*
 * Builds the same two descriptors as TextPropertySchemas, text then textJson, into one static list
 * at class load.
 */
package app.fragments;

import app.articles.ArticleUtils;
import app.content2.AdDataTypes;
import app.content2.StringType;
import app.context.ObjectField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TextPropertySchemasB {
   public static final List<ObjectField> descriptors;

   static {
      // text gets its type through checkedSingleFrom, so its fourth list stays empty.
      ObjectField textField = new ObjectField("text", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "text", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
      // textJson uses AdDataTypes.INSTANCE as given, with the fourth list taken from emptyListFor.
      ObjectField textJsonField = new ObjectField("textJson", AdDataTypes.INSTANCE, null, ArticleUtils.emptyListFor(AdDataTypes.INSTANCE, "textJson", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList());
      descriptors = CollectionsKt.listOf(new ObjectField[]{textField, textJsonField});
   }
}
