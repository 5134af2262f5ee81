/*
 * Tests the generator configured two ways. The four-argument constructor validates its options and
 * throws on bad ones. The setters used by the helper do not, so getNewPassword reports bad input
 * as a message string instead.
 */
package com.lorsatro.passwordPress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class UnearthedPasswordTest {

    private UnearthedPassword generator(boolean numeric, boolean alpha, boolean alphanum,
            boolean mixCase, boolean allowDups, int length) {
        UnearthedPassword pwd = new UnearthedPassword();
        pwd.setNumeric(numeric);
        pwd.setAlpha(alpha);
        pwd.setAlphanum(alphanum);
        pwd.setMixCase(mixCase);
        pwd.setAllowDups(allowDups);
        pwd.setPasswordLength(length);
        return pwd;
    }

    /**
     * The second constructor argument is always false here; each message shares a prefix with two
     * spaces after the colon.
     */
    private void assertRefused(String message, int length, boolean mixCase, String type) {
        Exception e = assertThrows(Exception.class,
                () -> new UnearthedPassword(length, false, mixCase, type));
        assertEquals("invalid parameter use:  " + message, e.getMessage());
    }

    @Test
    public void callerGetsPasswordOrRefusal() throws Exception {
        String digits = new UnearthedPassword(10, false, false, UnearthedPassword.IS_NUMERIC).getNewPassword();
        assertTrue(digits, digits.matches("[0-9]{10}"));

        // The plain string alphanumeric is refused with the one-type message, while the numeric
        // and alpha constants are accepted.
        assertRefused("only 1 of type (numeric, alpha, alphanum) is allowed.", 8, false, "alphanumeric");
        assertRefused("cannot mix case on a numeric only password.", 4, true, UnearthedPassword.IS_NUMERIC);
        assertRefused("requested password length greater than maximum possible for options selected.",
                27, false, UnearthedPassword.IS_ALPHA);
    }

    @Test
    public void maxLengthFollowsTypeCaseAndDuplicates() {
        // Pools are 10 digits, 26 letters, 36 for both, and 62 once mixed case adds uppercase;
        // with duplicates allowed, the reported maximum is one above the requested length, so 32
        // gives 33.
        assertEquals(10, generator(true, false, false, false, false, 8).getMaxLength());
        assertEquals(26, generator(false, true, false, false, false, 8).getMaxLength());
        assertEquals(36, generator(false, false, true, false, false, 8).getMaxLength());
        assertEquals(62, generator(false, false, true, true, false, 8).getMaxLength());
        assertEquals(33, generator(false, true, false, false, true, 32).getMaxLength());
    }

    @Test
    public void passwordDrawsFromWholePool() {
        // All 62 characters without duplicates must use each exactly once, so the sorted result
        // equals the whole pool.
        char[] all = generator(false, false, true, true, false, 62).getNewPassword().toCharArray();
        Arrays.sort(all);
        assertEquals("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz", new String(all));

        String repeated = generator(true, false, false, false, true, 40).getNewPassword();
        assertTrue(repeated, repeated.matches("[0-9]{40}"));
    }

    @Test
    public void passwordLongerThanPoolGivesErrorMessage() {
        // Eleven unique digits exceed the pool of ten, so a message comes back instead of an
        // exception.
        assertEquals("something went wrong; check options and try again.",
                generator(true, false, false, false, false, 11).getNewPassword());
    }
}
