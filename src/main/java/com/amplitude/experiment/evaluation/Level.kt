/*
 * Declares five levels from VERBOSE to ERROR; ordinals run 0 through 4.
 */
package com.amplitude.experiment.evaluation

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class Level {

    VERBOSE,

    DEBUG,

    INFO,

    WARN,

    ERROR

}
