/*
 * Runs the app as a phone would after a tag touch and reports the outcome. The static touch
 * prepares permissions, an optional last known location and the intent, then pumps the main looper
 * while MainActivity's worker thread talks to the server. The touch test takes the tag and
 * location from system properties and prints the started intent, messages, radio changes, any
 * added network and whether the activity finished. MainActivityTest and ActionResolverTest reuse
 * touch, snackbarText and dialogText.
 */
package pl.bridenor.mobinfc;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start. Android is the host; here Robolectric stands in for it, and this class does only the
 * host's part: it grants the manifest's permissions as an install does, starts MainActivity with the
 * NFC intent of the tag given (no tag: the launcher's intent), lets it run until it finishes or shows
 * its message (10 s at most) and prints what the app did.
 * mvn -q test -Dtest=TouchTag -Dtag=04A1B2C3 [-Dlocation=52.2297,21.0122]
 */
@RunWith(RobolectricTestRunner.class)
public class TouchTag {

    @Test
    public void touch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Taken before the touch so that only changes the app made are printed.
        boolean bluetoothWasOn = bluetooth.isEnabled();
        boolean wifiWasOn = wifi.isWifiEnabled();

        MainActivity activity = touch(System.getProperty("tag"), System.getProperty("location"));

        // The default only labels the output; touch itself gets null and starts from the launcher
        // intent.
        StringBuilder out = new StringBuilder("Tag " + System.getProperty("tag", "(none: launcher)") + ":\n");
        // Only the first started activity is printed; getNextStartedActivity removes it from the
        // shadow's queue.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            out.append("  started activity: action=").append(started.getAction()).append(" data=").append(started.getData())
                    .append(" type=").append(started.getType()).append('\n');
            Bundle extras = started.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    out.append("    extra ").append(key).append(" = ").append(extras.get(key)).append('\n');
                }
            }
        }
        appendIfSet(out, "toast", ShadowToast.getTextOfLatestToast());
        appendIfSet(out, "snackbar", snackbarText(activity));
        appendIfSet(out, "dialog", dialogText());
        if (bluetooth.isEnabled() != bluetoothWasOn) {
            out.append("  Bluetooth: ").append(bluetooth.isEnabled() ? "turned on" : "turned off").append('\n');
        }
        if (wifi.isWifiEnabled() != wifiWasOn) {
            out.append("  Wi-Fi: ").append(wifi.isWifiEnabled() ? "turned on" : "turned off").append('\n');
        }
        // The first configured network's SSID is printed as stored, with the quotes
        // WiFiActionCommand adds.
        if (wifi.getConfiguredNetworks() != null && !wifi.getConfiguredNetworks().isEmpty()) {
            out.append("  Wi-Fi network added: ").append(wifi.getConfiguredNetworks().get(0).SSID).append('\n');
        }
        out.append(activity.isFinishing() ? "  the activity finished\n" : "  the activity stays open\n");
        System.out.println(out);
    }

    /**
     * The host's part: permissions, the phone's last known location ("latitude,longitude"), the intent,
     * then the main looper runs until the app finishes or shows something.
     */
    static MainActivity touch(String tagId, String location) throws InterruptedException, PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Every permission the manifest requests is granted, so the app's permission checks pass
        // without prompts.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        if (location != null) {
            // Split at the comma: "52.2297,21.0122" gives latitude 52.2297 and longitude 21.0122;
            // without a comma latLng[1] throws.
            String[] latLng = location.split(",");
            Location phone = new Location(LocationManager.GPS_PROVIDER);
            phone.setLatitude(Double.parseDouble(latLng[0]));
            phone.setLongitude(Double.parseDouble(latLng[1]));
            // Registered for the GPS provider only.
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, phone);
        }

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        if (tagId != null) {
            // Each pair of hex digits becomes one byte: "04A1B2C3" gives four bytes, A1 (161) cast
            // to -95; an odd last digit is dropped.
            byte[] id = new byte[tagId.length() / 2];
            for (int i = 0; i < id.length; i++) {
                id[i] = (byte) Integer.parseInt(tagId.substring(2 * i, 2 * i + 2), 16);
            }
            // The launcher intent is replaced only when a tag is given, so a null tagId reaches
            // MainActivity's no-tag path.
            intent = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, id);
        }

        // setup() runs onCreate through onResume, so the worker thread is already started when it
        // returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Each round idles the main looper, which runs what the worker posted with runOnUiThread,
        // then sleeps 50 ms to give the worker time; after 10 s the activity is returned in
        // whatever state it is.
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            // The wait ends at the first of these outcomes.
            if (activity.isFinishing() || ShadowToast.getLatestToast() != null || snackbarText(activity) != null
                    || ShadowDialog.getLatestDialog() != null) {
                break;
            }
        }
        return activity;
    }

    static String snackbarText(MainActivity activity) {
        // Null until a snackbar has been shown in this activity.
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Public because ActionResolverTest, in another package, reads the unsupported-action dialog
     * with it.
     */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void appendIfSet(StringBuilder out, String what, String text) {
        if (text != null) {
            out.append("  ").append(what).append(": ").append(text).append('\n');
        }
    }
}
