/*
 * Protocol field ids paired with a camel-case readable form, resolved from an id through a static
 * map built once from values(). toString returns the readable form instead of the constant name,
 * so string concatenation yields "deviceModel" for DEVICE_MODEL. name() and valueOf still use the
 * upper-case name. Ids that are not listed map to UNKNOWN.
 */
package pl.bridenor.mobinfc.datatypes;

import java.util.HashMap;
import java.util.Map;

public enum ProtocolField {
	
	UNKNOWN(-1, "unknown"),
	
	//Common fields
	STATUS_CODE(0, "statusCode"),
	
	USER_LOGIN(11, "userLogin"),
	USER_PASSWORD(12, "userPassword"),
	USER_ROLE(13, "userRole"),
	APP_VERSION(14, "appVersion"),
	APP_CONFIG_PARAMS(15, "appConfigParams"),
	SCENARIO(16, "scenario"),
	
	//Tag fields
	TAG_ID(20, "tagId"),
	TAG_DESCRIPTION(21, "tagDescription"),
	TAG_LOCATION(22, "tagLocation"),
	
	//Device fields
	IMSI(51, "imsi"),
	SIM_OPERATOR(52, "simOperator"),
	DEVICE_ID(53, "deviceId"),
	DEVICE_DISPLAY_LANGUAGE(54, "deviceDisplayLanguage"),
	DEVICE_BRAND(55, "deviceBrand"),
	DEVICE_MANUFACTURER(56, "deviceManufacturer"),
	DEVICE_MODEL(57, "deviceModel"),
	DEVICE_OS_VERSION(58, "deviceOsVersion"),
	DEVICE_SDK_VERSION(59, "deviceSdkVersion"),
	DEVICE_IP(60, "deviceIP"),
	DEVICE_PRODUCT(61, "deviceProduct"),
	
	/**
	 * These readable forms drop the device prefix; for example, DEVICE_LOCATION_LATITUDE reads as
	 * "locationLatitude".
	 */
	DEVICE_LOCATION_LATITUDE(62, "locationLatitude"),
	DEVICE_LOCATION_LONGITUDE(63, "locationLongitude"),
	DEVICE_LOCATION_ALTITUDE(64, "locationAltitude"),
	DEVICE_LOCATION_ACCURACY(65, "locationAccuracy"),
	DEVICE_LOCATION_PROVIDER(66, "locationProvider"),
	
	/**
	 * Id 67 is unassigned, so getType(67) returns UNKNOWN, as do ids in other gaps such as 1 to
	 * 10.
	 */
	NETWORK_TYPE(68, "networkType"),
	NETWORK_OPERATOR(69, "networkOperator"),
	IS_MOBILE_TRANSFER_ON(70, "isMobileTransferOn"),
	IS_WIFI_ON(71, "isWifiOn"),
	IS_GPS_ON(72, "isGpsOn"),
	
	//Promo code fields
	PROMO_CODE(110, "promoCode"),
	
	//Form fields
	FORM_REWARD_ACTION_ID(120, "formRewardActionId"),
	FORM_HTML_SCRIPT(121, "formHtmlScript"),
	FORM_INPUT_VALUES(122, "formInputValues");

	
	private static final Map<Integer, ProtocolField> intToTypeMap = new HashMap<Integer, ProtocolField>();
    static {
        for (ProtocolField type : ProtocolField.values()) {
            intToTypeMap.put(type.id, type);
        }
    }
    
    private String readableForm;
    private int id;

    ProtocolField(int id, String readableForm) {
        this.id = id;
        this.readableForm=readableForm;
    }

	public int getID() {
        return id;
    }

	public static ProtocolField getType(int id) {
		ProtocolField msgType = intToTypeMap.get(id);
		if(msgType==null) msgType = UNKNOWN;
        return msgType;
	}
	
	/**
	 * Any code that turns a constant into text through toString gets readableForm.
	 * valueOf("statusCode") throws IllegalArgumentException, because valueOf matches name() and
	 * not this form.
	 */
	@Override
	public String toString() {
		return readableForm;
	}

}
