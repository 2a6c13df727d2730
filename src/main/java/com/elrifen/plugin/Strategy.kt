/*
 * Pairs each of three write strategies with a string label.
 */
package com.elrifen.plugin

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * The strategy to use when writing values
 */
@Instrumented
enum class Strategy(val label: String) {
    ADD("add"),

    SET("set"),

    SET_IF_EMPTY("set_if_empty");

    companion object {
        /**
         * Returns the strategy whose label matches exactly and case-sensitively, else null; "Add"
         * gives null.
         */
        fun valueOfLabel(label: String): Strategy? {
            return values().firstOrNull { it.label == label }
        }
    }
}
