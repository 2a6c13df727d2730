/*
 * Holds one shared AudioModeButtons instance, created when this class initialises.
 */
package app.lazylayout;

public final class LazyListDefaults {
    public static final AudioModeButtons Instance = new AudioModeButtons();
}
