// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.database.model;

import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.Nullable;

public interface DasObject {
   String getName();

   ObjectKind getKind();

   JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind);
}
