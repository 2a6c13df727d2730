/*
 * Describes eight image fields in a fixed order: sourceId, url, altText, type, dateModified,
 * width, height and credit. Strings, a date scalar and two integers pass their type directly with
 * emptyListFor, and only type goes through a checkedSingle helper.
 */
package app.fragments;

import app.articles.ArticleUtils;
import app.content2.DateScalarType;
import app.content2.ImageKind;
import app.content2.IntType;
import app.content2.StringType;
import app.context.ObjectField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ImageSchemas {
   public static final List<ObjectField> descriptors;

   static {
      // The field named type goes through checkedSingleFromSource with ImageKind.typeRef and keeps
      // the fourth list empty, so its call reads type, name, type; the trailing name and type
      // strings are passed unchanged to every helper call, whatever the field. width and height
      // both pair IntType.INSTANCE with emptyListFor.
      ObjectField[] fields = new ObjectField[]{new ObjectField("sourceId", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "sourceId", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("url", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("altText", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "altText", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("type", ArticleUtils.checkedSingleFromSource(ImageKind.typeRef, "type", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("dateModified", DateScalarType.INSTANCE, null, ArticleUtils.emptyListFor(DateScalarType.INSTANCE, "dateModified", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("width", IntType.INSTANCE, null, ArticleUtils.emptyListFor(IntType.INSTANCE, "width", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("height", IntType.INSTANCE, null, ArticleUtils.emptyListFor(IntType.INSTANCE, "height", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("credit", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "credit", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())};
      descriptors = CollectionsKt.listOf(fields);
   }
}
