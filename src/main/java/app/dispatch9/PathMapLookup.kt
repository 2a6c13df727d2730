/*
 * Looks up a key path through nested maps from root: ["a", "b"] on {a: {b: 1}} gives 1, a missing
 * or non-map level gives null, an empty path gives root.
 */
package app.dispatch9

import app.codec.ListCodec

class PathMapLookup(val root: Map<*, *>): ListCodec {
    override fun encode(path: List<Any?>): Any? {
        TODO("Should not be implemented")
    }
    override fun decode(path: List<String>): Any? {
        var result: Any? = root

        for (key in path) {
            result = (result as? Map<*, *>)?.get(key)
        }

        return result

    }
}
