// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.bean.EventMessage;
import com.worthcloud.avlib.bean.FPSInfo;
import com.worthcloud.avlib.bean.PlaybackProgress;
import com.worthcloud.avlib.bean.StreamType;
import com.worthcloud.avlib.bean.TFRemoteFileCtrl;
import com.worthcloud.avlib.event.EventCallBack;
import com.worthcloud.avlib.listener.OnVideoViewListener;
import com.worthcloud.standin.DeviceSide;
import com.worthcloud.standin.DeviceState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The SDK's video surface. The stand-in's streams come from its device side: a live P2P stream
 * plays when the link is current, the device online and the password right; an SD (TF) file plays
 * when the device has it; an RTMP clip plays any URL. Frames are drawn once a second (device, file
 * or URL and the stream time); a stream reports loading, its first frame, then frame rate (live,
 * 12305) or progress (330, 12293 at a file's end). Screenshots are written as JPEG (event 4117),
 * recordings as a file of JPEG frames. Events go to the view's listener and to EventCallBack.
 */
public class VideoPlayView extends View {

    public interface OnVideoPlayViewClick {
        void onCustomTouchEvent(MotionEvent event);

        void onViewClick();
    }

    private static final long TICK = 1000;
    private static final long FIRST_FRAME_DELAY = 300;
    private static final int FPS = 15;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnVideoViewListener listener;
    private OnVideoPlayViewClick clickListener;
    private boolean opaque = true;
    private boolean zoomEnabled;
    private boolean zoomed;

    private MediaControl.AgreementType agreementType = MediaControl.AgreementType.P2P;
    private MediaControl.PlayType videoType = MediaControl.PlayType.LIVE;
    private String playerId = "";
    private String password;
    private long linkHandler;
    private StreamType streamType = StreamType.MAIN_STREAM;
    private String tfFile;
    private long fileLength;
    private long position;
    private boolean playing;
    private boolean paused;
    private boolean mute;
    private Bitmap frame;
    private OutputStream recording;
    private int session;

    public VideoPlayView(Context context) {
        super(context);
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public void setOnVideoPlayViewListener(OnVideoViewListener listener) {
        this.listener = listener;
    }

    public void setOnVideoPlayViewClick(OnVideoPlayViewClick clickListener) {
        this.clickListener = clickListener;
    }

    public void setZoom(boolean zoom) {
        zoomEnabled = zoom;
        if (!zoom) {
            zoomed = false;
        }
    }

    public boolean getZoomState() {
        return zoomed;
    }

    public void resetZoom() {
        zoomed = false;
        invalidate();
    }

    public MediaControl.AgreementType getAgreementType() {
        return agreementType;
    }

    public String getPlayerId() {
        return playerId;
    }

    public MediaControl.PlayType getVideoType() {
        return videoType;
    }

    public boolean isPlaying() {
        return playing && !paused;
    }

    public boolean isPause() {
        return paused;
    }

    public boolean isMute() {
        return mute;
    }

    public void playVideoByP2P(String uuid, String pwd, long linkHandler, int channel, StreamType stream) {
        this.linkHandler = linkHandler;
        this.password = pwd;
        this.streamType = stream;
        start(MediaControl.AgreementType.P2P, MediaControl.PlayType.LIVE, uuid, null);
    }

    public void playTFVideoByP2P(String uuid, String pwd, long linkHandler, int channel, String fileName, boolean resume) {
        this.linkHandler = linkHandler;
        this.password = pwd;
        this.streamType = StreamType.MAIN_STREAM;
        start(MediaControl.AgreementType.P2P, MediaControl.PlayType.TF_VIDEO, uuid, fileName);
    }

    public void playVideoByRTMP(String url, MediaControl.PlayType playType, String imagePath) {
        this.streamType = StreamType.MAIN_STREAM;
        start(MediaControl.AgreementType.RTMP, playType, url, null);
        if (!TextUtils.isEmpty(imagePath)) {
            handler.postDelayed(() -> playVideoScreenshot(imagePath), FIRST_FRAME_DELAY + 1);
        }
    }

    public void playTFVideoCtr(String uuid, TFRemoteFileCtrl ctrl) {
        if (videoType != MediaControl.PlayType.TF_VIDEO || !TextUtils.equals(uuid, playerId)) {
            return;
        }
        if (ctrl == TFRemoteFileCtrl.PAUSE) {
            playVideoPause();
        } else if (ctrl == TFRemoteFileCtrl.RESUME) {
            playVideoContinue();
        } else {
            playVideoStop();
        }
    }

    public void playVideoPause() {
        paused = true;
    }

    public void playVideoContinue() {
        paused = false;
    }

    public void playVideoStop() {
        session++;
        handler.removeCallbacksAndMessages(null);
        closeRecording();
        playing = false;
        paused = false;
        position = 0;
    }

    /** Drops the device stream (before a relink); the link itself stays. */
    public void dleDeviceStream() {
        playVideoStop();
    }

    /** Seeks to ms from the start of the file or clip; a playing stream shows its frame there again. */
    public void changePlayPosition(int ms) {
        position = Math.max(0, ms);
        if (playing) {
            handler.post(() -> {
                render();
                if (listener != null) {
                    listener.onHideLoading(playerId);
                }
            });
        }
    }

    /**
     * Only a flag changes here. This stub produces no sound, so muting has no audible effect,
     * while the SDK's player silences the stream's audio.
     */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void p2pSetMute(boolean mute, String devicePwd) {
        if (TextUtils.equals(devicePwd, password)) {
            this.mute = mute;
        }
    }

    public void playVideoScreenshot(String path) {
        if (frame == null) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            event(12306, path);
            return;
        }
        event(4117, path);
    }

    public void playRecordVideoOnOff(boolean on, String path) {
        closeRecording();
        if (!on || TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            recording = new FileOutputStream(file);
            writeFrame();
        } catch (IOException e) {
            recording = null;
            event(12306, path);
        }
    }

    public Bitmap getBitmap() {
        return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
    }

    private void start(MediaControl.AgreementType agreement, MediaControl.PlayType type, String id, String file) {
        playVideoStop();
        int current = session;
        agreementType = agreement;
        videoType = type;
        playerId = id == null ? "" : id;
        tfFile = file;
        fileLength = 0;
        if (listener != null) {
            listener.onLoading();
        }
        handler.postDelayed(() -> {
            if (current == session) {
                firstFrame();
            }
        }, FIRST_FRAME_DELAY);
    }

    /**
     * Whether a stream starts depends only on DeviceSide's in-process device state: online, the
     * link check, the password and whether the SD file exists. No real device is ever contacted.
     */
    private void firstFrame() {
        if (agreementType == MediaControl.AgreementType.P2P) {
            DeviceState device = DeviceSide.device(playerId);
            if (!device.isOnline() || !MediaControl.getInstance().isLinked(playerId, linkHandler)) {
                event(8201, null);
                return;
            }
            if (!TextUtils.equals(password, device.getPassword())) {
                event(12306, null);
                return;
            }
            event(12294, null);
            if (videoType == MediaControl.PlayType.TF_VIDEO) {
                event(12309, device.getRecordDays());
                Map<String, Object> file = device.findSdFile(tfFile);
                if (file == null) {
                    event(12289, null);
                    return;
                }
                long start = ((Number) file.get("file_start_time")).longValue();
                long end = ((Number) file.get("file_end_time")).longValue();
                fileLength = Math.max(0, end - start) * 1000;
            }
        } else if (TextUtils.isEmpty(playerId)) {
            event(12306, null);
            return;
        }
        playing = true;
        render();
        if (listener != null) {
            listener.onHideLoading(playerId);
        }
        if (fileLength > 0) {
            event(12290, Long.valueOf(fileLength));
        }
        int current = session;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (current != session) {
                    return;
                }
                tick();
                if (current == session) {
                    handler.postDelayed(this, TICK);
                }
            }
        }, TICK);
    }

    private void tick() {
        if (!playing || paused) {
            return;
        }
        if (videoType == MediaControl.PlayType.LIVE) {
            render();
            event(12305, new FPSInfo(FPS, FPS));
            return;
        }
        position += TICK;
        if (fileLength > 0 && position >= fileLength) {
            position = fileLength;
            render();
            event(330, new PlaybackProgress(agreementType, position));
            playing = false;
            session++;
            closeRecording();
            event(12293, null);
            if (listener != null) {
                listener.onPlayComplete();
            }
            return;
        }
        render();
        event(330, new PlaybackProgress(agreementType, position));
    }

    /**
     * Frames here are drawn, not decoded: a background colour taken from playerId's hash, the id
     * and any file name, and the wall-clock time (live) or the position as mm:ss, sized by the
     * stream type. The SDK's view shows the camera's decoded picture instead.
     */
    private void render() {
        if (frame == null || frame.getWidth() != streamType.width) {
            frame = Bitmap.createBitmap(streamType.width, streamType.height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(frame);
        int hash = playerId.hashCode();
        canvas.drawColor(Color.rgb(40 + (hash & 0x3f), 40 + ((hash >> 6) & 0x3f), 40 + ((hash >> 12) & 0x3f)));
        paint.setColor(Color.WHITE);
        paint.setTextSize(streamType.height / 12f);
        String time = videoType == MediaControl.PlayType.LIVE
                ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
                : String.format(Locale.US, "%02d:%02d", position / 60000, position / 1000 % 60);
        canvas.drawText(playerId + (tfFile != null ? " " + tfFile : ""), 20, streamType.height / 6f, paint);
        canvas.drawText(time, 20, streamType.height / 3f, paint);
        writeFrame();
        invalidate();
    }

    private void writeFrame() {
        if (recording != null && frame != null) {
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 70, recording)) {
                closeRecording();
            }
        }
    }

    private void closeRecording() {
        if (recording != null) {
            try {
                recording.close();
            } catch (IOException ignored) {
            }
            recording = null;
        }
    }

    private void event(int code, Object object) {
        EventMessage message = new EventMessage(code, object, playerId);
        if (listener != null) {
            listener.onVideoMessage(message);
        }
        EventCallBack.getInstance().post(message);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame != null) {
            canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        } else if (opaque) {
            canvas.drawColor(Color.BLACK);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null) {
            clickListener.onCustomTouchEvent(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                clickListener.onViewClick();
            }
        }
        if (zoomEnabled && event.getPointerCount() > 1) {
            zoomed = true;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        playVideoStop();
    }
}
