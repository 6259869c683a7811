/*
 * Plain holder of four ints: a square_id, a separate square number for each of the two players,
 * and ships_amount. Nothing links the two square numbers or limits their range, so any int is
 * stored as given and unset ones read 0.
 */
package ru.teltelor.game.pojo;

public class Square {

    private int square_num_player1;
    private int square_num_player2;

    private int square_id;

    private int ships_amount;

    public int getSquare_num_player1() {
        return square_num_player1;
    }

    public void setSquare_num_player1(int square_num_player1) {
        this.square_num_player1 = square_num_player1;
    }

    public int getSquare_num_player2() {
        return square_num_player2;
    }

    public void setSquare_num_player2(int square_num_player2) {
        this.square_num_player2 = square_num_player2;
    }

    public int getSquare_id() {
        return square_id;
    }

    public void setSquare_id(int square_id) {
        this.square_id = square_id;
    }

    public int getShips_amount() {
        return ships_amount;
    }

    public void setShips_amount(int ships_amount) {
        this.ships_amount = ships_amount;
    }
}
