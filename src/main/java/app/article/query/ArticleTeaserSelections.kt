package app.article.query

import app.billing3.ApiBase
import app.billing3.InlineFragment
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.AnnotatedTextType
import app.schema.ImageComponentType
import app.schema.NarrationType
import app.schema.StringScalar
import app.util.AppendUtil

/** Selection sets for an article teaser: image, quote and narration. */
object ArticleTeaserSelections {
    @JvmField
    public val imageSelections: List<ApiBase>
    @JvmField
    public val annotatedTextSelections: List<ApiBase>
    @JvmField
    public val narrationSelections: List<ApiBase>
    @JvmField
    public val teaserSelections: List<ApiBase>

    /**
     * Each typed field below pairs __typename with a single inline fragment. The fragment's fields
     * apply only when the returned type matches its type condition.
     */
    init {
        val t = StringScalar.stringType
        // This local list also serves as the teaserImage selection below, so imageSelections and
        // teaserImage always share one list. The same holds for listOf2 with quote and listOf3
        // with audio.
        val listOf = listOf<ApiBase>(ResponseField("__typename", FieldFactory.notNullOf(t, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()), InlineFragment("ImageComponent", FieldFactory.possibleTypes("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"), emptyList(), ImageFields.imageSelections))
        imageSelections = listOf
        val listOf2 = listOf<ApiBase>(ResponseField("__typename", FieldFactory.notNullOf(t, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()), InlineFragment("AnnotatedText", FieldFactory.possibleTypes("AnnotatedText", "AnnotatedText", "typeCondition", "possibleTypes"), emptyList(), TextSchema.fields))
        annotatedTextSelections = listOf2
        val listOf3 = listOf<ApiBase>(ResponseField("__typename", FieldFactory.notNullOf(t, "__typename", "name", "type"), null, emptyList(), emptyList(), emptyList()), InlineFragment("Narration", FieldFactory.possibleTypes("Narration", "Narration", "typeCondition", "possibleTypes"), emptyList(), AudioFileSchema.fields))
        narrationSelections = listOf3
        // id, headline, author and quote are non-null. sourceId, teaserImage, teaserHeadline and
        // audio may be null. Nothing is fetched for a teaser image or narration whose __typename
        // does not match its fragment.
        teaserSelections = listOf(ResponseField("id", FieldFactory.notNullOf(t, "id", "name", "type"), null, emptyList(), emptyList(), emptyList()), ResponseField("sourceId", t, null, FieldFactory.emptyForScalar(t, "sourceId", "name", "type"), emptyList(), emptyList()), ResponseField("headline", FieldFactory.notNullOf(t, "headline", "name", "type"), null, emptyList(), emptyList(), emptyList()), ResponseField("teaserImage", ImageComponentType.type, null, AppendUtil.emptyForObject("teaserImage", "name", ImageComponentType.type, "type"), FieldFactory.emptyForSelections("selections", listOf), listOf), ResponseField("teaserHeadline", t, null, FieldFactory.emptyForScalar(t, "teaserHeadline", "name", "type"), emptyList(), emptyList()), ResponseField("author", FieldFactory.notNullOf(t, "author", "name", "type"), null, emptyList(), emptyList(), emptyList()), ResponseField("quote", TypeFactory.notNull(AnnotatedTextType.type), null, emptyList(), FieldFactory.emptyForSelections("selections", listOf2), listOf2), ResponseField("audio", NarrationType.type, null, AppendUtil.emptyForObject("audio", "name", NarrationType.type, "type"), FieldFactory.emptyForSelections("selections", listOf3), listOf3))
    }
}
