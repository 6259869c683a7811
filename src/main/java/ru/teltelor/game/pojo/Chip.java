/*
 * Plain holder of four ints: chip_num, chip_id, chip_from and chip_to. It has only getters and
 * setters and no checks, so any value, including a negative one, is stored as given and unset
 * fields read 0.
 */
package ru.teltelor.game.pojo;

public class Chip {

    private int chip_num;

    private int chip_id;

    private int chip_from;

    private int chip_to;

    public int getChip_num() {
        return chip_num;
    }

    public void setChip_num(int chip_num) {
        this.chip_num = chip_num;
    }

    public int getChip_id() {
        return chip_id;
    }

    public void setChip_id(int chip_id) {
        this.chip_id = chip_id;
    }

    public int getChip_from() {
        return chip_from;
    }

    public void setChip_from(int chip_from) {
        this.chip_from = chip_from;
    }

    public int getChip_to() {
        return chip_to;
    }

    public void setChip_to(int chip_to) {
        this.chip_to = chip_to;
    }
}
