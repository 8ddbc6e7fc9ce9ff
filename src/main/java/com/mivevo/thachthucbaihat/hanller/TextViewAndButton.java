/*
 * Pairs a TextView with a Button and an isconnect flag that starts as false.
 */
package com.mivevo.thachthucbaihat.hanller;

import android.widget.Button;
import android.widget.TextView;

public class TextViewAndButton {
    public TextView textview;
    public Button button;
    public Boolean isconnect=false;
}
