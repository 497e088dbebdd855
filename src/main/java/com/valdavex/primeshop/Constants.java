/*
 * Holds the id, name and description text for a channel as shared static string constants.
 */
package com.valdavex.primeshop;

public class Constants {
    public static final String CHANNEL_ID = "channel id";
    public static final String CHANNEL_NAME = "channel name";
    public static final String CHANNEL_DESCRIPTION = "channel description";
}
