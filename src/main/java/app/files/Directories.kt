/*
 * Holds two shared LazyValue wrappers, one around the external files directory lookup and one
 * around the internal files directory lookup.
 */
package app.files

import app.error2.LazyValue

abstract class Directories {
    companion object {
        @JvmField
        val externalFilesDirProperty = LazyValue(ExternalFilesDirFunction)
        @JvmField
        val filesDirProperty = LazyValue(FilesDirFunction)
    }
}
