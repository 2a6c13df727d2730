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
    val player = Player()
    val video = Video()
    val sheet = Sheet()
    val layout = Layout()
    val common = Common()
    val dialog = Dialog()
    val spacing = Spacing()
    val elevation = Elevation()
    val dimens = Dimens()
    val base = Base()
    val radius = Radius()
    val split = Split()
    val card = Card()
    val videoCard = VideoCard()
    val paddings = Paddings()
    val spaces = Spaces()
    val padding = Padding()
    val episodeTeaser = EpisodeTeaser()
    val sizes = Sizes()
    val paddingSmall: Dp = 8.dp
    val iconButton = IconButton()
    val playbackButton = PlaybackButton()
    val button = Button()
    val icons = Icons()
    val playbackIcon = PlaybackIcon()
    val standard = Standard()
    val buttonRow = ButtonRow()
    val icon = Icon()
    val playback = Playback()
    val collection = Collection()
    val list = List()
    val gutter = Gutter()
    val stroke = Stroke()
    val scrollbar = Scrollbar()
    val sponsorship = Sponsorship()
    val content = Content()
    val singleColumnDimen = SingleColumnDimen()
    val tabs = Tabs()
    val stringHash = StringHash()
    val listItem = ListItem()
    val topBar = TopBar()
    val page = Page()
    val screenPadding = ScreenPadding()
    val screen = Screen()
    val header = Header()
    val footer = Footer()
    val showHeader = ShowHeader()
    val divider = Divider()
    val components = Components()
    val cover = Cover()
    val alertWidth: Dp = 120.dp
    val dialogElevation: Dp = 2.dp
    val smallSpacingAla: Dp = 8.dp
    val smallSpacing: Dp = 8.dp
    val buttonSpacing: Dp = 16.dp
    val screenMargin = ScreenMargin()
    val size = Size()
    val touchTarget = TouchTarget()
    val corners = Corners()
    val cornerRadius = CornerRadius()
    val image = Image()
    val toolbar = Toolbar()
    val shapeDimens = ShapeDimens()
    val grid = Grid()
    val teaser = Teaser()
    val component = Component()
    val toc = Toc()
    val embed = Embed()
    val hintHolder: Dp = 16.dp
    val episodeCard: Dp = 16.dp
    val x1_2_5: Dp = 20.dp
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
    val core = Core()
    val margin = Margin()
    val height = Height()
    val search = Search()
    val ui = Ui()
    val insets = Insets()
    val topAppBar = TopAppBar()
    val gutterLarge: Dp = 24.dp
    val large: Dp = 24.dp
    val columnSpacing: Dp = 16.dp
    val screenPaddingVertical: Dp = 16.dp
    val itemSpacing: Dp = 16.dp
    val dividerThickness: Dp = 1.dp
    val spacingLarge: Dp = 24.dp
    val bottomBar = BottomBar()
    val readingColumn = ReadingColumn()
    val bodyTopPadding: Dp = 16.dp
    val space = Space()
    val videoPlayer = VideoPlayer()
    val spacer = Spacer()
    val qna = Qna()
    val values = Values()
    val progressBar = ProgressBar()
    val controls = Controls()
    val appBar = AppBar()
    val item = Item()
    val fixedDisplay = FixedDisplay()
    val chapter = Chapter()
    val slider = Slider()
    val chapters = Chapters()
    val progress = Progress()
    val modeButton = ModeButton()
    val media = Media()
    val footerToc = FooterToc()
    val borders = Borders()
    val heights = Heights()
    val tab = Tab()
    val forYouTab = ForYouTab()
    val border = Border()
    val expandableSection = ExpandableSection()
    val cards = Cards()
    val contentMargin = ContentMargin()
    val sectionHorizontalPadding: Dp = 16.dp
    val uSpacing: Dp = 16.dp
    val uHalfSpacing: Dp = 16.dp
    val uQuarterSpacing: Dp = 16.dp
    val shape = ShapeGroup()
    val paragraphSpacing: Dp = 16.dp
    val caption = Caption()
    val snackbar = Snackbar()
    val preview = Preview()
    val inset: Dp = 16.dp
    val edge: Dp = 16.dp
    val tooltip = Tooltip()
    val app = App()
    val screenPaddings: Dp = 16.dp
    val cardWidth = CardWidth()
    val line = Line()
    val eventImage = EventImage()
    val detail = Detail()
    val gap = Gap()
    val adLabel = AdLabel()

    class PlayerCompact() {
        val progressHeight: Dp = 48.dp
        val progressGapSize: Dp = 40.dp
        val contentPadding: Dp = 16.dp
        val titleStartPadding: Dp = 16.dp
        val marqueeSpacing: Dp = 16.dp
        val loadingStrokeWidth: Dp = 1.dp
    }

    class Player() {
        val compact = PlayerCompact()
        val contentHorizontalPadding: Dp = 16.dp
        val buttonSize: Dp = 40.dp
        val loadingIndicatorSize: Dp = 40.dp
        val bottomPadding: Dp = 16.dp
        val timeBarHorizontalPadding: Dp = 16.dp
        val timeBarHeight: Dp = 56.dp
        val timeBarThumbRadius: Dp = 8.dp
        val liveDotSize: Dp = 40.dp
        val separatorDotSize: Dp = 40.dp
        val chapterTitleMaxWidth: Dp = 600.dp
        val timeBarBottomPadding: Dp = 16.dp
        val chapterGapWidth: Dp = 120.dp
        val trackHeight: Dp = 48.dp
        val trackEndWidth: Dp = 120.dp
        val trackCornerRadius: Dp = 8.dp
        val thumbSize: Dp = 40.dp
        val horizontalPadding: Dp = 16.dp
        val timeBarPadding: Dp = 16.dp
        val adDotSize: Dp = 40.dp
        fun coverImageHeight(): Dp = 48.dp
        fun coverImageSpacing(): Dp = 16.dp
        fun controlsMaxWidth(): Dp = 600.dp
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

    class Video() {
        val thumbnailWidth: Dp = 120.dp
        val thumbnailHeight: Dp = 48.dp
        val collectionHeight: Dp = 48.dp
        val teaserWidth: Dp = 120.dp
        val teaserHeight: Dp = 48.dp
        val controllerBottomPadding: Dp = 16.dp
        val horizontalPadding: Dp = 16.dp
        val errorMaxHeight: Dp = 640.dp
        val verticalPadding: Dp = 16.dp
        val controllerHeight: Dp = 48.dp
        val errorHeight: Dp = 48.dp
        val placeholderWidth: Dp = 120.dp
        val placeholderHeight: Dp = 48.dp
    }

    class Sheet() {
        val horizontalPadding: Dp = 16.dp
        fun horizontalPadding(): Dp = horizontalPadding
        val topPadding: Dp = 16.dp
        fun topPadding(): Dp = topPadding
        fun bottomPadding(): Dp = 16.dp
        val maxWidth: Dp = 600.dp
        val height: Dp = 48.dp
    }

    class LayoutSpacing() {
        val s: Dp = 8.dp
        val m: Dp = 12.dp
        val h: Dp = 16.dp
        val dividerPadding: Dp = 8.dp
        val l: Dp = 16.dp
        val titleStartPadding: Dp = 16.dp
        val titleSpacing: Dp = 16.dp
        val small: Dp = 8.dp
        val medium: Dp = 16.dp
        val extraLarge: Dp = 32.dp
        val large: Dp = 24.dp
        val itemGap: Dp = 16.dp
        val gap: Dp = 16.dp
        val cardStart: Dp = 16.dp
        val afterFlyTitle: Dp = 16.dp
        val afterHeadline: Dp = 16.dp
        val extraSmall: Dp = 4.dp
        val contentPadding: Dp = 16.dp
        val overlayPadding: Dp = 16.dp
        val iconTextSpacing: Dp = 16.dp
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
        val statusGap: Dp = 16.dp
        val step6: Dp = 24.dp
        val step7: Dp = 28.dp
        val step8: Dp = 32.dp
        val step5: Dp = 20.dp
        val step11: Dp = 11.dp
        val step9: Dp = 36.dp
        val step10: Dp = 10.dp
        val step14: Dp = 14.dp
        val hairline: Dp = 0.5.dp
        val iconMedium: Dp = 16.dp
        val cornerSmall: Dp = 4.dp
        val section: Dp = 16.dp
        val contentBottom: Dp = 16.dp
        val contentTop: Dp = 16.dp
        val xSmall: Dp = 8.dp
        val dividerInset: Dp = 16.dp
        val bottomSpacing: Dp = 16.dp
        val itemSpacing: Dp = 16.dp
        val wide: Dp = 16.dp
        val standard: Dp = 16.dp
        val afterImage: Dp = 80.dp
        val tight: Dp = 16.dp
        val afterBody: Dp = 16.dp
        val edge: Dp = 16.dp
        val text: Dp = 16.dp
        val xs: Dp = 4.dp
        val gutter: Dp = 16.dp
        val justoxs: Dp = 16.dp
        val pageGapMedium: Dp = 16.dp
        val pageGapDefault: Dp = 16.dp
        val verticalPadding: Dp = 16.dp
        val gapExtraLarge: Dp = 32.dp
        val gapLarge: Dp = 24.dp
        val gapMedium: Dp = 16.dp
        val xxxLarge: Dp = 24.dp
        val xxLarge: Dp = 24.dp
        val xLarge: Dp = 24.dp
        val xxSmall: Dp = 8.dp
        val linkTopGap: Dp = 16.dp
        val linkBottomGap: Dp = 16.dp
        val controlsPadding: Dp = 16.dp
        val buttonSpacing: Dp = 16.dp
        val contentHorizontalPadding: Dp = 16.dp
        val wideContentHorizontalPadding: Dp = 16.dp
        val contentBottomPadding: Dp = 16.dp
        val sectionSpacing: Dp = 16.dp
        val elementSpacing: Dp = 16.dp
        val toolbarSpacing: Dp = 16.dp
        val messagePadding: Dp = 16.dp
        val sectionSpacingCompact: Dp = 16.dp
        val marqueeSpacing: Dp = 16.dp
        val separatorPadding: Dp = 16.dp
        val controllerTopPadding: Dp = 16.dp
        val timeBarBottomPadding: Dp = 16.dp
        val buttonGap: Dp = 16.dp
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
        val tabsTopPadding: Dp = 16.dp
        val defaultGap: Dp = 16.dp
        val actionTopGap: Dp = 16.dp
        val bottomGap: Dp = 16.dp
        val sectionHeaderGap: Dp = 16.dp
        val cardSpacing: Dp = 16.dp
        val textSpacing: Dp = 16.dp
        val titleEndPadding: Dp = 16.dp
        val sectionBottomSpacing: Dp = 16.dp
        val s8: Dp = 32.dp
        val s16: Dp = 16.dp
        val s0: Dp = 0.dp
        val gutterCompact: Dp = 16.dp
        val gutterRegular: Dp = 16.dp
        val spacingXLarge: Dp = 24.dp
        val spacingMedium: Dp = 16.dp
        val spacingSmall: Dp = 8.dp
        val spacingLarge: Dp = 24.dp
        val edgeSpacing: Dp = 16.dp
        val padding: Dp = 16.dp
        val halfHalfSpacing: Dp = 16.dp
        val checkboxGap: Dp = 16.dp
        val checkboxTop: Dp = 16.dp
        val dividerGap: Dp = 16.dp
        val sectionBottom: Dp = 16.dp
        val edgeGutter: Dp = 16.dp
        val elementGap: Dp = 16.dp
        val verticalGap: Dp = 16.dp
        val horizontalGap: Dp = 16.dp
        val followButtonTop: Dp = 16.dp
    }

    class LayoutDimens() {
        val titleSpacing: Dp = 8.dp
        val imageSpacing: Dp = 4.dp
        val toolbarSpacing: Dp = 8.dp
        val spacing: Dp = 16.dp
        val cornerRadius: Dp = 8.dp
        val itemSpacing: Dp = 16.dp
        val gutter: Dp = 16.dp
        val paddingEnd: Dp = 16.dp
        val paddingStart: Dp = 16.dp
        val defaultSpacing: Dp = 16.dp
        val alternateSpacing: Dp = 16.dp
        val dividerThickness: Dp = 1.dp
        val columnSpacing: Dp = 16.dp
        val dividerPadding: Dp = 16.dp
    }

    class LayoutMargins() {
        val horizontal: Dp = 16.dp
    }

    class LayoutCard() {
        val horizontalPadding: Dp = 16.dp
        val verticalPadding: Dp = 16.dp
        val flyTitleSpacing: Dp = 16.dp
        val titleSpacing: Dp = 16.dp
        val collectionWidth: Dp = 120.dp
        val width: Dp = 120.dp
    }

    class LayoutTabRow() {
        val verticalPadding: Dp = 16.dp
        val edgePadding: Dp = 16.dp
    }

    class LayoutEdge() {
        val bottomPadding: Dp = 16.dp
    }

    class LayoutFixed() {
        val cornerRadius: Dp = 8.dp
        val sectionSpacing: Dp = 16.dp
        val buttonSpacing: Dp = 16.dp
    }

    class LayoutDivider() {
        val thickness: Dp = 1.dp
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

    class LayoutBanner() {
        val dividerWidth: Dp = 120.dp
        val spacing: Dp = 16.dp
        val iconPadding: Dp = 16.dp
    }

    class LayoutCollection() {
        val itemSpacing: Dp = 16.dp
    }

    class LayoutGrid() {
        val gutter: Dp = 16.dp
    }

    class LayoutDividers() {
        val thickness: Dp = 1.dp
    }

    class Layout() {
        /** Horizontal inset of the show page's episode rows, and the gap above and below their dividers. */
        val itemPadding: Dp = 16.dp
        val dividerSpacing: Dp = 16.dp
        val metadataRowHeight: Dp = 24.dp
        val spacing = LayoutSpacing()
        val imageElevation: Dp = 2.dp
        val itemSpacing: Dp = 16.dp
        val dimens = LayoutDimens()
        val margins = LayoutMargins()
        val horizontalPadding: Dp = 16.dp
        fun horizontalPadding(): Dp = horizontalPadding
        fun verticalPadding(): Dp = 16.dp
        val card = LayoutCard()
        val imageGutter: Dp = 16.dp
        val imageWidth: Dp = 120.dp
        val controlSize: Dp = 40.dp
        val bottomPadding: Dp = 16.dp
        val thumbnailWidth: Dp = 120.dp
        val margin: Dp = 16.dp
        val dividerThickness: Dp = 1.dp
        val tabRow = LayoutTabRow()
        val snackbarBottomPadding: Dp = 16.dp
        val screenPadding: Dp = 16.dp
        fun screenPadding(): Dp = screenPadding
        val edge = LayoutEdge()
        val navigationBarHeight: Dp = 56.dp
        val gutter: Dp = 16.dp
        fun gutter(): Dp = gutter
        val fixed = LayoutFixed()
        val sheetMaxWidth: Dp = 600.dp
        val horizontalMargin: Dp = 16.dp
        fun horizontalMargin(): Dp = horizontalMargin
        val divider = LayoutDivider()
        val coverElevation: Dp = 2.dp
        val dividerWidth: Dp = 120.dp
        val dividerHeight: Dp = 48.dp
        val endPadding: Dp = 16.dp
        val iconPadding: Dp = 16.dp
        val letterSpacing: TextUnit = 0.sp
        val railCardWidth: Dp = 120.dp
        val iconSize: Dp = 24.dp
        val horizontalGutter: Dp = 16.dp
        val dividerPadding: Dp = 16.dp
        val iconSmall: Dp = 8.dp
        val railItemWidth: Dp = 120.dp
        val screenMargin: Dp = 16.dp
        fun screenMargin(): Dp = screenMargin
        val cardWidth: Dp = 120.dp
        val padding = LayoutPadding()
        val errorBottomPadding: Dp = 16.dp
        val contentPadding: Dp = 16.dp
        val weekly = LayoutWeekly()
        val maxContentWidth: Dp = 600.dp
        val buttonHeight: Dp = 48.dp
        val scrollbarThickness: Dp = 1.dp
        val scrollbarPadding: Dp = 16.dp
        val button = LayoutButton()
        val buttonColumnMaxWidth: Dp = 600.dp
        val buttonColumnMaxWidthWide: Dp = 16.dp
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
        fun horizontalGap(): Dp = 16.dp
        val snippetImageGap: Dp = 16.dp
        val cornerRadius: Dp = 8.dp
        val bottomSpacing: Dp = 16.dp
        val bottomNavHeight: Dp = 48.dp
        val adSlotMinHeight: Dp = 48.dp
        val buttonWidthMedium: Dp = 16.dp
        val buttonWidthExpanded: Dp = 120.dp
        val alert = LayoutAlert()
        val bottomNavigationHeight: Dp = 48.dp
        val progressIndicatorSize: Dp = 40.dp
        val indicatorHeight: Dp = 48.dp
        val containerHeight: Dp = 48.dp
        val containerInset: Dp = 16.dp
        val tabIndicatorHeight: Dp = 48.dp
        val banner = LayoutBanner()
        val mediumButtonWidth: Dp = 16.dp
        val expandedButtonWidth: Dp = 120.dp
        val ratio1_1_s56: Dp = 56.dp
        val solvetiaImageHeight: Dp = 48.dp
        val solvetiaImageWidth: Dp = 120.dp
        val collection = LayoutCollection()
        val horizontal: Dp = 16.dp
        val grid = LayoutGrid()
        val dividers = LayoutDividers()
        val borderWidth: Dp = 1.dp
        val contentMargin: Dp = 16.dp
    }

    class CommonSpacing() {
        val medium: Dp = 16.dp
        val space_lg: Dp = 16.dp
        val space_md: Dp = 16.dp
        val space_sm: Dp = 16.dp
        val extraSmall: Dp = 4.dp
        val small: Dp = 8.dp
        val large: Dp = 24.dp
        val extraLarge: Dp = 32.dp
        val itemVertical: Dp = 16.dp
        val hairline: Dp = 0.5.dp
        val sectionSpacing: Dp = 16.dp
        val itemSpacing: Dp = 16.dp
        val sp24: Dp = 24.dp
        val sp12: Dp = 12.dp
        val sp16: Dp = 16.dp
        val verticalPadding: Dp = 16.dp
        val iconGap: Dp = 16.dp
        val answerBottom: Dp = 16.dp
        val headerBottom: Dp = 16.dp
        val errorVertical: Dp = 16.dp
        val extraBottom: Dp = 16.dp
        val buttonSpacing: Dp = 16.dp
        val checkboxSize: Dp = 40.dp
        val checkboxTopPadding: Dp = 16.dp
        val dividerSpacing: Dp = 16.dp
        val xSmall: Dp = 8.dp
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
        val width: Dp = 120.dp
        val height: Dp = 48.dp
        val buttonSize: Dp = 40.dp
        val iconSize: Dp = 24.dp
        fun contentPadding(): Dp = 16.dp
        val dividerThickness: Dp = 1.dp
        val divider = CommonDivider()
        val gutter: Dp = 16.dp
        val impressionThreshold: Dp = 16.dp
        val screenMargin: Dp = 16.dp
        val bottomBarHeight: Dp = 56.dp
        val miniPlayerHeight: Dp = 64.dp
        val maxCardWidth: Dp = 600.dp
        val sliderThumbGap: Dp = 16.dp
        val sizes = CommonSizes()
        val horizontalPadding: Dp = 16.dp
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

    class SpacingVertical() {
        val small: Dp = 8.dp
        val medium: Dp = 16.dp
        val regular: Dp = 16.dp
        val gap: Dp = 16.dp
        val sectionGap: Dp = 16.dp
        val itemGap: Dp = 16.dp
        val large: Dp = 24.dp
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
        val extraSmall: Dp = 4.dp
        val small: Dp = 8.dp
        val medium: Dp = 16.dp
        val padding: Dp = 16.dp
        val margin: Dp = 16.dp
        val extraLarge: Dp = 32.dp
        val large: Dp = 24.dp
        val panelGap: Dp = 16.dp
        val itemGap: Dp = 16.dp
        val lineGap: Dp = 16.dp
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

    class SpacingButton() {
        val paddingVertical: Dp = 16.dp
        val paddingHorizontal: Dp = 16.dp
    }

    class SpacingDimens() {
        val contentPadding: Dp = 16.dp
        val previewHorizontalPadding: Dp = 16.dp
        val panelHeaderPadding: Dp = 16.dp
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

    class SpacingRegular() {
        val checkboxSize: Dp = 40.dp
        val topPadding: Dp = 16.dp
        val sectionSpacing: Dp = 16.dp
        val bottomSpacing: Dp = 16.dp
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

    class SpacingCollection() {
        val cardSpacing: Dp = 16.dp
        val itemSpacing: Dp = 16.dp
    }

    class SpacingBorder() {
        val selected: Dp = 16.dp
        val regular: Dp = 1.dp
    }

    class SpacingScreen() {
        val margin: Dp = 16.dp
    }

    class SpacingTokens() {
        val regularTopInset: Dp = 16.dp
        val regularInset: Dp = 16.dp
        val wideTopInset: Dp = 16.dp
        val compactTopInset: Dp = 16.dp
        val compactInset: Dp = 16.dp
        val hairline: Dp = 0.5.dp
        val sectionGap: Dp = 16.dp
    }

    class SpacingStandard() {
        /** The standard spacing itself, as the screens call it (spacing.standard()). */
        operator fun invoke(): Dp = regularSpacing

        val xxSmallSpacing: Dp = 8.dp
        val smallSpacing: Dp = 8.dp
        val xSmallSpacing: Dp = 8.dp
        val regularSpacing: Dp = 16.dp
        val baseSpacing: Dp = 16.dp
        val containerMargin: Dp = 16.dp
    }

    class SpacingAlert() {
        val dividerWidth: Dp = 120.dp
        val gap: Dp = 16.dp
    }

    class SpacingPadding() {
        val embedLoading: Dp = 16.dp
        val large: Dp = 24.dp
        val small: Dp = 8.dp
        val medium: Dp = 16.dp
    }

    class SpacingFooter() {
        val headerStart: Dp = 16.dp
        val edge: Dp = 16.dp
        val rowTop: Dp = 16.dp
        val rowHorizontal: Dp = 16.dp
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

    class SpacingPlayer() {
        val horizontalPadding: Dp = 16.dp
        val verticalPadding: Dp = 16.dp
        val itemSpacing: Dp = 16.dp
    }

    class SpacingOverlayControls() {
        val itemSpacing: Dp = 16.dp
        val horizontalPadding: Dp = 16.dp
        val verticalPadding: Dp = 16.dp
    }

    class SpacingImage() {
        val verticalPadding: Dp = 16.dp
    }

    class SpacingSizes() {
        val dividerThickness: Dp = 1.dp
        val spacerHeight: Dp = 48.dp
        val headerBottomPadding: Dp = 16.dp
    }

    class Spacing() {
        val iconSize: Dp = 24.dp
        val paddingStart: Dp = 24.dp
        val paddingTop: Dp = 16.dp
        val medium: Dp = 16.dp
        fun medium(): Dp = medium
        val navigationBarPadding: Dp = 16.dp
        val screenPadding: Dp = 16.dp
        val list = SpacingList()
        val bottomNavigationMargin: Dp = 16.dp
        fun gridGap(): Dp = 16.dp
        fun dividerGap(): Dp = 16.dp
        val vertical = SpacingVertical()
        val imageGap: Dp = 16.dp
        val card = SpacingCard()
        val inset = SpacingInset()
        val fixed = SpacingFixed()
        val button = SpacingButton()
        val horizontal: Dp = 16.dp
        fun horizontal(): Dp = horizontal
        val large: Dp = 24.dp
        fun large(): Dp = large
        fun regular(): Dp = 16.dp
        val xLarge: Dp = 24.dp
        val xSmall: Dp = 8.dp
        val small: Dp = 8.dp
        val dimens = SpacingDimens()
        val bottomContentPadding: Dp = 16.dp
        val contentHorizontal: Dp = 16.dp
        val contentTop: Dp = 16.dp
        val contentBottom: Dp = 16.dp
        val sheetTop: Dp = 16.dp
        val contentPadding: Dp = 16.dp
        fun contentPadding(): Dp = contentPadding
        val content = SpacingContent()
        val extraLarge: Dp = 32.dp
        val extraSmall: Dp = 4.dp
        fun itemGap(): Dp = 16.dp
        val section: Dp = 16.dp
        val topPadding: Dp = 16.dp
        fun topPadding(): Dp = topPadding
        val sectionPadding: Dp = 16.dp
        val bottomPadding: Dp = 16.dp
        fun bottomPadding(): Dp = bottomPadding
        val scale = SpacingScale()
        val screenEdge = SpacingScreenEdge()
        val bottomBarHeight: Dp = 56.dp
        fun bottomBarHeight(): Dp = bottomBarHeight
        val regular = SpacingRegular()
        val columnGutter: Dp = 16.dp
        val sectionTop: Dp = 16.dp
        val sectionGap: Dp = 16.dp
        val dividerPadding: Dp = 16.dp
        val gridPadding: Dp = 16.dp
        val horizontalMargin: Dp = 16.dp
        fun horizontalMargin(): Dp = horizontalMargin
        val verticalSpacing: Dp = 16.dp
        fun verticalSpacing(): Dp = verticalSpacing
        val base = SpacingBase()
        val values = SpacingValues()
        val iconToText: Dp = 16.dp
        val n24: Dp = 24.dp
        val imageInset: Dp = 16.dp
        val collection = SpacingCollection()
        val xxxLarge: Dp = 24.dp
        val horizontalPadding: Dp = 16.dp
        fun horizontalPadding(): Dp = horizontalPadding
        val gutter: Dp = 16.dp
        fun gutter(): Dp = gutter
        val bottomBarPadding: Dp = 16.dp
        val border = SpacingBorder()
        val pageHorizontal: Dp = 16.dp
        val spacingBase: Dp = 16.dp
        val spacingMd: Dp = 16.dp
        val screen = SpacingScreen()
        val listItemGap: Dp = 16.dp
        val snackbarPadding: Dp = 16.dp
        val tokens = SpacingTokens()
        val standard = SpacingStandard()
        val bottomInset: Dp = 16.dp
        val alert = SpacingAlert()
        val errorDisplayHeight: Dp = 48.dp
        val controlsAreaHeight: Dp = 48.dp
        val scrubBarAreaHeight: Dp = 56.dp
        fun smallPadding(): Dp = 8.dp
        fun largePadding(): Dp = 24.dp
        val itemSpacing: Dp = 16.dp
        fun itemSpacing(): Dp = itemSpacing
        val visibilityOffset: Dp = 16.dp
        val padding = SpacingPadding()
        val detailsRowHeight: Dp = 48.dp
        val footer = SpacingFooter()
        val divider = SpacingDivider()
        val elevation: Dp = 2.dp
        val layout = SpacingLayout()
        fun screenMargin(): Dp = 16.dp
        val md: Dp = 16.dp
        val grid = SpacingGrid()
        val player = SpacingPlayer()
        val overlayControls = SpacingOverlayControls()
        val snackbarBottom: Dp = 16.dp
        val image = SpacingImage()
        val thinDividerThickness: Dp = 1.dp
        val contentHorizontalPadding: Dp = 16.dp
        val sizes = SpacingSizes()
    }

    class Elevation() {
        val cover: Dp = 16.dp
        val headerShadow: Dp = 16.dp
    }

    class Dimens() {
        val itemSpacing: Dp = 16.dp
    }

    class BaseSpacing() {
        val subtitleGap: Dp = 4.dp
        val inBriefPadding: Dp = 16.dp
        val cardPadding: Dp = 16.dp
        val imageSpacing: Dp = 16.dp
        val carouselFlyTitleSpacing: Dp = 16.dp
        val flyTitleSpacing: Dp = 16.dp
        val toolbarSpacing: Dp = 16.dp
        val medium: Dp = 16.dp
        val tooltipOffset: Dp = 16.dp
        val spacing08: Dp = 32.dp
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
        val dividerStandard: Dp = 1.dp
        val dividerCentred: Dp = 16.dp
        val borderedGap: Dp = 16.dp
        val standardGap: Dp = 16.dp
        val bottomGap: Dp = 16.dp
        val titlePadding: Dp = 16.dp
        val md: Dp = 16.dp
        val sm: Dp = 16.dp
        val lg: Dp = 16.dp
        val xs: Dp = 4.dp
        val xxs: Dp = 2.dp
        val contentSpacing: Dp = 16.dp
        val itemSpacing: Dp = 16.dp
        val dividerThickness: Dp = 1.dp
        val spacingLarge: Dp = 24.dp
        val spacingSmall: Dp = 8.dp
        val xxSmall: Dp = 8.dp
        val xSmall: Dp = 8.dp
    }

    class BaseSize() {
        val small: Dp = 8.dp
        val medium: Dp = 16.dp
    }

    class BaseDimens() {
        val titleStart: Dp = 16.dp
        val titleSpacing: Dp = 16.dp
    }

    class BaseSizes() {
        val medium: Dp = 16.dp
        val minimum: Dp = 16.dp
        val gap: Dp = 16.dp
    }

    class Base() {
        val spacing = BaseSpacing()
        val size = BaseSize()
        val thumbnailSize: Dp = 40.dp
        val thumbnailCornerRadius: Dp = 8.dp
        val elevationDefault: Dp = 2.dp
        val icon16: Dp = 16.dp
        val iconSize: Dp = 24.dp
        val dimens = BaseDimens()
        val dividerThickness: Dp = 1.dp
        val topSpacing: Dp = 16.dp
        val endPadding: Dp = 16.dp
        val horizontalPadding: Dp = 16.dp
        val letterSpacing: TextUnit = 0.sp
        val switchWidth: Dp = 120.dp
        val switchHeight: Dp = 48.dp
        val episodeDividerThickness: Dp = 1.dp
        val gutter: Dp = 16.dp
        val sizes = BaseSizes()
        val padding: Dp = 16.dp
        val elevation: Dp = 2.dp
        val cornerRadius: Dp = 8.dp
        val borderWidth: Dp = 1.dp
    }

    class RadiusLondonTextButton() {
        fun toShape(): Shape = RoundedCornerShape(8.dp)
    }

    class RadiusNavigationBarTextButton() {
        fun toShape(): Shape = RoundedCornerShape(8.dp)
    }

    class Radius() {
        val card: Dp = 16.dp
        val image: Dp = 80.dp
        val button: Dp = 16.dp
        val londonTextButton = RadiusLondonTextButton()
        val navigationBarTextButton = RadiusNavigationBarTextButton()
    }

    class Split() {
        val headerWeight: Float = 2f
    }

    class CardFlyTitle() {
        val iconSpacing: Dp = 16.dp
    }

    class CardSpacing() {
        val iconGap: Dp = 16.dp
    }

    class Card() {
        val cornerRadius: Dp = 8.dp
        val compactWidth: Dp = 120.dp
        val imageCornerRadius: Dp = 8.dp
        val margin: Dp = 16.dp
        val title: Dp = 16.dp
        val flyTitle = CardFlyTitle()
        val spacing = CardSpacing()
        val horizontalPadding: Dp = 16.dp
        val topPadding: Dp = 16.dp
        val bottomPadding: Dp = 16.dp
        val imageSpacing: Dp = 16.dp
        val iconButtonSize: Dp = 24.dp
        val imageWidth: Dp = 120.dp
        val imageSize: Dp = 40.dp
    }

    /** The featured video card's paddings. */
    class Paddings() {
        val large: Dp = 24.dp
        val larger: Dp = 32.dp
        val minHeightVideoBlurPadding: Dp = 64.dp
        val smallIcon: Dp = 16.dp
    }

    class Spaces() {
        val base = SpacesBase()
    }

    class SpacesBase() {
        val extraSmall: Dp = 4.dp
        val small: Dp = 8.dp
        val medium: Dp = 12.dp
        val large: Dp = 16.dp
        val extraLarge: Dp = 24.dp
    }

    class VideoCard() {
        val loadingWidth: Dp = 120.dp
        val loadingHeight: Dp = 48.dp
        val width: Dp = 120.dp
        val bottomBarHeight: Dp = 56.dp
        val overlayHeight: Dp = 48.dp
    }

    class PaddingButton() {
        val iconSpacing: Dp = 16.dp
    }

    class PaddingContent() {
        val horizontal: Dp = 16.dp
    }

    class Padding() {
        val horizontal: Dp = 16.dp
        fun horizontal(): Dp = horizontal
        val vertical: Dp = 16.dp
        val button = PaddingButton()
        fun snackbarBottom(): Dp = 16.dp
        val bottom: Dp = 16.dp
        val content = PaddingContent()
        val label: Dp = 16.dp
        val screenBottom: Dp = 16.dp
    }

    class EpisodeTeaser() {
        /** The standard episode teaser: toolbar under the text and image, text two thirds of the row. */
        fun defaultItem(): app.layout.dimens.TeaserItem = app.layout.dimens.TeaserItem(
            layout = app.layout.dimens.TeaserSubTypes.BUTTONS_ON_IMAGE,
            textSpacing = 8.dp,
            horizontalSpacing = 16.dp,
            textWeight = 2f,
            headlineTypeScale = app.typography.Tier1Two,
        )
        val sectionSpacing: Dp = 16.dp
        val headerSpacing: Dp = 16.dp
    }

    class SizesIcon() {
        val standard: Dp = 24.dp
        val size: Dp = 40.dp
        val padding: Dp = 16.dp
    }

    class SizesDimens() {
        val cornerRadius: Dp = 8.dp
        val horizontalSpacing: Dp = 16.dp
        val spacing: Dp = 16.dp
        val horizontalPadding: Dp = 16.dp
        val dividerThickness: Dp = 1.dp
    }

    class SizesSpacing() {
        val extraLarge: Dp = 32.dp
        val large: Dp = 24.dp
        val medium: Dp = 16.dp
        val small: Dp = 8.dp
        val headerSpacing: Dp = 16.dp
        val itemPadding: Dp = 16.dp
        val rule: Dp = 16.dp
        val headerTopWithAction: Dp = 16.dp
        val headerTop: Dp = 16.dp
        val headerBottom: Dp = 16.dp
        val paddingMedium: Dp = 16.dp
        val progressGap: Dp = 16.dp
        val paddingSmall: Dp = 8.dp
        val cornerRadius: Dp = 8.dp
        val fieldHeight: Dp = 48.dp
        val paddingStart: Dp = 16.dp
        val paddingTop: Dp = 16.dp
        val paddingEnd: Dp = 16.dp
        val elevation: Dp = 2.dp
        val sheetCornerRadius: Dp = 8.dp
    }

    class Sizes() {
        val iconButton: Dp = 16.dp
        val icon = SizesIcon()
        val thumbnail: Dp = 80.dp
        val showImageWidth: Dp = 120.dp
        val buttonWidthMedium: Dp = 16.dp
        val buttonWidthExpanded: Dp = 120.dp
        val dividerThickness: Dp = 1.dp
        val shortDividerWidth: Dp = 40.dp
        val teaserImage: Dp = 80.dp
        val imageSize: Dp = 40.dp
        val dimens = SizesDimens()
        val spacing = SizesSpacing()
        fun bottomOffset(): Dp = 16.dp
        val sheetMaxWidth: Dp = 600.dp
        fun contentPadding(): Dp = 16.dp
        val topBarElevation: Dp = 2.dp
        val imageLarge: Dp = 80.dp
        val iconMedium: Dp = 16.dp
        val frameWidth: Dp = 120.dp
        val sectionSpacing: Dp = 16.dp
        val railWidthDp: Dp = 16.dp
        val avatar: Dp = 80.dp
        fun headerTopSpacing(): Dp = 16.dp
        fun headerBottomSpacing(): Dp = 16.dp
        val ctaSize: Dp = 40.dp
        val loadingIndicatorSize: Dp = 40.dp
        val trackingPixel: Dp = 16.dp
        val cardHeight: Dp = 48.dp
        val cornerRadius: Dp = 8.dp
        val dropdownMenuWidth: Dp = 120.dp
        val thumbnailWidth: Dp = 120.dp
        val thumbnailHeight: Dp = 48.dp
        val logo: Dp = 80.dp
        val listIndent: Dp = 16.dp
        val iconSize: Dp = 24.dp
        val contentMaxHeight: Dp = 640.dp
        val imageHeight: Dp = 48.dp
        val imageWidth: Dp = 120.dp
        val contentMaxWidth: Dp = 600.dp
        val illustrationHeight: Dp = 48.dp
        val illustrationWidth: Dp = 120.dp
        val logoSize: Dp = 40.dp
        val buttonHeight: Dp = 48.dp
        val tooltipWidth: Dp = 120.dp
        val tooltipHeight: Dp = 48.dp
        val maxContentWidth: Dp = 600.dp
        /** A search result card's headline type scale and the width of its image. */
        fun buttonContent(): app.typography.TypeScaleBase = app.typography.Tier1Two
        fun width(): Dp = 120.dp
    }

    class IconButton() {
        val size: Dp = 40.dp
        val defaultSize: Dp = 40.dp
        val largeSize: Dp = 24.dp
        val maxStandardSize: Dp = 40.dp
        val accentMaxSize: Dp = 40.dp
        val defaultIconSize: Dp = 24.dp
        val buttonSize: Dp = 40.dp
        val iconContainerSize: Dp = 24.dp
        val iconSize: Dp = 24.dp
        val containerSize: Dp = 40.dp
    }

    class PlaybackButton() {
        val full: Dp = 16.dp
        val compact: Dp = 16.dp
        val fullIconSize: Dp = 24.dp
        val compactIconSize: Dp = 24.dp
    }

    class Button() {
        val iconSize: Dp = 24.dp
        val cornerRadius: Dp = 8.dp
        val verticalPadding: Dp = 16.dp
        val radius: Dp = 8.dp
        val radiusSecondary: Dp = 8.dp
        val height: Dp = 48.dp
        val borderStrokeWidth: Dp = 1.dp
        val borderWidth: Dp = 1.dp
    }

    class Icons() {
        val size: Dp = 40.dp
        val readStatus: Dp = 16.dp
    }

    class PlaybackIcon() {
        val full: Dp = 16.dp
        val compact: Dp = 24.dp
    }

    class StandardFixed() {
        val endPadding: Dp = 16.dp
    }

    class StandardSizes() {
        val sheetCornerRadius: Dp = 8.dp
        val itemPadding: Dp = 16.dp
    }

    class Standard() {
        val large: Dp = 24.dp
        val medium: Dp = 16.dp
        val small: Dp = 8.dp
        val fixed = StandardFixed()
        val sheetMaxWidth: Dp = 600.dp
        val sizes = StandardSizes()
        val horizontalPadding: Dp = 16.dp
        val iconSize: Dp = 24.dp
        val dividerThickness: Dp = 1.dp
    }

    class ButtonRow() {
        fun spacing(): Dp = 16.dp
    }

    class Icon() {
        val l: Dp = 32.dp
        val large: Dp = 24.dp
        val small: Dp = 8.dp
        val verticalPadding: Dp = 16.dp
    }

    class Playback() {
        val fullIconSize: Dp = 24.dp
        val compactIconSize: Dp = 24.dp
    }

    class CollectionGutters() {
        val horizontal: Dp = 16.dp
    }

    class CollectionItem() {
        val height: Dp = 48.dp
    }

    class Collection() {
        val dividerHorizontalPadding: Dp = 16.dp
        val standardCarouselCardWidth: Dp = 120.dp
        val carouselCardWidth: Dp = 120.dp
        val dividerPadding: Dp = 16.dp
        val gutters = CollectionGutters()
        val item = CollectionItem()
    }

    class List() {
        val itemSpacing: Dp = 16.dp
        fun itemSpacing(): Dp = itemSpacing
        val topPadding: Dp = 16.dp
        val bottomPadding: Dp = 16.dp
        val horizontalPadding: Dp = 16.dp
        val itemMinHeight: Dp = 48.dp
        fun itemHeight(): Dp = 48.dp
    }

    class Gutter() {
        val horizontal: Dp = 16.dp
    }

    class Stroke() {
        val indicator: Dp = 16.dp
        val divider: Dp = 1.dp
    }

    class Scrollbar() {
        val width: Dp = 120.dp
        val minThumbSize: Dp = 40.dp
        val cornerRadius: Dp = 8.dp
        val minThumbHeight: Dp = 48.dp
        val height: Dp = 48.dp
    }

    class Sponsorship() {
        val verticalPadding: Dp = 16.dp
        val maxContentWidth: Dp = 600.dp
        val logoHeight: Dp = 48.dp
    }

    class ContentSpacing() {
        val small: Dp = 8.dp
    }

    /** The single-column promo layouts: the most height their scrolling text block takes. */
    class SingleColumnDimen() {
        val maxHeight: Dp = 600.dp
    }

    class Content() {
        val maxWidth: Dp = 600.dp
        val adSlotHeight: Dp = 48.dp
        val introductionSpacing: Dp = 16.dp
        val introductionVertical: Dp = 16.dp
        val introductionHorizontal: Dp = 16.dp
        val spacing = ContentSpacing()
        val article: Dp = 16.dp
    }

    class Tabs() {
        val dividerSpacing: Dp = 16.dp
        val indicatorHeight: Dp = 48.dp
        val dividerThickness: Dp = 1.dp
    }

    class StringHash() {
        val buttonHeight: Dp = 48.dp
        val screenContentHorizontalPadding: Dp = 16.dp
    }

    class ListItem() {
        fun minHeight(): Dp = 72.dp
        val iconSpacing: Dp = 16.dp
    }

    class TopBar() {
        val horizontalPadding: Dp = 16.dp
        val titleStartPadding: Dp = 16.dp
    }

    class Page() {
        val horizontalPadding: Dp = 16.dp
    }

    class ScreenPadding() {
        fun size(): Dp = 40.dp
        val large: Dp = 24.dp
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
        val startPadding: Dp = 16.dp
        val logoMaxHeight: Dp = 640.dp
        val followButtonMinHeight: Dp = 48.dp
        val descriptionTextSize: TextUnit = 16.sp
    }

    class Footer() {
        val minHeight: Dp = 48.dp
        val horizontalPadding: Dp = 16.dp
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

    class ComponentsTabRow() {
        val dividerSpacing: Dp = 16.dp
    }

    class ComponentsButton() {
        val verticalPadding: Dp = 16.dp
        val horizontalPadding: Dp = 16.dp
        val cornerRadius: Dp = 8.dp
        val paddingStart: Dp = 16.dp
        val paddingVertical: Dp = 16.dp
        val paddingEnd: Dp = 16.dp
        val iconSpacing: Dp = 16.dp
    }

    class ComponentsSlider() {
        val thumbTrackGap: Dp = 16.dp
    }

    class ComponentsBannerAlert() {
        val dividerThickness: Dp = 1.dp
        val spacing: Dp = 16.dp
        val iconVerticalPadding: Dp = 16.dp
    }

    class Components() {
        val tabRow = ComponentsTabRow()
        val button = ComponentsButton()
        val slider = ComponentsSlider()
        val buttonHeight: Dp = 48.dp
        val contentMaxWidth: Dp = 600.dp
        val iconButtonSize: Dp = 24.dp
        val bannerAlert = ComponentsBannerAlert()
    }

    class Cover() {
        val shadowElevation: Dp = 2.dp
    }

    class ScreenMargin() {
        val bottom: Dp = 16.dp
    }

    class Size() {
        val icon: Dp = 24.dp
        val progressIndicator: Dp = 16.dp
        val loadingIndicator: Dp = 16.dp
        val large: Dp = 24.dp
        val iconButton: Dp = 16.dp
        val tooltipWidth: Dp = 120.dp
        val tooltipHeight: Dp = 48.dp
        val iconSize: Dp = 24.dp
    }

    class TouchTarget() {
        val minimum: Dp = 16.dp
    }

    class Corners() {
        val image: Dp = 80.dp
        val cornerRadiusMini: Dp = 16.dp
        val button: Dp = 16.dp
    }

    class CornerRadius() {
        val image: Dp = 80.dp
        val button: Dp = 16.dp
        val card: Dp = 8.dp
    }

    class Image() {
        val flyTitleSize: Dp = 40.dp
        val avatar: Dp = 80.dp
    }

    class Toolbar() {
        val height: Dp = 48.dp
        val topPadding: Dp = 16.dp
    }

    class ShapeDimens() {
        val cornerRadius: Dp = 8.dp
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

    class ComponentButton() {
        val cornerRadius: Dp = 8.dp
        val paddingStart: Dp = 16.dp
        val paddingEnd: Dp = 16.dp
        val paddingVertical: Dp = 16.dp
        val iconSpacing: Dp = 16.dp
    }

    class Component() {
        val expandedHorizontalPadding: Dp = 16.dp
        val maxHeaderSize: Dp = 40.dp
        val horizontalPadding: Dp = 16.dp
        val imageCornerRadius: Dp = 8.dp
        val expandedImageWidth: Dp = 120.dp
        val imageWidth: Dp = 120.dp
        fun itemHeight(): Dp = 48.dp
        val button = ComponentButton()
    }

    class Toc() {
        val spacerHeight: Dp = 48.dp
        val cardSpacing: Dp = 16.dp
        val cardWidth: Dp = 120.dp
        val cardHeight: Dp = 48.dp
    }

    class Embed() {
        val height: Dp = 48.dp
    }

    class Images() {
        val thumbnail: Dp = 80.dp
    }

    class Carousel() {
        val slotSpacing: Dp = 16.dp
        val horizontalPadding: Dp = 16.dp
    }

    class Navigation() {
        val bottomNavHeight: Dp = 48.dp
    }

    class SearchBar() {
        val bottomPadding: Dp = 16.dp
        val height: Dp = 48.dp
        val cornerRadius: Dp = 8.dp
    }

    class CorePaddingComponent() {
        val spaceSmall: Dp = 8.dp
        val spaceMedium: Dp = 16.dp
        val spaceXSmall: Dp = 8.dp
    }

    class CoreSpacing() {
        val imageGap: Dp = 16.dp
        val descriptionGap: Dp = 16.dp
        val buttonPaddingHorizontal: Dp = 16.dp
        val buttonPaddingVertical: Dp = 16.dp
    }

    class Core() {
        val paddingComponent = CorePaddingComponent()
        val columnGap: Dp = 16.dp
        val spacing = CoreSpacing()
        val cornerRadius: Dp = 8.dp
        val borderWidth: Dp = 1.dp
    }

    class Margin() {
        val xLarge: Dp = 24.dp
        val large: Dp = 24.dp
        val regular: Dp = 16.dp
    }

    class Height() {
        val xLarge: Dp = 24.dp
    }

    class Search() {
        val bottomPadding: Dp = 16.dp
    }

    class UiSpace() {
        val large: Dp = 24.dp
        val medium: Dp = 16.dp
    }

    class Ui() {
        val cornerRadius: Dp = 8.dp
        val horizontalPadding: Dp = 16.dp
        val bottomInset: Dp = 16.dp
        val space = UiSpace()
    }

    class Insets() {
        val top: Dp = 16.dp
        val bottom: Dp = 16.dp
    }

    class TopAppBar() {
        val height: Dp = 48.dp
        fun proLogoWidth(): Dp = 120.dp
        fun logoWidth(): Dp = 120.dp
        fun itemSpacing(): Dp = 16.dp
        fun horizontalPadding(): Dp = 16.dp
        val horizontalOffset: Dp = 16.dp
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
        val medium: Dp = 16.dp
        val border = SpaceBorder()
    }

    class SpaceBorder() {
        val thin: Dp = 1.dp
        val thick: Dp = 3.dp
    }

    class VideoPlayer() {
        val controllerHeight: Dp = 48.dp
        val horizontalPadding: Dp = 16.dp
        val verticalPadding: Dp = 16.dp
        val skeletonWidth: Dp = 120.dp
        val skeletonHeight: Dp = 48.dp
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

    class ValuesSpacing() {
        val verticalPadding: Dp = 16.dp
        val cornerRadius: Dp = 8.dp
    }

    class Values() {
        val horizontalPadding: Dp = 16.dp
        val spacing = ValuesSpacing()
        val sheetMaxWidth: Dp = 600.dp
    }

    class ProgressBar() {
        val chapterGap: Dp = 16.dp
        val height: Dp = 48.dp
    }

    class Controls() {
        val playPauseSize: Dp = 40.dp
        val borderWidth: Dp = 1.dp
        val outlinedButtonHeight: Dp = 48.dp
        val outlinedButtonMinWidth: Dp = 120.dp
    }

    class AppBar() {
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

    class SliderTrack() {
        val thumbGap: Dp = 16.dp
    }

    class Slider() {
        val height: Dp = 48.dp
        val thumbSize: Dp = 40.dp
        val trackHeight: Dp = 48.dp
        val track = SliderTrack()
    }

    class Chapters() {
        val markerGap: Dp = 16.dp
    }

    class Progress() {
        val sliderHeight: Dp = 48.dp
        val spacing: Dp = 16.dp
        val thumbSize: Dp = 40.dp
        val seekPreviewPadding: Dp = 16.dp
        val seekPreviewSpacing: Dp = 16.dp
        val topSpacing: Dp = 16.dp
        val trackHeight: Dp = 48.dp
    }

    class ModeButton() {
        val height: Dp = 48.dp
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

    class Tab() {
        val indicatorHeight: Dp = 48.dp
        val shimmerWidth: Dp = 120.dp
        val shimmerTopPadding: Dp = 16.dp
        val shimmerHeight: Dp = 48.dp
    }

    class Border() {
        val hairline: Dp = 0.5.dp
        val divider: Dp = 1.dp
    }

    class ExpandableSectionSpacing() {
        val padding16: Dp = 16.dp
        val spacer8: Dp = 32.dp
    }

    class ExpandableSection() {
        val spacing = ExpandableSectionSpacing()
        val iconSize: Dp = 24.dp
    }

    class ContentMargin() {
        fun horizontalPadding(): Dp = 16.dp
    }

    class ShapeGroup() {
        val extraLargeTop: Dp = 32.dp
        val contentInset: Dp = 16.dp
    }

    class Caption() {
        /** The type scale of an inline video player's captions. */
        fun style(): app.typography.Tier1Base = app.typography.Tier1Six
    }

    /**
     * A For You tab pill, by the names its composable reads: the corner radius, the border width
     * when highlighted (MinHeight) and plain (Stroke), the inner padding, and the gap beside the
     * icon (MaxWidth).
     */
    class ForYouTab() {
        val snackbarCornerRadius: Dp = 20.dp
        val snackbarMinHeight: Dp = 2.dp
        val snackbarStroke: Dp = 1.dp
        val snackbarPadding: Dp = 8.dp
        val snackbarMaxWidth: Dp = 6.dp
    }

    class Snackbar() {
        val bottomPadding: Dp = 16.dp
    }

    class Preview() {
        val verticalPadding: Dp = 16.dp
    }

    /**
     * The quick links grid's cards (quicklinks/QuickLinksGrid.kt): the gap between cards, a card's
     * height (its square artwork's side too) and corners, the text's padding and inner gap, the
     * fixed title box above the progress bar, the saved badge and the new-status dot.
     */
    class Cards() {
        val listGap: Dp = 8.dp
        val itemHeight: Dp = 72.dp
        val cornerRadius: Dp = 4.dp
        val startPadding: Dp = 12.dp
        val endPadding: Dp = 8.dp
        val verticalPadding: Dp = 8.dp
        val innerGap: Dp = 4.dp
        val titleHeight: Dp = 36.dp
        val badgeWidth: Dp = 12.dp
        val badgeHeight: Dp = 16.dp
        val dotSize: Dp = 8.dp
    }

    /** A tooltip card: its size bounds, corners, shadow, padding and the gaps between its parts. */
    class Tooltip() {
        val minWidth: Dp = 112.dp
        val minHeight: Dp = 48.dp
        val maxWidth: Dp = 320.dp
        val cornerRadius: Dp = 12.dp
        val shadowElevation: Dp = 3.dp
        val horizontalPadding: Dp = 16.dp
        val verticalPadding: Dp = 12.dp
        val titleSpacing: Dp = 4.dp
        val actionSpacing: Dp = 8.dp
        val actionBottomPadding: Dp = 4.dp
    }

    class App() {
        val buttonMaxWidthPortrait: Dp = 16.dp
        val buttonMaxWidth: Dp = 600.dp
    }

    class CardWidth() {
        val topicCardWidth: Dp = 120.dp
    }

    class Line() {
        val thickness: Dp = 1.dp
    }

    class EventImage() {
        val inset: Dp = 16.dp
    }

    class Detail() {
        val maxContentWidth: Dp = 600.dp
        val bannerTopSpacing: Dp = 16.dp
        val overviewTopPadding: Dp = 16.dp
        val qnaTopPadding: Dp = 16.dp
    }

    class Gap() {
        val small: Dp = 8.dp
    }

    class AdLabel() {
        val height: Dp = 48.dp
    }
}
