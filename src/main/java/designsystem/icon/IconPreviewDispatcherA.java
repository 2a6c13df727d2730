/*
 * Routes a two-argument call to one of thirty icon preview bodies, chosen by the index fixed at
 * construction. invoke casts its first argument to Composer and its second to Integer, passes both
 * on, and returns whatever the chosen body returns. Indexes 0 through 28 each have a case of their
 * own. Every other value, including 29, negatives and anything larger, takes the default branch.
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Runs the preview composable picked by index.
public final class IconPreviewDispatcherA implements Function2 {
	/**
	 * The index is set once per instance, so a given instance always routes to the same body.
	 * Nothing checks it against the range of cases.
	 */
	public final int index;

	public IconPreviewDispatcherA(int i) {
		this.index = i;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		// For example, new IconPreviewDispatcherA(5) sends invoke(composer, 0) to
		// TextSettingsComposables.textSettingsIconContent, while an index of 29 or 100 reaches
		// IconPreviewY.content. A second argument that is not an Integer, or a first that is not a
		// Composer, throws ClassCastException at the cast.
		switch (this.index) {
			case 0:
				return SlideshowIconComposables.slideshowFilledIconContent((Composer) p0, (Integer) p1);
			case 1:
				return IconPreviewB.content((Composer) p0, (Integer) p1);
			case 2:
				return IconPreviewC.content((Composer) p0, (Integer) p1);
			case 3:
				return IconPreviewD.content((Composer) p0, (Integer) p1);
			case 4:
				return IconPreviewE.content((Composer) p0, (Integer) p1);
			case 5:
				return TextSettingsComposables.textSettingsIconContent((Composer) p0, (Integer) p1);
			case 6:
				return TextSettingsComposables.textSizeSmallIconContent((Composer) p0, (Integer) p1);
			case 7:
				return TextSettingsComposables.textSizeBigIconContent((Composer) p0, (Integer) p1);
			case 8:
				return IconPreviewG.content((Composer) p0, (Integer) p1);
			case 9:
				return IconPreviewH.content((Composer) p0, (Integer) p1);
			case 10:
				return IconPreviewI.content((Composer) p0, (Integer) p1);
			case 11:
				return IconPreviewJ.content((Composer) p0, (Integer) p1);
			case 12:
				return IconPreviewK.content((Composer) p0, (Integer) p1);
			case 13:
				return TextLogoOneLineIconPreview.content((Composer) p0, (Integer) p1);
			case 14:
				return TextLogoOneLineComposables.invoke((Composer) p0, (Integer) p1);
			case 15:
				return IconPreviewN.content((Composer) p0, (Integer) p1);
			case 16:
				return IconPreviewO.content((Composer) p0, (Integer) p1);
			case 17:
				return IconPreviewP.content((Composer) p0, (Integer) p1);
			case 18:
				return IconPreviewQ.content((Composer) p0, (Integer) p1);
			case 19:
				return ThumbIconComposables.thumbUpContent((Composer) p0, (Integer) p1);
			case 20:
				return ThumbIconComposables.thumbUpFilledContent((Composer) p0, (Integer) p1);
			case 21:
				return ThumbIconComposables.thumbDownContent((Composer) p0, (Integer) p1);
			case 22:
				return ThumbIconComposables.thumbDownFilledContent((Composer) p0, (Integer) p1);
			case 23:
				return IconPreviewS.content((Composer) p0, (Integer) p1);
			case 24:
				return IconPreviewT.content((Composer) p0, (Integer) p1);
			case 25:
				return IconPreviewU.content((Composer) p0, (Integer) p1);
			case 26:
				return IconPreviewV.content((Composer) p0, (Integer) p1);
			case 27:
				return IconPreviewW.content((Composer) p0, (Integer) p1);
			case 28:
				return IconPreviewX.content((Composer) p0, (Integer) p1);
			default:
				return IconPreviewY.content((Composer) p0, (Integer) p1);
		}
	}
}
