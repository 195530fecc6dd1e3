/*
 * Holds a package-private list of strings, returned by its only getter.
 */
package com.g07072.gamebox.bean;

import java.util.List;

public class BlessBean {
    List<String> success;

    public List<String> getSuccess() {
        return success;
    }
}
