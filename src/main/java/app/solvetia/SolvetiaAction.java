package app.solvetia;

import app.mvi.ViewAction;

/**
 * Base type of the actions dispatched on the solvetia screen.
 */
public abstract class SolvetiaAction implements ViewAction {}
