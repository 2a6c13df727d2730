/*
 * Converts theme data from CSS-style JSON into Android values (colors, floats and shadows) and
 * builds `FormControlTheme` values for each button and input kind. Raw strings go through
 * `convertCssToAndroid`, either one by one or per component in `processComponentOverrides`, and
 * `var()` references are substituted by `resolveCSSVariables`. The `*Default` builders read those
 * converted objects and look up each key in the component overrides first, then in the global
 * JSON, then in the `Theme` fallback. Most builders then layer `applyCommonFormControlOverrides`
 * and `applyFontWeightOverride` on top, so a later step can replace a field that an earlier step
 * set.
 */
package com.amplitude.android.engagement.ui.theme

import android.graphics.BlurMaskFilter
import android.graphics.Color
import com.amplitude.android.engagement.types.FormFactor
import com.amplitude.android.engagement.types.ModalFormFactor
import com.amplitude.android.engagement.types.PopoverFormFactor
import com.amplitude.android.engagement.types.TooltipFormFactor
import com.google.android.gms.internal.measurement.c4_2
import app.density.Dp
import draw.drawBehind
import geometry.Size
import graphics.Color2
import graphics.ColorKt2
import graphics.PathFactory
import androidx.compose.ui.Modifier
import org.json.JSONException
import org.json.JSONObject
import outline.drawGeometry
import androidx.compose.ui.graphics.Shape

/**
 * Base size in px for `rem` and `em`. It is also the fallback base for font-size percentages when
 * no `CssPercentBases` is given.
 */
const val CSS_ROOT_FONT_SIZE = 16f

/**
 * Keys whose percentages resolve against the viewport rather than the container. `cssPercentBase`
 * sends those whose name contains "height" to the viewport height and the rest to the viewport
 * width.
 */
private val CSS_VIEWPORT_SIZED_KEYS = setOf(
    "--modal-width",
    "--modal-max-height",
    "--popover-width",
    "--popover-max-height",
    "--tooltip-max-width",
    "--tooltip-max-height",
    "--checklist-width",
    "--helphub-width",
    "--helphub-height",
    "--spotlight-width",
)

val FONT_SEPARATORS = arrayOf("", "_")

/**
 * Keys whose percentages resolve against the root font size, even when no other bases are known.
 */
private val CSS_FONT_SIZE_PERCENT_KEYS = setOf(
    "--font-size-small",
    "--font-size-base",
    "--font-size-large",
    "--font-size-extra-large",
)

/**
 * Applies shared size, radius, shadow, accent and active-background overrides to an already built
 * theme. A field changes only when its key holds a value of the expected type (`Float` or
 * `Color2`), so absent or unconverted values leave the incoming field untouched.
 */
private fun applyCommonFormControlOverrides(
    formControlTheme: FormControlTheme,
    convertedJSON: JSONObject,
    convertedComponentOverrides: JSONObject,
): FormControlTheme {
    // The parameter is shadowed by a var so that each optional override can replace it with a copy
    // in turn.
    var formControlTheme = formControlTheme
    (convertedComponentOverrides.opt("--form-control-height") as? Float
        ?: convertedJSON.opt("--form-control-height") as? Float)?.let {
        formControlTheme = formControlTheme.copy(
            height = it,
        )
    }
    (convertedComponentOverrides.opt("--form-control-width") as? Float
        ?: convertedJSON.opt("--form-control-width") as? Float)?.let {
        formControlTheme = formControlTheme.copy(
            width = it,
        )
    }

    (convertedComponentOverrides.opt("--form-control-padding-x") as? Float
        ?: convertedJSON.opt("--form-control-padding-x") as? Float)?.let {
        formControlTheme = formControlTheme.copy(
            paddingX = it,
        )
    }
    (convertedComponentOverrides.opt("--layout-radius-button") as? Float
        ?: convertedJSON.opt("--layout-radius-button") as? Float)?.let {
        formControlTheme = formControlTheme.copy(
            cornerRadius = it,
        )
    }
    // A shadow string is taken as it stands and parsed below; it is not converted to a color or
    // number first.
    val formControlShadowString =
        convertedComponentOverrides.opt("--form-control-shadow") as? String
            ?: convertedJSON.opt("--form-control-shadow") as? String
    val formControlShadowColorOverride =
        convertedComponentOverrides.opt("--form-control-shadow-color") as? Color2
    // The color falls back from the component override to the global value to the current shadow
    // color. When neither key is set, the comparison below sees no change and the shadow is kept.
    val formControlShadowColor = formControlShadowColorOverride
        ?: (convertedJSON.opt("--form-control-shadow-color") as? Color2)
        ?: formControlTheme.shadow.color
    // A shadow string rebuilds the whole shadow with the chosen color. Without one, only the color
    // is swapped, and only when it differs from the current one.
    formControlTheme = if (formControlShadowString != null) {
        formControlTheme.copy(
            shadow = CSSShadow.fromString(
                formControlShadowString,
                formControlShadowColor
            ),
        )
    } else if (formControlShadowColor != formControlTheme.shadow.color) {
        formControlTheme.copy(
            shadow = formControlTheme.shadow.copy(
                color = formControlShadowColor,
            ),
        )
    } else {
        formControlTheme
    }
    (convertedComponentOverrides.opt("--base-accent") as? Color2
        ?: convertedJSON.opt("--base-accent") as? Color2)?.let {
        formControlTheme = formControlTheme.copy(
            accentColor = it,
        )
    }
    (convertedComponentOverrides.opt("--form-control-active-background") as? Color2
        ?: convertedJSON.opt("--form-control-active-background") as? Color2)?.let {
        formControlTheme = formControlTheme.copy(
            activeBackgroundColor = it,
        )
    }
    return formControlTheme
}

private fun applyFontWeightOverride(
    formControlTheme: FormControlTheme,
    convertedJSON: JSONObject,
    convertedComponentOverrides: JSONObject,
): FormControlTheme {
    var formControlTheme = formControlTheme
    (convertedComponentOverrides.opt("--font-weight-semibold") as? Int)?.let {
        formControlTheme = formControlTheme.copy(
            fontWeight = it,
        )
    } ?: run {
        (convertedJSON.opt("--font-weight-medium") as? Int)?.let {
            formControlTheme = formControlTheme.copy(
                fontWeight = it,
            )
        }
    }
    return formControlTheme
}

fun beaconDefault(
    convertedJSON: JSONObject,
    convertedComponentOverrides: JSONObject,
    defaultTheme: Theme,
): FormControlTheme {
    // Beacon theme: height from `--height-small` and fill from the accent color, with transparent
    // border and content and a circle radius. No common overrides are applied afterwards.
    return FormControlTheme(
        height = convertedComponentOverrides.opt("--height-small") as? Float
            ?: (convertedJSON.opt("--height-small") as? Float) ?: defaultTheme.heightSmall,
        backgroundColor = (convertedComponentOverrides.opt("--base-accent") as? Color2)
            ?: (convertedJSON.opt("--base-accent") as? Color2)
            ?: defaultTheme.accentColor,
        borderColor = Color2.Transparent,
        contentColor = Color2.Transparent,
        cornerRadius = convertedComponentOverrides.opt("--layout-radius-circle") as? Float
            ?: (convertedJSON.opt("--layout-radius-circle") as? Float)
            ?: defaultTheme.layoutCornerRadius,
    )
}

/**
 * Tries each CSS color syntax by prefix and returns null for non-strings or text that cannot be
 * parsed.
 */
fun convertCssColorToColor(css: Any): Color2? {
    if (css !is String) {
        return null
    }
    // The relative forms must be tested before the plain "rgb" branch, because they also start
    // with "rgb".
    return if (css.startsWith("rgb(from rgb")) {
        val rgbaValues = extractRGBValuesFromRGBRelativeRGB(css)
        rgbaValues?.let {
            // Alpha arrives as a fraction and is truncated to 0–255; for example, 0.5 gives 127.
            val alpha = (it[3] * 255).toInt()
            val argbValue = ColorKt2.Color(
                red = it[0].toInt(),
                green = it[1].toInt(),
                blue = it[2].toInt(),
                alpha = alpha,
            )
            argbValue
        }
    } else if (css.startsWith("rgb(from #")) {
        extractColorFromRGBRelativeHex(css)
    } else if (css.startsWith("color-mix")) {
        getColorFromColorMix(css)
    } else if (css.startsWith("rgb")) {
        val rgbaValues = extractRGBandRGBAValues(css)
        rgbaValues?.let {
            val alpha = (it[3] * 255).toInt()
            val argbValue = ColorKt2.Color(
                red = it[0].toInt(),
                green = it[1].toInt(),
                blue = it[2].toInt(),
                alpha = alpha,
            )
            argbValue
        }
    } else if (css.startsWith("#")) {
        // Eight hex digits are CSS `#RRGGBBAA`, while the Android parser reads `#AARRGGBB`. The
        // last two digits are moved to the front, so "#11223380" becomes "#80112233".
        val colorValue = css.substring(1)
        if (colorValue.length == 8) {
            val r = colorValue.substring(6, 8)
            val g = colorValue.substring(0, 6)
            // `parseColor` throws on malformed input, and `runCatching` turns that into null.
            return runCatching { ColorKt2.Color(Color.parseColor("#$r$g")) }.getOrNull()
        }
        runCatching { ColorKt2.Color(Color.parseColor(css)) }.getOrNull()
    } else {
        // Anything without a recognised prefix is looked up as a named color, or gives null.
        CssNamedColors.colorOrNull(css)
    }
}

/** Card width for [formFactor] from its css width variable, clamped to the viewport width. */
fun cssCardWidth(
    formFactor: FormFactor?,
    converted: JSONObject,
    bases: CssPercentBases,
): Float {
    // Form factors other than modal, popover and tooltip, including null, have no width key and
    // use the full viewport width.
    val key = when (formFactor) {
        is ModalFormFactor -> "--modal-width"
        is PopoverFormFactor -> "--popover-width"
        is TooltipFormFactor -> "--tooltip-max-width"
        else -> null
    } ?: return bases.viewportWidth
    val raw = converted.opt(key) as? Float
    // A width is used only when it is a converted positive `Float`, capped at the viewport. For
    // example, 600 in a 400 viewport gives 400.
    if (raw != null && raw > 0f) {
        return minOf(raw, bases.viewportWidth)
    }

    return bases.viewportWidth
}

/**
 * Picks the length a percentage multiplies. For example, "50%" on `--modal-max-height` with a
 * viewport height of 800 gives 400, and on an unlisted key it gives half the container width.
 */
private fun cssPercentBase(key: String, bases: CssPercentBases?): Float? = when {
    key in CSS_FONT_SIZE_PERCENT_KEYS -> bases?.rootFontSize ?: CSS_ROOT_FONT_SIZE
    // Apart from font sizes, percentages cannot resolve without bases, so the result is null.
    bases == null -> null
    key !in CSS_VIEWPORT_SIZED_KEYS -> bases.containerWidth
    "height" in key -> bases.viewportHeight
    else -> bases.viewportWidth
}


/** `%`, `em`, `rem` → absolute size; returns null for other units such as `px` (caller strips suffix). */
fun resolveCssRelativeUnit(
    value: String,
    key: String? = null,
    bases: CssPercentBases? = null,
): Float? {
    // Drops the unit and rejects text that is not numeric or not finite, such as "NaNrem".
    fun String.scalar(suffixLength: Int): Float? =
        dropLast(suffixLength).toFloatOrNull()?.takeIf(Float::isFinite)

    val trimmed = value.trim()
    return when {
        // "rem" must be checked before "em", since every "rem" string also ends in "em". Both
        // multiply by the root size, so "1.5rem" and "1.5em" both give 24.
        trimmed.endsWith("rem") ->
            trimmed.scalar(3)?.let { it * CSS_ROOT_FONT_SIZE }
        trimmed.endsWith("em") ->
            trimmed.scalar(2)?.let { it * CSS_ROOT_FONT_SIZE }
        // A percentage needs the key to choose its base. Without a key or a usable base it yields
        // null.
        trimmed.endsWith("%") && key != null ->
            cssPercentBase(key, bases)?.let { base ->
                trimmed.scalar(1)?.let { it / 100f * base }
            }
        else -> null
    }
}

/** Numbers become floats, css colors become [Color2], px values drop their suffix and %/em/rem resolve to floats; other strings are returned unchanged. */
fun convertCssToAndroid(
    value: Any,
    key: String? = null,
    bases: CssPercentBases? = null,
): Any? = when {
    // The order matters: numbers first, then colors, so a string such as "#fff" becomes a color
    // before any unit handling runs.
    convertCssNumberToFloat(value) != null -> convertCssNumberToFloat(value)
    convertCssColorToColor(value) != null -> convertCssColorToColor(value)
    value is String -> {
        // Resolved eagerly, but this result is used only when the value has no px suffix.
        val resolved = resolveCssRelativeUnit(value, key, bases)
        when {
            // "12px" becomes 12f. Plain numeric strings without a unit come out as floats two
            // branches later.
            isNumberWithPxSuffix(value) -> value.dropLast(2).toFloat()
            resolved != null -> resolved
            // A numeric string with no unit, such as "12", becomes 12f.
            value.toFloatOrNull() != null -> value.toFloat()
            else -> value
        }
    }

    else -> null
}

/**
 * Unpacks a parsed `CSSShadow` into the parameter form below.
 */
fun Modifier.cssShadow(
    shadow: CSSShadow,
    shape: Shape,
): Modifier = cssShadow(
    color = shadow.color,
    offsetX = shadow.offsetX,
    offsetY = shadow.offsetY,
    blurRadius = shadow.blurRadius,
    spreadRadius = shadow.spreadRadius,
    shape = shape,
)

/** Blur + spread with offset, CSS `x y blur spread color` style. */
fun Modifier.cssShadow(
    color: Color2,
    offsetX: Dp = Dp(0f),
    offsetY: Dp = Dp(0f),
    blurRadius: Dp = Dp(0f),
    spreadRadius: Dp = Dp(0f),
    shape: Shape,
): Modifier = this.drawBehind {
    val canvas = drawContext.canvas
    val shadowPaint = c4_2.a()
    val paint = shadowPaint.paint

    // A mask filter is set only for a non-zero blur, so a zero blur gives a hard-edged shadow. The
    // radius is scaled by a fixed factor before use.
    if (blurRadius != Dp(0f)) {
        val blurPx = blurRadius.toPx() * 0.8366f
        paint.maskFilter = BlurMaskFilter(blurPx, BlurMaskFilter.Blur.NORMAL)
    }

    paint.color = ColorKt2.toArgb(color)

    // Spread grows the outline by the spread on every side. Shifting the origin back by the same
    // amount keeps the larger shape centred under the content. For example, a 100×50 box with
    // spread 4 draws a 108×58 outline starting 4 px up and left of the offset.
    val spreadPx = spreadRadius.toPx()
    val offsetXPx = offsetX.toPx() - spreadPx
    val offsetYPx = offsetY.toPx() - spreadPx


    val spreadSize = Size(
        size.width + spreadPx * 2,
        size.height + spreadPx * 2,
    )

    // A negative spread can shrink the outline to nothing; in that case no shadow is drawn.
    if (spreadSize.width > 0 && spreadSize.height > 0) {
        val path = PathFactory.create()
        path.drawGeometry(
            shape.createOutline(
                spreadSize,
                layoutDirection,
                this,
            ),
        )
        // The translation is undone after drawing so that later drawing on the shared canvas is
        // not shifted.
        canvas.translate(offsetXPx, offsetYPx)
        canvas.drawPath(path, shadowPaint)
        canvas.translate(-offsetXPx, -offsetYPx)
    }
}

/**
 * Only `Int`, `Float` and `Double` are accepted; every other type, including `Long` and strings,
 * gives null.
 */
fun convertCssNumberToFloat(value: Any): Float? = when (value) {
    is Int -> value.toFloat()
    is Float -> value
    is Double -> value.toFloat()
    else -> null
}

/**
 * Reads a hex color and a separate alpha from a relative-hex CSS color; returns null when the
 * regex does not match.
 */
fun extractColorFromRGBRelativeHex(string: String): Color2? {
    RegexCache.rgbRelativeHexRegex.find(string)?.groupValues?.let {
        // Group 1 is the hex digits and group 2 is the alpha, which is applied after building an
        // opaque color.
        val colorHex = it[1]
        val alpha = it[2].toFloat()

        // Parse RGB values from the hex color, padded to six digits
        val paddedHex = colorHex.padEnd(6, '0')
        // Short hex is padded with zeros, not expanded; "abc" becomes "abc000", which gives red
        // 0xab, green 0xc0 and blue 0.
        val red = paddedHex.substring(0, 2).toInt(16)
        val green = paddedHex.substring(2, 4).toInt(16)
        val color = ColorKt2.Color(
            red = red,
            green = green,
            blue = paddedHex.substring(4, 6).toInt(16),
            alpha = 255,
        )
        return Color2.withAlpha(alpha, color)
    }

    return null
}


/**
 * Returns the four captured numbers as red, green, blue and a fractional alpha, which
 * `convertCssColorToColor` scales to 0–255.
 */
fun extractRGBValuesFromRGBRelativeRGB(string: String): FloatArray? {
    RegexCache.rgbRelativeRgbRegex.find(string)?.groupValues?.let {
        val r = it[1].toFloat()
        val g = it[2].toFloat()
        val b = it[3].toFloat()
        val a = it[4].toFloat()

        return floatArrayOf(r, g, b, a)
    }

    return null
}

fun extractRGBandRGBAValues(string: String): FloatArray? {
    RegexCache.rgbaRegex.find(string)?.groupValues?.let {
        val r = it[1].toFloat()
        val g = it[2].toFloat()
        val b = it[3].toFloat()
        // An empty alpha group means plain `rgb()`, which is treated as fully opaque.
        val a = if (it[4].isEmpty()) 1f else it[4].toFloat()

        return floatArrayOf(r, g, b, a)
    }

    return null
}

/**
 * Builds the first color from captured RGB and optional alpha, then mixes it with white or black
 * by the captured percentage.
 */
fun getColorFromColorMix(string: String): Color2? {
    RegexCache.colorMixRegex.find(string)?.let { matchResult ->
        val groups = matchResult.groupValues
        val r1 = groups[1].toInt()
        val g1 = groups[2].toInt()
        val b1 = groups[3].toInt()
        // A missing alpha means opaque, and a present one is a fraction; for example, 0.4 gives
        // 102.
        val alpha1 = if (groups[4].isNotEmpty()) (groups[4].toFloat() * 255).toInt() else 255

        val color1 = ColorKt2.Color(alpha = alpha1, red = r1, green = g1, blue = b1)

        val mixColorType = groups[6]

        // Only white and black are supported as the second color; any other name makes the whole
        // result null.
        val mixColor = when (mixColorType) {
            "white" -> Color2.White
            "black" -> Color2.Black
            else -> return null
        }

        val percentage = groups[5].toFloat()

        // The percentage becomes a fraction before mixing; for example, 20 becomes 0.2f.
        val mixedColor = mixColors(color1, mixColor, percentage / 100f)

        return mixedColor
    }
    return null
}

/**
 * Input theme: form-control background and border, primary and secondary content colors, and
 * medium weight, with the common overrides applied on top.
 */
fun inputDefault(
    convertedJSON: JSONObject,
    convertedComponentOverrides: JSONObject,
    defaultTheme: Theme,
): FormControlTheme {
    // The common step reapplies `--layout-radius-button`, so the radius set here only survives
    // when neither JSON object has that key as a `Float`.
    return applyCommonFormControlOverrides(
        FormControlTheme(
            backgroundColor = (convertedComponentOverrides.opt("--form-control-background") as? Color2)
                ?: (convertedJSON.opt("--form-control-background") as? Color2)
                ?: defaultTheme.backgroundPrimaryColor,
            borderColor = (convertedComponentOverrides.opt("--form-control-border-color") as? Color2)
                ?: (convertedJSON.opt("--form-control-border-color") as? Color2)
                ?: defaultTheme.borderPrimaryColor,
            contentColor = (convertedComponentOverrides.opt("--content-primary") as? Color2)
                ?: (convertedJSON.opt("--content-primary") as? Color2)
                ?: defaultTheme.contentPrimaryColor,
            cornerRadius = convertedComponentOverrides.opt("--layout-radius-button") as? Float
                ?: (convertedJSON.opt("--layout-radius-button") as? Float)
                ?: defaultTheme.formControlCornerRadius,
            fontWeight = convertedComponentOverrides.opt("--font-weight-medium") as? Int
                ?: (convertedJSON.opt("--font-weight-medium") as? Int)
                ?: defaultTheme.fontWeightMedium,
            contentSecondaryColor = (convertedComponentOverrides.opt("--content-secondary") as? Color2)
                ?: (convertedJSON.opt("--content-secondary") as? Color2)
                ?: defaultTheme.contentSecondaryColor,
        ),
        convertedJSON,
        convertedComponentOverrides,
    )
}

/**
 * True when the whole string matches the px pattern.
 */
fun isNumberWithPxSuffix(value: String): Boolean =
    RegexCache.pxRegex.matches(value)

/**
 * Reads a key as a float, accepting any numeric type, px strings, relative units resolved with
 * this key, and plain numeric strings; all other cases give null.
 */
public fun JSONObject.optFloat(key: String, bases: CssPercentBases? = null): Float? {
    // A missing key gives null rather than a default.
    val value = this.opt(key) ?: return null
    return when {
        value is Float -> value
        value is Double -> value.toFloat()
        value is Int -> value.toFloat()
        value is Long -> value.toFloat()
        // Catches numeric types not listed above, such as `Short` or `BigDecimal`.
        value is Number -> value.toFloat()
        // Unlike `convertCssToAndroid`, a malformed number before the suffix gives null instead of
        // throwing.
        value is String && isNumberWithPxSuffix(value) -> value.dropLast(2).toFloatOrNull()
        // Relative units are tried first, and plain numeric text is the fallback.
        value is String -> resolveCssRelativeUnit(value, key, bases) ?: value.toFloatOrNull()
        else -> null
    }
}

/**
 * Primary button theme: accent background and border, white content by default, then the common
 * and font-weight layers in that order.
 */
fun primaryButtonDefault(
    convertedJSON: JSONObject,
    convertedComponentOverrides: JSONObject,
    defaultTheme: Theme,
): FormControlTheme {
    // The font-weight step runs last, so its weight overrides any weight set by earlier steps.
    return applyFontWeightOverride(
        applyCommonFormControlOverrides(
            FormControlTheme(
                backgroundColor = (convertedComponentOverrides.opt("--button-primary-background") as? Color2)
                    ?: (convertedJSON.opt("--button-primary-background") as? Color2)
                    ?: defaultTheme.accentColor,
                borderColor = (convertedComponentOverrides.opt("--button-primary-border-color") as? Color2)
                    ?: (convertedJSON.opt("--button-primary-border-color") as? Color2)
                    ?: defaultTheme.accentColor,
                contentColor = (convertedComponentOverrides.opt("--button-primary-content") as? Color2)
                    ?: (convertedJSON.opt("--button-primary-content") as? Color2)
                    ?: Color2.White,
            ),
            convertedJSON,
            convertedComponentOverrides,
        ),
        convertedJSON,
        convertedComponentOverrides,
    )
}

/**
 * Produces a new object with the same component and property names, each property value converted
 * by `convertCssToAndroid`. The input is not modified.
 */
@Throws(JSONException::class)
fun processComponentOverrides(
    componentOverrides: JSONObject,
    bases: CssPercentBases? = null,
): JSONObject {
    val result = JSONObject()

    val components: Iterator<String> = componentOverrides.keys()
    while (components.hasNext()) {
        val component = components.next()
        // A component whose value is not an object is kept as an empty object.
        val overrides: JSONObject = componentOverrides.optJSONObject(component) ?: JSONObject()

        val componentResult = JSONObject()
        val properties: Iterator<String> = overrides.keys()
        while (properties.hasNext()) {
            val property = properties.next()
            // The property name is passed as the key so that percentages resolve against the right
            // base.
            val value = overrides.opt(property)
            // With org.json, putting a null removes the name. As a result, values that convert to
            // null, such as booleans or nested objects, are left out of the result.
            componentResult.put(property, convertCssToAndroid(value, property, bases))
        }

        result.put(component, componentResult)
    }

    return result
}

@Throws(JSONException::class)
fun resolveCSSVariables(variables: JSONObject): JSONObject {
    // Works on a copy made through a string round-trip, so the input is left unchanged. Keys
    // processed earlier already hold substituted text when later keys look them up.
    val resolvedVariables = JSONObject(variables.toString())

    val keys: Iterator<String> = variables.keys()
    while (keys.hasNext()) {
        val key = keys.next()
        // Only keys with a string value are resolved.
        val value = variables.optString(key, null) ?: continue

        var updatedValue = value
        // Each `var()` is replaced with the referenced value, then the string is searched again,
        // so values that contain further references are expanded in turn. For example, "--a":
        // "var(--b)" with "--b": "red" becomes "red".
        var match = RegexCache.cssVarRegex.find(updatedValue)
        while (match != null) {
            val varName = match.groupValues[1]
            // A name whose references lead back to itself would be substituted forever, so it
            // stops resolution for this key.
            if (resolvedVariables.cssVarReaches(varName, varName)) break
            // An undefined name stops resolution for this key and leaves the remaining `var()`
            // text in place.
            val resolvedValue = resolvedVariables.optString("--$varName", null) ?: break

            // Every occurrence of the same `var()` text is replaced at once.
            updatedValue = updatedValue.replace(match.value, resolvedValue)
            match = RegexCache.cssVarRegex.find(updatedValue)
        }

        // The partly or fully resolved text replaces the key's value in the copy.
        resolvedVariables.put(key, updatedValue)
    }

    return resolvedVariables
}

/** Whether the var() references of --[from] lead, directly or through others, to --[target]. */
private fun JSONObject.cssVarReaches(
    from: String,
    target: String,
    seen: MutableSet<String> = mutableSetOf(),
): Boolean =
    RegexCache.cssVarRegex.findAll(optString("--$from", "")).any {
        // A missing variable reads as an empty string, which has no references and so yields
        // false.
        val next = it.groupValues[1]
        // The seen set ensures each name is expanded at most once, so the search ends even when
        // references loop without reaching the target.
        next == target || (seen.add(next) && cssVarReaches(next, target, seen))
    }

/**
 * Secondary button theme: primary background and border colors with secondary content, then the
 * common and font-weight layers.
 */
fun secondaryButtonDefault(
    convertedJSON: JSONObject,
    convertedComponentOverrides: JSONObject,
    defaultTheme: Theme,
): FormControlTheme {
    return applyFontWeightOverride(
        applyCommonFormControlOverrides(
            FormControlTheme(
                backgroundColor = (convertedComponentOverrides.opt("--button-secondary-background") as? Color2)
                    ?: (convertedJSON.opt("--button-secondary-background") as? Color2)
                    ?: defaultTheme.backgroundPrimaryColor,
                borderColor = (convertedComponentOverrides.opt("--button-secondary-border-color") as? Color2)
                    ?: (convertedJSON.opt("--button-secondary-border-color") as? Color2)
                    ?: defaultTheme.borderPrimaryColor,
                contentColor = (convertedComponentOverrides.opt("--button-secondary-content") as? Color2)
                    ?: (convertedJSON.opt("--button-secondary-content") as? Color2)
                    ?: defaultTheme.contentSecondaryColor,
            ),
            convertedJSON,
            convertedComponentOverrides,
        ),
        convertedJSON,
        convertedComponentOverrides,
    )
}

fun starButtonDefault(
    convertedJSON: JSONObject,
    convertedComponentOverrides: JSONObject,
    defaultTheme: Theme,
): FormControlTheme {
    // The star color also serves as the content color, so text and stars match unless later steps
    // change them.
    val starRatingColor = (convertedComponentOverrides.opt("--nudge-rating-star-color") as? Color2)
        ?: (convertedJSON.opt("--nudge-rating-star-color") as? Color2)
        ?: surveyStarColor
    // Selected and unselected star colors read different keys but share the same `surveyStarColor`
    // fallback.
    return applyFontWeightOverride(
        applyCommonFormControlOverrides(
            FormControlTheme(
                backgroundColor = (convertedComponentOverrides.opt("--form-control-background") as? Color2)
                    ?: (convertedJSON.opt("--form-control-background") as? Color2)
                    ?: defaultTheme.backgroundPrimaryColor,
                borderColor = (convertedComponentOverrides.opt("--form-control-border-color") as? Color2)
                    ?: (convertedJSON.opt("--form-control-border-color") as? Color2)
                    ?: defaultTheme.borderPrimaryColor,
                contentColor = starRatingColor,
                starRatingColor = (convertedComponentOverrides.opt("--nudge-rating-star-color") as? Color2)
                    ?: (convertedJSON.opt("--nudge-rating-star-color") as? Color2)
                    ?: surveyStarColor,
                starRatingSelectedColor = (convertedComponentOverrides.opt("--nudge-rating-star-color-selected") as? Color2)
                    ?: (convertedJSON.opt("--nudge-rating-star-color-selected") as? Color2)
                    ?: surveyStarColor,
            ),
            convertedJSON,
            convertedComponentOverrides,
        ),
        convertedJSON,
        convertedComponentOverrides,
    )
}

/**
 * Tertiary button theme: transparent background and border by default, with secondary content.
 */
fun tertiaryButtonDefault(
    convertedJSON: JSONObject,
    convertedComponentOverrides: JSONObject,
    defaultTheme: Theme,
): FormControlTheme {
    return applyFontWeightOverride(
        applyCommonFormControlOverrides(
            FormControlTheme(
                backgroundColor = (convertedComponentOverrides.opt("--button-tertiary-background") as? Color2)
                    ?: (convertedJSON.opt("--button-tertiary-background") as? Color2)
                    ?: Color2.Transparent,
                borderColor = (convertedComponentOverrides.opt("--button-tertiary-border-color") as? Color2)
                    ?: (convertedJSON.opt("--button-tertiary-border-color") as? Color2)
                    ?: Color2.Transparent,
                contentColor = (convertedComponentOverrides.opt("--button-tertiary-content") as? Color2)
                    ?: (convertedJSON.opt("--button-tertiary-content") as? Color2)
                    ?: defaultTheme.contentSecondaryColor,
            ),
            convertedJSON,
            convertedComponentOverrides,
        ),
        convertedJSON,
        convertedComponentOverrides,
    )
}

/**
 * Text button theme: form-control background and border with primary content, then the same two
 * override layers as the other buttons.
 */
fun textButtonDefault(
    convertedJSON: JSONObject,
    convertedComponentOverrides: JSONObject,
    defaultTheme: Theme,
): FormControlTheme {
    return applyFontWeightOverride(
        applyCommonFormControlOverrides(
            FormControlTheme(
                backgroundColor = (convertedComponentOverrides.opt("--form-control-background") as? Color2)
                    ?: (convertedJSON.opt("--form-control-background") as? Color2)
                    ?: defaultTheme.backgroundPrimaryColor,
                borderColor = (convertedComponentOverrides.opt("--form-control-border-color") as? Color2)
                    ?: (convertedJSON.opt("--form-control-border-color") as? Color2)
                    ?: defaultTheme.borderPrimaryColor,
                contentColor = (convertedComponentOverrides.opt("--content-primary") as? Color2)
                    ?: (convertedJSON.opt("--content-primary") as? Color2)
                    ?: defaultTheme.contentPrimaryColor,
            ),
            convertedJSON,
            convertedComponentOverrides,
        ),
        convertedJSON,
        convertedComponentOverrides,
    )
}

/**
 * Inline button theme: transparent background and border with only content color and medium
 * weight. No override layers are applied, so every other field keeps the `FormControlTheme`
 * default.
 */
fun inlineButtonDefault(
    convertedJSON: JSONObject,
    convertedComponentOverrides: JSONObject,
    defaultTheme: Theme,
): FormControlTheme {
    return FormControlTheme(
        backgroundColor = Color2.Transparent,
        borderColor = Color2.Transparent,
        contentColor = (convertedComponentOverrides.opt("--content-primary") as? Color2)
            ?: (convertedJSON.opt("--content-primary") as? Color2)
            ?: defaultTheme.contentPrimaryColor,
        fontWeight = (convertedComponentOverrides.opt("--font-weight-medium") as? Int)
            ?: (convertedJSON.opt("--font-weight-medium") as? Int)
            ?: defaultTheme.fontWeightMedium,
    )
}

fun toggleButtonDefault(
    convertedJSON: JSONObject,
    convertedComponentOverrides: JSONObject,
    defaultTheme: Theme,
): FormControlTheme {
    // Starts from the tertiary theme and then replaces its weight.
    val base = tertiaryButtonDefault(
        convertedJSON = convertedJSON,
        convertedComponentOverrides = convertedComponentOverrides,
        defaultTheme = defaultTheme,
    )
    // `--font-weight-medium` replaces the weight that `applyFontWeightOverride` chose, including a
    // component semibold value.
    return base.copy(
        fontWeight = convertedComponentOverrides.opt("--font-weight-medium") as? Int
            ?: (convertedJSON.opt("--font-weight-medium") as? Int)
            ?: defaultTheme.fontWeightMedium,
    )
}
