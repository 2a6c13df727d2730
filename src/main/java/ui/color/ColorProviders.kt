/*
 * Groups color roles in one base type that compares by value. Two instances are equal only when
 * they share a runtime class and all 27 providers match pair by pair. hashCode folds the same 27
 * fields in the same order, so equal instances hash alike, and toString names each one. All three
 * methods are final, so a subclass cannot change how instances compare, hash or print.
 */
package ui.color

import ui.colors.ColorProvider

/**
 * Holds 27 color roles as ColorProvider values. equals, hashCode and toString are written by hand, so a new
 * constructor property must be added to all three, or instances that compare equal could differ in
 * hash or text.
 */
abstract class ColorProviders(
    val primary: ColorProvider,
    val onPrimary: ColorProvider,
    val primaryContainer: ColorProvider,
    val onPrimaryContainer: ColorProvider,
    val secondary: ColorProvider,
    val onSecondary: ColorProvider,
    val secondaryContainer: ColorProvider,
    val onSecondaryContainer: ColorProvider,
    val tertiary: ColorProvider,
    val onTertiary: ColorProvider,
    val tertiaryContainer: ColorProvider,
    val onTertiaryContainer: ColorProvider,
    val error: ColorProvider,
    val errorContainer: ColorProvider,
    val onError: ColorProvider,
    val onErrorContainer: ColorProvider,
    val background: ColorProvider,
    val onBackground: ColorProvider,
    val surface: ColorProvider,
    val onSurface: ColorProvider,
    val surfaceVariant: ColorProvider,
    val onSurfaceVariant: ColorProvider,
    val outline: ColorProvider,
    val inverseOnSurface: ColorProvider,
    val inverseSurface: ColorProvider,
    val inversePrimary: ColorProvider,
    val widgetBackground: ColorProvider
) {
    /**
     * The javaClass check also handles null, since other?.javaClass is then null; it also means
     * instances of two different subclasses are never equal, even with identical providers.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Safe after the class check above; the cast only lets the fields of other be read.
        other as ColorProviders
        // The && chain stops at the first pair that differs, and it follows the constructor order,
        // so a new role can be appended at the end.
        return primary == other.primary &&
            onPrimary == other.onPrimary &&
            primaryContainer == other.primaryContainer &&
            onPrimaryContainer == other.onPrimaryContainer &&
            secondary == other.secondary &&
            onSecondary == other.onSecondary &&
            secondaryContainer == other.secondaryContainer &&
            onSecondaryContainer == other.onSecondaryContainer &&
            tertiary == other.tertiary &&
            onTertiary == other.onTertiary &&
            tertiaryContainer == other.tertiaryContainer &&
            onTertiaryContainer == other.onTertiaryContainer &&
            error == other.error &&
            errorContainer == other.errorContainer &&
            onError == other.onError &&
            onErrorContainer == other.onErrorContainer &&
            background == other.background &&
            onBackground == other.onBackground &&
            surface == other.surface &&
            onSurface == other.onSurface &&
            surfaceVariant == other.surfaceVariant &&
            onSurfaceVariant == other.onSurfaceVariant &&
            outline == other.outline &&
            inverseOnSurface == other.inverseOnSurface &&
            inverseSurface == other.inverseSurface &&
            inversePrimary == other.inversePrimary &&
            widgetBackground == other.widgetBackground
    }

    /**
     * Starts from primary's hash, then for each later field multiplies the total by 31 and adds
     * that field's hash. With hashes 1, 2 and 3 for the first three fields, that gives
     * (1*31+2)*31+3 = 1026. Int arithmetic wraps silently on overflow, which is harmless here. The
     * runtime class is not mixed in, so unequal instances of two subclasses may still hash alike.
     */
    final override fun hashCode(): Int {
        return (((((((((((((((((((((((((primary.hashCode() * 31 + onPrimary.hashCode()) * 31 +
            primaryContainer.hashCode()) * 31 + onPrimaryContainer.hashCode()) * 31 +
            secondary.hashCode()) * 31 + onSecondary.hashCode()) * 31 +
            secondaryContainer.hashCode()) * 31 + onSecondaryContainer.hashCode()) * 31 +
            tertiary.hashCode()) * 31 + onTertiary.hashCode()) * 31 +
            tertiaryContainer.hashCode()) * 31 + onTertiaryContainer.hashCode()) * 31 +
            error.hashCode()) * 31 + errorContainer.hashCode()) * 31 +
            onError.hashCode()) * 31 + onErrorContainer.hashCode()) * 31 +
            background.hashCode()) * 31 + onBackground.hashCode()) * 31 +
            surface.hashCode()) * 31 + onSurface.hashCode()) * 31 +
            surfaceVariant.hashCode()) * 31 + onSurfaceVariant.hashCode()) * 31 +
            outline.hashCode()) * 31 + inverseOnSurface.hashCode()) * 31 +
            inverseSurface.hashCode()) * 31 + inversePrimary.hashCode()) * 31 +
            widgetBackground.hashCode()
    }

    /**
     * The prefix is the literal ColorProviders( for every subclass, not the runtime class name.
     * Each provider is rendered by its own toString through the templates, with no separator after
     * the last field.
     */
    final override fun toString(): String {
        return "ColorProviders(" +
            "primary=$primary, " +
            "onPrimary=$onPrimary, " +
            "primaryContainer=$primaryContainer, " +
            "onPrimaryContainer=$onPrimaryContainer, " +
            "secondary=$secondary, " +
            "onSecondary=$onSecondary, " +
            "secondaryContainer=$secondaryContainer, " +
            "onSecondaryContainer=$onSecondaryContainer, " +
            "tertiary=$tertiary, " +
            "onTertiary=$onTertiary, " +
            "tertiaryContainer=$tertiaryContainer, " +
            "onTertiaryContainer=$onTertiaryContainer, " +
            "error=$error, " +
            "errorContainer=$errorContainer, " +
            "onError=$onError, " +
            "onErrorContainer=$onErrorContainer, " +
            "background=$background, " +
            "onBackground=$onBackground, " +
            "surface=$surface, " +
            "onSurface=$onSurface, " +
            "surfaceVariant=$surfaceVariant, " +
            "onSurfaceVariant=$onSurfaceVariant, " +
            "outline=$outline, " +
            "inverseOnSurface=$inverseOnSurface, " +
            "inverseSurface=$inverseSurface, " +
            "inversePrimary=$inversePrimary, " +
            "widgetBackground=$widgetBackground" +
            ")"
    }

}
