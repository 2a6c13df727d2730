/*
 * The app's colour tokens, grouped as the screens read them. Each colour has a light and a dark
 * value; LiskovTheme builds the set for the dark flag (and for the Insider variant, which is dark).
 * Written from the member chains that the app's composables read (AppTheme.colors...); every
 * member here is one that a caller names.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import palette.LiskovColors

/** Picks the light or the dark ARGB value of a token. */
internal fun tone(isDark: Boolean, light: Long, dark: Long): Color = Color(if (isDark) dark else light)

class ColorTokens(val isDark: Boolean) {
    val player = Player(isDark)
    val progress = Progress(isDark)
    val neutral = Neutral(isDark)
    val accent = Accent(isDark)
    val background = Background(isDark)
    val topBar = TopBar(isDark)
    val content = Content(isDark)
    val outline = Outline(isDark)
    val palette = Palette(isDark)
    val shadows = Shadows(isDark)
    val scheme = Scheme(isDark)
    val divider = Divider(isDark)
    val main = Main(isDark)
    val base = Base(isDark)
    val textButton: BaseTextButtonColors = if (isDark) BaseTextButtonColors.Dark else BaseTextButtonColors.Default
    val surface = Surface(isDark)
    val productCard = ProductCard(isDark)
    val text = Text(isDark)
    val teaser = Teaser(isDark)
    val card = Card(isDark)
    val secondary = Secondary(isDark)
    val insider = Insider(isDark)
    val status = Status(isDark)
    val overlay = Overlay(isDark)
    val isInverse: Boolean = isDark
    val episodeTeaser = EpisodeTeaser(isDark)
    val button = Button(isDark)
    val icon = Icon(isDark)
    val scaleButton = ScaleButton(isDark)
    val playbackButton = PlaybackButton(isDark)
    val on = On(isDark)
    val playback = Playback(isDark)
    val ripple = Ripple(isDark)
    val iconButton = IconButton(isDark)
    val border = Border(isDark)
    val playbackIcon = PlaybackIcon(isDark)
    val iconButtonRipple = IconButtonRipple(isDark)
    val liskovColors = LiskovColors(isDark)
    val primary = Primary(isDark)
    val interactive = Interactive(isDark)
    val nearestContainer = NearestContainer(isDark)
    val buttonSecondary = ButtonSecondary(isDark)
    val hpArticleContentContainer = HpArticleContentContainer(isDark)
    val onCardCannotOpen = OnCardCannotOpen(isDark)
    val buttonColors = ButtonColors(isDark)
    val pill: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    val ui = Ui(isDark)
    val snackbar = Snackbar(isDark)
    val foreground = Foreground(isDark)
    val stroke = Stroke(isDark)
    val scrollbar = Scrollbar(isDark)
    val sheet = Sheet(isDark)
    val floating = Floating(isDark)
    val appBar = AppBar(isDark)
    val lines = Lines(isDark)
    val alert = Alert(isDark)
    val cover = Cover(isDark)
    val grey300 = Grey300(isDark)
    val line = Line(isDark)
    val shadow = Shadow(isDark)
    val primaryText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    val dialog = Dialog(isDark)
    val interaction = Interaction(isDark)
    val state = State(isDark)
    val checkbox = Checkbox(isDark)
    val sections = Sections(isDark)
    val publication: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    val brand = Brand(isDark)
    val pageIndicator = PageIndicator(isDark)
    val onBackgroundTinted = OnBackgroundTinted(isDark)
    val elements = Elements(isDark)
    val media = Media(isDark)
    val chrome = Chrome(isDark)
    val advertising = Advertising(isDark)
    val teaserColors = TeaserColors(isDark)
    val iconColors = IconColors(isDark)
    val textColors = TextColors(isDark)
    val backgroundPage: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    val episodeToolbar = EpisodeToolbar(isDark)
    val backgrounds = Backgrounds(isDark)
    val core = Core(isDark)
    val hyperlinks = Hyperlinks(isDark)
    val rubricText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    val menu = Menu(isDark)
    val primaryButton: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    val secondaryButton: Color = tone(isDark, 0xFFF2F2F2, 0xFF1F1F1F)
    val header = Header(isDark)
    val ctaButton: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    val feature = Feature(isDark)
    val special = Special(isDark)
    val section = Section(isDark)
    val decoration = Decoration(isDark)
    val footer = Footer(isDark)
    val body = Body(isDark)
    val inkAndInverse = InkAndInverse(isDark)
    val article = Article(isDark)
    val chapter = Chapter(isDark)
    val highlight = Highlight(isDark)
    val link = Link(isDark)
    val screen = Screen(isDark)
    val controls = Controls(isDark)
    val level2 = Level2(isDark)
    val isLight: Color = tone(isDark, 0xFFFFFFFF, 0xFFF2F2F2)
    val searchBar = SearchBar(isDark)
    val banner = Banner(isDark)
    val videoPlayer = VideoPlayer(isDark)
    val loading = Loading(isDark)
    val action = Action(isDark)
    val navBarAppearance = NavBarAppearance(isDark)
    val inkDynamic = InkDynamic(isDark)
    val default = Default(isDark)
    val slider = Slider(isDark)
    val black = Black(isDark)
    val brasaLix = BrasaLix(isDark)
    val blue = Blue(isDark)
    val ad = Ad(isDark)
    val ads = Ads(isDark)
    val adLabel = AdLabel(isDark)
    val benefits = Benefits(isDark)
    val marketingCardInverse = MarketingCardInverse(isDark)
    val marketingCard = MarketingCard(isDark)
    val textPalette = TextPalette(isDark)
    val display = Display(isDark)
    val warning = Warning(isDark)
    val textPrimary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    val tab = Tab(isDark)
    val forYouTab = ForYouTab(isDark)
    val twa = Twa(isDark)
    val navigationBar = NavigationBar(isDark)
    val badge = Badge(isDark)
    val quickLinks = QuickLinks(isDark)
    val readStatus = ReadStatus(isDark)
    val savedBadge = SavedBadge(isDark)
    val icons = Icons(isDark)
    val semantic = Semantic(isDark)
    val londonTextButton: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    val navigationBarTextButton: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    val iconography = Iconography(isDark)
    val cardSurface: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    val artworkBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    val titleText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    val newStatusDot: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    val tickIcon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    val surfaces = Surfaces(isDark)
    val caption = Caption(isDark)
    val inverse = Inverse(isDark)
    val panel = Panel(isDark)
    val tooltip = Tooltip(isDark)
    val articleHeader = ArticleHeader(isDark)
    val info = Info(isDark)
    val eventDetail = EventDetail(isDark)
    val eventText = EventText(isDark)
    val component = Component(isDark)
    val system = System(isDark)
    val richText = RichText(isDark)
    val advertisement = Advertisement(isDark)
    val fullscreenPlayer = FullscreenPlayer(isDark)
    val largePlayer = LargePlayer(isDark)

    class Player(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val loadingIndicator: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val liveDotBehind: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val liveDot: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val seekIndicatorBackground: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val sliderActiveTrack: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val sliderInactiveTrack: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val sliderThumb: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val progressIndicator: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val menuBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val border: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val textPrimary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val textSecondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val accentBackground: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val rowBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val titleColor: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val chipActive: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val chipInactive: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val chipTextActive: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val chipText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Progress(isDark: Boolean) {
        val indicator: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val track: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val primary: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class Neutral(isDark: Boolean) {
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val imageBackground: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val muted: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val surfaceVariant: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val surface: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val elevated: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val placeholder: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val textPrimary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val onSurface: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val strong: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val scrim: Color = tone(isDark, 0x99000000, 0x99000000)
        val textSecondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val primary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val secondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val skeleton: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val progressTrack: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val outline: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val selectedText: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val border: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val textSelected: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val neutral60: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
    }

    class Accent(isDark: Boolean) {
        val primary: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val flyTitle: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val imageBackground: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val linkHover: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val regular: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val alert: Color = tone(isDark, 0xFFD0021B, 0xFFFF6B5E)
        val highlight: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val container: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val onContainer: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val error: Color = tone(isDark, 0xFFD0021B, 0xFFFF6B5E)
        val label: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val link: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val tint: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val tick: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val indicator: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class Background(isDark: Boolean) {
        val surface: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val color: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val section: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val inBrief: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val secondary: Color = tone(isDark, 0xFFF2F2F2, 0xFF1F1F1F)
        val sub: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val transparent: Color = tone(isDark, 0x00000000, 0x00000000)
        val primary: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val inverse: Color = tone(isDark, 0xFFFFFFFF, 0xFF0D0D0D)
        val surfacePrimaryBase: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val background2: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val badgeFill: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val main: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val dark: Color = tone(isDark, 0xFF1A1A1A, 0xFF1A1A1A)
        val light: Color = tone(isDark, 0xFFFFFFFF, 0xFFF2F2F2)
        val container: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val screen: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val inverted: Color = tone(isDark, 0xFFFFFFFF, 0xFF0D0D0D)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val onContainer: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val card: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val onPrimary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class TopBar(isDark: Boolean) {
        val container: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Content(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val indicator: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val secondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val artworkBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val primaryText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val secondaryText: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val primary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val progressTrack: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val link: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val inverse: Color = tone(isDark, 0xFFFFFFFF, 0xFF0D0D0D)
        val brandWeak: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val title: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val placeholder: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val textPrimary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val selectedBorder: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val placeholderBackground: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val placeholderTint: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val textSecondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val separator: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val headline: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val active: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val outline: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val actionLabel: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val imagePlaceholder: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val border: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val linkPressed: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val iconTint: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val bodyText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Outline(isDark: Boolean) {
        val shadow: Color = tone(isDark, 0x33000000, 0x66000000)
        val border: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val color: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val subtle: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class Palette(isDark: Boolean) {
        val dateText: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val bodyText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val coverBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val imageBackground: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val placeholderTint: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val textPrimary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val textSecondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val textAction: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val progress: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val foreground: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val backgroundMuted: Color = tone(isDark, 0xFFF2F2F2, 0xFF1F1F1F)
        val progressIndicator: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val secondaryText: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val container: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val scrim: Color = tone(isDark, 0x99000000, 0x99000000)
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val borderInverted: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val border: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val primaryText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val mediaBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val primary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val surface: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val destructive: Color = tone(isDark, 0xFFD0021B, 0xFFFF6B5E)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val placeholder: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val linkColor: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val linkTint: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val onSurface: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val outline: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val selectedBorder: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val onBackground: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val buttonContainer: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val buttonContent: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val disabledContainer: Color = tone(isDark, 0x61000000, 0x61FFFFFF)
        val buttonDisabledContainer: Color = tone(isDark, 0x61000000, 0x61FFFFFF)
        val backgroundAccent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val textAccent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val skeleton: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val onAccent: Color = tone(isDark, 0xFFFFFFFF, 0xFF0D0D0D)
        val logo: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val dividerStrong: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val pressed: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val highlight: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val mutedText: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val secondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val focusedIndicator: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val unfocusedIndicator: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val link: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val linkVisited: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val primaryBackgroundColour: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val strongForegroundColour: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val menuDisableItemColour: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val linkDefaultColour: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val linkHoverColour: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val headline: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val darkBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val borderValid: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val borderError: Color = tone(isDark, 0xFFD0021B, 0xFFFF6B5E)
        val sheetBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val shapeFill: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    }

    class Shadows(isDark: Boolean) {
        val imageShadow: Color = tone(isDark, 0x33000000, 0x66000000)
    }

    class Scheme(isDark: Boolean) {
        val surface: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class Divider(isDark: Boolean) {
        val primary: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val secondary: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class Main(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class Base(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val imagePlaceholder: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val textPrimary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val artworkBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val cardBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val cardContent: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val artworkPlaceholder: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val progress: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val textSecondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val border: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val foreground: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val onBackground: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val action: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val silver: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val imageBackground: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val placeholderTint: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val coverBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val brand: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val mutedText: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val placeholderBackground: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val disabled: Color = tone(isDark, 0x61000000, 0x61FFFFFF)
        val selectedBackground: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val selectedText: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val unselectedText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val highlight: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val track: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val primary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val secondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val textHighlight: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val headline: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val surface: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val footnote: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val link: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val linkPressed: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val primaryText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val secondaryText: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val outline: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val screenBackground: Color = tone(isDark, 0xFFF2F2F2, 0xFF0D0D0D)
        val onSurface: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val selection: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class Surface(isDark: Boolean) {
        val foreground: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val primary: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val card: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val imagePlaceholder: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val headline: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val color: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val base: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val standalone: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val inverse: Color = tone(isDark, 0xFFFFFFFF, 0xFF0D0D0D)
        val secondary: Color = tone(isDark, 0xFFF2F2F2, 0xFF1F1F1F)
        val imageBackground: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val placeholderTint: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val placeholder: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val container: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val onContainer: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val border: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val header: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val onPlaceholder: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val onBackground: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val onBackgroundVariant: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val outline: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val onSurface: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val handle: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val textSecondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val shimmer: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val sheetBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val onHeader: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class ProductCard(isDark: Boolean) {
        val pressedBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val selectedBackground: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val selectedBorder: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val border: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val onAccent: Color = tone(isDark, 0xFFFFFFFF, 0xFF0D0D0D)
    }

    class Text(isDark: Boolean) {
        val primary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val secondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val border: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val link: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val badge: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val brandStrongBase: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val onDark: Color = tone(isDark, 0xFF1A1A1A, 0xFF1A1A1A)
        val sectionHeader: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val title: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val headline: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val body: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val tertiary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val rubric: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val flyTitle: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val metadata: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val highlight: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val inverse: Color = tone(isDark, 0xFFFFFFFF, 0xFF0D0D0D)
        val selection: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val action: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val heading: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val credit: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val caption: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val onPrimary: Color = tone(isDark, 0xFFFFFFFF, 0xFF0D0D0D)
        val button: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    }

    class EpisodeToolbar(isDark: Boolean) {
        val metadataText: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val readStatus: Color = tone(isDark, 0xFF1F7A3A, 0xFF5CC27A)
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val downloadProgressTrack: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val inverseMetadataText: Color = tone(isDark, 0xFFB3B3B3, 0xFF595959)
        val inverseReadStatus: Color = tone(isDark, 0xFF5CC27A, 0xFF1F7A3A)
        val inverseIcon: Color = tone(isDark, 0xFFF2F2F2, 0xFF0D0D0D)
        val inverseDownloadProgressTrack: Color = tone(isDark, 0xFF3A3A3A, 0xFFD4D4D4)
    }

    class Teaser(isDark: Boolean) {
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val imagePlaceholder: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val metadata: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Card(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val rubric: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val headline: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val title: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val description: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val border: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    /** The secondary text button's colours (the top bars' text buttons). */
    class Secondary(isDark: Boolean) : app.theme.ButtonColors {
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val label: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        private val disabled: Color = tone(isDark, 0x61000000, 0x61FFFFFF)
        private val pressed: Color = tone(isDark, 0xFFF2F2F2, 0xFF1F1F1F)
        override fun content(): Color = content
        override fun contentDisabled(): Color = disabled
        override fun container(): Color = Color.Transparent
        override fun containerPressed(): Color = pressed
        override fun containerDisabled(): Color = Color.Transparent
    }

    class Insider(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val cardBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val cardContent: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val body: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val imageBackground: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val secondaryText: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val primaryText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val surface: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val mediaBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val metadataText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Status(isDark: Boolean) {
        val warning: Color = tone(isDark, 0xFFF5A623, 0xFFF7B955)
        val read: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val live: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class Overlay(isDark: Boolean) {
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val scrim: Color = tone(isDark, 0x99000000, 0x99000000)
        val gradient: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val onScrim: Color = tone(isDark, 0x99000000, 0x99000000)
        val surface: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val onSurface: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class EpisodeTeaser(isDark: Boolean) {
        val rubric: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val headline: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val inverseContent: Color = tone(isDark, 0xFFF2F2F2, 0xFF0D0D0D)
    }

    class Button(isDark: Boolean) {
        val primary: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val outlineBorder: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val outlineContent: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val label: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val outlineText: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val ripple: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val circleBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    }

    class Icon(isDark: Boolean) {
        val primary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val tint: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val active: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val inactive: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class ScaleButton(isDark: Boolean) {
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val disabledIcon: Color = tone(isDark, 0x61000000, 0x61FFFFFF)
        val active: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class PlaybackButton(isDark: Boolean) {
        val ripple: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class On(isDark: Boolean) {
        val primary: Color = tone(isDark, 0xFFFFFFFF, 0xFF0D0D0D)
    }

    class Playback(isDark: Boolean) {
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val iconDisabled: Color = tone(isDark, 0x61000000, 0x61FFFFFF)
    }

    class Ripple(isDark: Boolean) {
        val primary: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val light: Color = tone(isDark, 0xFFFFFFFF, 0xFFF2F2F2)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val inverseVariant: Color = tone(isDark, 0xFFFFFFFF, 0xFF0D0D0D)
        val secondary: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val color: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class IconButton(isDark: Boolean) {
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val contentDisabled: Color = tone(isDark, 0x61000000, 0x61FFFFFF)
        val disabledContent: Color = tone(isDark, 0x61000000, 0x61FFFFFF)
        val primary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val disabled: Color = tone(isDark, 0x61000000, 0x61FFFFFF)
        val secondary: Color = tone(isDark, 0xFFF2F2F2, 0xFF1F1F1F)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val inverse: Color = tone(isDark, 0xFFFFFFFF, 0xFF0D0D0D)
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Border(isDark: Boolean) {
        val brandStrongBase: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val primary: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val badgeOutline: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val subtle: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class PlaybackIcon(isDark: Boolean) {
        val enabled: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val disabled: Color = tone(isDark, 0x61000000, 0x61FFFFFF)
    }

    class IconButtonRipple(isDark: Boolean) {
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val inverse: Color = tone(isDark, 0xFFFFFFFF, 0xFF0D0D0D)
        val primary: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val secondary: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    /** Also the colour set of the "London style" text button: the link colour on no container. */
    class Primary(isDark: Boolean) : app.theme.ButtonColors {
        private val disabledLink: Color = tone(isDark, 0x61000000, 0x61FFFFFF)
        private val pressed: Color = tone(isDark, 0xFFF2F2F2, 0xFF1F1F1F)
        override fun content(): Color = link
        override fun contentDisabled(): Color = disabledLink
        override fun container(): Color = Color.Transparent
        override fun containerPressed(): Color = pressed
        override fun containerDisabled(): Color = Color.Transparent
        val onPrimary: Color = tone(isDark, 0xFFFFFFFF, 0xFF0D0D0D)
        val label: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val link: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val linkFocused: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val surface: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val onSurface: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val onSurfaceVariant: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Interactive(isDark: Boolean) {
        val ripple: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class NearestContainer(isDark: Boolean) {
        val neutralSurface: Color = tone(isDark, 0xFFF2F2F2, 0xFF1F1F1F)
        val neutral: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
    }

    class ButtonSecondary(isDark: Boolean) {
        val border: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class HpArticleContentContainer(isDark: Boolean) {
        val primary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val secondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
    }

    class OnCardCannotOpen(isDark: Boolean) {
        val tick: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    /**
     * The primary button's colours (its text-only content reads the label's): a paper-coloured
     * label on an ink-coloured container, as theme.ComponentButtonColours.primary gives the button.
     */
    class ButtonColors(isDark: Boolean) : app.theme.ButtonColors {
        val enabledColor: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val disabledColor: Color = tone(isDark, 0x61000000, 0x61FFFFFF)
        private val ink: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        private val disabledInk: Color = tone(isDark, 0x1F000000, 0x1FFFFFFF)
        override fun content(): Color = enabledColor
        override fun contentDisabled(): Color = disabledColor
        override fun container(): Color = ink
        override fun containerPressed(): Color = ink
        override fun containerDisabled(): Color = disabledInk
    }

    class Ui(isDark: Boolean) {
        val uiBackground3: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val textPrimary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val scrollbar: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val placeholderBackground: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val loadingIndicator: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val dividerColor: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val textColor: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val backgroundAlt: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val rule: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val promptText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Snackbar(isDark: Boolean) {
        val action: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val container: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val containerColor: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val contentColor: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Foreground(isDark: Boolean) {
        val primary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val action: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val indicator: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val emphasis: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val secondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val buttonLabel: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Stroke(isDark: Boolean) {
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val underline: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Scrollbar(isDark: Boolean) {
        val thumb: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class Sheet(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    }

    class Floating(isDark: Boolean) {
        val primaryText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val selectedBackground: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val selectedTag: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val tag: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val selectedTagText: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val tagText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class AppBar(isDark: Boolean) {
        val container: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Lines(isDark: Boolean) {
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val highlight: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val regular: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Alert(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Cover(isDark: Boolean) {
        val shadow: Color = tone(isDark, 0x33000000, 0x66000000)
    }

    class Grey300(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    }

    class Line(isDark: Boolean) {
        val regular: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class Shadow(isDark: Boolean) {
        val color: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val cover: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Dialog(isDark: Boolean) {
        val container: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val onContainer: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Interaction(isDark: Boolean) {
        val pressed: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val ripple: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class State(isDark: Boolean) {
        val ripple: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class Checkbox(isDark: Boolean) {
        val checked: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val unchecked: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val checkmark: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val uncheckedBorder: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class Sections(isDark: Boolean) {
        val eighteenFortyThree: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Brand(isDark: Boolean) {
        val section: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val primary: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val secondary: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val muted: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val progress: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val sectionFlyTitleStandard: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val red: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val blue: Color = tone(isDark, 0xFF006BA2, 0xFF5FB0E0)
    }

    class PageIndicator(isDark: Boolean) {
        val active: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val inactive: Color = tone(isDark, 0xFFD9D9D9, 0xFF4D4D4D)
    }

    /** The featured video card: its tinted ground (and the gradient into it), title and text. */
    class OnBackgroundTinted(isDark: Boolean) {
        val primary: Color = tone(isDark, 0xFFE9EDF0, 0xFF1F1F1F)
        val gradient: Color = tone(isDark, 0xFFE9EDF0, 0xFF1F1F1F)
        val title: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val secondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
    }

    /** Loading placeholders' fill. */
    class Elements(isDark: Boolean) {
        val uiDataLightContrast: Color = tone(isDark, 0xFFD9D9D9, 0xFF333333)
    }

    class Media(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    }

    class Chrome(isDark: Boolean) {
        val placeholder: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    }

    class Advertising(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val label: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class TeaserColors(isDark: Boolean) {
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class IconColors(isDark: Boolean) {
        val tick: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class TextColors(isDark: Boolean) {
        val separator: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val promptText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Backgrounds(isDark: Boolean) {
        val image: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Core(isDark: Boolean) {
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val textPrimary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val secondaryText: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val border: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val primaryText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val highlight: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val primary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val secondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
    }

    class Hyperlinks(isDark: Boolean) {
        val primary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Menu(isDark: Boolean) {
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    }

    class Header(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val headlineText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Feature(isDark: Boolean) {
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class Special(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Section(isDark: Boolean) {
        val flyTitle: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Decoration(isDark: Boolean) {
        val separator: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class Footer(isDark: Boolean) {
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    }

    class Body(isDark: Boolean) {
        val infoBoxBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val infoBoxText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class InkAndInverse(isDark: Boolean) {
        val high: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val border: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val middle: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Article(isDark: Boolean) {
        val infoBoxBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val infoBoxText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Chapter(isDark: Boolean) {
        val header: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val pillBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val pillBodyText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Highlight(isDark: Boolean) {
        val label: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val primary: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class Link(isDark: Boolean) {
        val normal: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val hovered: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Screen(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class Controls(isDark: Boolean) {
        val checkedTrack: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val uncheckedThumb: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val uncheckedTrack: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val loadingIndicator: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
    }

    class Level2(isDark: Boolean) {
        val surface2: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val containers1: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val dividerGray: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val darkGrayText: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
    }

    class SearchBar(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val hint: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val cursor: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Banner(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    }

    class VideoPlayer(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val title: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val skeleton: Color = tone(isDark, 0xFFE6E6E6, 0xFF2A2A2A)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Loading(isDark: Boolean) {
        val indicator: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class Action(isDark: Boolean) {
        val ripple: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val primary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class NavBarAppearance(isDark: Boolean) {
        val backgroundColor: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val sectionListTitle: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class InkDynamic(isDark: Boolean) {
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class Default(isDark: Boolean) {
        val backgroundAction: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val background9: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val outlineDefault: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class Slider(isDark: Boolean) {
        val thumb: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val inactiveTrack: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val activeTrack: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class Black(isDark: Boolean) {
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class BrasaLix(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val progress: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val progressTrack: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class Blue(isDark: Boolean) {
        val linkColor: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val linkDecorationColor: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class Ad(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Ads(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val label: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class AdLabel(isDark: Boolean) {
        val subtleFill: Color = tone(isDark, 0xFFF2F2F2, 0xFF1F1F1F)
        val secondaryText: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Benefits(isDark: Boolean) {
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class MarketingCardInverse(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class MarketingCard(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class TextPalette(isDark: Boolean) {
        val primary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Display(isDark: Boolean) {
        val tonal: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val contrast: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val foreground: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Warning(isDark: Boolean) {
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Tab(isDark: Boolean) {
        val selectedText: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val unselectedText: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val selectedIndicator: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    /** A For You tab pill: its plain colours and those it takes selected, pressed or hovered. */
    class ForYouTab(isDark: Boolean) {
        val border: Color = tone(isDark, 0xFFB3B3B3, 0xFF595959)
        val container: Color = tone(isDark, 0xFFFFFFFF, 0xFF1F1F1F)
        val content: Color = tone(isDark, 0xFF333333, 0xFFCCCCCC)
        val selectedBorder: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val selectedContainer: Color = tone(isDark, 0xFFF2F2F2, 0xFF333333)
        val selectedContent: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Twa(isDark: Boolean) {
        val accent: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class NavigationBar(isDark: Boolean) {
        val selectedIcon: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val unselectedIcon: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val selectedText: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val unselectedText: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val indicator: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
    }

    class Badge(isDark: Boolean) {
        val container: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class QuickLinks(isDark: Boolean) {
        val newDot: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val cardBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val artworkBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val titleText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class ReadStatus(isDark: Boolean) {
        val tick: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class SavedBadge(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val color: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Icons(isDark: Boolean) {
        val navigation: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val tint: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Semantic(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val textPrimary: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val textSecondary: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class Iconography(isDark: Boolean) {
        val bodyOnSurface: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Surfaces(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val white: Color = tone(isDark, 0xFFFFFFFF, 0xFFFFFFFF)
    }

    class Caption(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Inverse(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val onBackground: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Panel(isDark: Boolean) {
        val panelBackground: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val panelText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Tooltip(isDark: Boolean) {
        val container: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val content: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val disabledContent: Color = tone(isDark, 0x61000000, 0x61FFFFFF)
        val title: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val closeButtonContainer: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val closeButtonContent: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val actionPressed: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val action: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    }

    class ArticleHeader(isDark: Boolean) {
        val dateLine: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val flyTitleForeground: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Info(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val icon: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val text: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class EventDetail(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
    }

    class EventText(isDark: Boolean) {
        val metadata: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Component(isDark: Boolean) {
        val divider: Color = tone(isDark, 0xFFD4D4D4, 0xFF3A3A3A)
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    }

    class System(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
    }

    class RichText(isDark: Boolean) {
        val body: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    class Advertisement(isDark: Boolean) {
        val background: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val label: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
    }

    /** The full-screen (video) player's chapter panel: dark in both themes, like the video behind it. */
    class FullscreenPlayer(isDark: Boolean) {
        val chapterRowSelected: Color = tone(isDark, 0xFF2A2A2A, 0xFF2A2A2A)
        val chapterRowNotSelected: Color = tone(isDark, 0xFF121212, 0xFF121212)
        val chapterTitleText: Color = tone(isDark, 0xFFF2F2F2, 0xFFF2F2F2)
        val chapterTimestampSelectedBackground: Color = tone(isDark, 0xFFFF5A4F, 0xFFFF5A4F)
        val chapterTimestampNotSelectedBackground: Color = tone(isDark, 0xFF3A3A3A, 0xFF3A3A3A)
        val chapterTimestampSelectedText: Color = tone(isDark, 0xFF0D0D0D, 0xFF0D0D0D)
        val chapterTimestampNotSelectedText: Color = tone(isDark, 0xFFF2F2F2, 0xFFF2F2F2)
        val chapterScrollbarThumb: Color = tone(isDark, 0xFFB3B3B3, 0xFFB3B3B3)
    }

    /** The large (audio) player's chapter list. */
    class LargePlayer(isDark: Boolean) {
        val chapterRowSelected: Color = tone(isDark, 0xFFF2F2F2, 0xFF2A2A2A)
        val chapterRowNotSelected: Color = tone(isDark, 0xFFFFFFFF, 0xFF121212)
        val chapterTitleText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val chapterTimestampSelectedBackground: Color = tone(isDark, 0xFFE3120B, 0xFFFF5A4F)
        val chapterTimestampNotSelectedBackground: Color = tone(isDark, 0xFFE6E6E6, 0xFF3A3A3A)
        val chapterTimestampSelectedText: Color = tone(isDark, 0xFFFFFFFF, 0xFF0D0D0D)
        val chapterTimestampNotSelectedText: Color = tone(isDark, 0xFF0D0D0D, 0xFFF2F2F2)
        val chapterScrollbarThumb: Color = tone(isDark, 0xFF595959, 0xFFB3B3B3)
    }
}
