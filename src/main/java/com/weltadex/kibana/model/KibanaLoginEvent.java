package com.weltadex.kibana.model;

/**
 * The "login" section of an event; nothing in the app fills it yet.
 */
public class KibanaLoginEvent {
}
