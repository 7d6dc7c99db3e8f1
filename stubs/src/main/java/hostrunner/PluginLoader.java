// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads /META-INF/plugin.xml: declares the plug-in's extension points, creates and registers its extensions. */
public class PluginLoader {
   public record Extension(String tag, Map<String, String> attributes, Object instance) {
   }

   private static final List<Extension> loaded = new ArrayList<>();

   /** Once per run: declares the extension points and registers the extensions; for each project: its project services. */
   public static synchronized void load(HostProject project) throws Exception {
      if (!loaded.isEmpty()) {
         for (Extension x : extensions("com.intellij.projectService")) register(project, x.tag(), x.attributes());
         return;
      }
      try (InputStream in = PluginLoader.class.getResourceAsStream("/META-INF/plugin.xml")) {
         Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
         String id = root.getElementsByTagName("id").item(0).getTextContent().trim();
         for (Element point : elements(root, "extensionPoint")) {
            String name = point.hasAttribute("qualifiedName") ? point.getAttribute("qualifiedName") : id + "." + point.getAttribute("name");
            String type = point.hasAttribute("interface") ? point.getAttribute("interface") : point.getAttribute("beanClass");
            ExtensionPointName.registerExtensionPoint(name, Class.forName(type));
         }
         for (Element block : elements(root, "extensions")) {
            String ns = block.hasAttribute("defaultExtensionNs") ? block.getAttribute("defaultExtensionNs") + "." : "";
            for (Node n = block.getFirstChild(); n != null; n = n.getNextSibling()) {
               if (!(n instanceof Element e)) continue;
               Map<String, String> attributes = new LinkedHashMap<>();
               NamedNodeMap map = e.getAttributes();
               for (int i = 0; i < map.getLength(); i++) attributes.put(map.item(i).getNodeName(), map.item(i).getNodeValue());
               loaded.add(new Extension(ns + e.getTagName(), attributes, register(project, ns + e.getTagName(), attributes)));
            }
         }
      }
   }

   @SuppressWarnings({"rawtypes", "unchecked"})
   private static Object register(HostProject project, String tag, Map<String, String> attributes) throws Exception {
      String impl = null;
      for (String key : List.of("implementation", "implementationClass", "serviceImplementation", "instance")) {
         if (impl == null) impl = attributes.get(key);
      }
      // Every extension and service is created at once while plugin.xml is read; the IDE creates
      // extensions and services lazily, on first use.
      Object instance = create(Class.forName(impl), project);
      Class type = Class.forName(attributes.getOrDefault("serviceInterface", impl));
      if (tag.endsWith(".projectService")) project.register(type, instance);
      else if (tag.endsWith(".applicationService")) HostApplication.get().register(type, instance);
      else ExtensionPointName.registerExtension(tag, instance);
      return instance;
   }

   private static Object create(Class<?> c, Project project) throws Exception {
      try {
         var ctor = c.getDeclaredConstructor(Project.class);
         ctor.setAccessible(true);
         return ctor.newInstance(project);
      } catch (NoSuchMethodException ignored) {
         var ctor = c.getDeclaredConstructor();
         ctor.setAccessible(true);
         return ctor.newInstance();
      }
   }

   private static List<Element> elements(Element root, String tag) {
      NodeList list = root.getElementsByTagName(tag);
      List<Element> result = new ArrayList<>();
      for (int i = 0; i < list.getLength(); i++) result.add((Element) list.item(i));
      return result;
   }

   /** The extensions registered under a qualified tag, e.g. "com.intellij.annotator", in plugin.xml order. */
   public static List<Extension> extensions(String qualifiedTag) {
      return loaded.stream().filter(x -> x.tag().equals(qualifiedTag)).toList();
   }

   /** Every loaded extension, in plugin.xml order. */
   public static List<Extension> all() {
      return loaded;
   }
}
