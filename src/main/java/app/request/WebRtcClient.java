/*
 * Runs a receive-only WebRTC session that asks to receive one audio and one video track and shows
 * the incoming video on a renderer. A caller calls init or initWithListener, which builds the
 * factory and peer connection, adds two receive-only transceivers and creates an offer;
 * onCreateSuccess sets that offer as the local description and hands its SDP to the SdpListener,
 * and the caller passes the answer back through setRemoteSdp. Incoming tracks arrive in
 * onAddTrack, where video is attached to the renderer and audio is switched by the audioEnabled
 * and remoteAudioEnabled flags, which setStreamsEnabled also updates. A failed ICE connection, or
 * one closed through close(), is rebuilt; release tears everything down.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.AudioTrack;
import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoTrack;
import org.webrtc.audio.JavaAudioDeviceModule;

public class WebRtcClient implements PeerConnection.Observer, SdpObserver {

    /**
     * Sink for incoming video; while it is null, video tracks are received but not shown.
     */
    public SurfaceViewRenderer renderer;
    /**
     * Despite its name, this flag gates the video track as well as the audio track in
     * setStreamsEnabled and onAddTrack.
     */
    public boolean audioEnabled = true;
    /**
     * true 切换url中
     */
    public boolean changingUrl = false;
    public PeerConnection peerConnection;
    public EglBase eglBase;
    public PeerConnectionFactory factory;
    public SdpListener listener;
    /**
     * Audio plays only while both this and audioEnabled are true.
     */
    public boolean remoteAudioEnabled;

    public WebRtcClient() {
        remoteAudioEnabled = true;
    }

    public WebRtcClient(boolean remoteAudioEnabled) {
        this.remoteAudioEnabled = remoteAudioEnabled;
    }

    /**
     * Adds the track to the renderer only if one is set; release() nulls the renderer, so tracks
     * arriving after release are not attached.
     */
    public final void attachVideoTrack(VideoTrack videoTrack) {
        try {
            if (null != renderer) {
                videoTrack.addSink(renderer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * eglBase must be stored before startWebRtc, because factory creation reads its context for
     * the video encoder and decoder factories.
     */
    public void init(Context context, EglBase eglBase, SurfaceViewRenderer renderer) {
        this.eglBase = eglBase;
        this.renderer = renderer;
        startWebRtc(context);
    }

    public void initWithListener(Context context, EglBase eglBase, SurfaceViewRenderer renderer, SdpListener listener) {
        this.eglBase = eglBase;
        this.renderer = renderer;
        this.listener = listener;
        startWebRtc(context);
    }

    /**
     * Empty constraints are used for the offer; if the factory returns no connection, the method
     * returns without adding transceivers or creating an offer.
     */
    public final void createConnection() {
        try {
            peerConnection = factory.createPeerConnection(createRtcConfiguration(), this);
            org.webrtc.MediaConstraints constraints = new org.webrtc.MediaConstraints();
            if (null == peerConnection) return;
            // The two receive-only transceivers yield exactly two receivers, which is what
            // setAudioTrackEnabled and setStreamsEnabled check for before touching tracks.
            peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
            peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
            // The offer result comes back asynchronously through onCreateSuccess, because this
            // object is passed as the SdpObserver.
            peerConnection.createOffer(this, constraints);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final PeerConnection.RTCConfiguration createRtcConfiguration() throws Exception {
        // The connection is configured with an empty ICE server list.
        PeerConnection.RTCConfiguration rtcConfiguration = new PeerConnection.RTCConfiguration(new ArrayList());
        rtcConfiguration.enableCpuOveruseDetection = false;//关闭CPU过载检测
        rtcConfiguration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;//sdp语义规范
        return rtcConfiguration;
    }

    public final PeerConnectionFactory createPeerConnectionFactory(Context context) throws Exception {
        // The global WebRTC initialization runs each time a factory is created, before any
        // encoder, decoder or audio module is built.
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context)
                        .createInitializationOptions());
        DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true);
        DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(eglBase.getEglBaseContext());
        PeerConnectionFactory.Builder build = PeerConnectionFactory.builder();
        return build
                .setOptions(new PeerConnectionFactory.Options())
                .setAudioDeviceModule(JavaAudioDeviceModule.builder(context).setAudioSource(8).createAudioDeviceModule())
                .setVideoEncoderFactory(defaultVideoEncoderFactory)
                .setVideoDecoderFactory(defaultVideoDecoderFactory)
                .createPeerConnectionFactory();
    }

    /**
     * If factory creation throws, createConnection is skipped and the exception is only printed,
     * leaving factory and peerConnection unset.
     */
    public final void startWebRtc(Context context) {
        try {
            factory = createPeerConnectionFactory(context);
            Logging.enableLogToDebugOutput(Logging.Severity.LS_ERROR);
            createConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        // Dropping the listener first means that no offer SDP is delivered to the caller once
        // teardown has begun.
        if (null != listener) {
            listener = null;
        }
        //先释放render
        try {
            if (null != renderer) {
                renderer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            renderer = null;
        }

        try {
            if (null != peerConnection) {
                peerConnection.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            peerConnection = null;
        }
        try {
            if (null != factory) {
                factory.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            factory = null;
        }
    }


    // hand local sdp
    public void sendLocalSdp(String sdp) {
        if (listener != null) {
            listener.onSdp(sdp);
        }
    }

    public void close() {
        try {
            if (peerConnection != null) {
                // The flag is set before closing so that the CLOSED state in onIceConnectionChange
                // rebuilds the connection; onIceConnectionChange clears it again so only one
                // rebuild follows each call.
                changingUrl = true;
                peerConnection.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAudioTrackEnabled(boolean isEnabled) {
        try {
            if (peerConnection != null) {
                List<RtpReceiver> receiverList = peerConnection.getReceivers();
                // Tracks are changed only when there are exactly two receivers, and the loop
                // returns after the first audio track it finds.
                if (receiverList != null && receiverList.size() == 2) {
                    for (RtpReceiver rtpReceiver : receiverList) {
                        MediaStreamTrack track = rtpReceiver.track();
                        if (track instanceof AudioTrack) {
                            AudioTrack audioTrack = (AudioTrack) track;
                            audioTrack.setEnabled(isEnabled);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStreamsEnabled(boolean isEnabled, boolean needSound) {
        try {
            // Tracks are touched only when the requested state differs from the current one;
            // otherwise only the flags are updated, at the end of the method.
            if (audioEnabled != isEnabled && peerConnection != null) {
                audioEnabled = isEnabled;

                remoteAudioEnabled = needSound;
                List<RtpReceiver> receiverList = peerConnection.getReceivers();
                if (receiverList != null && receiverList.size() == 2) {
                    for (RtpReceiver rtpReceiver : receiverList) {
                        MediaStreamTrack track = rtpReceiver.track();
                        // Example: starting with audioEnabled true, setStreamsEnabled(false, true)
                        // disables both video and audio; a later call with (true, false)
                        // re-enables video but keeps audio off because needSound is false.
                        if (track instanceof VideoTrack) {
                            VideoTrack videoTrack = (VideoTrack) track;
                            videoTrack.setEnabled(audioEnabled);
                        } else if (track instanceof AudioTrack) {
                            AudioTrack audioTrack = (AudioTrack) track;
                            if (audioEnabled) {
                                audioTrack.setEnabled(needSound);
                            } else {
                                audioTrack.setEnabled(false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flags are stored even when the connection is missing or the receivers were skipped,
        // so onAddTrack applies them to tracks that arrive later.
        audioEnabled = isEnabled;
        remoteAudioEnabled = needSound;
    }

    public void setRemoteSdp(String sdp) {
        try {
            if (peerConnection != null) {
                Logger.debug("WebRtc", "=====setRemoteSdp:");
                // The remote SDP is always treated as an answer to the offer this client created,
                // so it must come after that offer is set locally.
                SessionDescription remoteDescription = new SessionDescription(SessionDescription.Type.ANSWER, sdp);
                peerConnection.setRemoteDescription(this, remoteDescription);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        try {
            Logger.debug("WebRtc", "=====onAddStream===");
            if (mediaStream != null) {
                // Only the first video track of the stream is attached.
                if (mediaStream.videoTracks != null && mediaStream.videoTracks.size() > 0) {
                    attachVideoTrack(mediaStream.videoTracks.get(0));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        try {
            MediaStreamTrack track = rtpReceiver.track();
            if (track instanceof VideoTrack) {
                VideoTrack videoTrack = (VideoTrack) track;
                // Incoming video is always enabled and attached; audio follows the flags, so it
                // plays only when audioEnabled and remoteAudioEnabled are both true.
                videoTrack.setEnabled(true);
                attachVideoTrack(videoTrack);
            } else if (track instanceof AudioTrack) {
                AudioTrack audioTrack = (AudioTrack) track;
                if (audioEnabled) {
                    audioTrack.setEnabled(remoteAudioEnabled);
                } else {
                    audioTrack.setEnabled(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当setLocalDescription/setRemoteDescription成功时触发
     */
    @Override
    public void onSetSuccess() {
        Logger.debug("WebRtc", "=====onSetSuccess:");
    }

    /**
     * SDP 创建成功（本地Offer创建成功）会回调该方法
     *
     * @param sessionDescription sessionDescription
     */
    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        try {
            // Only offers are handled. The offer is set as the local description before its SDP
            // goes to the listener, and an empty description is not sent.
            if (sessionDescription.type == SessionDescription.Type.OFFER) {
                Logger.debug("WebRtc", "=====onCreateSuccess:");
                peerConnection.setLocalDescription(this, sessionDescription);
                if (!TextUtils.isEmpty(sessionDescription.description)) {
                    sendLocalSdp(sessionDescription.description);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateFailure(String s) {
    }

    @Override
    public void onSetFailure(String s) {
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
    }


    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        try {
            peerConnection.addIceCandidate(iceCandidate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        try {
            peerConnection.removeIceCandidates(iceCandidates);
        } catch (Exception e) {
            e.printStackTrace();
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

    /**
     * ice connection status change will callback this
     */
    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        try {
            // A failed ICE connection always rebuilds the peer connection with a new offer,
            // whereas a closed one is rebuilt only when close() set changingUrl.
            if (PeerConnection.IceConnectionState.FAILED == iceConnectionState) {
                Logger.debug("WebRtc", "====newState:" + iceConnectionState);
                createConnection();
            } else if (PeerConnection.IceConnectionState.CLOSED == iceConnectionState) {
                if (changingUrl) {
                    Logger.debug("WebRtc", "==mChangeUrl==newState:" + iceConnectionState);
                    changingUrl = false;
                    createConnection();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState peerConnectionState) {
        // The remaining observer callbacks defer to the default methods of
        // PeerConnection.Observer.
        PeerConnection.Observer.super.onConnectionChange(peerConnectionState);
    }

    @Override
    public void onSelectedCandidatePairChanged(CandidatePairChangeEvent candidatePairChangeEvent) {
        PeerConnection.Observer.super.onSelectedCandidatePairChanged(candidatePairChangeEvent);
    }

    @Override
    public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        PeerConnection.Observer.super.onStandardizedIceConnectionChange(iceConnectionState);
    }

    @Override
    public void onTrack(RtpTransceiver rtpTransceiver) {
        PeerConnection.Observer.super.onTrack(rtpTransceiver);
    }


    /**
     * Receives the local offer SDP from onCreateSuccess so that the caller can send it to the
     * remote side.
     */
    public interface SdpListener {
        void onSdp(String sdp);
    }
}
