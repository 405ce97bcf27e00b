/*
 * Checks that each AdEventSender helper and EventReporter.reportEvent queues exactly one
 * ReportEvent with ReportManager, in call order. takePending returns the queue and empties it.
 * setUp drains the queue first so leftovers from other tests cannot shift the indexes.
 */
package app.image.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.image.report.EventData;
import app.image.report.ReportEvent;
import app.image.report.ReportManager;

@RunWith(RobolectricTestRunner.class)
public class ReportFacadeTest {

    @Before
    public void setUp() {
        ReportManager.takePending();
    }

    @Test
    public void facadesHandTheirEventsToReportManager() {
        List<ReportEvent> told = new ArrayList<>();
        AdEventSender.reportSimple(11, 5);
        AdEventSender.reportCode(12);
        AdEventSender.reportTriple(13, 1, 2);
        // The callback receives the very event that was queued.
        AdEventSender.reportWithCallback(14, 3, 4, told::add);
        EventData data = new EventData();
        EventReporter.reportEvent(data, 1234L);

        List<ReportEvent> events = ReportManager.takePending();
        assertEquals(5, events.size());
        assertEquals(11, events.get(0).getEventId());
        assertEquals(Integer.valueOf(5), events.get(0).getValue1());
        assertNull(events.get(0).getValue2());
        // reportSimple leaves value2 null and reportCode sets it to 0. reportTriple stores its
        // last argument, 2, as value2.
        assertEquals(Integer.valueOf(0), events.get(1).getValue2());
        assertEquals(Integer.valueOf(2), events.get(2).getValue2());
        assertSame(events.get(3), told.get(0));
        // EventReporter tags its event with id 2300002 and keeps the given data object and
        // timestamp unchanged.
        assertEquals(2300002, events.get(4).getEventId());
        assertSame(data, events.get(4).getData());
        assertEquals(1234L, events.get(4).getTimestamp());
        assertEquals(0, ReportManager.takePending().size());
    }
}
