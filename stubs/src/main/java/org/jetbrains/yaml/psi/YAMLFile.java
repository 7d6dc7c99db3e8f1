// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package org.jetbrains.yaml.psi;

import com.intellij.psi.PsiFile;

import java.util.List;

public interface YAMLFile extends PsiFile {
   List<YAMLDocument> getDocuments();
}
