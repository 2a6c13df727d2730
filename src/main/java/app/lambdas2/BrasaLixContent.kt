/*
 * Draws the compact audio player bar: a title and a rewind button when a track is present, and a
 * play button and a close button on every composition. Four references come from the shared scope
 * on each composition. Each child gets a modifier from constrainAs with a constraint lambda that
 * refers to the other references. Lambdas, strings and callbacks are cached in the composer's
 * remembered slots, keyed on what they capture, so they are rebuilt only when those inputs change.
 * Slots are read in call order, so the conditional block sits in its own replace group on both
 * branches.
 */
package app.lambdas2

import androidx.compose.foundation.layout.m3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.TestTagKt

import anchors.OneRefLambda

import com.priraro.lamarr.R

import ui.compose.button.CloseIconButtons
import components.SeekIconButtons

import constraints.TwoRefLambda

import symeza.DatabaseErrorHandler

import player.NoTrackButtonState
import player.PlayButtonState
import app.player.ui2.PlayerActions
import player.PlayerTrack

import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.theme.Dimens
import theme.FontSizes

/**
 * Holds the inputs for one composition. track decides which branch runs, and buttonState is shown
 * only when track is non-null.
 */
class BrasaLixContent(
    val scope: uo.w,
    val onDismiss: Function0<*>,
    val track: PlayerTrack?,
    val playerActions: PlayerActions,
    val showRewind: Boolean,
    val buttonState: PlayButtonState,
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Returns early when the change flags report no changed input and the composer allows
        // skipping, so nothing below runs again.
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val scope = this.scope
        scope.a.clear()
        scope.c = 0
        // Opens the group that the final endReplaceGroup closes; every remembered slot below lives
        // inside it.
        composer.startReplaceGroup(-151037376)

        // Four references are taken in a fixed order and named play, title, rewind and close; the
        // constraint lambdas below capture them so that children can be placed relative to each
        // other.
        val constraintIds = scope.createRefs().a
        val playRef = constraintIds.a()
        val titleRef = constraintIds.a()
        val rewindRef = constraintIds.a()
        val closeRef = constraintIds.a()
        val modifier = rm.q_2.a
        val track = this.track
        val playerActions = this.playerActions

        // The title and rewind button exist only when there is a track. With null, the else branch
        // opens and closes an empty group, so the slots read after this block line up the same way
        // on both paths.
        if (track != null) {
            composer.startReplaceGroup(-150975439)
            val openPlayerDescription = un.f_2.stringResource(
                R.string.audio_player_compact_accessibility_open_main_audio_player,
                composer,
                0
            )
            // The title constraints capture the rewind and play references, so the cached lambda
            // is replaced only if either reference changes.
            val titleRefsChanged = composer.changed(rewindRef) or composer.changed(playRef)
            var titleConstraints = composer.rememberedValue()
            if (titleRefsChanged || titleConstraints === Composer.Empty) {
                titleConstraints = TwoRefLambda(23, rewindRef, playRef)
                composer.updateRememberedValue(titleConstraints)
            }
            val titleModifier = scope.constrainAs(modifier, titleRef, titleConstraints as Function1<uo.e_2, Unit>)
            // The title semantics capture the localized description, so a new DatabaseErrorHandler
            // is built only when that string changes.
            val descriptionChanged = composer.changed(openPlayerDescription)
            var titleSemantics = composer.rememberedValue()
            if (descriptionChanged || titleSemantics === Composer.Empty) {
                titleSemantics = DatabaseErrorHandler(openPlayerDescription, 1)
                composer.updateRememberedValue(titleSemantics)
            }
            val taggedTitleModifier = TestTagKt.testTag(
                wn.t.c(titleModifier, false, titleSemantics as Function1<wn.e0_2, Unit>),
                "compact-player-track-title"
            )
            val theme = AppTheme.INSTANCE
            theme.getDimen(composer, 0).spacing.compact
            val paddedTitleModifier = m3_2.d(taggedTitleModifier, 0.0f, 0.0f, Dimens.titleEndPadding, 0.0f, 11)
            theme.getDimen(composer, 0).spacing.compact
            val marqueeSpacing = Dimens.marqueeSpacing
            val marqueeTitleModifier = androidx.compose.foundation.t.a(
                paddedTitleModifier,
                5000,
                5000,
                androidx.compose.foundation.s(marqueeSpacing, 0),
                34
            )
            // The title text is track.item.title. It uses the theme's primary text colour,
            // FontSizes.compactTitle and the primary sans title style.
            val title = track.item.title
            val titleStyle = AppTypography.INSTANCE.getPrimarySansLf(composer, 0).titleStyle
            theme.getFontSize(composer, 0).sizes
            val titleFontSize = FontSizes.compactTitle
            km.bj_2.Text_Nvy7gAk(
                title, marqueeTitleModifier, theme.getColors(composer, 0).text.primary, null, titleFontSize,
                null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 24960, 110568
            )

            // The rewind constraints depend only on the close reference, so only a change to
            // closeRef rebuilds them.
            val closeRefChanged = composer.changed(closeRef)
            var rewindConstraints = composer.rememberedValue()
            if (closeRefChanged || rewindConstraints === Composer.Empty) {
                rewindConstraints = OneRefLambda(closeRef, 12)
                composer.updateRememberedValue(rewindConstraints)
            }
            val rewindModifier = scope.constrainAs(modifier, rewindRef, rewindConstraints as Function1<uo.e_2, Unit>)
            // The rewind semantics is a shared ActionLambda that captures nothing, so it is cached
            // once with no key.
            var rewindSemantics = composer.rememberedValue()
            if (rewindSemantics === Composer.Empty) {
                rewindSemantics = ActionLambda.SEMANTICS_ACTION
                composer.updateRememberedValue(rewindSemantics)
            }
            val taggedRewindModifier = TestTagKt.testTag(
                wn.t.c(rewindModifier, false, rewindSemantics as Function1<wn.e0_2, Unit>),
                "compact-player-rewind-button"
            )
            // A new playerActions instance replaces the cached rewind callback; otherwise the
            // stored one is reused.
            val rewindActionsChanged = composer.changed(playerActions)
            var onRewind = composer.rememberedValue()
            if (rewindActionsChanged || onRewind === Composer.Empty) {
                onRewind = PlayerActionCallback(playerActions, 1)
                composer.updateRememberedValue(onRewind)
            }
            SeekIconButtons.Backward10sIconButton_hGBTI10(
                onRewind as Function0<Unit>,
                taggedRewindModifier,
                showRewind,
                0.0f,
                false,
                composer,
                0,
                24
            )
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-148726699)
            composer.endReplaceGroup()
        }

        // From here on the code runs on both branches; the play constraints are the shared
        // CONSTRAINT_START, cached once.
        var playConstraints = composer.rememberedValue()
        if (playConstraints === Composer.Empty) {
            playConstraints = ActionLambda.CONSTRAINT_START
            composer.updateRememberedValue(playConstraints)
        }
        val playModifier = scope.constrainAs(modifier, playRef, playConstraints as Function1<uo.e_2, Unit>)
        // With track null the button always gets NoTrackButtonState, and buttonState is ignored
        // whatever it holds.
        val state: PlayButtonState = when (track) {
            null -> {
                NoTrackButtonState.INSTANCE
            }
            else -> {
                buttonState
            }
        }
        // Play, rewind and close each cache their own PlayerActionCallback over the same
        // playerActions, built with 2, 1 and 0. Each checks changed(playerActions) against its own
        // slot.
        val playActionsChanged = composer.changed(playerActions)
        var onPlay = composer.rememberedValue()
        if (playActionsChanged || onPlay === Composer.Empty) {
            onPlay = PlayerActionCallback(playerActions, 2)
            composer.updateRememberedValue(onPlay)
        }
        PlayerControls.PlayerButton(state, onPlay as Function0<Unit>, playModifier, composer)

        val closePlayerDescription = un.f_2.stringResource(
            R.string.audio_player_compact_accessibility_close,
            composer,
            0
        )
        var closeConstraints = composer.rememberedValue()
        if (closeConstraints === Composer.Empty) {
            // Close uses CONSTRAINT_END and SEMANTICS_ACTION_SECONDARY, both shared instances that
            // are cached once with no key.
            closeConstraints = ActionLambda.CONSTRAINT_END
            composer.updateRememberedValue(closeConstraints)
        }
        val closeModifier = scope.constrainAs(modifier, closeRef, closeConstraints as Function1<uo.e_2, Unit>)
        var closeSemantics = composer.rememberedValue()
        if (closeSemantics === Composer.Empty) {
            closeSemantics = ActionLambda.SEMANTICS_ACTION_SECONDARY
            composer.updateRememberedValue(closeSemantics)
        }
        val taggedCloseModifier = TestTagKt.testTag(
            wn.t.c(closeModifier, false, closeSemantics as Function1<wn.e0_2, Unit>),
            "compact-player-close-button"
        )
        val closeActionsChanged = composer.changed(playerActions)
        var onClose = composer.rememberedValue()
        if (closeActionsChanged || onClose === Composer.Empty) {
            onClose = PlayerActionCallback(playerActions, 0)
            composer.updateRememberedValue(onClose)
        }
        CloseIconButtons.CloseIconButton(
            onClose as Function0<Unit>,
            taggedCloseModifier,
            false,
            closePlayerDescription,
            composer,
            0,
            4
        )
        // Closes the group opened before the references were created; the start and end calls must
        // stay balanced.
        composer.endReplaceGroup()
    }
}
