/*
 * Deferred provider bound to one AudioModeButtons owner, where invoke picks its work from the
 * integer fixed at construction. With 0 it looks up four listed entries in the owner's scope and
 * returns them as a list in that order. With any other value it resolves the source and target
 * class names of every ArticleCardTitles constant through the owner and packs the results into a
 * ChannelMaps. Nothing is cached here, so each call repeats every lookup.
 */
package app.core.lazy;

import descriptors.CollectionState;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

import types.TypeResult;

public final class ProviderFactory implements Function0<Object> {

    public final int $arg$;

    public final AudioModeButtons this$0;

    public ProviderFactory(AudioModeButtons audioModeButtons, int i) {
        this.$arg$ = i;
        this.this$0 = audioModeButtons;
    }

    @Override
    public final Object invoke() {
        int i = this.$arg$;
        AudioModeButtons audioModeButtons = this.this$0;
        switch (i) {
            case 0:
                // Arrays.asList yields a fixed-size list, so callers can replace elements but not
                // add or remove them.
                return Arrays.asList(new CollectionState[]{
                        audioModeButtons.scope().lookup(ApiService.firstListed),
                        audioModeButtons.scope().lookup(ApiService.secondListed),
                        audioModeButtons.scope().lookup(ApiService.thirdListed),
                        audioModeButtons.scope().lookup(ApiService.fourthListed)
                });
            default:
                // Maps every entry's source type to its target type, both ways.
                EnumMap enumMap = new EnumMap(ArticleCardTitles.class);
                HashMap hashMap = new HashMap();
                HashMap hashMap2 = new HashMap();
                for (ArticleCardTitles articleCardTitles : ArticleCardTitles.values()) {
                    String sourceName = articleCardTitles.source.asString();
                    // A null name or type aborts the whole build: reportNull gets 47 for a name or
                    // 48 for a type, then throw null raises NullPointerException, so no partial
                    // maps are returned.
                    if (sourceName == null) {
                        AudioModeButtons.reportNull(47);
                        throw null;
                    }
                    TypeResult sourceType = audioModeButtons.classByName(sourceName).toTypeResult();
                    if (sourceType == null) {
                        AudioModeButtons.reportNull(48);
                        throw null;
                    }
                    String targetName = articleCardTitles.target.asString();
                    if (targetName == null) {
                        AudioModeButtons.reportNull(47);
                        throw null;
                    }
                    TypeResult targetType = audioModeButtons.classByName(targetName).toTypeResult();
                    if (targetType == null) {
                        AudioModeButtons.reportNull(48);
                        throw null;
                    }
                    // Repeated keys overwrite: if two constants resolve to the same source type,
                    // the later one in values() order wins in the forward map, and the same holds
                    // for a shared target type in the reverse map.
                    enumMap.put(articleCardTitles, targetType);
                    hashMap.put(sourceType, targetType);
                    hashMap2.put(targetType, sourceType);
                }
                return new ChannelMaps(enumMap, hashMap, hashMap2);
        }
    }
}
