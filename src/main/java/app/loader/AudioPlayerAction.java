/*
 * BaseView subtype that only forwards its three constructor arguments to BaseView.
 */
package app.loader;

import app.view.BaseView;

public final class AudioPlayerAction extends BaseView {

    public AudioPlayerAction(int type, Object instanceName, Object wordToId) {
        super(type, instanceName, wordToId);
    }
}
