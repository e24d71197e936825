package com.dramenix.jigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
    public static final int WIDTH = 800;
    public static final int HEIGHT = 480;
    /** The folder of the images under the assets. */
    public static final String atlapath = "data/";
    /** The number of levels shipped: dragon0 to dragon(MAX_LEVEL - 1). */
    public static final int MAX_LEVEL = 3;

    static Preferences getPrefs() {
        return Gdx.app.getPreferences("jigsaw");
    }

    /** Level 0 is always open; the others stay locked until unlockLevel. */
    public static boolean isDragonLock(int level) {
        return level > 0 && !getPrefs().getBoolean("dragon" + level, false);
    }

    public static void unlockLevel(int level) {
        getPrefs().putBoolean("dragon" + level, true).flush();
    }

    public static boolean isMusicOn() {
        return getPrefs().getBoolean("music", true);
    }

    public static void setMusicOn(boolean musicOn) {
        getPrefs().putBoolean("music", musicOn).flush();
    }
}
