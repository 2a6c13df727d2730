/*
 * Exposes an Apollo ObjectType descriptor for "TwibAds", built with empty lists.
 */
package app.schema

import com.apollographql.apollo.api.ObjectType

object TwibAdsType {

    val type: ObjectType = ObjectType.Builder("TwibAds").keyFields(emptyList()).interfaces(emptyList()).embeddedFields(emptyList()).build()

}
