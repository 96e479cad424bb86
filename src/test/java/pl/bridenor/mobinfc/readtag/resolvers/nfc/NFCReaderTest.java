/*
 * Checks how NFCReader reads the tag id and the content of NDEF messages of each record kind it
 * handles.
 */
package pl.bridenor.mobinfc.readtag.resolvers.nfc;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class NFCReaderTest {

    @Test
    public void tagIdIsReadAsHex() {
        // Bytes 0x04, 0xA1 and 0x0B become "04A10B": two upper-case digits a byte, leading zeros
        // kept.
        Intent intent = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_ID, new byte[]{0x04, (byte) 0xA1, 0x0B});
        assertEquals("04A10B", NFCReader.getTagIdFromIntent(intent));
        // An intent without EXTRA_ID gives null, which MainActivity treats as no tag.
        assertNull(NFCReader.getTagIdFromIntent(new Intent()));
    }

    @Test
    public void ndefContentOfEachRecordKind() {
        NdefMessage text = new NdefMessage(NdefRecord.createTextRecord("en", "Hi"));
        Intent intent = new Intent().putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{text});
        // getTagData on the intent yields the message, and on the message the text without its
        // language code.
        assertEquals("Hi", NFCReader.getTagData(NFCReader.getTagData(intent)));
        assertEquals(NFCReader.NFCType.TEXT, NFCReader.getTagType(text));

        assertEquals("https://www.example.org", NFCReader.getTagData(new NdefMessage(NdefRecord.createUri("https://www.example.org"))));

        NdefMessage poster = new NdefMessage(NdefRecord.createUri("http://example.org"), NdefRecord.createTextRecord("en", "Title"));
        // A smart poster's payload is a whole nested message; each inner record's content comes
        // out followed by a newline.
        NdefMessage smartPoster = new NdefMessage(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_SMART_POSTER, new byte[0], poster.toByteArray()));
        assertEquals("http://example.org\nTitle\n", NFCReader.getTagData(smartPoster));
        assertEquals(NFCReader.NFCType.SMART_POSTER, NFCReader.getTagType(smartPoster));

        byte[] uri = "http://example.org/a".getBytes(StandardCharsets.UTF_8);
        // In an absolute URI record the URI sits in the type field and the payload is empty.
        assertEquals("http://example.org/a", NFCReader.getTagData(new NdefMessage(new NdefRecord(NdefRecord.TNF_ABSOLUTE_URI, uri, new byte[0], new byte[0]))));
    }
}
