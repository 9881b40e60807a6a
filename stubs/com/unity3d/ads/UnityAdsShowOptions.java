// Stand-in for the Unity Ads SDK, which no registry here serves: only what the app calls.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
