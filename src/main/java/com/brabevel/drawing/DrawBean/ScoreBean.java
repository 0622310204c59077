package com.brabevel.drawing.DrawBean;

/**
 * Entity of the SCORE_BEAN table, which holds nothing but its key.
 */
public class ScoreBean {
    private Long id;

    public ScoreBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
