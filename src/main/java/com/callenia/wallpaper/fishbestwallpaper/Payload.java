/*
 * Holds the fields Gson fills from the JSON stored under the "messages" preference. The activity
 * reads autograph11 to autograph13 and passes them to valve together with its three placement
 * strings.
 */
package com.callenia.wallpaper.fishbestwallpaper;

// Field names are the JSON keys read by Gson.
public class Payload {
    public long soleil;
    public long vidyadhar;
    public long simulated;
    public long theaters;
    public long mehdi;
    public String lost;
    public String fitting;
    public String plaques;
    public String hedge;
    /**
     * A field missing from the JSON object keeps its default, which is 0 for longs and null for
     * strings.
     */
    public String autograph11;
    public String autograph12;
    public String autograph13;
    public String autograph14;
    public String autograph15;
    public String autograph16;

    public String autograph21;
    public String autograph22;
    public String autograph23;
    public String autograph24;
    public String autograph25;
    public String autograph26;

    public String autograph31;
    public String autograph32;
    public String autograph33;
    public String autograph34;
    public String autograph35;
    public String autograph36;
}
