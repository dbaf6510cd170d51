package com.draronor.apps.restorephotos.utils;

/**
 * Listener for dialog fragment button clicks.
 */
public interface IDialogFragmentListener {
    /**
     * Do positive click.
     *
     * @param type the type
     */
    void doPositiveClick(int type);
    /**
     * Do negative click.
     *
     * @param type the type
     */
    void doNegativeClick(int type);
}
