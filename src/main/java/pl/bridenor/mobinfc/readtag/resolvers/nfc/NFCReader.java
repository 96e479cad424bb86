/*
 * Takes the tag identifier (as hex text) and the first NDEF message from an NFC intent, then
 * classifies and decodes that message's records into one string. The message from
 * getTagData(Intent) is passed to getTagType and getTagData(NdefMessage). Both scan the records in
 * order and stop at the first text, URI, smart poster or absolute URI record. Text payloads are
 * decoded by getText, and URI payloads by getURI with its prefix table. Smart poster payloads are
 * parsed again as a nested message and joined by getSubRecordData. All methods are static and
 * share no state, and each public method returns null for null input.
 */
package pl.bridenor.mobinfc.readtag.resolvers.nfc;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import java.nio.charset.Charset;
import java.util.Arrays;

import pl.bridenor.mobinfc.utils.HexConverter;

/**
 * Reads the tag id and the NDEF content delivered with an NFC intent.
 */
public class NFCReader {

    /**
     * Returns the tag identifier extra as hex text, or null when the intent or that extra is
     * missing.
     */
    public static String getTagIdFromIntent(Intent intent){
        String result = null;
        byte[] bTagId;

        if(intent!= null) {
            if ((bTagId = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID)) != null) {

                result = HexConverter.getHexString(bTagId);
            }
        }

        return result;
    }

    /**
     * Returns the first NDEF message carried by the intent, or null when the intent is null or has
     * no messages; every parcelable is cast to NdefMessage before the first one is taken.
     */
    public static android.nfc.NdefMessage getTagData(Intent intent) {
        android.nfc.NdefMessage result = null;
        Parcelable[] rawMsgs;

        if (intent != null && intent.hasExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)) {

            rawMsgs = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
            if (rawMsgs!= null && rawMsgs.length >=1) {

                android.nfc.NdefMessage[] msgs = new android.nfc.NdefMessage[rawMsgs.length];
                int i = 0;
                for (Parcelable p : rawMsgs) {
                    msgs[i] = (android.nfc.NdefMessage) p;

                    i++;
                }

                // only the first message is used
                result  = msgs[0];
            }
        }

        return result;

    }

    /**
     * Classifies the message by its first record that is a well-known text, URI or smart poster
     * record, or an absolute URI record. Well-known records of other types and records with other
     * TNFs are passed over. When nothing matches the result is null, not UNKNOWN.
     */
    public static NFCType getTagType(android.nfc.NdefMessage msg){
        NFCType result = null;

        // Get the Records from inside message
        if(msg != null) {

            for (android.nfc.NdefRecord record : msg.getRecords()) {
                if (record.getTnf() == android.nfc.NdefRecord.TNF_WELL_KNOWN) {
                    if (Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                        // Text Tag
                        result = NFCType.TEXT;
                        break;
                    } else if (Arrays.equals(record.getType(), NdefRecord.RTD_URI)) {
                        // URI Tag
                        result = NFCType.URI;
                        break;
                    } else if (Arrays.equals(record.getType(), NdefRecord.RTD_SMART_POSTER)) {
                        // SmartPoster Tag
                        result = NFCType.SMART_POSTER;
                        break;
                    }
                } else if (record.getTnf() == android.nfc.NdefRecord.TNF_ABSOLUTE_URI) {
                    // ABSOLUTE URI
                    result = NFCType.ABSOLUTE_URI;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Decodes the first recognised record and stops. Records of other kinds are skipped, and null
     * is returned when none is recognised.
     */
    public static String getTagData(android.nfc.NdefMessage msg){
        String result = null;

        if(msg != null) {

            for (android.nfc.NdefRecord record : msg.getRecords()) {
                if (record.getTnf() == android.nfc.NdefRecord.TNF_WELL_KNOWN) {
                    if (Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                        // TextForm Tag
                        result = getText(record.getPayload());
                        break;
                    } else if (Arrays.equals(record.getType(), NdefRecord.RTD_URI)) {
                        // URI Tag
                        result = getURI(record.getPayload());
                        break;
                    } else if (Arrays.equals(record.getType(), NdefRecord.RTD_SMART_POSTER)) {

                        // A smart poster record ends the scan whether or not it decodes. An empty
                        // payload or a parse failure falls through to the break below with a null
                        // result, so later records are never tried.
                        if(record.getPayload() != null && record.getPayload().length >= 1) {
                            // SmartPoster Tag
                            // The payload of a smart poster is itself an NDEF message with further records.
                            try {
                                android.nfc.NdefMessage subrecords = new android.nfc.NdefMessage(record.getPayload());

                                result = getSubRecordData(subrecords.getRecords());
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    }
                } else if(record.getTnf() == NdefRecord.TNF_ABSOLUTE_URI){
                    // Absolute URI
                    result = getAbsoluteURI(record.getType());
                    break;
                }
            }
        }

        return result;
    }

    private static String getSubRecordData(android.nfc.NdefRecord[] records){
        String result = null;
        if (records != null && (records.length>= 1 )) {

            result = "";
            for (NdefRecord record : records)
            {

                if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN) {

                    if (Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                        // TextForm Tag
                        result += getText(record.getPayload())  + "\n";
                    } else if (Arrays.equals(record.getType(), NdefRecord.RTD_URI)) {
                        // URI Tag
                        result += getURI(record.getPayload())+ "\n";
                    }else{
                        // Well-known types other than text and URI, including a nested smart
                        // poster, add a fixed placeholder line instead of being decoded.
                        result +="OTHER KNOWN DATA"+ "\n" ;
                    }
                } else if (record.getTnf() == NdefRecord.TNF_ABSOLUTE_URI) {
                    // Absolute URI
                    result += getAbsoluteURI(record.getType()) + "\n";
                }
                else{
                    result +="OTHER UNKNOW DATA" + "\n";
                }
            }

        }

        return result;
    }

    /**
     * Decodes a text record payload: bit 7 of the status byte picks the encoding, its low six bits
     * give the language code length, and the text follows the language code. A null payload
     * returns null. An empty or too short payload throws inside the try and also yields null.
     */
    private static String getText(byte[] payload) {
        String result = null;

        if (payload != null) {

            try{
                // TextForm Tag
                String utf = (payload[0] & 0200) == 0 ? "UTF-8" : "UTF-16";
                // For payload 0x02 'e' 'n' 'H' 'i', bit 7 is clear so UTF-8 is used and langSize
                // is 2. The text then starts at offset 3 with length 5 - 1 - 2 = 2, giving "Hi".
                int langSize = payload[0] & 0077;

                result = new String(payload, langSize + 1, payload.length - 1 - langSize, utf );

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * An absolute URI record holds the whole URI in its type field as UTF-8, with no prefix byte.
     */
    private static String getAbsoluteURI(byte[] payload){

        if(payload == null) return null;
        return new String(payload, Charset.forName("UTF-8"));
    }

    private static String getURI(byte[] payload){
        String result = null;
        if(payload != null && payload.length >= 1) {
            String prefix = convertUriPrefix(payload[0]);

            result = ((prefix == null) ? "" : prefix) + new String(Arrays.copyOfRange(payload,1, payload.length));
        }


        return result;
    }

    /**
     * Maps codes 0x00 to 0x23 to URI prefixes; every other byte value, negative ones included,
     * returns null, which getURI turns into an empty prefix.
     */
    private static String convertUriPrefix(byte prefixCode) {

        String prefix = null;

        if(prefixCode == 0x00){
            prefix = "";
        }else if(prefixCode == 0x01){
            prefix = "http://www.";
        }else if(prefixCode == 0x02){
            prefix = "https://www.";
        }else if(prefixCode == 0x03){
            prefix = "http://";
        }else if(prefixCode == 0x04){
            prefix = "https://";
        }else if(prefixCode == 0x05){
            prefix = "tel:";
        }else if(prefixCode == 0x06){
            prefix = "mailto:";
        }else if(prefixCode == 0x07){
            prefix = "ftp://anonymous:anonymous@";
        }else if(prefixCode == 0x08){
            prefix = "ftp://ftp.";
        }else if(prefixCode == 0x09){
            prefix = "ftps://";
        }else if(prefixCode == 0x0A){
            prefix = "sftp://";
        }else if(prefixCode == 0x0B){
            prefix = "smb://";
        }else if(prefixCode == 0x0C){
            prefix = "nfs://";
        }else if(prefixCode == 0x0D){
            prefix = "ftp://";
        }else if(prefixCode == 0x0E){
            prefix = "dav://";
        }else if(prefixCode == 0x0F){
            prefix = "news:";
        }else if(prefixCode == 0x10){
            prefix = "telnet://";
        }else if(prefixCode == 0x11){
            prefix = "imap:";
        }else if(prefixCode == 0x12){
            prefix = "rtsp://";
        }else if(prefixCode == 0x13){
            prefix = "urn:";
        }else if(prefixCode == 0x14){
            prefix = "pop:";
        }else if(prefixCode == 0x15){
            prefix = "sip:";
        }else if(prefixCode == 0x16){
            prefix = "sips:";
        }else if(prefixCode == 0x17){
            prefix = "tftp:";
        }else if(prefixCode == 0x18){
            prefix = "btspp://";
        }else if(prefixCode == 0x19){
            prefix = "btl2cap://";
        }else if(prefixCode == 0x1A){
            prefix = "btgoep://";
        }else if(prefixCode == 0x1B){
            prefix = "tcpobex://";
        }else if(prefixCode == 0x1C){
            prefix = "irdaobex://";
        }else if(prefixCode == 0x1D){
            prefix = "file://";
        }else if(prefixCode == 0x1E){
            prefix = "urn:epc:id:";
        }else if(prefixCode == 0x1F){
            prefix = "urn:epc:tag:";
        }else if(prefixCode == 0x20){
            prefix = "urn:epc:pat:";
        }else if(prefixCode == 0x21){
            prefix = "urn:epc:raw:";
        }else if(prefixCode == 0x22){
            prefix = "urn:epc:";
        }else if(prefixCode == 0x23){
            prefix = "urn:nfc:";
        }


        return prefix;
    }

    /**
     * Kinds reported by getTagType; UNKNOWN is declared here but that method never returns it.
     */
    public enum NFCType{
        UNKNOWN,
        TEXT,
        URI,
        SMART_POSTER,
        ABSOLUTE_URI,
    }

}
