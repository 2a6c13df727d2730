/*
 * A record that the query engine's predicates read by path (project/serialization): decode gives
 * the value at a path of string keys, encode the value at a path of mixed steps, as the predicates
 * hand them over. app.dispatch9.PathMapLookup is the one over a plain map.
 */
package app.codec

interface ListCodec {
    fun encode(path: List<Any?>): Any?

    fun decode(path: List<String>): Any?
}
