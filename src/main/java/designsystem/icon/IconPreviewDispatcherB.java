/*
 * Maps an index chosen at construction onto one of thirty preview bodies and forwards invoke's two
 * arguments to it, cast to Composer and Integer. Indexes 0 through 28 have explicit cases, and all
 * remaining values fall to the default, which renders the first warning preview.
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Runs the preview composable picked by index.
public final class IconPreviewDispatcherB implements Function2 {
	/**
	 * The index never changes after construction and is not range-checked, so out-of-range values
	 * silently select the default body.
	 */
	public final int index;

	public IconPreviewDispatcherB(int i) {
		this.index = i;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		// Indexes 9 through 14 cover the six tick variants in order, from primary to left-aligned.
		// Index 28 selects renderSecondWarning, while any index from 29 up, or below 0, reaches
		// renderFirstWarning. A wrongly typed argument fails at its cast with ClassCastException
		// before any body runs.
		switch (this.index) {
			case 0:
				return IconPreviewAa.content((Composer) p0, (Integer) p1);
			case 1:
				return IconPreviewAb.content((Composer) p0, (Integer) p1);
			case 2:
				return IconPreviewAc.content((Composer) p0, (Integer) p1);
			case 3:
				return IconPreviewAd.content((Composer) p0, (Integer) p1);
			case 4:
				return IconPreviewAe.content((Composer) p0, (Integer) p1);
			case 5:
				return IconPreviewAf.content((Composer) p0, (Integer) p1);
			case 6:
				return IconPreviewAg.content((Composer) p0, (Integer) p1);
			case 7:
				return IconPreviewAh.content((Composer) p0, (Integer) p1);
			case 8:
				return IconPreviewAi.content((Composer) p0, (Integer) p1);
			case 9:
				return TickIconComposables.tickIconPrimaryContent((Composer) p0, (Integer) p1);
			case 10:
				return TickIconComposables.tickIconHighlightContent((Composer) p0, (Integer) p1);
			case 11:
				return TickIconComposables.tickIconCompactContent((Composer) p0, (Integer) p1);
			case 12:
				return TickIconComposables.tickIconBoldContent((Composer) p0, (Integer) p1);
			case 13:
				return TickIconComposables.tickIconTintedContent((Composer) p0, (Integer) p1);
			case 14:
				return TickIconComposables.tickIconLeftAlignedContent((Composer) p0, (Integer) p1);
			case 15:
				return IconPreviewAk.content((Composer) p0, (Integer) p1);
			case 16:
				return TwibIconPreview.content((Composer) p0, (Integer) p1);
			case 17:
				return TwibIconComposables.twibContent((Composer) p0, (Integer) p1);
			case 18:
				return VolumeIconComposables.volumeUpContent((Composer) p0, (Integer) p1);
			case 19:
				return VolumeIconComposables.volumeOffContent((Composer) p0, (Integer) p1);
			case 20:
				return IconPreviewAo.content((Composer) p0, (Integer) p1);
			case 21:
				return IconPreviewAp.content((Composer) p0, (Integer) p1);
			case 22:
				return IconPreviewAq.content((Composer) p0, (Integer) p1);
			case 23:
				return IconPreviewAr.content((Composer) p0, (Integer) p1);
			case 24:
				return IconPreviewAs.content((Composer) p0, (Integer) p1);
			case 25:
				return IconPreviewAt.content((Composer) p0, (Integer) p1);
			case 26:
				return IconPreviewAu.content((Composer) p0, (Integer) p1);
			case 27:
				return IconPreviewAv.content((Composer) p0, (Integer) p1);
			case 28:
				return WarningsComposables.renderSecondWarning((Composer) p0, (Integer) p1);
			default:
				return WarningsComposables.renderFirstWarning((Composer) p0, (Integer) p1);
		}
	}
}
