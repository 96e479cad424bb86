/*
 * Parameter names keyed by integer id, resolved by getType through a static map built once from
 * values(). The constants are lowercase, so name() and valueOf use these exact spellings.
 */
package pl.bridenor.mobinfc.datatypes;

import java.util.HashMap;
import java.util.Map;

public enum ParamType {

	unknown(0),

	url(1),
	dataType(2),
	application(3),
	code(4),
	comment(5),
	email(6),
	cc(7),
	topic(8),
	text(9),
	phoneNumber(10),
	contactName(11),
	formattedText(12),
	latitudeEnd(13),
	longitudeEnd(14),
	keyword(15),
	radius(16),
	description(17),
	giveDirections(18),
	ssid(19),
	pass(20),
	mode(21),
	startDate(22),
	endDate(23),
	allDay(24),
	where(25),
	startTime(26),
	endTime(27),
	noCodesLeftMsg(28),
	codeTimeoutMsg(29),
	contactCompanyName(30),
	codeTimeout(31),
	promoCodeRegulations(32),
	promoCodeRegsAreURL(33),
	contactCompanyTitle(34),
	contactCity(35),
	contactStreet(36),
	contactPostalCode(37),
	actionDisplayName(38),
	promoCodeUniqueWin(39),
	promoCodeUniqueWinMsg(40),
	
	/**
	 * Ids 41 to 98 are unused, so getType returns unknown for any of them.
	 */
	actionName(99),
	
	;

	private static final Map<Integer, ParamType> intToTypeMap = new HashMap<Integer, ParamType>();
    static {
        for (ParamType type : ParamType.values()) {
            intToTypeMap.put(type.id, type);
        }
    }

    private int id;

    ParamType(int id) {
        this.id = id; 
    }

    public int getID() {
        return id;
    }

	/**
	 * For example, getType(10) gives phoneNumber, and getType(50) gives unknown.
	 */
	public static ParamType getType(int id) {
		ParamType msgType = intToTypeMap.get(id);
		if(msgType==null) msgType = unknown;
        return msgType;
	}

}
