package app.sdk.config.manager;

/**
 * The channel pay SDK that PayChannel and its callbacks hold; its calls are made by native code.
 */
public class ChannelSdk {
}
