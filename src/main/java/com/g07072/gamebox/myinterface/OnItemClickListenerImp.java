/*
 * Gives each OnItemClickListener method an empty body, so subclasses override only what they need.
 */
package com.g07072.gamebox.myinterface;

public abstract class OnItemClickListenerImp implements OnItemClickListener {

    @Override
    public void onItemClick(int platformid) {

    }

    @Override
    public void onItemClick(String urlContent) {

    }

    @Override
    public void onItemLongClick() {

    }
}
