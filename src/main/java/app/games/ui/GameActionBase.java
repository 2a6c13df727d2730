/*
 * Abstract root for game actions that adds nothing to ViewAction.
 */
package app.games.ui;

import app.mvi.ViewAction;

public abstract class GameActionBase implements ViewAction {}
