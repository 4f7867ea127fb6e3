/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.elrelor.android.newFramework.model.bean;

public class TopicBean {
}
