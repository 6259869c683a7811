/*
 * Declares no fields or methods of its own.
 */
package ru.teltelor.game.pojo;

public class Board {
}
