package app.solvetia;

import app.mvi.UiAction;

/**
 * Abstract base for solvetia effects; it adds nothing beyond UiAction.
 */
public abstract class SolvetiaEffect implements UiAction {}
