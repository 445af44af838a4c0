/*
 * Fans every logging call out to each LogTree in the shared trees array. The public static methods
 * pass their arguments unchanged to a private root tree. The root tree's overrides loop over
 * Logger.trees and call the same method on each element. trees starts as an empty array, so until
 * it is replaced with a non-empty one every call logs nothing.
 */
package app.logging;

import java.util.ArrayList;
import java.util.List;

public final class Logger {
    private static final LogTree[] EMPTY_TREES = new LogTree[0];
    private static final List<LogTree> forestAsList = new ArrayList<>();
    /**
     * Reassigned as a whole array rather than changed in place. Each for-each loop reads it once,
     * so an array swapped in mid-call only affects later calls, and volatile makes the new array
     * visible to other threads.
     */
    static volatile LogTree[] trees = EMPTY_TREES;
    /**
     * Dispatcher behind the static methods; it holds no state of its own and reads Logger.trees
     * afresh on every call, so trees added later are reached without rebuilding it.
     */
    private static final LogTree rootTree = new LogTree() {
        @Override
        public void logVerbose(String message, Object... args) {
            for (LogTree tree : Logger.trees) {
                tree.logVerbose(message, args);
            }
        }

        @Override
        public void logDebug(String message, Object... args) {
            for (LogTree tree : Logger.trees) {
                tree.logDebug(message, args);
            }
        }

        @Override
        public void logWarningWithThrowable(Throwable t, String message, Object... args) {
            for (LogTree tree : Logger.trees) {
                tree.logWarningWithThrowable(t, message, args);
            }
        }

        @Override
        public void logInfo(String message, Object... args) {
            for (LogTree tree : Logger.trees) {
                tree.logInfo(message, args);
            }
        }

        @Override
        public void logError(String message, Object... args) {
            for (LogTree tree : Logger.trees) {
                tree.logError(message, args);
            }
        }

        @Override
        public void logErrorWithThrowable(Throwable throwable, String message, Object... args) {
            for (LogTree tree : Logger.trees) {
                tree.logErrorWithThrowable(throwable, message, args);
            }
        }
    };

    public static void logVerbose(String message, Object... args) {
        rootTree.logVerbose(message, args);
    }

    public static void logDebug(String message, Object... args) {
        rootTree.logDebug(message, args);
    }

    public static void logWarningWithThrowable(Throwable t, String message, Object... args) {
        rootTree.logWarningWithThrowable(t, message, args);
    }

    public static void logInfo(String message, Object... args) {
        rootTree.logInfo(message, args);
    }

    public static void logError(String message, Object... args) {
        rootTree.logError(message, args);
    }

    public static void logErrorWithThrowable(Throwable t, String message, Object... args) {
        rootTree.logErrorWithThrowable(t, message, args);
    }

    /**
     * Subclasses decide how message and args are formatted and written; the root tree hands both
     * over exactly as the caller passed them.
     */
    public abstract static class LogTree {
        private final ThreadLocal<String> nextTag;

        public abstract void logDebug(String message, Object... args);

        public abstract void logError(String message, Object... args);

        public abstract void logErrorWithThrowable(Throwable t, String message, Object... args);

        public abstract void logInfo(String message, Object... args);

        public abstract void logVerbose(String message, Object... args);

        public abstract void logWarningWithThrowable(Throwable t, String message, Object... args);

        public LogTree() {
            this.nextTag = new ThreadLocal<>();
        }
    }
}
