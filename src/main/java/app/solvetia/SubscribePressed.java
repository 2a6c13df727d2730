/*
 * An action that carries one boolean and is compared by value, so two SubscribePressed(true)
 * instances are equal and share Boolean.hashCode(true).
 */
package app.solvetia;

import app.util3.TextHelpers;

/**
 * User pressed the subscribe button.
 */
public final class SubscribePressed extends SolvetiaAction {
    public final boolean isFreeTrialAvailable; // whether a free trial is offered

    public SubscribePressed(boolean isFreeTrialAvailable) {
        this.isFreeTrialAvailable = isFreeTrialAvailable;
    }

    @Override
    public boolean equals(Object other) { return this == other || other instanceof SubscribePressed && this.isFreeTrialAvailable == ((SubscribePressed) other).isFreeTrialAvailable; }

    @Override
    public int hashCode() { return Boolean.hashCode(this.isFreeTrialAvailable); }

    @Override
    public String toString() { return TextHelpers.concatWithFlag("SubscribePressed(isFreeTrialAvailable=", ")", this.isFreeTrialAvailable); }
}
