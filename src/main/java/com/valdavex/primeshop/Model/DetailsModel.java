/*
 * Holds a notification's title and message, which PrefUtils fills from stored JSON and
 * NotificationAdapter shows on two lines.
 */
package com.valdavex.primeshop.Model;

/**
 * One stored notification.
 */
public class DetailsModel {

    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
