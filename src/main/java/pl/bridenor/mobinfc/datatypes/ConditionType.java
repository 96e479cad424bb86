/*
 * Condition kinds keyed by integer id, looked up through a static map filled once from values().
 */
package pl.bridenor.mobinfc.datatypes;

import java.util.HashMap;
import java.util.Map;

public enum ConditionType {
	
	NONE(0),
	LOCATION(1),
	TIME(2),
	DISPLAY_LANGUAGE(3),
	GPS(4),
	NETWORK(5),
	LOGGED(6),
	;
	
	private static final Map<Integer, ConditionType> intToTypeMap = new HashMap<Integer, ConditionType>();
    static {
        for (ConditionType type : ConditionType.values()) {
            intToTypeMap.put(type.id, type);
        }
    }

    private int id;

    ConditionType(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }

	/**
	 * Unknown ids fall back to NONE, so getType(7) and getType(0) both return NONE and cannot be
	 * told apart.
	 */
	public static ConditionType getType(int id) {
		ConditionType msgType = intToTypeMap.get(id);
		if(msgType==null) msgType = NONE;
        return msgType;
	}
	
}
