/*
 * Plain holder of one error report's fields, set one by one through setters. Every field except
 * the id starts null. The id is drawn once, when the object is built, and cannot change, so each
 * instance carries its own id and building two objects gives two different reports.
 */
package com.vivo.mobilead.antifraud.identity;

import java.util.UUID;

/**
 * The fields of one error report; each report gets its own id.
 */
public final class ReportData {
    /**
     * Random version-4 UUID in its 36-character text form.
     */
    private final String reportId = UUID.randomUUID().toString();
    private String reportType;
    private String reportTag;
    private String reportVersion;
    private String osVersion;
    private String deviceModel;
    private String appName;
    private String appId;
    /**
     * These three ids hold whatever the caller sets; nothing here checks their format or whether
     * they are empty.
     */
    private String oaid;
    private String vaid;
    private String aaid;
    /**
     * A stack trace in text form, as given by the caller.
     */
    private String stackTrace;

    public String getReportId() {
        return reportId;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getReportTag() {
        return reportTag;
    }

    public void setReportTag(String reportTag) {
        this.reportTag = reportTag;
    }

    public String getReportVersion() {
        return reportVersion;
    }

    public void setReportVersion(String reportVersion) {
        this.reportVersion = reportVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getVaid() {
        return vaid;
    }

    public void setVaid(String vaid) {
        this.vaid = vaid;
    }

    public String getAaid() {
        return aaid;
    }

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }
}
