/*
 * room_id holds the chosen number. Both fields are only read, through getters.
 */
package com.g07072.gamebox.bean;

/**
 * The user's voice-room number (Voice/getRoom): userStatus 1 once one is chosen.
 */
public class LhBean {
    private int userStatus;
    private String room_id;

    public int getUserStatus() {
        return userStatus;
    }

    public String getRoom_id() {
        return room_id;
    }
}
