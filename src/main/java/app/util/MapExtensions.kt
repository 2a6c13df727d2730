package app.util

/** Puts each pair whose value is not null; pairs with a null value leave the map as it was. */
fun <K, V> MutableMap<K, V>.putAllNonNull(vararg pairs: Pair<K, V?>) {
    for ((key, value) in pairs) {
        if (value != null) {
            put(key, value)
        }
    }
}
