/*
 * Builds the JSON text sent to an ad's web page. The setters fill the target, callback id and
 * result, and toJsonString turns them into one object; the nested payload classes supply the data
 * parts. Enum values are written as lower-case names.
 */
package com.vivo.mobilead.unified.base.view.info2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message to the ad's web page: which callback it answers, whether it succeeded and its data.
 */
// The page's own key names are not in this tree; the keys are named after the fields.
public class JsEvent {

    public enum EventTarget {
        CALLBACK
    }

    public enum EventType {
        SUCCESS, FAILURE
    }

    public enum VideoEvent {
        PREPARED, PLAYING, PAUSED, COMPLETED, ERROR
    }

    public enum PlayState {
        VISIBLE, INVISIBLE
    }

    /** Result of a call: its type and payload. */
    public static class EventData2 {
        private final EventType type;
        private final JSONObject payload;

        public EventData2(EventType type, JSONObject payload) {
            this.type = type;
            this.payload = payload;
        }

        /**
         * JSONObject.NULL keeps the payload key present as JSON null; put with a plain null would
         * remove the key.
         */
        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            // For example, SUCCESS becomes "success".
            json.put("type", type.name().toLowerCase());
            json.put("payload", payload == null ? JSONObject.NULL : payload);
            return json;
        }
    }

    /** A video event and the playback position (ms) when it happened. */
    public static class TimedPayload {
        private final VideoEvent event;
        /**
         * The position is written as given, with no clamping or unit change.
         */
        private final long position;

        public TimedPayload(VideoEvent event, long position) {
            this.event = event;
            this.position = position;
        }

        /**
         * A pause at 1500 ms yields {"event":"paused","position":1500}.
         */
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("event", event.name().toLowerCase());
                json.put("position", position);
            } catch (JSONException ignored) {
            }
            return json;
        }
    }

    /** Whether the ad is on screen. */
    public static class StateData {
        private final PlayState state;

        public StateData(PlayState state) {
            this.state = state;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("state", state.name().toLowerCase());
            } catch (JSONException ignored) {
            }
            return json;
        }
    }

    /**
     * These fields are set through the chaining setters below, each of which returns this.
     */
    private EventTarget target;
    private EventData2 data;
    private String callbackId;

    public JsEvent setTarget(EventTarget target) {
        this.target = target;
        return this;
    }

    public JsEvent setData(EventData2 data) {
        this.data = data;
        return this;
    }

    public JsEvent setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    /**
     * Every key is always written, as JSON null when unset. A success with no payload for callback
     * "7" gives {"target":"callback","callbackId":"7","data":{"type":"success","payload":null}}.
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("target", target == null ? JSONObject.NULL : target.name().toLowerCase());
            json.put("callbackId", callbackId == null ? JSONObject.NULL : callbackId);
            json.put("data", data == null ? JSONObject.NULL : data.toJson());
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
