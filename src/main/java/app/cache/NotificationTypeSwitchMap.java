/*
 * Builds, once at class load, an array that turns a NotificationPreferenceItemType ordinal into a
 * fixed case number, so a switch over the type can use those numbers.
 */
package app.cache;

import com.priraro.liskov.core.model.alerts.NotificationPreferenceItemType;

public abstract class NotificationTypeSwitchMap {

    /**
     * Indexed by ordinal: TOPIC, CHANNEL, SHOW and UNKNOWN hold 1 to 4, and any other slot stays
     * 0.
     */
    public static final int[] $SwitchMap$com$economist$liskov$core$model$alerts$NotificationPreferenceItemType;

    static {
        int[] iArr = new int[NotificationPreferenceItemType.values().length];
        // Each assignment has its own try block, so a constant missing at run time only leaves its
        // own slot at 0 while the rest still get their numbers.
        try {
            iArr[NotificationPreferenceItemType.TOPIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[NotificationPreferenceItemType.CHANNEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[NotificationPreferenceItemType.SHOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[NotificationPreferenceItemType.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$economist$liskov$core$model$alerts$NotificationPreferenceItemType = iArr;
    }
}
