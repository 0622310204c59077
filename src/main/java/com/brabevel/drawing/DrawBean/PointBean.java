/*
 * Holds one row of POINT_BEAN. PointBeanDao builds it with the five-argument constructor when
 * reading, and reads it through the getters when binding.
 */
package com.brabevel.drawing.DrawBean;

/**
 * One point of a case: mainTime is the case it belongs to, pointTime its own key.
 */
public class PointBean {
    /**
     * Null until inserted; PointBeanDao.updateKeyAfterInsert then stores the new row id here.
     */
    private Long id;
    public String mainTime;
    public String pointTime;
    /**
     * Primitive floats cannot be null, which matches the NOT NULL X and Y columns. A bean created
     * without coordinates holds 0.
     */
    public float x;
    public float y;

    public PointBean(Long id, String mainTime, String pointTime, float x, float y) {
        this.id = id;
        this.mainTime = mainTime;
        this.pointTime = pointTime;
        this.x = x;
        this.y = y;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMainTime() {
        return mainTime;
    }

    public void setMainTime(String mainTime) {
        this.mainTime = mainTime;
    }

    public String getPointTime() {
        return pointTime;
    }

    public void setPointTime(String pointTime) {
        this.pointTime = pointTime;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
