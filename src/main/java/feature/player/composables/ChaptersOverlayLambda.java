/*
 * Replays one of three composables from a single set of captured values when invoked with a
 * Composer and an int: a chapters body overlay, a chapters side panel overlay or a checkbox. Four
 * Object fields hold different types depending on the constructor, and invoke casts them back in
 * each branch, so classId and the stored types must agree. The checkbox constructor fixes classId
 * at 4. The two list-based constructors take classId from the caller and store a list, playback
 * actions and two callbacks instead. Branches 0 and 1 call the body overlay, 2 and 3 call the side
 * panel, and any other value calls the checkbox.
 */
package feature.player.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player2.PlaybackActions;

import app.text.TextStyleSpec;

import app.typography.TypeScaleBase;

import app.ui.checkbox.LiskovCheckboxKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ChaptersOverlayLambda
		implements Function2 {

	public final int classId;
	public final String text;
	public final boolean selected;
	// Holds a chapter list and a close callback, or a change listener and a label, depending on classId.
	public final Object listOrListener, callbackOrLabel;
	public final Modifier modifier;
	// Holds playback actions and a callback, or a type scale and a text style, depending on classId.
	public final Object actionsOrTypeScale, callbackOrStyle;
	/**
	 * The body overlay takes these two sizes right after selected, while the side panel and the
	 * checkbox take them after the modifier.
	 */
	public final float firstSize, secondSize;
	public final int changed, defaults;
	public final boolean enabled;

	public ChaptersOverlayLambda(
			String text,
			boolean selected,
			Function1 function1,
			Modifier modifier2,
			float f,
			float f2,
			boolean z,
			TypeScaleBase typeScaleBase,
			TextStyleSpec textStyleSpec,
			String str,
			int i,
			int i2) {
		// Fixing classId at 4 sends every instance built here to the default branch. There the
		// Object fields are cast to the listener, type scale, text style and label stored below.
		this.classId = 4;
		this.text = text;
		this.selected = selected;
		this.listOrListener = function1;
		this.modifier = modifier2;
		this.firstSize = f;
		this.secondSize = f2;
		this.enabled = z;
		this.actionsOrTypeScale = typeScaleBase;
		this.callbackOrStyle = textStyleSpec;
		this.callbackOrLabel = str;
		this.changed = i;
		this.defaults = i2;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Each branch throws ClassCastException if an Object field holds a type other than the one
		// that branch expects. For example, a list-based instance built with classId 4 fails at
		// the Function1 cast.
		switch (this.classId) {
			case 0:
				Composer composer = (Composer) obj;
				((Number) obj2).intValue();
				// The arguments follow the body overlay's own order: selected, the two sizes,
				// text, list and actions, then the first Function0, modifier, enabled and the
				// second Function0.
				ChaptersBodyOverlayKt.ChaptersBodyOverlay_sNN4q2k(
						selected, firstSize, secondSize, text, (List) listOrListener, (PlaybackActions) actionsOrTypeScale,
						(Function0) callbackOrStyle, modifier, enabled, (Function0) callbackOrLabel, composer,
						RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
				return Unit.INSTANCE;
			case 1:
				Composer composer2 = (Composer) obj;
				((Number) obj2).intValue();
				ChaptersBodyOverlayKt.ChaptersBodyOverlay_sNN4q2k(
						selected, firstSize, secondSize, text, (List) listOrListener, (PlaybackActions) actionsOrTypeScale,
						(Function0) callbackOrStyle, modifier, enabled, (Function0) callbackOrLabel, composer2,
						RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
				return Unit.INSTANCE;
			case 2:
				Composer composer3 = (Composer) obj;
				((Number) obj2).intValue();
				// The side panel takes text, list, actions and the first Function0 before the
				// modifier, and the sizes only after it.
				ChaptersSidePanelOverlayKt.ChaptersSidePanelOverlay_cJHQLPU(
						selected, text, (List) listOrListener, (PlaybackActions) actionsOrTypeScale,
						(Function0) callbackOrStyle, modifier, firstSize, secondSize, enabled, (Function0) callbackOrLabel,
						composer3, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
				return Unit.INSTANCE;
			case 3:
				Composer composer4 = (Composer) obj;
				((Number) obj2).intValue();
				ChaptersSidePanelOverlayKt.ChaptersSidePanelOverlay_cJHQLPU(
						selected, text, (List) listOrListener, (PlaybackActions) actionsOrTypeScale,
						(Function0) callbackOrStyle, modifier, firstSize, secondSize, enabled, (Function0) callbackOrLabel,
						composer4, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
				return Unit.INSTANCE;
			default:
				Composer composer5 = (Composer) obj;
				((Number) obj2).intValue();
				// Only this branch reads the listener, type scale, text style and label that the
				// first constructor stores.
				LiskovCheckboxKt.LiskovCheckbox_pazvrfo(
						text, selected, (Function1) listOrListener, modifier, firstSize, secondSize, enabled,
						(TypeScaleBase) actionsOrTypeScale, (TextStyleSpec) callbackOrStyle, (String) callbackOrLabel,
						composer5, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
				return Unit.INSTANCE;
		}
	}

	/**
	 * This constructor takes the sizes after the modifier, while the next takes them right after
	 * selected. Both fill the same fields, so the order alone separates their signatures. The
	 * supplied classId must be 0 to 3 for the casts in invoke to hold.
	 */
	public ChaptersOverlayLambda(
			boolean selected,
			String text,
			List list,
			PlaybackActions playbackActions,
			Function0 function0,
			Modifier modifier2,
			float f,
			float f2,
			boolean z,
			Function0 function02,
			int i,
			int i2,
			int i3) {
		this.classId = i3;
		this.selected = selected;
		this.text = text;
		this.listOrListener = list;
		this.actionsOrTypeScale = playbackActions;
		this.callbackOrStyle = function0;
		this.modifier = modifier2;
		this.firstSize = f;
		this.secondSize = f2;
		this.enabled = z;
		this.callbackOrLabel = function02;
		this.changed = i;
		this.defaults = i2;
	}

	/**
	 * It fills the same fields as the constructor above, with the sizes moved forward. The same 0
	 * to 3 rule applies to the classId given here.
	 */
	public ChaptersOverlayLambda(
			boolean selected,
			float f,
			float f2,
			String text,
			List list,
			PlaybackActions playbackActions,
			Function0 function0,
			Modifier modifier2,
			boolean z,
			Function0 function02,
			int i,
			int i2,
			int i3) {
		this.classId = i3;
		this.selected = selected;
		this.firstSize = f;
		this.secondSize = f2;
		this.text = text;
		this.listOrListener = list;
		this.actionsOrTypeScale = playbackActions;
		this.callbackOrStyle = function0;
		this.modifier = modifier2;
		this.enabled = z;
		this.callbackOrLabel = function02;
		this.changed = i;
		this.defaults = i2;
	}
}
