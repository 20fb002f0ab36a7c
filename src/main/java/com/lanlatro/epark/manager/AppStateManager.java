package com.lanlatro.epark.manager;

/**
 * Holds two app-wide flags. MainActivity clears both when it opens: setState(false, false).
 * Nothing reads them.
 */
public class AppStateManager {
    private static volatile AppStateManager instance;

    private boolean firstState;
    private boolean secondState;

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        if (instance == null) {
            synchronized (AppStateManager.class) {
                if (instance == null) {
                    instance = new AppStateManager();
                }
            }
        }
        return instance;
    }

    public synchronized void setState(boolean firstState, boolean secondState) {
        this.firstState = firstState;
        this.secondState = secondState;
    }
}
