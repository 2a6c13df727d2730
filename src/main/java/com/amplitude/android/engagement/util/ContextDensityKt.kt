/*
 * Runs a block with density conversions bound to a view's context or a context, returning the
 * block's result.
 */
@file:JvmName("ContextDensityKt")

package com.amplitude.android.engagement.util

import android.content.Context
import android.view.View

fun <R> View.withDensity(densityBlock: ContextDensity.() -> R): R =
    context.withDensity { densityBlock() }

fun <R> Context.withDensity(densityBlock: ContextDensity.() -> R): R =
    ContextDensity.ContextDensityImpl(this).densityBlock()
