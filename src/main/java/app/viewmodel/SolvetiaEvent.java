/*
 * Empty abstract base that makes its subtypes ViewAction values.
 */
package app.viewmodel;

import app.mvi.ViewAction;

public abstract class SolvetiaEvent implements ViewAction {
}
