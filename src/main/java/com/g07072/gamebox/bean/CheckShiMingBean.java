/*
 * Serializable holder for id, realname, id_card, used, age_status and status, all exposed through
 * getters only.
 */
package com.g07072.gamebox.bean;

import java.io.Serializable;

public class CheckShiMingBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized copies readable; changing it makes older streams
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6467975540965280807L;
    private String id;
    private String realname;
    private String id_card;
    private String used;
    private String age_status;
    private int status;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getId_card() {
        return id_card;
    }

    public String getUsed() {
        return used;
    }

    public String getAge_status() {
        return age_status;
    }

    public int getStatus() {
        return status;
    }
}
