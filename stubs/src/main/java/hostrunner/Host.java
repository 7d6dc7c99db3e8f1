// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner;

import com.intellij.openapi.startup.StartupActivity;

import java.nio.file.Path;

/** Opens a project folder the way the IDE does: application, project, plug-in, host services, then the start activities. */
public class Host {
   public static HostProject open(Path dir) throws Exception {
      HostApplication.get();
      HostProject project = new HostProject(dir);
      PluginLoader.load(project);
      hostrunner.platform.PlatformHost.install(project);
      hostrunner.xml.XmlHost.install(project);
      hostrunner.java.JavaHost.install(project);
      hostrunner.dom.DomHost.install(project);
      hostrunner.data.DataHost.install(project);
      for (PluginLoader.Extension e : PluginLoader.extensions("com.intellij.postStartupActivity")) {
         ((StartupActivity) e.instance()).runActivity(project);
      }
      return project;
   }
}
