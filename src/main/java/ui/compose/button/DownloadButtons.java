/*
 * Builds two download buttons, primary and secondary, plus a preview for each that wraps fixed
 * content in the theme composable. Each button shows a download-status icon with progress, a
 * spoken label chosen from the state, and a click action. Each button first fills a dirty bit
 * field recording which parameters changed. If nothing changed it skips its body; otherwise it
 * resolves omitted arguments from the theme and gets the label from downloadButtonA11yText. It
 * then stacks the view, test-tag and semantics modifiers and passes a remembered icon lambda to
 * ButtonStyles. Every composable ends by registering a restart callback so Compose can rerun it
 * alone.
 */
package ui.compose.button;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;

import com.priraro.lamarr.R;

import app.util2.CommonUtils;
import app.player.ui.SemanticsUpdater;
import app.ui.button.ButtonStyles;
import app.ui.theme.AppTheme;
import app.ui.theme.LiskovThemeKt;
import app.task2.DownloadState2;
import app.di4.ComposeErrorFactory;
import sr.monitoring.ResourceStrings;
import core.ui.icon.DownloadStatusIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

/**
 * Never instantiated here; it only holds static composable functions.
 */
public abstract class DownloadButtons {

    /**
     * Maps the state's ordinal to a string resource. Ordinal 0 gives the download label, 1 through
     * 4 all share the in-progress label, 5 gives the delete label and 6 the failed label. Any
     * other ordinal throws the error built by ComposeErrorFactory. For example, a state with
     * ordinal 3 reads the in-progress text. Each branch uses its own group key, so a change of
     * state swaps the lookup's slot group instead of reusing another branch's.
     */
    @Composable
    @FunctionKeyMeta(endOffset = 4300, key = -1452925746, startOffset = 3690)
    private static final String downloadButtonA11yText(DownloadState2 downloadState, Composer composer, int changedFlags) {
        // Tracing is paired: it starts here only while a trace runs and ends at the bottom under
        // the same check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1452925746, changedFlags, -1,
                    "com.priraro.liskov.core.ui.compose.button.downloadButtonA11yText (DownloadButton.kt:93)");
        }
        String text;
        switch (downloadState.ordinal()) {
            case 0:
                text = ResourceStrings.groupedStringResource(composer, -397252775, R.string.a11y_download, composer, 0);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                text = ResourceStrings.groupedStringResource(composer, -397258875, R.string.a11y_download_in_progress,
                        composer, 0);
                break;
            case 5:
                text = ResourceStrings.groupedStringResource(composer, -397265888, R.string.a11y_delete_download,
                        composer, 0);
                break;
            case 6:
                text = ResourceStrings.groupedStringResource(composer, -397255872, R.string.a11y_download_failed,
                        composer, 0);
                break;
            default:
                throw ComposeErrorFactory.whenBranchError(composer, -397267494);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return text;
    }

    /**
     * Content lambda for the primary button; it draws the primary status icon for the captured
     * state at progress f. It skips only when the low two flag bits read exactly 2, meaning the
     * force bit 0 is clear and the "same" bit is set. Any other value, including 0 for uncertain,
     * runs the body.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2169, key = -1960727379, startOffset = 2006)
    private static final Unit DownloadPrimaryIconButton_EUb7tLY$lambda$2(DownloadState2 downloadState2, float f,
            Composer composer, int changedFlags) {
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1960727379, changedFlags, -1,
                        "com.priraro.liskov.core.ui.compose.button.DownloadPrimaryIconButton.<anonymous> (DownloadButton.kt:45)");
            }
            // The trailing 10 is a default mask with bits 1 and 3 set, so the callee uses its own
            // defaults for the second and fourth arguments instead of the null and 0.0F written
            // here.
            DownloadStatusIcons.DownloadStatusPrimaryIcon__jt2gSs(downloadState2, null, f, 0.0F, composer, 0, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Public entry to the private icon lambda body, so code outside this class can run it with the
     * same state, progress and flags.
     */
    public static Unit primaryIconContent(DownloadState2 downloadState2, float f, Composer composer, int changedFlags) {
        return DownloadPrimaryIconButton_EUb7tLY$lambda$2(downloadState2, f, composer, changedFlags);
    }

    /**
     * Renders primaryPreviewContent inside the theme composable. Having no parameters, it runs
     * whenever any flag bit is set and may skip only when called with 0.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5253, key = -2030329194, startOffset = 4425)
    public static final void DownloadPrimaryIconButtonPreview(@Nullable Composer composer, int changedFlags) {
        Composer startRestartGroup = composer.startRestartGroup(-2030329194);
        if (startRestartGroup.shouldExecute(changedFlags != 0, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2030329194, changedFlags, -1,
                        "com.priraro.liskov.core.ui.compose.button.DownloadPrimaryIconButtonPreview (DownloadButton.kt:108)");
            }
            // 3072 puts 3 (static) into the fourth parameter's slot, bits 10-12, marking the
            // content lambda static. The default mask 7 sets bits 0-2, so the theme uses its own
            // values for the first three arguments rather than false, null and null.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) DownloadButtonSingletonsKt.primaryPreviewContent,
                    startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read during composition can invalidate this
        // group; otherwise the callback lets Compose rerun this preview alone.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewDispatcher(changedFlags, 12));
        }
    }

    /**
     * Primary download button. In defaultFlags, bits 0-4 mark modifier, padding, state, progress
     * and onClick as omitted. changedFlags carries the caller's three-bit change slot per
     * parameter starting at bit 1, plus a force flag in bit 0; dirty extends those slots with this
     * composable's own comparisons.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2239, key = -1944641386, startOffset = 1390)
    public static final void DownloadPrimaryIconButton_EUb7tLY(@Nullable Modifier modifier, float padding,
            @Nullable DownloadState2 downloadState2, float progress, @Nullable Function0<Unit> function0,
            @Nullable Composer composer, int changedFlags, int defaultFlags) {
        // Everything from here to endRestartGroup forms one group that Compose can rerun on its
        // own.
        Composer startRestartGroup = composer.startRestartGroup(-1944641386);
        int modifierDefault = defaultFlags & 1;
        int dirty;
        Modifier currentModifier;
        // A slot the caller already filled is kept. Otherwise the composer compares with the last
        // value and writes 4 for changed or 2 for same. An omitted modifier is marked 6, static,
        // because its value will come from the default.
        if (modifierDefault != 0) {
            dirty = changedFlags | 6;
            currentModifier = modifier;
        } else if ((changedFlags & 6) == 0) {
            currentModifier = modifier;
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changedFlags;
        } else {
            currentModifier = modifier;
            dirty = changedFlags;
        }
        // Padding is compared only when supplied. An omitted padding is recorded as same (16) so
        // the passed value cannot force a run, and the theme value is read later.
        if ((changedFlags & 0x30) == 0) {
            int paddingBits;
            if ((defaultFlags & 2) == 0 && startRestartGroup.changed(padding)) {
                paddingBits = 32;
            } else {
                paddingBits = 16;
            }
            dirty |= paddingBits;
        }
        int stateDefault = defaultFlags & 4;
        if (stateDefault != 0) {
            dirty |= 0x180;
        } else if ((changedFlags & 0x180) == 0) {
            // The state is compared by ordinal, with -1 standing for null, so equal enum values
            // count as unchanged.
            dirty |= startRestartGroup.changed(downloadState2 == null ? -1 : downloadState2.ordinal()) ? 256 : 128;
        }
        int progressDefault = defaultFlags & 8;
        if (progressDefault != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= startRestartGroup.changed(progress) ? 2048 : 1024;
        }
        int onClickDefault = defaultFlags & 0x10;
        Function0<Unit> currentOnClick;
        if (onClickDefault != 0) {
            dirty |= 0x6000;
            currentOnClick = function0;
        } else if ((changedFlags & 0x6000) == 0) {
            currentOnClick = function0;
            // changedInstance compares the lambda by identity, so a caller that creates a new
            // onClick on every composition makes this body run.
            dirty |= startRestartGroup.changedInstance(function0) ? 16384 : 8192;
        } else {
            currentOnClick = function0;
        }
        DownloadState2 notDownloaded;
        // Skips only when every slot shows the "same" bit and bit 0 is clear: 2 + 16 + 128 + 1024
        // + 8192 = 9362 for the five parameters. A single change, such as progress giving 2048
        // instead of 1024, breaks the match and runs the body.
        if (startRestartGroup.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            startRestartGroup.startDefaults();
            // On a forced rerun with defaults still valid, the arguments are the ones the restart
            // callback captured below, already resolved, so the defaults group is skipped. A
            // defaulted padding still has its change bits cleared.
            if ((changedFlags & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaultFlags & 2) != 0) {
                    dirty &= ~0x70;
                }
                notDownloaded = downloadState2;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if ((defaultFlags & 2) != 0) {
                    // The theme dimension replaces the padding. Its slot is cleared to 0,
                    // uncertain, because the caller's bits described the discarded argument.
                    padding = AppTheme.INSTANCE.getDimen(startRestartGroup, 0).main.textButtonPadding;
                    dirty &= ~0x70;
                }
                // An omitted state means NOT_DOWNLOADED and an omitted progress means 0.
                if (stateDefault != 0) {
                    notDownloaded = DownloadState2.NOT_DOWNLOADED;
                } else {
                    notDownloaded = downloadState2;
                }
                if (progressDefault != 0) {
                    progress = 0.0F;
                }
                // A null onClick, whether given or defaulted, selects the fallback click action
                // further down.
                if (onClickDefault != 0) {
                    currentOnClick = null;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1944641386, dirty, -1,
                        "com.priraro.liskov.core.ui.compose.button.DownloadPrimaryIconButton (DownloadButton.kt:35)");
            }
            // dirty >> 6 & 0xe moves the state's slot, bits 7-9, down to bits 1-3, the first slot
            // of downloadButtonA11yText, so that function sees whether the state changed.
            String downloadButtonA11yText = downloadButtonA11yText(notDownloaded, startRestartGroup, dirty >> 6 & 0xe);
            // Order of the modifier chain: the caller's modifier, then the CommonUtils view
            // modifier named DownloadButtonTooltip using the current Android Context, then
            // semantics carrying the label.
            Modifier tooltipModifier = CommonUtils.attachAmplitudeView(currentModifier,
                    startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext()),
                    "DownloadButtonTooltip");
            // The semantics callback is remembered and rebuilt only when the label text differs
            // from the last composition. The same instance is kept while the state maps to the
            // same text.
            boolean changed = startRestartGroup.changed(downloadButtonA11yText);
            Object o = startRestartGroup.rememberedValue();
            if (changed || o == Composer.Companion.getEmpty()) {
                o = new SemanticsUpdater(downloadButtonA11yText, 27);
                startRestartGroup.updateRememberedValue(o);
            }
            // mergeDescendants is false, so child nodes keep their own semantics.
            Modifier semanticsModifier = SemanticsModifierKt.semantics(tooltipModifier, false, (Function1) o);
            Function0 clickAction;
            // The two branches open replace groups with different keys, so the remembered fallback
            // lives in its own slot. Switching between a given and a missing onClick therefore
            // never reads the wrong slot. The fallback is created once and reused, so the button
            // always receives a non-null action.
            if (currentOnClick == null) {
                startRestartGroup.startReplaceGroup(2003129002);
                Object e2 = startRestartGroup.rememberedValue();
                if (e2 == Composer.Companion.getEmpty()) {
                    e2 = new ButtonClickAction(19);
                    startRestartGroup.updateRememberedValue(e2);
                }
                clickAction = (Function0) e2;
                startRestartGroup.endReplaceGroup();
            } else {
                // This empty group keeps the group structure parallel with the null branch.
                startRestartGroup.startReplaceGroup(-489572605);
                startRestartGroup.endReplaceGroup();
                clickAction = currentOnClick;
            }
            // The icon lambda is remembered under the same key the primary icon lambda traces
            // with. 54 places 6 in the first slot and 0x30 in the second, marking the key and the
            // true flag static.
            ComposableLambda lambda = ComposableLambdaKt.rememberComposableLambda(-1960727379, true,
                    new DownloadIconContent(notDownloaded, progress, 0), startRestartGroup, 54);
            // dirty << 9 & 0xe000 moves padding's slot, bits 4-6, to bits 13-15, which is
            // Primary's fifth slot, where padding is passed. The 6 marks the content lambda
            // static. The mask 40, bits 3 and 5, lets Primary use its own defaults for the fourth
            // and sixth arguments instead of false and 0L.
            ButtonStyles.INSTANCE.Primary_9nDbdT8((Function2) lambda, clickAction, semanticsModifier, false, padding, 0L,
                    startRestartGroup, dirty << 9 & 0xe000 | 6, 40);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the state is passed on to the restart callback as received.
            startRestartGroup.skipToGroupEnd();
            notDownloaded = downloadState2;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The callback captures the resolved modifier, padding, state, progress and onClick
            // along with the original flag words, so a rerun sees the values used here.
            endRestartGroup.updateScope(new DownloadPrimaryIconButtonUpdater(currentModifier, padding, notDownloaded,
                    progress, currentOnClick, changedFlags, defaultFlags));
        }
    }

    /**
     * Same shape as the primary preview, rendering secondaryPreviewContent inside the theme.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6212, key = 2055467016, startOffset = 5380)
    public static final void DownloadSecondaryIconButtonPreview(@Nullable Composer composer, int changedFlags) {
        Composer startRestartGroup = composer.startRestartGroup(2055467016);
        if (startRestartGroup.shouldExecute(changedFlags != 0, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2055467016, changedFlags, -1,
                        "com.priraro.liskov.core.ui.compose.button.DownloadSecondaryIconButtonPreview (DownloadButton.kt:132)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) DownloadButtonSingletonsKt.secondaryPreviewContent,
                    startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewDispatcher(changedFlags, 11));
        }
    }

    /**
     * Secondary download button with nine parameters. defaultFlags bits 0-8 mark, in order,
     * modifier, additionalStartPadding, contentPadding, state, progress, testTagProvider, onClick,
     * contentColor and iconColor as omitted. Their change slots take three bits each from bit 1
     * upward.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3668, key = 654382935, startOffset = 2253)
    public static final void DownloadSecondaryIconButton_vxWek3Q(@Nullable Modifier modifier,
            float additionalStartPadding, float contentPadding, @Nullable DownloadState2 downloadState2,
            float progress, @Nullable Function1<? super DownloadState2, String> testTagProvider,
            @Nullable Function0<Unit> onClick, long contentColor, long iconColor, @Nullable Composer composer,
            int changedFlags, int defaultFlags) {
        Composer startRestartGroup = composer.startRestartGroup(654382935);
        int modifierDefault = defaultFlags & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            int paddingBits;
            if ((defaultFlags & 2) == 0 && startRestartGroup.changed(additionalStartPadding)) {
                paddingBits = 32;
            } else {
                paddingBits = 16;
            }
            dirty |= paddingBits;
        }
        // Content padding follows the start-padding rule: when omitted it is recorded as same
        // (128) and read from the theme later.
        if ((changedFlags & 0x180) == 0) {
            int contentPaddingBits;
            if ((defaultFlags & 4) == 0 && startRestartGroup.changed(contentPadding)) {
                contentPaddingBits = 256;
            } else {
                contentPaddingBits = 128;
            }
            dirty |= contentPaddingBits;
        }
        int stateDefault = defaultFlags & 8;
        if (stateDefault != 0) {
            dirty |= 0xc00;
        } else if ((changedFlags & 0xc00) == 0) {
            dirty |= startRestartGroup.changed(downloadState2 == null ? -1 : downloadState2.ordinal()) ? 2048 : 1024;
        }
        int progressDefault = defaultFlags & 0x10;
        if (progressDefault != 0) {
            dirty |= 0x6000;
        } else if ((changedFlags & 0x6000) == 0) {
            dirty |= startRestartGroup.changed(progress) ? 16384 : 8192;
        }
        int testTagDefault = defaultFlags & 0x20;
        Function1 currentTestTagProvider;
        if (testTagDefault != 0) {
            dirty |= 0x30000;
            currentTestTagProvider = testTagProvider;
        } else if ((0x30000 & changedFlags) == 0) {
            currentTestTagProvider = testTagProvider;
            dirty |= startRestartGroup.changedInstance(testTagProvider) ? 131072 : 65536;
        } else {
            currentTestTagProvider = testTagProvider;
        }
        int onClickDefault = defaultFlags & 0x40;
        if (onClickDefault != 0) {
            dirty |= 0x180000;
        } else if ((changedFlags & 0x180000) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 1048576 : 524288;
        }
        // Colors follow the same rule: an omitted color is reported as same (4194304 or 33554432)
        // and replaced from the theme later.
        if ((changedFlags & 0xc00000) == 0) {
            int contentColorBits;
            if ((defaultFlags & 0x80) == 0 && startRestartGroup.changed(contentColor)) {
                contentColorBits = 8388608;
            } else {
                contentColorBits = 4194304;
            }
            dirty |= contentColorBits;
        }
        if ((changedFlags & 0x6000000) == 0) {
            dirty |= (defaultFlags & 0x100) == 0 && startRestartGroup.changed(iconColor) ? 67108864 : 33554432;
        }
        DownloadState2 notDownloaded;
        Function0<Unit> currentOnClick;
        Modifier currentModifier;
        // As in the primary button, the body skips only when all nine slots read "same" and bit 0
        // is clear. The nine "same" values sum to 38347922.
        if (startRestartGroup.shouldExecute((0x2492493 & dirty) != 38347922, dirty & 1)) {
            startRestartGroup.startDefaults();
            // Starts as the empty Modifier and serves both as the default modifier and as the base
            // for the optional test tag.
            Modifier tagModifier = Modifier.Companion;
            if ((changedFlags & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaultFlags & 2) != 0) {
                    dirty &= ~0x70;
                }
                if ((defaultFlags & 4) != 0) {
                    dirty &= ~0x380;
                }
                if ((defaultFlags & 0x80) != 0) {
                    // 0xfe3fffff clears bits 22-24, contentColor's slot, and 0xf1ffffff clears
                    // bits 25-27, iconColor's slot, when those colors are defaulted, as is done
                    // for the paddings.
                    dirty &= 0xfe3fffff;
                }
                currentModifier = modifier;
                notDownloaded = downloadState2;
                currentOnClick = onClick;
                dirty = (defaultFlags & 0x100) != 0 ? dirty & 0xf1ffffff : dirty;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = tagModifier;
                } else {
                    currentModifier = modifier;
                }
                int paddingDefault = defaultFlags & 2;
                AppTheme theme = AppTheme.INSTANCE;
                if (paddingDefault != 0) {
                    // When omitted, start padding comes from textButtonPadding and content padding
                    // from textButtonLogInContentPadding.
                    additionalStartPadding = theme.getDimen(startRestartGroup, 0).main.textButtonPadding;
                    dirty &= ~0x70;
                }
                if ((defaultFlags & 4) != 0) {
                    contentPadding = theme.getDimen(startRestartGroup, 0).main.textButtonLogInContentPadding;
                    dirty &= ~0x380;
                }
                if (stateDefault != 0) {
                    notDownloaded = DownloadState2.NOT_DOWNLOADED;
                } else {
                    notDownloaded = downloadState2;
                }
                if (progressDefault != 0) {
                    progress = 0.0F;
                }
                // onClick starts as null and takes the argument only when one is supplied.
                currentOnClick = null;
                if (testTagDefault != 0) {
                    currentTestTagProvider = null;
                }
                if (onClickDefault == 0) {
                    currentOnClick = onClick;
                }
                if ((defaultFlags & 0x80) != 0) {
                    // When omitted, the content color comes from contentColors.content and the
                    // icon color from backgroundColors.background.
                    contentColor = theme.getColors(startRestartGroup, 0).contentColors.content;
                    dirty &= 0xfe3fffff;
                }
                if ((defaultFlags & 0x100) != 0) {
                    iconColor = theme.getColors(startRestartGroup, 0).backgroundColors.background;
                    dirty &= 0xf1ffffff;
                }
            }
            startRestartGroup.endDefaults();
            boolean traceInProgress = ComposerKt.isTraceInProgress();
            // This copy lets the icon lambda below capture the color, because Java lambdas need
            // effectively final locals and iconColor is reassigned in this method.
            long currentIconColor = iconColor;
            if (traceInProgress) {
                ComposerKt.traceEventStart(654382935, dirty, -1,
                        "com.priraro.liskov.core.ui.compose.button.DownloadSecondaryIconButton (DownloadButton.kt:66)");
            }
            // dirty >> 9 & 0xe moves the state's slot, bits 10-12, into the first slot of the
            // label function.
            String downloadButtonA11yText = downloadButtonA11yText(notDownloaded, startRestartGroup, dirty >> 9 & 0xe);
            // With a provider, the tag is computed from the resolved state, so each state can
            // carry its own test tag. The tag is appended after the caller's modifier.
            if (currentTestTagProvider != null) {
                Modifier tagged = TestTagKt.testTag(tagModifier,
                        (String) currentTestTagProvider.invoke(notDownloaded));
                if (tagged != null) {
                    tagModifier = tagged;
                }
            }
            Modifier tooltipModifier = CommonUtils.attachAmplitudeView(currentModifier.then(tagModifier),
                    startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext()),
                    "DownloadButtonTooltip");
            boolean changed = startRestartGroup.changed(downloadButtonA11yText);
            Object o4 = startRestartGroup.rememberedValue();
            if (changed || o4 == Composer.Companion.getEmpty()) {
                o4 = new SemanticsUpdater(downloadButtonA11yText, 26);
                startRestartGroup.updateRememberedValue(o4);
            }
            Modifier semanticsModifier = SemanticsModifierKt.semantics(tooltipModifier, false, (Function1) o4);
            Function0 clickAction;
            if (currentOnClick == null) {
                startRestartGroup.startReplaceGroup(-133245335);
                Object e = startRestartGroup.rememberedValue();
                if (e == Composer.Companion.getEmpty()) {
                    e = new ButtonClickAction(18);
                    startRestartGroup.updateRememberedValue(e);
                }
                clickAction = (Function0) e;
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(1796816740);
                startRestartGroup.endReplaceGroup();
                clickAction = currentOnClick;
            }
            // Effectively final copies for the lambda. additionalStartPadding is given to the icon
            // as well as to Secondary.
            DownloadState2 iconState = notDownloaded;
            float iconProgress = progress;
            float iconPadding = additionalStartPadding;
            Function2 iconContent = (Function2<Composer, Integer, Unit>) (iconComposer,
                    iconChanged) -> DownloadSecondaryIconButton_vxWek3Q$lambda$3(iconState, iconProgress, iconPadding,
                            currentIconColor, iconComposer, (int) iconChanged);
            iconColor = currentIconColor;
            // The key is the one the secondary icon lambda traces with, tying this remembered
            // lambda to that body.
            ComposableLambda lambda = ComposableLambdaKt.rememberComposableLambda(-1856029266, true, iconContent,
                    startRestartGroup, 54);
            // shiftedDirty & 0xe000 forwards start padding (slot bits 4-6) and & 0x70000 forwards
            // content padding (bits 7-9) into Secondary's fifth and sixth slots. dirty >> 3 &
            // 0x380000 moves contentColor's slot, bits 22-24, to bits 19-21, the seventh. The mask
            // 8 lets Secondary use its own default for its fourth argument instead of false.
            int shiftedDirty = dirty << 9;
            ButtonStyles.INSTANCE.Secondary_pWqTlbw((Function2) lambda, clickAction, semanticsModifier, false,
                    additionalStartPadding, contentPadding, contentColor, startRestartGroup,
                    shiftedDirty & 0x70000 | (0xe000 & shiftedDirty | 6) | dirty >> 3 & 0x380000, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the restart callback receives the arguments as passed in.
            startRestartGroup.skipToGroupEnd();
            currentModifier = modifier;
            notDownloaded = downloadState2;
            currentOnClick = onClick;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new DownloadSecondaryIconButtonUpdater(currentModifier, additionalStartPadding,
                    contentPadding, notDownloaded, progress, currentTestTagProvider, currentOnClick, contentColor,
                    iconColor, changedFlags, defaultFlags));
        }
    }

    /**
     * Icon content for the secondary button; it draws the base status icon with the state,
     * progress f, padding f1 and the icon color. The default mask 2 lets the callee choose its
     * second argument instead of the null given. It skips under the same rule as the primary icon
     * lambda.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3527, key = -1856029266, startOffset = 3276)
    private static final Unit DownloadSecondaryIconButton_vxWek3Q$lambda$3(DownloadState2 downloadState2, float f,
            float f1, long color, Composer composer, int changedFlags) {
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1856029266, changedFlags, -1,
                        "com.priraro.liskov.core.ui.compose.button.DownloadSecondaryIconButton.<anonymous> (DownloadButton.kt:78)");
            }
            DownloadStatusIcons.DownloadStatusBaseIcon_xfPyhaw(downloadState2, null, f, f1, color, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
