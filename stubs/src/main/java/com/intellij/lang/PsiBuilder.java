// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang;

public interface PsiBuilder {
   ASTNode getTreeBuilt();

   interface Marker {
   }
}
