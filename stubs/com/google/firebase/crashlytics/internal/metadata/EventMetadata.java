// Stand-in for Crashlytics' EventMetadata (Google Maven only): the session an event belongs to.
package com.google.firebase.crashlytics.internal.metadata;

public class EventMetadata {
}
