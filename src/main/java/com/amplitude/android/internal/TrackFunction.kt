/*
 * Aliases a callback that takes a string and an optional property map.
 */
package com.amplitude.android.internal

import annotations.SerializableConstructorAnnotation

@SerializableConstructorAnnotation
typealias TrackFunction = (String, Map<String, Any?>?) -> Unit
