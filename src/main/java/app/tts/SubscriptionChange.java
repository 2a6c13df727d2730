/*
 * Singleton AppUtils marker for a subscription change. Every instance is equal to every other,
 * hashes to one constant and prints its class name.
 */
package app.tts;

import app.airship2.AppUtils;

public final class SubscriptionChange extends AppUtils {

    public static final SubscriptionChange INSTANCE = new SubscriptionChange();

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SubscriptionChange)) {
            return false;
        }
        // Equality depends only on type, since the class has no fields.
        return true;
    }

    @Override
    public int hashCode() {
        return 1005831416;
    }

    @Override
    public String toString() {
        return "SubscriptionChange";
    }

}
