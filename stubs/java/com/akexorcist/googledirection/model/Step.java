/*
 * Replacement for the GoogleDirection library's Step model (not served here), written from its
 * one caller, RecycleAdapter_DirectionInfo: a step of a route with its instruction, distance and
 * maneuver.
 */
package com.akexorcist.googledirection.model;

public class Step {
    private String htmlInstruction;
    private Info distance;
    private String maneuver;

    public String getHtmlInstruction() {
        return htmlInstruction;
    }

    public Info getDistance() {
        return distance;
    }

    public String getManeuver() {
        return maneuver;
    }

    public static class Info {
        private String text;

        public String getText() {
            return text;
        }
    }
}
