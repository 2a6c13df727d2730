/*
 * Builds log text about migrating user data between the two state repositories, and builds it only
 * when invoke runs. kind picks one of four messages, and messageArgs supplies the user through its
 * first element.
 */
package app.engine;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import app.strings.StringHelpers;
import app.text.ToStringAppender;

public final class MigrationLogMessage implements Function0 {
    public final int kind;
    public final Pair messageArgs;

    public MigrationLogMessage(Pair pair, int i) {
        this.kind = i;
        this.messageArgs = pair;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 2 report a skipped migration and kind 1 reports one direction; any other
        // kind, such as 3 or -1, reports the reverse direction. The pair's second element is never
        // read.
        switch (this.kind) {
            case 0:
                return ToStringAppender.concatWithSuffix(this.messageArgs.getFirst(), "exportedUserStateRepository already has data for user: ", ", skipping migration");
            case 1:
                return StringHelpers.concatObject(this.messageArgs.getFirst(), "Migrating data from internalQueryStatesRepository to exportedUserStateRepository for user: ");
            case 2:
                return ToStringAppender.concatWithSuffix(this.messageArgs.getFirst(), "internalQueryStatesRepository already has data for user: ", ", skipping migration");
            default:
                return StringHelpers.concatObject(this.messageArgs.getFirst(), "Migrating data from exportedUserStateRepository to internalQueryStatesRepository for user: ");
        }
    }
}
