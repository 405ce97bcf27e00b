/*
 * Groups the state flags with a single SdkImpl, whose Client passes both of its calls to
 * app.sdk.provider.FileValidator.
 */
package app.sdk.core;

import android.content.Context;

import app.sdk.provider.FileValidator;

/**
 * Core of the OUID SDK behind app.sdk.api.Sdk: its state and the client that reads the ID
 * provider through app.sdk.provider.
 */
public class SdkCore {

    public static class SdkState {
        /**
         * Plain static flags with no synchronization; nothing in this class sets them.
         */
        public static boolean initialized;
        public static boolean ready;
    }

    public static class SdkImpl {
        public static final SdkImpl INSTANCE = new SdkImpl();

        public final Client client = new Client();
    }

    public static class Client {

        /**
         * Returns whether the ID provider is there and enabled.
         */
        public boolean setup(Context context) {
            return FileValidator.isReady(context);
        }

        /**
         * Returns the provider's value; the provider serves one value, the OUID that Sdk asks for.
         */
        public String getValue(Context context, String key) {
            // The key is ignored, so every key returns the same payload.
            return FileValidator.getPayload(context);
        }
    }
}
