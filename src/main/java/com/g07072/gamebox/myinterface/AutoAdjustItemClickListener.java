/*
 * Callback that reports a clicked view and its item position.
 */
package com.g07072.gamebox.myinterface;

import android.view.View;

public interface AutoAdjustItemClickListener {
     void onItemClick(View view, int position);
}
