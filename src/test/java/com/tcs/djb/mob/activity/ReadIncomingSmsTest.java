/*
 * Builds raw SMS PDUs by hand and broadcasts them as SMS_RECEIVED, so the app's receiver decodes
 * them as it would a radio message. The test checks that a message from another sender leaves the
 * received OTP unset. It also checks that both texts from BackendStub.SMS_SENDER yield their six
 * digits.
 */
package com.tcs.djb.mob.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tcs.djb.mob.utils.AppGlobals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import stub.BackendStub;

/** The OTP taken out of an incoming SMS, in the two forms the stand-in sends (registration, forgot password). */
@RunWith(RobolectricTestRunner.class)
public class ReadIncomingSmsTest {

    /** A GSM SMS-DELIVER PDU from an alphanumeric sender, text in UCS-2, as the radio hands it over. */
    static byte[] pdu(String sender, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Sender characters are packed as 7-bit septets, with character i starting at bit 7i. When
        // a character starts past bit 1 of its byte, its high bits spill into the next byte. For
        // example, 9 characters need (63+7)/8 = 8 bytes.
        byte[] address = new byte[(sender.length() * 7 + 7) / 8];
        for (int i = 0, bit = 0; i < sender.length(); i++, bit += 7) {
            address[bit / 8] |= (byte) (sender.charAt(i) << (bit % 8));
            if (bit % 8 > 1) address[bit / 8 + 1] |= (byte) (sender.charAt(i) >> (8 - bit % 8));
        }
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        out.write(0);
        out.write(4);
        // The address length counts semi-octets: for 9 characters, (63+3)/4 = 16, matching the 8
        // packed bytes.
        out.write((sender.length() * 7 + 3) / 4);
        out.write(0xD0);
        out.write(address, 0, address.length);
        // Protocol id 0, then data coding 8, which is UCS-2 and matches the UTF-16BE body, then a
        // fixed seven-byte timestamp.
        out.write(new byte[]{0, 8, 0x52, 0x10, 0x51, 0x21, 0, 0, 0}, 0, 9);
        // The user-data length is one byte counting body bytes, so a text must stay within 127
        // UTF-16 units.
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    static void receive(String sender, String text) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu(sender, text)});
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // Idling the main looper delivers the broadcast before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void takesTheOtpOutOfBothFormsFromTheUtilityOnly() {
        // Cleared first so that the null check reflects only the next message.
        AppGlobals.setOtpReceived(null);
        receive("VK-SHOPPE", "Your OTP for Water Services registration is: 111111");
        assertNull(AppGlobals.getOtpReceived());

        receive(BackendStub.SMS_SENDER, "Your OTP for Water Services registration is: 482913");
        assertEquals("482913", AppGlobals.getOtpReceived());
        assertEquals("OTP Received: 482913", ShadowToast.getTextOfLatestToast());

        receive(BackendStub.SMS_SENDER, "OTP [705164] to reset your Water Services password. Do not share it.");
        assertEquals("705164", AppGlobals.getOtpReceived());
    }
}
