/*
 * Plain entity for one row of WORD_BEAN, written and read by WordBeanDao; id stays null until the
 * first insert, when updateKeyAfterInsert fills in the row id.
 */
package com.brabevel.drawing.DrawBean;

/**
 * One drawn 荧光字: time is its key string, img the Base64 PNG.
 */
public class WordBean {
    /**
     * Boxed Long so that null can mean the bean has not been stored yet, which is what hasKey
     * checks.
     */
    private Long id;
    private String time;
    private String img;

    public WordBean(Long id, String time, String img) {
        this.id = id;
        this.time = time;
        this.img = img;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
