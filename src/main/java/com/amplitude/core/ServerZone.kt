/*
 * Defines exactly two server zones, US and EU, carrying no other data.
 */
package com.amplitude.core

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class ServerZone {
    US,
    EU;
}
