/*
 * Hosts an ad's web page and links it both ways with the app. In loadAd the page gets a JsBridge
 * whose listener stores the page's callback ids and passes its play, pause, close and conversion
 * requests to the host listeners. Host video and visibility events become JsEvent callbacks, and
 * sendEvent posts them into the page through evaluateJavascript. Until the page registers an id,
 * events of that kind are not sent. releaseView removes the view and drops the bridge, playback
 * and conversion listeners.
 */
package com.vivo.mobilead.unified.base.view.info2;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.ic.webview.CommonWebView;
import com.vivo.mobilead.model.AdClickModel;
import com.vivo.mobilead.model.report.AdInfoModel;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.util.ClickReporter2;
import com.vivo.mobilead.util.TrackReporter;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadExecutor;
import com.vivo.mobilead.video.ViewStateObserver;
import com.vivo.mobilead.web.AdWebViewClient;

import protection.strings.runtime.codec.decoder.ResourceStringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebView extends CommonWebView implements S2View, ViewStateObserver {

    /**
     * Bridge from the latest loadAd, kept so releaseView can clear its listener and stop later
     * page calls from reaching this view.
     */
    private JsBridge jsBridge;

    /**
     * Host player hooks the page drives: setVideoState pauses or plays, and closeWebview releases;
     * null until setJSVideoBridge is called.
     */
    private VideoPlaybackListener videoPlaybackListener;

    private AdsConvertListener adsConvertListener;

    /** Callback id the page registered for video state changes. */
    private String videoStateCallbackId;

    /** Callback id the page registered for visibility changes. */
    private String visibilityCallbackId;

    /**
     * Last computed visibility; the page is notified only when a new computation differs from it,
     * so repeated callbacks with the same outcome send nothing.
     */
    private boolean visible;

    /** Callback id the page wants called once playback reaches {@link #videoCallbackPosition}. */
    private String videoCallbackId;

    /**
     * Playback position at which videoCallbackId fires; zero or less never fires.
     */
    private long videoCallbackPosition;

    /**
     * Makes the position callback fire at most once per request; onRequestVideoCallback clears it.
     */
    private boolean videoCallbackSent;

    private boolean pageFinished;

    /**
     * Set on a page load error or when the ads data is not valid JSON; nothing here clears it.
     */
    private boolean errorOccurred;

    private boolean adsDataSent;

    /**
     * Latest progress position, -1 until the first progress event; pause, resume, completion and
     * error events report it.
     */
    private long lastPosition;

    /**
     * Created on the constructing thread's looper, so sendEvent runs its script on that thread
     * whichever thread calls it.
     */
    private Handler handler;

    private String defaultText;

    private String extraText;

    private String tagText;

    /**
     * Receives the page's conversion report; success is true only when the page's result code is
     * 0.
     */
    public interface AdsConvertListener {
        void onResult(boolean success, AdClickModel adClickModel);
    }

    public interface VideoPlaybackListener {
        void onPlay();

        void onPause();

        void release();
    }

    public AdWebView(Context context, boolean initSettings) {
        super(context, initSettings);
        this.handler = new Handler();
        this.lastPosition = -1L;
        this.defaultText = ResourceStringDecoder.decryptString(new byte[]{}, 34);
        this.extraText = StringDecoder.decode(new byte[]{}, 159);
        this.tagText = ResourceStringDecoder.decryptString(new byte[]{}, 66);
    }

    public boolean isErrorOccurred() {
        return this.errorOccurred;
    }

    /**
     * Needs both the load to finish and the ads data to be sent; for example, a finished page that
     * has not yet asked for ads data is not ready.
     */
    public boolean isPageReady() {
        return this.pageFinished && this.adsDataSent;
    }

    /**
     * Clearing the bridge listener turns later page calls into no-ops, and dropping the host
     * listeners stops page requests from reaching the host.
     */
    public void releaseView() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        JsBridge jsBridge = this.jsBridge;
        if (jsBridge != null) {
            jsBridge.setListener(null);
        }
        this.videoPlaybackListener = null;
        this.adsConvertListener = null;
    }

    public void setJSVideoBridge(VideoPlaybackListener videoPlaybackListener) {
        this.videoPlaybackListener = videoPlaybackListener;
    }

    public void setOnAdsConvertListener(AdsConvertListener adsConvertListener) {
        this.adsConvertListener = adsConvertListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visible only when shown, focused and attached.
        boolean nowVisible = getVisibility() == 0 && hasWindowFocus() && getWindowVisibility() == 0 && isAttachedToWindow();
        // Only a change is reported, so attaching while the window lacks focus sends nothing until
        // a later callback finds all conditions true.
        if (nowVisible != this.visible) {
            this.visible = nowVisible;
            notifyVisibilityChanged(nowVisible);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Uses the same four conditions as onAttachedToWindow.
        boolean nowVisible = getVisibility() == 0 && hasWindowFocus() && getWindowVisibility() == 0 && isAttachedToWindow();
        if (nowVisible != this.visible) {
            this.visible = nowVisible;
            notifyVisibilityChanged(nowVisible);
        }
    }

    @Override
    public void onVideoCompletion() {
        // Each video event goes to the page as a CALLBACK with SUCCESS status and a payload of
        // state and position; nothing is sent before the page registers videoStateCallbackId.
        if (this.videoStateCallbackId != null) {
            sendEvent(new JsEvent().setTarget(JsEvent.EventTarget.CALLBACK).setData(new JsEvent.EventData2(JsEvent.EventType.SUCCESS, new JsEvent.TimedPayload(JsEvent.VideoEvent.COMPLETED, this.lastPosition).toJson())).setCallbackId(this.videoStateCallbackId));
        }
    }

    @Override
    public void onVideoPause() {
        if (this.videoStateCallbackId != null) {
            sendEvent(new JsEvent().setTarget(JsEvent.EventTarget.CALLBACK).setData(new JsEvent.EventData2(JsEvent.EventType.SUCCESS, new JsEvent.TimedPayload(JsEvent.VideoEvent.PAUSED, this.lastPosition).toJson())).setCallbackId(this.videoStateCallbackId));
        }
    }

    @Override
    public void onVideoResume() {
        if (this.videoStateCallbackId != null) {
            sendEvent(new JsEvent().setTarget(JsEvent.EventTarget.CALLBACK).setData(new JsEvent.EventData2(JsEvent.EventType.SUCCESS, new JsEvent.TimedPayload(JsEvent.VideoEvent.PLAYING, this.lastPosition).toJson())).setCallbackId(this.videoStateCallbackId));
        }
    }

    @Override
    public void onVideoStart() {
        if (this.videoStateCallbackId != null) {
            // Reports position 0 instead of lastPosition.
            sendEvent(new JsEvent().setTarget(JsEvent.EventTarget.CALLBACK).setData(new JsEvent.EventData2(JsEvent.EventType.SUCCESS, new JsEvent.TimedPayload(JsEvent.VideoEvent.PLAYING, 0L).toJson())).setCallbackId(this.videoStateCallbackId));
        }
    }

    @Override
    public void onVideoProgress(long position, long duration) {
        // Stored first, so a later pause or completion reports this position.
        this.lastPosition = position;
        if (this.videoStateCallbackId != null) {
            sendEvent(new JsEvent().setTarget(JsEvent.EventTarget.CALLBACK).setData(new JsEvent.EventData2(JsEvent.EventType.SUCCESS, new JsEvent.TimedPayload(JsEvent.VideoEvent.PLAYING, position).toJson())).setCallbackId(this.videoStateCallbackId));
        }
        // Example: with videoCallbackPosition 5000, progress 4800 sends nothing; 5100 fires with a
        // null payload and sets the flag, so 5200 sends nothing.
        if (!this.videoCallbackSent && this.videoCallbackId != null && this.videoCallbackPosition > 0 && position >= this.videoCallbackPosition) {
            this.videoCallbackSent = true;
            sendEvent(new JsEvent().setData(new JsEvent.EventData2(JsEvent.EventType.SUCCESS, null)).setCallbackId(this.videoCallbackId).setTarget(JsEvent.EventTarget.CALLBACK));
        }
    }

    @Override
    public void onVideoIdle() {
    }

    @Override
    public void onVideoPrepared() {
        if (this.videoStateCallbackId != null) {
            sendEvent(new JsEvent().setTarget(JsEvent.EventTarget.CALLBACK).setData(new JsEvent.EventData2(JsEvent.EventType.SUCCESS, new JsEvent.TimedPayload(JsEvent.VideoEvent.PREPARED, 0L).toJson())).setCallbackId(this.videoStateCallbackId));
        }
    }

    @Override
    public void onVideoError(int what, int extra, String message) {
        if (this.videoStateCallbackId != null) {
            // Status stays SUCCESS; the error is carried only as the ERROR state in the payload.
            sendEvent(new JsEvent().setTarget(JsEvent.EventTarget.CALLBACK).setData(new JsEvent.EventData2(JsEvent.EventType.SUCCESS, new JsEvent.TimedPayload(JsEvent.VideoEvent.ERROR, this.lastPosition).toJson())).setCallbackId(this.videoStateCallbackId));
        }
    }

    @Override
    public void onVideoStateChanged(int state) {
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Uses the visibility argument where the other visibility callbacks call getVisibility().
        boolean nowVisible = visibility == 0 && hasWindowFocus() && getWindowVisibility() == 0 && isAttachedToWindow();
        if (nowVisible != this.visible) {
            this.visible = nowVisible;
            notifyVisibilityChanged(nowVisible);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        boolean nowVisible = getVisibility() == 0 && hasWindowFocus() && getWindowVisibility() == 0 && isAttachedToWindow();
        if (nowVisible != this.visible) {
            this.visible = nowVisible;
            notifyVisibilityChanged(nowVisible);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean nowVisible = getVisibility() == 0 && hasWindowFocus() && getWindowVisibility() == 0 && isAttachedToWindow();
        if (nowVisible != this.visible) {
            this.visible = nowVisible;
            notifyVisibilityChanged(nowVisible);
        }
    }

    /**
     * Sends VISIBLE or INVISIBLE to the page's registered visibility callback and drops the change
     * when none is registered.
     */
    private void notifyVisibilityChanged(boolean nowVisible) {
        if (this.visibilityCallbackId != null) {
            JsEvent jsEvent = new JsEvent();
            jsEvent.setCallbackId(this.visibilityCallbackId);
            jsEvent.setData(new JsEvent.EventData2(JsEvent.EventType.SUCCESS, new JsEvent.StateData(nowVisible ? JsEvent.PlayState.VISIBLE : JsEvent.PlayState.INVISIBLE).toJson()));
            jsEvent.setTarget(JsEvent.EventTarget.CALLBACK);
            sendEvent(jsEvent);
        }
    }

    public void loadAd(AdItem2 adItem, String sourceTag) {
        // With no ad or no web info nothing is loaded and no bridge is installed.
        if (adItem != null && adItem.getWebInfo() != null) {
            this.isCookieAccess = adItem.getAdConfig().isCookieAccessEnabled();
            // Reset so readiness and visibility reporting start over with the new page.
            this.pageFinished = false;
            this.visibilityCallbackId = null;
            // Colour 0 is fully transparent, so the parent shows through until the page draws.
            setBackgroundColor(0);
            setWebViewClient(new AdWebViewClient(getContext(), this, this, adItem.getWebClientOption(), false) {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    AdWebView.this.pageFinished = true;
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    AdWebView.this.errorOccurred = true;
                    // Reports the load failure for this ad and source tag.
                    ClickReporter2.report(adItem, sourceTag, 4, 2);
                }
            });
            // A new bridge for each load; its listener captures this adItem and sourceTag.
            this.jsBridge = new JsBridge();
            this.jsBridge.setListener(new JsBridge.BridgeListener() {
                @Override
                public void onSetVideoState(JsonInfo jsonInfo) {
                    // Bridge calls arrive on WebView's JavaScript thread, so the player is driven
                    // from the main thread.
                    ThreadExecutor.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject params = jsonInfo.getParams();
                            int state = JsonParserUtil.getInt(ResourceStringDecoder.decryptString(new byte[]{}, 142), params, -1);
                            // A missing key gives -1, which neither plays nor pauses.
                            if (state == 0) {
                                if (AdWebView.this.videoPlaybackListener != null) {
                                    AdWebView.this.videoPlaybackListener.onPause();
                                }
                            } else if (state == 1 && AdWebView.this.videoPlaybackListener != null) {
                                AdWebView.this.videoPlaybackListener.onPlay();
                            }
                        }
                    });
                }

                @Override
                public void onSendTrack(JsonInfo jsonInfo) {
                    JSONObject params = jsonInfo.getParams();
                    String string = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 2), params);
                    JSONObject params2 = jsonInfo.getParams();
                    JSONObject object = JsonParserUtil.getObject(ResourceStringDecoder.decryptString(new byte[]{}, 161), params2);
                    // The optional object is passed as its JSON text, or as an empty string when
                    // absent.
                    TrackReporter.report(adItem, AdInfoModel.TRACK_FROM_WEB, sourceTag, string, object != null ? object.toString() : "", null, null);
                }

                @Override
                public void onCloseWebview(JsonInfo jsonInfo) {
                    ThreadExecutor.runOnMainThread(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (AdWebView.this.videoPlaybackListener != null) {
                                AdWebView.this.videoPlaybackListener.release();
                            }
                        }
                    });
                }

                @Override
                public void onRequestVideoCallback(JsonInfo jsonInfo) {
                    // Clearing the flag re-arms the position callback for the new threshold and
                    // callback id.
                    AdWebView.this.videoCallbackSent = false;
                    AdWebView.this.videoCallbackPosition = JsonParserUtil.getLong(StringDecoder.decode(new byte[]{}, 5), jsonInfo.getParams());
                    AdWebView.this.videoCallbackId = jsonInfo.getValue();
                }

                @Override
                public void onRegisterVisibilityStateChange(JsonInfo jsonInfo) {
                    // Replaces any earlier id; only the latest registration gets visibility
                    // events.
                    AdWebView.this.visibilityCallbackId = jsonInfo.getValue();
                }

                @Override
                public void onGetAdsData(JsonInfo jsonInfo) {
                    // With no web info the data stays empty, which fails to parse below, so the
                    // page gets FAILURE and errorOccurred is set.
                    String adsData = "";
                    if (adItem.getWebInfo() != null) {
                        adsData = adItem.getWebInfo().getAdsData();
                    }
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put(ResourceStringDecoder.decryptString(new byte[]{}, 41), new JSONObject(adsData));
                        JsEvent jsEvent = new JsEvent().setData(new JsEvent.EventData2(JsEvent.EventType.SUCCESS, jSONObject)).setTarget(JsEvent.EventTarget.CALLBACK).setCallbackId(jsonInfo.getValue());
                        AdWebView.this.sendEvent(jsEvent);
                        // Set only after the success event is queued; together with pageFinished
                        // this makes isPageReady true.
                        AdWebView.this.adsDataSent = true;
                    } catch (JSONException e) {
                        JsEvent jsEvent2 = new JsEvent().setData(new JsEvent.EventData2(JsEvent.EventType.FAILURE, null)).setTarget(JsEvent.EventTarget.CALLBACK).setCallbackId(jsonInfo.getValue());
                        AdWebView.this.sendEvent(jsEvent2);
                        AdWebView.this.errorOccurred = true;
                    }
                }

                @Override
                public void onAdsConvert(JsonInfo jsonInfo) {
                    ThreadExecutor.runOnMainThread(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            JSONObject params = jsonInfo.getParams();
                            int result = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 134), params);
                            if (AdWebView.this.adsConvertListener != null) {
                                // Result 0 counts as success; the click model is bound to this
                                // view.
                                AdWebView.this.adsConvertListener.onResult(result == 0, new AdClickModel().bindView(AdWebView.this));
                            }
                        }
                    });
                }

                @Override
                public void onRegisterVideoStateChange(JsonInfo jsonInfo) {
                    AdWebView.this.videoStateCallbackId = jsonInfo.getValue();
                }
            });
            // Registered before loadUrl so the page being loaded can call the bridge.
            addJavascriptInterface(this.jsBridge, ResourceStringDecoder.decryptString(new byte[]{}, 83));
            loadUrl(adItem.getWebInfo().getUrl());
        }
    }

    public void sendEvent(JsEvent jsEvent) {
        // A null event is ignored.
        if (jsEvent != null) {
            this.handler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // The event's JSON text is wrapped in a script prefix and suffix and
                    // evaluated; the script's result is discarded.
                    AdWebView.this.evaluateJavascript(ResourceStringDecoder.decryptString(new byte[]{}, 165) + jsEvent.toJsonString() + StringDecoder.decode(new byte[]{}, 237), null);
                }
            });
        }
    }
}
