/*
 * Builds an error report: device and app fields go into a ReportData, and a truncated stack trace
 * is attached. The report is serialized to JSON, encoded, and wrapped in a JSON envelope with the
 * report id, app id and payload. One shared instance comes from the holder class, and the option
 * is captured when that instance is built.
 */
package com.vivo.mobilead.antifraud.context;

import android.os.Build;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.identity.ReportData;
import com.vivo.mobilead.antifraud.identity.DeviceIdentifier;
import com.vivo.mobilead.antifraud.codec.Base64Util;

import java.io.PrintWriter;
import java.io.StringWriter;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.O0o0oO0.O0o0oO0;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.O0o0oO0.ooO0_2;

import org.json.JSONObject;

public final class ErrorReporter {
    /**
     * Read once, when the shared instance is created, so a later reassignment of
     * VivoAntiFraud.option is not seen. A null value leaves app name and app id unset.
     */
    private VivoAntiFraud.VivoOption option = VivoAntiFraud.option;

    /**
     * The holder class creates the single instance on first use and relies on class initialization
     * for thread-safe construction.
     */
    public static final class InstanceHolder {
        private static final ErrorReporter INSTANCE = new ErrorReporter((byte) 0);

        private InstanceHolder() {
        }

        public static ErrorReporter getInstance() {
            return INSTANCE;
        }
    }

    private ErrorReporter() {
    }

    public ErrorReporter(byte b) {
        this();
    }

    public static ErrorReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    private ReportData createBaseReport() {
        ReportData reportData = new ReportData();
        reportData.setReportType(ooO0_2.O0o0oO0(new byte[]{}, 197));
        reportData.setReportTag(ooO0_2.O0o0oO0(new byte[]{}, 247));
        reportData.setReportVersion(ooO0_2.O0o0oO0(new byte[]{}, 250));
        reportData.setOsVersion(Build.VERSION.RELEASE);
        reportData.setDeviceModel(Build.MODEL);
        VivoAntiFraud.VivoOption vivoOption = this.option;
        if (vivoOption != null) {
            reportData.setAppName(vivoOption.getAppName());
            reportData.setAppId(this.option.getAppId());
        }
        reportData.setOaid(DeviceIdentifier.getInstance().getOaid());
        reportData.setVaid(DeviceIdentifier.getInstance().getVaid());
        reportData.setAaid(DeviceIdentifier.getInstance().getAaid());
        return reportData;
    }

    /**
     * Returns an empty string for null. Otherwise it prints the throwable and then each cause in
     * turn into one buffer, cut to 4096 characters, so a 5000-character trace keeps its first
     * 4096. An exception while printing leaves the empty string.
     */
    private static String stackTraceToString(Throwable th) {
        String stack = "";
        Throwable th2 = th;
        if (th2 != null) {
            try {
                StringWriter sw = new StringWriter();
                PrintWriter printWriter = new PrintWriter(sw);
                do {
                    th2.printStackTrace(printWriter);
                    th2 = th2.getCause();
                } while (th2 != null);
                printWriter.close();
                stack = sw.toString();
                if (stack != null && stack.length() > 4096) {
                    stack = stack.substring(0, 4096);
                }
            } catch (Exception e) {
            }
        }
        return stack;
    }

    // Builds a JSON error report with the encoded report data; on any failure returns the failure's text instead.
    public final String buildErrorReport(Throwable th) {
        // Catching Throwable turns errors from identifier lookups or JSON building into a returned
        // string rather than an exception.
        try {
            ReportData reportData = new ReportData();
            reportData.setReportType(ooO0_2.O0o0oO0(new byte[]{}, 225));
            reportData.setReportTag(O0o0oO0.O0o0oO0(new byte[]{}, 176));
            reportData.setReportVersion(O0o0oO0.O0o0oO0(new byte[]{}, 7));
            reportData.setOsVersion(Build.VERSION.RELEASE);
            reportData.setDeviceModel(Build.MODEL);
            VivoAntiFraud.VivoOption vivoOption = this.option;
            if (vivoOption != null) {
                reportData.setAppName(vivoOption.getAppName());
                reportData.setAppId(this.option.getAppId());
            }
            reportData.setOaid(DeviceIdentifier.getInstance().getOaid());
            reportData.setVaid(DeviceIdentifier.getInstance().getVaid());
            reportData.setAaid(DeviceIdentifier.getInstance().getAaid());
            reportData.setStackTrace(stackTraceToString(th));
            // The payload is the report serialized to JSON, turned into bytes with the platform
            // default charset, then encoded with Base64Util.
            String payload = Base64Util.encode(Base64Util.toJson(reportData).toString().getBytes());
            JSONObject json = new JSONObject();
            json.put(O0o0oO0.O0o0oO0(new byte[]{}, 228), reportData.getReportId());
            json.put(ooO0_2.O0o0oO0(new byte[]{}, 150),
                    ooO0_2.O0o0oO0(new byte[]{}, 94));
            // The app id key is added only when an option exists, so readers of the envelope must
            // allow for its absence.
            if (this.option != null) {
                json.put(ooO0_2.O0o0oO0(new byte[]{}, 194), this.option.getAppId());
            }
            json.put(O0o0oO0.O0o0oO0(new byte[]{}, 59), 1);
            json.put(O0o0oO0.O0o0oO0(new byte[]{}, 40), payload);
            json.put(ooO0_2.O0o0oO0(new byte[]{}, 48), "");
            json.put(O0o0oO0.O0o0oO0(new byte[]{}, 153), "");
            return json.toString();
        } catch (Throwable e) {
            // The fallback is the throwable's class name and message rather than JSON, so callers
            // cannot assume the result parses.
            return e.toString();
        }
    }

}
