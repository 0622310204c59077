package com.brabevel.drawing.DrawBean;

/**
 * One picture of the colouring list: img is a drawable resource id.
 */
public class PictureBean {
    private int img;

    public PictureBean(int img) {
        this.img = img;
    }

    public int getImg() {
        return img;
    }
}
