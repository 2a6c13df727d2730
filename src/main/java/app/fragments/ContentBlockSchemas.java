/*
 * Builds the descriptor list for a content block of eight fields, three of which carry nested
 * field lists: descriptionComponent nests textSchemas, logoLight nests urlSchemas and logoDark
 * nests linkSchemas. The nested lists are static fields assigned before the main array, and
 * getDescriptors hands out the finished list.
 */
package app.fragments;

import app.articles.ArticleUtils;
import app.content2.AnnotatedTextType;
import app.content2.ImageComponentDefinition;
import app.content2.StringType;
import app.context.ObjectField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ContentBlockSchemas {
   public static final List<ObjectField> descriptors;
   /**
    * Set by its declaration, which Java runs before the static block below because it appears
    * earlier in the class; the block reads it for descriptionComponent, so moving it below the
    * block would leave it null there.
    */
   public static final List<ObjectField> textSchemas = CollectionsKt.listOf(new ObjectField[]{new ObjectField("text", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "text", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("textHtml", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "textHtml", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())});
   public static final List<ObjectField> urlSchemas;
   public static final List<ObjectField> linkSchemas;

   static {
      // Each of these holds one url string field and is assigned here, before the array below
      // reads it.
      urlSchemas = CollectionsKt.listOf(new ObjectField("url", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()));
      linkSchemas = CollectionsKt.listOf(new ObjectField("url", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()));
      // For the three nested entries the fifth argument comes from emptyListChecked with the
      // string selections and the nested list, and the sixth is the nested list itself; the other
      // five fields are strings passed through checkedSingleFrom with every list empty.
      ObjectField[] fields = new ObjectField[]{new ObjectField("id", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "id", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("name", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "name", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("label", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "label", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("description", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "description", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("descriptionComponent", AnnotatedTextType.type, null, kotlin.collections.unsigned.a_2.p("descriptionComponent", "name", AnnotatedTextType.type, "type"), ArticleUtils.emptyListChecked("selections", textSchemas), textSchemas), new ObjectField("ctaUrl", ArticleUtils.checkedSingleFrom(StringType.INSTANCE, "ctaUrl", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("logoLight", ImageComponentDefinition.imageComponent, null, kotlin.collections.unsigned.a_2.p("logoLight", "name", ImageComponentDefinition.imageComponent, "type"), ArticleUtils.emptyListChecked("selections", urlSchemas), urlSchemas), new ObjectField("logoDark", ImageComponentDefinition.imageComponent, null, kotlin.collections.unsigned.a_2.p("logoDark", "name", ImageComponentDefinition.imageComponent, "type"), ArticleUtils.emptyListChecked("selections", linkSchemas), linkSchemas)};
      descriptors = CollectionsKt.listOf(fields);
   }

   /**
    * Returns the same shared list on every call; nothing copies it.
    */
   public static List<ObjectField> getDescriptors() {
      return descriptors;
   }
}
