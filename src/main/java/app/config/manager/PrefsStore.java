package app.config.manager;

/**
 * The pay-agent record that BasePayAgent and GameSdkManager hold; its contents are kept by native
 * code.
 */
public class PrefsStore {
}
