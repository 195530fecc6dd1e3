/*
 * Callback for an item click by id and for a button click.
 */
package com.g07072.gamebox.myinterface;

public interface RecyclerViewOnClick {
    void OnItemClick(int id);
    void OnButtonClick();
}
