package com.lanlatro.epark.configure.controls;

/**
 * Maps an item key from ItemKeys to the screen it opens; a key with no screen gives null.
 */
public class IntentControls {
    public Class getTargetClass(String key) {
        Class cls = null;
        return cls;
    }
}
