package androidx.lifecycle.runtime;

/**
 * Convenience class for accessing source-defined resource IDs.
 */
public final class R {
    private R() { }

    /**
     * Resource identifiers.
     */
    public static final class id {
        private id() { }

        public static final int view_tree_lifecycle_owner = 0x7f09055c;
    }
}
