/*
 * Holds one static BrowserComponent built from three strings naming the minimal
 * StandardEpisodeTeaser preview, with HintHolder.content as its last argument.
 */
package ui.compose.card;

import weltatec.browser.BrowserComponent;

public abstract class NoFlyTitleTeaserPreview {
    public static final BrowserComponent preview = new BrowserComponent("com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserMinimalPreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Noflytitle,norubric)_0_null", "Standard Episode Teaser", "StandardEpisodeTeaser (No fly title, no rubric)", HintHolder.content);
}
