/*
 * Checks Decrypter on the panel address. The stored hexadecimal text must decrypt to the loopback
 * panel base, and hexadecimal text that is not a ciphertext under its key must make decrypt throw.
 */
package com.galdano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import unnamed.hostdns;

public class DecrypterTest {

    @Test
    public void panelUrlDecryptsToLoopbackPanelAddress() throws Exception {
        assertEquals("http://127.0.0.1:8080/", Decrypter.decrypt(hostdns.panelurl()));
    }

    @Test
    public void textThatIsNoCiphertextOfItsKeyThrows() {
        // The hexadecimal text of a plain address, not of its encryption.
        assertThrows(Exception.class,
                () -> Decrypter.decrypt("687474703a2f2f3132372e302e302e313a383038302f"));
    }
}
