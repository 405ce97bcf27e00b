package ooO0.O0Oo.O0o0oO0.ad;

/**
 * 广告SDK启动参数: what ad.bridge.AdManager's native initSDK starts the ad SDK with; read by native
 * code.
 */
public class AdParams2 {
}
