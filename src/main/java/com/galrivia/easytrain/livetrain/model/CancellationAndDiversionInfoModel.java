/*
 * Mutable holder for a train's cancelled and diverted flags and a message; the flags are false and
 * the message null until set.
 */
package com.galrivia.easytrain.livetrain.model;

public class CancellationAndDiversionInfoModel {
    boolean Diverted;

    public String getMessage() {
        return Message;
    }

    public boolean isCancelled() {
        return Cancelled;
    }

    public boolean isDiverted() {
        return Diverted;
    }

    boolean Cancelled;
    String Message;

    public void setCancelled(boolean cancelled) {
        Cancelled = cancelled;
    }

    public void setDiverted(boolean diverted) {
        Diverted = diverted;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
