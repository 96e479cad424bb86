/*
 * Reads the mode, ssid and pass parameters when built and acts on the Wi-Fi radio when executed.
 * execute fetches the WifiManager that both helpers use, so the helpers work only when called from
 * it. Each helper toasts what it did, and the activity finishes afterwards whatever the mode.
 */
package pl.bridenor.mobinfc.readtag.scenarios.model.actions.commands;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;

import pl.bridenor.mobinfc.R;
import pl.bridenor.mobinfc.datatypes.Action;
import pl.bridenor.mobinfc.datatypes.ParamType;
import pl.bridenor.mobinfc.utils.MessageToaster;

/**
 * Turns Wi-Fi on, off or toggles it, according to the tag's mode parameter. When Wi-Fi is turned on
 * and the tag gives an ssid, that network is added with pass as its key and connected to.
 */
public class WiFiActionCommand extends ActionCommandBase {

    private WifiManager mWifiManager;
    private int mActionMode = 0;
    private String mSsid;
    private String mPass;

    // CONSTRUCTOR
    public WiFiActionCommand(Action action) {
        super(action);
        HashMap<ParamType, String> params = getParams();
        // mode must be present and decimal: Integer.valueOf throws NumberFormatException on null
        // or other text, so the command can't be built.
        mActionMode = Integer.valueOf(params.get(ParamType.mode));
        mSsid = params.get(ParamType.ssid);
        mPass = params.get(ParamType.pass);
    }

    @Override
    public void execute(AppCompatActivity activity) {
        // The application context keeps the manager from being tied to this activity's lifetime.
        mWifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // 0 - turn on, 1 - turn off, 2 - toggle
        switch (mActionMode) {
            case 0:
                turnOnWifi(activity);
                break;
            case 1:
                turnOffWifi(activity);
                break;
            case 2:
                // Toggle reads the current state: Wi-Fi on leads to turnOffWifi, off to
                // turnOnWifi.
                if (mWifiManager.isWifiEnabled()) {
                    turnOffWifi(activity);
                } else {
                    turnOnWifi(activity);
                }
                break;
        }

        // Modes other than 0, 1 and 2 match no case and change nothing, but the activity still
        // finishes.
        activity.finish();
    }

    /******************************************************************** HELPING METHODS *****/
    private void turnOffWifi(Context context) {
        if (mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(false);
            MessageToaster.toastMessage(R.string.wifiTurningOff, context);
        } else {
            MessageToaster.toastMessage(R.string.wifiAlreadyOff, context);
        }
    }

    private void turnOnWifi(Context context) {
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
            MessageToaster.toastMessage(R.string.wifiTurningOn, context);
        } else {
            MessageToaster.toastMessage(R.string.wifiAlreadyOn, context);
        }
        // The network is added even when Wi-Fi was already on; with no ssid only the radio
        // changes.
        if (mSsid != null) {
            WifiConfiguration configuration = new WifiConfiguration();
            // WifiConfiguration takes a text SSID and passphrase wrapped in double quotes: ssid
            // Cafe is stored as "\"Cafe\"".
            configuration.SSID = "\"" + mSsid + "\"";
            configuration.preSharedKey = "\"" + mPass + "\"";
            // addNetwork returns the new network's id, which enableNetwork connects to; true
            // disables the other networks.
            mWifiManager.enableNetwork(mWifiManager.addNetwork(configuration), true);
        }
    }
}
