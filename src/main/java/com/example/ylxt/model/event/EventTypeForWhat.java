package com.example.ylxt.model.event;

/**
 * Tells a screen what to do; 3001 asks the "me" tab to save its profile.
 */
public class EventTypeForWhat {
    private int type;

    public EventTypeForWhat(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
