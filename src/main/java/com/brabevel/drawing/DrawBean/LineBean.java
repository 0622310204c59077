package com.brabevel.drawing.DrawBean;

/**
 * Entity of the LINE_BEAN table, which holds nothing but its key.
 */
public class LineBean {
    private Long id;

    public LineBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
