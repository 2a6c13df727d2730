package app.schema

import app.billing3.ObjectType
import app.dispatch2.FieldFactory
import com.android.billingclient.api.Field

object QueryType {

    /**
     * tegIds and homepageType are built directly with Field and false, not through FieldFactory
     * like the others.
     */
    val tegIds: Field = Field("tegIds", false)

    val url: Field = FieldFactory.create("url", "name", "url")

    /**
     * Same arguments as url, but a separate instance. The same holds for the other Alt and second
     * fields below.
     */
    val secondUrl: Field = FieldFactory.create("url", "name", "url")

    val tegId: Field = FieldFactory.create("tegId", "name", "tegId")

    val id: Field = FieldFactory.create("id", "name", "id")

    val slug: Field = FieldFactory.create("slug", "name", "slug")

    val idAlt: Field = FieldFactory.create("id", "name", "id")

    val secondTegId: Field = FieldFactory.create("tegId", "name", "tegId")

    val countryCode: Field = FieldFactory.create("countryCode", "name", "countryCode")

    val editionType: Field = FieldFactory.create("editionType", "name", "editionType")

    val countryCodeAlt: Field = FieldFactory.create("countryCode", "name", "countryCode")

    val idAlt2: Field = FieldFactory.create("id", "name", "id")

    val slugAlt: Field = FieldFactory.create("slug", "name", "slug")

    val idAlt3: Field = FieldFactory.create("id", "name", "id")

    val ids: Field = FieldFactory.create("ids", "name", "ids")

    val pagingInfo: Field = FieldFactory.create("pagingInfo", "name", "pagingInfo")

    val searchParams: Field = FieldFactory.create("searchParams", "name", "searchParams")

    val twibDateRange: Field = FieldFactory.create("twibDateRange", "name", "twibDateRange")

    val language: Field = FieldFactory.create("language", "name", "language")

    val homepageType: Field = Field("homepageType", false)

    val mastheadType: Field = FieldFactory.create("mastheadType", "name", "mastheadType")

    val pageType: Field = FieldFactory.create("pageType", "name", "pageType")

    val type: Field = FieldFactory.create("type", "name", "type")

    val dateRange: Field = FieldFactory.create("dateRange", "name", "dateRange")

    val idsAlt: Field = FieldFactory.create("ids", "name", "ids")

    /**
     * Named type2 because type already names the "type" argument field above.
     */
    val type2: ObjectType = ObjectType(
        name = "Query",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
