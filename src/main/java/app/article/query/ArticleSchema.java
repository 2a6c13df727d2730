package app.article.query;

import app.billing3.ResponseField;
import app.graphql.builder.FieldFactory;
import app.schema.ArticleType;
import app.schema.BooleanScalar;
import app.schema.PreviewStateProvider;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ArticleSchema {
    /**
     * articleType and leadMediaType are enum-typed, so they use enumConditions instead of
     * conditions. All three fields are optional.
     */
    public static final List<ResponseField> fields = CollectionsKt.listOf(
            new ResponseField("articleType", ArticleType.type, null, FieldFactory.enumConditions(ArticleType.type, "articleType", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("forceAppWebView", BooleanScalar.booleanType, null, FieldFactory.conditions(BooleanScalar.booleanType, "forceAppWebView", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("leadMediaType", PreviewStateProvider.type, null, FieldFactory.enumConditions(PreviewStateProvider.type, "leadMediaType", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
}
