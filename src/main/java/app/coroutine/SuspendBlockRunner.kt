package app.coroutine

import pi1.b0_2

/** Builds a coroutine body that runs [block] once and then completes. */
fun suspendBlockRunner(block: suspend () -> Unit): suspend b0_2.() -> Unit = { block() }
