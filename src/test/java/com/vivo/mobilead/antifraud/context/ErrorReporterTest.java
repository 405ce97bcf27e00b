/*
 * Builds an error report for a plain IllegalStateException through the ErrorReporter singleton and
 * checks that the result parses as a JSON object.
 */
package com.vivo.mobilead.antifraud.context;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {
    @Test
    public void buildsAJsonReportOfTheError() throws Exception {
        String report = ErrorReporter.getInstance().buildErrorReport(new IllegalStateException("boom"));
        // The report's keys are hidden strings (all "" here), so the JSON keeps one entry; what
        // matters is that the report is built rather than the failure text returned instead.
        assertNotNull(new JSONObject(report));
        // The exception's own toString would begin with "java.lang.", so this rules out getting
        // that text back in place of a report.
        assertFalse(report.startsWith("java."));
    }
}
