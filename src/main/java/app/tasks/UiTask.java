package app.tasks;

/**
 * ProgressManager's name for app.layout.UiTask: work run on the main thread's handler, written as
 * execute(). It is an app.layout.UiTask too, whose run() calls execute().
 */
public interface UiTask extends app.layout.UiTask {
    void execute();

    @Override
    default void run() {
        execute();
    }
}
