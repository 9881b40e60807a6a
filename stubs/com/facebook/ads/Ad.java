// Stand-in for Meta's Audience Network SDK, which no registry here serves: only what the app calls.
package com.facebook.ads;

public interface Ad {
}
