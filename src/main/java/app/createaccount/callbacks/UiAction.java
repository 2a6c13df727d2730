/*
 * Base type for UI actions; every subclass becomes a ViewAction, and no members are added.
 */
package app.createaccount.callbacks;

import app.mvi.ViewAction;

public abstract class UiAction implements ViewAction {}
