/*
 * Base type for UI events; every subclass becomes a ViewEvent, and no members are added.
 */
package app.createaccount.callbacks;

import app.articledetail.ViewEvent;

public abstract class UiEvent implements ViewEvent {}
