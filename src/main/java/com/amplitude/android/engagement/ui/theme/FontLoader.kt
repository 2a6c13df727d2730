/*
 * Turns a CSS-style font-family list into an Android font Typeface. getFirstValidTypeface asks
 * getFirstValidFontResId for a resource id. That method parses the comma-separated names and
 * returns the first id that resolves. Every failure path logs and yields null, so callers fall
 * back to a default font.
 */
package com.amplitude.android.engagement.ui.theme

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.amplitude.android.engagement.AmplitudeEngagementImpl

/**
 * Utility object for loading custom fonts from resources.
 */
object FontLoader {

  /**
   * Finds the resource ID of the first font in a comma-separated font family string
   * that exists as a font resource.
   *
   * @param fontFamily The font family string (e.g., "\"Comic Sans\", \"Roboto\"")
   * @param context The context to access resources
   * @return The resource ID of the first valid font from the comma-separated list, or null if none match
   */
  fun getFirstValidFontResId(fontFamily: String?, context: Context): Int? {
    // Null, empty or whitespace-only input returns null without logging.
    if (fontFamily.isNullOrBlank()) return null

    // Each entry is double-quoted, single-quoted or unquoted, separated by commas
    val fontOptions = """\s*(?:"([^"]*)"|'([^']*)'|([^,'"]+))\s*(?:,|$)""".toRegex()
      .findAll(fontFamily)
      .mapNotNull { it.groups[1]?.value ?: it.groups[2]?.value ?: it.groups[3]?.value }
      .map { it.trim().lowercase() }
      .filter { it.isNotBlank() }
      .toList()

    // For each font option, try each separator in place of the spaces
    fontOptions.forEach { fontOption ->
      FONT_SEPARATORS.forEach { separator ->
        // Handle potential multiple spaces by replacing each space with the separator
        val fontName = fontOption.replace(" ", separator)
        val resourceName: String = fontName
        // getIdentifier returns 0 when no font resource of that name exists in the app package, so
        // the first name that resolves wins; for "My Font", Roboto, every separator variant of my
        // font is tried before roboto.
        val identifier = context.resources.getIdentifier(
          resourceName,
          "font",
          context.packageName,
        )

        if (identifier != 0) {
          return identifier
        }
      }
    }

    // Reached only after every option and separator failed, and the parsed list is logged instead
    // of the raw input.
    AmplitudeEngagementImpl.logger.warn("Attempted to find a font matching `$fontOptions`, but none found. Falling back to default font.")
    return null
  }

  /**
   * Loads a `Typeface` from a font family string if available.
   * Returns null if no valid font is found or the font fails to load.
   *
   * @param fontFamily The font family string (e.g., "\"Comic Sans\", \"Roboto\"")
   * @param context The context to access resources
   * @return The Typeface or null if no valid font is found
   */
  fun getFirstValidTypeface(fontFamily: String?, context: Context): Typeface? {
    val fontResId = getFirstValidFontResId(fontFamily, context)
    return if (fontResId != null) {
      try {
        // getFont can throw for a resource it cannot load, so any exception is logged and turned
        // into null.
        ResourcesCompat.getFont(context, fontResId)
      } catch (e: Exception) {
        AmplitudeEngagementImpl.logger.error("Failed to load custom font: ${e.message}")
        null
      }
    } else {
      null
    }
  }
}
