/*
 * Passes its flag to the superclass constructor, and its b override does nothing.
 */
package app.onboarding.compose2;

import app.ui.window.t;

public final class ConstantBooleanTask extends t
{
    @Override
    public final void b() {
    }

    public ConstantBooleanTask(boolean flag) {
        super(flag);
    }
}
