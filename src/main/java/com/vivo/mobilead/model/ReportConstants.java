/*
 * Groups report constants in nested holder classes; Source names material kinds.
 */
package com.vivo.mobilead.model;

/** Constants that go with reports. */
public class ReportConstants {
    /** Kind of material a report is about (9 is the video ad type). */
    public static class Source {
        public static final int VIDEO = 9;
    }
}
