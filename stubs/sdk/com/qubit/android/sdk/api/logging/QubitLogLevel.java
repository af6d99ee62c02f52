// Stand-in for the Qubit Android SDK's log levels.
package com.qubit.android.sdk.api.logging;

public enum QubitLogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, SILENT
}
