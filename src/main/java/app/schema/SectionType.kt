package app.schema

import app.billing3.ObjectType
import app.dispatch2.FieldFactory
import com.android.billingclient.api.Field

object SectionType {

    /**
     * pagingInfo is the only argument field this object declares.
     */
    val pagingInfo: Field = FieldFactory.create("pagingInfo", "name", "pagingInfo")

    val type: ObjectType = ObjectType(
        name = "Section",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
