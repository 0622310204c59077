package com.brabevel.drawing.DrawBean;

/**
 * Entity of the TEXT_BEAN table, which holds nothing but its key.
 */
public class TextBean {
    private Long id;

    public TextBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
