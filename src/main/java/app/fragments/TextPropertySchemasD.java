/*
 * Sets up a static list of two descriptors, text and then textJson, when the class is first
 * loaded.
 */
package app.fragments;

import app.articles.ArticleUtils;
import app.content2.AdDataTypes;
import app.content2.StringType;
import app.context.ObjectField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TextPropertySchemasD {
   public static final List<ObjectField> descriptors;

   static {
      // text receives its type from checkedSingleFrom and passes empty lists for the fourth
      // argument onward.
      ObjectField textField = new ObjectField("text", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "text", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
      // textJson keeps AdDataTypes.INSTANCE as its type and gets its fourth list from
      // emptyListFor.
      ObjectField textJsonField = new ObjectField("textJson", AdDataTypes.INSTANCE, null, ArticleUtils.emptyListFor(AdDataTypes.INSTANCE, "textJson", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList());
      descriptors = CollectionsKt.listOf(new ObjectField[]{textField, textJsonField});
   }
}
