/*
 * Checks that MCrypt round-trips a level string and that the stored form differs from the plain
 * text.
 */
package com.mivevo.thachthucbaihat.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MCryptTest {

    @Test
    public void aLevelComesBackFromItsCipherText() throws Exception {
        String cipher = MCrypt.encrypt("key_AES", "42");
        assertNotEquals("42", cipher);
        // The trim matches how PlayActivity parses the decrypted level.
        assertEquals("42", MCrypt.decrypt("key_AES", cipher).trim());
    }
}
