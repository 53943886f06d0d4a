package com.example.ylxt.model.event;

/**
 * Posted by the design canvas when the wallpaper selection changes: 120 when a wall is being
 * changed, 121 otherwise, 122 after the selection is reset.
 */
public class CurtainBuEvent {
    public int type;

    public CurtainBuEvent(int type) {
        this.type = type;
    }
}
