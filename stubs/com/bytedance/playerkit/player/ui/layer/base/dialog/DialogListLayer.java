/* Stand-in for the ByteDance player kit (not served by any registry): only the members the app calls. */
package com.bytedance.playerkit.player.ui.layer.base.dialog;

public class DialogListLayer {
    public static class Item<T> {
        private final T obj;
        private final String text;

        public Item(T obj, String text) {
            this.obj = obj;
            this.text = text;
        }

        public T getObj() {
            return obj;
        }

        public String getText() {
            return text;
        }
    }
}
