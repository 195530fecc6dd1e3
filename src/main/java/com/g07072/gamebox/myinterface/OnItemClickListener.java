/*
 * Callback for item clicks by platform id or URL, and for long clicks.
 */
package com.g07072.gamebox.myinterface;

public interface OnItemClickListener {

    void onItemClick(int platformid);

    void onItemClick(String urlContent);

    void onItemLongClick();
}
