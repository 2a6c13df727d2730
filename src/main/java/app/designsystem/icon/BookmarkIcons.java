/*
 * Draws two bookmark icons, a filled one from ic_bookmark_filled and a rounded one from
 * ic_bookmark_rounded, each with its own default description string, and gives each a themed
 * preview. Both icon functions follow one flow. They mark the modifier, description and colour as
 * same, different or static in dirty, and skip the body when nothing changed. Otherwise they fill
 * in the defaults (rm.q_2.a, the string resource and the colour provided for km.g5_2.a) and pass
 * the results to km.v7_2.Icon_ww6aTOc. Each then registers a restart lambda that holds the values
 * it used.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.ui.theme.LiskovThemeKt;

import com.priraro.lamarr.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class BookmarkIcons {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void BookmarkFilledIcon_gKt5lHk(@Nullable rm.t modifier, @Nullable String contentDescription, @Nullable ym.u colorValue,
            @Nullable Composer composer, int changed, int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(2811365);
        // defaults is a bit mask of omitted arguments: 1 is the modifier, 2 the description and 4
        // the colour. For example, defaults 5 means only the description was passed.
        int defaultModifier = defaults & 1;
        int dirty;
        // An omitted modifier is marked static (6). The composer is asked only when the caller
        // left this slot uncertain, and the answer gives 4 for different or 2 for same.
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultDescription = defaults & 2;
        if (defaultDescription != 0) {
            // The description slot sits in bits 4-5: 32 is different, 16 is same and 0x30 is
            // static.
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        int defaultColor = defaults & 4;
        if (defaultColor != 0) {
            // The colour slot sits in bits 7-8: 256 is different, 128 is same and 0x180 is static.
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.changed(colorValue) ? 256 : 128;
        }
        String description;
        ym.u tint;
        rm.t iconModifier;
        // The skip test keeps the forced bit and the low bit of each slot; same and static both
        // set that low bit. Example: changed 0 with a default modifier, an unchanged description
        // and a default colour gives 6|16|0x180 = 0x196, which masks to 146, so the body may be
        // skipped.
        if (startRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (defaultModifier != 0) {
                modifier = rm.q_2.a;
            }
            // A null tint means no caller colour and selects the themed branch below.
            tint = null;
            if (defaultDescription != 0) {
                description = null;
            } else {
                description = contentDescription;
            }
            if (defaultColor == 0) {
                tint = colorValue;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2811365, dirty, -1,
                        "com.priraro.liskov.core.designsystem.icon.BookmarkFilledIcon (Bookmark.kt:36)");
            }
            en.g vectorResource = un.g.vectorResource(en.g.k, R.drawable.ic_bookmark_filled, startRestartGroup, 6);
            String resolvedDescription;
            // The two branches use different group keys, and the non-null branch still opens an
            // empty group, so the slot table tells them apart when the description switches
            // between null and a string.
            if (description == null) {
                resolvedDescription = fh.i_2.l(startRestartGroup, -1593236841, R.string.icon_bookmark_filled, startRestartGroup, 0);
            } else {
                startRestartGroup.startReplaceGroup(-1593237523);
                startRestartGroup.endReplaceGroup();
                resolvedDescription = description;
            }
            long tintColor;
            if (tint == null) {
                startRestartGroup.startReplaceGroup(-1593232948);
                // The themed tint is the long field a of the value that the current composition
                // provides for km.g5_2.a.
                tintColor = ((ym.u) startRestartGroup.consume(km.g5_2.a)).a;
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(-1593233785);
                startRestartGroup.endReplaceGroup();
                tintColor = tint.a;
            }
            iconModifier = modifier;
            // dirty << 6 & 0x380 moves the modifier's slot into Icon_ww6aTOc's third-argument
            // slot. For example, static (6) becomes 0x180, so the callee can skip comparing the
            // modifier too.
            km.v7_2.Icon_ww6aTOc(vectorResource, resolvedDescription, iconModifier, tintColor, startRestartGroup, dirty << 6 & 0x380, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the untouched arguments are kept so the restart lambda replays this
            // exact call.
            startRestartGroup.skipToGroupEnd();
            iconModifier = modifier;
            description = contentDescription;
            tint = colorValue;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final rm.t restartModifier = iconModifier;
            final String restartDescription = description;
            final ym.u restartTint = tint;
            // changed | 1 forces the restarted call to run, and the original defaults mask makes
            // it apply the same defaults again.
            endRestartGroup.updateScope((nextComposer, nextChanged) -> {
                BookmarkFilledIcon_gKt5lHk(restartModifier, restartDescription, restartTint, nextComposer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Runs the same flow as BookmarkFilledIcon_gKt5lHk but draws ic_bookmark_rounded and falls
     * back to icon_bookmark_rounded. Its own group key 1249503656 keeps its slots separate from
     * the filled icon's.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void BookmarkRoundedIcon_gKt5lHk(@Nullable rm.t modifier, @Nullable String contentDescription, @Nullable ym.u colorValue,
            @Nullable Composer composer, int changed, int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(1249503656);
        int defaultModifier = defaults & 1;
        int dirty;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultDescription = defaults & 2;
        if (defaultDescription != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        int defaultColor = defaults & 4;
        if (defaultColor != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.changed(colorValue) ? 256 : 128;
        }
        String description;
        ym.u tint;
        rm.t iconModifier;
        // This is the same test as in the filled icon: 146 after masking means every slot is same
        // or static and the forced bit is clear.
        if (startRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (defaultModifier != 0) {
                modifier = rm.q_2.a;
            }
            tint = null;
            if (defaultDescription != 0) {
                description = null;
            } else {
                description = contentDescription;
            }
            if (defaultColor == 0) {
                tint = colorValue;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1249503656, dirty, -1,
                        "com.priraro.liskov.core.designsystem.icon.BookmarkRoundedIcon (Bookmark.kt:22)");
            }
            en.g vectorResource = un.g.vectorResource(en.g.k, R.drawable.ic_bookmark_rounded, startRestartGroup, 6);
            String resolvedDescription;
            // With no caller description, the label comes from R.string.icon_bookmark_rounded
            // through fh.i_2.l under its own group key.
            if (description == null) {
                resolvedDescription = fh.i_2.l(startRestartGroup, -1817820709, R.string.icon_bookmark_rounded, startRestartGroup, 0);
            } else {
                startRestartGroup.startReplaceGroup(-1817821391);
                startRestartGroup.endReplaceGroup();
                resolvedDescription = description;
            }
            long tintColor;
            // Because the colour's group keys differ from the description's, both choices can
            // change independently without disturbing each other's slots.
            if (tint == null) {
                startRestartGroup.startReplaceGroup(-1817816785);
                tintColor = ((ym.u) startRestartGroup.consume(km.g5_2.a)).a;
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(-1817817622);
                startRestartGroup.endReplaceGroup();
                tintColor = tint.a;
            }
            iconModifier = modifier;
            // Only the modifier's change state is forwarded; the description and tint may have
            // been resolved here, so their states are not passed on.
            km.v7_2.Icon_ww6aTOc(vectorResource, resolvedDescription, iconModifier, tintColor, startRestartGroup, dirty << 6 & 0x380, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            iconModifier = modifier;
            description = contentDescription;
            tint = colorValue;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final rm.t restartModifier = iconModifier;
            final String restartDescription = description;
            final ym.u restartTint = tint;
            endRestartGroup.updateScope((nextComposer, nextChanged) -> {
                BookmarkRoundedIcon_gKt5lHk(restartModifier, restartDescription, restartTint, nextComposer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows BookmarkIconsKt.roundedPreviewContent inside LiskovTheme. Having no parameters, it may
     * skip only when changed is 0.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void BookmarkRoundedIconPreview(@Nullable Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1474671885);
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1474671885, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.BookmarkRoundedIconPreview (Bookmark.kt:48)");
            }
            // 3072 sets static (0b011) in bits 10-12 for the fourth argument, the content lambda,
            // and 7 leaves the first three arguments to their defaults.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) BookmarkIconsKt.roundedPreviewContent, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, nextChanged) -> {
                BookmarkRoundedIconPreview(nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows BookmarkIconsKt.filledPreviewContent the same way. Its restart passes changed | 1 so
     * the preview body always runs again.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void BookmarkFilledIconPreview(@Nullable Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(902874608);
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(902874608, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.BookmarkFilledIconPreview (Bookmark.kt:62)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) BookmarkIconsKt.filledPreviewContent, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, nextChanged) -> {
                BookmarkFilledIconPreview(nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
