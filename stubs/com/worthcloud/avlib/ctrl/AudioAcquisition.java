// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.ctrl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.worthcloud.avlib.basemedia.MediaControl;

/**
 * Captures the microphone for talk while run on its own thread, until stopAcquisition. Without
 * the record-audio permission, or when the recorder cannot start, the error callback gets -1.
 * The captured byte count is kept (the stand-in's device side has no speaker to play it on).
 */
public class AudioAcquisition implements Runnable {

    public enum AudioSamplingFrequencyType {
        Intercom_8(8000), Intercom_16(16000);

        public final int hz;

        AudioSamplingFrequencyType(int hz) {
            this.hz = hz;
        }
    }

    public interface AudioErrorCallBack {
        void onError(Integer code);
    }

    private final Context context;
    private final AudioSamplingFrequencyType frequency;
    private final MediaControl.AgreementType agreementType;
    private volatile boolean running;
    private volatile long capturedBytes;
    private AudioErrorCallBack errorCallBack;

    public AudioAcquisition(Context context, AudioSamplingFrequencyType frequency, MediaControl.AgreementType agreementType) {
        this.context = context;
        this.frequency = frequency;
        this.agreementType = agreementType;
    }

    public void setAudioErrorCallBack(AudioErrorCallBack callBack) {
        errorCallBack = callBack;
    }

    @Override
    public void run() {
        if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            error();
            return;
        }
        int size = AudioRecord.getMinBufferSize(frequency.hz, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, frequency.hz, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 640));
            record.startRecording();
            running = true;
            byte[] buffer = new byte[640];
            while (running && !Thread.currentThread().isInterrupted()) {
                int read = record.read(buffer, 0, buffer.length);
                if (read < 0) {
                    break;
                }
                capturedBytes += read;
                if (read == 0) {
                    Thread.sleep(20);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            error();
        } finally {
            running = false;
            if (record != null) {
                try {
                    record.stop();
                } catch (RuntimeException ignored) {
                }
                record.release();
            }
        }
    }

    private void error() {
        if (errorCallBack != null) {
            errorCallBack.onError(-1);
        }
    }

    public void stopAcquisition() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public long getCapturedBytes() {
        return capturedBytes;
    }

    public MediaControl.AgreementType getAgreementType() {
        return agreementType;
    }
}
