// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.openapi.projectRoots;

import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.psi.PsiElement;

public class JavaSdkVersionUtil {
   public static JavaSdkVersion getJavaSdkVersion(PsiElement element) {
      Sdk sdk = ProjectRootManager.getInstance(element.getProject()).getProjectSdk();
      return sdk == null || sdk.getVersionString() == null ? null : JavaSdkVersion.fromVersionString(sdk.getVersionString());
   }
}
