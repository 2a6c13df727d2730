/*
 * One step that handles an AudioModeButtons value through a suspend-style call taking a
 * Continuation.
 */
package app.render.layer;

import app.core4.AudioModeButtons;

import kotlin.coroutines.Continuation;

public interface LayerProcessor {
    Object process(AudioModeButtons context, Continuation callback);
}
