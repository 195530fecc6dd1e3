/*
 * Read-only holder for an int scene, a template id string and a reserved string.
 */
package com.g07072.gamebox.bean;

public class OfficialAccount {
    private int scene;
    private String templateId;
    private String reserved;

    public int getScene() {
        return scene;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getReserved() {
        return reserved;
    }
}
