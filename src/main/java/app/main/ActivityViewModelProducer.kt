/*
 * Lambda that reads one value from fragment.k0() by kind: kinds 0, 3 and 6 return its
 * viewModelStore, kinds 1, 4 and 7 return o(), and 2, 5 and any other kind return n().
 */
package app.main

import com.priraro.liskov.feature.main.MainFragment

class ActivityViewModelProducer(
    val fragment: MainFragment,
    // Selects which value of the fragment's host is produced.
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.k0().viewModelStore
            1 -> fragment.k0().o()
            2 -> fragment.k0().n()
            3 -> fragment.k0().viewModelStore
            4 -> fragment.k0().o()
            5 -> fragment.k0().n()
            6 -> fragment.k0().viewModelStore
            7 -> fragment.k0().o()
            else -> fragment.k0().n()
        }
    }
}
