/*
 * Declares an empty entity class with no fields or methods.
 */
package com.elrelor.android.entity;

public class ReaderSectionDetailEntity {
}
