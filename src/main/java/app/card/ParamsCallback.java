/*
 * Delivers a HashMap of string parameters once they are ready.
 */
package app.card;

import java.util.HashMap;

public interface ParamsCallback {
    void onParamsReady(HashMap<String, String> params);
}
