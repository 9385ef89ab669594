/*
 * Plays alert sounds one at a time on a single background daemon thread. handle queues a spec
 * unless sound is disabled or the handler is disposed. play loads the bytes, opens a clip, starts
 * it and waits for it to stop before the next queued sound runs. dispose refuses new work and
 * interrupts the current wait.
 */
package ttw.volumepro;

import java.io.ByteArrayInputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

import velox.api.layer1.common.Log;

public final class SoundHandler {
    private static final String TAG = "SoundHandler";

    private final SoundLoader loader = new SoundLoader();
    /**
     * A daemon thread, so pending sounds do not keep the JVM from exiting.
     */
    private final ExecutorService player = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "TTW sound player");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean disposed = false;

    public final void handle(SoundSpec spec) {
        if (disposed || spec.source == SoundSource.Disabled) return;
        // After shutdown the executor rejects the task, and the sound is dropped silently.
        try {
            player.execute(() -> play(spec));
        } catch (RejectedExecutionException ignored) {
        }
    }

    public final void dispose() {
        disposed = true;
        player.shutdownNow();
    }

    private void play(SoundSpec spec) {
        if (disposed) return;
        Clip clip = null;
        try {
            byte[] bytes = loader.getSound(spec);
            // A null load result means there is nothing to play, so no clip is opened.
            if (bytes == null) return;
            AudioInputStream stream = AudioSystem.getAudioInputStream(new ByteArrayInputStream(bytes));
            CountDownLatch stopped = new CountDownLatch(1);
            clip = AudioSystem.getClip();
            // The listener is attached before open and start, so a quick STOP event cannot be
            // missed.
            clip.addLineListener(event -> {
                if (event.getType() == LineEvent.Type.STOP || event.getType() == LineEvent.Type.CLOSE) {
                    stopped.countDown();
                }
            });
            clip.open(stream);
            clip.start();
            // Waits for the clip length plus one second; for example, a 2,500,000 µs clip waits
            // 2500 + 1000 = 3500 ms. This way a lost STOP event cannot block the queue forever.
            stopped.await(clip.getMicrosecondLength() / 1000 + 1000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set by shutdownNow, so the worker thread can end.
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            Log.warn(TAG, "Cannot play sound: " + e);
        } finally {
            // Closing in finally frees the audio line after success, failure or timeout.
            if (clip != null) clip.close();
        }
    }
}
