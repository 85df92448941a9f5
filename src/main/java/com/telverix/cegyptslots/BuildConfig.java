package com.telverix.cegyptslots;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
