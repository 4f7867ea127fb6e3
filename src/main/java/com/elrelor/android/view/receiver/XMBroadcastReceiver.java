/*
 * Declares an empty class with no members or behaviour.
 */
package com.elrelor.android.view.receiver;

public class XMBroadcastReceiver {
}
