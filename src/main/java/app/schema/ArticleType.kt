package app.schema

import app.billing3.ObjectType
import app.dispatch2.FieldFactory
import com.android.billingclient.api.Field

/**
 * Holds Article's selectionMethod argument field and an object type with empty lists.
 */
object ArticleType {

    val selectionMethod: Field = FieldFactory.create("selectionMethod", "name", "selectionMethod")

    val type: ObjectType = ObjectType(
        name = "Article",
        fields = emptyList(),
        interfaces = emptyList(),
        possibleTypes = emptyList()
    )

}
