/*
 * Pairs an Android Intent with a string tag as an Event so both travel together; the constructor
 * sets both, though the fields stay public.
 */
package app.event;

import android.content.Intent;

import io.galvafen.library.core.event.Event;

/**
 * 用来传输Intent对象
 */
public class IntentEvent implements Event {

    public Intent intent;
    public String tag;

    public IntentEvent(String tag, Intent intent) {
        this.tag = tag;
        this.intent = intent;
    }


    public Intent getIntent() {
        return intent;
    }

    public String getTag() {
        return tag;
    }
}
