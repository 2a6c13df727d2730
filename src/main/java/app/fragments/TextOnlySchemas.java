/*
 * Holds a single descriptor, text, whose StringType goes through checkedSingleFrom and whose other
 * lists are all empty; the list is built once at class load.
 */
package app.fragments;

import app.articles.ArticleUtils;
import app.content2.StringType;
import app.context.ObjectField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TextOnlySchemas {
   public static final List<ObjectField> descriptors = CollectionsKt.listOf(new ObjectField("text", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "text", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()));
}
