/*
 * Function2 of (Composer, Integer) shared by several sheet and screen composables. Each instance
 * captures an action callback, a dismiss callback, an int, a modifier and two flag words, and kind
 * picks which composable receives them. Kinds 0 to 5 map to the notification-auth sheet, the
 * download preferences setting screen, the downloads get-started sheet and its content, and the
 * newsletters sheet and its content. Any other kind renders the follow-topic sheet. Every branch
 * ORs bit 0 into changedFlags and passes defaultFlags unchanged.
 */
package app.preference.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import downloadsui.ForYouDownloadsGetStartedBottomSheetKt;
import feature.topic.compose.FollowTopicBottomSheetKt;
import foryou.newsletters.compose.NewslettersLanneRixBottomSheetKt;
import androidx.compose.ui.Modifier;
import app.settings.downloads.DownloadPreferencesSettingComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetContentInvoker implements Function2 {
    /**
     * Fixes kind to 1, so instances built here render DownloadPreferencesSettingScreen.
     */
    public SheetContentInvoker(int i, Function0 function0, Function1 function1, Modifier modifier2, int i2, int i3) {
        this.kind = 1;
        this.sheetId = i;
        this.onDismiss = function0;
        this.onAction = function1;
        this.modifier = modifier2;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    /**
     * Takes kind as its last argument; passing 1 here behaves the same as the other constructor.
     */
    public SheetContentInvoker(Function1 function1, Function0 function0, int i, Modifier modifier2, int i2, int i3, int i4) {
        this.kind = i4;
        this.onAction = function1;
        this.onDismiss = function0;
        this.sheetId = i;
        this.modifier = modifier2;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Unknown kinds do not fail: anything outside 0 to 5, such as 6 or -1, falls to the
        // follow-topic sheet.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // The Integer argument is unboxed and discarded in every branch, and changedFlags
                // 4 reaches updateChangedFlags as 5.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ManageNotificationAuthBottomSheets.ManageNotificationAuthBottomSheet_ZiMABEQ(this.onAction, this.onDismiss, this.sheetId, this.modifier, composer, iUpdateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) object;
                ((Integer) object2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // This branch alone takes the int first and the dismiss callback before the action
                // callback.
                DownloadPreferencesSettingComposables.DownloadPreferencesSettingScreen(this.sheetId, this.onDismiss, this.onAction, this.modifier, composer2, iUpdateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) object;
                ((Integer) object2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ForYouDownloadsGetStartedBottomSheetKt.ForYouDownloadsGetStartedBottomSheet_ZiMABEQ(this.onAction, this.onDismiss, this.sheetId, this.modifier, composer3, iUpdateChangedFlags3, this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) object;
                ((Integer) object2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ForYouDownloadsGetStartedBottomSheetKt.ForYouDownloadsGetStartedContent_ZiMABEQ(this.onAction, this.onDismiss, this.sheetId, this.modifier, composer4, iUpdateChangedFlags4, this.defaultFlags);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) object;
                ((Integer) object2).intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The sheet and its content are separate kinds (4 and 5, likewise 2 and 3), so the
                // same captured values can drive either one.
                NewslettersLanneRixBottomSheetKt.NewslettersLanneRixBottomSheet_ZiMABEQ(this.onAction, this.onDismiss, this.sheetId, this.modifier, composer5, iUpdateChangedFlags5, this.defaultFlags);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) object;
                ((Integer) object2).intValue();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NewslettersLanneRixBottomSheetKt.NewslettersLanneRixContent_ZiMABEQ(this.onAction, this.onDismiss, this.sheetId, this.modifier, composer6, iUpdateChangedFlags6, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) object;
                ((Integer) object2).intValue();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FollowTopicBottomSheetKt.FollowTopicBottomSheet_ZiMABEQ(this.onAction, this.onDismiss, this.sheetId, this.modifier, composer7, iUpdateChangedFlags7, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    public final Function1 onAction;
    public final Function0 onDismiss;
    public final int changedFlags;
    /**
     * defaultFlags is never modified, so each callee sees the value given at construction.
     */
    public final int defaultFlags;
    public final int kind;
    /**
     * sheetId is the int passed as the third argument to most callees and as the first to the
     * download screen.
     */
    public final int sheetId;
    public final Modifier modifier;
}
