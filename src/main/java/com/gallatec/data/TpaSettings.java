/*
 * Holds the request expiry in seconds, 60 by default, saved within ModData.
 */
package com.gallatec.data;

public class TpaSettings {
    public int requestExpirySeconds = 60;
}
