/*
 * Registers one preview entry, titled Default Group, for PlayerScreenTopAppBar, using the shared
 * top-app-bar lambda as its content.
 */
package app.player.ui2;

import preview.PreviewItem;

	public abstract class PlayerScreenTopAppBarMeta {

	public static final PreviewItem topAppBarInfo = new PreviewItem("com.priraro.liskov.feature.player_PlayerScreenTopAppBar_null_DefaultGroup_PlayerScreenTopAppBar_0_null", "Default Group", "PlayerScreenTopAppBar", PlayerScreenTopAppBarSingletons.topAppBarLambda);
}
