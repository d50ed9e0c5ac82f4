/*
 * Encrypts a short JSON body with the key from TransferConstants.getEncryptKey, then decrypts it
 * with that same key and expects the original bytes back.
 */
package com.belrivan.iotsdklib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.belrivan.iotsdklib.transfer.TransferConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CodeUtilTest {

    @Test
    public void aesRoundTripWithTransferKey() {
        String key = TransferConstants.getEncryptKey();
        byte[] plain = "{\"gpio\":\"ff\"}".getBytes();
        byte[] encrypted = CodeUtil.encrypt(plain, key);
        assertEquals(16, encrypted.length); // one padded AES block
        // The 13-byte plaintext must not show through in the first 13 bytes of the ciphertext.
        assertFalse(Arrays.equals(plain, Arrays.copyOf(encrypted, plain.length)));
        assertArrayEquals(plain, CodeUtil.decrypt(encrypted, key));
    }
}
