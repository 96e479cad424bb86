/*
 * Passes when the Wi-Fi connection state matches the expected state given in the parameter. An
 * expected value of true needs Wi-Fi connected, and false needs it not connected.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.conditions;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

public class WIFICondition implements IBasicCondition {
    @Override
    public boolean checkCondition(AppCompatActivity mainActivity, String parsableCond) {
        boolean result = false;
        boolean isExpectedToBeConnected = parseExpectedValueFromParameter(parsableCond);
        boolean isWIFIConnected = checkIfWIFIIsConnected(mainActivity);

        boolean isDisconnectedAsExpected = !isExpectedToBeConnected && !isWIFIConnected;
        boolean isConnectedAsExpected = isExpectedToBeConnected && isWIFIConnected;
        // Equivalent to the expected value equalling the actual state; a mismatch is logged and
        // yields false.
        if (isDisconnectedAsExpected || isConnectedAsExpected) {
            result = true;
        } else {
            Log.i("WIFICondition", "Warunek niespelniony");
        }

        return result;
    }

    private boolean checkIfWIFIIsConnected(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Only a fully connected state counts, so CONNECTING is treated as disconnected, unlike in
        // ParameterPicker.pickIsWifiOn.
        return mWifi != null && mWifi.isConnected();
    }

    private boolean parseExpectedValueFromParameter(String parsableCond) {
        // Only the second underscore-separated part is read. Boolean.valueOf gives true only for
        // "true" in any letter case, so any other text expects Wi-Fi off. A string without an
        // underscore throws ArrayIndexOutOfBoundsException.
        String[] split = parsableCond.split("_");
        Boolean isExpectedToBeConnected = Boolean.valueOf(split[1]);
        return isExpectedToBeConnected.booleanValue();
    }
}
