/*
 * Declares an empty public class with no fields or methods.
 */
package com.draronor.apps.restorephotos;

public class DetailFragmentViewHolder {

}
