/*
 * Resolves and caches device advertising identifiers (oaid, vaid) for a lazily created singleton.
 * Callers must call setContext before the getters, because the getters read the stored context
 * rather than taking one. Each getter returns a cached non-empty value; otherwise it queries
 * DeviceIdUtil when the manufacturer check passes, or falls back to init. init runs once and tries
 * VivoIdHelper, then a MdidSdkHelper listener, then OaidRegistrar with the shared callback, and
 * any of these can fill the shared fields. getSupportState caches its answer only on matching
 * manufacturers.
 */
package com.vivo.mobilead.identifier;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.device.OaidCallback;
import com.vivo.mobilead.device.OaidRegistrar;
import com.vivo.mobilead.provider.DeviceIdUtil;
import com.vivo.mobilead.identifier.vendor.VivoIdHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import launchlog.util.LaunchLogUtils;

public class OaidHelper {
    private String oaid;
    private String vaid;
    private boolean trackLimited;
    private Context context;

    /**
     * -1 means not yet queried; querySupportState replaces it with 1, 0 or 2, so on a matching
     * manufacturer the query runs at most once.
     */
    private int supportState = -1;
    /**
     * Set at the start of init so every later call returns at once, even when the first attempt
     * returned early or failed.
     */
    private volatile boolean initialized = false;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile OaidHelper instance;

    /**
     * Compares Build.BRAND case-insensitively against a fixed string; only this check gates the
     * VivoIdHelper attempt in init.
     */
    private static boolean isTargetBrand() {
        String brand = Build.BRAND;
        return StringDecoder.decode(new byte[0], 228).equalsIgnoreCase(brand);
    }

    /**
     * 判断是否支持
     */
    private static boolean isSupportedManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        // Matches when the lowercased manufacturer contains one fixed string or starts with
        // another; a null or empty manufacturer never matches.
        return manufacturer.toLowerCase().contains(StringDecryptor.decryptString(new byte[0], 245))
                || manufacturer.toLowerCase().startsWith(StringDecryptor.decryptString(new byte[0], 160));
    }

    /**
     * 获取 oaid 支持状态，未查询时为 -1
     */
    public int getSupportState() {
        // On other manufacturers supportState is never set, so callers keep getting -1.
        if (supportState == -1 && isSupportedManufacturer()) {
            supportState = querySupportState(context);
        }
        return supportState;
    }

    public String getVaid() {
        if (TextUtils.isEmpty(vaid)) {
            // Matching manufacturers read vaid straight from DeviceIdUtil. Others rely on init,
            // which sets vaid only through the MdidSdkHelper listener and does nothing after its
            // first run, so vaid may still be empty on return.
            if (isSupportedManufacturer()) {
                vaid = DeviceIdUtil.getVaid(context);
            } else {
                init(context);
            }
        }
        return vaid;
    }

    /**
     * 获取oaid
     */
    public String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            if (isSupportedManufacturer()) {
                oaid = DeviceIdUtil.getOaid(context);
            } else {
                // As with vaid, the fallback fills oaid only if one of init's sources has already
                // set it by the time this returns.
                init(context);
            }
        }

        return oaid;
    }

    private OaidCallback callback = new OaidCallback() {
        @Override
        public void onSuccess(String oaid) {
            // A successful registrar callback sets trackLimited to true and overwrites oaid; a
            // failure only clears trackLimited and keeps any earlier oaid.
            trackLimited = true;
            OaidHelper.this.oaid = oaid;
        }

        @Override
        public void onFailure(Exception e) {
            trackLimited = false;
        }
    };
    private OaidHelper() {

    }

    public static OaidHelper getInstance() {
        // The second null check inside the lock stops two racing threads from each creating an
        // instance.
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 查询 oaid 支持状态
     * @return 1 或 0 取决于系统返回值，无法判断时返回 2
     */
    private int querySupportState(final Context context) {
        try {
            String oaidSystem = DeviceIdUtil.getOaidStatus(context);
            // Returns 1 or 0 only on an exact match with one of two fixed strings; any other
            // value, a null status or an exception falls through to 2.
            if (StringDecryptor.decryptString(new byte[0],26).equals(oaidSystem)) {
                return 1;
            }
            if (StringDecoder.decode(new byte[0],138).equals(oaidSystem)) {
                return  0;
            }
        } catch (Exception e) {
        }

        return 2;
    }

    /**
     * 初始化
     */
    public void init(final Context context) {
        if (initialized) {
            return;
        }
        try {
            initialized = true;
            // On API level 23, init gives up without any lookup, and because initialized is
            // already true, no later call retries.
            if (Build.VERSION.SDK_INT == 23) {
                return;
            }
            if (isTargetBrand()) {
                try {
                    // Class.forName throws when the class is absent, and the catch then skips
                    // VivoIdHelper.
                    Class.forName(StringDecoder.decode(new byte[0],165));
                    oaid = VivoIdHelper.getOaid(context);
                } catch (Throwable e) {
                }
                // A non-empty oaid from VivoIdHelper ends init, so neither MdidSdkHelper nor
                // OaidRegistrar is set up.
                if (!TextUtils.isEmpty(oaid)) {
                    return;
                }
            }
            try {
                // All three classes must load before InitSdk is called; a missing one jumps to the
                // log in the catch, but the registration below still runs.
                Class.forName(StringDecoder.decode(new byte[0],182));
                Class.forName(StringDecryptor.decryptString(new byte[0],246));
                Class.forName(StringDecryptor.decryptString(new byte[0],169));
                // The listener is a dynamic proxy, so every method call on it reaches invoke.
                MdidSdkHelper.InitSdk(context, true, (IIdentifierListener) Proxy.newProxyInstance(IIdentifierListener.class.getClassLoader(), new Class[]{IIdentifierListener.class}, new InvocationHandler() {
                    private void readIds(Object object) {
                        if (object instanceof IdSupplier) {
                            IdSupplier supplier = (IdSupplier) object;
                            try {
                                oaid = supplier.getOAID();
                                vaid = supplier.getVAID();
                            } catch (Throwable e) {
                            }
                        }
                    }

                    // 回调参数为一个或两个，IdSupplier 位于最后一个
                    @Override
                    public Object invoke(Object object, Method method, Object[] arrobject) throws Throwable {
                        // Example: a call with arguments (code, supplier) reads supplier from
                        // index 1; a call with no arguments or with three or more is ignored.
                        if (arrobject != null) {
                            if (arrobject.length == 1) {
                                readIds(arrobject[0]);
                            } else if (arrobject.length == 2) {
                                readIds(arrobject[1]);
                            }
                        }
                        return null;
                    }
                }));
            } catch (Throwable throwable1) {
                LaunchLogUtils.log(StringDecoder.decode(new byte[0],56), StringDecoder.decode(new byte[0],67));
            }
            // Runs whether or not the MdidSdkHelper step succeeded, giving callback another chance
            // to set oaid.
            OaidRegistrar.register(context, callback);
        } catch (Exception e) {
        }
    }

    public void setContext(Context context) {
        // Stores the given context itself, not its application context; a null context is ignored,
        // so an earlier one is kept.
        if (context != null && context.getApplicationContext() != null) {
            this.context = context;
        }
    }
}
