/*
 * Defines the styling model for nudges and builds it from theme JSON. Theme holds colors, font
 * metrics, spacing, size limits and one FormControlTheme per control, and light and dark are the
 * built-in presets. fromThemeObjectJsonObject takes its fallbacks from the default theme for the
 * JSON's mode. It then layers light and mode-specific variable overrides, resolves references, and
 * converts CSS values twice, the second time with a computed card width. After that it merges
 * component overrides and fills each field from the result. The composable font helpers turn the
 * stored sizes and weights into TextStyles, using a FontFamily resolved through FontLoader.
 */
package com.amplitude.android.engagement.ui.theme

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.amplitude.android.engagement.types.BannerFormFactor
import com.amplitude.android.engagement.types.CardFormFactor
import com.amplitude.android.engagement.types.FormFactor
import com.amplitude.android.engagement.types.ModalFormFactor
import com.amplitude.android.engagement.types.NudgeStep
import com.amplitude.android.engagement.types.PinFormFactor
import com.amplitude.android.engagement.types.PopoverFormFactor
import com.amplitude.android.engagement.types.TooltipFormFactor
import org.json.JSONException
import org.json.JSONObject

/**
 * Internal theme for nudges.
 */
@Suppress("LongParameterList")
data class Theme(
    val accentColor: Color,
    val fontFamily: String? = null,
    val fontSizeSmall: Float = 12f,
    val fontSizeBase: Float = 14f,
    val fontSizeLarge: Float = 16f,
    val fontSizeXL: Float = 22f,
    val fontWeightRegular: Int = 400,
    val fontWeightMedium: Int = 500,
    val fontWeightSemiBold: Int = 600,
    val fontWeightBold: Int = 700,
    val lineHeightNone: Float = 1f,
    val lineHeightTight: Float = 1.2f,
    val lineHeightSnug: Float = 1.375f,
    val lineHeightNormal: Float = 1.5f,
    val contentPrimaryColor: Color,
    val contentSecondaryColor: Color,
    val contentDisabledColor: Color,
    val linkColor: Color,
    val linkVisited: Color,
    val highlightColor: Color,
    val contentErrorColor: Color,
    val borderPrimaryColor: Color,
    val borderDisabledColor: Color,
    val backgroundPrimaryColor: Color,
    val backgroundSecondaryColor: Color,
    val backgroundDisabledColor: Color,
    val heightSmall: Float = 16f,
    val layoutCornerRadius: Float = 100f,
    val formControlHeight: Float = 32f,
    val formControlCornerRadius: Float = 6f,
    val formControlPadding: Float = 8f,
    val formControlGaps: Float = 8f,
    val formControlShadow: CSSShadow = CSSShadow.none,
    val formControlBackgroundColor: Color,
    val formControlActiveBackgroundColor: Color,
    val formControlFocusRingColor: Color,
    val formControlFocusRingWidth: Float = 3f,
    val cornerRadius: Float = 8f,
    val padding: Float = 12f,
    val paddingV2: Float? = null,
    val gaps: Float = 8f,
    val shadow: CSSShadow = CSSShadow.defaultLight,
    val modalMaxContentWidth: Float = 360f,
    val modalMaxHeight: Float? = null,
    val popoverMaxContentWidth: Float = 300f,
    val popoverMaxHeight: Float? = null,
    val tooltipMaxWidth: Float = 300f,
    val tooltipMaxHeight: Float? = null,
    val checklistWidth: Float = 360f,
    val checklistMaxHeight: Float = 500f,
    val buttonPrimary: FormControlTheme,
    val buttonSecondary: FormControlTheme,
    val buttonTertiary: FormControlTheme,
    val iconButtonSecondary: FormControlTheme,
    val iconButtonTertiary: FormControlTheme,
    val inlineButton: FormControlTheme,
    val toggleButton: FormControlTheme,
    val emojiButton: FormControlTheme,
    val numberButton: FormControlTheme,
    val starButton: FormControlTheme,
    val input: FormControlTheme,
    val textarea: FormControlTheme,
    val select: FormControlTheme,
    val radioOption: FormControlTheme,
    val checkbox: FormControlTheme,
    val beacon: FormControlTheme,
) {
    /** Card padding: paddingV2 when set, otherwise padding */
    val cardPadding: Float get() = paddingV2 ?: padding

    // Button text uses fontSizeBase with lineHeightNormal as a multiplier, so the defaults give
    // 14sp text on a 14 × 1.5 = 21sp line. A null fontWeight falls back to fontWeightSemiBold,
    // which is 600 unless the JSON set --font-weight-semibold. Like the other font helpers, this
    // is @Composable because getFontFamily reads LocalContext.
    @Composable
    fun buttonFont(fontWeight: Int? = null) = TextStyle(
        fontSize = fontSizeBase.sp,
        fontWeight = FontWeight(fontWeight ?: fontWeightSemiBold),
        lineHeight = (fontSizeBase * lineHeightNormal).sp,
        fontFamily = getFontFamily()
    )

    // Same size and line height as buttonFont (14sp on 21sp by default), but a null weight means
    // fontWeightMedium, 500 unless the theme JSON set --font-weight-medium.
    @Composable
    fun contentFont(fontWeight: Int? = null) = TextStyle(
        fontSize = fontSizeBase.sp,
        fontWeight = FontWeight(fontWeight ?: fontWeightMedium),
        lineHeight = (fontSizeBase * lineHeightNormal).sp,
        fontFamily = getFontFamily()
    )

    // Uses the small size with the snug multiplier, so the default line height is 12 × 1.375 =
    // 16.5sp. The weight defaults to semibold.
    @Composable
    fun contentSmallFont(fontWeight: Int? = null) = TextStyle(
        fontSize = fontSizeSmall.sp,
        fontWeight = FontWeight(fontWeight ?: fontWeightSemiBold),
        lineHeight = (fontSizeSmall * lineHeightSnug).sp,
        fontFamily = getFontFamily()
    )

    // Uses the large size with the snug multiplier, so the defaults give 16sp text on a 16 × 1.375
    // = 22sp line at semibold weight.
    @Composable
    fun titleFont(fontWeight: Int? = null) = TextStyle(
        fontSize = fontSizeLarge.sp,
        fontWeight = FontWeight(fontWeight ?: fontWeightSemiBold),
        lineHeight = (fontSizeLarge * lineHeightSnug).sp,
        fontFamily = getFontFamily()
    )

    // Asks FontLoader for a font resource id for the configured family name and wraps that id in a
    // single-font FontFamily. When fontFamily is null or FontLoader returns no id,
    // FontFamily.Default is returned, so callers never receive null.
    @Composable
    fun getFontFamily(): FontFamily {
        // Reading LocalContext.current is what forces this function, and every font helper that
        // calls it, to run inside composition.
        val context = LocalContext.current
        val fontResId = FontLoader.getFirstValidFontResId(fontFamily, context)
        return fontResId?.let { resId ->
            FontFamily(Font(resId))
        } ?: FontFamily.Default
    }

    /**
     * Returns the first valid Typeface for [fontFamily].
     */
    @Composable
    fun getTypeface(): Typeface? {
        // Unlike getFontFamily, this has no fallback: a null from FontLoader reaches the caller,
        // which has to supply its own default typeface.
        val context = LocalContext.current
        return FontLoader.getFirstValidTypeface(fontFamily, context)
    }

    // Picks the width cap for a step's form factor. Cards share the modal width (360 by default)
    // and pins share the popover width (300). Banners get positive infinity, so no cap applies.
    // The when is used as an expression without an else branch, so it has to cover every
    // FormFactor subtype, and a new subtype needs its own branch here.
    fun maxContentWidth(step: NudgeStep): Float = when (step.formFactor) {
        is ModalFormFactor -> modalMaxContentWidth
        is PopoverFormFactor, is PinFormFactor -> popoverMaxContentWidth
        is TooltipFormFactor -> tooltipMaxWidth
        is CardFormFactor -> modalMaxContentWidth
        is BannerFormFactor -> Float.POSITIVE_INFINITY
    }

    // Holds the two preset themes, the JSON parser and its conversion helper. The parser's
    // fallback values come from themeMode.toDefaultTheme() rather than from these fields directly.
    companion object {
        /**
         * In the light preset, primary buttons and the beacon use the primary fill.
         * Secondary-style and rating buttons use a white fill with the border color and the light
         * shadow. Tertiary, inline and toggle buttons are transparent and get no shadow argument.
         * The five input-type controls add weight 500 and a secondary placeholder color. Fonts,
         * spacing and size limits are not passed, so they keep the constructor defaults.
         */
        val light: Theme =
            Theme(
                accentColor = primary,
                buttonPrimary = FormControlTheme(
                    shadow = CSSShadow.defaultLight,
                    backgroundColor = primary,
                    borderColor = primary,
                    fontColor = white
                ),
                buttonSecondary = FormControlTheme(
                    shadow = CSSShadow.defaultLight,
                    backgroundColor = white,
                    borderColor = border,
                    fontColor = secondary
                ),
                buttonTertiary = FormControlTheme(
                    backgroundColor = transparent,
                    borderColor = transparent,
                    fontColor = secondary
                ),
                iconButtonSecondary = FormControlTheme(
                    shadow = CSSShadow.defaultLight,
                    backgroundColor = white,
                    borderColor = border,
                    fontColor = secondary
                ),
                iconButtonTertiary = FormControlTheme(
                    backgroundColor = transparent,
                    borderColor = transparent,
                    fontColor = secondary
                ),
                inlineButton = FormControlTheme(
                    fontWeight = 500,
                    backgroundColor = transparent,
                    borderColor = transparent,
                    fontColor = secondary
                ),
                toggleButton = FormControlTheme(
                    fontWeight = 500,
                    backgroundColor = transparent,
                    borderColor = transparent,
                    fontColor = secondary
                ),
                emojiButton = FormControlTheme(
                    shadow = CSSShadow.defaultLight,
                    backgroundColor = white,
                    borderColor = border,
                    fontColor = secondary
                ),
                numberButton = FormControlTheme(
                    shadow = CSSShadow.defaultLight,
                    backgroundColor = white,
                    borderColor = border,
                    fontColor = contentPrimary
                ),
                starButton = FormControlTheme(
                    shadow = CSSShadow.defaultLight,
                    backgroundColor = white,
                    borderColor = border,
                    fontColor = surveyStarColor
                ),
                input = FormControlTheme(
                    fontWeight = 500,
                    shadow = CSSShadow.defaultLight,
                    backgroundColor = white,
                    borderColor = border,
                    placeholderColor = secondary,
                    fontColor = contentPrimary
                ),
                textarea = FormControlTheme(
                    fontWeight = 500,
                    shadow = CSSShadow.defaultLight,
                    backgroundColor = white,
                    borderColor = border,
                    placeholderColor = secondary,
                    fontColor = contentPrimary
                ),
                select = FormControlTheme(
                    fontWeight = 500,
                    shadow = CSSShadow.defaultLight,
                    backgroundColor = white,
                    borderColor = border,
                    placeholderColor = secondary,
                    fontColor = contentPrimary
                ),
                radioOption = FormControlTheme(
                    fontWeight = 500,
                    shadow = CSSShadow.defaultLight,
                    backgroundColor = white,
                    borderColor = border,
                    placeholderColor = secondary,
                    fontColor = contentPrimary
                ),
                checkbox = FormControlTheme(
                    fontWeight = 500,
                    shadow = CSSShadow.defaultLight,
                    backgroundColor = white,
                    borderColor = border,
                    placeholderColor = secondary,
                    fontColor = contentPrimary
                ),
                beacon = FormControlTheme(
                    radius = 100f,
                    backgroundColor = primary,
                    borderColor = Color.j,
                    fontColor = Color.j,
                    fontSize = 16f
                ),
                contentPrimaryColor = contentPrimary,
                contentSecondaryColor = contentSecondary,
                contentDisabledColor = contentDisabled,
                linkColor = contentLink,
                linkVisited = contentLinkVisited,
                highlightColor = contentHighlight,
                contentErrorColor = contentError,
                borderPrimaryColor = border,
                borderDisabledColor = borderDisabled,
                backgroundPrimaryColor = backgroundPrimary,
                backgroundSecondaryColor = backgroundSecondary,
                backgroundDisabledColor = backgroundDisabled,
                formControlBackgroundColor = white,
                formControlActiveBackgroundColor = activeBackground,
                formControlFocusRingColor = primary,
                shadow = CSSShadow.defaultLight
            )

        /**
         * The dark preset has the same structure as light, but filled controls use
         * backgroundPrimaryDark with borderDark and the dark shadow. The tertiary icon, inline,
         * emoji, number and input-type controls switch to white text. The focus ring is the
         * primary color at 0.24 alpha instead of the opaque primary used in light. Link,
         * highlight, error, active-background and beacon values are the same as in light.
         */
        val dark: Theme =
            Theme(
                accentColor = primary,
                buttonPrimary = FormControlTheme(
                    shadow = CSSShadow.defaultDark,
                    backgroundColor = primary,
                    borderColor = primary,
                    fontColor = white
                ),
                buttonSecondary = FormControlTheme(
                    shadow = CSSShadow.defaultDark,
                    backgroundColor = backgroundPrimaryDark,
                    borderColor = borderDark,
                    fontColor = secondaryDark
                ),
                buttonTertiary = FormControlTheme(
                    backgroundColor = transparent,
                    borderColor = transparent,
                    fontColor = secondaryDark
                ),
                iconButtonSecondary = FormControlTheme(
                    shadow = CSSShadow.defaultDark,
                    backgroundColor = backgroundPrimaryDark,
                    borderColor = borderDark,
                    fontColor = secondaryDark
                ),
                iconButtonTertiary = FormControlTheme(
                    backgroundColor = transparent,
                    borderColor = transparent,
                    fontColor = white
                ),
                inlineButton = FormControlTheme(
                    fontWeight = 500,
                    backgroundColor = transparent,
                    borderColor = transparent,
                    fontColor = white
                ),
                toggleButton = FormControlTheme(
                    fontWeight = 500,
                    backgroundColor = transparent,
                    borderColor = transparent,
                    fontColor = secondaryDark
                ),
                emojiButton = FormControlTheme(
                    shadow = CSSShadow.defaultDark,
                    backgroundColor = backgroundPrimaryDark,
                    borderColor = borderDark,
                    fontColor = white
                ),
                numberButton = FormControlTheme(
                    shadow = CSSShadow.defaultDark,
                    backgroundColor = backgroundPrimaryDark,
                    borderColor = borderDark,
                    fontColor = white
                ),
                starButton = FormControlTheme(
                    shadow = CSSShadow.defaultDark,
                    backgroundColor = backgroundPrimaryDark,
                    borderColor = borderDark,
                    fontColor = surveyStarColor
                ),
                input = FormControlTheme(
                    fontWeight = 500,
                    shadow = CSSShadow.defaultDark,
                    backgroundColor = backgroundPrimaryDark,
                    borderColor = borderDark,
                    placeholderColor = secondaryDark,
                    fontColor = white
                ),
                textarea = FormControlTheme(
                    fontWeight = 500,
                    shadow = CSSShadow.defaultDark,
                    backgroundColor = backgroundPrimaryDark,
                    borderColor = borderDark,
                    placeholderColor = secondaryDark,
                    fontColor = white
                ),
                select = FormControlTheme(
                    fontWeight = 500,
                    shadow = CSSShadow.defaultDark,
                    backgroundColor = backgroundPrimaryDark,
                    borderColor = borderDark,
                    placeholderColor = secondaryDark,
                    fontColor = white
                ),
                radioOption = FormControlTheme(
                    fontWeight = 500,
                    shadow = CSSShadow.defaultDark,
                    backgroundColor = backgroundPrimaryDark,
                    borderColor = borderDark,
                    placeholderColor = secondaryDark,
                    fontColor = white
                ),
                checkbox = FormControlTheme(
                    fontWeight = 500,
                    shadow = CSSShadow.defaultDark,
                    backgroundColor = backgroundPrimaryDark,
                    borderColor = borderDark,
                    placeholderColor = secondaryDark,
                    fontColor = white
                ),
                beacon = FormControlTheme(
                    radius = 100f,
                    backgroundColor = primary,
                    borderColor = Color.j,
                    fontColor = Color.j,
                    fontSize = 16f
                ),
                contentPrimaryColor = contentPrimaryDark,
                contentSecondaryColor = contentSecondaryDark,
                contentDisabledColor = contentDisabledDark,
                linkColor = contentLink,
                linkVisited = contentLinkVisited,
                highlightColor = contentHighlight,
                contentErrorColor = contentError,
                borderPrimaryColor = borderDark,
                borderDisabledColor = borderDisabledDark,
                backgroundPrimaryColor = backgroundPrimaryDark,
                backgroundSecondaryColor = backgroundSecondaryDark,
                backgroundDisabledColor = backgroundDisabledDark,
                formControlBackgroundColor = backgroundPrimaryDark,
                formControlActiveBackgroundColor = activeBackground,
                formControlFocusRingColor = primary.copy(alpha = 0.24f),
                shadow = CSSShadow.defaultDark
            )

        /**
         * Creates a Theme from a theme JSON object.
         *
         * This converts all CSS values to Android-native values using the CssPercentBases.
         * Theme stores clean, native values - no CSS strings mixed with Color/Float.
         */
        @Throws(JSONException::class)
        fun fromThemeObjectJsonObject(
            themeObject: JSONObject,
            bases: CssPercentBases = CssPercentBases.fromSystem(),
            formFactor: FormFactor? = null
        ): Theme {
            // Extract theme mode
            val modeString = themeObject.get("mode").toString()
            // This uses get rather than opt, so a missing mode key throws JSONException, which the
            // @Throws annotation passes to the caller. The raw value is stringified before
            // ThemeMode.fromString maps it.
            val themeMode = ThemeMode.fromString(modeString)
            // Every field that the JSON leaves out, that fails conversion, or that converts to an
            // unexpected type falls back to this theme. Its two shadows are also the base that the
            // shadow parsing below recolors.
            val theme = themeMode.toDefaultTheme()

            // Get the theme section
            val themeJson = themeObject.optJSONObject("theme") ?: JSONObject()
            // The light section is read whatever the mode is. Its varOverrides form the lower
            // override layer, so a dark theme inherits light overrides for any variable it does
            // not override itself. Each missing section becomes an empty object, so absent data
            // just means no overrides.
            val lightTheme = themeJson.optJSONObject(ThemeMode.LIGHT.mode) ?: JSONObject()
            // Only the light section's varOverrides are taken from it. Its varDefaults are not
            // read, so the base values come from the target mode alone.
            val lightModeVarOverrides = lightTheme.optJSONObject("varOverrides") ?: JSONObject()
            // When the mode is light, this resolves to the same section as lightTheme, so the same
            // overrides are applied twice with the same result.
            val targetTheme = themeJson.optJSONObject(themeMode.mode) ?: JSONObject()
            // These target-mode defaults are the bottom layer, and both override loops below write
            // into this object.
            val varDefaults = targetTheme.optJSONObject("varDefaults") ?: JSONObject()
            val targetVarOverrides = targetTheme.optJSONObject("varOverrides") ?: JSONObject()

            // Apply light-mode overrides, then target-mode overrides, on top of the target defaults
            for (key in lightModeVarOverrides.keys()) {
                // put replaces existing keys, so a later layer wins. For example, defaults
                // {"--a":1}, light overrides {"--a":2,"--b":3} and target overrides {"--b":4} end
                // as {"--a":2,"--b":4}.
                varDefaults.put(key, lightModeVarOverrides.opt(key))
            }
            // Target-mode overrides are applied second, so they beat light overrides for the same
            // key.
            for (key in targetVarOverrides.keys()) {
                varDefaults.put(key, targetVarOverrides.opt(key))
            }

            // Resolve CSS variable references
            val resolvedTargetVarDefaultsWithOverrides = resolveCSSVariables(varDefaults)

            // Convert CSS values to Android-native values
            val casVars = convert(resolvedTargetVarDefaultsWithOverrides, bases)

            // Compute the card width for the form factor
            val cardWidth = cssCardWidth(formFactor, casVars, bases)

            // Re-convert with finalized bases (including cardWidth)
            val finalPercentBases = bases.copy(cardWidth = cardWidth)
            // The first convert pass is used only to feed cssCardWidth. This second pass repeats
            // the conversion with cardWidth set in the bases, and only its output is read below.
            // Any value whose conversion depends on cardWidth therefore picks up the computed
            // width.
            val vars = convert(resolvedTargetVarDefaultsWithOverrides, finalPercentBases)

            // Component overrides
            val lightComponentOverrides = lightTheme.optJSONObject("componentOverrides") ?: JSONObject()
            // Component overrides are merged separately from variables. They are processed only
            // after the final bases exist, because processComponentOverrides converts them with
            // finalPercentBases.
            val targetComponentOverrides = targetTheme.optJSONObject("componentOverrides") ?: JSONObject()
            // Merge component overrides (light first, then target theme overrides)
            val mergedComponentOverrides = JSONObject(lightComponentOverrides.toString())
            // Round-tripping lightComponentOverrides through its string form gives an independent
            // copy, so the in-place edits below leave the light section's objects unchanged. Each
            // target component is merged into the copy one level deep, field by field.
            for (key in targetComponentOverrides.keys()) {
                // A component overridden in both sections is merged, while a component only the
                // target overrides goes to the outer else branch.
                if (mergedComponentOverrides.has(key)) {
                    // optJSONObject returns null when the value is not a JSON object, which sends
                    // the entry to the replacing branch instead of the field merge.
                    val mergedComponent = mergedComponentOverrides.optJSONObject(key)
                    val newValue = targetComponentOverrides.optJSONObject(key)
                    if (mergedComponent != null && newValue != null) {
                        // Merge component override dictionaries
                        for (subKey in newValue.keys()) {
                            // mergedComponent is the copied light entry, so this updates it in
                            // place. For example, light {"color":"a","radius":4} and target
                            // {"color":"b"} give {"color":"b","radius":4}.
                            mergedComponent.put(subKey, newValue.opt(subKey))
                        }
                        // mergedComponent already lives inside the copy, so this put stores the
                        // same object back under its key.
                        mergedComponentOverrides.put(key, mergedComponent)
                    } else {
                        // One side is not an object, so a field-level merge is impossible and the
                        // target value replaces the light value whole.
                        mergedComponentOverrides.put(key, targetComponentOverrides.opt(key))
                    }
                } else {
                    // A component that only the target mode overrides is taken as it is.
                    mergedComponentOverrides.put(key, targetComponentOverrides.opt(key))
                }
            }

            // Process the merged component overrides
            val component =
                processComponentOverrides(
                    componentOverrides = mergedComponentOverrides,
                    percentBases = finalPercentBases
                )

            // Get component overrides
            val primaryButton = component.optJSONObject("primaryButton") ?: JSONObject()
            // Each control's override object is looked up by its JSON name. A missing or
            // non-object entry becomes an empty object, so that control's builder works from
            // variables and default-theme values only.
            val secondaryButton = component.optJSONObject("secondaryButton") ?: JSONObject()
            val tertiaryButton = component.optJSONObject("tertiaryButton") ?: JSONObject()
            // The icon-button overrides go to the same builders as the plain secondary and
            // tertiary buttons, and only these override objects tell them apart.
            val secondaryIconButton = component.optJSONObject("secondaryIconButton") ?: JSONObject()
            val tertiaryIconButton = component.optJSONObject("tertiaryIconButton") ?: JSONObject()
            val inlineButton = component.optJSONObject("inlineButton") ?: JSONObject()
            val toggleButton = component.optJSONObject("toggleButton") ?: JSONObject()
            // The rating controls use JSON names that differ from their fields. nudgeRatingEmojis
            // and nudgeRatingNumbers both feed textButtonDefault, while nudgeRatingStars feeds
            // starButtonDefault.
            val emojiButton = component.optJSONObject("nudgeRatingEmojis") ?: JSONObject()
            val numberButton = component.optJSONObject("nudgeRatingNumbers") ?: JSONObject()
            val starButton = component.optJSONObject("nudgeRatingStars") ?: JSONObject()
            // input, textarea, select, radioOption and checkboxOption all feed inputDefault, so
            // only their override objects distinguish the five controls.
            val inputComp = component.optJSONObject("input") ?: JSONObject()
            val textareaComp = component.optJSONObject("textarea") ?: JSONObject()
            val selectComp = component.optJSONObject("select") ?: JSONObject()
            val radioOptionComp = component.optJSONObject("radioOption") ?: JSONObject()
            // The JSON key here is checkboxOption, while the Theme field is checkbox.
            val checkboxComp = component.optJSONObject("checkboxOption") ?: JSONObject()
            val beaconComp = component.optJSONObject("beacon") ?: JSONObject()

            // Parse layout shadow, or recolor the default shadow
            val shadowValue = vars.opt("--layout-shadow")
            // A string --layout-shadow is parsed as a CSS shadow, colored by --layout-shadow-color
            // when that converted to a Color, and otherwise by the default shadow's color. Any
            // other value, including a missing key, keeps the default shadow's geometry and swaps
            // only its color. For example, setting only --layout-shadow-color recolors the preset
            // shadow.
            val shadow =
                when (shadowValue) {
                    is String -> {
                        CSSShadow.fromString(
                            shadowValue,
                            vars.opt("--layout-shadow-color") as? Color ?: theme.shadow.color
                        )
                    }
                    else -> {
                        val color = vars.opt("--layout-shadow-color") as? Color ?: theme.shadow.color
                        theme.shadow.copy(color = color)
                    }
                }

            // Parse form control shadow
            val formControlShadowValue = vars.opt("--form-control-shadow")
            // Follows the same rule as the layout shadow, using the form-control shadow variables
            // and the default theme's formControlShadow.
            val formControlShadow =
                when (formControlShadowValue) {
                    is String -> {
                        CSSShadow.fromString(
                            formControlShadowValue,
                            vars.opt("--form-control-shadow-color") as? Color ?: theme.formControlShadow.color
                        )
                    }
                    else -> {
                        val color = vars.opt("--form-control-shadow-color") as? Color ?: theme.formControlShadow.color
                        theme.formControlShadow.copy(color = color)
                    }
                }

            // Each field takes the converted variable only when it has the expected Kotlin type
            // after conversion, and otherwise uses the default theme's value. For example, a font
            // weight that converts to a Float instead of an Int keeps the default. fontFamily and
            // paddingV2 have no fallback and stay null when unset. padding and paddingV2 are read
            // through optFloat with the original bases, not by a cast.
            return Theme(
                accentColor = vars.opt("--base-accent") as? Color ?: theme.accentColor,
                fontFamily = vars.opt("--font-font-family") as? String,
                fontSizeSmall = vars.opt("--font-size-small") as? Float ?: theme.fontSizeSmall,
                fontSizeBase = vars.opt("--font-size-base") as? Float ?: theme.fontSizeBase,
                fontSizeLarge = vars.opt("--font-size-large") as? Float ?: theme.fontSizeLarge,
                fontSizeXL = vars.opt("--font-size-extra-large") as? Float ?: theme.fontSizeXL,
                fontWeightRegular = vars.opt("--font-weight-regular") as? Int ?: theme.fontWeightRegular,
                fontWeightMedium = vars.opt("--font-weight-medium") as? Int ?: theme.fontWeightMedium,
                fontWeightSemiBold = vars.opt("--font-weight-semibold") as? Int ?: theme.fontWeightSemiBold,
                fontWeightBold = vars.opt("--font-weight-bold") as? Int ?: theme.fontWeightBold,
                lineHeightNone = vars.opt("--font-line-height-none") as? Float ?: theme.lineHeightNone,
                lineHeightTight = vars.opt("--font-line-height-tight") as? Float ?: theme.lineHeightTight,
                lineHeightSnug = vars.opt("--font-line-height-snug") as? Float ?: theme.lineHeightSnug,
                lineHeightNormal = vars.opt("--font-line-height-normal") as? Float ?: theme.lineHeightNormal,
                contentPrimaryColor = vars.opt("--content-primary") as? Color ?: theme.contentPrimaryColor,
                contentSecondaryColor = vars.opt("--content-secondary") as? Color ?: theme.contentSecondaryColor,
                contentDisabledColor = vars.opt("--content-disabled") as? Color ?: theme.contentDisabledColor,
                linkColor = vars.opt("--content-link") as? Color ?: theme.linkColor,
                linkVisited = vars.opt("--content-link-visited") as? Color ?: theme.linkVisited,
                highlightColor = vars.opt("--highlight-color") as? Color ?: theme.highlightColor,
                contentErrorColor = vars.opt("--content-error") as? Color ?: theme.contentErrorColor,
                borderPrimaryColor = vars.opt("--border-primary") as? Color ?: theme.borderPrimaryColor,
                borderDisabledColor = vars.opt("--border-primary-disabled") as? Color ?: theme.borderDisabledColor,
                backgroundPrimaryColor = vars.opt("--background-primary") as? Color ?: theme.backgroundPrimaryColor,
                backgroundSecondaryColor = vars.opt("--background-secondary") as? Color ?: theme.backgroundSecondaryColor,
                backgroundDisabledColor = vars.opt("--background-disabled") as? Color ?: theme.backgroundDisabledColor,
                heightSmall = vars.opt("--height-small") as? Float ?: theme.heightSmall,
                layoutCornerRadius = vars.opt("--layout-radius-beacon") as? Float ?: theme.layoutCornerRadius,
                formControlHeight = vars.opt("--form-control-height") as? Float ?: theme.formControlHeight,
                formControlCornerRadius = vars.opt("--layout-radius-button") as? Float ?: theme.formControlCornerRadius,
                formControlPadding = vars.opt("--form-control-padding-x") as? Float ?: theme.formControlPadding,
                formControlGaps = vars.opt("--form-control-gap") as? Float ?: theme.formControlGaps,
                formControlShadow = formControlShadow,
                formControlBackgroundColor = vars.opt("--form-control-background") as? Color ?: theme.formControlBackgroundColor,
                formControlActiveBackgroundColor =
                    vars.opt("--form-control-active-background") as? Color
                        ?: theme.formControlActiveBackgroundColor,
                formControlFocusRingColor = vars.opt("--form-control-focus-ring-color") as? Color ?: theme.formControlFocusRingColor,
                formControlFocusRingWidth = vars.opt("--form-control-focus-ring-width") as? Float ?: theme.formControlFocusRingWidth,
                cornerRadius = vars.opt("--layout-radius-card") as? Float ?: theme.cornerRadius,
                padding = optFloat(vars, "--layout-padding", bases) ?: theme.padding,
                paddingV2 = optFloat(vars, "--layout-padding-v2", bases),
                gaps = vars.opt("--layout-gap") as? Float ?: theme.gaps,
                shadow = shadow,
                modalMaxContentWidth = vars.opt("--modal-width") as? Float ?: theme.modalMaxContentWidth,
                modalMaxHeight = vars.opt("--modal-max-height") as? Float ?: theme.modalMaxHeight,
                popoverMaxContentWidth = vars.opt("--popover-width") as? Float ?: theme.popoverMaxContentWidth,
                popoverMaxHeight = vars.opt("--popover-max-height") as? Float ?: theme.popoverMaxHeight,
                tooltipMaxWidth = vars.opt("--tooltip-max-width") as? Float ?: theme.tooltipMaxWidth,
                tooltipMaxHeight = vars.opt("--tooltip-max-height") as? Float ?: theme.tooltipMaxHeight,
                checklistWidth = vars.opt("--checklist-width") as? Float ?: theme.checklistWidth,
                checklistMaxHeight = vars.opt("--checklist-max-height") as? Float ?: theme.checklistMaxHeight,
                buttonPrimary =
                    primaryButtonDefault(
                        vars = vars,
                        primaryButtonOverrides = primaryButton,
                        theme = theme
                    ),
                buttonSecondary =
                    secondaryButtonDefault(
                        vars = vars,
                        secondaryButtonOverrides = secondaryButton,
                        theme = theme
                    ),
                buttonTertiary =
                    tertiaryButtonDefault(
                        vars = vars,
                        tertiaryButtonOverrides = tertiaryButton,
                        theme = theme
                    ),
                iconButtonSecondary =
                    secondaryButtonDefault(
                        vars = vars,
                        secondaryButtonOverrides = secondaryIconButton,
                        theme = theme
                    ),
                iconButtonTertiary =
                    tertiaryButtonDefault(
                        vars = vars,
                        tertiaryButtonOverrides = tertiaryIconButton,
                        theme = theme
                    ),
                inlineButton =
                    inlineButtonDefault(
                        vars = vars,
                        inlineButtonOverrides = inlineButton,
                        theme = theme
                    ),
                toggleButton =
                    toggleButtonDefault(
                        vars = vars,
                        toggleButtonOverrides = toggleButton,
                        theme = theme
                    ),
                emojiButton =
                    textButtonDefault(
                        vars = vars,
                        textButtonOverrides = emojiButton,
                        theme = theme
                    ),
                numberButton =
                    textButtonDefault(
                        vars = vars,
                        textButtonOverrides = numberButton,
                        theme = theme
                    ),
                starButton =
                    starButtonDefault(
                        vars = vars,
                        starButtonOverrides = starButton,
                        theme = theme
                    ),
                input =
                    inputDefault(
                        vars = vars,
                        inputOverrides = inputComp,
                        theme = theme
                    ),
                textarea =
                    inputDefault(
                        vars = vars,
                        inputOverrides = textareaComp,
                        theme = theme
                    ),
                select =
                    inputDefault(
                        vars = vars,
                        inputOverrides = selectComp,
                        theme = theme
                    ),
                radioOption =
                    inputDefault(
                        vars = vars,
                        inputOverrides = radioOptionComp,
                        theme = theme
                    ),
                checkbox =
                    inputDefault(
                        vars = vars,
                        inputOverrides = checkboxComp,
                        theme = theme
                    ),
                beacon =
                    beaconDefault(
                        vars = vars,
                        beaconOverrides = beaconComp,
                        theme = theme
                    )
            )
        }

        /**
         * Returns a new object with every entry of source run through convertCssToAndroid, leaving
         * source unchanged. An entry whose conversion throws has its stack trace printed and is
         * left out, so the caller sees that key as missing and falls back to the default theme.
         */
        private fun convert(
            source: JSONObject,
            percentBases: CssPercentBases
        ): JSONObject {
            val result = JSONObject()
            for (key in source.keys()) {
                val value = source.opt(key)
                // Catching per entry keeps one bad value from failing the whole theme.
                try {
                    // The key is passed along with the value, so conversion can vary by variable
                    // name. A null result also leaves the key absent, because JSONObject.put with
                    // a null value removes the key.
                    result.put(key, convertCssToAndroid(value, key, percentBases))
                } catch (e: Exception) {
                    // Print and skip values that fail to convert
                    e.printStackTrace()
                }
            }
            return result
        }
    }
}
