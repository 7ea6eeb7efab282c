/*
 * Groups String constants used as intent extra keys; every value equals its own field name, and
 * the nested class holds nothing else.
 */
package com.symeLix.zjaai.main;

/**
 * Intent extra keys shared by the carpool and toll screens for the toll round trip.
 */
public class IntentExtras {

    public static class Extras {
        public static final String FROM_COVOITURAGE = "FROM_COVOITURAGE";
        public static final String CONSOMATION = "CONSOMATION";
        public static final String DISTANCE = "DISTANCE";
        public static final String PRIX = "PRIX";
        public static final String TOLL = "TOLL";
    }
}
