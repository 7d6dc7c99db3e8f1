// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.spring.boot.model;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

public abstract class SpringBootModelConfigFileContributor {
   public static final ExtensionPointName<SpringBootModelConfigFileContributor> EP_NAME =
         ExtensionPointName.create("com.intellij.spring.boot.modelConfigFileContributor");

   public abstract List<VirtualFile> getConfigurationFiles(Module module, boolean includeTestScope);
}
