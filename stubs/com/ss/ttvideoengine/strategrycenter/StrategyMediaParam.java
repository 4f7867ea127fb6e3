/* Stand-in for ByteDance TTVideoEngine (not served by any registry): only the members the app calls. */
package com.ss.ttvideoengine.strategrycenter;

public class StrategyMediaParam {
}
