/*
 * Returns the ContentBrand whose value equals the given name, or UNKNOWN when none matches.
 */
package app.entitlement.ui

import com.priraro.liskov.core.model.ContentBrand

object ContentBrandLookup {
    fun fromName(name: String?): ContentBrand {
        return ContentBrand.values().find { it.value == name } ?: ContentBrand.UNKNOWN
    }
}
