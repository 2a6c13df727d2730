/*
 * Lists three field descriptors, id, name and url, in one static list built at class load.
 */
package app.fragments;

import app.articles.ArticleUtils;
import app.content2.StringType;
import app.context.ObjectField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class NamedLinkSchemas {
   /**
    * id and name pass StringType.INSTANCE through checkedSingleFrom and keep the fourth list
    * empty, while url passes StringType.INSTANCE itself and fills that list from emptyListFor.
    */
   public static final List<ObjectField> descriptors = CollectionsKt.listOf(new ObjectField[]{new ObjectField("id", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "id", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("name", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "name", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("url", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())});
}
