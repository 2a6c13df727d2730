/*
 * Builds log text about moving a user's data between exportedUserStateRepository and
 * internalQueryStatesRepository; messageId picks the message, the pair's first element names the
 * user, and the string is made only when invoke runs.
 */
package app.init;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class MigrationLogMessage implements Function0 {
    public final int messageId;
    public final Pair userPair;

    public MigrationLogMessage(Pair pair, int messageId) {
        this.messageId = messageId;
        this.userPair = pair;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 2 have their own text; every other id, e.g. 3, 7 or -1, gives the migration
        // into internalQueryStatesRepository.
        switch (this.messageId) {
            case 0:
                return "exportedUserStateRepository already has data for user: " + this.userPair.getFirst() + ", skipping migration";
            case 1:
                return "Migrating data from internalQueryStatesRepository to exportedUserStateRepository for user: " + this.userPair.getFirst();
            case 2:
                return "internalQueryStatesRepository already has data for user: " + this.userPair.getFirst() + ", skipping migration";
            default:
                return "Migrating data from exportedUserStateRepository to internalQueryStatesRepository for user: " + this.userPair.getFirst();
        }
    }
}
