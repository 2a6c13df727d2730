/*
 * Reacts to values from flows observed by an ArticleLoader, and variant chooses the behaviour.
 * Variant 0 ignores the value and runs BaseFormView.handleUpdate on the loader. Any other variant
 * reads the value as a SessionState and pauses or plays the video in the loader's WebMediaView by
 * evaluating a JavaScript call in its WebView. The script is picked from the video model's
 * videoType ordinal. Nothing runs when the view or the WebView is absent, or when the ordinal has
 * no script.
 */
package app.coroutines9;

import android.webkit.WebView;

import app.common.EnumEntryView;
import app.deeplink2.WebMediaView;
import app.dispatch3.SessionState;
import app.document.VideoModel;
import app.events.EventType;
import app.events.VideoState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class PlayPauseEmitter implements FlowCollector {
    public final int variant;
    /**
     * emit reads this field as a BaseFormView, so ArticleLoader must be one.
     */
    public final ArticleLoader target;

    public PlayPauseEmitter(ArticleLoader articleLoader, int i) {
        this.variant = i;
        this.target = articleLoader;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.variant;
        BaseFormView baseFormView = this.target;
        switch (i) {
            case 0: {
                // reads the static field, which initializes EventType
                EnumEntryView entries = EventType.entryList;
                BaseFormView.handleUpdate(baseFormView);
                return Unit.INSTANCE;
            }
            default:
                // A paused state pauses the player at once. Unlike play, pause does not wait for
                // the video state to be ready.
                if (((SessionState) obj).paused) {
                    WebMediaView mediaView = (WebMediaView) baseFormView.view;

                    if (mediaView != null) {
                        // Ordinals 1, 2 and 3 each map to their own pause call. Any other ordinal,
                        // such as 0, leaves str null, so no script runs.
                        int ordinal = ((VideoModel) mediaView.owner.model).videoType.ordinal();
                        String str;
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    str = null;
                                } else {
                                    str = "vimeoPlayer.pause();";
                                }
                            } else {
                                str = "player.pauseVideo();";
                            }
                        } else {
                            str = "videoElement.pause();";
                        }
                        if (str != null) {
                            WebView webView = mediaView.webHolder.webView;

                            if (webView != null) {
                                // The null callback discards whatever the script evaluates to.
                                webView.evaluateJavascript(str, null);
                            }
                        }
                    }
                } else {
                    WebMediaView mediaView2 = (WebMediaView) baseFormView.view;

                    if (mediaView2 != null) {
                        VideoModel videoModel = (VideoModel) mediaView2.owner.model;
                        VideoState videoState = videoModel.videoState;
                        // Play runs only once a VideoState exists and reports ready. Before that,
                        // an unpaused state does nothing for this emission.
                        if (videoState != null && videoState.ready) {
                            // For example, ordinal 2 with a ready video evaluates
                            // player.playVideo(); in the WebView.
                            int ordinal = videoModel.videoType.ordinal();
                            String str2;
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        str2 = null;
                                    } else {
                                        str2 = "vimeoPlayer.play();";
                                    }
                                } else {
                                    str2 = "player.playVideo();";
                                }
                            } else {
                                str2 = "videoElement.play();";
                            }
                            if (str2 != null) {
                                WebView webView2 = mediaView2.webHolder.webView;

                                if (webView2 != null) {
                                    webView2.evaluateJavascript(str2, null);
                                }
                            }
                        }
                    }
                }
                // Both branches end here, whether or not a script ran.
                return Unit.INSTANCE;
        }
    }
}
