// Stand-in for Gism's GismEventBuilder (com.gism.sdk): builds the register and pay events given to
// GismSDK.onEvent. No service exists here, so the values are not kept.
package com.gism.sdk;

public class GismEventBuilder {
    public static GismEventBuilder onRegisterEvent() {
        return new GismEventBuilder();
    }

    public static GismEventBuilder onPayEvent() {
        return new GismEventBuilder();
    }

    public GismEventBuilder isRegisterSuccess(boolean success) { return this; }
    public GismEventBuilder registerType(String type) { return this; }
    public GismEventBuilder isPaySuccess(boolean success) { return this; }
    public GismEventBuilder payAmount(float amount) { return this; }

    public Event build() {
        return new Event();
    }

    public static class Event {
    }
}
