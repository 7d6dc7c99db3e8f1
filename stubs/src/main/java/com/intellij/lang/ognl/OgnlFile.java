// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang.ognl;

import com.intellij.psi.PsiFile;

public abstract class OgnlFile implements PsiFile {
}
