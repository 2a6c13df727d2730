/*
 * Binds a callback to one episode so it can be fired later with no arguments. Kind 5 hands the
 * callback the whole EpisodeUiModel, and every other kind hands it the episode's id string from
 * getEpisodeId.
 */
package downloadsui;

import app.podcast.ui.EpisodeUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EpisodeClickAction implements Function0 {
    /**
     * Selects which value reaches the callback; apart from 5, every kind gives the same result.
     */
    public final int kind;
    public final Function1 onSelected;
    public final EpisodeUiModel episode;

    public EpisodeClickAction(Function1 function1, EpisodeUiModel episodeUiModel, int i) {
        this.kind = i;
        this.onSelected = function1;
        this.episode = episodeUiModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        EpisodeUiModel episodeUiModel = this.episode;
        Function1 onSelected = this.onSelected;
        // Cases 0 to 4, case 6 and the default are identical, so any kind except 5, including
        // values outside 0 to 6, calls onSelected with the episode id. The callback's return value
        // is ignored, and invoke always returns Unit.
        switch (this.kind) {
            case 0:
                String str = episodeUiModel.getEpisodeId();
                onSelected.invoke(str);
                return Unit.INSTANCE;
            case 1:
                String str2 = episodeUiModel.getEpisodeId();
                onSelected.invoke(str2);
                return Unit.INSTANCE;
            case 2:
                String str3 = episodeUiModel.getEpisodeId();
                onSelected.invoke(str3);
                return Unit.INSTANCE;
            case 3:
                String str4 = episodeUiModel.getEpisodeId();
                onSelected.invoke(str4);
                return Unit.INSTANCE;
            case 4:
                String str5 = episodeUiModel.getEpisodeId();
                onSelected.invoke(str5);
                return Unit.INSTANCE;
            case 5:
                // This callback takes the whole episode rather than its id
                onSelected.invoke(episodeUiModel);
                return Unit.INSTANCE;
            case 6:
                String str7 = episodeUiModel.getEpisodeId();
                onSelected.invoke(str7);
                return Unit.INSTANCE;
            default:
                String str8 = episodeUiModel.getEpisodeId();
                onSelected.invoke(str8);
                return Unit.INSTANCE;
        }
    }
}
