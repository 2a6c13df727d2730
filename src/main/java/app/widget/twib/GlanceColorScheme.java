/*
 * Immutable bundle of nine colors for theming the Twib widget, each stored as a packed long in a
 * public final field that is fixed at construction. equals compares every field through
 * ColorValue.areEqual, hashCode mixes the raw long values, and toString prints each color through
 * ColorValue.asString. A new color has to be added to the constructor, equals, hashCode and
 * toString together, or these methods fall out of step.
 */
package app.widget.twib;

import app.ui.graphics.ColorValue;

/**
 * Glance color scheme for the Twib widget
 */
public final class GlanceColorScheme {

  // Background colors
  public final long backgroundPrimary;
  public final long backgroundSecondary;

  // Text colors
  public final long textPrimary;
  public final long textSecondary;
  public final long textTertiary;

  // Brand and accent colors
  public final long brand;
  public final long accent;
  public final long primary;
  public final long separator;

  /**
   * Arguments are stored in declaration order with no validation, so any long is accepted as a
   * color.
   */
  public GlanceColorScheme(
      long backgroundPrimary,
      long backgroundSecondary,
      long textPrimary,
      long textSecondary,
      long textTertiary,
      long brand,
      long accent,
      long primary,
      long separator) {
    this.backgroundPrimary = backgroundPrimary;
    this.backgroundSecondary = backgroundSecondary;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
    this.textTertiary = textTertiary;
    this.brand = brand;
    this.accent = accent;
    this.primary = primary;
    this.separator = separator;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The instanceof test also rejects null, so equals(null) returns false without a separate
    // check.
    if (!(o instanceof GlanceColorScheme)) return false;
    GlanceColorScheme that = (GlanceColorScheme) o;
    // Stops at the first color that differs, checking fields in declaration order.
    return ColorValue.areEqual(backgroundPrimary, that.backgroundPrimary) &&
           ColorValue.areEqual(backgroundSecondary, that.backgroundSecondary) &&
           ColorValue.areEqual(textPrimary, that.textPrimary) &&
           ColorValue.areEqual(textSecondary, that.textSecondary) &&
           ColorValue.areEqual(textTertiary, that.textTertiary) &&
           ColorValue.areEqual(brand, that.brand) &&
           ColorValue.areEqual(accent, that.accent) &&
           ColorValue.areEqual(primary, that.primary) &&
           ColorValue.areEqual(separator, that.separator);
  }

  @Override
  public int hashCode() {
    // Starts from backgroundPrimary's hash and folds in each later field as 31 * result + hash.
    // With hashes h1 and h2 for the first two fields, the value after two steps is 31 * h1 + h2,
    // so field order changes the result.
    int result = Long.hashCode(backgroundPrimary);
    result = 31 * result + Long.hashCode(backgroundSecondary);
    result = 31 * result + Long.hashCode(textPrimary);
    result = 31 * result + Long.hashCode(textSecondary);
    result = 31 * result + Long.hashCode(textTertiary);
    result = 31 * result + Long.hashCode(brand);
    result = 31 * result + Long.hashCode(accent);
    result = 31 * result + Long.hashCode(primary);
    result = 31 * result + Long.hashCode(separator);
    return result;
  }

  @Override
  public String toString() {
    return "GlanceColorScheme(" +
           "backgroundPrimary=" + ColorValue.asString(backgroundPrimary) +
           ", backgroundSecondary=" + ColorValue.asString(backgroundSecondary) +
           ", textPrimary=" + ColorValue.asString(textPrimary) +
           ", textSecondary=" + ColorValue.asString(textSecondary) +
           ", textTertiary=" + ColorValue.asString(textTertiary) +
           ", brand=" + ColorValue.asString(brand) +
           ", accent=" + ColorValue.asString(accent) +
           ", primary=" + ColorValue.asString(primary) +
           ", separator=" + ColorValue.asString(separator) +
           ")";
  }
}
