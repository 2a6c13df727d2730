/*
 * Fixed spacings and sizes that screens read without the theme (AppDimens.x).
 * Written from the member chains that the app's composables read (AppDimens...); every
 * member here is one that a caller names.
 */
package app.ui.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object AppDimens {
    val feedbackBottomPadding: Dp = 16.dp
    val dropdownMenuOffset: Dp = 16.dp
    val standardPadding: Dp = 16.dp
    val widePadding: Dp = 16.dp
    val spacingLarge: Dp = 24.dp
    val spacingMedium: Dp = 16.dp
    val spacingSmall: Dp = 8.dp
    val horizontalPadding: Dp = 16.dp
    val verticalPadding: Dp = 16.dp
    val itemSpacing: Dp = 16.dp
    val cornerRadius: Dp = 8.dp
    val selectedBorderWidth: Dp = 1.dp
    val borderWidth: Dp = 1.dp
    val badgeIconPadding: Dp = 4.dp
    val contentSpacing: Dp = 16.dp
    val cardPadding: Dp = 16.dp
    val inBriefPadding: Dp = 16.dp
    val flyTitleSpacing: Dp = 16.dp
    val titleSpacing: Dp = 16.dp
    val tiny: Dp = 4.dp
    val small: Dp = 8.dp
    val extraLarge: Dp = 32.dp
    val extraSmall: Dp = 4.dp
    val large: Dp = 24.dp
    val none: Dp = 0.dp
    val iconSpacing: Dp = 16.dp
    val textSpacing: Dp = 16.dp
    val blockSpacing: Dp = 16.dp
    val innerSpacing: Dp = 16.dp
    val spacingTiny: Dp = 4.dp
    val iconSize: Dp = 24.dp
    val strokeWidth: Dp = 1.dp
    val dividerThickness: Dp = 1.dp
    val xLarge: Dp = 24.dp
    val medium: Dp = 16.dp
    val margin: Dp = 16.dp
    val mediumLarge: Dp = 16.dp
    val dividerBottom: Dp = 16.dp
    val paddingSmall: Dp = 8.dp
    val paddingXs: Dp = 4.dp
    val paddingLarge: Dp = 24.dp
    val paddingMedium: Dp = 16.dp
    val contentPadding: Dp = 16.dp
    val listItemVerticalPadding: Dp = 16.dp
    val radioButtonSpacing: Dp = 16.dp
    val labelTopPadding: Dp = 16.dp
    val tabDivider: Dp = 1.dp
    val pillHorizontalSpacing: Dp = 16.dp
    val pillVerticalSpacing: Dp = 16.dp
    val topBarOffset: Dp = 16.dp
    val compactPadding: Dp = 16.dp
    val screenPadding: Dp = 16.dp
    val bottomSpacing: Dp = 16.dp
    val dimen = Dimen()
    val dropdownOffset: Dp = 16.dp
    val spacing: Dp = 16.dp
    val tabSpacing: Dp = 16.dp
    val centredDividerThickness: Dp = 1.dp
    val dividerBottomSpacing: Dp = 16.dp
    val compactDividerBottomSpacing: Dp = 16.dp
    val titlePadding: Dp = 16.dp
    val verticalSpacing: Dp = 16.dp
    val x3: Dp = 12.dp
    val cardGap: Dp = 16.dp
    val sheetHandleMaxWidth: Dp = 600.dp
    val fullWidth: Dp = 120.dp
    val cardRadius: Dp = 8.dp
    val scrim: Dp = 16.dp
    val railBottomPadding: Dp = 16.dp
    val railItemSpacing: Dp = 16.dp
    val contentStartPadding: Dp = 16.dp
    val toolbarStartPadding: Dp = 16.dp
    val iconPadding: Dp = 16.dp
    val tight: Dp = 16.dp
    val justoxs: Dp = 16.dp
    val imageTopSpacing: Dp = 16.dp
    val lineInset: Dp = 16.dp
    val outlineWidth: Dp = 120.dp
    val adLabelTopPadding: Dp = 16.dp
    val adLabelBottomPadding: Dp = 16.dp
    val contentHorizontalPadding: Dp = 16.dp
    val spacingExtraSmall: Dp = 4.dp
    val sectionSpacing: Dp = 16.dp
    val menuOffset: Dp = 16.dp
    val headlineTopSpacing: Dp = 16.dp
    val titleTopSpacing: Dp = 16.dp
    val metadataSpacing: Dp = 16.dp
    val metadataGap: Dp = 16.dp
    val itemGap: Dp = 16.dp
    val menuSpacing: Dp = 16.dp
    val buttonPaddingHorizontal: Dp = 16.dp
    val buttonPaddingVertical: Dp = 16.dp
    val textPadding: Dp = 16.dp
    val dividerWidth: Dp = 120.dp
    val toolbarSpacing: Dp = 16.dp
    val spacingXs: Dp = 4.dp
    val spacingMd: Dp = 16.dp
    val spacingSm: Dp = 16.dp
    val largeTopPadding: Dp = 24.dp
    val smallTopPadding: Dp = 8.dp
    val headerBottomPadding: Dp = 16.dp
    val carouselBottomPadding: Dp = 16.dp
    val xs: Dp = 4.dp
    val xxs: Dp = 2.dp
    val s: Dp = 8.dp
    val m: Dp = 12.dp
    val l: Dp = 16.dp
    val imageCornerRadius: Dp = 8.dp
    val barVerticalPadding: Dp = 16.dp
    val browseVerticalPadding: Dp = 16.dp
    val textTopPadding: Dp = 16.dp
    val textBottomPadding: Dp = 16.dp
    val adSpacerHeight: Dp = 48.dp
    val listItemPadding: Dp = 16.dp
    val slideOffset: Dp = 16.dp
    val topPadding: Dp = 16.dp
    val borderOffset: Dp = 16.dp
    val sectionTopSpacing: Dp = 16.dp
    val sectionBottomSpacing: Dp = 16.dp
    val itemVerticalPadding: Dp = 16.dp
    val itemEndPadding: Dp = 16.dp
    val rowVerticalPadding: Dp = 16.dp
    val labelEndPadding: Dp = 16.dp
    val paddingVertical: Dp = 16.dp
    val paddingEnd: Dp = 16.dp
    val titleTopPadding: Dp = 16.dp
    val bodyTopPadding: Dp = 16.dp
    val xSmall: Dp = 8.dp
    val xxSmall: Dp = 8.dp
    val headerBottomSpacing: Dp = 16.dp
    val cardCornerRadius: Dp = 8.dp
    val sectionPadding: Dp = 16.dp
    val headerGap: Dp = 16.dp
    val wideCardGap: Dp = 16.dp
    val railGap: Dp = 16.dp
    val chipRowGap: Dp = 16.dp
    val chipHeightGap: Dp = 16.dp
    val tinyGap: Dp = 4.dp
    val x2: Dp = 8.dp
    val spacingLg: Dp = 16.dp
    val imageSpacing: Dp = 16.dp
    val spacingL: Dp = 24.dp
    val spacingM: Dp = 16.dp
    val spacingS: Dp = 8.dp
    val chipTouchHeight: Dp = 48.dp
    val chipHeight: Dp = 48.dp
    val spacingXxs: Dp = 2.dp
    val spacingXxl: Dp = 48.dp
    val spacingXl: Dp = 32.dp
    val collectionHeaderBottomPadding: Dp = 16.dp
    val minEdgeSpacing: Dp = 16.dp
    val centerAdjustment: Dp = 16.dp
    val x1: Dp = 4.dp
    val padding: Dp = 16.dp
    val pageIndicatorHeight: Dp = 48.dp
    val heroCarouselSpace: Dp = 16.dp
    val framePadding: Dp = 16.dp
    val topBarMinimalSpacing: Dp = 16.dp
    val topBarCenterSpacing: Dp = 16.dp
    val spacingXxxs: Dp = 1.dp
    val headerTopPadding: Dp = 16.dp
    val paddingDefault: Dp = 16.dp
    val paddingWide: Dp = 16.dp
    val paragraphGap: Dp = 16.dp
    val titleBottomGap: Dp = 16.dp
    val tightSpacing: Dp = 16.dp
    val averageSpacing: Dp = 16.dp
    val looseSpacing: Dp = 16.dp
    val errorVerticalPadding: Dp = 16.dp
    val titleVerticalPadding: Dp = 16.dp
    val playerTopPadding: Dp = 16.dp
    val bottomInset: Dp = 16.dp
    val previewHeight: Dp = 48.dp
    val spacerHeight: Dp = 48.dp
    val listEndSpacing: Dp = 16.dp
    val itemPadding: Dp = 16.dp
    val buttonHorizontalPadding: Dp = 16.dp
    val iconEndPadding: Dp = 16.dp
    val sheetCornerRadius: Dp = 8.dp
    val defaultGap: Dp = 16.dp
    val cardContentPadding: Dp = 16.dp
    val titleEndPadding: Dp = 16.dp
    val marqueeSpacing: Dp = 16.dp
    val topSpacing: Dp = 16.dp
    val outerSpacing: Dp = 16.dp
    val screenMargin: Dp = 16.dp
    val sectionIndent: Dp = 16.dp
    val topBarPadding: Dp = 16.dp
    val textStartPadding: Dp = 16.dp
    val listPadding: Dp = 16.dp
    val paddingStart: Dp = 16.dp
    val screenHorizontalPadding: Dp = 16.dp
    val sectionTopPadding: Dp = 16.dp
    val sectionBottomPadding: Dp = 16.dp
    val paddingCompact: Dp = 16.dp
    val paddingRegular: Dp = 16.dp
    val contentTopPadding: Dp = 16.dp
    val bannerVerticalPadding: Dp = 16.dp
    val descriptionTopPadding: Dp = 16.dp
    val descriptionBottomPadding: Dp = 16.dp
    val spacingXLarge: Dp = 24.dp
    val largeSize: Dp = 24.dp
    val railItemSize: Dp = 40.dp
    val cardSpacing: Dp = 16.dp
    val listTopPadding: Dp = 16.dp
    val listBottomPadding: Dp = 16.dp
    val listItemSpacing: Dp = 16.dp
    val listSpacing: Dp = 16.dp
    val imageTopPadding: Dp = 16.dp
    val promptRowTopPadding: Dp = 16.dp
    val textButtonHorizontalPadding: Dp = 16.dp
    val textButtonVerticalPadding: Dp = 16.dp
    val buttonSpacing: Dp = 16.dp
    val bottomPadding: Dp = 16.dp
    val dividerSpacing: Dp = 16.dp
    val headerSpacing: Dp = 16.dp
    val firstItemSpacing: Dp = 16.dp
    val promptTopPadding: Dp = 16.dp
    val defaultPadding: Dp = 16.dp
    val rowSpacing: Dp = 16.dp
    val scrollVerticalPadding: Dp = 16.dp
    val buttonVerticalPadding: Dp = 16.dp
    val headerPadding: Dp = 16.dp
    val separatorPadding: Dp = 16.dp
    val horizontalGap: Dp = 16.dp
    val verticalGap: Dp = 16.dp
    val buttonHeight: Dp = 48.dp
    val closeButtonOffset: Dp = 16.dp
    val emptyTextHeight: Dp = 48.dp
    val textButtonPadding: Dp = 16.dp
    val largestSpacer: Dp = 16.dp
    val gapMedium: Dp = 16.dp
    val descriptionSpacing: Dp = 16.dp
    val xs4: Dp = 16.dp
    val xs3: Dp = 12.dp
    val xs2: Dp = 8.dp
    val xl: Dp = 32.dp
    val xl2: Dp = 8.dp
    val xl3: Dp = 12.dp
    val xl4: Dp = 16.dp
    val xl5: Dp = 20.dp
    val headlineSpacing: Dp = 16.dp
    val loginPromptTopPadding: Dp = 16.dp
    val columnSpacing: Dp = 16.dp
    val spacingXSmall: Dp = 8.dp
    val labelBottomPadding: Dp = 16.dp
    val spacer: Dp = 16.dp
    val adLabelSpacing: Dp = 16.dp
    val adSlotSpec: Dp = 16.dp
    val horizontal: Dp = 16.dp
    val slotSpacing: Dp = 16.dp
    val vertical: Dp = 16.dp
    val labelSpacing: Dp = 16.dp

    class DimenSpacingParagraph() {
        val size: Dp = 40.dp
    }

    class DimenSpacing() {
        val paragraph = DimenSpacingParagraph()
        val medium: Dp = 16.dp
    }

    class Dimen() {
        val spacing = DimenSpacing()
    }
}
