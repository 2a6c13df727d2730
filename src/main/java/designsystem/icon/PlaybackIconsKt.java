/*
 * Eight playback icons are emitted as composables that share one body: skip previous, skip next,
 * replay 10 and forward 10, each with a regular and a large drawable. Each icon also has a preview
 * composable. An icon function merges the caller's changed and defaultFlags bitmasks into a dirty
 * mask and lets the composer skip the body when every argument is known unchanged. Otherwise it
 * fills omitted arguments, picks a description, and hands image, description, modifier and tint to
 * km.y7_2.Icon_ww6aTOc. Every function opens a restart group first and closes it last on both
 * paths, then registers a lambda built from the resolved arguments with the returned scope.
 * Previews wrap a stored content lambda from PlaybackButtonSize in the theme composable.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.theme.LiskovThemeKt;
import app.trace.Helpers;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

/**
 * Compiled playback icons. Each icon fills in its default modifier, content description
 * and tint, then draws its vector drawable.
 */
public abstract class PlaybackIconsKt {

    /**
     * Draws the regular forward-10 drawable. defaultFlags has one bit per argument (1 modifier, 2
     * description, 4 tint) that is set when the caller omitted it. changed packs three bits per
     * argument starting at bit 1 (masks 14, 112 and 896), plus bit 0, which is tested separately
     * further down.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void Forward10Icon_FNF3uiM(
            @Nullable rm.t modifier,
            @Nullable String contentDescription,
            long tint,
            @Nullable Composer composer,
            final int changed,
            final int defaultFlags) {
        // Per argument slot, dirty ends up as 4 when the composer saw a new value, 2 when it saw
        // the same value, and 6 for an omitted modifier or description; bits the caller already
        // set in changed are carried over unchanged.
        int dirty;
        // The key passed here is unique to this function and is reused for its trace event.
        // endRestartGroup is reached on both the executing and the skipping path, so the group is
        // always closed.
        Composer composerStartRestartGroup = composer.startRestartGroup(1191861068);
        // Track which parameters changed since the last composition.
        if ((defaultFlags & 1) != 0) {
            // An omitted modifier is marked 6 without calling changed(), so the argument is never
            // compared. For example, changed = 0 and defaultFlags = 1 give dirty = 6.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // The composer is asked only when the caller left slot bits 1–2 at zero.
            // changed(modifier) records the value and answers whether it differs from the one
            // recorded last time, which gives 4 or 2.
            dirty = changed | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaultFlags & 2) != 0) {
            // The description uses bits 4–5, where 48 is 6 << 3. An omitted description gives 48;
            // otherwise the result is 32 for a new value and 16 for the same value.
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        // The tint slot works differently. An omitted tint is never compared and is marked 128
        // (the "same" value), not 384, and the defaults block below clears that marking again.
        if ((changed & 384) == 0) {
            dirty |= ((defaultFlags & 4) == 0 && composerStartRestartGroup.changed(tint)) ? 256 : 128;
        }
        // Mask 147 keeps bit 0 and the low bit of each slot (bits 1, 4 and 7). The result equals
        // 146 only when bit 0 is clear and every slot reads 2 or 6. Example: modifier same,
        // description omitted, tint same gives 2|48|128 = 178, and 178 & 147 = 146, so the
        // composer may skip. With a new tint, 2|48|256 = 306, and 306 & 147 = 18, so the body
        // runs. The second argument passes bit 0 through.
        if (composerStartRestartGroup.shouldExecute((dirty & 147) != 146, 1 & dirty)) {
            // Computing the defaults between startDefaults and endDefaults lets the composer keep
            // them as one group and report through getDefaultsInvalid whether they still hold.
            composerStartRestartGroup.startDefaults();
            // Defaults are computed when bit 0 of changed is clear or the composer reports the
            // stored defaults as invalid. Otherwise the else branch skips the group and the
            // incoming arguments are used as they are.
            if ((changed & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                if ((defaultFlags & 1) != 0) {
                    // Only omitted arguments are replaced; rm.q_2.a is the value substituted for
                    // an omitted modifier.
                    modifier = rm.q_2.a;
                }
                if ((defaultFlags & 2) != 0) {
                    // An omitted description becomes null, which sends the description choice
                    // below to the string resource.
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    // consume reads a composition-local value through km.j5_2.a. The result is
                    // cast to ym.u, and its long field a becomes the tint.
                    tint = ((ym.u) composerStartRestartGroup.consume(km.j5_2.a)).a;
                    // -897 is ~896, so this clears all three tint bits and leaves the slot at zero
                    // before it is forwarded. Example: dirty = 178 becomes 50.
                    dirty &= -897;
                }
            } else {
                // Skipping to the end of the defaults group leaves the values recorded by an
                // earlier pass in place instead of reading the composition local again.
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    // The tint bits are cleared on this branch too, so an omitted tint is
                    // forwarded with the same zero slot whichever branch ran.
                    dirty &= -897;
                }
            }
            composerStartRestartGroup.endDefaults();
            // Tracing runs only while a composition trace is being recorded. It reuses the group
            // key and the dirty mask, and traceEventEnd below closes the event.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1191861068, dirty, -1, "com.priraro.liskov.core.designsystem.icon.Forward10Icon (Skip.kt:65)");
            }
            // Each icon function differs from the others only in this drawable id, the string id,
            // its group and trace keys, and the integer it passes to its restart lambda.
            int drawableId = R.drawable.ic_forward_10_rounded;
            // The drawable id goes to un.g.vectorResource together with en.g.k and the composer,
            // and the returned value is the image passed to the Icon call.
            en.g iconImageVector = un.g.vectorResource(en.g.k, drawableId, composerStartRestartGroup, 6);
            String description;
            // A null description falls back to the string resource, whether the caller omitted it
            // or passed null explicitly; any other string is used exactly as given.
            if (contentDescription == null) {
                // Helpers.stringResourceInGroup receives the composer twice, a group key specific
                // to this branch, and the string id.
                description = Helpers.stringResourceInGroup(composerStartRestartGroup, -1377772415, R.string.icon_forward_10_rounded, composerStartRestartGroup, 0);
            } else {
                // The explicit branch opens and closes an empty replace group whose key differs
                // from the one the other branch uses. Each branch therefore occupies its own
                // group, and switching between a null and a given description replaces that part
                // of the composition instead of misaligning it.
                composerStartRestartGroup.startReplaceGroup(-1377773097);
                composerStartRestartGroup.endReplaceGroup();
                description = contentDescription;
            }
            // The flags re-pack dirty for the Icon call's parameter order. (dirty << 6) & 896
            // moves the modifier slot from bits 1–3 to bits 7–9 (third parameter), and (dirty <<
            // 3) & 7168 moves the tint slot from bits 7–9 to bits 10–12 (fourth parameter). The
            // image and description slots stay zero. Example: dirty = 2|16|256 gives 128 | 2048 =
            // 2176.
            km.y7_2.Icon_ww6aTOc(iconImageVector, description, modifier, tint, composerStartRestartGroup, (dirty << 6) & 896 | (dirty << 3) & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, the composer keeps what this group produced last time.
            composerStartRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup may return null; in that case no restart lambda is registered.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The lambda captures modifier, contentDescription and tint after the defaults block
            // may have reassigned them, along with the original changed and defaultFlags. The
            // composer invokes it when it recomposes this scope. The last argument, 6, differs for
            // every icon function that builds an IconComposableLambda2.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconComposableLambda2(modifier, contentDescription, tint, changed, defaultFlags, 6));
        }
    }

    /**
     * Previews the regular forward icon and takes no arguments of its own, so changed is its only
     * input. A non-zero value makes the body run, and bit 0 is passed through as the icons do.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void Forward10IconPreview(@Nullable Composer composer, final int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-472202025);
        if (composerStartRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-472202025, changed, -1, "com.priraro.liskov.core.designsystem.icon.Forward10IconPreview (Skip.kt:175)");
            }
            // By the icons' defaultFlags convention, flags 7 set the first three default bits, so
            // false, null and null count as omitted. 3072 is 6 << 9, which marks the fourth slot
            // as needing no comparison; that slot holds the stored content lambda
            // PlaybackButtonSize.forward10Lambda.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PlaybackButtonSize.forward10Lambda, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // IconPreviewRecomposer receives changed and 17; each of the eight previews passes a
            // different second number.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconPreviewRecomposer(changed, 17));
        }
    }

    /**
     * Draws the large forward-10 drawable with the same body as the regular forward icon. Any
     * change to the bit layout or to the defaulting has to be made in all eight icon functions
     * together.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void Forward10LargeIcon_FNF3uiM(
            @Nullable rm.t modifier,
            @Nullable String contentDescription,
            long tint,
            @Nullable Composer composer,
            final int changed,
            final int defaultFlags) {
        int dirty;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1956326853);
        // Track which parameters changed since the last composition.
        if ((defaultFlags & 1) != 0) {
            // All arguments omitted (changed = 0, defaultFlags = 7): this gives 6, then 6|48 = 54
            // for the description, then 54|128 = 182 for the tint.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaultFlags & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= ((defaultFlags & 4) == 0 && composerStartRestartGroup.changed(tint)) ? 256 : 128;
        }
        // In that all-omitted case, 182 & 147 = 146, so the composer may skip. Whether it actually
        // skips is the composer's decision; when the body runs, the defaults fill all three
        // arguments.
        if (composerStartRestartGroup.shouldExecute((dirty & 147) != 146, 1 & dirty)) {
            composerStartRestartGroup.startDefaults();
            if ((changed & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                if ((defaultFlags & 1) != 0) {
                    modifier = rm.q_2.a;
                }
                if ((defaultFlags & 2) != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    tint = ((ym.u) composerStartRestartGroup.consume(km.j5_2.a)).a;
                    // For the same case, clearing the tint bits turns 182 into 54.
                    dirty &= -897;
                }
            } else {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    dirty &= -897;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1956326853, dirty, -1, "com.priraro.liskov.core.designsystem.icon.Forward10LargeIcon (Skip.kt:121)");
            }
            // Large forward drawable.
            int drawableId = R.drawable.ic_forward_10_large;
            en.g iconImageVector = un.g.vectorResource(en.g.k, drawableId, composerStartRestartGroup, 6);
            String description;
            if (contentDescription == null) {
                // The large variant uses the same string id as the regular forward icon,
                // R.string.icon_forward_10_rounded, but under its own group key.
                description = Helpers.stringResourceInGroup(composerStartRestartGroup, 1165579312, R.string.icon_forward_10_rounded, composerStartRestartGroup, 0);
            } else {
                composerStartRestartGroup.startReplaceGroup(1165578630);
                composerStartRestartGroup.endReplaceGroup();
                description = contentDescription;
            }
            // With dirty = 54, the modifier slot 6 becomes (54 << 6) & 896 = 384 for the Icon
            // call's third parameter, and the cleared tint slot gives (54 << 3) & 7168 = 0.
            km.y7_2.Icon_ww6aTOc(iconImageVector, description, modifier, tint, composerStartRestartGroup, (dirty << 6) & 896 | (dirty << 3) & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The integer passed here is 9; the captured values are the resolved ones, as in the
            // other icons.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconComposableLambda2(modifier, contentDescription, tint, changed, defaultFlags, 9));
        }
    }

    /**
     * Previews the large forward icon through PlaybackButtonSize.forward10LargeLambda; its
     * structure matches the other previews.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void Forward10LargeIconPreview(@Nullable Composer composer, final int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1236436474);
        if (composerStartRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1236436474, changed, -1, "com.priraro.liskov.core.designsystem.icon.Forward10LargeIconPreview (Skip.kt:240)");
            }
            // The flags 3072 and 7 have the same meaning as in the regular forward preview; only
            // the content lambda differs.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PlaybackButtonSize.forward10LargeLambda, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The second number passed here is 22.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconPreviewRecomposer(changed, 22));
        }
    }

    /**
     * Draws the regular replay-10 drawable, with each step matching the regular forward icon.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void Replay10Icon_FNF3uiM(
            @Nullable rm.t modifier,
            @Nullable String contentDescription,
            long tint,
            @Nullable Composer composer,
            final int changed,
            final int defaultFlags) {
        int dirty;
        Composer composerStartRestartGroup = composer.startRestartGroup(-2370934);
        // Track which parameters changed since the last composition.
        if ((defaultFlags & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            // If the caller already filled slot bits 1–2 of changed, for example changed = 4 for a
            // modifier it knows is new, dirty takes changed as it is and changed(modifier) is not
            // called.
            dirty = changed;
        }
        if ((defaultFlags & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // Because && short-circuits, an omitted tint never reaches changed(tint). An explicit
            // tint is compared as a long value.
            dirty |= ((defaultFlags & 4) == 0 && composerStartRestartGroup.changed(tint)) ? 256 : 128;
        }
        if (composerStartRestartGroup.shouldExecute((dirty & 147) != 146, 1 & dirty)) {
            composerStartRestartGroup.startDefaults();
            if ((changed & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                if ((defaultFlags & 1) != 0) {
                    modifier = rm.q_2.a;
                }
                if ((defaultFlags & 2) != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    // Read during composition, the default tint follows whatever value km.j5_2.a
                    // provides at this point in the tree.
                    tint = ((ym.u) composerStartRestartGroup.consume(km.j5_2.a)).a;
                    dirty &= -897;
                }
            } else {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    dirty &= -897;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2370934, dirty, -1, "com.priraro.liskov.core.designsystem.icon.Replay10Icon (Skip.kt:51)");
            }
            // Regular replay drawable; R.string.icon_replay_10_rounded below supplies its
            // description.
            int drawableId = R.drawable.ic_replay_10_rounded;
            en.g iconImageVector = un.g.vectorResource(en.g.k, drawableId, composerStartRestartGroup, 6);
            String description;
            if (contentDescription == null) {
                description = Helpers.stringResourceInGroup(composerStartRestartGroup, 2016508926, R.string.icon_replay_10_rounded, composerStartRestartGroup, 0);
            } else {
                composerStartRestartGroup.startReplaceGroup(2016508244);
                composerStartRestartGroup.endReplaceGroup();
                description = contentDescription;
            }
            // The tint passed here is either the caller's long or the consumed default, never
            // both.
            km.y7_2.Icon_ww6aTOc(iconImageVector, description, modifier, tint, composerStartRestartGroup, (dirty << 6) & 896 | (dirty << 3) & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The integer passed here is 12.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconComposableLambda2(modifier, contentDescription, tint, changed, defaultFlags, 12));
        }
    }

    /**
     * Previews the regular replay icon through PlaybackButtonSize.replay10Lambda.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void Replay10IconPreview(@Nullable Composer composer, final int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-2060541803);
        if (composerStartRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2060541803, changed, -1, "com.priraro.liskov.core.designsystem.icon.Replay10IconPreview (Skip.kt:161)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PlaybackButtonSize.replay10Lambda, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The second number passed here is 18.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconPreviewRecomposer(changed, 18));
        }
    }

    /**
     * Draws the large replay-10 drawable. Its fallback description uses the same string as the
     * regular replay icon.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void Replay10LargeIcon_FNF3uiM(
            @Nullable rm.t modifier,
            @Nullable String contentDescription,
            long tint,
            @Nullable Composer composer,
            final int changed,
            final int defaultFlags) {
        int dirty;
        Composer composerStartRestartGroup = composer.startRestartGroup(665989565);
        // Track which parameters changed since the last composition.
        if ((defaultFlags & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaultFlags & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= ((defaultFlags & 4) == 0 && composerStartRestartGroup.changed(tint)) ? 256 : 128;
        }
        if (composerStartRestartGroup.shouldExecute((dirty & 147) != 146, 1 & dirty)) {
            composerStartRestartGroup.startDefaults();
            // Example: when bit 0 of changed is set and the stored defaults are still valid, this
            // test is false and the else branch runs. rm.q_2.a, null and the consumed tint are
            // then not reapplied.
            if ((changed & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                if ((defaultFlags & 1) != 0) {
                    modifier = rm.q_2.a;
                }
                if ((defaultFlags & 2) != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    tint = ((ym.u) composerStartRestartGroup.consume(km.j5_2.a)).a;
                    dirty &= -897;
                }
            } else {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    // On that branch, an omitted tint still has its bits cleared, so the forwarded
                    // flags match the computing branch.
                    dirty &= -897;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(665989565, dirty, -1, "com.priraro.liskov.core.designsystem.icon.Replay10LargeIcon (Skip.kt:107)");
            }
            // Large replay drawable.
            int drawableId = R.drawable.ic_replay_10_large;
            en.g iconImageVector = un.g.vectorResource(en.g.k, drawableId, composerStartRestartGroup, 6);
            String description;
            if (contentDescription == null) {
                // Same string id as the regular replay icon, under this function's own group key.
                description = Helpers.stringResourceInGroup(composerStartRestartGroup, 65854193, R.string.icon_replay_10_rounded, composerStartRestartGroup, 0);
            } else {
                composerStartRestartGroup.startReplaceGroup(65853511);
                composerStartRestartGroup.endReplaceGroup();
                description = contentDescription;
            }
            km.y7_2.Icon_ww6aTOc(iconImageVector, description, modifier, tint, composerStartRestartGroup, (dirty << 6) & 896 | (dirty << 3) & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The integer passed here is 7.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconComposableLambda2(modifier, contentDescription, tint, changed, defaultFlags, 7));
        }
    }

    /**
     * Previews the large replay icon through PlaybackButtonSize.replay10LargeLambda.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void Replay10LargeIconPreview(@Nullable Composer composer, final int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-362593016);
        if (composerStartRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-362593016, changed, -1, "com.priraro.liskov.core.designsystem.icon.Replay10LargeIconPreview (Skip.kt:223)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PlaybackButtonSize.replay10LargeLambda, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The second number passed here is 19.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconPreviewRecomposer(changed, 19));
        }
    }

    /**
     * Draws the regular skip-next drawable, built exactly like the other icon functions.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SkipNextIcon_FNF3uiM(
            @Nullable rm.t modifier,
            @Nullable String contentDescription,
            long tint,
            @Nullable Composer composer,
            final int changed,
            final int defaultFlags) {
        int dirty;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1911839402);
        // Track which parameters changed since the last composition.
        if ((defaultFlags & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaultFlags & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            // Example with all three arguments passed and only the description new: dirty goes 2,
            // then 2|32 = 34, then 34|128 = 162. Since 162 & 147 = 130, which is not 146, the body
            // runs.
            dirty |= composerStartRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= ((defaultFlags & 4) == 0 && composerStartRestartGroup.changed(tint)) ? 256 : 128;
        }
        if (composerStartRestartGroup.shouldExecute((dirty & 147) != 146, 1 & dirty)) {
            composerStartRestartGroup.startDefaults();
            if ((changed & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                if ((defaultFlags & 1) != 0) {
                    modifier = rm.q_2.a;
                }
                if ((defaultFlags & 2) != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    tint = ((ym.u) composerStartRestartGroup.consume(km.j5_2.a)).a;
                    dirty &= -897;
                }
            } else {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    dirty &= -897;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1911839402, dirty, -1, "com.priraro.liskov.core.designsystem.icon.SkipNextIcon (Skip.kt:37)");
            }
            // Regular skip-next drawable.
            int drawableId = R.drawable.ic_skip_next_rounded;
            en.g iconImageVector = un.g.vectorResource(en.g.k, drawableId, composerStartRestartGroup, 6);
            String description;
            if (contentDescription == null) {
                // Passing null explicitly also lands here and yields the
                // R.string.icon_skip_next_rounded text.
                description = Helpers.stringResourceInGroup(composerStartRestartGroup, 968346570, R.string.icon_skip_next_rounded, composerStartRestartGroup, 0);
            } else {
                composerStartRestartGroup.startReplaceGroup(968345888);
                composerStartRestartGroup.endReplaceGroup();
                description = contentDescription;
            }
            // For dirty = 162, the flags are (162 << 6) & 896 = 128 and (162 << 3) & 7168 = 1024.
            // Both the modifier and the tint reach the Icon call marked as the same.
            km.y7_2.Icon_ww6aTOc(iconImageVector, description, modifier, tint, composerStartRestartGroup, (dirty << 6) & 896 | (dirty << 3) & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The integer passed here is 13.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconComposableLambda2(modifier, contentDescription, tint, changed, defaultFlags, 13));
        }
    }

    /**
     * Previews the regular skip-next icon through PlaybackButtonSize.skipNextLambda.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SkipNextIconPreview(@Nullable Composer composer, final int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(889587809);
        if (composerStartRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(889587809, changed, -1, "com.priraro.liskov.core.designsystem.icon.SkipNextIconPreview (Skip.kt:147)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PlaybackButtonSize.skipNextLambda, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The second number passed here is 20.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconPreviewRecomposer(changed, 20));
        }
    }

    /**
     * Draws the large skip-next drawable. Its description shares the regular skip-next string.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SkipNextLargeIcon_FNF3uiM(
            @Nullable rm.t modifier,
            @Nullable String contentDescription,
            long tint,
            @Nullable Composer composer,
            final int changed,
            final int defaultFlags) {
        int dirty;
        Composer composerStartRestartGroup = composer.startRestartGroup(-726516111);
        // Track which parameters changed since the last composition.
        if ((defaultFlags & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaultFlags & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            // An explicit tint equal to the previous one gives 128 here. The defaults block clears
            // the tint bits only when the tint was omitted, so this marking reaches the Icon call.
            dirty |= ((defaultFlags & 4) == 0 && composerStartRestartGroup.changed(tint)) ? 256 : 128;
        }
        if (composerStartRestartGroup.shouldExecute((dirty & 147) != 146, 1 & dirty)) {
            composerStartRestartGroup.startDefaults();
            if ((changed & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                if ((defaultFlags & 1) != 0) {
                    modifier = rm.q_2.a;
                }
                if ((defaultFlags & 2) != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    tint = ((ym.u) composerStartRestartGroup.consume(km.j5_2.a)).a;
                    dirty &= -897;
                }
            } else {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    dirty &= -897;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-726516111, dirty, -1, "com.priraro.liskov.core.designsystem.icon.SkipNextLargeIcon (Skip.kt:93)");
            }
            // Large skip-next drawable.
            int drawableId = R.drawable.ic_skip_next_large;
            en.g iconImageVector = un.g.vectorResource(en.g.k, drawableId, composerStartRestartGroup, 6);
            String description;
            if (contentDescription == null) {
                // Same string id as the regular skip-next icon, under a different group key.
                description = Helpers.stringResourceInGroup(composerStartRestartGroup, 1897695909, R.string.icon_skip_next_rounded, composerStartRestartGroup, 0);
            } else {
                composerStartRestartGroup.startReplaceGroup(1897695227);
                composerStartRestartGroup.endReplaceGroup();
                description = contentDescription;
            }
            km.y7_2.Icon_ww6aTOc(iconImageVector, description, modifier, tint, composerStartRestartGroup, (dirty << 6) & 896 | (dirty << 3) & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The integer passed here is 11.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconComposableLambda2(modifier, contentDescription, tint, changed, defaultFlags, 11));
        }
    }

    /**
     * Previews the large skip-next icon through PlaybackButtonSize.skipNextLargeLambda.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SkipNextLargeIconPreview(@Nullable Composer composer, final int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1473192772);
        if (composerStartRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1473192772, changed, -1, "com.priraro.liskov.core.designsystem.icon.SkipNextLargeIconPreview (Skip.kt:206)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PlaybackButtonSize.skipNextLargeLambda, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The second number passed here is 21.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconPreviewRecomposer(changed, 21));
        }
    }

    /**
     * Draws the regular skip-previous drawable, with the same argument handling as the other
     * icons.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SkipPreviousIcon_FNF3uiM(
            @Nullable rm.t modifier,
            @Nullable String contentDescription,
            long tint,
            @Nullable Composer composer,
            final int changed,
            final int defaultFlags) {
        int dirty;
        Composer composerStartRestartGroup = composer.startRestartGroup(1628428506);
        // Track which parameters changed since the last composition.
        if ((defaultFlags & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaultFlags & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= ((defaultFlags & 4) == 0 && composerStartRestartGroup.changed(tint)) ? 256 : 128;
        }
        if (composerStartRestartGroup.shouldExecute((dirty & 147) != 146, 1 & dirty)) {
            composerStartRestartGroup.startDefaults();
            // When the composer reports the stored defaults as invalid, they are computed again
            // even if bit 0 of changed is set.
            if ((changed & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                if ((defaultFlags & 1) != 0) {
                    modifier = rm.q_2.a;
                }
                if ((defaultFlags & 2) != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    tint = ((ym.u) composerStartRestartGroup.consume(km.j5_2.a)).a;
                    dirty &= -897;
                }
            } else {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    dirty &= -897;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1628428506, dirty, -1, "com.priraro.liskov.core.designsystem.icon.SkipPreviousIcon (Skip.kt:23)");
            }
            // Regular skip-previous drawable.
            int drawableId = R.drawable.ic_skip_previous_rounded;
            en.g iconImageVector = un.g.vectorResource(en.g.k, drawableId, composerStartRestartGroup, 6);
            String description;
            if (contentDescription == null) {
                // Fallback text comes from R.string.icon_skip_previous_rounded.
                description = Helpers.stringResourceInGroup(composerStartRestartGroup, 1551707986, R.string.icon_skip_previous_rounded, composerStartRestartGroup, 0);
            } else {
                composerStartRestartGroup.startReplaceGroup(1551707304);
                composerStartRestartGroup.endReplaceGroup();
                description = contentDescription;
            }
            km.y7_2.Icon_ww6aTOc(iconImageVector, description, modifier, tint, composerStartRestartGroup, (dirty << 6) & 896 | (dirty << 3) & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The integer passed here is 8.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconComposableLambda2(modifier, contentDescription, tint, changed, defaultFlags, 8));
        }
    }

    /**
     * Previews the regular skip-previous icon through PlaybackButtonSize.skipPreviousLambda.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SkipPreviousIconPreview(@Nullable Composer composer, final int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(1061745381);
        if (composerStartRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1061745381, changed, -1, "com.priraro.liskov.core.designsystem.icon.SkipPreviousIconPreview (Skip.kt:133)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PlaybackButtonSize.skipPreviousLambda, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The second number passed here is 16.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconPreviewRecomposer(changed, 16));
        }
    }

    /**
     * Draws the large skip-previous drawable. Its description uses the regular skip-previous
     * string.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SkipPreviousLargeIcon_FNF3uiM(
            @Nullable rm.t modifier,
            @Nullable String contentDescription,
            long tint,
            @Nullable Composer composer,
            final int changed,
            final int defaultFlags) {
        int dirty;
        Composer composerStartRestartGroup = composer.startRestartGroup(748002669);
        // Track which parameters changed since the last composition.
        if ((defaultFlags & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = changed | (composerStartRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaultFlags & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= ((defaultFlags & 4) == 0 && composerStartRestartGroup.changed(tint)) ? 256 : 128;
        }
        if (composerStartRestartGroup.shouldExecute((dirty & 147) != 146, 1 & dirty)) {
            composerStartRestartGroup.startDefaults();
            if ((changed & 1) == 0 || composerStartRestartGroup.getDefaultsInvalid()) {
                if ((defaultFlags & 1) != 0) {
                    modifier = rm.q_2.a;
                }
                if ((defaultFlags & 2) != 0) {
                    contentDescription = null;
                }
                if ((defaultFlags & 4) != 0) {
                    tint = ((ym.u) composerStartRestartGroup.consume(km.j5_2.a)).a;
                    dirty &= -897;
                }
            } else {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    dirty &= -897;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(748002669, dirty, -1, "com.priraro.liskov.core.designsystem.icon.SkipPreviousLargeIcon (Skip.kt:79)");
            }
            // Large skip-previous drawable.
            int drawableId = R.drawable.ic_skip_previous_large;
            en.g iconImageVector = un.g.vectorResource(en.g.k, drawableId, composerStartRestartGroup, 6);
            String description;
            if (contentDescription == null) {
                // Same string id as the regular skip-previous icon, under this function's own
                // group key.
                description = Helpers.stringResourceInGroup(composerStartRestartGroup, 1571036069, R.string.icon_skip_previous_rounded, composerStartRestartGroup, 0);
            } else {
                composerStartRestartGroup.startReplaceGroup(1571035387);
                composerStartRestartGroup.endReplaceGroup();
                description = contentDescription;
            }
            // The flag re-packing matches the other seven icon functions.
            km.y7_2.Icon_ww6aTOc(iconImageVector, description, modifier, tint, composerStartRestartGroup, (dirty << 6) & 896 | (dirty << 3) & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The integer passed here is 10.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconComposableLambda2(modifier, contentDescription, tint, changed, defaultFlags, 10));
        }
    }

    /**
     * Previews the large skip-previous icon through PlaybackButtonSize.skipPreviousLargeLambda.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void SkipPreviousLargeIconPreview(@Nullable Composer composer, final int changed) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-428874568);
        if (composerStartRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-428874568, changed, -1, "com.priraro.liskov.core.designsystem.icon.SkipPreviousLargeIconPreview (Skip.kt:189)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PlaybackButtonSize.skipPreviousLargeLambda, composerStartRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The second number passed here is 23, the highest among the previews, whose numbers
            // run from 16 to 23.
            scopeUpdateScopeEndRestartGroup.updateScope(new IconPreviewRecomposer(changed, 23));
        }
    }
}
