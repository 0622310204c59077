/*
 * Holds a question's title, image and standard answer as private fields.
 */
package com.brabevel.drawing.DrawBean;

public class ZoomBean {
    private String title;//提问标题
    private String questionImg;//提问图片
    private String answer;//标准答案
}
