package app.schema

import com.apollographql.apollo.api.ObjectType

object ImageComponentType {

    /**
     * ArticleComponentType.type is listed as implemented; the key and embedded field lists stay
     * empty.
     */
    val type = ObjectType.Builder("ImageComponent").keyFields(listOf()).interfaces(listOf(ArticleComponentType.type)).embeddedFields(listOf()).build()
}
