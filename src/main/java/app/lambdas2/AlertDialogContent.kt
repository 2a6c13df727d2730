/*
 * Lays out an alert dialog's body as a padded column: an optional title under the content color,
 * then optional text and buttons, each with its own color and text style, and finally a Box
 * aligned to the column's end that always hosts the required body content. The generic
 * two-argument invoke unpacks the composer and change mask and forwards them to the typed invoke.
 * The typed invoke either skips the whole group or builds the column node, fills its children in a
 * fixed order, and then opens the nested Box node. Each optional slot opens a replace group
 * whether or not it is present, so the slot table keeps the same shape across recompositions.
 */
package app.lambdas2

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.layout.x_2
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import com.google.android.gms.internal.measurement.a4_2
import compose.ComposeSupport
import material.ContentColorProvider
import modifier.Alignment
import androidx.compose.ui.Modifier
import node.ComposeNodeFactory
import tokens.TypographyTokens
import updater.NodeUpdater
import util.AppendUtil

/**
 * Holds three optional slots, one required body slot and four packed color values. Each color is
 * paired with one slot when composing: contentColor with the title, textColor with the text,
 * buttonsColor with the buttons and containerColor with the body.
 */
class AlertDialogContent(
    val titleContent: Function2<Any?, Any?, Any?>?,
    val textContent: Function2<Any?, Any?, Any?>?,
    val buttonsContent: Function2<Any?, Any?, Any?>?,
    val contentColor: Long,
    val textColor: Long,
    val buttonsColor: Long,
    val containerColor: Long,
    val bodyContent: Function2<Any?, Any?, Any?>
) : Function2<Any?, Any?, Any?> {

    /**
     * Renders the dialog content. i is the change mask, and its low two bits decide whether the
     * body may be skipped.
     */
    fun invoke(
        composer: Composer,
        i: Int
    ) {
        // With i = 2, the test (i and 3) != 2 is false, so the composer may skip and control falls
        // to skipToGroupEnd. With i = 0 or 3, the test is true and the content is rebuilt. The low
        // bit (i and 1) is passed along as the second argument.
        if (composer.shouldExecute((i and 3) != 2, i and 1)) {
            // Tracing calls run only while a trace is active, and the end marker after the nodes
            // are finished matches this start.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -652798794,
                    i,
                    -1,
                    "androidx.compose.material3.AlertDialogContent.<anonymous> (AlertDialog.kt:315)"
                )
            }
            val dialogPadding = DialogLayout.dialogPadding
            val companion = Modifier
            // Padding from DialogLayout.dialogPadding is applied to the column itself, so every
            // child, including the end-aligned Box, sits inside it.
            val mainContentModifier = PaddingKt.padding(
                companion,
                dialogPadding
            )
            // Stacks children vertically and aligns them to the start, unless a child overrides
            // its own alignment as the body Box does further down.
            val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                x_2.d,
                Alignment.start,
                composer,
                0
            )
            // The key hash, the locals and the materialized modifier are all read before the node
            // is started, because they describe the node about to be emitted at this position.
            val columnCurrentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val columnCurrentCompositionLocalMap = composer.currentCompositionLocalMap
            val columnMaterializeModifier = a4_2.H(
                composer,
                mainContentModifier
            )
            val nodeFactory = ComposeNodeFactory.constructor
            // Emitting a layout node needs an applier; when none is attached, invalidApplier is
            // called instead.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a fresh node is created from the factory; on recomposition the
            // node already in the slot is reused.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }

            val columnNode = Updater.`constructor-impl`(composer)

            val setMeasurePolicy = ComposeNodeFactory.setMeasurePolicy
            // The updater writes the measure policy, then the locals, then the modifier onto the
            // node; the setter runs when the node is new or the stored value differs.
            Updater.`set-impl`(
                columnNode,
                columnMeasurePolicy,
                setMeasurePolicy
            )

            val setCompositionLocalMap = ComposeNodeFactory.setCompositionLocalMap
            Updater.`set-impl`(
                columnNode,
                columnCurrentCompositionLocalMap,
                setCompositionLocalMap
            )

            val setCompositeKeyHash = ComposeNodeFactory.setCompositeKeyHash
            // The key hash is written only when the node is new or the stored hash differs, so
            // ordinary recompositions do no redundant write.
            if (columnNode.inserting || columnNode.rememberedValue() != columnCurrentCompositeKeyHash) {
                ComposeSupport.setCompositeKeyHash(
                    columnCurrentCompositeKeyHash,
                    columnNode,
                    columnCurrentCompositeKeyHash,
                    setCompositeKeyHash
                )
            }

            val setModifier = ComposeNodeFactory.setModifier
            Updater.`set-impl`(columnNode, columnMaterializeModifier, setModifier)

            // A null title still opens a replace group, which the shared endReplaceGroup below
            // closes, so toggling the title between null and non-null replaces this group instead
            // of shifting later slots.
            val titleContentText = titleContent
            if (titleContentText == null) {
                composer.startReplaceGroup(346092326)
            } else {
                composer.startReplaceGroup(346092327)
                val localContentColor = ContentColorLocal.LocalContentColor
                // The title lambda runs with LocalContentColor set to contentColor, so text or
                // icons inside pick up that color without an explicit argument.
                CompositionLocalKt.CompositionLocalProvider(
                    ComposeSupport.provideColor(contentColor, localContentColor),
                    ComposableLambdaKt.rememberComposableLambda(
                        -1128150638,
                        true,
                        TitleContentLambda(titleContentText),
                        composer,
                        0x36
                    ),
                    composer,
                    ProvidedValue.`$stable` or 0x30
                )
            }
            composer.endReplaceGroup()
            // Text slot: unlike the title, each branch here closes its own group.
            val textContentValue = textContent
            if (textContentValue == null) {
                composer.startReplaceGroup(346396529)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(346396530)
                // The style from the headlineFont token is handed, together with textColor, to the
                // provider that wraps the text lambda.
                val bodyTextStyle = TypographyLookup.getValue(
                    TypographyTokens.headlineFont,
                    composer,
                    6
                )
                // The text lambda is given both the title slot and the text slot.
                val textLambda = ComposableLambdaKt.rememberComposableLambda(
                    71284337,
                    true,
                    TextContentLambda(
                        titleContentText,
                        textContentValue
                    ),
                    composer,
                    0x36
                )
                ContentColorProvider.ProvideContentColorTextStyle_3J_VO9M(
                    textColor,
                    bodyTextStyle,
                    textLambda,
                    composer,
                    384
                )
                composer.endReplaceGroup()
            }
            // The buttons slot follows the title's pattern, with one endReplaceGroup shared after
            // both branches.
            val buttonsContentValue = buttonsContent
            if (buttonsContentValue == null) {
                composer.startReplaceGroup(347174009)
            } else {
                composer.startReplaceGroup(347174010)
                // Buttons are composed with the supportingTextFont style and buttonsColor.
                val buttonTextStyle = TypographyLookup.getValue(
                    TypographyTokens.supportingTextFont,
                    composer,
                    6
                )
                val buttonsLambda = ComposableLambdaKt.rememberComposableLambda(
                    705583346,
                    true,
                    ButtonsContentLambda(buttonsContentValue),
                    composer,
                    0x36
                )
                ContentColorProvider.ProvideContentColorTextStyle_3J_VO9M(
                    buttonsColor,
                    buttonTextStyle,
                    buttonsLambda,
                    composer,
                    384
                )
            }
            composer.endReplaceGroup()
            // Box aligned to the end of the column
            val endAlignment = Alignment.end
            // align on the column scope overrides the column's start alignment for this child
            // only, so the Box sits at the column's end edge.
            val titleContentRowModifier = ColumnScopeInstance.INSTANCE.align(companion, endAlignment)
            val bodyContentBoxMeasurePolicy = g0.c(Alignment.topStart, false)
            val bodyContentCurrentCompositeKeyHash =
                ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val bodyContentCurrentCompositionLocalMap =
                composer.currentCompositionLocalMap
            val bodyContentMaterializeModifier =
                a4_2.H(composer, titleContentRowModifier)
            // No node is ended between the column and this point, so the Box is emitted while the
            // column node is still open and becomes its child.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }

            // setPolicyAndLocals takes the same measure-policy and locals setters used for the
            // column and returns the handle that the key hash and modifier are then written
            // through.
            val bodyContentNode = NodeUpdater.setPolicyAndLocals(
                composer,
                bodyContentBoxMeasurePolicy,
                setMeasurePolicy,
                bodyContentCurrentCompositionLocalMap,
                setCompositionLocalMap
            )

            if (bodyContentNode.inserting || bodyContentNode.rememberedValue() != bodyContentCurrentCompositeKeyHash) {
                ComposeSupport.setCompositeKeyHash(
                    bodyContentCurrentCompositeKeyHash,
                    bodyContentNode,
                    bodyContentCurrentCompositeKeyHash,
                    setCompositeKeyHash
                )
            }

            Updater.`set-impl`(bodyContentNode, bodyContentMaterializeModifier, setModifier)

            // The body is the only slot without a null check; it is always composed under
            // containerColor and the actionLabelFont style, with change mask 0.
            val containerTextStyle = TypographyLookup.getValue(
                TypographyTokens.actionLabelFont,
                composer,
                6
            )
            ContentColorProvider.ProvideContentColorTextStyle_3J_VO9M(
                containerColor,
                containerTextStyle,
                bodyContent,
                composer,
                0
            )
            // The boolean result of finishNodes decides whether the trace end marker is emitted.
            if (AppendUtil.finishNodes(composer)) {
                ComposerKt.traceEventEnd()
            }
            return
        }
        // Reached only when shouldExecute allowed skipping; the composer jumps past this group and
        // keeps the previously emitted nodes.
        composer.skipToGroupEnd()
    }

    /**
     * Generic entry: the first argument must be a Composer and the second any Number, whose int
     * value becomes the change mask; any other type fails the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }
}
