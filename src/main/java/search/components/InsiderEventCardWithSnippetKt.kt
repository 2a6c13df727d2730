/*
 * Renders a clickable search-result card for an InsiderEventResult, laid out one of two ways
 * depending on widthSizeClass. InsiderEventCardWithSnippet_sbM_qMk resolves its defaulted
 * parameters and wraps the modifier with click, ripple, semantics and a test tag. It then routes
 * to one of two content functions. Both content functions build a column holding a row of a
 * weighted text column and, when the teaser has an image URL, a narrower image column.
 * InsiderEventCardHeader supplies the masthead label and headline. Every function uses the same
 * restart-group protocol: it records which parameters changed in a dirty bitmask, skips its body
 * when nothing did, and registers itself with updateScope so it can rerun alone.
 */
package search.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.runtime.internal.FunctionKeyMeta
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.TestTagKt
import com.priraro.lamarr.R
import app.article.ui2.MultiLambda1
import app.model.article.ArticleCardType
import app.model.article.ArticleTeaser
import app.model.article.InsiderEventResult
import app.teaser.RankHost
import app.ui.composition.NodeClosing
import app.ui.image.ImageAspectRatio
import app.ui.layout.LayoutNodeUpdates
import app.ui.node.ComposeNodeSetters
import app.ui.node.ModifierUtils
import app.ui.node.SemanticsModifiers
import app.ui.node.StringResources
import app.compose.AudioSlots
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.ui.text.style.Defaults
import app.ui.text.style.TextAlignmentOptions
import app.ui.text2.LiskovTextKt
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemeKt
import app.ui.theme.ThemeDefaultsFactory
import app.windowsize.ArticleIdSets

/**
 * Draws the card header as a top-aligned column: a masthead label read from
 * R.string.masthead_insider in the accent label colour, an itemGap spacer, then teaser.title in
 * the serif headline style. LayoutNodeUpdates.spacerAndClose adds a trailing sectionGap spacer and
 * ends the column node. The header holds no state, so recomposing it depends only on whether
 * teaser changed.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
@FunctionKeyMeta(endOffset = 5730, key = -787368371, startOffset = 4957)
private fun InsiderEventCardHeader(teaser: ArticleTeaser, composer: Composer?, changed: Int) {
    // The group opened here is closed by endRestartGroup below on both the executed and the
    // skipped path, which keeps the composer's group structure balanced.
    val composerRestart = composer!!.startRestartGroup(-787368371)
    // Builds dirty for teaser's slot, the low three bits above bit 1. If the caller already filled
    // the slot (changed and 6 nonzero), it is kept as is. Otherwise bit 8 chooses instance
    // comparison over changed(), and the result records 4 when teaser differs from the stored
    // value and 2 when it does not. For example, changed = 0 with an unchanged teaser gives dirty
    // = 2.
    val dirty = if ((changed and 6) == 0) {
        (if ((changed and 8) == 0) {
            if (composerRestart.changed(teaser)) 4 else 2
        } else {
            if (composerRestart.changedInstance(teaser)) 4 else 2
        }) or changed
    } else {
        changed
    }
    // With dirty = 2, dirty and 3 equals 2, so the first argument is false and the composer may
    // skip the body. A changed teaser (4) or a forced restart (bit 1 set) makes it true and runs
    // the body.
    if (composerRestart.shouldExecute((dirty and 3) != 2, dirty and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -787368371,
                dirty,
                -1,
                "com.priraro.liskov.feature.explore.compose.search.components.InsiderEventCardHeader (InsiderEventCardWithSnippet.kt:141)"
            )
        }
        // The measure policy, composite key hash and composition locals are read before the node
        // is opened so they can be written into it through the updater.
        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composerRestart, 0)
        val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composerRestart, 0).hashCode()
        val currentCompositionLocalMap = composerRestart.getCurrentCompositionLocalMap()
        val modifier = Modifier
        val materializedModifier = ModifierUtils.materializeModifier(composerRestart, modifier)
        val nodeFactory = ComposeNodeSetters.nodeFactory
        // ComposablesKt.invalidApplier fails fast when no applier is present, instead of emitting
        // nodes with nothing to apply them to.
        if (composerRestart.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        // On first composition (inserting) a new layout node is built from nodeFactory. On later
        // passes the existing node is reused, and the updater writes only the values that differ.
        composerRestart.startReusableNode()
        if (composerRestart.getInserting()) {
            composerRestart.createNode(nodeFactory)
        } else {
            composerRestart.useNode()
        }
        val updater = Updater.constructor_impl(composerRestart)
        Updater.set_impl_2(updater, columnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy)
        Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap)
        Updater.set_impl_2(updater, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash)
        // The updater writes the measure policy, locals and key hash, hands the node to
        // applyOnReuse through reconcile, and only then applies the materialized modifier.
        Updater.reconcile_impl(updater, ComposeNodeSetters.applyOnReuse)
        Updater.set_impl_2(updater, materializedModifier, ComposeNodeSetters.setModifier)
        // The masthead text comes from a string resource, so it follows the device locale and is
        // independent of the teaser.
        val mastheadText = AnnotatedText(StringResources.stringResource(R.string.masthead_insider, composerRestart, 0))
        val typography = AppTypography
        val labelStyle = typography.getPrimarySansOsf(composerRestart, 0).label
        val mastheadAlignment = TextAlignmentOptions.masthead
        val theme = AppTheme
        LiskovTextKt.LiskovText_SEr8JhQ(mastheadText, mastheadAlignment, null, labelStyle, theme.getColors(composerRestart, 0).accent.label, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composerRestart, 0, 0, 524260)
        SpacerKt.Spacer(
            SizeKt.height_3ABfNKs(modifier, theme.getDimen(composerRestart, 0).spacing.scale.itemGap),
            composerRestart,
            0
        )
        // The headline text is teaser.title wrapped in AnnotatedText, using the primary serif
        // headline style and the theme's headline text colour.
        LiskovTextKt.LiskovText_SEr8JhQ(AnnotatedText(teaser.title), Defaults.headline, null, typography.getPrimarySerifOsf(composerRestart, 0).headline, theme.getColors(composerRestart, 0).text.headline, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, composerRestart, 0, 0, 524260)
        // Adds the closing spacer, ends the column node and reports whether tracing is active
        if (LayoutNodeUpdates.spacerAndClose(
                modifier,
                theme.getDimen(composerRestart, 0).spacing.scale.sectionGap,
                composerRestart,
                0
            )
        ) {
            ComposerKt.traceEventEnd()
        }
    } else {
        // Taken when nothing changed and no restart was forced, so the previously emitted column
        // and texts stay as they are.
        composerRestart.skipToGroupEnd()
    }
    // endRestartGroup returns null when the body read no state that could invalidate it. Otherwise
    // the lambda reruns this function with the same teaser, and updateChangedFlags(changed or 1)
    // sets bit 1 to mark the call as a restart.
    val endRestartGroup = composerRestart.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { restartComposer: Composer, _: Int ->
            InsiderEventCardHeader(teaser, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
        }
    }
}

/**
 * Public entry point for the card. It resolves defaults for modifier (an empty Modifier),
 * widthSizeClass (0) and testTag, then attaches click handling, ripple, semantics and the test tag
 * to a top-aligned column. It fills the column with the compact or the regular content. The
 * defaults bitmask carries one bit per defaultable parameter: 4 for modifier, 8 for widthSizeClass
 * and 16 for testTag.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
@FunctionKeyMeta(endOffset = 2616, key = 951407376, startOffset = 1597)
fun InsiderEventCardWithSnippet_sbM_qMk(teaserWithSnippet: InsiderEventResult, onClick: Function0<Unit>, modifier: Modifier?, widthSizeClass: Int, testTag: String?, composer: Composer?, changed: Int, defaults: Int) {
    val composerRestart = composer!!.startRestartGroup(951407376)
    // teaserWithSnippet takes the lowest parameter slot, and its bits (2, 4 or 8) are passed on to
    // the content functions at the call sites below.
    var dirty = if ((changed and 6) == 0) {
        (if ((changed and 8) == 0) {
            if (composerRestart.changed(teaserWithSnippet)) 4 else 2
        } else {
            if (composerRestart.changedInstance(teaserWithSnippet)) 4 else 2
        }) or changed
    } else {
        changed
    }
    // onClick is compared by instance. 32 records a new lambda and 16 the same one. A caller that
    // already fills bits 48 skips this check.
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composerRestart.changedInstance(onClick)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var modifier2: Modifier? = modifier
    // A defaulted modifier writes both of its slot bits (384 = 256 | 128) without calling
    // changed(). A supplied modifier records 256 when changed and 128 when unchanged.
    if (modifierDefault != 0) {
        dirty = dirty or 384
    } else if ((changed and 384) == 0) {
        dirty = dirty or (if (composerRestart.changed(modifier)) 256 else 128)
    }
    var widthSizeClass2 = widthSizeClass
    if ((changed and 3072) == 0) {
        // A defaulted widthSizeClass is always recorded as 1024 (unchanged) without a comparison.
        // A supplied one records 2048 only when it differs from the stored value.
        dirty = dirty or (if ((defaults and 8) == 0 && composerRestart.changed(widthSizeClass)) 2048 else 1024)
    }
    val testTagDefault = defaults and 16
    var testTag2: String? = testTag
    // testTag follows the same pattern one slot higher: 24576 = 16384 | 8192 when defaulted,
    // otherwise 16384 for changed and 8192 for unchanged.
    if (testTagDefault != 0) {
        dirty = dirty or 24576
    } else if ((changed and 24576) == 0) {
        dirty = dirty or (if (composerRestart.changed(testTag)) 16384 else 8192)
    }
    // 9362 is the sum of every slot's unchanged bit, 2 + 16 + 128 + 1024 + 8192. Adding bit 1 to
    // the mask makes a forced restart also count as different. The body can therefore be skipped
    // only when all five parameters are unchanged and this is not a restart.
    if (composerRestart.shouldExecute((dirty and 9363) != 9362, dirty and 1)) {
        // Inside the defaults group, a restart whose defaults are still valid skips resolving them
        // again. The resolved modifier2, widthSizeClass2 and testTag2 then come back in through
        // the restart lambda below.
        composerRestart.startDefaults()
        if ((changed and 1) != 0 && !composerRestart.getDefaultsInvalid()) {
            composerRestart.skipToGroupEnd()
            if ((defaults and 8) != 0) {
                // When widthSizeClass was defaulted, its whole slot (7168 = 1024 | 2048 | 4096) is
                // cleared from dirty on both paths.
                dirty = dirty and 7168.inv()
            }
        } else {
            // Defaults are resolved only on a fresh call or when the composer marks them invalid.
            // Each one replaces its local copy, never the original parameter.
            if (modifierDefault != 0) {
                modifier2 = Modifier
            }
            if ((defaults and 8) != 0) {
                val sizeClasses = ArticleIdSets.values
                dirty = dirty and 7168.inv()
                widthSizeClass2 = 0
            }
            // Without a caller-supplied tag, the card always carries this fixed test tag, so UI
            // tests can find it by that string.
            if (testTagDefault != 0) {
                testTag2 = "article-card-topical-list-collection"
            }
        }
        composerRestart.endDefaults()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                951407376,
                dirty,
                -1,
                "com.priraro.liskov.feature.explore.compose.search.components.InsiderEventCardWithSnippet (InsiderEventCardWithSnippet.kt:38)"
            )
        }
        // The ripple indication and onClick are combined by CollectionsListBuilder into a composed
        // modifier chained onto modifier2. The non-null assertion relies on the defaults block
        // having replaced a null modifier.
        val indication = AudioSlots.rippleIndication(0.0f, 7, 0L, false)
        val modifierClickable = ModifierUtils.composed(modifier2!!, CollectionsListBuilder(indication, onClick))
        // The semantics lambda is created once and stored in the slot table, so later passes reuse
        // the same function instance instead of allocating a new one.
        var semanticsProperties = composerRestart.rememberedValue()
        if (semanticsProperties === Composer.Empty) {
            semanticsProperties = MultiLambda1(26)
            composerRestart.updateRememberedValue(semanticsProperties)
        }
        // The order is click, then semantics (with the flag false), then the test tag. The test
        // tag is applied outermost around the other two.
        val modifierTestTag = TestTagKt.testTag(
            SemanticsModifiers.semantics(modifierClickable, false, semanticsProperties as Function1<*, *>),
            testTag2!!
        )
        // This outer column has no children of its own besides the one content call, and it exists
        // to carry the interactive modifier chain.
        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composerRestart, 0)
        val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composerRestart, 0).hashCode()
        val currentCompositionLocalMap = composerRestart.getCurrentCompositionLocalMap()
        val materializedModifier = ModifierUtils.materializeModifier(composerRestart, modifierTestTag)
        val nodeFactory = ComposeNodeSetters.nodeFactory
        if (composerRestart.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        composerRestart.startReusableNode()
        if (composerRestart.getInserting()) {
            composerRestart.createNode(nodeFactory)
        } else {
            composerRestart.useNode()
        }
        val updater = Updater.constructor_impl(composerRestart)
        Updater.set_impl_2(updater, columnMeasurePolicy, ComposeNodeSetters.setMeasurePolicy)
        Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap)
        Updater.set_impl_2(updater, currentCompositeKeyHashCode, ComposeNodeSetters.setCompositeKeyHash)
        Updater.reconcile_impl(updater, ComposeNodeSetters.applyOnReuse)
        Updater.set_impl_2(updater, materializedModifier, ComposeNodeSetters.setModifier)
        val articleIdSets = ArticleIdSets.values
        // widthSizeClass2 of 0, which is also the default, selects
        // InsiderEventCardWithSnippetContentCompact with a three-line snippet. Any other value
        // selects InsiderEventCardWithSnippetContent with two lines. Each branch sits in its own
        // replace group with a distinct key, so switching branches replaces the content rather
        // than reusing the other branch's nodes.
        if (widthSizeClass2 == 0) {
            composerRestart.startReplaceGroup(1800096492)
            // (dirty and 14) passes this function's knowledge about teaserWithSnippet straight
            // through. For example, dirty bits 4 make the child skip its own changed() call. The
            // 48 fills the maxLines slot because 3 is a constant.
            InsiderEventCardWithSnippetContentCompact(teaserWithSnippet, 3, composerRestart, (dirty and 14) or 48)
            composerRestart.endReplaceGroup()
        } else {
            composerRestart.startReplaceGroup(1800324156)
            InsiderEventCardWithSnippetContent(teaserWithSnippet, 2, composerRestart, (dirty and 14) or 48)
            composerRestart.endReplaceGroup()
        }
        // Closes the outer column opened above. It must come after the replace group ends so that
        // the content nodes are its children.
        composerRestart.endNode()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composerRestart.skipToGroupEnd()
    }
    // The restart lambda passes the resolved modifier2, widthSizeClass2 and testTag2 together with
    // the original defaults mask, so a restart keeps the same values the last full pass computed.
    val endRestartGroup = composerRestart.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { restartComposer: Composer, _: Int ->
            InsiderEventCardWithSnippet_sbM_qMk(teaserWithSnippet, onClick, modifier2, widthSizeClass2, testTag2, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaults)
        }
    }
}

/**
 * Regular layout. The header sits inside the text column next to the image. The tree is an outer
 * column holding a row, whose children are a text column of weight 2 with the header and then the
 * snippet, and an optional image column of weight 1. With an image, the text takes two thirds of
 * the row's width and the image one third. Without one, the text column is the row's only weighted
 * child and gets all the width.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
@FunctionKeyMeta(endOffset = 4935, key = 2070071659, startOffset = 3817)
private fun InsiderEventCardWithSnippetContent(teaserWithSnippet: InsiderEventResult, maxLines: Int, composer: Composer?, changed: Int) {
    val composerRestart = composer!!.startRestartGroup(2070071659)
    // Slot bits match the caller's call: teaserWithSnippet in 6/8 and maxLines in 48. The caller
    // always passes 48, so maxLines is never compared here.
    var dirty = if ((changed and 6) == 0) {
        (if ((changed and 8) == 0) {
            if (composerRestart.changed(teaserWithSnippet)) 4 else 2
        } else {
            if (composerRestart.changedInstance(teaserWithSnippet)) 4 else 2
        }) or changed
    } else {
        changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composerRestart.changed(maxLines)) 32 else 16)
    }
    // 18 = 2 + 16, meaning both parameters are unchanged. Masking with 19 adds bit 1, so a restart
    // also runs the body.
    if (composerRestart.shouldExecute((dirty and 19) != 18, dirty and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                2070071659,
                dirty,
                -1,
                "com.priraro.liskov.feature.explore.compose.search.components.InsiderEventCardWithSnippetContent (InsiderEventCardWithSnippet.kt:106)"
            )
        }
        // The teaser supplies the header and image URL, and snippet is the text shown beneath the
        // header.
        val articleTeaser = teaserWithSnippet.teaser
        val snippet = teaserWithSnippet.snippet
        val verticalArrangement = Arrangement.Top
        val horizontalAlignment = Alignment.Start
        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerRestart, 0)
        val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composerRestart, 0).hashCode()
        val currentCompositionLocalMap = composerRestart.getCurrentCompositionLocalMap()
        val modifier = Modifier
        val materializedModifier = ModifierUtils.materializeModifier(composerRestart, modifier)
        val nodeFactory = ComposeNodeSetters.nodeFactory
        if (composerRestart.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        composerRestart.startReusableNode()
        if (composerRestart.getInserting()) {
            composerRestart.createNode(nodeFactory)
        } else {
            composerRestart.useNode()
        }
        val updater = Updater.constructor_impl(composerRestart)
        val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
        Updater.set_impl_2(updater, columnMeasurePolicy, setMeasurePolicy)
        val setCompositionLocalMap = ComposeNodeSetters.setCompositionLocalMap
        Updater.set_impl_2(updater, currentCompositionLocalMap, setCompositionLocalMap)
        val setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash
        Updater.set_impl_2(updater, currentCompositeKeyHashCode, setCompositeKeyHash)
        val applyOnReuse = ComposeNodeSetters.applyOnReuse
        Updater.reconcile_impl(updater, applyOnReuse)
        val setModifier = ComposeNodeSetters.setModifier
        Updater.set_impl_2(updater, materializedModifier, setModifier)
        // Row children are laid out from the start and aligned to the top, so a taller image
        // column does not centre the text.
        val rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composerRestart, 0)
        val currentCompositeKeyHashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composerRestart, 0).hashCode()
        val currentCompositionLocalMap2 = composerRestart.getCurrentCompositionLocalMap()
        val modifier2 = ModifierUtils.materializeModifier(composerRestart, modifier)
        if (composerRestart.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        composerRestart.startReusableNode()
        if (composerRestart.getInserting()) {
            composerRestart.createNode(nodeFactory)
        } else {
            composerRestart.useNode()
        }
        // setPolicyAndLocals and setKeyHash perform the same updater writes as the outer column,
        // one after another, for the row node.
        val rowUpdater = LayoutNodeUpdates.setPolicyAndLocals(composerRestart, rowMeasurePolicy, setMeasurePolicy, currentCompositionLocalMap2, setCompositionLocalMap)
        LayoutNodeUpdates.setKeyHash(currentCompositeKeyHashCode2, rowUpdater, setCompositeKeyHash, rowUpdater, applyOnReuse)
        Updater.set_impl_2(rowUpdater, modifier2, setModifier)
        val rowScope = RowScopeInstance
        // weight with fill = true takes two parts of the row width left after unweighted children.
        // It is passed with endPadding into PaddingKt.d to form the text column's modifier.
        val weight = rowScope.weight(modifier, 2.0f, true)
        val imageUrl = articleTeaser.imageUrl
        val theme = AppTheme
        val endPadding: Float
        // endPadding is the theme gutter only when an image will follow, and 0 otherwise. Each
        // branch opens its own replace group so that reading getDimen in one branch does not
        // misalign the slot table when imageUrl flips between null and non-null.
        if (imageUrl != null) {
            composerRestart.startReplaceGroup(1066684811)
            endPadding = theme.getDimen(composerRestart, 0).spacing.gutter()
            composerRestart.endReplaceGroup()
        } else {
            composerRestart.startReplaceGroup(1066685255)
            composerRestart.endReplaceGroup()
            endPadding = 0f
        }
        val textColumnModifier = PaddingKt.d(weight, 0.0f, 0.0f, endPadding, 0.0f, 11)
        val columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerRestart, 0)
        val currentCompositeKeyHashCode3 = ComposablesKt.getCurrentCompositeKeyHashCode(composerRestart, 0).hashCode()
        val currentCompositionLocalMap3 = composerRestart.getCurrentCompositionLocalMap()
        val modifierMaterialized = ModifierUtils.materializeModifier(composerRestart, textColumnModifier)
        if (composerRestart.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        composerRestart.startReusableNode()
        if (composerRestart.getInserting()) {
            composerRestart.createNode(nodeFactory)
        } else {
            composerRestart.useNode()
        }
        val textColumnUpdater = LayoutNodeUpdates.setPolicyAndLocals(composerRestart, columnMeasurePolicy2, setMeasurePolicy, currentCompositionLocalMap3, setCompositionLocalMap)
        LayoutNodeUpdates.setKeyHash(currentCompositeKeyHashCode3, textColumnUpdater, setCompositeKeyHash, textColumnUpdater, applyOnReuse)
        Updater.set_impl_2(textColumnUpdater, modifierMaterialized, setModifier)
        // In this layout the header is the first child of the text column, so it shares the
        // two-thirds width with the snippet.
        InsiderEventCardHeader(articleTeaser, composerRestart, 0)
        // ((dirty shl 3) and 896) moves maxLines' bits from the 48 slot into SearchCardSnippet's
        // third slot (32 shl 3 = 256). The 48 marks the constant ArticleCardType.STANDARD in the
        // second slot.
        SearchCardSnippetKt.SearchCardSnippet(snippet, ArticleCardType.STANDARD, maxLines, composerRestart, ((dirty shl 3) and 896) or 48, 0)
        // Ends the text column. The image column must be opened after this so it becomes a sibling
        // inside the row, not a child of the text column.
        composerRestart.endNode()
        val str = articleTeaser.imageUrl
        // imageUrl is read again here rather than reusing the earlier value. When it is null, an
        // empty replace group is emitted and the row ends with only the text column.
        if (str == null) {
            composerRestart.startReplaceGroup(-1292182176)
            composerRestart.endReplaceGroup()
        } else {
            composerRestart.startReplaceGroup(-1292182175)
            // The image column gets one part of the weight against the text column's two. The
            // itemGap value is passed alongside it to PaddingKt.d.
            val imageWeight = rowScope.weight(modifier, 1.0f, true)
            val imageColumnModifier = PaddingKt.d(imageWeight, 0.0f, theme.getDimen(composerRestart, 0).spacing.scale.itemGap, 0.0f, 0.0f, 13)
            val columnMeasurePolicy3 = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerRestart, 0)
            val currentCompositeKeyHashCode4 = ComposablesKt.getCurrentCompositeKeyHashCode(composerRestart, 0).hashCode()
            val currentCompositionLocalMap4 = composerRestart.getCurrentCompositionLocalMap()
            val imageModifierMaterialized = ModifierUtils.materializeModifier(composerRestart, imageColumnModifier)
            if (composerRestart.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composerRestart.startReusableNode()
            if (composerRestart.getInserting()) {
                composerRestart.createNode(nodeFactory)
            } else {
                composerRestart.useNode()
            }
            val imageUpdater = LayoutNodeUpdates.setPolicyAndLocals(composerRestart, columnMeasurePolicy3, setMeasurePolicy, currentCompositionLocalMap4, setCompositionLocalMap)
            LayoutNodeUpdates.setKeyHash(currentCompositeKeyHashCode4, imageUpdater, setCompositeKeyHash, imageUpdater, applyOnReuse)
            Updater.set_impl_2(imageUpdater, imageModifierMaterialized, setModifier)
            // The image is requested at a fixed 16:9 aspect ratio, so its height follows from the
            // one-third width it receives.
            RankHost.ArticleCardImage(str, ImageAspectRatio.RATIO_16_9, null, null, composerRestart, 48, 12)
            composerRestart.endNode()
            composerRestart.endReplaceGroup()
        }
        // Ends the remaining open nodes and reports whether tracing is active
        if (NodeClosing.closeNodes(composerRestart)) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composerRestart.skipToGroupEnd()
    }
    val endRestartGroup = composerRestart.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { restartComposer: Composer, _: Int ->
            InsiderEventCardWithSnippetContent(teaserWithSnippet, maxLines, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
        }
    }
}

/**
 * Compact layout, chosen by the caller when widthSizeClass is 0. Unlike the regular layout, the
 * header is emitted directly in the outer column, above the row, so it spans the full card width.
 * The row beneath pairs a weight 2 text column holding only the snippet with an optional weight 1
 * image column. The bitmask handling, replace-group keys and weights match
 * InsiderEventCardWithSnippetContent.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
@FunctionKeyMeta(endOffset = 3795, key = 891728464, startOffset = 2678)
private fun InsiderEventCardWithSnippetContentCompact(teaserWithSnippet: InsiderEventResult, maxLines: Int, composer: Composer?, changed: Int) {
    val composerRestart = composer!!.startRestartGroup(891728464)
    var dirty = if ((changed and 6) == 0) {
        (if ((changed and 8) == 0) {
            if (composerRestart.changed(teaserWithSnippet)) 4 else 2
        } else {
            if (composerRestart.changedInstance(teaserWithSnippet)) 4 else 2
        }) or changed
    } else {
        changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or (if (composerRestart.changed(maxLines)) 32 else 16)
    }
    if (composerRestart.shouldExecute((dirty and 19) != 18, dirty and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                891728464,
                dirty,
                -1,
                "com.priraro.liskov.feature.explore.compose.search.components.InsiderEventCardWithSnippetContentCompact (InsiderEventCardWithSnippet.kt:68)"
            )
        }
        val articleTeaser = teaserWithSnippet.teaser
        val snippet = teaserWithSnippet.snippet
        val verticalArrangement = Arrangement.Top
        val horizontalAlignment = Alignment.Start
        val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerRestart, 0)
        val currentCompositeKeyHashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composerRestart, 0).hashCode()
        val currentCompositionLocalMap = composerRestart.getCurrentCompositionLocalMap()
        val modifier = Modifier
        val materializedModifier = ModifierUtils.materializeModifier(composerRestart, modifier)
        val nodeFactory = ComposeNodeSetters.nodeFactory
        if (composerRestart.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        composerRestart.startReusableNode()
        if (composerRestart.getInserting()) {
            composerRestart.createNode(nodeFactory)
        } else {
            composerRestart.useNode()
        }
        val updater = Updater.constructor_impl(composerRestart)
        val setMeasurePolicy = ComposeNodeSetters.setMeasurePolicy
        Updater.set_impl_2(updater, columnMeasurePolicy, setMeasurePolicy)
        val setCompositionLocalMap = ComposeNodeSetters.setCompositionLocalMap
        Updater.set_impl_2(updater, currentCompositionLocalMap, setCompositionLocalMap)
        val setCompositeKeyHash = ComposeNodeSetters.setCompositeKeyHash
        Updater.set_impl_2(updater, currentCompositeKeyHashCode, setCompositeKeyHash)
        val applyOnReuse = ComposeNodeSetters.applyOnReuse
        Updater.reconcile_impl(updater, applyOnReuse)
        val setModifier = ComposeNodeSetters.setModifier
        Updater.set_impl_2(updater, materializedModifier, setModifier)
        // Placing the header before the row puts it above both the snippet and the image, instead
        // of beside the image.
        InsiderEventCardHeader(articleTeaser, composerRestart, 0)
        val rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composerRestart, 0)
        val currentCompositeKeyHashCode2 = ComposablesKt.getCurrentCompositeKeyHashCode(composerRestart, 0).hashCode()
        val currentCompositionLocalMap2 = composerRestart.getCurrentCompositionLocalMap()
        val modifier2 = ModifierUtils.materializeModifier(composerRestart, modifier)
        if (composerRestart.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        composerRestart.startReusableNode()
        if (composerRestart.getInserting()) {
            composerRestart.createNode(nodeFactory)
        } else {
            composerRestart.useNode()
        }
        val rowUpdater = LayoutNodeUpdates.setPolicyAndLocals(composerRestart, rowMeasurePolicy, setMeasurePolicy, currentCompositionLocalMap2, setCompositionLocalMap)
        LayoutNodeUpdates.setKeyHash(currentCompositeKeyHashCode2, rowUpdater, setCompositeKeyHash, rowUpdater, applyOnReuse)
        Updater.set_impl_2(rowUpdater, modifier2, setModifier)
        val rowScope = RowScopeInstance
        val weight = rowScope.weight(modifier, 2.0f, true)
        val imageUrl = articleTeaser.imageUrl
        val theme = AppTheme
        val endPadding: Float
        if (imageUrl != null) {
            composerRestart.startReplaceGroup(1042385468)
            endPadding = theme.getDimen(composerRestart, 0).spacing.gutter()
            composerRestart.endReplaceGroup()
        } else {
            composerRestart.startReplaceGroup(1042385912)
            composerRestart.endReplaceGroup()
            endPadding = 0f
        }
        val textColumnModifier = PaddingKt.d(weight, 0.0f, 0.0f, endPadding, 0.0f, 11)
        val columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerRestart, 0)
        val currentCompositeKeyHashCode3 = ComposablesKt.getCurrentCompositeKeyHashCode(composerRestart, 0).hashCode()
        val currentCompositionLocalMap3 = composerRestart.getCurrentCompositionLocalMap()
        val modifierMaterialized = ModifierUtils.materializeModifier(composerRestart, textColumnModifier)
        if (composerRestart.getApplier() == null) {
            ComposablesKt.invalidApplier()
        }
        composerRestart.startReusableNode()
        if (composerRestart.getInserting()) {
            composerRestart.createNode(nodeFactory)
        } else {
            composerRestart.useNode()
        }
        val textColumnUpdater = LayoutNodeUpdates.setPolicyAndLocals(composerRestart, columnMeasurePolicy2, setMeasurePolicy, currentCompositionLocalMap3, setCompositionLocalMap)
        LayoutNodeUpdates.setKeyHash(currentCompositeKeyHashCode3, textColumnUpdater, setCompositeKeyHash, textColumnUpdater, applyOnReuse)
        Updater.set_impl_2(textColumnUpdater, modifierMaterialized, setModifier)
        // The snippet is the text column's only child here. maxLines reaches it through the same
        // shift of the 48 slot into the 896 slot.
        SearchCardSnippetKt.SearchCardSnippet(snippet, ArticleCardType.STANDARD, maxLines, composerRestart, ((dirty shl 3) and 896) or 48, 0)
        composerRestart.endNode()
        val str = articleTeaser.imageUrl
        if (str == null) {
            composerRestart.startReplaceGroup(-2045509425)
            composerRestart.endReplaceGroup()
        } else {
            // Keys -2045509425 and -2045509424 differ, so the composer treats "no image" and
            // "image" as distinct groups and rebuilds the image column when the URL appears or
            // disappears.
            composerRestart.startReplaceGroup(-2045509424)
            val imageWeight = rowScope.weight(modifier, 1.0f, true)
            val imageColumnModifier = PaddingKt.d(imageWeight, 0.0f, theme.getDimen(composerRestart, 0).spacing.scale.itemGap, 0.0f, 0.0f, 13)
            val columnMeasurePolicy3 = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerRestart, 0)
            val currentCompositeKeyHashCode4 = ComposablesKt.getCurrentCompositeKeyHashCode(composerRestart, 0).hashCode()
            val currentCompositionLocalMap4 = composerRestart.getCurrentCompositionLocalMap()
            val imageModifierMaterialized = ModifierUtils.materializeModifier(composerRestart, imageColumnModifier)
            if (composerRestart.getApplier() == null) {
                ComposablesKt.invalidApplier()
            }
            composerRestart.startReusableNode()
            if (composerRestart.getInserting()) {
                composerRestart.createNode(nodeFactory)
            } else {
                composerRestart.useNode()
            }
            val imageUpdater = LayoutNodeUpdates.setPolicyAndLocals(composerRestart, columnMeasurePolicy3, setMeasurePolicy, currentCompositionLocalMap4, setCompositionLocalMap)
            LayoutNodeUpdates.setKeyHash(currentCompositeKeyHashCode4, imageUpdater, setCompositeKeyHash, imageUpdater, applyOnReuse)
            Updater.set_impl_2(imageUpdater, imageModifierMaterialized, setModifier)
            RankHost.ArticleCardImage(str, ImageAspectRatio.RATIO_16_9, null, null, composerRestart, 48, 12)
            composerRestart.endNode()
            composerRestart.endReplaceGroup()
        }
        // Ends the remaining open nodes and reports whether tracing is active
        if (NodeClosing.closeNodes(composerRestart)) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composerRestart.skipToGroupEnd()
    }
    val endRestartGroup = composerRestart.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { restartComposer: Composer, _: Int ->
            InsiderEventCardWithSnippetContentCompact(teaserWithSnippet, maxLines, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
        }
    }
}

/**
 * Preview entry point. It builds a fixed sample InsiderEventResult with a non-null image URL and
 * renders it inside LiskovTheme, with the light-theme flag false and the other options defaulted.
 * The card content comes from InsiderEventCardWithSnippetPreviewContent through a remembered
 * composable lambda.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
@FunctionKeyMeta(endOffset = 6368, key = 844240501, startOffset = 5767)
private fun InsiderEventCardWithSnippetPreview(composer: Composer?, changed: Int) {
    val composerRestart = composer!!.startRestartGroup(844240501)
    // With no parameters, changed of 0 means nothing to compare, so the body can be skipped unless
    // the call is a restart.
    if (composerRestart.shouldExecute(changed != 0, changed and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                844240501,
                changed,
                -1,
                "com.priraro.liskov.feature.explore.compose.search.components.InsiderEventCardWithSnippetPreview (InsiderEventCardWithSnippet.kt:165)"
            )
        }
        // The sample has both a teaser image URL and a snippet, so the preview always exercises
        // the image column branch.
        val teaserWithSnippet = InsiderEventResult(
            ArticleTeaser("test", "insider_event_test", "This is an insider event", "https://url.com/test", "/test", "https://image.com"),
            "This is some text for the snippet in the teaser card"
        )
        // The lambda's key matches PreviewContent's function key. Remembering it lets LiskovTheme
        // receive the same lambda instance across recompositions.
        LiskovThemeKt.LiskovTheme(
            false,
            null,
            null,
            ComposableLambdaKt.rememberComposableLambda(
                -747843564,
                true,
                { contentComposer: Composer, contentChanged: Int ->
                    InsiderEventCardWithSnippetPreviewContent(teaserWithSnippet, contentComposer, contentChanged)
                },
                composerRestart,
                54
            ) as Function2<Composer, Int, Unit>,
            composerRestart,
            3072,
            7
        )
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composerRestart.skipToGroupEnd()
    }
    val endRestartGroup = composerRestart.endRestartGroup()
    if (endRestartGroup != null) {
        endRestartGroup.updateScope { restartComposer: Composer, _: Int ->
            InsiderEventCardWithSnippetPreview(restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed or 1))
        }
    }
}

/**
 * Content lambda body for the preview. It remembers a no-op-style onClick once and calls the card
 * with modifier, widthSizeClass and testTag all left to their defaults.
 */
@Composable
@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
@FunctionKeyMeta(endOffset = 6366, key = -747843564, startOffset = 6235)
private fun InsiderEventCardWithSnippetPreviewContent(teaserWithSnippet: InsiderEventResult, composer: Composer, changed: Int): Unit {
    if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -747843564,
                changed,
                -1,
                "com.priraro.liskov.feature.explore.compose.search.components.InsiderEventCardWithSnippetPreview.<anonymous> (InsiderEventCardWithSnippet.kt:178)"
            )
        }
        // Remembering onClick keeps the same Function0 instance, so the card's instance comparison
        // on onClick records it as unchanged on later passes.
        var onClick = composer.rememberedValue()
        if (onClick === Composer.Empty) {
            onClick = ThemeDefaultsFactory(29)
            composer.updateRememberedValue(onClick)
        }
        // defaults 28 = 4 + 8 + 16 marks all three optional parameters as defaulted.
        // widthSizeClass therefore resolves to 0 and the preview shows the compact layout with a
        // three-line snippet. Changed 48 fills onClick's slot, so the card skips its
        // changedInstance check.
        InsiderEventCardWithSnippet_sbM_qMk(teaserWithSnippet, onClick as Function0<Unit>, null, 0, null, composer, 48, 28)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
    return Unit
}
