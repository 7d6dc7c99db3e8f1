// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.database.model;

public interface DasNamespace extends DasObject {
}
