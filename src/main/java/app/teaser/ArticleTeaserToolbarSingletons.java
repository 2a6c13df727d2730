/*
 * Builds six static composable preview bodies. Each draws the article teaser toolbar inside a Box
 * filled with the theme's primary background colour, and they differ only in the state objects
 * handed to the toolbar. Each body is held in a public static ComposableLambda created once when
 * the class loads, under its own key, and a matching public content method forwards to the private
 * body. Every body runs the same steps in order: skip check, optional trace start, Box node
 * creation or reuse, node property writes, two remembered callbacks, the toolbar call, endNode and
 * trace end. The remembered-slot reads and the pairing of startReusableNode with endNode depend on
 * that order, so statements must not be reordered or made conditional.
 */
package app.teaser;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.continueplaying.ui.ComposeLambdaDispatcher;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.theme.AppTheme;
import composed.ModifierUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import measure.LayoutMeasurePolicy;
import modifier.Alignments;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;
import shape.ShapeConstants;
import ui.compose.card.ToolbarCallback;

/**
 * Preview content for the article teaser toolbar in its different audio, bookmark and metadata states.
 */
public abstract class ArticleTeaserToolbarSingletons {
  /**
   * Key 1851630386 is passed to composableLambdaInstance and reused as the trace key inside the
   * body of the same name. The tracked flag is false because the body captures nothing, so this
   * one instance serves every composition. Each field pairs a distinct key with a distinct
   * dispatcher index, 21 through 26 in declaration order.
   */
  public static final ComposableLambda lambda$1851630386 = ComposableLambdaKt.composableLambdaInstance(1851630386, false, new ComposeLambdaDispatcher(21));
  /**
   * Key -1809304675 belongs to the body whose bookmark flag is true.
   */
  public static final ComposableLambda lambda$_1809304675 = ComposableLambdaKt.composableLambdaInstance(-1809304675, false, new ComposeLambdaDispatcher(22));
  /**
   * Key 734391228 belongs to the body whose last metadata flag is true.
   */
  public static final ComposableLambda lambda$734391228 = ComposableLambdaKt.composableLambdaInstance(734391228, false, new ComposeLambdaDispatcher(23));
  /**
   * Key 662529068 belongs to the body with audio state 1.
   */
  public static final ComposableLambda lambda$662529068 = ComposableLambdaKt.composableLambdaInstance(662529068, false, new ComposeLambdaDispatcher(24));
  /**
   * Key -1019255260 belongs to the body with audio state 2.
   */
  public static final ComposableLambda lambda$_1019255260 = ComposableLambdaKt.composableLambdaInstance(-1019255260, false, new ComposeLambdaDispatcher(25));
  /**
   * Key 973655141 belongs to the body with an empty metadata string and the audio state's last
   * flag set to false.
   */
  public static final ComposableLambda lambda$973655141 = ComposableLambdaKt.composableLambdaInstance(973655141, false, new ComposeLambdaDispatcher(26));

  /**
   * Public forwarder for the private body with key 662529068. Like the other content methods, it
   * adds no logic and returns the body's Unit unchanged.
   */
  public static Unit content$662529068(Composer composer, int changed) {
    return lambda_662529068$lambda$0(composer, changed);
  }

  /**
   * Forwards to the body with key 973655141.
   */
  public static Unit content$973655141(Composer composer, int changed) {
    return lambda_973655141$lambda$0(composer, changed);
  }

  /**
   * Forwards to the body with key -1019255260.
   */
  public static Unit content$_1019255260(Composer composer, int changed) {
    return lambda__1019255260$lambda$0(composer, changed);
  }

  /**
   * Forwards to the body with key 734391228.
   */
  public static Unit content$734391228(Composer composer, int changed) {
    return lambda_734391228$lambda$0(composer, changed);
  }

  /**
   * Forwards to the body with key -1809304675.
   */
  public static Unit content$_1809304675(Composer composer, int changed) {
    return lambda__1809304675$lambda$0(composer, changed);
  }

  /**
   * Forwards to the body with key 1851630386, the baseline against which the other five are
   * described.
   */
  public static Unit content$1851630386(Composer composer, int changed) {
    return lambda_1851630386$lambda$0(composer, changed);
  }

  /**
   * Baseline preview: metadata ("26:10", 5, 7, false), audio state 0 with its last flag true, and
   * bookmark flag false. The other five bodies each change one or two of these values. It returns
   * Unit.INSTANCE whether it composes or skips.
   */
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 5473, key = 1851630386, startOffset = 4636)
  private static final Unit lambda_1851630386$lambda$0(Composer composer, int changed) {
    // The low two bits of changed carry the change state of this call. When they equal 2,
    // shouldExecute may let the composer skip the body. For example, changed = 2 gives (2 & 3) !=
    // 2 as false, so a skip is allowed, while changed = 0 gives true and the body runs. Bit 0 of
    // changed is passed through as the second argument.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      // Trace events are emitted only while a trace is in progress. This start is paired with the
      // traceEventEnd after endNode, so both checks must stay together.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1851630386, changed, -1, "com.example.reader.core.ui.compose.card.components.ComposableSingletons$ArticleTeaserToolbarKt.lambda$1851630386.<anonymous> (ArticleTeaserToolbar.kt:105)");
      }
      // The background colour is read from AppTheme on every execution, so a theme change
      // recolours the box on the next pass; ShapeConstants.DEFAULT supplies the shape.
      Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).background.primary, ShapeConstants.DEFAULT);
      // Box policy for Alignments.DEFAULT, with false passed as the second argument. A cached
      // instance lets set_impl see an equal value and leave the node untouched.
      LayoutMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.DEFAULT, false);
      // Long.hashCode folds the 64-bit composite key into an int by XORing its two halves; for
      // example, 0x0000000100000002 becomes 1 ^ 2 = 3, and that int is stored on the node.
      int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
      // The locals and the materialized modifier are taken from the composer at this position,
      // before the node opens, and are written onto the node below.
      CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
      Modifier materializedModifier = ModifierUtils.materialize(composer, modifier);
      ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
      // Without an applier the node cannot be attached, so invalidApplier is called before any
      // node is started.
      if (composer.getApplier() == null) {
        ComposablesKt.invalidApplier();
      }
      // Opens the node group that endNode closes. On first insertion a new node is built from
      // CONSTRUCTOR; on later passes the existing node is reused, so its state survives
      // recomposition.
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      // set_impl applies a value only on insertion or when it differs from the value stored last
      // time. Measure policy, locals and key hash are written before the reconcile step, and the
      // modifier is written last.
      Composer composer0 = Updater.constructor_impl(composer);
      Updater.set_impl(composer0, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
      Updater.set_impl(composer0, localMap, ComposeNodeSetters.SET_COMPOSITION_LOCALS);
      Updater.set_impl(composer0, compositeKeyHash, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
      // RECONCILE is applied without a value comparison, unlike the set_impl calls around it.
      Updater.reconcile_impl(composer0, ComposeNodeSetters.RECONCILE);
      Updater.set_impl(composer0, materializedModifier, ComposeNodeSetters.SET_MODIFIER);
      // Of the six bodies, only 734391228 changes the last flag here, and only 973655141 changes
      // the string.
      TeaserMetadataState metadataState = new TeaserMetadataState("26:10", 5, 7, false);
      // rememberedValue reads the next slot of this group, so the audio callback must be read
      // before the bookmark callback. Swapping the two reads would silently exchange the stored
      // callbacks on recomposition.
      Object audioCallback = composer.rememberedValue();
      Composer.Companion companion = Composer.Companion;
      // Composer.Empty marks a slot that has never been written. On the first composition
      // ToolbarCallback(13) is created and stored; later passes get the same instance back, so the
      // toolbar receives an identical lambda every time.
      if (audioCallback == companion.getEmpty()) {
        audioCallback = new ToolbarCallback(13);
        composer.updateRememberedValue(audioCallback);
      }
      Function0 onAudioClick = (Function0) audioCallback;
      // Audio state 0 carries the remembered click callback and true as its last flag.
      TeaserAudioState audioState = new TeaserAudioState(0, onAudioClick, true);
      Object bookmarkCallback = composer.rememberedValue();
      // Second slot of the group: on the first pass it stores ToolbarCallback(14) and afterwards
      // returns that same object.
      if (bookmarkCallback == companion.getEmpty()) {
        bookmarkCallback = new ToolbarCallback(14);
        composer.updateRememberedValue(bookmarkCallback);
      }
      Function0 onBookmarkClick = (Function0) bookmarkCallback;
      // The nulls in the second and fifth positions fall back to defaults. The mask 18 is binary
      // 10010, which sets bits 1 and 4, the second and fifth parameters. A changed value of 0
      // passes no stability hints, so the toolbar compares its own arguments. The bookmark state
      // is rebuilt on each pass, but its callback comes from the remembered slot.
      ArticleTeaserToolbarKt.ArticleTeaserToolbar_M8YrEPQ(audioState, null, new TeaserBookmarkState(false, onBookmarkClick), metadataState, null, composer, 0, 18);
      // Closes the Box node opened by startReusableNode, making the toolbar composed above its
      // child. Leaving this out would leave the node group unbalanced.
      composer.endNode();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // Skip path: the composer jumps to the end of the group, keeping the node and both
      // remembered callbacks from the last execution.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  /**
   * Differs from the baseline in two places: the metadata string is empty and the audio state's
   * last flag is false. Its slots hold ToolbarCallback 18 and 19.
   */
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 10535, key = 973655141, startOffset = 9702)
  private static final Unit lambda_973655141$lambda$0(Composer composer, int changed) {
    // Uses the same skip rule as the baseline.
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(973655141, changed, -1, "com.example.reader.core.ui.compose.card.components.ComposableSingletons$ArticleTeaserToolbarKt.lambda$973655141.<anonymous> (ArticleTeaserToolbar.kt:255)");
      }
      Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).background.primary, ShapeConstants.DEFAULT);
      LayoutMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.DEFAULT, false);
      int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
      CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
      Modifier materializedModifier = ModifierUtils.materialize(composer, modifier);
      ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
      if (composer.getApplier() == null) {
        ComposablesKt.invalidApplier();
      }
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      Composer composer0 = Updater.constructor_impl(composer);
      Updater.set_impl(composer0, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
      Updater.set_impl(composer0, localMap, ComposeNodeSetters.SET_COMPOSITION_LOCALS);
      Updater.set_impl(composer0, compositeKeyHash, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
      Updater.reconcile_impl(composer0, ComposeNodeSetters.RECONCILE);
      Updater.set_impl(composer0, materializedModifier, ComposeNodeSetters.SET_MODIFIER);
      // This is the only body whose metadata string is empty. What the toolbar shows for it is
      // decided inside ArticleTeaserToolbar.
      TeaserMetadataState metadataState = new TeaserMetadataState("", 5, 7, false);
      Object audioCallback = composer.rememberedValue();
      Composer.Companion companion = Composer.Companion;
      // The audio slot is read first, so ToolbarCallback(18) stays in the first slot of this
      // group.
      if (audioCallback == companion.getEmpty()) {
        audioCallback = new ToolbarCallback(18);
        composer.updateRememberedValue(audioCallback);
      }
      Function0 onAudioClick = (Function0) audioCallback;
      // false as the last argument appears only in this body; the other five pass true.
      TeaserAudioState audioState = new TeaserAudioState(0, onAudioClick, false);
      Object bookmarkCallback = composer.rememberedValue();
      if (bookmarkCallback == companion.getEmpty()) {
        bookmarkCallback = new ToolbarCallback(19);
        composer.updateRememberedValue(bookmarkCallback);
      }
      Function0 onBookmarkClick = (Function0) bookmarkCallback;
      // Same mask 18 as the other bodies, so the two nulls still take their defaults.
      ArticleTeaserToolbarKt.ArticleTeaserToolbar_M8YrEPQ(audioState, null, new TeaserBookmarkState(false, onBookmarkClick), metadataState, null, composer, 0, 18);
      composer.endNode();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // A skip keeps the node built with the empty-string metadata.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  /**
   * Differs from the baseline only in the last metadata flag, which is true. ToolbarCallback 12
   * and 15 are remembered in slot order, audio first and then bookmark.
   */
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 7499, key = 734391228, startOffset = 6663)
  private static final Unit lambda_734391228$lambda$0(Composer composer, int changed) {
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(734391228, changed, -1, "com.example.reader.core.ui.compose.card.components.ComposableSingletons$ArticleTeaserToolbarKt.lambda$734391228.<anonymous> (ArticleTeaserToolbar.kt:165)");
      }
      Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).background.primary, ShapeConstants.DEFAULT);
      LayoutMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.DEFAULT, false);
      // Identical node setup to the baseline; every body builds its own Box rather than sharing
      // one.
      int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
      CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
      Modifier materializedModifier = ModifierUtils.materialize(composer, modifier);
      ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
      if (composer.getApplier() == null) {
        ComposablesKt.invalidApplier();
      }
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      Composer composer0 = Updater.constructor_impl(composer);
      Updater.set_impl(composer0, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
      Updater.set_impl(composer0, localMap, ComposeNodeSetters.SET_COMPOSITION_LOCALS);
      Updater.set_impl(composer0, compositeKeyHash, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
      Updater.reconcile_impl(composer0, ComposeNodeSetters.RECONCILE);
      Updater.set_impl(composer0, materializedModifier, ComposeNodeSetters.SET_MODIFIER);
      // true as the last argument is the only change to the baseline's metadata.
      TeaserMetadataState metadataState = new TeaserMetadataState("26:10", 5, 7, true);
      Object audioCallback = composer.rememberedValue();
      Composer.Companion companion = Composer.Companion;
      if (audioCallback == companion.getEmpty()) {
        audioCallback = new ToolbarCallback(12);
        composer.updateRememberedValue(audioCallback);
      }
      Function0 onAudioClick = (Function0) audioCallback;
      TeaserAudioState audioState = new TeaserAudioState(0, onAudioClick, true);
      Object bookmarkCallback = composer.rememberedValue();
      if (bookmarkCallback == companion.getEmpty()) {
        bookmarkCallback = new ToolbarCallback(15);
        composer.updateRememberedValue(bookmarkCallback);
      }
      Function0 onBookmarkClick = (Function0) bookmarkCallback;
      // The bookmark flag stays false, so the metadata flag above is the only variable under test.
      ArticleTeaserToolbarKt.ArticleTeaserToolbar_M8YrEPQ(audioState, null, new TeaserBookmarkState(false, onBookmarkClick), metadataState, null, composer, 0, 18);
      composer.endNode();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // Skipping keeps the last composed node and callbacks.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  /**
   * Differs from the baseline only in the first audio-state argument, which is 1. The slots hold
   * ToolbarCallback 22 and 23.
   */
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 8513, key = 662529068, startOffset = 7676)
  private static final Unit lambda_662529068$lambda$0(Composer composer, int changed) {
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(662529068, changed, -1, "com.example.reader.core.ui.compose.card.components.ComposableSingletons$ArticleTeaserToolbarKt.lambda$662529068.<anonymous> (ArticleTeaserToolbar.kt:195)");
      }
      Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).background.primary, ShapeConstants.DEFAULT);
      LayoutMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.DEFAULT, false);
      int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
      CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
      Modifier materializedModifier = ModifierUtils.materialize(composer, modifier);
      ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
      if (composer.getApplier() == null) {
        ComposablesKt.invalidApplier();
      }
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      Composer composer0 = Updater.constructor_impl(composer);
      Updater.set_impl(composer0, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
      Updater.set_impl(composer0, localMap, ComposeNodeSetters.SET_COMPOSITION_LOCALS);
      Updater.set_impl(composer0, compositeKeyHash, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
      Updater.reconcile_impl(composer0, ComposeNodeSetters.RECONCILE);
      Updater.set_impl(composer0, materializedModifier, ComposeNodeSetters.SET_MODIFIER);
      TeaserMetadataState metadataState = new TeaserMetadataState("26:10", 5, 7, false);
      Object audioCallback = composer.rememberedValue();
      Composer.Companion companion = Composer.Companion;
      if (audioCallback == companion.getEmpty()) {
        audioCallback = new ToolbarCallback(22);
        composer.updateRememberedValue(audioCallback);
      }
      Function0 onAudioClick = (Function0) audioCallback;
      // 1 as the first argument replaces the baseline's 0; the callback and the last flag are
      // unchanged.
      TeaserAudioState audioState = new TeaserAudioState(1, onAudioClick, true);
      Object bookmarkCallback = composer.rememberedValue();
      if (bookmarkCallback == companion.getEmpty()) {
        bookmarkCallback = new ToolbarCallback(23);
        composer.updateRememberedValue(bookmarkCallback);
      }
      Function0 onBookmarkClick = (Function0) bookmarkCallback;
      // Bookmark and metadata values match the baseline, so any visual difference comes from the
      // audio state alone.
      ArticleTeaserToolbarKt.ArticleTeaserToolbar_M8YrEPQ(audioState, null, new TeaserBookmarkState(false, onBookmarkClick), metadataState, null, composer, 0, 18);
      composer.endNode();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // Reuses the prior composition when the skip rule allows it.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  /**
   * Differs from the baseline only in the first audio-state argument, which is 2. The slots hold
   * ToolbarCallback 20 and 21.
   */
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 9524, key = -1019255260, startOffset = 8688)
  private static final Unit lambda__1019255260$lambda$0(Composer composer, int changed) {
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1019255260, changed, -1, "com.example.reader.core.ui.compose.card.components.ComposableSingletons$ArticleTeaserToolbarKt.lambda$-1019255260.<anonymous> (ArticleTeaserToolbar.kt:225)");
      }
      Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).background.primary, ShapeConstants.DEFAULT);
      LayoutMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.DEFAULT, false);
      int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
      CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
      Modifier materializedModifier = ModifierUtils.materialize(composer, modifier);
      ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
      if (composer.getApplier() == null) {
        ComposablesKt.invalidApplier();
      }
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      Composer composer0 = Updater.constructor_impl(composer);
      Updater.set_impl(composer0, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
      Updater.set_impl(composer0, localMap, ComposeNodeSetters.SET_COMPOSITION_LOCALS);
      Updater.set_impl(composer0, compositeKeyHash, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
      Updater.reconcile_impl(composer0, ComposeNodeSetters.RECONCILE);
      Updater.set_impl(composer0, materializedModifier, ComposeNodeSetters.SET_MODIFIER);
      TeaserMetadataState metadataState = new TeaserMetadataState("26:10", 5, 7, false);
      Object audioCallback = composer.rememberedValue();
      Composer.Companion companion = Composer.Companion;
      if (audioCallback == companion.getEmpty()) {
        audioCallback = new ToolbarCallback(20);
        composer.updateRememberedValue(audioCallback);
      }
      Function0 onAudioClick = (Function0) audioCallback;
      // 2 as the first argument is the third audio value covered here, after 0 and 1.
      TeaserAudioState audioState = new TeaserAudioState(2, onAudioClick, true);
      Object bookmarkCallback = composer.rememberedValue();
      if (bookmarkCallback == companion.getEmpty()) {
        bookmarkCallback = new ToolbarCallback(21);
        composer.updateRememberedValue(bookmarkCallback);
      }
      Function0 onBookmarkClick = (Function0) bookmarkCallback;
      // All other toolbar inputs match the baseline.
      ArticleTeaserToolbarKt.ArticleTeaserToolbar_M8YrEPQ(audioState, null, new TeaserBookmarkState(false, onBookmarkClick), metadataState, null, composer, 0, 18);
      composer.endNode();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // Skip path, as in the other bodies.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  /**
   * Differs from the baseline only in the bookmark flag, which is true. The slots hold
   * ToolbarCallback 16 and 17.
   */
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 6492, key = -1809304675, startOffset = 5656)
  private static final Unit lambda__1809304675$lambda$0(Composer composer, int changed) {
    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1809304675, changed, -1, "com.example.reader.core.ui.compose.card.components.ComposableSingletons$ArticleTeaserToolbarKt.lambda$-1809304675.<anonymous> (ArticleTeaserToolbar.kt:135)");
      }
      Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, AppTheme.INSTANCE.getColors(composer, 0).background.primary, ShapeConstants.DEFAULT);
      LayoutMeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.DEFAULT, false);
      int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
      CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
      Modifier materializedModifier = ModifierUtils.materialize(composer, modifier);
      ComposeNodeFactory nodeFactory = ComposeNodeSetters.CONSTRUCTOR;
      if (composer.getApplier() == null) {
        ComposablesKt.invalidApplier();
      }
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(nodeFactory);
      } else {
        composer.useNode();
      }
      Composer composer0 = Updater.constructor_impl(composer);
      Updater.set_impl(composer0, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
      Updater.set_impl(composer0, localMap, ComposeNodeSetters.SET_COMPOSITION_LOCALS);
      Updater.set_impl(composer0, compositeKeyHash, ComposeNodeSetters.SET_COMPOSITE_KEY_HASH);
      Updater.reconcile_impl(composer0, ComposeNodeSetters.RECONCILE);
      Updater.set_impl(composer0, materializedModifier, ComposeNodeSetters.SET_MODIFIER);
      TeaserMetadataState metadataState = new TeaserMetadataState("26:10", 5, 7, false);
      Object audioCallback = composer.rememberedValue();
      Composer.Companion companion = Composer.Companion;
      if (audioCallback == companion.getEmpty()) {
        audioCallback = new ToolbarCallback(16);
        composer.updateRememberedValue(audioCallback);
      }
      Function0 onAudioClick = (Function0) audioCallback;
      TeaserAudioState audioState = new TeaserAudioState(0, onAudioClick, true);
      // The bookmark slot is still the second read, matching every other body.
      Object bookmarkCallback = composer.rememberedValue();
      if (bookmarkCallback == companion.getEmpty()) {
        bookmarkCallback = new ToolbarCallback(17);
        composer.updateRememberedValue(bookmarkCallback);
      }
      Function0 onBookmarkClick = (Function0) bookmarkCallback;
      // true as the bookmark state's first argument appears only in this body; the remembered
      // callback is passed alongside it.
      ArticleTeaserToolbarKt.ArticleTeaserToolbar_M8YrEPQ(audioState, null, new TeaserBookmarkState(true, onBookmarkClick), metadataState, null, composer, 0, 18);
      composer.endNode();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // A skip keeps the node composed with the bookmark flag set.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
