package app.card;

/**
 * One callback each for the start, success and failure of a note create or update request, none
 * with arguments.
 */
public interface DialogLifecycleListener {
    void onUpdateFailed();

    void onUpdateStarted();

    void onUpdateSucceeded();

    void onCreateFailed();

    void onCreateStarted();

    void onCreateSucceeded();
}
