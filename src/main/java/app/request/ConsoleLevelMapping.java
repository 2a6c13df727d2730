/*
 * Switch table that turns each WebView console message level into its own case number from 1 to 5.
 */
package app.request;

import android.webkit.ConsoleMessage;

public abstract class ConsoleLevelMapping {
    // Case numbers of a switch over ConsoleMessage.MessageLevel, indexed by ordinal
    public static final int[] $SwitchMap$android$webkit$ConsoleMessage$MessageLevel;

    static {
        // Indexing by ordinal() rather than by fixed numbers keeps the table correct whatever
        // order the platform declares the levels in. Any level left unset keeps 0 and reaches the
        // default branch.
        int[] map = new int[ConsoleMessage.MessageLevel.values().length];
        map[ConsoleMessage.MessageLevel.DEBUG.ordinal()] = 1;
        map[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 2;
        map[ConsoleMessage.MessageLevel.LOG.ordinal()] = 3;
        map[ConsoleMessage.MessageLevel.TIP.ordinal()] = 4;
        map[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 5;
        $SwitchMap$android$webkit$ConsoleMessage$MessageLevel = map;
    }
}
