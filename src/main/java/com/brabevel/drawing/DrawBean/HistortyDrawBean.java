/*
 * Holds one row of HISTORTY_DRAW_BEAN as plain fields. HistortyDrawBeanDao builds it with the
 * five-argument constructor when reading a row, and reads it back through the getters when binding
 * an insert or update.
 */
package com.brabevel.drawing.DrawBean;

/**
 * One saved picture. type is the board it came from ("绘画板" / "涂鸦板"), img the Base64 PNG.
 */
public class HistortyDrawBean {
    /**
     * Null until the bean is inserted, when HistortyDrawBeanDao.updateKeyAfterInsert stores the
     * row id SQLite assigned.
     */
    private Long id;
    public String time;
    public String type;
    public String name;
    public String img;

    public HistortyDrawBean(Long id, String time, String type, String name, String img) {
        this.id = id;
        this.time = time;
        this.type = type;
        this.name = name;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
