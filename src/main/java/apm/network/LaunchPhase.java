/*
 * Lists three launch stages: app creation, activity creation, then activity start.
 */
package apm.network;

public enum LaunchPhase {
    APP_CREATION,
    ACTIVITY_CREATION,
    ACTIVITY_START
}
