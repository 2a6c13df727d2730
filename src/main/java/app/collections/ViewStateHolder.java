/*
 * Empty abstract subclass of ModifierUtils that adds no state or behaviour.
 */
package app.collections;

import app.ui.utils.ModifierUtils;

public abstract class ViewStateHolder extends ModifierUtils {
}
