/*
 * Builds the static Apollo selection tree for reading an article, once, when the object is first
 * used. It holds a flat list of scalar fields plus nested lists for the lead image, the teaser
 * image, the narration audio and the body components. Each polymorphic field is read as __typename
 * plus an inline fragment per concrete type, so the response can be matched to the fragment whose
 * type condition fits. The init block fills the nested lists first and articleFields last, because
 * that list reads the others.
 */
package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

import app.schema.ArticleComponentType
import app.schema.ComponentType
import app.schema.ImageComponentType
import app.schema.NarrationType
import app.schema.StringScalar
import app.schema.DateScalar

object ArticleFields {
    val articleFields: List<CompiledField>
    val componentSelections: List<CompiledSelection>
    val leadImageSelections: List<CompiledSelection>
    val narrationSelections: List<CompiledSelection>
    val teaserImageSelections: List<CompiledSelection>
    init {
        val compositeField = StringScalar.stringType.notNull()
        // Lead images, teaser images and image components all select this one list from
        // ImageFields, so a change there changes all three alike.
        val list = ImageFields.imageSelections
        val listOf = listOf(
            CompiledField.Builder("__typename", compositeField).build(),
            CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(list).build()
        )
        leadImageSelections = listOf
        // The same fragment as leadImageSelections, over the shared image list.
        val compositeField2 = StringScalar.stringType.notNull()
        val listOf2 = listOf(
            CompiledField.Builder("__typename", compositeField2).build(),
            CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(list).build()
        )
        teaserImageSelections = listOf2
        val compositeField3 = StringScalar.stringType.notNull()
        // Narration fields come from AudioFileSchema through a Narration fragment. An object of
        // any other type matches no fragment and yields only its __typename.
        val list4 = AudioFileSchema.fields
        val listOf4 = listOf(
            CompiledField.Builder("__typename", compositeField3).build(),
            CompiledFragment.Builder("Narration", listOf("Narration")).selections(list4).build()
        )
        narrationSelections = listOf4
        val compositeField5 = StringScalar.stringType.notNull()
        // The component type is selected beside __typename. A component that is neither a
        // paragraph nor an image therefore returns only these two values, since no fragment
        // matches it.
        val compositeField6 = ComponentType.type.notNull()
        val list6 = TextJsonSchema.fields
        val listOf5 = listOf(
            CompiledField.Builder("__typename", compositeField5).build(),
            CompiledField.Builder("type", compositeField6).build(),
            CompiledFragment.Builder("ParagraphComponent", listOf("ParagraphComponent")).selections(list6).build(),
            CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(list).build()
        )
        componentSelections = listOf5
        val compositeField7 = StringScalar.stringType.notNull()
        val compositeField8 = StringScalar.stringType.notNull()
        // Builds [ArticleComponent!]!, so the schema type requires both the components list and
        // every element in it to be present.
        val nonNullType = ArticleComponentType.type.notNull().list().notNull()
        // Only id and headline are non-null here. sourceId, dateModified and teaserHeadline may
        // come back as null, and so may the leadImage, teaserImage and audio objects.
        val listOf6 = listOf(
            CompiledField.Builder("id", compositeField7).build(),
            CompiledField.Builder("sourceId", StringScalar.stringType).build(),
            CompiledField.Builder("dateModified", DateScalar.dateType).build(),
            CompiledField.Builder("headline", compositeField8).build(),
            CompiledField.Builder("teaserHeadline", StringScalar.stringType).build(),
            CompiledField.Builder("leadImage", ImageComponentType.type).selections(leadImageSelections).build(),
            CompiledField.Builder("teaserImage", ImageComponentType.type).selections(teaserImageSelections).build(),
            CompiledField.Builder("audio", NarrationType.type).selections(narrationSelections).build(),
            CompiledField.Builder("components", nonNullType).selections(componentSelections).build()
        )
        articleFields = listOf6
    }
}
