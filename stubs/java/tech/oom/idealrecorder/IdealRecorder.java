// Stand-in for IdealRecorder 1.0.x (com.github.ideastudios:IdealRecorder): there is no microphone
// here, so it records silence. start() reports onStartRecording, then every volume interval a
// buffer of silent samples through onRecordData; stop() (or the maximum record time) reports
// onStopRecording and writes a silent PCM WAV file of the recorded length (sample rate, channels
// and sample size from the RecordConfig) to the record file path, then onFileSaveSuccess.
package tech.oom.idealrecorder;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Fakes the recorder with timers on the main looper and never reads the microphone, so every
 * sample it delivers and every byte of audio it writes is silence, unlike IdealRecorder, which
 * captures real sound through AudioRecord.
 */
public class IdealRecorder {
    private static final IdealRecorder INSTANCE = new IdealRecorder();

    private Handler mainHandler;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (deliverData(SystemClock.uptimeMillis())) {
                mainHandler.postDelayed(this, volumeInterval);
            }
        }
    };
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    private RecordConfig recordConfig = new RecordConfig();
    private String recordFilePath;
    private long maxRecordTime = 6000L;
    private long volumeInterval = 200L;
    private StatusListener statusListener;

    private boolean recording;
    private long startedAt;
    private long deliveredUpTo;

    private IdealRecorder() {
    }

    public static IdealRecorder getInstance() {
        return INSTANCE;
    }

    public IdealRecorder setRecordFilePath(String path) {
        this.recordFilePath = path;
        return this;
    }

    public IdealRecorder setRecordConfig(RecordConfig config) {
        this.recordConfig = config;
        return this;
    }

    public IdealRecorder setMaxRecordTime(long maxRecordTimeMs) {
        this.maxRecordTime = maxRecordTimeMs;
        return this;
    }

    public IdealRecorder setVolumeInterval(long intervalMs) {
        this.volumeInterval = Math.max(10L, intervalMs);
        return this;
    }

    public IdealRecorder setStatusListener(StatusListener listener) {
        this.statusListener = listener;
        return this;
    }

    /** Starts recording; false if it is already recording or no file path is set. */
    public synchronized boolean start() {
        if (recording || recordFilePath == null) {
            return false;
        }
        recording = true;
        mainHandler = new Handler(Looper.getMainLooper());
        startedAt = SystemClock.uptimeMillis();
        deliveredUpTo = startedAt;
        final StatusListener listener = statusListener;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStartRecording();
                }
            }
        });
        // Buffers come from this main-looper timer every volumeInterval ms, not from a capture
        // thread, so their size follows the elapsed time and not any hardware buffer.
        mainHandler.postDelayed(tick, volumeInterval);
        mainHandler.postDelayed(timeout, maxRecordTime);
        return true;
    }

    /** Stops recording and writes the file. */
    public synchronized void stop() {
        if (!recording) {
            return;
        }
        mainHandler.removeCallbacks(tick);
        mainHandler.removeCallbacks(timeout);
        final long stoppedAt = SystemClock.uptimeMillis();
        recording = false;
        final StatusListener listener = statusListener;
        final String path = recordFilePath;
        final RecordConfig config = recordConfig;
        final long durationMs = stoppedAt - startedAt;
        final long from = deliveredUpTo;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                short[] rest = silence(config, stoppedAt - from);
                if (listener != null) {
                    if (rest.length > 0) {
                        listener.onRecordData(rest, rest.length);
                    }
                    listener.onStopRecording();
                }
                try {
                    // The saved WAV holds only silence sized from the elapsed time: the default 16
                    // kHz mono 16-bit config and 3000 ms give 48000 frames of 2 bytes, a
                    // 96000-byte data chunk after the 44-byte header.
                    writeSilentWav(path, config, durationMs);
                    if (listener != null) {
                        listener.onFileSaveSuccess(path);
                    }
                } catch (IOException e) {
                    if (listener != null) {
                        listener.onFileSaveFailed("录音文件保存失败: " + e.getMessage());
                    }
                }
            }
        });
    }

    /** Hands the silence recorded since the last buffer to the listener; false once stopped. */
    private synchronized boolean deliverData(long now) {
        if (!recording) {
            return false;
        }
        // With the default 16 kHz mono config and 200 ms since the last buffer this yields 3200
        // zero samples; a gap longer than one second is cut to 16000.
        short[] data = silence(recordConfig, now - deliveredUpTo);
        deliveredUpTo = now;
        if (statusListener != null && data.length > 0) {
            statusListener.onRecordData(data, data.length);
        }
        return true;
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /** Silent samples for a stretch of recording, at most one second's worth per buffer. */
    private static short[] silence(RecordConfig config, long durationMs) {
        long perSecond = (long) config.sampleRate * config.channelCount();
        long samples = perSecond * Math.max(0L, Math.min(durationMs, 1000L)) / 1000L;
        return new short[(int) samples];
    }

    private static void writeSilentWav(String path, RecordConfig config, long durationMs) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        int channels = config.channelCount();
        int bits = config.audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        int blockAlign = channels * bits / 8;
        long frames = (long) config.sampleRate * Math.max(0L, durationMs) / 1000L;
        long dataLength = frames * blockAlign;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) {
            out.write(new byte[]{'R', 'I', 'F', 'F'});
            writeInt(out, (int) (36 + dataLength));
            out.write(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '});
            writeInt(out, 16);
            writeShort(out, 1);
            writeShort(out, channels);
            writeInt(out, config.sampleRate);
            writeInt(out, config.sampleRate * blockAlign);
            writeShort(out, blockAlign);
            writeShort(out, bits);
            out.write(new byte[]{'d', 'a', 't', 'a'});
            writeInt(out, (int) dataLength);
            byte[] chunk = new byte[8192];
            if (bits == 8) {
                Arrays.fill(chunk, (byte) 0x80);
            }
            for (long left = dataLength; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(chunk.length, left));
            }
        }
    }

    private static void writeInt(OutputStream out, int value) throws IOException {
        out.write(value);
        out.write(value >> 8);
        out.write(value >> 16);
        out.write(value >> 24);
    }

    private static void writeShort(OutputStream out, int value) throws IOException {
        out.write(value);
        out.write(value >> 8);
    }

    /** Recording settings, as android.media.AudioRecord takes them. */
    public static class RecordConfig {
        private final int audioSource;
        private final int sampleRate;
        private final int channelConfig;
        private final int audioFormat;

        public RecordConfig() {
            this(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        }

        public RecordConfig(int audioSource, int sampleRate, int channelConfig, int audioFormat) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.audioFormat = audioFormat;
        }

        private int channelCount() {
            return channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        }
    }
}
