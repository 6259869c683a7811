package ru.teltelor.game.util;

/**
 * Hears which button of the alert dialog was pressed.
 */
public interface AlertDialogCallback {

    void positiveButtonPressed();

    void negativeButtonPressed();
}
