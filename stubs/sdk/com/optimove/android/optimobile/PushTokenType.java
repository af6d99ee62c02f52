// Stand-in for com.optimove.android.optimobile.PushTokenType (Optimove Android SDK), not served here.
package com.optimove.android.optimobile;

public enum PushTokenType { FCM, HCM }
