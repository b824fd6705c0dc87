/*
 * Mutable pair of int values, answer and hits, with a toString for logging.
 */
package com.pelleza.huabanapp.course.ui.bean;

public class VideoAnswer {

    private int answer;

    private int hits;

    public VideoAnswer(int answer, int hits) {
        this.answer = answer;
        this.hits = hits;
    }

    public int getAnswer() {
        return answer;
    }

    public int getHits() {
        return hits;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    @Override
    public String toString() {
        return "VideoAnswer{" +
                "answer=" + answer +
                ", hits=" + hits +
                '}';
    }
}
