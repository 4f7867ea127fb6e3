package io.galvafen.library.core.event;

/**
 * Posted when the session has ended and the user must sign in again.
 */
public class OnExitEvent implements Event {
}
