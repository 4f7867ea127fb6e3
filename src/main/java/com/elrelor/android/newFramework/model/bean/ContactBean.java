/*
 * An empty class that declares no fields and no methods of its own.
 */
package com.elrelor.android.newFramework.model.bean;


public class ContactBean {
}
