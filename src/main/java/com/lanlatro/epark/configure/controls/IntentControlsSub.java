/*
 * Its switch has only a default, so any non-null key goes to IntentControls.getTargetClass and
 * null gives null.
 */
package com.lanlatro.epark.configure.controls;

public final class IntentControlsSub extends IntentControls {
    @Override
    public Class getTargetClass(String key) {
        Class cls = null;
        if (key != null) {
            switch (key) {

                default:
                    break;
            }
            cls = super.getTargetClass(key);
        }
        return cls;
    }
}
