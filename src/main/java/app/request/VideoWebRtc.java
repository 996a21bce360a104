/*
 * Receive-only WebRTC playback: a shared instance pulls remote audio and video into a
 * SurfaceViewRenderer and hands its SDP offer to a caller-supplied SdpCallback. start stores the
 * renderer and callback, replaces the executor and sets up the EGL context; initAsync must follow,
 * because it posts init to that executor and factory creation uses the EGL context. init builds
 * the factory and a connection with receive-only transceivers and creates an offer; the offer
 * becomes the local description and its text goes to the callback, and the caller's answer comes
 * back through setRemoteSdpAsync. An ICE failure, or a close requested through
 * closePeerConnection, sets needsReconnect and starts a periodic task that rebuilds the
 * connection; the first incoming track stops that task. releaseAsync disposes everything on the
 * executor and then shuts the executor down.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import com.selrivel.mwbox.app.App;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.util.AndroidUtils;
import app.util.Logger;

import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;
import org.webrtc.audio.JavaAudioDeviceModule;

public class VideoWebRtc {
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    public static VideoWebRtc instance;

    public final String TAG = "VideoWebRtc";
    public EglBase eglBase;
    public PeerConnectionFactory factory;
    public PeerConnection peerConnection;
    public SurfaceViewRenderer remoteView;

    /**
     * The same observer objects serve every connection, including ones rebuilt by
     * reconnectIfNeeded.
     */
    public final PeerObserver peerObserver = new PeerObserver();
    public final SdpObserverImpl sdpObserver = new SdpObserverImpl();
    /**
     * Desired playback state, read when tracks arrive in onAddTrack and by applyTrackEnabled;
     * audio follows audioEnabled only while video is enabled.
     */
    public boolean videoEnabled = true;
    /**
     * Set by closePeerConnection so the following CLOSED ICE state counts as a requested reconnect
     * instead of being ignored.
     */
    public boolean closing = false;
    public boolean audioEnabled = true;
    /**
     * Replaced on each start; the async entry points all post their work here.
     */
    public ScheduledExecutorService executor;
    public ScheduledFuture<?> statsFuture;
    public SdpCallback callback;
    /**
     * Guards against scheduling a second periodic reconnect task while one is active.
     */
    public boolean statsRunning = false;
    public boolean needsReconnect = false;
    /**
     * Set by releaseAsync and cleared only by start; while true the async entry points post
     * nothing.
     */
    public boolean disposing = false;
    /**
     * Kept per instance; with the shared instance, PeerConnectionFactory.initialize runs once
     * through this path.
     */
    public boolean factoryInitialized = false;

    public VideoWebRtc() {
    }

    /**
     * Double-checked lock: the unlocked check skips synchronization once the instance exists, and
     * the locked check stops two threads from both creating one.
     */
    public static VideoWebRtc getInstance() {
        if (instance == null) {
            synchronized (VideoWebRtc.class) {
                if (instance == null) {
                    instance = new VideoWebRtc();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the executor through releaseAsync. Each step clears its reference after disposal,
     * so a later start begins from empty fields.
     */
    public final void releaseResources() {
        // Teardown order: the callback goes first so no late offer reaches the caller, then the
        // connection, renderer and factory, and the EGL context last because the factory's codec
        // factories and the renderer were built on it.
        try {
            if (this.callback != null) {
                this.callback = null;
            }
            // The connection and the factory are disposed before their references are dropped.
            if (this.peerConnection != null) {
                this.peerConnection.dispose();
            }
            this.peerConnection = null;
            if (this.remoteView != null) {
                this.remoteView.release();
                this.remoteView = null;
            }
            if (this.factory != null) {
                this.factory.dispose();
            }
            this.factory = null;
            if (this.eglBase != null) {
                this.eglBase.release();
            }
            this.eglBase = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The release runs on the executor itself; shutdownNow also drops queued work and
            // cancels the periodic reconnect task so nothing later touches the nulled fields.
            if (disposing) {
                executor.shutdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Logger.debug(TAG, "shutdownNow=======");
            if (disposing) {
                executor.shutdownNow();
            }
        }
    }

    public void releaseAsync() {
        // Repeated calls queue only one release; with no executor nothing happens and disposing
        // stays false.
        if (disposing) return;
        if (executor != null) {
            disposing = true;
            executor.execute(this::releaseResources);
        }
    }

    public interface SdpCallback {
        void onSdpCreated(String sdp);
    }

    /**
     * Called from onCreateSuccess on a WebRTC thread, not the thread that called start.
     */
    public void notifySdp(String sdp) {
        if (callback != null)
            callback.onSdpCreated(sdp);
    }

    public final void closePeerConnection() {
        try {
            if (this.peerConnection != null) {
                // Set before close so onIceConnectionChange can tell this close from others.
                closing = true;
                this.peerConnection.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeAsync() {
        if (executor != null)
            executor.execute(this::closePeerConnection);
    }

    /**
     * Runs reconnectIfNeeded at once, then 10 seconds after each run ends; synchronized with
     * stopStatsTask so the future and the flag change together.
     */
    public final synchronized void startStatsTask() {
        statsRunning = true;
        if (executor == null) return;
        statsFuture = executor.scheduleWithFixedDelay(this::reconnectIfNeeded, 0, 10, TimeUnit.SECONDS);
    }
    public final synchronized void stopStatsTask() {
        try {
            if (statsFuture != null) {
                // false lets a reconnect already in progress finish instead of interrupting it.
                statsFuture.cancel(false);
                statsFuture = null;
                statsRunning = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void reconnectIfNeeded() {
        // While offline the flag stays set and the check repeats on the next 10-second run; it is
        // cleared before rebuilding, so a failed rebuild waits for the next ICE event.
        if (needsReconnect && AndroidUtils.isNetworkAvailable()) {
            needsReconnect = false;
            try {
                if (peerConnection != null) {
                    // The rebuilt connection reuses the same factory and creates a fresh offer,
                    // which reaches the callback again; the caller must answer it through
                    // setRemoteSdpAsync.
                    peerConnection.dispose();
                    peerConnection = null;
                }
                createPeerConnection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Marks the executor thread interrupted while a release is pending.
        if (disposing) {
            Thread.currentThread().interrupt();
        }
    }

    public void setAudioEnabledAsync(boolean enabled) {
        if (executor != null && !disposing)
            executor.execute(() -> setRemoteAudioEnabled(enabled));
    }

    public final void setRemoteAudioEnabled(boolean enabled) {
        try {
            if (peerConnection != null) {
                List<RtpReceiver> receivers = peerConnection.getReceivers();
                // Two receivers match the audio and video transceivers from createPeerConnection;
                // any other count leaves the tracks untouched.
                if (receivers != null && receivers.size() == 2) {
                    for (RtpReceiver receiver : receivers) {
                        MediaStreamTrack track = receiver.track();
                        if (track instanceof AudioTrack) {
                            AudioTrack audioTrack = (AudioTrack) track;
                            audioTrack.setEnabled(enabled);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateTrackState(boolean newVideoEnabled, boolean newAudioEnabled) {
        // Tracks are touched only when video changes. Example: (true,true) to (true,false) posts
        // nothing and audio keeps playing; (true,true) to (false,true) posts applyTrackEnabled,
        // which disables both tracks.
        if (this.videoEnabled != newVideoEnabled && peerConnection != null && executor != null && !disposing) {
            this.videoEnabled = newVideoEnabled;
            this.audioEnabled = newAudioEnabled;
            try {
                executor.execute(() -> applyTrackEnabled(newAudioEnabled));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stored whether or not a task was posted, so tracks that arrive later through onAddTrack
        // pick up these values.
        this.videoEnabled=newVideoEnabled;
        this.audioEnabled=newAudioEnabled;
    }

    /**
     * Video comes from the videoEnabled field, audio from the parameter captured when the task was
     * posted.
     */
    public final void applyTrackEnabled(boolean audioEnabled) {
        try {
            if (peerConnection == null) return;
            List<RtpReceiver> receivers = peerConnection.getReceivers();
            if (receivers == null || receivers.size() != 2) return;
            for (RtpReceiver receiver : receivers) {
                MediaStreamTrack track = receiver.track();
                if (track instanceof VideoTrack) {
                    VideoTrack videoTrack = (VideoTrack) track;
                    videoTrack.setEnabled(videoEnabled);
                } else if (track instanceof AudioTrack) {
                    AudioTrack audioTrack = (AudioTrack) track;
                    // With video off, audio is muted whatever audioEnabled says.
                    if (videoEnabled) {
                        audioTrack.setEnabled(audioEnabled);
                    } else {
                        audioTrack.setEnabled(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public class SdpObserverImpl implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {
            // Only offers are handled; the answer set in setRemoteSdp reports through onSetSuccess
            // or onSetFailure, which do nothing.
            if (sessionDescription.type == SessionDescription.Type.OFFER) {
                try {
                    Logger.debug(TAG, "===SDPObserver==onCreateSuccess===");
                    // The local description is set before the text is handed out, so the answer
                    // arriving through setRemoteSdp pairs with an offer already in place.
                    peerConnection.setLocalDescription(sdpObserver, sessionDescription);
                    if (!TextUtils.isEmpty(sessionDescription.description)) {
                        notifySdp(sessionDescription.description);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String s) {
        }

        @Override
        public void onSetFailure(String s) {
        }
    }

    public class PeerObserver implements PeerConnection.Observer {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
        }
        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            try {
                Logger.debug(TAG, "==PCObserver==newState:" + newState);
                // No periodic task is started while one is running or a release is pending.
                if (PeerConnection.IceConnectionState.FAILED == newState) {
                    needsReconnect = true;
                    if (!statsRunning && !disposing)
                        startStatsTask();
                } else if (PeerConnection.IceConnectionState.CLOSED == newState && closing) {
                    closing = false;
                    needsReconnect = true;
                    Logger.debug(TAG, "=PCObserver=mChangeUrl==newState:CLOSED");
                    if (!statsRunning && !disposing)
                        startStatsTask();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onIceConnectionReceivingChange(boolean b) {
        }
        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        }
        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            try {
                if (peerConnection != null) {
                    // Each gathered candidate is passed back to this same connection; none are
                    // sent through SdpCallback, which carries only the offer text.
                    peerConnection.addIceCandidate(iceCandidate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            try {
                if (peerConnection != null)
                    peerConnection.removeIceCandidates(iceCandidates);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onAddStream(MediaStream mediaStream) {
            if (mediaStream != null) {
                try {
                    // Only the first video track of the stream is drawn; onAddTrack also attaches
                    // its video track to the renderer.
                    if (mediaStream.videoTracks != null && mediaStream.videoTracks.size() > 0 && remoteView != null) {
                        mediaStream.videoTracks.get(0).addSink(remoteView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        @Override
        public void onRemoveStream(MediaStream mediaStream) {
        }
        @Override
        public void onDataChannel(DataChannel dataChannel) {
        }
        @Override
        public void onRenegotiationNeeded() {
        }
        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            try {
                // A track arriving on any connection, first or rebuilt, gets the current enabled
                // flags.
                MediaStreamTrack track = receiver.track();
                if (track instanceof VideoTrack) {
                    VideoTrack videoTrack = (VideoTrack) track;
                    videoTrack.setEnabled(videoEnabled);
                    if (remoteView != null) {
                        videoTrack.addSink(remoteView);
                    }
                } else if (track instanceof AudioTrack) {
                    AudioTrack audioTrack = (AudioTrack) track;
                    if (videoEnabled) {
                        audioTrack.setEnabled(audioEnabled);
                    } else {
                        audioTrack.setEnabled(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Media arriving means the connection works, so the reconnect loop is cancelled.
            stopStatsTask();
        }
    }

    public final void setRemoteSdp(String sdp) {
        try {
            if (peerConnection != null) {
                Logger.debug(TAG, "=====setRemoteSdp:");
                // The remote text is always treated as an answer to the offer this side created.
                SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, sdp);
                peerConnection.setRemoteDescription(sdpObserver, sessionDescription);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRemoteSdpAsync(String sdp) {
        if (executor != null && !disposing) {
            executor.execute(() -> setRemoteSdp(sdp));
        }
    }

    /**
     * Order matters: the one-time initialize, then the factory, which needs eglBase from
     * initRenderer, then the connection; an exception skips the remaining steps and is only
     * printed.
     */
    public final void init(Context context) {
        try {
            initializeWebRtc();
            factory = createPeerConnectionFactory(context);
            Logging.enableLogToDebugOutput(Logging.Severity.LS_ERROR);
            createPeerConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initAsync(Context context) {
        // Uses the executor created by start, so start must run first.
        executor.execute(() -> init(context));
    }

    public final void initializeWebRtc() throws Exception {
        if (!factoryInitialized) {
            factoryInitialized = true;
            PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(App.getInstance())
                            .createInitializationOptions()
            );
        }
    }

    public final PeerConnectionFactory createPeerConnectionFactory(Context context)
            throws Exception {

        // The two flags are DefaultVideoEncoderFactory's options for the Intel VP8 encoder and the
        // H.264 High profile.
        DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(
                eglBase.getEglBaseContext(), true, true);
        DefaultVideoDecoderFactory decoderFactory =
                new DefaultVideoDecoderFactory(eglBase.getEglBaseContext());


        return PeerConnectionFactory.builder()
                .setOptions(new PeerConnectionFactory.Options())
                .setAudioDeviceModule(
                        JavaAudioDeviceModule.builder(context)
                                .setAudioSource(8)
                                .createAudioDeviceModule()
                )
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .createPeerConnectionFactory();
    }


    public final void createPeerConnection() throws Exception {
        // With no ICE servers, no STUN or TURN is used and only host candidates are gathered.
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();

        PeerConnection.RTCConfiguration config = new PeerConnection.RTCConfiguration(iceServers);
        // Unified Plan is what makes addTransceiver and per-track onAddTrack callbacks apply.
        config.enableCpuOveruseDetection = false;
        config.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;

        peerConnection = factory.createPeerConnection(config, peerObserver);

        MediaConstraints constraints = new MediaConstraints();
        // If the factory returns null, no transceivers or offer are created and the callback never
        // fires.
        if (peerConnection == null) return;
        // Receive-only audio and video; the offer is handed to the callback once created
        peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
        peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
        // The constraints are empty; the receive-only directions come from the transceivers.
        peerConnection.createOffer(sdpObserver, constraints);
    }

    // Names some screens use for start / initAsync / updateTrackState / setAudioEnabledAsync.
    public void play(boolean audioEnabled, SurfaceViewRenderer remoteView, SdpCallback callback) {
        start(audioEnabled, remoteView, callback);
    }

    public void setActivity(Context context) {
        initAsync(context);
    }

    public void setPlaying(boolean videoEnabled, boolean audioEnabled) {
        updateTrackState(videoEnabled, audioEnabled);
    }

    public void setAudioEnabled(boolean enabled) {
        setAudioEnabledAsync(enabled);
    }

    public void startRender(SurfaceViewRenderer surfaceView, SdpCallback callback) {
        start(true, surfaceView, callback);
    }

    public void start(boolean audioEnabled, SurfaceViewRenderer remoteView, SdpCallback callback) {
        // Resets the flags, including disposing, so the async entry points work again after an
        // earlier release.
        videoEnabled = true;
        disposing = false;
        this.audioEnabled = audioEnabled;
        this.callback = callback;
        this.remoteView = remoteView;
        if (executor != null) {
            try {
                // shutdownNow drops tasks from a previous session still queued on the old
                // executor.
                executor.shutdownNow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new three-thread pool lets the periodic reconnect task run alongside posted work.
        executor = Executors.newScheduledThreadPool(3);
        initRenderer();
    }

    public final void initRenderer() {
        try {
            // A new EGL context on each start; the renderer and the codec factories built in init
            // share it.
            eglBase = EglBase.create();
            remoteView.init(eglBase.getEglBaseContext(), new RendererCommon.RendererEvents() {
                @Override
                public void onFirstFrameRendered() {

                }

                @Override
                public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {

                }
            });
            remoteView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
            remoteView.setEnableHardwareScaler(true);
            // Draws this surface above the window's other surfaces, as SurfaceView media overlays
            // do.
            remoteView.setZOrderMediaOverlay(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
