package com.brabevel.drawing.DrawBean;

/**
 * One cell of the number puzzle: num is the digit shown, "0" the empty cell.
 */
public class GameBean {
    private String num;

    public GameBean(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
