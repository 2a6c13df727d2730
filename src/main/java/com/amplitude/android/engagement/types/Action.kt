/*
 * Serializable sealed root whose subclasses encode polymorphically under their serial names.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
public sealed class Action
