/*
 * Builds lookup tables that turn enum constants into small case numbers for switch statements.
 * There is one array per enum, indexed by ordinal and filled once in the static initializer.
 * Ordinals left out stay 0, which matches no case and falls to the switch default. Each store is
 * wrapped in a catch of NoSuchFieldError, so a constant missing at run time leaves its slot at 0
 * instead of failing class initialization.
 */
package app.talvonex;

import app.apm.network.SdkTheme;

import com.priraro.liskov.core.model.foryou.ForYouApiContentIdentityArticleType;
import com.priraro.liskov.core.model.foryou.ForYouApiMediaType;

import companions.EnumCompanion;

import domain.ArticleType;
import domain.MediaType;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$domain$MediaType;
    public static final int[] $SwitchMap$domain$ArticleType;
    public static final int[] $SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiMediaType;
    public static final int[] $SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiContentIdentityArticleType;

    static {
        // The domain tables write fixed indices instead of ordinal(): ordinal 2 gets case 1,
        // ordinal 1 gets 2, ordinal 0 gets 3. This needs at least three constants, because a
        // shorter array throws ArrayIndexOutOfBoundsException, which these catches do not handle.
        int[] mediaTypes = new int[MediaType.values().length];
        try {
            EnumCompanion companion = MediaType.companion;
            mediaTypes[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EnumCompanion companion = MediaType.companion;
            mediaTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            EnumCompanion companion = MediaType.companion;
            mediaTypes[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$domain$MediaType = mediaTypes;
        // ArticleType keeps ordinal order: ordinal 0 maps to case 1, 1 to case 2 and 2 to case 3.
        int[] articleTypes = new int[ArticleType.values().length];
        try {
            SdkTheme companion = ArticleType.companion;
            articleTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SdkTheme companion = ArticleType.companion;
            articleTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SdkTheme companion = ArticleType.companion;
            articleTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$domain$ArticleType = articleTypes;
        // Example: if PODCAST has ordinal 4, apiMediaTypes[4] becomes 2, and a switch on PODCAST
        // takes its second case.
        int[] apiMediaTypes = new int[ForYouApiMediaType.values().length];
        try {
            apiMediaTypes[ForYouApiMediaType.INTERACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            apiMediaTypes[ForYouApiMediaType.PODCAST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            apiMediaTypes[ForYouApiMediaType.VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiMediaType = apiMediaTypes;
        // COLUMN, IN_BRIEF and LEADER get cases 1 to 3; every other article type stays 0 and falls
        // to the default branch.
        int[] apiArticleTypes = new int[ForYouApiContentIdentityArticleType.values().length];
        try {
            apiArticleTypes[ForYouApiContentIdentityArticleType.COLUMN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            apiArticleTypes[ForYouApiContentIdentityArticleType.IN_BRIEF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            apiArticleTypes[ForYouApiContentIdentityArticleType.LEADER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiContentIdentityArticleType = apiArticleTypes;
    }
}
