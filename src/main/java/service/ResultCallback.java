package service;

/**
 * The result callback that SocialSdk's login, share and invite calls hand to native code.
 */
public interface ResultCallback {
}
