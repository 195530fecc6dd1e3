// Stand-in for com.bigkoo.pickerview.listener.CustomListener (Android-PickerView 4.x): gets the
// caller's own layout once it is inflated into the picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
