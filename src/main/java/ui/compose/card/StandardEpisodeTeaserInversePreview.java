/*
 * Declares the inverse teaser preview entry, pairing an identifier string and two titles with
 * Arrangement's content.
 */
package ui.compose.card;

public abstract class StandardEpisodeTeaserInversePreview {
    public static final fy.c_2 inversePreview = new fy.c_2(
        "com.priraro.liskov.core.ui.compose.card_StandardEpisodeTeaserInversePreview_null_StandardEpisodeTeaser_StandardEpisodeTeaser(Inverse)_0_null",
        "Standard Episode Teaser", "StandardEpisodeTeaser (Inverse)",
        Arrangement.content);
}
