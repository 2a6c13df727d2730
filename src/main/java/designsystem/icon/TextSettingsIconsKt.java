/*
 * Three tinted vector icons and three previews for text settings. Each icon function opens a
 * restart group and folds its change and default masks into a dirty mask. It skips the body when
 * every argument is reported unchanged. Otherwise it resolves defaults (Modifier.Companion, a null
 * description, the LocalContentColor tint), draws a drawable through Icon with remapped flags, and
 * then hands a restart lambda carrying the final arguments to the scope. Each preview wraps a
 * static content singleton in the theme function with its three leading parameters defaulted.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.graphics.ImageVector;
import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.style.Color2;
import app.theme.LiskovThemeKt;
import androidx.compose.ui.Modifier;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class TextSettingsIconsKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TextSettingsIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription,
            long tint, @Nullable Composer composer, int changed, int defaults) {
        // Each function has its own group key, and the same number is reused as its trace key.
        Composer restartGroup = composer.startRestartGroup(296583203);
        // In defaults, bit 1 marks the modifier as omitted, bit 2 the description and bit 4 the
        // tint.
        int modifierDefault = defaults & 1;
        int dirty;
        // dirty holds a field for each parameter: mask 6 for the modifier, 48 for the description
        // and 384 for the tint, with bit 0 as the force flag taken from changed. A defaulted
        // modifier is stamped 6, which the skip test reads as unchanged. If the caller left the
        // field blank (changed & 6 is 0), the composer compares the value itself, giving 4 for
        // changed and 2 for same.
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaults & 2;
        // The description uses the same scheme shifted three bits: 48 for defaulted, 32 for
        // changed and 16 for same.
        if (descriptionDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartGroup.changed(contentDescription) ? 32 : 16;
        }
        // A defaulted tint is not compared here and is marked 128 (same), because its value is
        // only read inside the defaults group below.
        if ((changed & 384) == 0) {
            dirty |= (defaults & 4) == 0 && restartGroup.changed(tint) ? 256 : 128;
        }
        String finalDescription;
        Modifier finalModifier;
        // Mask 147 keeps bit 0 plus the low bit of each parameter's field. The result equals 146
        // only when all three are same (2, 16, 128) and nothing is forced. For example, modifier
        // same (2), description changed (32) and tint same (128) gives 2 + 0 + 128 = 130, so the
        // body runs.
        if (restartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            restartGroup.startDefaults();
            // When the call is forced and the stored defaults are still valid, the defaults group
            // is skipped and the parameters keep the values passed in.
            if ((changed & 1) != 0 && !restartGroup.getDefaultsInvalid()) {
                restartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // -897 is ~896, which clears the tint's field (bits 128, 256 and 512), so a
                    // defaulted tint carries no change claim into Icon.
                    dirty &= -897;
                }
                finalModifier = modifier;
                finalDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    tint = ((Color2) restartGroup.consume(LocalContentColor.compositionLocal)).value;
                    dirty &= -897;
                }
                finalModifier = modifier;
                finalDescription = contentDescription;
            }
            // endDefaults closes the group opened by startDefaults on both branches.
            restartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(296583203, dirty, -1, "com.priraro.liskov.core.designsystem.icon.TextSettingsIcon (TextSettings.kt:21)");
            }
            // Icon takes the image, description, modifier and tint in that order, so the flags are
            // moved into its fields. The description bits stay in place (112), the modifier bits
            // shift left 6 into 896, and the tint bits shift left 3 into 7168. For example, dirty
            // 4 + 16 + 128 becomes 16 + 256 + 1024 = 1296.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_text_fields_rounded, restartGroup, 6), finalDescription, finalModifier, tint, restartGroup, (dirty & 112) | ((dirty << 6) & 896) | ((dirty << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the earlier output stays, and the incoming arguments are kept only for
            // the restart lambda.
            restartGroup.skipToGroupEnd();
            finalModifier = modifier;
            finalDescription = contentDescription;
        }
        // Only a non-null scope receives the lambda. The lambda is built from the final modifier
        // and description, the tint and the original changed and defaults masks, with 20 as its
        // last argument. Because defaults is passed on unchanged, a defaulted tint is still marked
        // defaulted there.
        ScopeUpdateScope endRestartGroup = restartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconRestartLambda(finalModifier, finalDescription, tint, changed, defaults, 20));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TextSettingsIconPreview(@Nullable Composer composer, int changed) {
        Composer restartGroup = composer.startRestartGroup(-1778694994);
        // The preview has no parameters, so it may skip only when changed is 0, and bit 0 still
        // forces it.
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1778694994, changed, -1, "com.priraro.liskov.core.designsystem.icon.TextSettingsIconPreview (TextSettings.kt:61)");
            }
            // Mask 7 defaults the theme's first three parameters, so the false, null, null
            // arguments are not used as given. The value 3072 is 6 shifted left 9 into the fourth
            // parameter's field, marking the content singleton as static.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletonsTextSettingsKt.textSettingsPreviewContent, restartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda receives only changed, with 28 as its last argument, while the
            // other previews pass 0 and 29.
            endRestartGroup.updateScope(new PreviewRestartLambda(changed, 28));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TextSizeBigIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription,
            long tint, @Nullable Composer composer, int changed, int defaults) {
        // This uses the same flag handling as TextSettingsIcon_FNF3uiM. Only the group key, the
        // drawable and the restart argument 19 differ.
        Composer restartGroup = composer.startRestartGroup(648583913);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaults & 2;
        if (descriptionDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= (defaults & 4) == 0 && restartGroup.changed(tint) ? 256 : 128;
        }
        String finalDescription;
        Modifier finalModifier;
        if (restartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            restartGroup.startDefaults();
            if ((changed & 1) != 0 && !restartGroup.getDefaultsInvalid()) {
                restartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
                finalModifier = modifier;
                finalDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    tint = ((Color2) restartGroup.consume(LocalContentColor.compositionLocal)).value;
                    dirty &= -897;
                }
                finalModifier = modifier;
                finalDescription = contentDescription;
            }
            restartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(648583913, dirty, -1, "com.priraro.liskov.core.designsystem.icon.TextSizeBigIcon (TextSettings.kt:49)");
            }
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_text_size_big, restartGroup, 6), finalDescription, finalModifier, tint, restartGroup, (dirty & 112) | ((dirty << 6) & 896) | ((dirty << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
            finalModifier = modifier;
            finalDescription = contentDescription;
        }
        ScopeUpdateScope endRestartGroup = restartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconRestartLambda(finalModifier, finalDescription, tint, changed, defaults, 19));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TextSizeBigIconPreview(@Nullable Composer composer, int changed) {
        // This matches TextSettingsIconPreview apart from its group key and content singleton. Its
        // restart lambda is an IconPreviewRestartLambda built with 0.
        Composer restartGroup = composer.startRestartGroup(-815656460);
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-815656460, changed, -1, "com.priraro.liskov.core.designsystem.icon.TextSizeBigIconPreview (TextSettings.kt:89)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletonsTextSettingsKt.textSizeBigPreviewContent, restartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconPreviewRestartLambda(changed, 0));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TextSizeSmallIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription,
            long tint, @Nullable Composer composer, int changed, int defaults) {
        // This uses the same flag handling as TextSettingsIcon_FNF3uiM, with its own group key,
        // the small-size drawable and restart argument 18.
        Composer restartGroup = composer.startRestartGroup(2061048432);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaults & 2;
        if (descriptionDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= (defaults & 4) == 0 && restartGroup.changed(tint) ? 256 : 128;
        }
        String finalDescription;
        Modifier finalModifier;
        if (restartGroup.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            restartGroup.startDefaults();
            if ((changed & 1) != 0 && !restartGroup.getDefaultsInvalid()) {
                restartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }
                finalModifier = modifier;
                finalDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    tint = ((Color2) restartGroup.consume(LocalContentColor.compositionLocal)).value;
                    dirty &= -897;
                }
                finalModifier = modifier;
                finalDescription = contentDescription;
            }
            restartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2061048432, dirty, -1, "com.priraro.liskov.core.designsystem.icon.TextSizeSmallIcon (TextSettings.kt:35)");
            }
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_text_size_small, restartGroup, 6), finalDescription, finalModifier, tint, restartGroup, (dirty & 112) | ((dirty << 6) & 896) | ((dirty << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
            finalModifier = modifier;
            finalDescription = contentDescription;
        }
        ScopeUpdateScope endRestartGroup = restartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconRestartLambda(finalModifier, finalDescription, tint, changed, defaults, 18));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TextSizeSmallIconPreview(@Nullable Composer composer, int changed) {
        // This matches TextSettingsIconPreview apart from its group key, content singleton and
        // restart argument 29.
        Composer restartGroup = composer.startRestartGroup(-963429957);
        if (restartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-963429957, changed, -1, "com.priraro.liskov.core.designsystem.icon.TextSizeSmallIconPreview (TextSettings.kt:75)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletonsTextSettingsKt.textSizeSmallPreviewContent, restartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewRestartLambda(changed, 29));
        }
    }
}
