package com.pritatix.sdk.plug;

import com.pritatix.sdk.plug.base.MonitorPlug;

import java.util.ArrayList;
import java.util.List;

/**
 * A monitor plug under the name the SDK reports role events to; it records what it is told.
 */
public class Kochava extends MonitorPlug {
    /**
     * Static, so every instance and the Milestones subclass write into one list; tests clear it
     * before they check it.
     */
    public static final List<String> EVENTS = new ArrayList<>();

    @Override
    public void register(String info) {
        EVENTS.add("register " + info);
    }

    @Override
    public void login(String loginAccount) {
        EVENTS.add("login " + loginAccount);
    }

    @Override
    public void pay(String param) {
        EVENTS.add("pay " + param);
    }

    @Override
    public void eventReport(String event, String info) {
        EVENTS.add(event + " " + info);
    }
}
