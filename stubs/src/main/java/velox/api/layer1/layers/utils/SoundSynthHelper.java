// Stand-in for Bookmap's API (velox), written from the add-on's call sites.
package velox.api.layer1.layers.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

public final class SoundSynthHelper {
    private static final float SAMPLE_RATE = 16_000f;
    private static final int SAMPLES_PER_CHAR = 960;
    private static final int FADE_SAMPLES = 80;

    private SoundSynthHelper() {
    }

    /**
     * Each character becomes a 60 ms tone (960 samples at 16 kHz) rather than the spoken text
     * Bookmap's helper synthesizes.
     */
    public static byte[] synthesize(String text) {
        String s = text == null ? "" : text;
        byte[] pcm = new byte[s.length() * SAMPLES_PER_CHAR * 2];
        int pos = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            double frequency = Character.isWhitespace(c) ? 0 : 300 + (c % 64) * 20;
            for (int n = 0; n < SAMPLES_PER_CHAR; n++) {
                double envelope = Math.min(1.0, Math.min(n, SAMPLES_PER_CHAR - 1 - n) / (double) FADE_SAMPLES);
                double value = Math.sin(2 * Math.PI * frequency * n / SAMPLE_RATE) * envelope * 0.5;
                short sample = (short) Math.round(value * Short.MAX_VALUE);
                pcm[pos++] = (byte) sample;
                pcm[pos++] = (byte) (sample >> 8);
            }
        }
        AudioFormat format = new AudioFormat(SAMPLE_RATE, 16, 1, true, false);
        try (AudioInputStream in = new AudioInputStream(new ByteArrayInputStream(pcm), format,
                pcm.length / 2)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            AudioSystem.write(in, AudioFileFormat.Type.WAVE, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
