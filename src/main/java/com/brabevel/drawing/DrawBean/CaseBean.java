package com.brabevel.drawing.DrawBean;

/**
 * One recorded case: mainTime is its key (starts with yyyyMMdd) and the mainTime of its PointBean
 * rows, imgPath the picture file, num the number shown on its card in HistoryActivity.
 */
public class CaseBean {
    private Long id;
    private String mainTime;
    public String imgPath;
    private int num;

    public CaseBean(Long id, String mainTime, String imgPath, int num) {
        this.id = id;
        this.mainTime = mainTime;
        this.imgPath = imgPath;
        this.num = num;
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

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
