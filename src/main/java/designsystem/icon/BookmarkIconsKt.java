/*
 * Composable bookmark icons in a filled and a rounded style, each with a theme-wrapped preview.
 * BookmarkFilledIcon_gKt5lHk and BookmarkRoundedIcon_gKt5lHk share the same body. They fold the i2
 * default mask and the i change mask into i3 and fill in a missing modifier, description or tint.
 * They then load their vector drawable and pass everything to IconKt.Icon_ww6aTOc. Every function
 * here runs inside its own restart group and, on the way out, registers a restart object built
 * from its arguments so the composer can run it again. The two preview functions only place a
 * static lambda from BookmarkComposables inside LiskovThemeKt.LiskovTheme.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import app.trace.Helpers;
import autoplay.PreviewRunner;
import graphics.Color2;
import androidx.compose.ui.Modifier;
import restart.IconRestartLambda;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class BookmarkIconsKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void BookmarkFilledIconPreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(902874608);
        // The changed flag is i != 0, so only a call with i == 0 offers this preview for skipping;
        // when skipped, skipToGroupEnd keeps the group's earlier content in place.
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(902874608, i, -1, "com.priraro.liskov.core.designsystem.icon.BookmarkFilledIconPreview (Bookmark.kt:62)");
            }
            // The content is filledBookmarkLambda, read from a static field, so the same instance
            // is handed to the theme on every composition; false and two nulls fill the theme's
            // first three arguments.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) BookmarkComposables.filledBookmarkLambda, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup may return null, and then no restart is registered; otherwise a
        // PreviewRunner built from i and 27 is stored, while the rounded preview uses 26 in the
        // same place.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewRunner(i, 27));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void BookmarkRoundedIconPreview(@Nullable Composer composer, int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1474671885);
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1474671885, i, -1, "com.priraro.liskov.core.designsystem.icon.BookmarkRoundedIconPreview (Bookmark.kt:48)");
            }
            // Identical to the filled preview except that roundedBookmarkLambda is the themed
            // content.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) BookmarkComposables.roundedBookmarkLambda, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewRunner(i, 26));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void BookmarkFilledIcon_gKt5lHk(@Nullable Modifier modifier2, @Nullable String str, @Nullable Color2 color2,
            @Nullable Composer composer, int i, int i2) {
        int i3;
        Modifier modifier3;
        Color2 color22;
        String str2;
        long j;
        String stringResourceInGroup;
        Composer startRestartGroup = composer.startRestartGroup(2811365);
        // Bits of i3 record which parameters are defaulted or changed since the last composition.
        int i5 = i2 & 1;
        // The modifier uses the i3 values 2, 4 and 8. A defaulted modifier ORs in 6. When the
        // caller left those bits at zero, i3 gets 4 if the modifier changed or 2 if it did not.
        // Otherwise the caller's bits are kept as passed.
        if (i5 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(modifier2) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i4 = i2 & 2;
        // The description works the same way with 16, 32 and 64 (48 when defaulted), and the tint
        // below with 128, 256 and 512 (384 when defaulted).
        if (i4 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        int i6 = i2 & 4;
        if (i6 != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= startRestartGroup.changed(color2) ? 256 : 128;
        }
        // Mask 147 keeps the force bit 1 and the "unchanged" bits 2, 16 and 128, so 146 means all
        // three arguments are known unchanged. For example, an unchanged modifier and tint with a
        // changed description give 2 + 32 + 128, masked to 130, so the body must run.
        if (startRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            // Defaults are filled in only on this executing path; the skipping path forwards the
            // arguments exactly as received.
            if (i5 != 0) {
                modifier2 = Modifier.Companion;
            }
            // A defaulted tint and an explicitly null tint both end as null here and both take the
            // LocalContentColor branch below; the description behaves the same way.
            color22 = null;
            if (i4 != 0) {
                str2 = null;
            } else {
                str2 = str;
            }
            if (i6 == 0) {
                color22 = color2;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2811365, i3, -1, "com.priraro.liskov.core.designsystem.icon.BookmarkFilledIcon (Bookmark.kt:36)");
            }
            ImageVector vectorResource = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_bookmark_filled, startRestartGroup, 6);
            // A null description falls back to the icon_bookmark_filled string resource, read
            // through Helpers with its own group key.
            if (str2 == null) {
                stringResourceInGroup = Helpers.stringResourceInGroup(startRestartGroup, -1593236841, R.string.icon_bookmark_filled, startRestartGroup, 0);
            } else {
                // This empty replace group has a key different from the fallback branch, so the
                // composer records which branch ran and treats a switch between them as a change
                // of group.
                startRestartGroup.startReplaceGroup(-1593237523);
                startRestartGroup.endReplaceGroup();
                stringResourceInGroup = str2;
            }
            // With no tint, the color comes from the LocalContentColor composition local and so
            // follows the surrounding content color; otherwise the tint's long value is used
            // directly.
            if (color22 == null) {
                startRestartGroup.startReplaceGroup(-1593232948);
                j = ((Color2) startRestartGroup.consume(LocalContentColor.local)).value;
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(-1593233785);
                startRestartGroup.endReplaceGroup();
                j = color22.value;
            }
            modifier3 = modifier2;
            // Shifting i3 left by 6 and masking with 896 moves the modifier's slot (2, 4, 8) into
            // the third-parameter slot (128, 256, 512), which matches the modifier's position in
            // Icon_ww6aTOc. For example, a changed modifier (4) becomes 256; the description and
            // tint slots are masked out.
            IconKt.Icon_ww6aTOc(vectorResource, stringResourceInGroup, modifier3, j, startRestartGroup, (i3 << 6) & 896, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the incoming arguments go unchanged to the restart object.
            startRestartGroup.skipToGroupEnd();
            modifier3 = modifier2;
            str2 = str;
            color22 = color2;
        }
        // The restart object gets the resolved values plus the original i and i2, so a rerun
        // decodes the same masks again. Its last argument is 1 here and 2 in the rounded variant.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconRestartLambda(modifier3, str2, color22, i, i2, 1));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void BookmarkRoundedIcon_gKt5lHk(@Nullable Modifier modifier2, @Nullable String str, @Nullable Color2 color2,
            @Nullable Composer composer, int i, int i2) {
        int i3;
        Modifier modifier3;
        Color2 color22;
        String str2;
        long j;
        String stringResourceInGroup;
        Composer startRestartGroup = composer.startRestartGroup(1249503656);
        // Bits of i3 record which parameters are defaulted or changed since the last composition.
        int i5 = i2 & 1;
        if (i5 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(modifier2) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        int i4 = i2 & 2;
        if (i4 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(str) ? 32 : 16;
        }
        int i6 = i2 & 4;
        if (i6 != 0) {
            i3 |= 384;
        } else if ((i & 384) == 0) {
            i3 |= startRestartGroup.changed(color2) ? 256 : 128;
        }
        // The mask logic and default handling match BookmarkFilledIcon_gKt5lHk. Only the group
        // keys, the ic_bookmark_rounded drawable, the icon_bookmark_rounded fallback string and
        // the final restart argument differ.
        if (startRestartGroup.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (i5 != 0) {
                modifier2 = Modifier.Companion;
            }
            color22 = null;
            if (i4 != 0) {
                str2 = null;
            } else {
                str2 = str;
            }
            if (i6 == 0) {
                color22 = color2;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1249503656, i3, -1, "com.priraro.liskov.core.designsystem.icon.BookmarkRoundedIcon (Bookmark.kt:22)");
            }
            ImageVector vectorResource = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_bookmark_rounded, startRestartGroup, 6);
            if (str2 == null) {
                stringResourceInGroup = Helpers.stringResourceInGroup(startRestartGroup, -1817820709, R.string.icon_bookmark_rounded, startRestartGroup, 0);
            } else {
                startRestartGroup.startReplaceGroup(-1817821391);
                startRestartGroup.endReplaceGroup();
                stringResourceInGroup = str2;
            }
            if (color22 == null) {
                startRestartGroup.startReplaceGroup(-1817816785);
                j = ((Color2) startRestartGroup.consume(LocalContentColor.local)).value;
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(-1817817622);
                startRestartGroup.endReplaceGroup();
                j = color22.value;
            }
            modifier3 = modifier2;
            // The modifier's change bits are shifted into Icon_ww6aTOc's third slot exactly as in
            // the filled variant.
            IconKt.Icon_ww6aTOc(vectorResource, stringResourceInGroup, modifier3, j, startRestartGroup, (i3 << 6) & 896, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
            modifier3 = modifier2;
            str2 = str;
            color22 = color2;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // A final argument of 2 distinguishes this restart object from the filled icon's,
            // which passes 1.
            endRestartGroup.updateScope(new IconRestartLambda(modifier3, str2, color22, i, i2, 2));
        }
    }
}
