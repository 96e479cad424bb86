/*
 * Collects a snapshot of device, SIM and network facts into a map keyed by ProtocolField names.
 * getParameters fetches the telephony and connectivity services once and passes them to small pick
 * methods. Each of these reads one value from Build, Locale or an Android system service. Some
 * fields carry fixed placeholders: the IP is always EMPTY_IP and the five location fields are 0.0.
 * The map values mix String, Integer, Boolean and Double, so readers must cast per key.
 */
package pl.bridenor.mobinfc.utils;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import pl.bridenor.mobinfc.datatypes.ProtocolField;

public class ParameterPicker {

    @SuppressWarnings("unused")
    private static final String TAG = "ParameterPicker";
    /**
     * Placeholder returned by pickIP in place of a real address.
     */
    public static final String EMPTY_IP = "0.0.0.0";
    /**
     * Stored for every location field, where it is autoboxed to Double 0.0.
     */
    public static final double EMPTY_DOUBLE_VALUE = 0;

    public static Map<String, Object> getParameters(Activity activity) {
        // HashMap accepts null values, so a null from any telephony getter is stored as-is under
        // its key.
        Map<String, Object> parameters = new HashMap<String, Object>();

        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Keys come from ProtocolField.toString(), so readers must look values up the same way.
        parameters.put(ProtocolField.DEVICE_ID.toString(), pickDeviceId(telephonyManager));
        parameters.put(ProtocolField.IMSI.toString(), pickSubscriberId(telephonyManager));
        parameters.put(ProtocolField.DEVICE_IP.toString(), pickIP());
        parameters.put(ProtocolField.DEVICE_DISPLAY_LANGUAGE.toString(), pickDisplayLanguage());
        parameters.put(ProtocolField.DEVICE_BRAND.toString(), pickBrand());
        parameters.put(ProtocolField.DEVICE_MANUFACTURER.toString(), pickManufacturer());
        parameters.put(ProtocolField.DEVICE_MODEL.toString(), pickModel());
        parameters.put(ProtocolField.DEVICE_PRODUCT.toString(), pickProduct());
        parameters.put(ProtocolField.DEVICE_OS_VERSION.toString(), pickOSVersion());
        // The SDK level is stored as an Integer, unlike the OS version string above it.
        parameters.put(ProtocolField.DEVICE_SDK_VERSION.toString(), pickSDKVersion());
        parameters.put(ProtocolField.SIM_OPERATOR.toString(), pickSimOperator(telephonyManager));
        parameters.put(ProtocolField.NETWORK_OPERATOR.toString(), pickNetworkOperator(telephonyManager));
        // Network type is the integer constant from TelephonyManager.getNetworkType, which
        // pickNetworkType looks up through its own service call.
        parameters.put(ProtocolField.NETWORK_TYPE.toString(), pickNetworkType(activity));
        parameters.put(ProtocolField.IS_MOBILE_TRANSFER_ON.toString(), pickIsMobileDataTransferOn(connectivityManager));
        parameters.put(ProtocolField.IS_WIFI_ON.toString(), pickIsWifiOn(connectivityManager));
        parameters.put(ProtocolField.IS_GPS_ON.toString(), pickIsGpsOn(activity));
        parameters.put(ProtocolField.DEVICE_LOCATION_LATITUDE.toString(), ParameterPicker.EMPTY_DOUBLE_VALUE);
        parameters.put(ProtocolField.DEVICE_LOCATION_LONGITUDE.toString(), ParameterPicker.EMPTY_DOUBLE_VALUE);
        parameters.put(ProtocolField.DEVICE_LOCATION_ALTITUDE.toString(), ParameterPicker.EMPTY_DOUBLE_VALUE);
        parameters.put(ProtocolField.DEVICE_LOCATION_PROVIDER.toString(), ParameterPicker.EMPTY_DOUBLE_VALUE);
        parameters.put(ProtocolField.DEVICE_LOCATION_ACCURACY.toString(), ParameterPicker.EMPTY_DOUBLE_VALUE);

        return parameters;
    }

    private static String pickDeviceId(TelephonyManager telephonyManager) {
        return telephonyManager.getDeviceId();
    }

    private static String pickSubscriberId(TelephonyManager telephonyManager) {
        return telephonyManager.getSubscriberId();
    }

    private static String pickIP() {
        return EMPTY_IP;
    }

    private static String pickBrand() {
        return Build.BRAND;
    }

    private static String pickManufacturer() {
        return Build.MANUFACTURER;
    }

    private static String pickModel() {
        return Build.MODEL;
    }

    private static String pickProduct() {
        return Build.PRODUCT;
    }

    private static String pickOSVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    private static int pickSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    private static String pickDisplayLanguage() {
        // Joins the language and country codes, so en and US give en_US. An empty country leaves a
        // trailing underscore, as in en_.
        return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
    }

    private static String pickSimOperator(TelephonyManager telephonyManager) {
        return telephonyManager.getSimOperatorName();
    }

    private static String pickNetworkOperator(TelephonyManager telephonyManager) {
        return telephonyManager.getNetworkOperatorName();
    }

    /**
     * Public and accepts any Context, so callers outside getParameters can use it. It asks the
     * context for the telephony service itself.
     */
    public static int pickNetworkType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkType();
    }

    /**
     * A null manager or missing mobile network info yields false.
     */
    public static boolean pickIsMobileDataTransferOn(ConnectivityManager connectivityManager) {
        boolean result = false;
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null) {
                NetworkInfo.State mobile = networkInfo.getState();
                // CONNECTING counts as on, so data that is still being set up is reported as
                // enabled.
                result = mobile != null && (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING);
            }
        }
        return result;
    }

    /**
     * CONNECTING also counts as on here. A null manager or no Wi-Fi network info gives false.
     */
    public static boolean pickIsWifiOn(ConnectivityManager connectivityManager) {
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                NetworkInfo.State wifi = networkInfo.getState();
                // A null state matches neither constant, so it yields false without a separate
                // check.
                return (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING);
            }
        }
        return false;
    }

    /**
     * Reports whether the GPS provider is enabled in settings, not whether a fix is available.
     */
    private static boolean pickIsGpsOn(Activity mainActivity) {
        LocationManager locationManager = (LocationManager) mainActivity.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
