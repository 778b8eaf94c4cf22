/*
 * Holds a score and a mode, and the mode decides how isSatisfied compares the score with a fixed
 * threshold. The fields have only getters.
 */
package com.free.innovations.mobile.security.antivirus.endpage.source.model;

public class ScoreRule {

    private int score;

    private String name;

    private int mode;

    public int getScore() {
        return score;
    }

    public String getName() {
        return name;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Mode 0 needs a score of at least 70, mode 1 at least 50 and mode 2 at most 30, and any other
     * mode never passes. For example, a score of 60 passes mode 1 only.
     */
    public boolean isSatisfied() {
        switch (mode){
            case 0:
                return score >= 70;
            case 1:
                return score >= 50;
            case 2:
                return score <= 30;
            default:
                return false;
        }
    }
}
