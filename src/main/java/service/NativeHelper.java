package service;

/**
 * The user info / login result that a SocialSdk returns; filled by native code.
 */
public class NativeHelper {
}
