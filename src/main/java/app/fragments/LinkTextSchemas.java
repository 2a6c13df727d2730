/*
 * Exposes two string descriptors, link then text, both passed through checkedSingleFrom with every
 * list empty, built once when the class loads.
 */
package app.fragments;

import app.articles.ArticleUtils;
import app.content2.StringType;
import app.context.ObjectField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class LinkTextSchemas {
   public static final List<ObjectField> descriptors = CollectionsKt.listOf(new ObjectField[]{new ObjectField("link", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "link", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("text", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "text", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())});

   /**
    * Hands back the static list itself, so every caller shares one instance.
    */
   public static List<ObjectField> getDescriptors() {
      return descriptors;
   }
}
