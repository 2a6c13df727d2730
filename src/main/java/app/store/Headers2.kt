/*
 * Immutable wrapper over a header map, with EMPTY shared for no headers.
 */
package app.store

class Headers2(
    val headerMap: Map<String, String>
) {
    companion object {
        val EMPTY = Headers2(emptyMap())
    }
}
