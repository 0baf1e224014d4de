package com.pritatix.sdk.plug;

/**
 * A second monitor plug: it hears level-ups only at the milestone levels.
 */
public class Milestones extends Kochava {
    @Override
    public void eventReport(String event, String info) {
        // The prefix keeps these entries apart from the Kochava ones in the list both share.
        EVENTS.add("milestone " + event + " " + info);
    }
}
