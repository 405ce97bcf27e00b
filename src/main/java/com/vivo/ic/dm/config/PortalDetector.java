/*
 * Decides whether the current network passes an HTTP probe and caches the verdict per network.
 * isNetworkReachable and startIfIdle call state(), which marks a check as running and runs detect,
 * either on a ThreadManager thread when called from the main looper or inline otherwise. detect
 * builds the probe URL, filters by network type and calls probe, which opens connections through
 * openConnection and reads them in readResponse, looping on redirects and timeouts. The worker
 * stores the verdict and the network id under lock and wakes waiters with notifyAll. Two lazily
 * created instances exist, one with mode 1 and one with mode 2, and each keeps its own state.
 */
package com.vivo.ic.dm.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.ic.VLog;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.network.ConnectionFactory;
import com.vivo.ic.dm.thread.ThreadManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLPeerUnverifiedException;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

public class PortalDetector {
    /**
     * Primary singleton, created with mode 1 by sGetInstance.
     */
    private static PortalDetector sInstance;
    /**
     * Secondary singleton, created with mode 2; in detect, mode 2 skips the network-type checks.
     */
    private static PortalDetector sSecondaryInstance;
    public static final String TAG = StringDecoder.decode(new byte[]{}, 87);
    private static final String TAG_PROBE = StringDecoder.decode(new byte[]{}, 16);
    private static final String TAG_SECONDARY = StringDecoder.decode(new byte[]{}, 31);
    /**
     * Cap on socket timeouts in probe; the counter it is checked against is shared with redirects.
     */
    private static final int MAX_RETRIES = 3;
    private static final int MAX_SIM_OPERATOR_DIGITS = 6;
    /**
     * Monitor that guards the worker's update of state and lastSsid, and the wait in
     * isNetworkReachable.
     */
    private final Object lock;
    /**
     * Network id (Wi-Fi SSID or SIM operator code) recorded when the last check finished; it is
     * compared against the current id to decide whether to re-probe.
     */
    private String lastSsid;
    private int mode;
    /**
     * Null means detect will build the URL from ConfigManager on first use; an empty string means
     * no host was configured, and every detect call then returns false.
     */
    public String probeUrl;
    /**
     * Volatile because it is read outside lock. Only the constructor sets it to STATE_IDLE, so
     * once a check starts it stays CHECKING, FAILED or SUCCESS.
     */
    private volatile int state;

    private static final String[] PORTAL_PATTERNS = {};
    public static final int DEFAULT_CODE = 0;
    /**
     * Maximum number of redirects ProbeState may follow before handleRedirect stops signalling a
     * retry.
     */
    public static final int MAX_REDIRECTS = 7;
    /**
     * Used as both the connect timeout and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT_MS = 6000;
    private static final int STATE_FAILED = 2;
    private static final int STATE_CHECKING = 1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_SUCCESS = 3;

    private PortalDetector(int i) {
        this.probeUrl = null;
        this.state = 0;
        this.lock = new Object();
        this.lastSsid = null;
        this.mode = i;
        // If the reflectively read value differs from a fixed constant, the probe URL is fixed
        // here; otherwise it stays null and detect builds it later.
        String value = readProperty(StringDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 213));
        if (!value.equals(StringDecryptor.decrypt(new byte[]{}, 105))) {
            this.probeUrl = StringDecryptor.decrypt(new byte[]{}, 27);
        }
    }

    public void startIfIdle(Context context) {
        // Because state never goes back to idle, only calls made before the first check starts do
        // anything.
        if (this.state == STATE_IDLE) {
            state(context);
        }
    }

    public boolean isNetworkReachable(Context context) {
        // Without an initialised DownloadManager, state() would also return at once, so false is
        // returned without probing.
        if (!DownloadManager.getInstance().isInit()) {
            return false;
        }
        String networkId = getNetworkId(context);
        String lastSsid = this.lastSsid;
        // A new probe runs when no network was recorded yet, when the network id changed, or when
        // the last verdict was not SUCCESS; otherwise the cached SUCCESS is returned.
        if (lastSsid == null || !lastSsid.equals(networkId) || this.state != STATE_SUCCESS) {
            state(context);
            synchronized (this.lock) {
                // When state() ran the worker inline, it has already finished and the wait is
                // skipped. When the worker was posted to another thread, the caller blocks for up
                // to 5 s until notifyAll.
                if (!(this.state == STATE_FAILED || this.state == STATE_SUCCESS)) {
                    try {
                        this.lock.wait(5000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // After a wait timeout, state is still CHECKING, so the result is false.
        return this.state == STATE_SUCCESS;
    }

    public static PortalDetector sGetInstance() {
        // Double-checked creation; the second null test inside the class lock keeps two racing
        // callers from building separate instances.
        if (sInstance == null) {
            synchronized (PortalDetector.class) {
                if (sInstance == null) {
                    sInstance = new PortalDetector(1);
                }
            }
        }
        return sInstance;
    }

    public static PortalDetector sGetSecondaryInstance() {
        if (sSecondaryInstance == null) {
            synchronized (PortalDetector.class) {
                if (sSecondaryInstance == null) {
                    sSecondaryInstance = new PortalDetector(2);
                }
            }
        }
        return sSecondaryInstance;
    }

    // Returns up to six leading digits of the SIM operator code, or "0" when unavailable.
    private String getSimOperatorCode(Context context) {
        if (context == null) {
            return null;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 82));
            if (telephonyManager == null) {
                return String.valueOf(DEFAULT_CODE);
            }
            String simOperator = telephonyManager.getSimOperator();
            // Codes shorter than five characters give "0". Up to six characters are scanned:
            // leading non-digits are skipped, and the first non-digit after a digit ends the code.
            // For example, "3102601" gives "310260", and "46001X" gives "46001".
            if (simOperator != null && simOperator.length() >= 5) {
                StringBuilder stringBuilder = new StringBuilder();
                try {
                    int length = simOperator.length();
                    if (length > MAX_SIM_OPERATOR_DIGITS) {
                        length = MAX_SIM_OPERATOR_DIGITS;
                    }
                    for (int i = 0; i < length; i++) {
                        if (!Character.isDigit(simOperator.charAt(i))) {
                            if (stringBuilder.length() > 0) {
                                break;
                            }
                        } else {
                            stringBuilder.append(simOperator.charAt(i));
                        }
                    }
                    return stringBuilder.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return String.valueOf(DEFAULT_CODE);
                }
            }
            return String.valueOf(DEFAULT_CODE);
        } catch (Exception e2) {
            e2.printStackTrace();
            // Unlike the TelephonyManager-missing case, a failure here yields null rather than
            // "0".
            return null;
        }
    }

    private String getWifiSsid(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(new byte[]{}, 252));
            if (connectivityManager == null) {
                return null;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return null;
            }
            // Type 1 is ConnectivityManager.TYPE_WIFI, so an SSID is returned only when Wi-Fi is
            // the active network.
            if (1 != activeNetworkInfo.getType()) {
                return null;
            }
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, 94));
            if (wifiManager == null) {
                return null;
            }
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo == null) {
                return null;
            }
            return connectionInfo.getSSID();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Identifies the current network by Wi-Fi SSID, falling back to the SIM operator code.
    private String getNetworkId(Context context) {
        String ssid = getWifiSsid(context);
        // A null or empty SSID, meaning not on Wi-Fi or an SSID that could not be read, falls back
        // to the SIM operator code, which itself may be "0" or null.
        return TextUtils.isEmpty(ssid) ? getSimOperatorCode(context) : ssid;
    }

    private boolean detect(Context context, int mode) {
        if (this.probeUrl == null) {
            String host = ConfigManager.getInstance().getValue(StringDecoder.decode(new byte[]{}, 38), null);
            if (host == null) {
                this.probeUrl = "";
            } else {
                // The configured host is wrapped between a fixed prefix and suffix to form the
                // full probe URL, and the result is cached for later calls.
                this.probeUrl = StringDecryptor.decrypt(new byte[]{}, 207) + host + StringDecryptor.decrypt(new byte[]{}, 187);
            }
        }
        if (TextUtils.isEmpty(this.probeUrl)) {
            return false;
        }
        if (mode == 2) {
            return probe(mode);
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecryptor.decrypt(new byte[]{}, 17))).getActiveNetworkInfo();
        // Type 0 is ConnectivityManager.TYPE_MOBILE; on mobile data the probe is never sent in
        // modes other than 2.
        if (activeNetworkInfo != null && activeNetworkInfo.getType() == 0) {
            return false;
        }
        // Only a connected Wi-Fi network is probed. With no active network, the result is false.
        if (activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED
                && activeNetworkInfo.getType() == 1) {
            return probe(mode);
        }
        return false;
    }

    // Reads a value through a reflectively loaded static String getter, falling back to the default.
    private static String readProperty(String key, String defaultValue) {
        String value;
        try {
            Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, 229));
            String methodName = StringDecryptor.decrypt(new byte[]{}, 128);
            value = (String) cls.getMethod(methodName, String.class).invoke(null, key);
        } catch (Throwable th) {
            th.printStackTrace();
            value = defaultValue;
        }
        // A null or empty result from the getter is also replaced by defaultValue.
        return value != null && value.length() != 0 ? value : defaultValue;
    }

    private boolean probe(int mode) {
        ProbeState probeState = new ProbeState();
        probeState.currentUrl = probeState.originalUrl = this.probeUrl;
        HttpURLConnection connection = null;
        boolean z = false;
        int i = 0;
        boolean z2 = false;
        // One counter, i, limits the loop to 10 attempts, and both redirects and timeouts advance
        // it. For example, a redirect and then two timeouts leave i at 3, which ends the loop with
        // false.
        while (!z && i < 10) {
            try {
                try {
                    connection = openConnection(probeState.currentUrl, mode);
                    if (connection == null) {
                        // A null connection from ConnectionFactory ends the probe at once with
                        // false; finally still runs but has nothing to disconnect.
                        return false;
                    }
                    z2 = readResponse(probeState, connection);
                    // A response that was read ends the loop whatever readResponse decided; only a
                    // redirect or a timeout leads to another attempt.
                    z = true;
                } catch (RedirectException e) {
                    // handleRedirect has already swapped currentUrl, so the next iteration
                    // connects to the redirect target.
                    VLog.i(StringDecoder.decode(new byte[]{}, 232), StringDecryptor.decrypt(new byte[]{}, 128) + i);
                    i++;
                } catch (SocketTimeoutException e2) {
                    VLog.i(StringDecryptor.decrypt(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 26) + i);
                    // After three timeouts, counting the redirects that share i, the loop ends
                    // with false.
                    if (++i >= MAX_RETRIES) {
                        z = true;
                        z2 = false;
                    }
                } finally {
                    if (connection != null) {
                        // Each attempt's connection is disconnected before the next one opens.
                        connection.disconnect();
                    }
                }
            } catch (Exception e3) {
                String message = StringDecoder.decode(new byte[]{}, 241) + e3;
                VLog.i(StringDecoder.decode(new byte[]{}, 129), message);
                e3.printStackTrace();
                z2 = false;
                break;
            }
        }
        // The logged mode is the instance field, not the mode parameter passed in.
        String str4 = StringDecryptor.decrypt(new byte[]{}, 55) + z2 + StringDecoder.decode(new byte[]{}, 186) + this.mode;
        VLog.i(StringDecoder.decode(new byte[]{}, 49), str4);
        return z2;
    }

    private HttpURLConnection openConnection(String url, int mode) throws IOException {
        // The connection comes from ConnectionFactory with a null second argument and the caller's
        // mode; a null result is passed up so probe can give up.
        HttpURLConnection httpURLConnection = (HttpURLConnection) ConnectionFactory.getInstance().openConnection(new URL(url), null, mode);
        if (httpURLConnection == null) {
            return null;
        }
        httpURLConnection.setConnectTimeout(TIMEOUT_MS);
        httpURLConnection.setReadTimeout(TIMEOUT_MS);
        httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 109));
        httpURLConnection.setRequestProperty(StringDecryptor.decrypt(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 124));
        // Both output and input are enabled on the connection before it is returned.
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setDoInput(true);
        return httpURLConnection;
    }

    private boolean readResponse(ProbeState probeState, HttpURLConnection httpURLConnection) throws RedirectException {
        boolean z = false;
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        try {
            int responseCode = httpURLConnection.getResponseCode();
            VLog.d(StringDecoder.decode(new byte[]{}, 173), StringDecryptor.decrypt(new byte[]{}, 41) + responseCode);
            // Only 200 and 204 bodies are inspected. Lines are joined without separators, so a
            // pattern can match across line breaks. Any other non-redirect code, such as 404,
            // returns false.
            if (responseCode == 204 || responseCode == 200) {
                inputStream = httpURLConnection.getInputStream();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StringDecoder.decode(new byte[]{}, 83)));
                StringBuilder stringBuilder = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(readLine);
                }
                String body = stringBuilder.toString();
                VLog.d(StringDecoder.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 147) + body);
                if (!TextUtils.isEmpty(body)) {
                    for (String pattern : PORTAL_PATTERNS) {
                        // Flag 2 is Pattern.CASE_INSENSITIVE; the first pattern that matches
                        // anywhere in the body makes the result true and stops the scan.
                        Matcher matcher = Pattern.compile(pattern, 2).matcher(body);
                        if (matcher.find()) {
                            VLog.d(StringDecoder.decode(new byte[]{}, 241), StringDecryptor.decrypt(new byte[]{}, 255) + matcher.group());
                            z = true;
                            break;
                        }
                    }
                }
            } else if (responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 307) {
                // When handleRedirect decides to follow, it throws RedirectException. That
                // exception is not an IOException, so it passes the catches below and goes up to
                // probe.
                handleRedirect(probeState, httpURLConnection, responseCode);
            }
        } catch (SSLPeerUnverifiedException e) {
            VLog.i(StringDecoder.decode(new byte[]{}, 155), StringDecryptor.decrypt(new byte[]{}, 163) + e);
            // A peer certificate that cannot be verified counts as a positive result, the same as
            // a pattern match.
            z = true;
        } catch (IOException e2) {
            // Any other I/O error during the read gives false, and probe does not retry it.
            VLog.i(StringDecryptor.decrypt(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 232) + e2);
            e2.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }
        return z;
    }

    // Records the resolved redirect target and signals the caller to retry with it.
    private void handleRedirect(ProbeState probeState, HttpURLConnection httpURLConnection, int i) throws RedirectException {
        String str2 = StringDecoder.decode(new byte[]{}, 94) + i;
        VLog.i(StringDecryptor.decrypt(new byte[]{}, 90), str2);
        // From the seventh redirect onward, nothing is thrown, so readResponse returns false and
        // probe stops.
        if (probeState.redirectCount >= MAX_REDIRECTS) {
            return;
        }
        String headerField = httpURLConnection.getHeaderField(StringDecoder.decode(new byte[]{}, 237));
        if (TextUtils.isEmpty(headerField)) {
            return;
        }
        String str3 = StringDecryptor.decrypt(new byte[]{}, 75) + headerField;
        VLog.d(StringDecoder.decode(new byte[]{}, 170), str3);
        try {
            // The header value is resolved against the original probe URL, not the current one, so
            // a relative target is always taken from the first URL.
            headerField = new URI(probeState.originalUrl).resolve(new URI(headerField)).toString();
        } catch (URISyntaxException e) {
            String str5 = StringDecryptor.decrypt(new byte[]{}, 207) + headerField + StringDecryptor.decrypt(new byte[]{}, 11) + probeState.originalUrl;
            VLog.d(StringDecoder.decode(new byte[]{}, 209), str5);
            // A target that cannot be parsed is logged and dropped, which also makes the probe
            // return false.
            return;
        }
        // The count is raised only when a retry is really signalled.
        probeState.redirectCount++;
        probeState.currentUrl = headerField;
        throw new RedirectException();
    }

    public void state(final Context context) {
        if (!DownloadManager.getInstance().isInit()) {
            return;
        }
        // A check already in flight is not duplicated; callers in isNetworkReachable then just
        // wait for its notifyAll.
        if (this.state == STATE_CHECKING) {
            String message = StringDecoder.decode(new byte[]{}, 86) + this.mode;
            VLog.i(StringDecryptor.decrypt(new byte[]{}, 128), message);
            return;
        }
        // Set before the worker starts, so a second call racing in sees CHECKING and returns.
        this.state = STATE_CHECKING;
        Runnable anonymousClass1 = new Runnable() {
            @Override
            public void run() {
                boolean detected = detect(context, mode);
                synchronized (lock) {
                    // Verdict and network id are written together under lock, so a waiter woken by
                    // notifyAll sees both.
                    state = detected ? STATE_SUCCESS : STATE_FAILED;
                    lastSsid = getNetworkId(context);
                    VLog.i(StringDecryptor.decrypt(new byte[]{}, 136),
                            StringDecoder.decode(new byte[]{}, 152) + lastSsid
                            + StringDecoder.decode(new byte[]{}, 112) + state);
                    lock.notifyAll();
                }
            }
        };
        // On the main looper, the blocking network probe is moved to a ThreadManager thread; on
        // any other thread, it runs synchronously, so state is final when this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ThreadManager.getInstance().post(anonymousClass1, StringDecryptor.decrypt(new byte[]{}, 230));
        } else {
            anonymousClass1.run();
        }
    }

    /**
     * Per-probe cursor: originalUrl stays fixed, while currentUrl and redirectCount advance with
     * each followed redirect.
     */
    public static class ProbeState {
        public int redirectCount;
        public String currentUrl;
        public String originalUrl;

        private ProbeState() {}
    }

    /**
     * Used only as a control signal from handleRedirect to probe. Because it extends Throwable
     * rather than Exception, catch (Exception) blocks do not intercept it.
     */
    public static class RedirectException extends Throwable {
        private RedirectException() {}
    }
}
