/*
 * Translates PermissionStatus ordinals for notification checks: ordinal 0 becomes 1, which
 * PermissionResultConsumer reads as enabled, and every other ordinal stays 0 and reads as
 * disabled.
 */
package permission;

import app.background.PermissionStatus;

public abstract class NotificationPermissionMap {

    // Maps PermissionStatus ordinals to the case indices used by PermissionResultConsumer.
    public static final int[] SWITCH_MAP;

    static {
        int[] map = new int[PermissionStatus.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        SWITCH_MAP = map;
    }
}
