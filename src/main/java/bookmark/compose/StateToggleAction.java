/*
 * Implements a no-argument action that reads or changes one MutableState, choosing its behaviour
 * by a variant fixed at construction. Most variants write a new value: a constant true or false,
 * the inverse of a stored Boolean, or the next DownloadState2 or PlayPauseState picked from the
 * current constant's ordinal. Variants 25 and 28 only read the state and return what they read.
 * The default path treats the state as a nullable WebView and moves it back. Each variant assumes
 * a particular value type in the state, and a value of another type throws ClassCastException.
 */
package bookmark.compose;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import app.articledetail.ArticlePartVisibility;
import app.result.IllegalInitException;
import app.task2.DownloadState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.compose.button.PlayPauseState;

public final class StateToggleAction implements Function0 {
    /**
     * The single state every variant works on. Its value type depends on the variant: Boolean,
     * DownloadState2, PlayPauseState, ArticlePartVisibility or WebView.
     */
    public final MutableState state;
    public final int variant;

    public StateToggleAction(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        MutableState mutableState = this.state;
        switch (variant) {
            case 0:
                // Variants 0, 1 and 26 always write false, whatever the current value. Variants 2
                // and 27 always write true.
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                // The toggle cases read the current Boolean and write its inverse through XOR with
                // true, so true becomes false and false becomes true. A null value throws
                // NullPointerException on unboxing, and the state is left unchanged.
                Boolean bool = (Boolean) mutableState.getValue();
                mutableState.setValue(bool.booleanValue() ^ true);
                return Unit.INSTANCE;
            case 4:
                Boolean bool2 = (Boolean) mutableState.getValue();
                mutableState.setValue(bool2.booleanValue() ^ true);
                return Unit.INSTANCE;
            case 5:
                Boolean bool3 = (Boolean) mutableState.getValue();
                mutableState.setValue(bool3.booleanValue() ^ true);
                return Unit.INSTANCE;
            case 6:
                // The next state is chosen by the current constant's ordinal: 0 gives DOWNLOADING,
                // 3 gives DOWNLOADED, 5 gives FAILED, and any other ordinal gives NOT_DOWNLOADED.
                // For example, a value with ordinal 3 becomes DOWNLOADED and one with ordinal 1
                // becomes NOT_DOWNLOADED. Reordering the enum changes this mapping.
                int ordinal = ((DownloadState2) mutableState.getValue()).ordinal();
                mutableState.setValue(ordinal != 0 ? ordinal != 3 ? ordinal != 5 ? DownloadState2.NOT_DOWNLOADED : DownloadState2.FAILED : DownloadState2.DOWNLOADED : DownloadState2.DOWNLOADING);
                return Unit.INSTANCE;
            case 7:
                int ordinal2 = ((DownloadState2) mutableState.getValue()).ordinal();
                // Same ordinal mapping as variant 6.
                mutableState.setValue(ordinal2 != 0 ? ordinal2 != 3 ? ordinal2 != 5 ? DownloadState2.NOT_DOWNLOADED : DownloadState2.FAILED : DownloadState2.DOWNLOADED : DownloadState2.DOWNLOADING);
                return Unit.INSTANCE;
            case 8:
                Boolean bool4 = (Boolean) mutableState.getValue();
                mutableState.setValue(bool4.booleanValue() ^ true);
                return Unit.INSTANCE;
            case 9:
                // Ordinals 0 and 2 both lead to PLAYING and ordinal 1 leads to PAUSED. An enum
                // with more than three constants would reach the throw below.
                int ordinal3 = ((PlayPauseState) mutableState.getValue()).ordinal();
                PlayPauseState playPauseState;
                if (ordinal3 == 0) {
                    playPauseState = PlayPauseState.PLAYING;
                } else if (ordinal3 == 1) {
                    playPauseState = PlayPauseState.PAUSED;
                } else if (ordinal3 == 2) {
                    playPauseState = PlayPauseState.PLAYING;
                } else {
                    // Thrown before setValue, so an unmatched ordinal leaves the state as it was.
                    throw new IllegalInitException(0);
                }
                mutableState.setValue(playPauseState);
                return Unit.INSTANCE;
            case 10:
                // Variants 10 through 19 repeat variant 9's PlayPauseState mapping exactly.
                int ordinal4 = ((PlayPauseState) mutableState.getValue()).ordinal();
                PlayPauseState playPauseState2;
                if (ordinal4 == 0) {
                    playPauseState2 = PlayPauseState.PLAYING;
                } else if (ordinal4 == 1) {
                    playPauseState2 = PlayPauseState.PAUSED;
                } else if (ordinal4 == 2) {
                    playPauseState2 = PlayPauseState.PLAYING;
                } else {
                    throw new IllegalInitException(0);
                }
                mutableState.setValue(playPauseState2);
                return Unit.INSTANCE;
            case 11:
                int ordinal5 = ((PlayPauseState) mutableState.getValue()).ordinal();
                PlayPauseState playPauseState3;
                if (ordinal5 == 0) {
                    playPauseState3 = PlayPauseState.PLAYING;
                } else if (ordinal5 == 1) {
                    playPauseState3 = PlayPauseState.PAUSED;
                } else if (ordinal5 == 2) {
                    playPauseState3 = PlayPauseState.PLAYING;
                } else {
                    throw new IllegalInitException(0);
                }
                mutableState.setValue(playPauseState3);
                return Unit.INSTANCE;
            case 12:
                int ordinal6 = ((PlayPauseState) mutableState.getValue()).ordinal();
                PlayPauseState playPauseState4;
                if (ordinal6 == 0) {
                    playPauseState4 = PlayPauseState.PLAYING;
                } else if (ordinal6 == 1) {
                    playPauseState4 = PlayPauseState.PAUSED;
                } else if (ordinal6 == 2) {
                    playPauseState4 = PlayPauseState.PLAYING;
                } else {
                    throw new IllegalInitException(0);
                }
                mutableState.setValue(playPauseState4);
                return Unit.INSTANCE;
            case 13:
                int ordinal7 = ((PlayPauseState) mutableState.getValue()).ordinal();
                PlayPauseState playPauseState5;
                if (ordinal7 == 0) {
                    playPauseState5 = PlayPauseState.PLAYING;
                } else if (ordinal7 == 1) {
                    playPauseState5 = PlayPauseState.PAUSED;
                } else if (ordinal7 == 2) {
                    playPauseState5 = PlayPauseState.PLAYING;
                } else {
                    throw new IllegalInitException(0);
                }
                mutableState.setValue(playPauseState5);
                return Unit.INSTANCE;
            case 14:
                int ordinal8 = ((PlayPauseState) mutableState.getValue()).ordinal();
                PlayPauseState playPauseState6;
                if (ordinal8 == 0) {
                    playPauseState6 = PlayPauseState.PLAYING;
                } else if (ordinal8 == 1) {
                    playPauseState6 = PlayPauseState.PAUSED;
                } else if (ordinal8 == 2) {
                    playPauseState6 = PlayPauseState.PLAYING;
                } else {
                    throw new IllegalInitException(0);
                }
                mutableState.setValue(playPauseState6);
                return Unit.INSTANCE;
            case 15:
                int ordinal9 = ((PlayPauseState) mutableState.getValue()).ordinal();
                PlayPauseState playPauseState7;
                if (ordinal9 == 0) {
                    playPauseState7 = PlayPauseState.PLAYING;
                } else if (ordinal9 == 1) {
                    playPauseState7 = PlayPauseState.PAUSED;
                } else if (ordinal9 == 2) {
                    playPauseState7 = PlayPauseState.PLAYING;
                } else {
                    throw new IllegalInitException(0);
                }
                mutableState.setValue(playPauseState7);
                return Unit.INSTANCE;
            case 16:
                int ordinal10 = ((PlayPauseState) mutableState.getValue()).ordinal();
                PlayPauseState playPauseState8;
                if (ordinal10 == 0) {
                    playPauseState8 = PlayPauseState.PLAYING;
                } else if (ordinal10 == 1) {
                    playPauseState8 = PlayPauseState.PAUSED;
                } else if (ordinal10 == 2) {
                    playPauseState8 = PlayPauseState.PLAYING;
                } else {
                    throw new IllegalInitException(0);
                }
                mutableState.setValue(playPauseState8);
                return Unit.INSTANCE;
            case 17:
                int ordinal11 = ((PlayPauseState) mutableState.getValue()).ordinal();
                PlayPauseState playPauseState9;
                if (ordinal11 == 0) {
                    playPauseState9 = PlayPauseState.PLAYING;
                } else if (ordinal11 == 1) {
                    playPauseState9 = PlayPauseState.PAUSED;
                } else if (ordinal11 == 2) {
                    playPauseState9 = PlayPauseState.PLAYING;
                } else {
                    throw new IllegalInitException(0);
                }
                mutableState.setValue(playPauseState9);
                return Unit.INSTANCE;
            case 18:
                int ordinal12 = ((PlayPauseState) mutableState.getValue()).ordinal();
                PlayPauseState playPauseState10;
                if (ordinal12 == 0) {
                    playPauseState10 = PlayPauseState.PLAYING;
                } else if (ordinal12 == 1) {
                    playPauseState10 = PlayPauseState.PAUSED;
                } else if (ordinal12 == 2) {
                    playPauseState10 = PlayPauseState.PLAYING;
                } else {
                    throw new IllegalInitException(0);
                }
                mutableState.setValue(playPauseState10);
                return Unit.INSTANCE;
            case 19:
                int ordinal13 = ((PlayPauseState) mutableState.getValue()).ordinal();
                PlayPauseState playPauseState11;
                if (ordinal13 == 0) {
                    playPauseState11 = PlayPauseState.PLAYING;
                } else if (ordinal13 == 1) {
                    playPauseState11 = PlayPauseState.PAUSED;
                } else if (ordinal13 == 2) {
                    playPauseState11 = PlayPauseState.PLAYING;
                } else {
                    throw new IllegalInitException(0);
                }
                mutableState.setValue(playPauseState11);
                return Unit.INSTANCE;
            case 20:
                // Variants 20 to 24 are Boolean toggles identical to 3, 4, 5 and 8.
                Boolean bool5 = (Boolean) mutableState.getValue();
                mutableState.setValue(bool5.booleanValue() ^ true);
                return Unit.INSTANCE;
            case 21:
                Boolean bool6 = (Boolean) mutableState.getValue();
                mutableState.setValue(bool6.booleanValue() ^ true);
                return Unit.INSTANCE;
            case 22:
                Boolean bool7 = (Boolean) mutableState.getValue();
                mutableState.setValue(bool7.booleanValue() ^ true);
                return Unit.INSTANCE;
            case 23:
                Boolean bool8 = (Boolean) mutableState.getValue();
                mutableState.setValue(bool8.booleanValue() ^ true);
                return Unit.INSTANCE;
            case 24:
                Boolean bool9 = (Boolean) mutableState.getValue();
                mutableState.setValue(bool9.booleanValue() ^ true);
                return Unit.INSTANCE;
            case 25:
                // Only reads the state. The unboxing makes a null value throw, and the action
                // returns the Boolean itself instead of Unit.
                Boolean bool10 = (Boolean) mutableState.getValue();
                bool10.booleanValue();
                return bool10;
            case 26:
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                mutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 28:
                // Returns the current ArticlePartVisibility without changing the state. Unlike the
                // Boolean read, a null value is returned as is.
                return (ArticlePartVisibility) mutableState.getValue();
            default:
                // Variant 29 and any other unmatched variant land here. A null WebView is allowed
                // and leaves the action with nothing to do, while a non-null one is asked to go
                // back in its history.
                WebView webView = (WebView) mutableState.getValue();
                if (webView != null) {
                    webView.goBack();
                }
                return Unit.INSTANCE;
        }
    }
}
