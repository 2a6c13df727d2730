/*
 * The app's dimensions on a 4 dp grid, grouped as the screens read them.
 * Written from the member chains that the app's composables read (AppTheme.dimen...); every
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

class DimenTokens {
    val common = Common()
    val dialog = Dialog()
    val spacing = Spacing()
    val layout = Layout()
    val split = Split()
    val card = Card()
    val base = Base()
    val videoCard = VideoCard()
    val padding = Padding()
    val radius = Radius()
    val episodeTeaser = EpisodeTeaser()
    val icon = Icon()
    val sponsorship = Sponsorship()
    val content = Content()
    val tabs = Tabs()
    val stringHash = StringHash()
    val listItem = ListItem()
    val topBar = TopBar()
    val sheet = Sheet()
    val page = Page()
    val screenPadding = ScreenPadding()
    val screen = Screen()
    val header = Header()
    val showHeader = ShowHeader()
    val divider = Divider()
    val cover = Cover()
    val collection = Collection()
    val alertWidth: Dp = 120.dp
    val dialogElevation: Dp = 2.dp
    val smallSpacingAla: Dp = 8.dp
    val smallSpacing: Dp = 8.dp
    val buttonSpacing: Dp = 16.dp
    val stroke = Stroke()
    val sizes = Sizes()
    val touchTarget = TouchTarget()
    val corners = Corners()
    val cornerRadius = CornerRadius()
    val grid = Grid()
    val teaser = Teaser()
    val size = Size()
    val standard = Standard()
    val player = Player()
    val images = Images()
    val bottomSnackbarPadding: Dp = 16.dp
    val screenHorizontalPadding: Dp = 16.dp
    val compactTabHorizontalPadding: Dp = 16.dp
    val compactTabTopPadding: Dp = 16.dp
    val tabRowMaxHeight: Dp = 640.dp
    val medium: Dp = 16.dp
    val small: Dp = 8.dp
    val quickLinks: Dp = 16.dp
    val carousel = Carousel()
    val navigation = Navigation()
    val searchBar = SearchBar()
    val margin = Margin()
    val height = Height()
    val insets = Insets()
    val bottomBar = BottomBar()
    val readingColumn = ReadingColumn()
    val space = Space()
    val video = Video()
    val list = List()
    val spacer = Spacer()
    val qna = Qna()
    val core = Core()
    val progressBar = ProgressBar()
    val item = Item()
    val fixedDisplay = FixedDisplay()
    val chapter = Chapter()
    val slider = Slider()
    val media = Media()
    val footerToc = FooterToc()
    val borders = Borders()
    val heights = Heights()
    val forYouTab: Dp = 16.dp
    val border = Border()
    val components = Components()
    val expandableSection = ExpandableSection()
    val button = Button()
    val contentMargin = ContentMargin()
    val sectionHorizontalPadding: Dp = 16.dp
    val uSpacing: Dp = 16.dp
    val uHalfSpacing: Dp = 16.dp
    val uQuarterSpacing: Dp = 16.dp
    val shape = ShapeGroup()
    val paragraphSpacing: Dp = 16.dp
    val snackbar = Snackbar()
    val scrollbar = Scrollbar()
    val footer = Footer()
    val inset: Dp = 16.dp
    val edge: Dp = 16.dp
    val tooltip: Dp = 16.dp
    val app = App()
    val screenPaddings: Dp = 16.dp
    val cardWidth = CardWidth()
    val toolbar = Toolbar()

    class CommonSpacing() {
        val medium: Dp = 16.dp
        val small: Dp = 8.dp
        val large: Dp = 24.dp
        val extraLarge: Dp = 32.dp
        val itemVertical: Dp = 16.dp
        val hairline: Dp = 0.5.dp
        val sp24: Dp = 24.dp
        val sp12: Dp = 12.dp
        val sp16: Dp = 16.dp
        val verticalPadding: Dp = 16.dp
        val iconGap: Dp = 16.dp
        val answerBottom: Dp = 16.dp
        val headerBottom: Dp = 16.dp
        val sectionSpacing: Dp = 16.dp
        val buttonSpacing: Dp = 16.dp
        val checkboxSize: Dp = 40.dp
        val checkboxTopPadding: Dp = 16.dp
        val dividerSpacing: Dp = 16.dp
    }

    class CommonDivider() {
        val padding: Dp = 16.dp
        val thickness: Dp = 1.dp
    }

    class CommonSizes() {
        val verticalPadding: Dp = 16.dp
        val bottomPadding: Dp = 16.dp
        val spacing: Dp = 16.dp
        val chipVertical: Dp = 16.dp
        val headerSpacer: Dp = 16.dp
    }

    class Common() {
        val spacing = CommonSpacing()
        fun contentPadding(): Dp = 16.dp
        val iconSize: Dp = 24.dp
        val divider = CommonDivider()
        val dividerThickness: Dp = 1.dp
        val gutter: Dp = 16.dp
        val impressionThreshold: Dp = 16.dp
        val screenMargin: Dp = 16.dp
        val bottomBarHeight: Dp = 56.dp
        val miniPlayerHeight: Dp = 64.dp
        val maxCardWidth: Dp = 600.dp
        val sliderThumbGap: Dp = 16.dp
        val sizes = CommonSizes()
    }

    class Dialog() {
        val verticalPadding: Dp = 16.dp
        val horizontalPadding: Dp = 16.dp
        val maxWidth: Dp = 600.dp
        val maxHeight: Dp = 640.dp
    }

    class SpacingList() {
        val top: Dp = 16.dp
        val bottom: Dp = 16.dp
    }

    class SpacingCard() {
        val imageBottom: Dp = 16.dp
    }

    class SpacingInset() {
        val cardPadding: Dp = 16.dp
        val barPadding: Dp = 16.dp
        val iconLabelSpacing: Dp = 16.dp
    }

    class SpacingFixed() {
        val small: Dp = 8.dp
        val medium: Dp = 16.dp
        val extraLarge: Dp = 32.dp
        val large: Dp = 24.dp
        val extraTiny: Dp = 4.dp
        val micro: Dp = 2.dp
        val greetingSpacing: Dp = 16.dp
        val orgSpacing: Dp = 16.dp
        val iconSpacing: Dp = 16.dp
        val space1: Dp = 4.dp
        val space4: Dp = 16.dp
        val space6: Dp = 24.dp
        val space7: Dp = 28.dp
    }

    class SpacingVertical() {
        val small: Dp = 8.dp
        val medium: Dp = 16.dp
    }

    class SpacingButton() {
        val paddingVertical: Dp = 16.dp
        val paddingHorizontal: Dp = 16.dp
    }

    class SpacingDimens() {
        val contentPadding: Dp = 16.dp
    }

    class SpacingContent() {
        val medium: Dp = 16.dp
    }

    class SpacingScale() {
        val imageCornerRadius: Dp = 8.dp
        val imageSpacing: Dp = 16.dp
        val descriptionSpacing: Dp = 16.dp
        val sectionSpacing: Dp = 16.dp
        val hairline: Dp = 0.5.dp
        val medium: Dp = 16.dp
        val large: Dp = 24.dp
        val small: Dp = 8.dp
        val extraSmall: Dp = 4.dp
    }

    class SpacingScreenEdge() {
        val bottom: Dp = 16.dp
    }

    class SpacingBase() {
        val small: Dp = 8.dp
        val medium: Dp = 16.dp
        val extraSmall: Dp = 4.dp
        val large: Dp = 24.dp
    }

    class SpacingValues() {
        val teaserImageVertical: Dp = 16.dp
    }

    class SpacingBorder() {
        val selected: Dp = 16.dp
        val regular: Dp = 1.dp
    }

    class SpacingScreen() {
        val margin: Dp = 16.dp
    }

    class SpacingPadding() {
        val embedLoading: Dp = 16.dp
    }

    class SpacingFooter() {
        val headerStart: Dp = 16.dp
        val edge: Dp = 16.dp
        val rowTop: Dp = 16.dp
        val rowHorizontal: Dp = 16.dp
    }

    class SpacingStandard() {
        val xxSmallSpacing: Dp = 8.dp
        val smallSpacing: Dp = 8.dp
        val xSmallSpacing: Dp = 8.dp
        val regularSpacing: Dp = 16.dp
        val baseSpacing: Dp = 16.dp
        val containerMargin: Dp = 16.dp
    }

    class SpacingDivider() {
        val thin: Dp = 16.dp
        val thick: Dp = 16.dp
    }

    class SpacingLayout() {
        val medium: Dp = 16.dp
    }

    class SpacingGrid() {
        val gutter: Dp = 16.dp
    }

    class SpacingOverlayControls() {
        val itemSpacing: Dp = 16.dp
        val horizontalPadding: Dp = 16.dp
        val verticalPadding: Dp = 16.dp
    }

    class Spacing() {
        val medium: Dp = 16.dp
        val navigationBarPadding: Dp = 16.dp
        val screenPadding: Dp = 16.dp
        val list = SpacingList()
        val bottomNavigationMargin: Dp = 16.dp
        val imageGap: Dp = 16.dp
        val card = SpacingCard()
        val inset = SpacingInset()
        val fixed = SpacingFixed()
        val vertical = SpacingVertical()
        val button = SpacingButton()
        val large: Dp = 24.dp
        fun large(): Dp = large
        val dimens = SpacingDimens()
        val contentHorizontal: Dp = 16.dp
        val contentTop: Dp = 16.dp
        val contentBottom: Dp = 16.dp
        val sheetTop: Dp = 16.dp
        fun contentPadding(): Dp = 16.dp
        val content = SpacingContent()
        val extraLarge: Dp = 32.dp
        val extraSmall: Dp = 4.dp
        val small: Dp = 8.dp
        fun itemGap(): Dp = 16.dp
        val section: Dp = 16.dp
        val bottomPadding: Dp = 16.dp
        fun bottomPadding(): Dp = bottomPadding
        val scale = SpacingScale()
        val screenEdge = SpacingScreenEdge()
        val bottomBarHeight: Dp = 56.dp
        fun bottomBarHeight(): Dp = bottomBarHeight
        val dividerPadding: Dp = 16.dp
        val gridPadding: Dp = 16.dp
        val horizontalMargin: Dp = 16.dp
        fun horizontalMargin(): Dp = horizontalMargin
        val base = SpacingBase()
        val values = SpacingValues()
        fun gutter(): Dp = 16.dp
        val bottomBarPadding: Dp = 16.dp
        val border = SpacingBorder()
        val pageHorizontal: Dp = 16.dp
        val spacingBase: Dp = 16.dp
        val spacingMd: Dp = 16.dp
        val screen = SpacingScreen()
        fun regular(): Dp = 16.dp
        val listItemGap: Dp = 16.dp
        val snackbarPadding: Dp = 16.dp
        fun smallPadding(): Dp = 8.dp
        fun largePadding(): Dp = 24.dp
        val itemSpacing: Dp = 16.dp
        val horizontalPadding: Dp = 16.dp
        val visibilityOffset: Dp = 16.dp
        val padding = SpacingPadding()
        val footer = SpacingFooter()
        val standard = SpacingStandard()
        val divider = SpacingDivider()
        val layout = SpacingLayout()
        val horizontal: Dp = 16.dp
        val md: Dp = 16.dp
        val grid = SpacingGrid()
        val overlayControls = SpacingOverlayControls()
        val snackbarBottom: Dp = 16.dp
    }

    class LayoutDimens() {
        val cornerRadius: Dp = 8.dp
        val paddingEnd: Dp = 16.dp
        val paddingStart: Dp = 16.dp
        val columnSpacing: Dp = 16.dp
        val dividerPadding: Dp = 16.dp
        val dividerThickness: Dp = 1.dp
    }

    class LayoutSpacing() {
        val gap: Dp = 16.dp
        val cardStart: Dp = 16.dp
        val afterFlyTitle: Dp = 16.dp
        val afterHeadline: Dp = 16.dp
        val inBriefCardPadding: Dp = 16.dp
        val cardPadding: Dp = 16.dp
        val flyTitleGap: Dp = 16.dp
        val imageTopPadding: Dp = 16.dp
        val toolbarGap: Dp = 16.dp
        val dividerThickness: Dp = 1.dp
        val itemVerticalPadding: Dp = 16.dp
        val imageEndPadding: Dp = 16.dp
        val iconSize: Dp = 24.dp
        val imageCornerRadius: Dp = 8.dp
        val space100: Dp = 100.dp
        val space25: Dp = 25.dp
        val cornerRadius: Dp = 8.dp
        val space200: Dp = 200.dp
        val artworkSize: Dp = 40.dp
        val itemGap: Dp = 16.dp
        val statusGap: Dp = 16.dp
        val hairline: Dp = 0.5.dp
        val small: Dp = 8.dp
        val medium: Dp = 16.dp
        val iconMedium: Dp = 16.dp
        val cornerSmall: Dp = 4.dp
        val large: Dp = 24.dp
        val section: Dp = 16.dp
        val contentBottom: Dp = 16.dp
        val contentTop: Dp = 16.dp
        val xSmall: Dp = 8.dp
        val dividerInset: Dp = 16.dp
        val bottomSpacing: Dp = 16.dp
        val itemSpacing: Dp = 16.dp
        val edge: Dp = 16.dp
        val text: Dp = 16.dp
        val pageGapMedium: Dp = 16.dp
        val pageGapDefault: Dp = 16.dp
        val contentPadding: Dp = 16.dp
        val verticalPadding: Dp = 16.dp
        val gapExtraLarge: Dp = 32.dp
        val gapLarge: Dp = 24.dp
        val gapMedium: Dp = 16.dp
        val linkTopGap: Dp = 16.dp
        val linkBottomGap: Dp = 16.dp
        val controlsPadding: Dp = 16.dp
        val buttonSpacing: Dp = 16.dp
        val xLarge: Dp = 24.dp
        val contentHorizontalPadding: Dp = 16.dp
        val wideContentHorizontalPadding: Dp = 16.dp
        val contentBottomPadding: Dp = 16.dp
        val messagePadding: Dp = 16.dp
        val topBarOffset: Dp = 16.dp
        val overlayTop: Dp = 16.dp
        val overlayHorizontal: Dp = 16.dp
        val timeBarBottom: Dp = 16.dp
        val iconPadding: Dp = 16.dp
        val itemPadding: Dp = 16.dp
        val tabBarTopPadding: Dp = 16.dp
        val tabGap: Dp = 16.dp
        val labelIndicatorGap: Dp = 16.dp
        val xxl: Dp = 48.dp
        val xs: Dp = 4.dp
        val tabsTopPadding: Dp = 16.dp
        val extraLarge: Dp = 32.dp
        val extraSmall: Dp = 4.dp
        val sectionHeaderGap: Dp = 16.dp
        val textSpacing: Dp = 16.dp
        val titleEndPadding: Dp = 16.dp
        val sectionBottomSpacing: Dp = 16.dp
        val s8: Dp = 32.dp
        val s16: Dp = 16.dp
        val s0: Dp = 0.dp
        val padding: Dp = 16.dp
        val halfHalfSpacing: Dp = 16.dp
        val checkboxGap: Dp = 16.dp
        val checkboxTop: Dp = 16.dp
        val dividerGap: Dp = 16.dp
        val sectionBottom: Dp = 16.dp
        val verticalGap: Dp = 16.dp
        val horizontalGap: Dp = 16.dp
        val followButtonTop: Dp = 16.dp
    }

    class LayoutTabRow() {
        val verticalPadding: Dp = 16.dp
        val edgePadding: Dp = 16.dp
    }

    class LayoutPadding() {
        val regular: Dp = 16.dp
    }

    class LayoutWeekly() {
        val dividerThickness: Dp = 1.dp
        val listBottomPaddingCompact: Dp = 16.dp
        val listBottomPaddingExpanded: Dp = 16.dp
        val sectionPaddingCompact: Dp = 16.dp
        val sectionPaddingExpanded: Dp = 16.dp
    }

    class LayoutMargins() {
        val horizontal: Dp = 16.dp
    }

    class LayoutButton() {
        val padding: Dp = 16.dp
    }

    class LayoutSizes() {
        val spacingCompact: Dp = 16.dp
        val spacingRegular: Dp = 16.dp
        val dividerThickness: Dp = 1.dp
    }

    class LayoutMenu() {
        val refreshIndicatorTopPadding: Dp = 16.dp
        val initialHeight: Dp = 48.dp
        val bottomSpacing: Dp = 16.dp
    }

    class LayoutSpacer() {
        val vertical: Dp = 16.dp
        val horizontal: Dp = 16.dp
    }

    class LayoutAlert() {
        val dividerThickness: Dp = 1.dp
        val spacing: Dp = 16.dp
    }

    class LayoutCollection() {
        val itemSpacing: Dp = 16.dp
    }

    class LayoutCard() {
        val width: Dp = 120.dp
    }

    class LayoutGrid() {
        val gutter: Dp = 16.dp
    }

    class Layout() {
        val itemSpacing: Dp = 16.dp
        val dimens = LayoutDimens()
        val spacing = LayoutSpacing()
        val horizontalPadding: Dp = 16.dp
        fun horizontalPadding(): Dp = horizontalPadding
        fun verticalPadding(): Dp = 16.dp
        val imageGutter: Dp = 16.dp
        val imageWidth: Dp = 120.dp
        val bottomPadding: Dp = 16.dp
        val thumbnailWidth: Dp = 120.dp
        val margin: Dp = 16.dp
        val dividerThickness: Dp = 1.dp
        val tabRow = LayoutTabRow()
        val gutter: Dp = 16.dp
        fun gutter(): Dp = gutter
        val horizontalMargin: Dp = 16.dp
        fun horizontalMargin(): Dp = horizontalMargin
        val coverElevation: Dp = 2.dp
        val dividerWidth: Dp = 120.dp
        val dividerHeight: Dp = 48.dp
        val endPadding: Dp = 16.dp
        val iconPadding: Dp = 16.dp
        val letterSpacing: TextUnit = 0.sp
        val sheetMaxWidth: Dp = 600.dp
        val horizontalGutter: Dp = 16.dp
        val dividerPadding: Dp = 16.dp
        val iconSmall: Dp = 8.dp
        val railItemWidth: Dp = 120.dp
        val padding = LayoutPadding()
        val errorBottomPadding: Dp = 16.dp
        val contentPadding: Dp = 16.dp
        val weekly = LayoutWeekly()
        val maxContentWidth: Dp = 600.dp
        val buttonHeight: Dp = 48.dp
        val scrollbarThickness: Dp = 1.dp
        val scrollbarPadding: Dp = 16.dp
        val margins = LayoutMargins()
        val button = LayoutButton()
        val screenPadding: Dp = 16.dp
        val snackbarPadding: Dp = 16.dp
        val sectionSpacing: Dp = 16.dp
        val carouselSpacing: Dp = 16.dp
        val bottomBarHeight: Dp = 56.dp
        val miniPlayerHeight: Dp = 64.dp
        val adSlotVerticalPadding: Dp = 16.dp
        val sizes = LayoutSizes()
        val menu = LayoutMenu()
        val topBarElevation: Dp = 2.dp
        val spacer = LayoutSpacer()
        val elevation: Dp = 2.dp
        fun gap(): Dp = 16.dp
        val cornerRadius: Dp = 8.dp
        val bottomSpacing: Dp = 16.dp
        val alert = LayoutAlert()
        val bottomNavigationHeight: Dp = 48.dp
        val screenMargin: Dp = 16.dp
        val indicatorHeight: Dp = 48.dp
        val tabIndicatorHeight: Dp = 48.dp
        val mediumButtonWidth: Dp = 16.dp
        val expandedButtonWidth: Dp = 120.dp
        val ratio1_1_s56: Dp = 56.dp
        val solvetiaImageHeight: Dp = 48.dp
        val solvetiaImageWidth: Dp = 120.dp
        val collection = LayoutCollection()
        val horizontal: Dp = 16.dp
        val card = LayoutCard()
        val grid = LayoutGrid()
        val contentMargin: Dp = 16.dp
    }

    class Split() {
        val headerWeight: Dp = 16.dp
    }

    class CardFlyTitle() {
        val iconSpacing: Dp = 16.dp
    }

    class Card() {
        val cornerRadius: Dp = 8.dp
        val compactWidth: Dp = 120.dp
        val title: Dp = 16.dp
        val flyTitle = CardFlyTitle()
        val imageCornerRadius: Dp = 8.dp
        val imageWidth: Dp = 120.dp
    }

    class BaseSize() {
        val small: Dp = 8.dp
        val medium: Dp = 16.dp
    }

    class BaseSpacing() {
        val medium: Dp = 16.dp
        val gap: Dp = 16.dp
        val padding: Dp = 16.dp
        val extraLarge: Dp = 32.dp
        val large: Dp = 24.dp
        val small: Dp = 8.dp
        val extraSmall: Dp = 4.dp
        val xLarge: Dp = 24.dp
        val xxLarge: Dp = 24.dp
        val spacingHorizontal: Dp = 16.dp
        val edgePadding: Dp = 16.dp
        val contentSpacing: Dp = 16.dp
        val itemSpacing: Dp = 16.dp
        val dividerThickness: Dp = 1.dp
    }

    class BaseDimens() {
        val titleStart: Dp = 16.dp
        val titleSpacing: Dp = 16.dp
    }

    class Base() {
        val size = BaseSize()
        val thumbnailSize: Dp = 40.dp
        val thumbnailCornerRadius: Dp = 8.dp
        val spacing = BaseSpacing()
        val iconSize: Dp = 24.dp
        val dimens = BaseDimens()
        val dividerThickness: Dp = 1.dp
        val episodeDividerThickness: Dp = 1.dp
        val gutter: Dp = 16.dp
    }

    class VideoCard() {
        val loadingWidth: Dp = 120.dp
        val loadingHeight: Dp = 48.dp
        val width: Dp = 120.dp
        val bottomBarHeight: Dp = 56.dp
    }

    class PaddingButton() {
        val iconSpacing: Dp = 16.dp
    }

    class Padding() {
        val horizontal: Dp = 16.dp
        val vertical: Dp = 16.dp
        val button = PaddingButton()
        fun snackbarBottom(): Dp = 16.dp
        val label: Dp = 16.dp
        val screenBottom: Dp = 16.dp
    }

    class RadiusLondonTextButton() {
        fun toShape(): Shape = RoundedCornerShape(8.dp)
    }

    class RadiusNavigationBarTextButton() {
        fun toShape(): Shape = RoundedCornerShape(8.dp)
    }

    class Radius() {
        val image: Dp = 80.dp
        val button: Dp = 16.dp
        val londonTextButton = RadiusLondonTextButton()
        val navigationBarTextButton = RadiusNavigationBarTextButton()
    }

    class EpisodeTeaser() {
        fun defaultItem(): Dp = 16.dp
        val sectionSpacing: Dp = 16.dp
        val headerSpacing: Dp = 16.dp
    }

    class Icon() {
        val large: Dp = 24.dp
        val small: Dp = 8.dp
        val verticalPadding: Dp = 16.dp
    }

    class Sponsorship() {
        val verticalPadding: Dp = 16.dp
        val maxContentWidth: Dp = 600.dp
        val logoHeight: Dp = 48.dp
    }

    class Content() {
        val maxWidth: Dp = 600.dp
        val adSlotHeight: Dp = 48.dp
        val introductionSpacing: Dp = 16.dp
        val introductionVertical: Dp = 16.dp
        val introductionHorizontal: Dp = 16.dp
        val article: Dp = 16.dp
    }

    class Tabs() {
        val dividerSpacing: Dp = 16.dp
    }

    class StringHash() {
        val buttonHeight: Dp = 48.dp
        val screenContentHorizontalPadding: Dp = 16.dp
    }

    class ListItem() {
        val iconSpacing: Dp = 16.dp
    }

    class TopBar() {
        val horizontalPadding: Dp = 16.dp
        val titleStartPadding: Dp = 16.dp
    }

    class Sheet() {
        val maxWidth: Dp = 600.dp
        val horizontalPadding: Dp = 16.dp
        val topPadding: Dp = 16.dp
        val height: Dp = 48.dp
    }

    class Page() {
        val horizontalPadding: Dp = 16.dp
    }

    class ScreenPadding() {
        fun size(): Dp = 40.dp
    }

    class Screen() {
        val horizontalPadding: Dp = 16.dp
        val bottomMargin: Dp = 16.dp
    }

    class Header() {
        val horizontalPadding: Dp = 16.dp
        val topPadding: Dp = 16.dp
        val bottomPadding: Dp = 16.dp
        val imageWidth: Dp = 120.dp
        val logoWidth: Dp = 120.dp
        val logoHeight: Dp = 48.dp
        val logoMaxHeight: Dp = 640.dp
        val followButtonMinHeight: Dp = 48.dp
        val descriptionTextSize: TextUnit = 16.sp
    }

    class ShowHeader() {
        val logoMaxHeight: Dp = 640.dp
        val logoHeight: Dp = 48.dp
        val followButtonMinHeight: Dp = 48.dp
    }

    class Divider() {
        val thickness: Dp = 1.dp
        val topSpacing: Dp = 16.dp
        val bottomSpacing: Dp = 16.dp
    }

    class Cover() {
        val shadowElevation: Dp = 2.dp
    }

    class CollectionGutters() {
        val horizontal: Dp = 16.dp
    }

    class CollectionItem() {
        val height: Dp = 48.dp
    }

    class Collection() {
        val standardCarouselCardWidth: Dp = 120.dp
        val carouselCardWidth: Dp = 120.dp
        val dividerPadding: Dp = 16.dp
        val gutters = CollectionGutters()
        val item = CollectionItem()
    }

    class Stroke() {
        val indicator: Dp = 16.dp
        val divider: Dp = 1.dp
    }

    class SizesSpacing() {
        val extraLarge: Dp = 32.dp
        val large: Dp = 24.dp
        val medium: Dp = 16.dp
        val small: Dp = 8.dp
        val rule: Dp = 16.dp
        val headerTopWithAction: Dp = 16.dp
        val headerTop: Dp = 16.dp
        val headerBottom: Dp = 16.dp
        val cornerRadius: Dp = 8.dp
        val fieldHeight: Dp = 48.dp
        val paddingStart: Dp = 16.dp
        val paddingTop: Dp = 16.dp
        val paddingEnd: Dp = 16.dp
        val elevation: Dp = 2.dp
    }

    class Sizes() {
        val showImageWidth: Dp = 120.dp
        val spacing = SizesSpacing()
        val sheetMaxWidth: Dp = 600.dp
        val dividerThickness: Dp = 1.dp
        fun contentPadding(): Dp = 16.dp
        val topBarElevation: Dp = 2.dp
        val avatar: Dp = 80.dp
        val icon: Dp = 24.dp
        val iconButton: Dp = 16.dp
        val cardHeight: Dp = 48.dp
        val cornerRadius: Dp = 8.dp
        val dropdownMenuWidth: Dp = 120.dp
        val thumbnailWidth: Dp = 120.dp
        val thumbnailHeight: Dp = 48.dp
        val logo: Dp = 80.dp
        val contentMaxWidth: Dp = 600.dp
        val illustrationHeight: Dp = 48.dp
        val illustrationWidth: Dp = 120.dp
    }

    class TouchTarget() {
        val minimum: Dp = 16.dp
    }

    class Corners() {
        val image: Dp = 80.dp
        val button: Dp = 16.dp
    }

    class CornerRadius() {
        val image: Dp = 80.dp
    }

    class GridSpacing() {
        val compactGutter: Dp = 16.dp
        val regularGutter: Dp = 16.dp
    }

    class Grid() {
        fun gutter(): Dp = 16.dp
        val columnSpacing: Dp = 16.dp
        val rowSpacing: Dp = 16.dp
        val spacing = GridSpacing()
        val horizontalMargin: Dp = 16.dp
    }

    class Teaser() {
        val imageSize: Dp = 40.dp
    }

    class Size() {
        val loadingIndicator: Dp = 16.dp
        val large: Dp = 24.dp
        val tooltipWidth: Dp = 120.dp
        val tooltipHeight: Dp = 48.dp
        val iconSize: Dp = 24.dp
    }

    class StandardSizes() {
        val sheetCornerRadius: Dp = 8.dp
        val itemPadding: Dp = 16.dp
    }

    class Standard() {
        val sheetMaxWidth: Dp = 600.dp
        val sizes = StandardSizes()
        val horizontalPadding: Dp = 16.dp
        val iconSize: Dp = 24.dp
        val dividerThickness: Dp = 1.dp
    }

    class Player() {
        val bottomPadding: Dp = 16.dp
        val timeBarHorizontalPadding: Dp = 16.dp
        val timeBarHeight: Dp = 56.dp
        val timeBarThumbRadius: Dp = 8.dp
        val horizontalPadding: Dp = 16.dp
        val timeBarPadding: Dp = 16.dp
        val adDotSize: Dp = 40.dp
        val customQueueProgressBarHeight: Dp = 56.dp
        val controlIconSize: Dp = 24.dp
        val playButtonSize: Dp = 40.dp
        val sleepTimerButtonHeight: Dp = 48.dp
        val sleepTimerButtonMinWidth: Dp = 120.dp
        val buttonBorderWidth: Dp = 1.dp
        val sleepTimerIconSize: Dp = 24.dp
        val sleepTimerLabelPadding: Dp = 16.dp
        val secondaryButtonSize: Dp = 40.dp
        val primaryButtonSize: Dp = 40.dp
        val buttonHeight: Dp = 48.dp
        val buttonMinWidth: Dp = 120.dp
        val borderWidth: Dp = 1.dp
        val iconSize: Dp = 24.dp
        val labelPadding: Dp = 16.dp
        val metadataTopSpacing: Dp = 16.dp
        val controlPanelMaxWidth: Dp = 600.dp
    }

    class Images() {
        val thumbnail: Dp = 80.dp
    }

    class Carousel() {
        val slotSpacing: Dp = 16.dp
    }

    class Navigation() {
        val bottomNavHeight: Dp = 48.dp
    }

    class SearchBar() {
        val bottomPadding: Dp = 16.dp
        val height: Dp = 48.dp
        val cornerRadius: Dp = 8.dp
    }

    class Margin() {
        val xLarge: Dp = 24.dp
        val large: Dp = 24.dp
        val regular: Dp = 16.dp
    }

    class Height() {
        val xLarge: Dp = 24.dp
    }

    class Insets() {
        val top: Dp = 16.dp
        val bottom: Dp = 16.dp
    }

    class BottomBar() {
        val width: Dp = 120.dp
    }

    class ReadingColumn() {
        val horizontalPadding: Dp = 16.dp
        val maxWidth: Dp = 600.dp
    }

    class Space() {
        val minVisibleThreshold: Dp = 16.dp
    }

    class Video() {
        val collectionHeight: Dp = 48.dp
        val teaserWidth: Dp = 120.dp
        val teaserHeight: Dp = 48.dp
        val errorHeight: Dp = 48.dp
        val placeholderWidth: Dp = 120.dp
        val placeholderHeight: Dp = 48.dp
    }

    class List() {
        val horizontalPadding: Dp = 16.dp
        val itemSpacing: Dp = 16.dp
    }

    class SpacerSizes() {
        val margin: Dp = 16.dp
        val medium: Dp = 16.dp
        val small: Dp = 8.dp
        val tiny: Dp = 4.dp
    }

    class Spacer() {
        val dividerSize: Dp = 40.dp
        val horizontalMargin: Dp = 16.dp
        val sizes = SpacerSizes()
    }

    class Qna() {
        val floatingButtonHeight: Dp = 48.dp
        val height: Dp = 48.dp
    }

    class CoreSpacing() {
        val imageGap: Dp = 16.dp
        val descriptionGap: Dp = 16.dp
        val buttonPaddingHorizontal: Dp = 16.dp
        val buttonPaddingVertical: Dp = 16.dp
    }

    class Core() {
        val spacing = CoreSpacing()
        val cornerRadius: Dp = 8.dp
        val borderWidth: Dp = 1.dp
    }

    class ProgressBar() {
        val chapterGap: Dp = 16.dp
        val height: Dp = 48.dp
    }

    class Item() {
        val maxHeight: Dp = 640.dp
    }

    class FixedDisplay() {
        fun maxHeight(): Dp = 640.dp
        fun horizontalPadding(): Dp = 16.dp
    }

    class Chapter() {
        val spacing: Dp = 16.dp
    }

    class Slider() {
        val height: Dp = 48.dp
        val thumbSize: Dp = 40.dp
        val trackHeight: Dp = 48.dp
    }

    class Media() {
        val height: Dp = 48.dp
        val bottomSpacing: Dp = 16.dp
    }

    class FooterToc() {
        val verticalSpacing: Dp = 16.dp
        val cardSpacing: Dp = 16.dp
        val cardWidth: Dp = 120.dp
        val cardHeight: Dp = 48.dp
    }

    class Borders() {
        val thin: Dp = 16.dp
    }

    class Heights() {
        val button: Dp = 16.dp
    }

    class Border() {
        val hairline: Dp = 0.5.dp
        val divider: Dp = 1.dp
    }

    class ComponentsButton() {
        val cornerRadius: Dp = 8.dp
        val paddingStart: Dp = 16.dp
        val paddingVertical: Dp = 16.dp
        val paddingEnd: Dp = 16.dp
        val iconSpacing: Dp = 16.dp
    }

    class ComponentsBannerAlert() {
        val dividerThickness: Dp = 1.dp
        val spacing: Dp = 16.dp
        val iconVerticalPadding: Dp = 16.dp
    }

    class Components() {
        val buttonHeight: Dp = 48.dp
        val contentMaxWidth: Dp = 600.dp
        val iconButtonSize: Dp = 24.dp
        val button = ComponentsButton()
        val bannerAlert = ComponentsBannerAlert()
    }

    class ExpandableSectionSpacing() {
        val padding16: Dp = 16.dp
        val spacer8: Dp = 32.dp
    }

    class ExpandableSection() {
        val spacing = ExpandableSectionSpacing()
        val iconSize: Dp = 24.dp
    }

    class Button() {
        val height: Dp = 48.dp
        val cornerRadius: Dp = 8.dp
        val borderWidth: Dp = 1.dp
    }

    class ContentMargin() {
        fun horizontalPadding(): Dp = 16.dp
    }

    class ShapeGroup() {
        val extraLargeTop: Dp = 32.dp
        val contentInset: Dp = 16.dp
    }

    class Snackbar() {
        val bottomPadding: Dp = 16.dp
    }

    class Scrollbar() {
        val width: Dp = 120.dp
        val height: Dp = 48.dp
        val cornerRadius: Dp = 8.dp
    }

    class Footer() {
        val minHeight: Dp = 48.dp
        val horizontalPadding: Dp = 16.dp
    }

    class App() {
        val buttonMaxWidthPortrait: Dp = 16.dp
        val buttonMaxWidth: Dp = 600.dp
    }

    class CardWidth() {
        val topicCardWidth: Dp = 120.dp
    }

    class Toolbar() {
        val topPadding: Dp = 16.dp
    }
}
