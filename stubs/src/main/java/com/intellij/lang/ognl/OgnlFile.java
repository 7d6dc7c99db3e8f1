// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.lang.ognl;

import hostrunner.HostFile;
import hostrunner.HostProject;
import hostrunner.HostPsiFile;

public abstract class OgnlFile extends HostPsiFile {
   protected OgnlFile(HostProject project, HostFile file, String text) {
      super(project, file, text);
   }
}
