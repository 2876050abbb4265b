// Stand-in for the Unity Ads SDK, which no registry here serves: only what this app calls.
package com.unity3d.ads;

/** The type of initialize's listener; this app passes none. */
public interface IUnityAdsListener {
}
