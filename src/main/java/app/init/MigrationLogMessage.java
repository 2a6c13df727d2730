package app.init;

import app.dispatch2.FieldFactory;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import text.AppendUtil;

/**
 * Builds one of four migration log texts for the user in userPair's first element. Ids 0 and 2
 * report a skip; 1 and 3 name a copy direction.
 */
public final class MigrationLogMessage implements Function0 {
    public final int messageId;
    public final Pair userPair;

    public MigrationLogMessage(Pair pair, int messageId) {
        this.messageId = messageId;
        this.userPair = pair;
    }

    @Override
    public final Object invoke() {
        switch (this.messageId) {
            case 0:
                return AppendUtil.concat(this.userPair.getFirst(), "exportedUserStateRepository already has data for user: ", ", skipping migration");
            case 1:
                return FieldFactory.withPrefix(this.userPair.getFirst(), "Migrating data from internalQueryStatesRepository to exportedUserStateRepository for user: ");
            case 2:
                return AppendUtil.concat(this.userPair.getFirst(), "internalQueryStatesRepository already has data for user: ", ", skipping migration");
            // Any id other than 0, 1 or 2 lands here, so an unexpected id still logs this
            // migration direction.
            default:
                return FieldFactory.withPrefix(this.userPair.getFirst(), "Migrating data from exportedUserStateRepository to internalQueryStatesRepository for user: ");
        }
    }
}
