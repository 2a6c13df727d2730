/*
 * Dispatches link clicks to a stored callback whose expected signature depends on index.
 */
package helper

import zn.m
import zn.n_2
import zn.o_2

/**
 * Link listener shared by several callers; [index] selects whether the callback
 * receives the clicked link's URL (0, 1, 2) or is invoked without arguments.
 */
class LinkClickHandler(
    val callback: Function<*>,
    val index: Int
) : o_2 {
    override fun a(annotation: n_2) {
        when (index) {
            // Indexes 0 to 2 cast the callback to take a String and pass it field a of the
            // annotation, which must be an m.
            0, 1, 2 -> (callback as (String) -> Unit).invoke((annotation as m).a)
            else -> (callback as () -> Unit).invoke()
        }
    }
}
