/*
 * Builds and resets pooled objects whose type depends on kind: a 4096-byte array, a 768-int array,
 * a list holder or a 2048-char array. Reset returns each object ready for reuse.
 */
package app.defaults

import pooling.ArrayRecycler
import pooling.PooledArrayList

class TypedObjectPool(size: Int, val kind: Int) : ObjectPool(size) {
    override fun createInstance(): Any {
        return when (kind) {
            0 -> ByteArray(4096)
            // Slots start at -1, and clearInstance refills them with -1 so a reused array looks
            // like a new one.
            2 -> IntArray(768) { -1 }
            1 -> PooledArrayList().apply {
                this.items = ArrayList<IntArray>()
            }
            else -> CharArray(2048)
        }
    }

    override fun clearInstance(instance: Any): Any {
        return when (kind) {
            2 -> {
                val arr = instance as IntArray
                java.util.Arrays.fill(arr, -1)
                arr
            }
            1 -> {
                val list = instance as PooledArrayList
                // Inner arrays go back to the shared recycler before the list is emptied.
                for (relatedInstance in list.items) {
                    ArrayRecycler.shared.recycle(relatedInstance)
                }
                list.items.clear()
                list
            }
            else -> {
                super.clearInstance(instance)
                instance
            }
        }
    }
}
