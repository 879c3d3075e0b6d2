package app.layout;

/**
 * A unit of work posted to UiHelper's Handler (postTask) and run there. Lambdas can stand for it.
 */
public interface UiTask {
    void run();
}
