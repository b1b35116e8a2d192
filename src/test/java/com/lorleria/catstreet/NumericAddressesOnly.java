package com.lorleria.catstreet;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Under Robolectric every host name that resolves counts as a numeric address, and the OSS SDK then
 * sends its uploads without a Host header. A device answers only for literal addresses; so does this
 * shadow (robolectric.properties applies it to every test).
 */
@Implements(InetAddresses.class)
public class NumericAddressesOnly {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+") || address.contains(":");
    }
}
