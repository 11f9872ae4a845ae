/*
 * Checks that AppFilterEnum.findByCode matches codes case-insensitively and returns null for
 * unknown or null codes.
 */
package com.renrolix.bus.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AppFilterEnumTest {
    @Test
    public void findByCodeIgnoresCaseAndGivesNullForOtherCodes() {
        assertEquals(AppFilterEnum.BANKS, AppFilterEnum.findByCode("app_banks"));
        assertEquals(AppFilterEnum.SUPPORT_BUSINESS, AppFilterEnum.findByCode("APP_SUPPORT_BUSINESS"));
        // A code with the app prefix that is no member of the enum gives null.
        assertNull(AppFilterEnum.findByCode("APP_HOME_ITEM"));
        // A null code gives null rather than an exception.
        assertNull(AppFilterEnum.findByCode(null));
    }
}
