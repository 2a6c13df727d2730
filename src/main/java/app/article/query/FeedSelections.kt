package app.article.query

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.schema.ArticleType
import app.schema.DateScalar
import app.schema.ImageComponentType
import app.schema.StringScalar

// Compiled selection sets of an edition (the FindEdition query's EditionFragment).
object FeedSelections {

    /** A cover or square cover: its __typename, then the image fields when it is an ImageComponent. */
    val coverSelections = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", StringScalar.stringType.notNull()).build(),
        CompiledFragment.Builder("ImageComponent", listOf("ImageComponent")).selections(listOf(
            CompiledField.Builder("sourceId", StringScalar.stringType).build(),
            CompiledField.Builder("url", StringScalar.stringType).build(),
            CompiledField.Builder("altText", StringScalar.stringType).build(),
            CompiledField.Builder("type", StringScalar.stringType.notNull()).build(),
            CompiledField.Builder("dateModified", DateScalar.dateType).build(),
            CompiledField.Builder("width", StringScalar.stringType).build(),
            CompiledField.Builder("height", StringScalar.stringType).build(),
            CompiledField.Builder("credit", StringScalar.stringType).build(),
        )).build(),
    )

    /** A section of the edition, with its articles as the home's collections select an article. */
    val sectionSelections = listOf<CompiledSelection>(
        CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
        CompiledField.Builder("tegId", StringScalar.stringType).build(),
        CompiledField.Builder("name", StringScalar.stringType).build(),
        CompiledField.Builder("layoutType", StringScalar.stringType.notNull()).build(),
        CompiledField.Builder("articles", ArticleType.type.list()).selections(CollectionSelections.articleTypeSelections).build(),
    )

    /** The edition's own fields, in the order the query's EditionFragment names them. */
    val selections = listOf<CompiledSelection>(
        CompiledField.Builder("id", StringScalar.stringType.notNull()).build(),
        CompiledField.Builder("tegId", StringScalar.stringType.notNull()).build(),
        CompiledField.Builder("headline", StringScalar.stringType).build(),
        CompiledField.Builder("flyTitle", StringScalar.stringType).build(),
        CompiledField.Builder("datePublished", DateScalar.dateType.notNull()).build(),
        CompiledField.Builder("editionType", StringScalar.stringType.notNull()).build(),
        CompiledField.Builder("issueDate", DateScalar.dateType.notNull()).build(),
        CompiledField.Builder("rubric", StringScalar.stringType).build(),
        CompiledField.Builder("region", StringScalar.stringType).build(),
        CompiledField.Builder("cover", ImageComponentType.type).selections(coverSelections).build(),
        CompiledField.Builder("squareCover", ImageComponentType.type).selections(coverSelections).build(),
        CompiledField.Builder("sections", ObjectType.Builder("Section").build().list()).selections(sectionSelections).build(),
    )
}
