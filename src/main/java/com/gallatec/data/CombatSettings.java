/*
 * Holds the combat length in seconds (default 20), saved inside ModData.
 */
package com.gallatec.data;

public class CombatSettings {
    public int combatSeconds = 20;
}
