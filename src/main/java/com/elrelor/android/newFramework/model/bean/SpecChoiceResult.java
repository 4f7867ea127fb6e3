/*
 * Declares an empty class with no fields or methods.
 */
package com.elrelor.android.newFramework.model.bean;

public class SpecChoiceResult {
}
