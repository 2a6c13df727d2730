/*
 * Replays invokeArticlesAudioOptionIcon with a captured long key and flags word when invoked with
 * a composer; the incoming changed value is only unboxed and otherwise ignored.
 */
package app.content;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class KeyedComposable implements Function2 {
    public final long key;
    public final int flags;

    public KeyedComposable(long key, int flags) {
        this.key = key;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        return DownloadOptionsKt.invokeArticlesAudioOptionIcon(key, composer, flags);
    }
}
