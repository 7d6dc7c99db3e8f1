// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

public interface PsiModifier {
   String PUBLIC = "public";
   String PRIVATE = "private";
   String STATIC = "static";
   String ABSTRACT = "abstract";
   String FINAL = "final";
   String DEFAULT = "default";
}
