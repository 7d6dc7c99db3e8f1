// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.util.io;

import com.intellij.util.containers.hash.EqualityPolicy;

public interface KeyDescriptor<T> extends EqualityPolicy<T>, DataExternalizer<T> {
}
