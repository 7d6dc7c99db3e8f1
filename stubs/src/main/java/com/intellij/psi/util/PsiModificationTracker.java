// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi.util;

import com.intellij.openapi.util.Key;

public interface PsiModificationTracker {
   Key<?> MODIFICATION_COUNT = Key.create("MODIFICATION_COUNT");
   Key<?> OUT_OF_CODE_BLOCK_MODIFICATION_COUNT = Key.create("OUT_OF_CODE_BLOCK_MODIFICATION_COUNT");
   Key<?> JAVA_STRUCTURE_MODIFICATION_COUNT = Key.create("JAVA_STRUCTURE_MODIFICATION_COUNT");
}
