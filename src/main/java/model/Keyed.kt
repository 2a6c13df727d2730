package model

/** A value with a key, which ComposeHelpers.hashWithSeed hashes. */
interface Keyed {
    val key: Any
}
