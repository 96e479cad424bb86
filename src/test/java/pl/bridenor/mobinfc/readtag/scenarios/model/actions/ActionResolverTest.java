/*
 * Feeds hand-built scenarios to ActionResolver.handleScenarioForTag on a bare AppCompatActivity
 * and checks what the chosen action does: the intent it starts, the toast, dialog or radio state
 * it leaves, and which group the condition picked. The helpers build scenarios with at most one
 * action per group, and resolve returns the first activity started, or null when none was. PASSED
 * and FAILED are URL actions whose pages tell which group ran.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import pl.bridenor.mobinfc.TouchTag;
import pl.bridenor.mobinfc.datatypes.Action;
import pl.bridenor.mobinfc.datatypes.ActionType;
import pl.bridenor.mobinfc.datatypes.Condition;
import pl.bridenor.mobinfc.datatypes.ConditionType;
import pl.bridenor.mobinfc.datatypes.ParamType;
import pl.bridenor.mobinfc.datatypes.Scenario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scenarios through ActionResolver.handleScenarioForTag, on an activity of the app's theme.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionResolverTest {

    private static final Action PASSED = action(ActionType.URL, ParamType.url, "https://example.org/true", ParamType.dataType, "text/html");
    private static final Action FAILED = action(ActionType.URL, ParamType.url, "https://example.org/false", ParamType.dataType, "text/html");

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // setup() drives create, start and resume, so the activity can start intents and show
        // dialogs; a fresh one for each test keeps started activities and finishing from carrying
        // over.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void urlOpensThePage() {
        assertEquals("https://example.org/true", resolve(PASSED).getDataString());
        // A URL action closes the activity after opening the page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void locationShowsTheMap() {
        Intent intent = resolve(action(ActionType.LOCATION, ParamType.latitudeEnd, "52.2", ParamType.longitudeEnd, "21.0",
                ParamType.keyword, "cafe", ParamType.giveDirections, "false"));
        // With giveDirections false the map searches around the end point: the coordinates, the
        // keyword as q and zoom 16.
        assertEquals("geo:52.2,21.0?q=cafe&z=16", intent.getDataString());
    }

    @Test
    public void smsIsWritten() {
        Intent intent = resolve(action(ActionType.SMS, ParamType.phoneNumber, "600100200", ParamType.text, "Hi"));
        assertEquals("smsto:600100200", intent.getDataString());
        // The number goes in the smsto URI and the text in the sms_body extra.
        assertEquals("Hi", intent.getStringExtra("sms_body"));
    }

    @Test
    public void emailIsWritten() {
        Intent intent = resolve(action(ActionType.EMAIL, ParamType.email, "a@example.org", ParamType.topic, "Subject"));
        assertEquals("mailto:a@example.org", intent.getDataString());
        assertEquals("Subject", intent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void calendarEventIsFilledIn() {
        // Dates are epoch milliseconds as text: "1000" comes back as the long begin time 1000.
        Intent intent = resolve(action(ActionType.CALENDAR, ParamType.topic, "Meeting", ParamType.startDate, "1000", ParamType.endDate, "2000"));
        assertEquals(Intent.ACTION_EDIT, intent.getAction());
        assertEquals("Meeting", intent.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(1000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void vcardOpensTheNewContact() {
        Intent intent = resolve(action(ActionType.VCARD, ParamType.contactName, "Jan", ParamType.contactStreet, "Prosta 1",
                ParamType.contactPostalCode, "00-001", ParamType.contactCity, "Warszawa"));
        assertEquals(ContactsContract.Intents.Insert.ACTION, intent.getAction());
        assertEquals("Jan", intent.getStringExtra(ContactsContract.Intents.Insert.NAME));
        // Street first, then postal code and city on the next line, as ContactsActionCommand joins
        // them.
        assertEquals("Prosta 1\n00-001 Warszawa", intent.getStringExtra(ContactsContract.Intents.Insert.POSTAL));
    }

    @Test
    public void wifiIsTurnedOnAndTheTagsNetworkAdded() {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched off first, so the command must turn it on and toast the turning-on
        // message rather than the already-on one.
        wifi.setWifiEnabled(false);
        resolve(action(ActionType.WIFI, ParamType.mode, "0", ParamType.ssid, "Cafe", ParamType.pass, "secret"));
        assertTrue(wifi.isWifiEnabled());
        assertEquals("\"Cafe\"", wifi.getConfiguredNetworks().get(0).SSID);
        assertEquals("Turning Wi-Fi on", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bluetoothIsToggled() {
        // Mode 2 toggles, so the expectation is relative to whatever state the shadow adapter
        // starts in.
        boolean wasOn = BluetoothAdapter.getDefaultAdapter().isEnabled();
        resolve(action(ActionType.BLUETOOTH, ParamType.mode, "2"));
        assertEquals(!wasOn, BluetoothAdapter.getDefaultAdapter().isEnabled());
    }

    @Test
    public void phonecallOpensTheDialer() {
        Intent intent = resolve(action(ActionType.PHONECALL, ParamType.phoneNumber, "600100200"));
        // ACTION_DIAL only fills in the dialer; no call is placed.
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:600100200", intent.getDataString());
    }

    @Test
    public void scenarioWithNoActionOpensTheErrorPage() {
        // An empty true group makes the resolver open its error page instead of doing nothing.
        assertEquals("http://localhost:8765/error", resolve(scenario(ConditionType.NONE, "", null, null, null)).getDataString());
    }

    @Test
    public void unmappedActionTypeSaysItIsNotSupported() {
        // TEXT has no command, so nothing is started and the not-supported dialog appears instead.
        assertNull(resolve(action(ActionType.TEXT, ParamType.text, "Hi")));
        assertEquals("This action is not supported by this version of the app.", TouchTag.dialogText());
    }

    @Test
    public void noneAndUnknownConditionTypesPass() {
        // Both condition types run the true group; get(1) reads PASSED's stored parameter by its
        // raw id and is compared with the opened URL.
        assertEquals(PASSED.getmActionParams().get(1), resolve(scenario(ConditionType.NONE, "", PASSED, FAILED, null)).getDataString());
        assertEquals(PASSED.getmActionParams().get(1), resolve(scenario(ConditionType.DISPLAY_LANGUAGE, "pl", PASSED, FAILED, null)).getDataString());
    }

    @Test
    public void timeConditionChecksTheWindow() {
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now noon, so that the windows below don't cross midnight
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
        try {
            // The expected value is two epoch-millisecond bounds joined as start_end.
            long now = Calendar.getInstance().getTimeInMillis();
            long hour = 3600000L;
            assertEquals("https://example.org/true", resolve(scenario(ConditionType.TIME, (now - hour) + "_" + (now + hour), PASSED, FAILED, null)).getDataString());
            assertEquals("https://example.org/false", resolve(scenario(ConditionType.TIME, (now + hour) + "_" + (now + 2 * hour), PASSED, FAILED, null)).getDataString());
        } finally {
            // The default zone is global to the JVM, so it is restored even when an assertion
            // fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void wifiConditionMatchesTheWifiState() {
        // Wi-Fi is not connected
        assertEquals("https://example.org/false", resolve(scenario(ConditionType.NETWORK, "wifi_true", PASSED, FAILED, null)).getDataString());
        // wifi_false passes for the same disconnected state, so the expected value names the state
        // the scenario wants.
        assertEquals("https://example.org/true", resolve(scenario(ConditionType.NETWORK, "wifi_false", PASSED, FAILED, null)).getDataString());
    }

    @Test
    public void falseChainGoesOnToTheNextScenario() {
        Action second = action(ActionType.PHONECALL, ParamType.phoneNumber, "2");
        Scenario next = scenario(ConditionType.NETWORK, "wifi_false", second, FAILED, null);
        Scenario first = scenario(ConditionType.NETWORK, "wifi_true", PASSED, FAILED, next);
        // first fails on wifi_true and the chain moves to next, which passes on wifi_false and
        // starts second's dial intent.
        assertEquals("tel:2", resolve(first).getDataString());

        // each scenario is checked by its own condition, and the first match ends the chain
        Scenario none = scenario(ConditionType.NONE, "", second, FAILED, scenario(ConditionType.NETWORK, "wifi_true", PASSED, FAILED, null));
        // The outer scenario fails and none passes unconditionally, so second's dial intent is
        // what opens.
        assertEquals("tel:2", resolve(scenario(ConditionType.NETWORK, "wifi_true", PASSED, FAILED, none)).getDataString());
    }

    @Test
    public void locationConditionMeasuresFromThePhonesLastKnownLocation() {
        String withinFiveKmOfWarsaw = "5_21.0122_52.2297_lt";
        // With no last known location the condition can't be checked and no activity is started.
        assertNull(resolve(scenario(ConditionType.LOCATION, withinFiveKmOfWarsaw, PASSED, FAILED, null)));

        Location phone = new Location(LocationManager.NETWORK_PROVIDER);
        phone.setLatitude(52.23);
        phone.setLongitude(21.01);
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A network fix right beside the expected point makes the condition pass.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, phone);
        assertEquals("https://example.org/true", resolve(scenario(ConditionType.LOCATION, withinFiveKmOfWarsaw, PASSED, FAILED, null)).getDataString());

        phone.setLatitude(50.06); // Cracow
        phone.setLongitude(19.94);
        // The fix moved to about 50.06,19.94 and given for GPS makes the same condition fail.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, phone);
        assertEquals("https://example.org/false", resolve(scenario(ConditionType.LOCATION, withinFiveKmOfWarsaw, PASSED, FAILED, null)).getDataString());
    }

    private Intent resolve(Action action) {
        // Wraps one action as the true group of an unconditional scenario with an empty false
        // group and no chain.
        return resolve(scenario(ConditionType.NONE, "", action, null, null));
    }

    private Intent resolve(Scenario scenario) {
        new ActionResolver().handleScenarioForTag(scenario, activity);
        // Returns the first activity started, removing it from the shadow's queue, or null when
        // none was.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Scenario scenario(ConditionType type, String expectedValue, Action trueAction, Action falseAction, Scenario nextFalse) {
        // A null type leaves the scenario with no condition at all.
        return new Scenario(type == null ? null : new Condition(type.getID(), expectedValue), group(trueAction), group(falseAction), nextFalse);
    }

    private static ArrayList<Action> group(Action action) {
        ArrayList<Action> group = new ArrayList<Action>();
        // A null action gives an empty group, not null, so the resolver always gets a list.
        if (action != null) {
            group.add(action);
        }
        return group;
    }

    private static Action action(ActionType type, Object... paramsAndValues) {
        Action action = new Action(type.getID());
        // Arguments alternate ParamType and value; each pair is stored under the type's id, and an
        // odd count throws on the missing value.
        for (int i = 0; i < paramsAndValues.length; i += 2) {
            action.getmActionParams().put(((ParamType) paramsAndValues[i]).getID(), (String) paramsAndValues[i + 1]);
        }
        return action;
    }
}
