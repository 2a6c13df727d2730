/*
 * Page key that returns the key value it was built with.
 */
package app.collections3

class KeyedPageKey(@JvmField val key: Any, i: Int) : PageKey(i) {
    override fun getKey(): Any? {
        return this.key
    }
}
