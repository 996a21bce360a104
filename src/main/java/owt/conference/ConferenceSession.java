/*
 * Runs one viewer session of a WebRTC conference. start sets up EGL, the media engine and a
 * ConferenceClient, then resume joins the room: it POSTs a JSON role/username/room body to
 * serverUrl and passes the reply to client.join. After a join, the last stream in the room list is
 * subscribed, and so is each later stream whose origin lacks "common". Each successful
 * subscription closes the one before it and moves the renderer to the new stream. The destroyed
 * flag gates nearly every callback, so start must run before resume because it creates the client
 * and stores the URL and room.
 */
package owt.conference;

import android.text.TextUtils;

import com.selrivel.mwbox.app.App;

import callback.ErrorInfo;
import callback.ResultCallback;
import callback.StreamEvents;

import java.util.ArrayList;
import java.util.List;

import rtc.ConferenceError;
import rtc.GameRoomManager;
import rtc.NetworkHelper;
import rtc.SubscribedStream;
import rtc.Subscription;

import app.util.AndroidUtils;
import app.util.Logger;
import app.util.SpUtils;

import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.PeerConnection;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

import owt.base.ContextInitialization;
import owt.base.MediaCodecs;
import owt.base.VideoCodecParameters;

public class ConferenceSession {
    /**
     * Created lazily by getInstance; the field is public and non-final, so other code can also
     * read or overwrite it directly.
     */
    public static ConferenceSession instance;
    private EglBase eglBase;
    private ConferenceClient client;
    private Subscription subscription;
    private GameRoomManager roomInfo;
    /**
     * Log tag passed to every Logger.debug call in this class.
     */
    private String tag = "WebRtc265Utils";
    private SurfaceViewRenderer renderer;
    private boolean audioEnabled = true;
    private boolean videoEnabled = true;
    private String serverUrl;
    private String roomId;
    /**
     * Set after the first ContextInitialization; while it stays true and eglBase exists, later
     * initClient calls reuse the EGL context and skip engine setup.
     */
    private boolean engineReady = false;
    private VideoCodecParameters codecParams;
    /**
     * Raised by destroy and cleared by start; callbacks and Runnables check it so results arriving
     * after destroy change nothing.
     */
    private boolean destroyed = false;
    /**
     * currentStream is the stream the audio and video toggles act on; attachedStream is the one
     * the renderer is actually attached to, and the two can differ until a pending subscription
     * succeeds.
     */
    private SubscribedStream currentStream = null;
    private SubscribedStream attachedStream = null;
    /**
     * A no-op observer, added to every stream this session picks up.
     */
    private StreamEvents.Listener listener = new StreamEvents.Listener() {
        @Override
        public void onStarted() {
        }

        @Override
        public void onStopped() {
        }
    };

    public static ConferenceSession getInstance() {
        if (instance == null) {
            synchronized (ConferenceSession.class) {
                if (instance == null) {
                    instance = new ConferenceSession();
                }
            }
        }
        return instance;
    }

    /**
     * The stream is only touched when the video state actually changes and the session is live.
     * Audio is then enabled only if both flags are on. Example: video on, call (false, true)
     * disables both video and audio, yet stores audioEnabled as true. Calling (true, false) while
     * video is already on updates only the fields and leaves the stream's audio alone.
     */
    public void setMediaState(boolean videoOn, boolean audioOn) {
        if (this.videoEnabled != videoOn && !destroyed) {
            if (this.currentStream != null) {
                try {
                    videoEnabled = videoOn;
                    audioEnabled = audioOn;
                    if (videoOn) {
                        this.currentStream.enableVideo();
                    } else {
                        this.currentStream.disableVideo();
                    }
                    if (this.videoEnabled) {
                        if (this.audioEnabled) {
                            this.currentStream.enableAudio();
                        } else {
                            this.currentStream.disableAudio();
                        }
                    } else {
                        this.currentStream.disableAudio();
                    }
                } catch (Exception e) {

                }
            }
        }

        // The flags are stored even when no stream exists, so a later subscription picks them up
        // through setAudioEnabled(audioEnabled).
        videoEnabled = videoOn;
        audioEnabled = audioOn;
    }

    /**
     * Takes the last entry of getRooms() as the newest stream. A stream without video publication
     * settings still becomes currentStream and gets the stored audio state, but it is not
     * subscribed. The codec comes from the first video setting, and any exception is swallowed.
     */
    private void subscribeLatestStream(GameRoomManager roomInfo) {
        try {
            this.roomInfo = roomInfo;
            SubscribedStream ss = null;
            if (!roomInfo.getRooms().isEmpty()) {
                ss = (SubscribedStream) roomInfo.getRooms().get(roomInfo.getRooms().size() - 1);
            }
            if (ss != null && !destroyed) {
                ss.addObserver(listener);
                this.currentStream = ss;
                setAudioEnabled(audioEnabled);
                PublicationSettings streamMediaInfo = ss.mediaInfo;
                if (streamMediaInfo.videoPublicationSettings == null) {
                    return;
                }
                PublicationSettings.VideoPublicationSettings info = streamMediaInfo.videoPublicationSettings.get(0);
                VideoCodecParameters videoCodecParams = new VideoCodecParameters(info.codec.name);
                this.codecParams = videoCodecParams;
                subscribe(ss, videoCodecParams);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the subscribe options: a video constraint for the given codec, plus an audio
     * constraint from the first published audio codec only when audio settings exist. audioChoose
     * tells the builder whether that audio option is present. Nothing is sent if the client is
     * gone or the session is destroyed.
     */
    public void subscribe(SubscribedStream subscribedStream, VideoCodecParameters codecParams) throws Exception {

        boolean audioChoose = false;
        SubscribeOptions.VideoSubscriptionConstraints codecConfig = SubscribeOptions.VideoSubscriptionConstraints.builder().addCodec(codecParams).build();
        SubscribeOptions.AudioSubscriptionConstraints audioConfig = null;
        if (subscribedStream.mediaInfo.audioPublicationSettings != null && !subscribedStream.mediaInfo.audioPublicationSettings.isEmpty()) {
            audioConfig = SubscribeOptions.AudioSubscriptionConstraints.builder().addCodec(subscribedStream.mediaInfo.audioPublicationSettings.get(0).codec).build();

            audioChoose = true;
        }
        SubscribeOptions config = SubscribeOptions.builder(audioChoose, true).setAudioOption(audioConfig).setVideoOption(codecConfig).build();

        if (client != null && !destroyed) {
            client.subscribe(subscribedStream, config, new ResultCallback<Subscription>() {
                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Logger.debug(tag, "Failed to subscribe " + errorInfo.message);
                }

                @Override
                public void onSuccess(Subscription subscription) {
                    try {
                        if (!destroyed) {
                            // The previous subscription is closed only when it is a different
                            // object, so a repeated success carrying the same subscription leaves
                            // the live one open.
                            Subscription previous = ConferenceSession.this.subscription;
                            if (previous != null && previous != subscription) {
                                try {
                                    previous.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // The renderer is detached from its old stream before being attached
                            // to the new one, so it never has two streams attached at once.
                            if (attachedStream != null && ConferenceSession.this.renderer != null) {
                                try {
                                    attachedStream.detach(ConferenceSession.this.renderer);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                attachedStream = null;
                            }
                            ConferenceSession.this.subscription = subscription;
                            currentStream = subscribedStream;
                            // The stored audio choice is reapplied, because a freshly subscribed
                            // stream does not carry the earlier enable/disable calls.
                            setAudioEnabled(audioEnabled);
                            ConferenceSession.this.currentStream.attach(ConferenceSession.this.renderer);
                            attachedStream = subscribedStream;
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * The Runnable builds the request body, POSTs it to serverUrl and, on a non-empty reply, joins
     * with that reply. An empty reply or an exception ends the attempt without retrying.
     */
    private void joinRoom(final String room) {
        if (client != null && !destroyed) {
            client.a.execute(new Runnable() {
                @Override
                public void run() {
                    try {


                        JSONObject json = new JSONObject();
                        try {
                            String nickName = SpUtils.getString("user_key_nickname");
                            // An empty or absent stored nickname falls back to "user".
                            String userName = TextUtils.isEmpty(nickName) ? "user" : nickName;
                            json.put("role", "viewer");
                            json.put("username", userName);
                            json.put("room", room);
                        } catch (Exception e) {
                        }

                        // The response text is passed unchanged to client.join; the final request
                        // argument is true.
                        String result = NetworkHelper.request(serverUrl, "POST", json.toString(), true);
                        if (!TextUtils.isEmpty(result) && !destroyed) {

                            client.join(result, new ResultCallback<GameRoomManager>() {
                                @Override
                                public void onFailure(ErrorInfo errorInfo) {
                                    Logger.debug(tag, "====onFailure:" + errorInfo.message);
                                    // A failed join makes the client leave the room.
                                    disconnect();
                                }

                                @Override
                                public void onSuccess(GameRoomManager room) {
                                    if (room != null && !destroyed) {
                                        // A successful join subscribes the newest stream in the
                                        // returned room list.
                                        subscribeLatestStream(room);
                                    }
                                }
                            });
                        }


                    } catch (Exception e) {

                    }


                }
            });

        }


    }

    /**
     * Resets the session flags and stores the connection details but does not join; resume does
     * that.
     */
    public void start(SurfaceViewRenderer renderer, boolean isAudio, String turnHost, String turnUser, String turnPassword, String serverUrl, String roomId) {
        destroyed = false;
        this.videoEnabled = true;
        this.audioEnabled = isAudio;
        this.renderer = renderer;
        this.serverUrl = serverUrl;
        this.roomId = roomId;

        // initClient must run before renderer.init, because on the first call it is what creates
        // eglBase.
        initClient(turnHost, turnUser, turnPassword);
        this.renderer.init(eglBase.getEglBaseContext(), null);
        this.renderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        this.renderer.setEnableHardwareScaler(true);
        this.renderer.setZOrderMediaOverlay(true);
    }

    /**
     * Leaves the room on the current client; failures are printed and ignored.
     */
    private void disconnect() {
        try {
            if (this.client != null) {
                this.client.leave();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EGL and the engine are set up once, but every call builds a new ConferenceClient and
     * overwrites the field. A destroy already queued for the old client then leaves the shared
     * fields to the new session.
     */
    private void initClient(String ip, String turnUser, String turnPwd) {
        if (!engineReady || eglBase == null) {
            eglBase = EglBase.create();

            ContextInitialization.create().setApplicationContext(App.getInstance()).addIgnoreNetworkType(ContextInitialization.NetworkType.LOOPBACK).setVideoHardwareAccelerationOptions(eglBase.getEglBaseContext(), eglBase.getEglBaseContext()).initialize();
            engineReady = true;

        }
        // A single TURN server over TCP; an ip of "host:port" yields
        // "turn:host:port?transport=tcp".
        final PeerConnection.IceServer stunServer = PeerConnection.IceServer.builder("turn:" + ip + "?transport=tcp").setUsername(turnUser).setPassword(turnPwd).createIceServer();


        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        iceServers.add(stunServer);
        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);

        // NetworkHelper.init() runs before its PUBLISH_OPTIONS and SUBSCRIBE_OPTIONS are read into
        // the client configuration below.
        NetworkHelper.init();
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;

        ConferenceClientConfiguration setting = ConferenceClientConfiguration.builder().setHostnameVerifier(NetworkHelper.PUBLISH_OPTIONS).setSSLContext(NetworkHelper.SUBSCRIBE_OPTIONS).setRTCConfiguration(configuration).build();
        client = new ConferenceClient(setting);

        client.addObserver(new ConferenceClient.ConferenceClientObserver() {
            @Override
            public void onStreamAdded(SubscribedStream subscribedStream) {
                try {
                    if (!subscribedStream.origin().contains("common")) {
                        if (destroyed) return;
                        subscribedStream.addObserver(listener);
                        PublicationSettings streamMediaInfo = subscribedStream.mediaInfo;
                        if (streamMediaInfo.videoPublicationSettings == null) {
                            return;
                        }
                        currentStream = subscribedStream;
                        setAudioEnabled(audioEnabled);
                        PublicationSettings.VideoPublicationSettings info = streamMediaInfo.videoPublicationSettings.get(0);
                        MediaCodecs.VideoCodec videoCodec = info.codec.name;
                        codecParams = new VideoCodecParameters(videoCodec);
                        subscribe(subscribedStream, codecParams);
                    }
                } catch (Exception e) {

                }
            }


            @Override
            public void onServerDisconnected() {
                subscription = null;
                currentStream = null;
                if (!destroyed) {
                    if (AndroidUtils.isNetworkAvailable()) {
                        Logger.debug(tag, "======onServerDisconnected========");
                        joinRoom(roomId);
                    }
                }
            }

            @Override
            public void c(ConferenceError conferenceError) {

            }

            @Override
            public void onMessageReceived(String message, String from, String to) {

            }
        });
    }


    /**
     * True when logged in, otherwise the config's skipCheck value; resumeInternal uses it as the
     * audio flag.
     */
    public boolean isSettingEnabled() {
        if (App.getAppConfig().isLoggedIn()) {
            return true;
        }
        return App.getAppConfig().skipCheck;

    }


    /**
     * Repeated calls return at once, and with no client only the flag is set. The fields are
     * snapshotted first, so the queued teardown acts on this session's objects even if start
     * installs new ones before it runs.
     */
    public void destroy() {
        if (destroyed) return;
        destroyed = true;
            if (client != null) {
                client.m = true;
                final ConferenceClient oldClient = client;
                final SurfaceViewRenderer oldRenderer = renderer;
                final Subscription oldSubscription = subscription;
                final SubscribedStream oldStream = currentStream;
                client.a.execute(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debug(tag, "========onDestroy=====");
                        try {
                            if (oldSubscription != null) {
                                oldSubscription.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (oldRenderer != null && oldStream != null) {
                                oldStream.detach(oldRenderer);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        try {
                            // The old renderer is released if the client is unchanged or the
                            // renderer has since been replaced; the renderer field is cleared only
                            // while it still holds the old one.
                            if (oldRenderer != null && (client == oldClient || oldRenderer != renderer)) {
                                oldRenderer.release();
                                if (renderer == oldRenderer) {
                                    renderer = null;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // The old client always leaves, whichever client the field now holds.
                            oldClient.leave();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // If a new client was created since, the shared fields belong to the
                            // new session and are kept.
                            if (client != oldClient) {
                                return;
                            }
                            attachedStream = null;
                            roomInfo = null;
                            currentStream = null;
                            codecParams = null;
                            subscription = null;
                            if (client != null) {
                                client = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

    }

    /**
     * Turns video and audio off (only if video was on) and detaches the renderer. The subscription
     * and client stay, so resume can rejoin.
     */
    public void stop() {
        try {
            setMediaState(false, false);
            if (currentStream != null && renderer != null) {
                currentStream.detach(renderer);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void resume() {
        // With 1, resumeInternal always takes the join branch.
        resumeInternal(1);
    }

    private void resumeInternal(int state) {
        // Video is switched on, and audio follows isSettingEnabled.
        setMediaState(true, isSettingEnabled());
        if (state == 1) {
            joinRoom(roomId);
            return;
        }
        // For any other state: if a stream is shown, disconnect; otherwise join again.
        if (currentStream != null && renderer != null) {
            disconnect();
        } else {
            joinRoom(roomId);
        }
    }

    /**
     * The field changes only when a stream exists and the session is live. With currentStream null
     * the request is dropped and audioEnabled keeps its old value, unlike setMediaState, which
     * always stores the flags.
     */
    public void setAudioEnabled(boolean audioOn) {
        if (!destroyed) {
            if (this.currentStream != null) {
                try {
                    audioEnabled = audioOn;
                    if (audioOn) {
                        this.currentStream.enableAudio();
                    } else {
                        this.currentStream.disableAudio();
                    }
                } catch (Exception e) {

                }
            }
        }

    }

}
