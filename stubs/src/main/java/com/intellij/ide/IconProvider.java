// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.ide;

import com.intellij.psi.PsiElement;

import javax.swing.Icon;

public abstract class IconProvider {
   public abstract Icon getIcon(PsiElement element, int flags);
}
