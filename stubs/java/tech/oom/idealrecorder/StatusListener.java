// Stand-in for IdealRecorder 1.0.x (com.github.ideastudios:IdealRecorder): the recording callbacks,
// all called on the main thread. Subclasses override the ones they need.
package tech.oom.idealrecorder;

/**
 * Lacks the onVoiceVolume and onRecordError callbacks of IdealRecorder's listener.
 */
public abstract class StatusListener {
    public void onStartRecording() {
    }

    /** A piece of the recording as 16-bit samples; {@code length} of them are valid. */
    public void onRecordData(short[] data, int length) {
    }

    public void onStopRecording() {
    }

    public void onFileSaveSuccess(String fileUri) {
    }

    public void onFileSaveFailed(String error) {
    }
}
