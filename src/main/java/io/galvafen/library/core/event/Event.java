package io.galvafen.library.core.event;

/**
 * An event posted on {@link EventHub}.
 */
public interface Event {
}
