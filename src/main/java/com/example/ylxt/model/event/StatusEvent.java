/*
 * Carries one int status in a public, mutable field.
 */
package com.example.ylxt.model.event;

public class StatusEvent {
    public int status;

    public StatusEvent(int status) {
        this.status = status;
    }
}
