package ui.colors;

/**
 * Common base of the fixed size and color markers (default, unspecified, transparent, a fixed
 * dimension); it adds no members of its own.
 */
public abstract class ColorProviderBase {
}
