/*
 * Defines two field descriptors, text then textJson, as one static list built once at class load.
 */
package app.fragments;

import app.articles.ArticleUtils;
import app.content2.AdDataTypes;
import app.content2.StringType;
import app.context.ObjectField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TextPropertySchemas {
   public static final List<ObjectField> descriptors;

   static {
      // text takes its type from checkedSingleFrom and leaves the fourth constructor list empty.
      ObjectField textField = new ObjectField("text", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "text", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
      // textJson passes AdDataTypes.INSTANCE directly and fills the fourth list from emptyListFor.
      ObjectField textJsonField = new ObjectField("textJson", AdDataTypes.INSTANCE, null, ArticleUtils.emptyListFor(AdDataTypes.INSTANCE, "textJson", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList());
      descriptors = CollectionsKt.listOf(new ObjectField[]{textField, textJsonField});
   }
}
