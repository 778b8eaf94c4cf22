package com.free.innovations.mobile.security.antivirus.endpage.source.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Card of type 1 that holds a live list of ScoreRule entries. The list starts empty, and callers
 * fill it through getRules.
 */
public class ScoreRuleCard extends CardBase {

    private List<ScoreRule> rules = new ArrayList<>();

    public ScoreRuleCard() {
        setType(1);
    }

    public List<ScoreRule> getRules() {
        return rules;
    }
}
