package app.listeners;

/**
 * Receives the absolute path of the saved creation the user tapped.
 */
public interface CreationListener {
    void onCreationClick(String absolutePath);
}
