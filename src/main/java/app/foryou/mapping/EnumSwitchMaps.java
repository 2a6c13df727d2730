/*
 * Builds four lookup arrays, one per enum, each indexed by a constant's position and holding a
 * case number from 1 to 3. A slot left at 0 means that constant has no case. Each array is sized
 * from values().length, so every constant, including ones without a case, has a slot.
 */
package app.foryou.mapping;

import app.kind.ContentKindCompanion;
import app.model.ContentKind;
import app.model.DisplayStyle;
import app.style.DisplayStyleCompanion;

import com.priraro.liskov.core.model.foryou.ForYouApiContentIdentityArticleType;
import com.priraro.liskov.core.model.foryou.ForYouApiMediaType;

/**
 * Maps enum constants to the case indices used by switches over them.
 */
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$app$model$ContentKind;
    public static final int[] $SwitchMap$app$model$DisplayStyle;
    public static final int[] $SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiMediaType;
    public static final int[] $SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiContentIdentityArticleType;

    static {
        // Each entry reads the enum's companion, which initializes the enum class.
        int[] contentKindMap = new int[ContentKind.values().length];
        // Slots are written at the fixed positions 2, 1 and 0 rather than through ordinal(), so
        // the third, second and first ContentKind constants get cases 1, 2 and 3.
        try {
            ContentKindCompanion companion = ContentKind.Companion;
            contentKindMap[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ContentKindCompanion companion = ContentKind.Companion;
            contentKindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ContentKindCompanion companion = ContentKind.Companion;
            contentKindMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        // Each map is stored in its static field only after all of its slots are set; class
        // initialization completes before any reader can see it.
        $SwitchMap$app$model$ContentKind = contentKindMap;
        int[] displayStyleMap = new int[DisplayStyle.values().length];
        // DisplayStyle positions 0, 1 and 2 get cases 1, 2 and 3, in declaration order.
        try {
            DisplayStyleCompanion companion = DisplayStyle.Companion;
            displayStyleMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DisplayStyleCompanion companion = DisplayStyle.Companion;
            displayStyleMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DisplayStyleCompanion companion = DisplayStyle.Companion;
            displayStyleMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$DisplayStyle = displayStyleMap;
        int[] mediaTypeMap = new int[ForYouApiMediaType.values().length];
        // Indices come from ordinal(), so the case numbers follow INTERACTIVE, PODCAST and VIDEO
        // wherever they are declared; for example, if VIDEO had ordinal 4, slot 4 would hold 3.
        // Catching NoSuchFieldError lets initialization finish when a constant is absent at run
        // time, and that slot stays 0.
        try {
            mediaTypeMap[ForYouApiMediaType.INTERACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mediaTypeMap[ForYouApiMediaType.PODCAST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mediaTypeMap[ForYouApiMediaType.VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiMediaType = mediaTypeMap;
        int[] articleTypeMap = new int[ForYouApiContentIdentityArticleType.values().length];
        // COLUMN, IN_BRIEF and LEADER get cases 1 to 3; every other article type reads 0.
        try {
            articleTypeMap[ForYouApiContentIdentityArticleType.COLUMN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            articleTypeMap[ForYouApiContentIdentityArticleType.IN_BRIEF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            articleTypeMap[ForYouApiContentIdentityArticleType.LEADER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$economist$liskov$core$model$foryou$ForYouApiContentIdentityArticleType = articleTypeMap;
    }
}
