/*
 * Holds four attachment flags and, when run, copies them into three settings holders and logs them
 * under the BELMETOR-BR tag.
 */
package ai.belmetor.bug;

import ba.c_2;

public final class AttachmentTypesTask
implements c_2 {
    public final boolean initialScreenshot;
    public final boolean extraScreenshot;
    public final boolean imageFromGallery;
    public final boolean screenRecording;

    /**
     * The fields are final, so each task applies one fixed set of flags.
     */
    public AttachmentTypesTask(boolean initialScreenshot, boolean extraScreenshot, boolean imageFromGallery, boolean screenRecording) {
        this.initialScreenshot = initialScreenshot;
        this.extraScreenshot = extraScreenshot;
        this.imageFromGallery = imageFromGallery;
        this.screenRecording = screenRecording;
    }

    @Override
    public final void run_2() {
        // ih.d_2.a() receives only the initial-screenshot flag; the other three flags go to the
        // two holders built below.
        ih.d_2 settings = ih.d_2.a();
        boolean initial = this.initialScreenshot;
        settings.r = initial;
        boolean extra = this.extraScreenshot;
        boolean gallery = this.imageFromGallery;
        boolean recording = this.screenRecording;
        StringBuilder stringBuilder = s_2.c("setAttachementTypes: initialScreenshot: ", " extraScreenshot: ", initial, extra, " imageFromGallery: ");
        stringBuilder.append(gallery);
        stringBuilder.append("screenRecording: ");
        stringBuilder.append(recording);
        String message = stringBuilder.toString();
        android.support.v4.media.session.b_2.r("BELMETOR-BR", message);
        // r4.a_2 carries all four flags but is stored only when s_2.d() returns a holder; a null
        // result drops it without any log.
        r4.a_2 attachmentTypes = new r4.a_2(0);
        attachmentTypes.a = initial;
        attachmentTypes.b = extra;
        attachmentTypes.c = gallery;
        attachmentTypes.d = recording;
        r4.b_2 bugSettings = s_2.d();
        if (bugSettings != null) {
            bugSettings.a = attachmentTypes;
        }
        // w5.a_2 carries only the extra, gallery and recording flags and replaces the b field of
        // w5.b_2.g() with no null check on the holder.
        w5.a_2 options = new w5.a_2();
        options.a = extra;
        options.b = gallery;
        options.c = recording;
        w5.b_2.g().b = options;
    }
}
