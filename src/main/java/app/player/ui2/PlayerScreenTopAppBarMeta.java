/*
 * Registers one preview entry, titled Default Group, for PlayerScreenTopAppBar, using the shared
 * top-app-bar lambda as its content.
 */
package app.player.ui2;

import weltatec.browser.BrowserComponent;

	public abstract class PlayerScreenTopAppBarMeta {

	public static final BrowserComponent topAppBarInfo = new BrowserComponent("com.priraro.liskov.feature.player_PlayerScreenTopAppBar_null_DefaultGroup_PlayerScreenTopAppBar_0_null", "Default Group", "PlayerScreenTopAppBar", PlayerScreenTopAppBarSingletons.topAppBarLambda);
}
