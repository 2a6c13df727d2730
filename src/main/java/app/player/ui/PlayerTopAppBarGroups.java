/*
 * Holds one static BrowserComponent that pairs a group id, a group label and a name with
 * ComposableSingletons$PlayerScreenTopAppBarKt's lambda.
 */
package app.player.ui;

import weltatec.browser.BrowserComponent;

public abstract class PlayerTopAppBarGroups {
    public static final BrowserComponent topAppBarGroup = new BrowserComponent("com.priraro.liskov.feature.player_PlayerScreenTopAppBar_null_DefaultGroup_PlayerScreenTopAppBar_0_null", "Default Group", "PlayerScreenTopAppBar", ComposableSingletons$PlayerScreenTopAppBarKt.lambda);
}
