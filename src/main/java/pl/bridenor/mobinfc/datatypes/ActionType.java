/*
 * Maps integer action ids to action kinds and the editor page each kind opens. A static map built
 * once from values() backs getType, which falls back to UNKNOWN for ids not listed. The three
 * kinds with ids of zero or below carry the string "null", not a null reference.
 */
package pl.bridenor.mobinfc.datatypes;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public enum ActionType implements Serializable {
	
	ARCHIVAL_PROMOTIONAL_CODE(-2, "null"),
	NULL(-1, "null"),
	UNKNOWN(0, "null"),
	LOCATION(1, "locationEditor"), 
	SMS(2, "smsEditor"), 
	FORM(3, "formEditor"),
	WIFI(4, "wifiEditor"),
	BLUETOOTH(5, "bluetoothEditor"), 
	TEXT(6, "textEditor"),
	VCARD(7, "contactEditor"),
	URL(8, "urlEditor"),
	PROMOTIONAL_CODE(9, "promoCodeEditor"),
	PHONECALL(10, "callEditor"),
	CALENDAR(11, "calendarEditor"),
	/**
	 * Shares "formEditor" with FORM, so the editor page alone cannot tell the two apart.
	 */
	ASSETFORM(12, "formEditor"),
	EMAIL(13, "emailEditor"),
	TAG_EDIT(14, "tagEditEditor"),
	;

	private static final Map<Integer, ActionType> intToTypeMap = new HashMap<Integer, ActionType>();
    static {
        for (ActionType type : ActionType.values()) {
            intToTypeMap.put(type.id, type);
        }
    }
    
    private String editorPageAddress;
    private int id;

    ActionType(int id, String editorPageAddress) {
        this.id = id;
        this.editorPageAddress = editorPageAddress;
    }
	
	public String getEditorPage() {
		return editorPageAddress;
	}

	public int getID() {
        return id;
    }

	/**
	 * For example, getType(9) gives PROMOTIONAL_CODE, while getType(15) gives UNKNOWN, the same
	 * result as getType(0).
	 */
	public static ActionType getType(int id) {
		ActionType actionType = intToTypeMap.get(id);
		if(actionType==null) actionType = UNKNOWN;
        return actionType;
	}

}
