/*
 * Plain mutable holder for one question item: a number, a title, image references for the question
 * and for the answer, and the answer text, all kept as strings. The constructor takes them in that
 * order, and each has a matching getter and setter with no validation.
 */
package com.brabevel.drawing.DrawBean;

public class AoshuBean
{
    private String num;
    private String title;
    private String imgQuestion;
    private String imgAnswer;
    private String answer;

    /**
     * Arguments are stored exactly as given, nulls included.
     */
    public AoshuBean(String mNum, String mTitle, String mImgQuestion, String mImgAnswer,String mAnswer) {
        this.num = mNum;
        this.title = mTitle;
        this.imgQuestion = mImgQuestion;
        this.imgAnswer = mImgAnswer;
        this.answer = mAnswer;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgQuestion() {
        return imgQuestion;
    }

    public void setImgQuestion(String imgQuestion) {
        this.imgQuestion = imgQuestion;
    }

    public String getImgAnswer() {
        return imgAnswer;
    }

    public void setImgAnswer(String imgAnswer) {
        this.imgAnswer = imgAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
