/*
 * Handles a source refresh by clearing message code 2 and then sending code 22 on the owner's
 * handler; the session and timeline arguments are ignored.
 */
package app.playback;

import app.player3.Timeline;
import com.google.android.gms.internal.ads.oj0_2;
import datahub.PlayerHandler;
import media.PlaybackSource;
import media.SourceCaller;

/**
 * 源刷新时：清掉消息 2，再发送消息 22。
 */
public final class SessionConfigurer implements SourceCaller {
    public final oj0_2 owner;

    public SessionConfigurer(oj0_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onSourceRefreshed(PlaybackSource session, Timeline timeline) {
        // The handler is fetched through the owner on each refresh, not cached.
        PlayerHandler handler = ((DaoHolderO) this.owner.g).handler;
        handler.clearMessages(2);
        handler.sendMessage(22);
    }
}
