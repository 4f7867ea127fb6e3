/*
 * Declares a class with no fields or methods, so it carries no data.
 */
package com.elrelor.android.entity;


public class FavoritesEntity {
}
