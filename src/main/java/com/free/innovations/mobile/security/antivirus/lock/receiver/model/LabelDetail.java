/*
 * Pairs a label string with a detail string, each exposed by a getter and setter and null until
 * set.
 */
package com.free.innovations.mobile.security.antivirus.lock.receiver.model;

public class LabelDetail {
    private String label;
    private String detail;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
