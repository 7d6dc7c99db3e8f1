// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package org.jetbrains.yaml.psi;

import com.intellij.psi.PsiElement;

import java.util.List;

public interface YAMLPsiElement extends PsiElement {
   List<YAMLPsiElement> getYAMLElements();
}
