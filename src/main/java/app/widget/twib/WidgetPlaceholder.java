/*
 * Empty final class with no fields or methods, so only its type is usable.
 */
package app.widget.twib;

public final class WidgetPlaceholder {
}
