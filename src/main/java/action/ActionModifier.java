/*
 * Modifier element that pairs an Action with an integer ripple override.
 */
package action;

import app.glance.ModifierElement;
import app.ui.helpers.ViewHelpers;

public final class ActionModifier implements ModifierElement {
    public final Action action;
    public final int rippleOverride;

    public ActionModifier(Action action, int rippleOverride) {
        this.action = action;
        this.rippleOverride = rippleOverride;
    }

    @Override
    public final String toString() {
        // ViewHelpers.appendAndBuild receives the partly built text, the override and the closing
        // ')' to finish the string.
        return ViewHelpers.appendAndBuild(new StringBuilder("ActionModifier(action=").append(action).append(", rippleOverride="), rippleOverride, ')');
    }
}
