// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.messages;

import java.time.Duration;

public class Layer1ApiSoundAlertMessage {
    public final byte[] sound;
    public final String textInfo;
    public final long repeatCount;
    public final Duration repeatDelay;
    public final Object statusListener;
    public final Class<?> source;
    public final String alertId;

    public Layer1ApiSoundAlertMessage(byte[] sound, String textInfo, long repeatCount,
            Duration repeatDelay, Object statusListener, Class<?> source, String alertId) {
        this.sound = sound;
        this.textInfo = textInfo;
        this.repeatCount = repeatCount;
        this.repeatDelay = repeatDelay;
        this.statusListener = statusListener;
        this.source = source;
        this.alertId = alertId;
    }

    @Override
    public String toString() {
        return "Layer1ApiSoundAlertMessage[textInfo=" + textInfo + ", repeatCount=" + repeatCount
                + ", repeatDelay=" + repeatDelay + ", source=" + source + ", alertId=" + alertId
                + ", soundBytes=" + (sound == null ? 0 : sound.length) + "]";
    }
}
