/*
 * Exposes another static Compose Saver from mapSaver, with its own pair of map writing and map
 * reading functions.
 */
package app.snackbar;

import androidx.compose.runtime.saveable.MapSaverKt;
import androidx.compose.runtime.saveable.Saver;

import ui.compose.card.LambdaDispatcher;

import quicklinks.SemanticsLambda;

public abstract class SelectionSaver {

    public static final Saver saver = MapSaverKt.mapSaver(new LambdaDispatcher(29), new SemanticsLambda(3));
}
