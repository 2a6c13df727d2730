/*
 * Exposes an Apollo ObjectType descriptor for "ArticleAds", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object ArticleAdsType {

    val type: ObjectType = ObjectType.Builder("ArticleAds").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
