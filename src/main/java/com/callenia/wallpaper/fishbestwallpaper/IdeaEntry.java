/*
 * Pairs a numeric idea value with its Payload.
 */
package com.callenia.wallpaper.fishbestwallpaper;

public class IdeaEntry {
    public long idea;
    public Payload latafat;
}
