package executor;

import java.util.concurrent.Executor;

/**
 * Supplies the executor on which trackers deliver state changes to their listeners.
 */
public interface TaskExecutor {
    Executor getExecutor();
}
