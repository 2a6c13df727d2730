/*
 * Pairs a text with a selected flag and renders them through one of five small content composables
 * when invoked with a Composer and an int. The two-argument constructor fixes classId 0, which
 * gives the chapter timestamp. The three-argument constructor takes classId from the caller: 1 and
 * 2 select caption and volume button content, 3 selects the inverse volume content, and any higher
 * value selects chip content.
 */
package feature.player.composables;

import androidx.compose.runtime.Composer;

import app.weekly.ArticleSectionTabsKt;

import ui.compose.button.CaptionIconButtonKt;

import ui.compose.button.VolumeIconButtonKt;

import kotlin.jvm.functions.Function2;

public final class ChaptersTextLambda
		implements Function2 {

	public final int classId;
	public final String text;
	public final boolean selected;

	public ChaptersTextLambda(String text, boolean selected) {
		this.classId = 0;
		this.text = text;
		this.selected = selected;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		int i = this.classId;
		Composer composer = (Composer) obj;
		// Both casts run before the switch, so a wrong argument type fails whatever the classId
		// is. The int from the second argument is passed on to every target.
		int intValue = ((Number) obj2).intValue();
		switch (i) {
			case 0:
				return ChaptersListOptionsModalKt.invokeChapterTimeStampLambda(this.text, this.selected, composer, intValue);
			case 1:
				return CaptionIconButtonKt.captionIconButtonContent(this.text, this.selected, composer, intValue);
			case 2:
				return VolumeIconButtonKt.volumeIconButtonContent(this.text, this.selected, composer, intValue);
			case 3:
				return VolumeIconButtonKt.volumeIconButtonInverseContent(this.text, this.selected, composer, intValue);
			default:
				return ArticleSectionTabsKt.invokeChipContent(this.text, this.selected, composer, intValue);
		}
	}

	public ChaptersTextLambda(boolean z, String str, int i) {
		this.classId = i;
		this.selected = z;
		this.text = str;
	}
}
