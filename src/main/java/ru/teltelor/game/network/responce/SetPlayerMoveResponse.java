/*
 * Has no fields, so any answer read into it yields an empty object.
 */
package ru.teltelor.game.network.responce;

public class SetPlayerMoveResponse {
}
