package ad.bridge;

import android.support.util.UOrV;
import android.util.SparseArray;
import android.view.View;

import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import ooO0.O0Oo.O0o0oO0.ad.AdData;
import ooO0.O0Oo.O0o0oO0.ad.AdViewHost;

/*
 * 激励视频
 * */
public class RewardVideoAgent {

    static {
        // Runs once at class initialisation, so it completes before any native method below can be
        // reached.
        UOrV.classes2Init0(957);
    }

    /*
     * 显示激励视频广告
     *
     * @params AdData 广告数据
     * */
    public final native void showAd(AdData adData, boolean play, String url);

    /*
     * 加载激励视频广告
     *
     * @params AdData 广告数据
     * */
    public native void loadVideo(AdData adData);

    /*
     * 预缓存激励视频广告
     *
     * @params AdData 广告数据
     * */
    public native void preloadVideo(AdData adData);

    /*
     * 关闭激励视频广告
     *
     * @params AdData 广告数据
     * */
    public native void closeAd(AdData adData);

    /*
     * 释放激励视频广告
     * */
    public final native void releaseVideo();

    /*
     * 开始播放激励视频
     * */
    public native void startVideo();

    /*
     * 停止播放激励视频
     * */
    public native void stopVideo();

    /*
     * 视频是否正在播放中
     *
     * @return boolean 是否正在播放中
     * */
    public native boolean isVideoPlaying();

    /*
     * 绑定激励视频广告监听器
     *
     * @params AdData 广告数据
     * @params AdViewHost 广告容器
     * */
    public native void bindListener(AdData adData, AdViewHost adHost);

    /*
     * 获取根布局
     * */
    public final native View findRootView();

    /*
     * 设置按钮位置
     * */
    public final native void setPosition(View targetView, float height, float width);

    /*
     * 解析原始链接
     *
     * @params UnifiedVivoRewardVideoAd 激励视频广告实例
     * @params AdData 广告数据
     * */
    public final native String resolveUrl(UnifiedVivoRewardVideoAd mRewardVideoAd, boolean needAutoJump, AdData adData);

    /**
     * Public mutable state that other classes read and write directly; these defaults hold for a
     * fresh agent.
     */
    public boolean ready = true;
    public float lastX = 0;
    public float lastY = 0;
    public boolean closed = false;
    public boolean clickable = true;
    /**
     * Keys are int ids, so no boxing. SparseArray has no synchronisation of its own.
     */
    public SparseArray<UnifiedVivoRewardVideoAd> adsById = new SparseArray<>();
}
