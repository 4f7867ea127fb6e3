/*
 * Holds one mutable position, which is -1 until it is set.
 */
package com.elrelor.android.entity;

public class LocalPosBean {
    public int localPosition = -1;
}
