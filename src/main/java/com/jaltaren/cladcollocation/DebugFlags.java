package com.jaltaren.cladcollocation;

/**
 * Debug flags.
 */
public final class DebugFlags {

    /**
     * Global debug switch.
     */
    public static final boolean DEBUG = false;
}
