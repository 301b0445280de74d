package com.google.android.play.core.client;

/**
 * Convenience class for accessing source-defined resource IDs.
 */
public final class R {
    private R() { }

    /**
     * Styles.
     */
    public static final class style {
        private style() { }

        public static final int Theme_PlayCore_Transparent = 0x7f14028d;
    }
}
