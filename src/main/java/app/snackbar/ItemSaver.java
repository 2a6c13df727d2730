/*
 * Exposes one static Compose Saver built by mapSaver, which takes a function that writes a value
 * into a map and one that rebuilds it.
 */
package app.snackbar;

import androidx.compose.runtime.saveable.MapSaverKt;
import androidx.compose.runtime.saveable.Saver;

import ui.compose.card.LambdaDispatcher;

import quicklinks.SemanticsLambda;

public abstract class ItemSaver {

    public static final Saver saver = MapSaverKt.mapSaver(new LambdaDispatcher(28), new SemanticsLambda(2));
}
