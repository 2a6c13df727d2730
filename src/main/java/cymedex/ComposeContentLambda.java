/*
 * Carries the full argument list of one of two composables so it can be run again as a (Composer,
 * int) callback. lambdaId 0 re-calls the insider hub body and lambdaId 1 re-calls a text field
 * decoration box. Each field does double duty: its name joins the role it has for id 0 with its
 * role for id 1. invoke casts the Object and Function fields back to the types the matching
 * constructor stored. The three int fields are passed on as change and default flags.
 */
package cymedex;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import lazylist.LazyListState;

import java.util.List;

import app.compose.TextFieldColors;
import app.compose.TextFieldDecorator;

import kotlin.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import cache.CacheHandle;

import uistate.TextFieldValueState;

import app.broadcast.VideoLayoutOptions;

import androidx.compose.ui.Modifier;

public final class ComposeContentLambda implements Function2 {
    public final int lambdaId;
    /**
     * Typed loosely because it holds a List for id 0 and a TextFieldDecorator for id 1; the other
     * Object and Function fields are typed loosely for the same reason.
     */
    public final Object itemsOrDecorator;
    public final Object sectionsOrTransformation;
    public final Object listStateOrInteraction;
    public final boolean loadingOrEnabled;
    /**
     * The title for id 0, the field's text for id 1.
     */
    public final String text;
    public final Function headerOrLeadingIcon;
    public final Function2 content;
    public final Function emptyContentOrTrailingIcon;
    public final Function onCloseOrPrefix;
    public final Object errorContentOrColors;
    public final Function sectionHeaderOrSuffix;
    public final Object modifierOrPadding;
    public final Function2 onActionOrLabel;
    public final boolean offlineOrSingleLine;
    public final Function2 onSelectOrPlaceholder;
    public final Function onDismissOrSupportingText;
    public final Object layoutOptionsOrContainer;
    public final boolean tabletOrError;
    /**
     * changedFlags, changedFlags1 and defaultFlags come straight from the constructor's last three
     * arguments in both forms.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    /**
     * Sets lambdaId 0; every field gets the insider hub body argument whose role appears first in
     * its name.
     */
    public ComposeContentLambda(List items, List sections, LazyListState listState, boolean isLoading, String title, Function3 header, Function2 content, Function3 emptyContent, Function1 onClose, Function4 errorContent, Function1 sectionHeader, Modifier modifier, Function2 onAction, boolean isOffline, Function2 onSelect, Function1 onDismiss, VideoLayoutOptions layoutOptions, boolean isTablet, int i, int i2, int i3) {
        this.lambdaId = 0;
        this.itemsOrDecorator = items;
        this.sectionsOrTransformation = sections;
        this.listStateOrInteraction = listState;
        this.loadingOrEnabled = isLoading;
        this.text = title;
        this.headerOrLeadingIcon = header;
        this.content = content;
        this.emptyContentOrTrailingIcon = emptyContent;
        this.onCloseOrPrefix = onClose;
        this.errorContentOrColors = errorContent;
        this.sectionHeaderOrSuffix = sectionHeader;
        this.modifierOrPadding = modifier;
        this.onActionOrLabel = onAction;
        this.offlineOrSingleLine = isOffline;
        this.onSelectOrPlaceholder = onSelect;
        this.onDismissOrSupportingText = onDismiss;
        this.layoutOptionsOrContainer = layoutOptions;
        this.tabletOrError = isTablet;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.defaultFlags = i3;
    }

    /**
     * Sets lambdaId 1 and fills the same fields with decoration-box arguments, assigned in a
     * different order from id 0. The pairing follows the field names: the placeholder goes into
     * onSelectOrPlaceholder and the padding into modifierOrPadding.
     */
    public ComposeContentLambda(TextFieldDecorator textFieldDecorator, String str, Function2 innerTextField, boolean enabled, boolean singleLine, TextFieldValueState textFieldValueState, CacheHandle cacheHandle, boolean isError, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, Function2 supportingText, TextFieldColors textFieldColors, PaddingValues contentPadding, Function2 container, int i, int i2, int i3) {
        this.lambdaId = 1;
        this.itemsOrDecorator = textFieldDecorator;
        this.text = str;
        this.content = innerTextField;
        this.loadingOrEnabled = enabled;
        this.offlineOrSingleLine = singleLine;
        this.sectionsOrTransformation = textFieldValueState;
        this.listStateOrInteraction = cacheHandle;
        this.tabletOrError = isError;
        this.onActionOrLabel = label;
        this.onSelectOrPlaceholder = placeholder;
        this.headerOrLeadingIcon = leadingIcon;
        this.emptyContentOrTrailingIcon = trailingIcon;
        this.onCloseOrPrefix = prefix;
        this.sectionHeaderOrSuffix = suffix;
        this.onDismissOrSupportingText = supportingText;
        this.errorContentOrColors = textFieldColors;
        this.modifierOrPadding = contentPadding;
        this.layoutOptionsOrContainer = container;
        this.changedFlags = i;
        this.changedFlags1 = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.lambdaId) {
            case 0: {
                // Each cast holds because lambdaId 0 is set only by the first constructor, which
                // stored exactly these types.
                List items = (List) this.itemsOrDecorator;
                List sections = (List) this.sectionsOrTransformation;
                LazyListState listState = (LazyListState) this.listStateOrInteraction;
                Function3 header = (Function3) this.headerOrLeadingIcon;
                Function3 emptyContent = (Function3) this.emptyContentOrTrailingIcon;
                Function1 onClose = (Function1) this.onCloseOrPrefix;
                Function4 errorContent = (Function4) this.errorContentOrColors;
                Function1 sectionHeader = (Function1) this.sectionHeaderOrSuffix;
                Modifier modifier = (Modifier) this.modifierOrPadding;
                Function1 onDismiss = (Function1) this.onDismissOrSupportingText;
                VideoLayoutOptions layoutOptions = (VideoLayoutOptions) this.layoutOptionsOrContainer;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the id 1 branch, the stored flags go through unchanged, without
                // updateChangedFlags, and the body's return value becomes this callback's result.
                return CymeDexScreenKt.CymeDexBody$lambda(items, sections, listState, this.loadingOrEnabled, this.text, header, this.content, emptyContent, onClose, errorContent, sectionHeader, modifier, this.onActionOrLabel, this.offlineOrSingleLine, this.onSelectOrPlaceholder, onDismiss, layoutOptions, this.tabletOrError, composer, this.changedFlags, this.changedFlags1, this.defaultFlags);
            }
            default: {
                // Cast back to the types the id 1 constructor stored. Slots such as leadingIcon
                // are typed Function only so that id 0 can keep Function3 and Function1 values
                // in them.
                TextFieldDecorator decorator = (TextFieldDecorator) this.itemsOrDecorator;
                TextFieldValueState transformation = (TextFieldValueState) this.sectionsOrTransformation;
                CacheHandle interaction = (CacheHandle) this.listStateOrInteraction;
                Function2 leadingIcon = (Function2) this.headerOrLeadingIcon;
                Function2 trailingIcon = (Function2) this.emptyContentOrTrailingIcon;
                Function2 prefix = (Function2) this.onCloseOrPrefix;
                Function2 suffix = (Function2) this.sectionHeaderOrSuffix;
                Function2 supportingText = (Function2) this.onDismissOrSupportingText;
                TextFieldColors colors = (TextFieldColors) this.errorContentOrColors;
                PaddingValues contentPadding = (PaddingValues) this.modifierOrPadding;
                Function2 container = (Function2) this.layoutOptionsOrContainer;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The low bit is forced on in the first mask before updateChangedFlags, while the
                // second mask goes through as is; for example, changedFlags 6 becomes 7 before the
                // update.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
                // DecorationBox is called on the stored decorator, then Unit is returned.
                decorator.DecorationBox(this.text, this.content, this.loadingOrEnabled, this.offlineOrSingleLine, transformation, interaction, this.tabletOrError, this.onActionOrLabel, this.onSelectOrPlaceholder, leadingIcon, trailingIcon, prefix, suffix, supportingText, colors, contentPadding, container, composer, updateChangedFlags, updateChangedFlags1, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
