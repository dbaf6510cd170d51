/*
 * Provides an r4.c_2 implementation whose a method does nothing.
 */
package com.draronor.apps.restorephotos;

public final class NoOpCallback implements r4.c_2 {

    @Override
    public final void a() {
    }
}
