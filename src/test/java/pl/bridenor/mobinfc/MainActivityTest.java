/*
 * Drives MainActivity through TouchTag against a local HTTP server answering from stubs/tags.json
 * at the address the app's resources name. It checks what the app starts or shows: the scenario's
 * page for a known tag, the error snackbar with the progress hidden for a failed exchange, and the
 * no-tag message for a launcher start.
 */
package pl.bridenor.mobinfc;

import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URI;

import tagserver.TagServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Touching a tag, through the host's part that TouchTag does, against the stand-in of stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void touchedTagOpensItsScenariosAction() throws Exception {
        HttpServer server = startTagServer();
        try {
            MainActivity activity = TouchTag.touch("04A1B2C3", null);
            assertEquals("https://example.org/", shadowOf(activity).getNextStartedActivity().getDataString());
        } finally {
            // Stopping with no delay frees the port for the next test's server.
            server.stop(0);
        }
    }

    @Test
    public void serverErrorStopsTheProgressAndIsShown() throws Exception {
        String error = RuntimeEnvironment.getApplication().getString(R.string.errorOnServerCommunication);
        HttpServer server = startTagServer();
        try {
            assertErrorShown(TouchTag.touch("FFFFFFFF", null), error); // unknown tag: 404
        } finally {
            server.stop(0);
        }
        // The server is already stopped here, so the request can't connect; this failure must end
        // the same way as an error answer.
        assertErrorShown(TouchTag.touch("04A1B2C3", null), error); // no server
    }

    @Test
    public void noTagIsSaidAndNothingAsked() throws Exception {
        MainActivity activity = TouchTag.touch(null, null);
        assertEquals(activity.getString(R.string.noTagInIntent), TouchTag.snackbarText(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void assertErrorShown(MainActivity activity, String error) {
        assertEquals(error, TouchTag.snackbarText(activity));
        // GONE shows that ActionDismissedEvent reached onEvent.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    private static HttpServer startTagServer() throws Exception {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // The three resources joined give the address the app sends tag requests to, so the server
        // listens exactly there.
        URI address = URI.create(c.getString(R.string.mobiServerURL) + c.getString(R.string.mobiWSPath) + c.getString(R.string.mobiWSPathActions));
        return TagServer.start(address, new File("stubs/tags.json"));
    }
}
