package com.theeldestgeek.tegcompanion;

import android.app.Activity;

import app.core.StorageBridge;

/** The app's entry point, from the launcher and from the widget's deep links. */
public class MainActivity extends Activity {
    /** The UI side's storage calls arrive here. */
    public Object handleStorageCall(D4.m_2 call) throws Exception {
        return StorageBridge.handle(this, call);
    }
}
