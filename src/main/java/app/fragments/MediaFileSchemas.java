/*
 * Describes nine media-file fields as an ordered static list: seven strings, duration as an
 * integer and isAiGenerated as a boolean. Every entry has the same shape, so a new field should
 * copy one constructor call and change its name and type throughout.
 */
package app.fragments;

import app.articles.ArticleUtils;
import app.content2.BooleanType;
import app.content2.IntType;
import app.content2.StringType;
import app.context.ObjectField;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class MediaFileSchemas {
   public static final List<ObjectField> descriptors;

   static {
      // Each entry names its type twice, as the second constructor argument and as the first
      // argument to emptyListFor, followed by the field name and the fixed strings name and type;
      // for example duration uses IntType.INSTANCE in both spots. The fifth and sixth lists are
      // always empty here.
      ObjectField[] fields = new ObjectField[]{new ObjectField("album", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "album", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("bitrate", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "bitrate", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("duration", IntType.INSTANCE, null, ArticleUtils.emptyListFor(IntType.INSTANCE, "duration", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("filename", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "filename", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("id", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "id", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("provider", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "provider", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("url", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("isAiGenerated", BooleanType.INSTANCE, null, ArticleUtils.emptyListFor(BooleanType.INSTANCE, "isAiGenerated", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()), new ObjectField("fileHash", StringType.INSTANCE, null, ArticleUtils.emptyListFor(StringType.INSTANCE, "fileHash", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())};
      descriptors = CollectionsKt.listOf(fields);
   }
}
