// Stand-in for the cloud-game SDK's engine (com.volcengine.cloudgame.VeGameEngine). There is no game server
// here: a session with complete settings "plays" at once: it puts a plain SurfaceView into the container and
// reports service init, play success, stream start and first frame on the main thread; no game is streamed.
package com.volcengine.cloudgame;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.volcengine.androidcloud.common.log.AcLog;
import com.volcengine.cloudphone.apiservice.outinterface.ICloudCoreManagerStatusListener;
import com.volcengine.cloudphone.apiservice.outinterface.IGamePlayerListener;
import com.volcengine.common.SDKContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class VeGameEngine {
    private static final String TAG = "VeGameEngine";
    public static final int STATUS_NONE = 0;
    public static final int STATUS_INITIALIZING = 1;
    public static final int STATUS_READY = 2;
    private static final VeGameEngine INSTANCE = new VeGameEngine();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<ICloudCoreManagerStatusListener> statusListeners = new ArrayList<>();
    private final CameraManager cameraManager = new CameraManager();
    private ClarityService clarityService;
    private int status = STATUS_NONE;
    private final String deviceId = java.util.UUID.randomUUID().toString();
    private GamePlayConfig config;
    private SurfaceView surface;
    private boolean playing;
    private boolean paused;

    public static VeGameEngine getInstance() {
        return INSTANCE;
    }

    public static void setDebug(boolean debug) {
        AcLog.setDebug(debug);
    }

    public static void setLogger(AcLog.ILogger logger) {
        AcLog.setLogger(logger);
    }

    /** Becomes ready on the main thread, then tells the status listeners. */
    public void init(Context context) {
        if (status != STATUS_NONE) return;
        SDKContext.setContext(context);
        status = STATUS_INITIALIZING;
        main.post(() -> {
            status = STATUS_READY;
            AcLog.d(TAG, "initialized");
            for (ICloudCoreManagerStatusListener l : new ArrayList<>(statusListeners)) l.onInitialed();
        });
    }

    public void addCloudCoreManagerListener(ICloudCoreManagerStatusListener listener) {
        statusListeners.add(listener);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getStatus() {
        return status;
    }

    /** Fails with -1 before init or when a credential, the game or the container is missing. */
    public void start(GamePlayConfig config, IGamePlayerListener listener) {
        String missing = status != STATUS_READY ? "engine not initialized"
                : TextUtils.isEmpty(config.userId) || TextUtils.isEmpty(config.ak) || TextUtils.isEmpty(config.sk)
                || TextUtils.isEmpty(config.token) ? "missing credentials"
                : TextUtils.isEmpty(config.gameId) ? "missing game id"
                : config.container == null ? "missing container" : null;
        if (missing != null) {
            AcLog.e(TAG, "start: " + missing);
            main.post(() -> listener.onError(-1, missing));
            return;
        }
        // The SDK signs in to the cloud service with ak, sk and token, but this stub only checks
        // that they are non-empty.
        this.config = config;
        clarityService = new ClarityService(config.videoStreamProfileId);
        main.post(() -> {
            if (this.config != config) return;
            listener.onServiceInit();
            surface = new SurfaceView(config.container.getContext());
            config.container.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            playing = true;
            clarityService.setPlaying(true);
            String sessionId = TextUtils.isEmpty(config.roundId) ? UUID.randomUUID().toString() : config.roundId;
            listener.onPlaySuccess(sessionId, 0, new HashMap<>(), null, null);
            if (config.streamListener != null) {
                config.streamListener.onStreamStarted();
                config.streamListener.onFirstRemoteVideoFrame(config.gameId);
            }
        });
    }

    public void pause() {
        if (!playing || paused) return;
        // Only a flag and a callback change here, while the SDK also halts the cloud stream.
        paused = true;
        if (config.streamListener != null) config.streamListener.onStreamPaused();
    }

    public void resume() {
        if (!playing || !paused) return;
        paused = false;
        if (config.streamListener != null) config.streamListener.onStreamResumed();
    }

    public void stop() {
        if (surface != null && config != null) config.container.removeView(surface);
        if (clarityService != null) clarityService.setPlaying(false);
        surface = null;
        config = null;
        playing = false;
        paused = false;
    }

    /** Null outside a session. */
    public CameraManager getCameraManager() {
        return playing ? cameraManager : null;
    }

    /** Null before a session starts. */
    public ClarityService getClarityService() {
        return clarityService;
    }
}
