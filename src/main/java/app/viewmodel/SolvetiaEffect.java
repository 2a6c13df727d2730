/*
 * Empty abstract base that makes its subtypes UiAction values.
 */
package app.viewmodel;

import app.mvi.UiAction;

public abstract class SolvetiaEffect implements UiAction {
}
