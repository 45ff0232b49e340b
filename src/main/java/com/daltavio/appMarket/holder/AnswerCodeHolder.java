/*
 * Mutable wrapper around one answer-code string, set at construction and replaceable through its
 * setter.
 */
package com.daltavio.appMarket.holder;

public class AnswerCodeHolder {
    private String answerCode;

    public AnswerCodeHolder(String answerCode) {
        this.answerCode = answerCode;
    }

    public String getAnswerCode() {
        return answerCode;
    }

    public void setAnswerCode(String answerCode) {
        this.answerCode = answerCode;
    }
}
