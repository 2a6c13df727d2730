/*
 * Singleton that hands out the theme's font style sets from composition locals. Each getter reads
 * one local from CompositionLocals through composer.consume, casts it to the matching style type
 * and returns it. While tracing is in progress, each lookup is bracketed by traceEventStart, which
 * receives the caller's int unchanged, and traceEventEnd. Every getter needs a non-null composer,
 * and each returns whatever the nearest provider of its local supplies, so a subtree can swap one
 * family without touching the others. Unlike the ThemeAccessor getters, these are not marked
 * ReadOnlyComposable.
 */
package app.theme;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.fonts.CompositionLocals;
import app.fonts.PrimarySansDisplayLfStyles;
import app.fonts.PrimarySansLfStyles;
import app.fonts.PrimarySansOsfStyles;
import app.fonts.PrimarySansScStyles;
import app.fonts.PrimarySerifLfStyles;
import app.fonts.PrimarySerifOsfFamily;
import app.fonts.PrimarySerifScFamily;
import app.fonts.Secondary1843LfStyles;
import app.fonts.Secondary1843OsfStyles;
import app.fonts.SecondarySerifDisplayLfFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TypographyTheme {
    public static final TypographyTheme INSTANCE = new TypographyTheme();

    @Composable
    @NotNull
    public final PrimarySansLfStyles getPrimarySansLf(@Nullable Composer composer, int i) {
        // Trace start and trace end are each guarded by the same in-progress check, so nothing is
        // recorded when tracing is off.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1924415848, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.Typography.<get-primarySansLf> (LiskovTheme.kt:109)");
        }
        // Reads LocalPrimarySansLf. If the provided value has another type, the cast throws
        // ClassCastException rather than returning null.
        PrimarySansLfStyles primarySansLfStyles = (PrimarySansLfStyles) composer.consume(CompositionLocals.LocalPrimarySansLf);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return primarySansLfStyles;
    }

    @Composable
    @NotNull
    public final PrimarySansOsfStyles getPrimarySansOsf(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-994591174, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.Typography.<get-primarySansOsf> (LiskovTheme.kt:101)");
        }
        // Reads LocalPrimarySansOsf. This local is separate from LocalPrimarySansLf, so each can
        // be provided on its own.
        PrimarySansOsfStyles primarySansOsfStyles = (PrimarySansOsfStyles) composer.consume(CompositionLocals.LocalPrimarySansOsf);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return primarySansOsfStyles;
    }

    @Composable
    @NotNull
    public final PrimarySansScStyles getPrimarySansSc(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1308119578, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.Typography.<get-primarySansSc> (LiskovTheme.kt:105)");
        }
        // Reads LocalPrimarySansSc. When no provider encloses the caller, the default the local
        // was declared with is returned.
        PrimarySansScStyles primarySansScStyles = (PrimarySansScStyles) composer.consume(CompositionLocals.LocalPrimarySansSc);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return primarySansScStyles;
    }

    @Composable
    @NotNull
    public final PrimarySerifLfStyles getPrimarySerifLf(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2020818850, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.Typography.<get-primarySerifLf> (LiskovTheme.kt:96)");
        }
        // Reads LocalPrimarySerifLf. The read happens inside the trace section, between its start
        // and its end.
        PrimarySerifLfStyles primarySerifLfStyles = (PrimarySerifLfStyles) composer.consume(CompositionLocals.LocalPrimarySerifLf);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return primarySerifLfStyles;
    }

    @Composable
    @NotNull
    public final PrimarySerifOsfFamily getPrimarySerifOsf(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-165166688, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.Typography.<get-primarySerifOsf> (LiskovTheme.kt:88)");
        }
        // Reads LocalPrimarySerifOsf, which is returned as a Family class rather than a Styles
        // class.
        PrimarySerifOsfFamily primarySerifOsfFamily = (PrimarySerifOsfFamily) composer.consume(CompositionLocals.LocalPrimarySerifOsf);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return primarySerifOsfFamily;
    }

    @Composable
    @NotNull
    public final PrimarySerifScFamily getPrimarySerifSc(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(481469368, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.Typography.<get-primarySerifSc> (LiskovTheme.kt:92)");
        }
        // Reads LocalPrimarySerifSc, also typed as a Family class. The int argument only reaches
        // tracing and never changes the result.
        PrimarySerifScFamily primarySerifScFamily = (PrimarySerifScFamily) composer.consume(CompositionLocals.LocalPrimarySerifSc);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return primarySerifScFamily;
    }

    @Composable
    @NotNull
    public final PrimarySansDisplayLfStyles getSansDisplayLf(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(406310166, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.Typography.<get-sansDisplayLf> (LiskovTheme.kt:128)");
        }
        // Reads LocalSansDisplayLf but returns it as PrimarySansDisplayLfStyles, so the local and
        // the getter lack the Primary prefix that the type carries.
        PrimarySansDisplayLfStyles primarySansDisplayLfStyles = (PrimarySansDisplayLfStyles) composer.consume(CompositionLocals.LocalSansDisplayLf);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return primarySansDisplayLfStyles;
    }

    @Composable
    @NotNull
    public final Secondary1843LfStyles getSecondary1843Lf(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(238490183, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.Typography.<get-Secondary1843Lf> (LiskovTheme.kt:118)");
        }
        // Reads LocalSecondary1843Lf. A null composer throws NullPointerException at consume
        // despite the Nullable annotation.
        Secondary1843LfStyles secondary1843LfStyles = (Secondary1843LfStyles) composer.consume(CompositionLocals.LocalSecondary1843Lf);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return secondary1843LfStyles;
    }

    @Composable
    @NotNull
    public final Secondary1843OsfStyles getSecondary1843Osf(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1856733461, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.Typography.<get-Secondary1843Osf> (LiskovTheme.kt:114)");
        }
        // Reads LocalSecondary1843Osf, which is a separate local from the Lf one, so providing one
        // leaves the other at its enclosing value.
        Secondary1843OsfStyles secondary1843OsfStyles = (Secondary1843OsfStyles) composer.consume(CompositionLocals.LocalSecondary1843Osf);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return secondary1843OsfStyles;
    }

    @Composable
    @NotNull
    public final SecondarySerifDisplayLfFamily getSecondarySerifDisplayLf(@Nullable Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-392272956, i, -1, "com.priraro.liskov.core.designsystem.theme.LiskovTheme.Typography.<get-secondarySerifDisplayLf> (LiskovTheme.kt:123)");
        }
        // Reads LocalSecondarySerifDisplayLf, returned as a Family class like the serif Osf and Sc
        // getters.
        SecondarySerifDisplayLfFamily secondarySerifDisplayLfFamily = (SecondarySerifDisplayLfFamily) composer.consume(CompositionLocals.LocalSecondarySerifDisplayLf);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return secondarySerifDisplayLfFamily;
    }
}
