/*
 * Defines the article selection as a static list of Apollo compiled fields: the article content
 * type, a boolean flag for forcing the in-app web view, and the lead media type, in that order.
 */
package app.article.query;

import com.apollographql.apollo.api.CompiledField;
import app.schema.ContentArticleType;
import app.schema.BooleanScalar;
import app.schema.LeadMediaType;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The class has no instances or methods, so callers read the static list directly; it is built
 * once, when the class initializes.
 */
public abstract class ArticleSchema {
    /**
     * articleType and leadMediaType are enum-typed. All three fields are optional.
     */
    public static final List<CompiledField> fields = CollectionsKt.listOf(
            new CompiledField.Builder("articleType", ContentArticleType.Companion.getType()).build(),
            new CompiledField.Builder("forceAppWebView", BooleanScalar.booleanType).build(),
            new CompiledField.Builder("leadMediaType", LeadMediaType.Companion.getType()).build()
    );
}
