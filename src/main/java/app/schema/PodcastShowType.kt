package app.schema

import app.billing3.ObjectType
import app.dispatch2.FieldFactory
import com.android.billingclient.api.Field

/**
 * Holds PodcastShow's argument fields, each created with the same string for its key and value,
 * plus an empty type.
 */
object PodcastShowType {

    val pagingInfo: Field = FieldFactory.create("pagingInfo", "name", "pagingInfo")

    val filters: Field = FieldFactory.create("filters", "name", "filters")

    val order: Field = FieldFactory.create("order", "name", "order")

    val type: ObjectType = ObjectType(
        name = "PodcastShow",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
