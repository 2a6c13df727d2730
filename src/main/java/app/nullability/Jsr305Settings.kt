/*
 * Holds the global and migration JSR-305 levels plus per-annotation overrides, and compares by
 * value over those three.
 */
package app.nullability

import app.result.LazyFactory
import text.matcher.Jsr305LevelLambda

class Jsr305Settings(val globalLevel: LayoutNode, val migrationLevel: LayoutNode?) {
    val allIgnored: Boolean
    val userDefinedLevelForSpecificAnnotation: Map<String?, LayoutNode?> = emptyMap()

    init {
        LazyFactory.lazy(Jsr305LevelLambda(this, 29))
        // True only if both levels are IGNORE and the override map is empty; a null migrationLevel
        // keeps it false.
        allIgnored = globalLevel === LayoutNode.IGNORE && migrationLevel === LayoutNode.IGNORE &&
                this.userDefinedLevelForSpecificAnnotation.isEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Jsr305Settings) return false

        // Levels are compared by identity, so distinct instances count as different even if equal.
        if (globalLevel !== other.globalLevel) return false
        if (migrationLevel !== other.migrationLevel) return false
        if (this.userDefinedLevelForSpecificAnnotation != other.userDefinedLevelForSpecificAnnotation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = globalLevel.hashCode()
        // A null migrationLevel contributes 0, which agrees with equals, since two nulls are
        // identical.
        result = 31 * result + (if (migrationLevel != null) migrationLevel.hashCode() else 0)
        result = 31 * result + this.userDefinedLevelForSpecificAnnotation.hashCode()
        return result
    }

    override fun toString(): String {
        return "Jsr305Settings(globalLevel=$globalLevel, migrationLevel=$migrationLevel, " +
            ("userDefinedLevelForSpecificAnnotation=" + userDefinedLevelForSpecificAnnotation) + ')'
    }
}
