/*
 * Stand-in for the Unity Ads SDK's consent metadata (see com.unity3d.ads.UnityAds): with no ad
 * service behind it, the values set and committed go nowhere.
 */
package com.unity3d.ads.metadata;

import android.content.Context;

public class MetaData {
    public MetaData(Context context) {}

    public void set(String key, Object value) {}

    public void commit() {}
}
