/*
 * A no-argument hook a dialog calls when its button is pressed.
 */
package com.draronor.apps.restorephotos.utils;

/**
 * An action run when a dialog button is pressed.
 */
public interface ActionCallback {
    void onAction();
}
