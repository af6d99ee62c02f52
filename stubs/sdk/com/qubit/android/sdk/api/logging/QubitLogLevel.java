/*
 * Stand-in for the Qubit Android SDK's log levels (com.qubit:qubit-sdk-android, not served here).
 */
package com.qubit.android.sdk.api.logging;

public enum QubitLogLevel {
    ERROR
}
