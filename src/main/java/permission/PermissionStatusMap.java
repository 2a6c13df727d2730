/*
 * Translates PermissionStatus ordinals into the case numbers PermissionResultConsumer switches on:
 * ordinal 0 becomes 1, ordinal 2 becomes 2, ordinal 1 becomes 3, and any other ordinal stays 0.
 */
package permission;

import app.background.PermissionStatus;

public abstract class PermissionStatusMap {

    // Maps PermissionStatus ordinals to the case indices used by PermissionResultConsumer.
    public static final int[] SWITCH_MAP;

    static {
        int[] map = new int[PermissionStatus.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        SWITCH_MAP = map;
    }
}
