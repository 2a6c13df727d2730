/*
 * Holds icon entries: either empty, or one IconEntry per element of the JSON map's "icon" list.
 */
package app.icons

import components.ComponentType
import com.urbanairship.json.JsonMap

class IconSet {
    @JvmField
    val icons: ArrayList<IconEntry>?

    constructor() {
        this.icons = ArrayList<IconEntry>()
    }

    constructor(json: JsonMap) {
        // When optList yields null, icons stays null rather than empty.
        val entries = ComponentType.optList("icon", json)
        icons =
            entries?.map { entry ->
                IconEntry(
                    entry,
                    ArticleLambda.INSTANCE
                )
            } as? ArrayList<IconEntry>
    }
}
