// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), written from the app's calls: gets the picker's own
// layout once it is inflated.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
