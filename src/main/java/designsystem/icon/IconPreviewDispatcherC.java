/*
 * Chooses one of thirty preview bodies from the index given at construction, and on invoke
 * forwards the composer and change-flag arguments after casting them to Composer and Integer. The
 * explicit cases run from 0 to 28; any other index uses the default, IconPreviewCa.content.
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Runs the preview composable picked by index.
public final class IconPreviewDispatcherC implements Function2 {
	/**
	 * Because the index is final and unchecked, one instance always dispatches to the same body,
	 * and an unknown index quietly resolves to the default.
	 */
	public final int index;

	public IconPreviewDispatcherC(int i) {
		this.index = i;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		// For example, index 17 runs Forward10LargeIconPreview.content, and indexes 26 and 27 give
		// the outlined and filled info icons. A second argument that is not an Integer throws
		// ClassCastException at its cast.
		switch (this.index) {
			case 0:
				return DownloadComposables.filledDownloadIconAContent((Composer) p0, (Integer) p1);
			case 1:
				return DownloadComposables.filledDownloadIconBContent((Composer) p0, (Integer) p1);
			case 2:
				return DownloadComposables.retryOutlinedDownloadIconContent((Composer) p0, (Integer) p1);
			case 3:
				return IconPreviewBb.content((Composer) p0, (Integer) p1);
			case 4:
				return IconPreviewBc.content((Composer) p0, (Integer) p1);
			case 5:
				return IconPreviewBd.content((Composer) p0, (Integer) p1);
			case 6:
				return IconPreviewBe.content((Composer) p0, (Integer) p1);
			case 7:
				return IconPreviewBf.content((Composer) p0, (Integer) p1);
			case 8:
				return IconPreviewBg.content((Composer) p0, (Integer) p1);
			case 9:
				return IconPreviewBh.content((Composer) p0, (Integer) p1);
			case 10:
				return IconPreviewBi.content((Composer) p0, (Integer) p1);
			case 11:
				return IconPreviewBj.content((Composer) p0, (Integer) p1);
			case 12:
				return IconPreviewBk.content((Composer) p0, (Integer) p1);
			case 13:
				return ExpandComposables.invoke((Composer) p0, (Integer) p1);
			case 14:
				return IconPreviewBm.content((Composer) p0, (Integer) p1);
			case 15:
				return IconPreviewBn.content((Composer) p0, (Integer) p1);
			case 16:
				return IconPreviewBo.content((Composer) p0, (Integer) p1);
			case 17:
				return Forward10LargeIconPreview.content((Composer) p0, (Integer) p1);
			case 18:
				return IconPreviewBq.content((Composer) p0, (Integer) p1);
			case 19:
				return IconPreviewBr.content((Composer) p0, (Integer) p1);
			case 20:
				return GiftComposables.giftIconContent((Composer) p0, (Integer) p1);
			case 21:
				return IconPreviewBt.content((Composer) p0, (Integer) p1);
			case 22:
				return IconPreviewBu.content((Composer) p0, (Integer) p1);
			case 23:
				return HandleIconComposables.render((Composer) p0, (Integer) p1);
			case 24:
				return IconPreviewBw.content((Composer) p0, (Integer) p1);
			case 25:
				return IconPreviewBx.content((Composer) p0, (Integer) p1);
			case 26:
				return InfoIconComposables.invokeInfoOutlined((Composer) p0, (Integer) p1);
			case 27:
				return InfoIconComposables.invokeInfoFilled((Composer) p0, (Integer) p1);
			case 28:
				return IconPreviewBz.content((Composer) p0, (Integer) p1);
			default:
				return IconPreviewCa.content((Composer) p0, (Integer) p1);
		}
	}
}
