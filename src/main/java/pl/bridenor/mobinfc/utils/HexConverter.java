/*
 * Turns bytes into hex text; negative bytes format as their unsigned value, so (byte) 0xA1 gives
 * "A1", and an empty array gives an empty string.
 */
package pl.bridenor.mobinfc.utils;

public class HexConverter {
    private HexConverter() {
    }

    /**
     * Two upper-case hex digits a byte, as in "04A1B2C3".
     */
    public static String getHexString(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            result.append(String.format("%02X", b));
        }
        return result.toString();
    }
}
