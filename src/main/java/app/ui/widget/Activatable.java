/*
 * One-method interface for asking an object whether it is currently active.
 */
package app.ui.widget;

public interface Activatable {

    boolean isActive();
}
