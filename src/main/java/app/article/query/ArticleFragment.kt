/*
 * Builds, once at object initialisation, the nested response-field trees for an edition query.
 * sectionsSelections is the top level and reaches the covers, the sections and each section's
 * articles through the other lists. Each entry is a ResponseField or InlineFragment whose type
 * arguments come from FieldFactory, TypeFactory and AppendUtil helpers over schema types. The
 * lists are assembled bottom-up in one init block, so each list is read only after the statement
 * that assigns it. Object-typed selections open with __typename and then an inline fragment on a
 * single type name, which lets a response object be matched to that fragment's fields.
 */
package app.article.query

import app.billing3.ApiBase
import app.billing3.InlineFragment
import app.billing3.ObjectValue
import app.billing3.Optional2
import app.billing3.ResponseField
import app.billing3.TypeFactory
import app.graphql.builder.FieldFactory
import app.schema.ArticleType
import app.schema.CollectionHolder
import app.schema.DateScalar
import app.schema.EditionSectionType
import app.schema.EditionType
import app.schema.EditionTypeHolder
import app.schema.ImageComponentType
import app.schema.LayoutTypes
import app.schema.StringScalar
import app.util.AppendUtil

/** Selection sets for an edition: its covers, its sections and the articles in each section. */
object ArticleFragment {
    /**
     * Selection under the cover field: __typename plus an ImageComponent fragment over
     * MediaSchema.fields, with an empty list as the fragment's third argument.
     */
    @JvmField
    public val coverSelections: List<ApiBase>
    /**
     * Same shape as coverSelections, except that the fragment's third argument is
     * FieldFactory.emptyForSelections over MediaSchema.fields instead of an empty list.
     */
    @JvmField
    public val squareCoverSelections: List<ApiBase>
    /**
     * Selection for each element of a section's articles list: __typename plus an Article fragment
     * over ArticleSelections.contentFields.
     */
    @JvmField
    public val articleSelections: List<ApiBase>
    /**
     * Fields of one section: id, tegId, name, layoutType and the articles list, which nests
     * articleSelections.
     */
    @JvmField
    public val articlesSelections: List<ResponseField>
    /**
     * Edition-level fields. Within this object it is the only list that no other list here embeds.
     */
    @JvmField
    public val sectionsSelections: List<ResponseField>

    /**
     * The order of assignments is required. articlesSelections reads articleSelections, and
     * sectionsSelections reads coverSelections, squareCoverSelections and articlesSelections.
     * Moving an assignment below its reader stops the object from compiling, because a val cannot
     * be read before it is initialised.
     */
    init {
        // One string scalar type serves every string-typed field here, including each __typename.
        val t = StringScalar.stringType
        val r = listOf<ApiBase>(
                ResponseField(
                        "__typename",
                        FieldFactory.notNullOf(t, "__typename", "name", "type"),
                        null,
                        emptyList(), emptyList(), emptyList()),
                InlineFragment(
                        "ImageComponent",
                        FieldFactory.possibleTypes("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
                        emptyList(),
                        MediaSchema.fields))
        coverSelections = r

        val s = listOf<ApiBase>(
                ResponseField(
                        "__typename",
                        FieldFactory.notNullOf(t, "__typename", "name", "type"),
                        null,
                        emptyList(), emptyList(), emptyList()),
                InlineFragment("ImageComponent",
                        FieldFactory.possibleTypes("ImageComponent", "ImageComponent", "typeCondition", "possibleTypes"),
                        FieldFactory.emptyForSelections("selections", MediaSchema.fields),
                        MediaSchema.fields))
        squareCoverSelections = s

        val u = listOf<ApiBase>(
                ResponseField(
                        "__typename",
                        FieldFactory.notNullOf(t, "__typename", "name", "type"),
                        null,
                        emptyList(), emptyList(), emptyList()),
                InlineFragment("Article",
                        FieldFactory.possibleTypes("Article", "Article", "typeCondition", "possibleTypes"),
                        emptyList(),
                        ArticleSelections.contentFields))
        articleSelections = u

        // Here tegId and name are nullable, whereas the edition-level list below makes tegId
        // non-null. articles is a TypeFactory.list of ArticleType whose elements use
        // articleSelections.
        articlesSelections = listOf(
                ResponseField(
                        "id",
                        FieldFactory.notNullOf(t, "id", "name", "type"),
                        null,
                        emptyList(), emptyList(), emptyList()),
                ResponseField("tegId",
                        t,
                        null,
                        FieldFactory.emptyForScalar(t, "tegId", "name", "type"),
                        emptyList(), emptyList()),
                ResponseField("name",
                        t,
                        null,
                        FieldFactory.emptyForScalar(t, "name", "name", "type"),
                        emptyList(), emptyList()),
                ResponseField("layoutType",
                        FieldFactory.notNullOfEnum(LayoutTypes.type, "layoutType", "name", "type"),
                        null,
                        emptyList(), emptyList(), emptyList()),
                ResponseField("articles",
                        TypeFactory.list(ArticleType.type),
                        null,
                        emptyList(),
                        FieldFactory.emptyForSelections("selections", articleSelections), articleSelections))

        // Slot pattern in each ResponseField: a non-null field wraps its type with a notNullOf
        // helper and passes three empty lists. A nullable field passes the bare type and puts an
        // emptyFor… value in the fourth slot. An object field fills the fifth slot with a value
        // built from its child selections and the sixth slot with those selections.
        val listOf = listOf(
                ResponseField("id",
                        FieldFactory.notNullOf(t, "id", "name", "type"),
                        null,
                        emptyList(), emptyList(), emptyList()),
                ResponseField("tegId",
                        FieldFactory.notNullOf(t, "tegId", "name", "type"),
                        null,
                        emptyList(), emptyList(), emptyList()),
                ResponseField("headline",
                        t,
                        null,
                        FieldFactory.emptyForScalar(t, "headline", "name", "type"),
                        emptyList(), emptyList()),
                ResponseField("flyTitle",
                        t,
                        null,
                        FieldFactory.emptyForScalar(t, "flyTitle", "name", "type"),
                        emptyList(), emptyList()),
                ResponseField("datePublished",
                        FieldFactory.notNullOf(DateScalar.dateType, "datePublished", "name", "type"),
                        null,
                        emptyList(), emptyList(), emptyList()),
                ResponseField("editionType",
                        FieldFactory.notNullOfEnum(EditionTypeHolder.type, "editionType", "name", "type"),
                        null,
                        emptyList(), emptyList(), emptyList()),
                ResponseField("issueDate",
                        FieldFactory.notNullOf(DateScalar.dateType, "issueDate", "name", "type"),
                        null,
                        emptyList(), emptyList(), emptyList()),
                ResponseField("rubric",
                        t,
                        null,
                        FieldFactory.emptyForScalar(t, "rubric", "name", "type"),
                        emptyList(), emptyList()),
                ResponseField("region",
                        CollectionHolder.type,
                        null,
                        FieldFactory.emptyForEnum(CollectionHolder.type, "region", "name", "type"),
                        emptyList(), emptyList()),
                ResponseField("cover",
                        ImageComponentType.type,
                        null,
                        AppendUtil.emptyForObject("cover", "name", ImageComponentType.type, "type"),
                        FieldFactory.emptyForSelections("selections", coverSelections), coverSelections),
                ResponseField("squareCover",
                        ImageComponentType.type,
                        null,
                        AppendUtil.emptyForObject("squareCover", "name", ImageComponentType.type, "type"),
                        FieldFactory.emptyForSelections("selections", squareCoverSelections),
                        squareCoverSelections),
                ResponseField("sections",
                        TypeFactory.list(EditionSectionType.type),
                        null,
                        emptyList(),
                        FieldFactory.arguments(EditionType.orderByField,
                                Optional2(mapOf("countryCode" to ObjectValue("countryCode"))), "arguments", articlesSelections, "selections"),
                        articlesSelections))

        // The sections field at the end of this list is the only one with arguments.
        // FieldFactory.arguments combines EditionType.orderByField with a map binding countryCode
        // to ObjectValue("countryCode"), plus articlesSelections, so every section returned
        // carries the articlesSelections fields.
        sectionsSelections = listOf
    }
}
