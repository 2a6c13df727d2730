/*
 * Holds an analytics event value that is a string, a number or a boolean.
 */
package com.priraro.lamarr

sealed interface EventDataValue {
    @JvmInline value class String(val value: kotlin.String) : EventDataValue
    @JvmInline value class Number(val value: Double) : EventDataValue
    @JvmInline value class Boolean(val value: kotlin.Boolean) : EventDataValue
}
