/*
 * Wraps an EnumMap of default qualifiers as a read-only property.
 */
package app.nullability

import java.util.EnumMap

class NullabilityQualifiers(val defaultQualifiers: EnumMap<*, *>)
