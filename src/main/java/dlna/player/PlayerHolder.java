/*
 * Creates a new DlnaSourceImpl on construction and exposes it as controller.
 */
package dlna.player;

import app.dlna.source.DlnaSourceImpl;

public class PlayerHolder {

    public DlnaSourceImpl controller;

    public PlayerHolder() {
        controller = new DlnaSourceImpl();
    }

}
