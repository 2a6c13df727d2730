/*
 * Returns the insets it is given unchanged, consuming nothing.
 */
package xp;

public final class PassThroughInsetsListener implements InsetsConsumer {

    @Override
    public final InsetsValue onApplyInsets(InsetsValue view) {
        return view;
    }
}
