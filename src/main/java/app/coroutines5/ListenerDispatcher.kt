/*
 * Forwards a listener to onClassRegistered with null, unless kind is 0, which always throws.
 */
package app.coroutines5

import app.listeners2.BaseListener
import app.listeners2.ClassListener
import com.google.crypto.tink.internal.h_2
import reflect.d_2

class ListenerDispatcher(d: d_2, val kind: Int) : h_2(d) {

    override fun P0(g: BaseListener) {
        when (kind) {
            0 -> throw ClassCastException()
            else ->  {
                // Non-ClassListener arguments fail here with ClassCastException.
                val k = g as ClassListener
                k.onClassRegistered(null)
            }
        }
    }

}
