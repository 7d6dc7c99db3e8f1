// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.dom;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.Attribute;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.CustomReferenceConverter;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileDescription;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.DomService;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.NameValue;
import com.intellij.util.xml.ResolvingConverter;
import com.intellij.util.xml.SubTag;
import com.intellij.util.xml.SubTagList;
import com.intellij.util.xml.WrappingConverter;
import com.intellij.util.xml.highlighting.BasicDomElementsInspection;
import com.intellij.util.xml.highlighting.DomElementAnnotationsManager;
import com.intellij.util.xml.highlighting.DomElementProblemDescriptor;
import com.intellij.util.xml.highlighting.DomElementsInspection;
import com.intellij.util.xml.highlighting.DomHighlightingHelper;

import hostrunner.HostApplication;
import hostrunner.HostFile;
import hostrunner.HostProject;
import hostrunner.xml.XmlHost;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** DomManager: DOM proxies over the XML PSI of files a registered DomFileDescription accepts. */
public class DomHost extends DomManager {
   static final ExtensionPointName<DomFileDescription<?>> DESCRIPTIONS = ExtensionPointName.create("com.intellij.dom.fileMetaData");
   static final Set<String> BUILTIN = new LinkedHashSet<>();
   private static final Map<Class<?>, Map<String, Child>> childrenOf = new HashMap<>();
   private static final Map<Class<?>, Converter<?>> converters = new HashMap<>();

   static {
      for (Class<?> c : List.of(GenericAttributeValue.class, DomFileElement.class)) {
         for (Method m : c.getMethods()) BUILTIN.add(m.getName());
      }
   }

   /** A child getter: kind 0 attribute, 1 sub-tag, 2 sub-tag list. */
   record Child(Method m, int kind, String name, Class<?> elem) {
   }

   private final HostProject project;
   private final Map<XmlFile, DomFileElement<?>> files = new HashMap<>();
   final DomChecks checks = new DomChecks();

   DomHost(HostProject project) {
      this.project = project;
   }

   public static void install(HostProject project) {
      DomHost host = new DomHost(project);
      project.register(DomManager.class, host);
      project.register(DomElementAnnotationsManager.class, new DomElementAnnotationsManager() {
         @Override
         public DomHighlightingHelper getHighlightingHelper() {
            return host.checks;
         }
      });
      HostApplication.get().register(DomService.class, new DomService() {
         @Override
         public <T extends DomElement> List<DomFileElement<T>> getFileElements(Class<T> clazz, Project p, GlobalSearchScope scope) {
            List<DomFileElement<T>> list = new ArrayList<>();
            for (HostFile f : ((HostProject) p).allFiles()) {
               if ((scope == null || scope.contains(f)) && ((HostProject) p).psi(f) instanceof XmlFile x) {
                  DomFileElement<T> e = getDomManager(p).getFileElement(x, clazz);
                  if (e != null) list.add(e);
               }
            }
            return list;
         }
      });
      XmlHost.referenceProvider = DomHost::references;
   }

   @Override
   public Project getProject() {
      return project;
   }

   @Override
   @SuppressWarnings("unchecked")
   public synchronized <T extends DomElement> DomFileElement<T> getFileElement(XmlFile file, Class<T> domClass) {
      if (file == null) return null;
      if (!files.containsKey(file)) {
         DomFileElement<?> e = null;
         for (DomFileDescription<?> d : DESCRIPTIONS.getExtensionList()) {
            // The module argument is null here, while the IDE passes the file's module, so a
            // description whose isMyFile tests the module sees none.
            if (d.isMyFile(file, null)) {
               e = (DomFileElement<?>) new DomHandler(this, null, DomFileElement.class, null, d.getRootTagName(), file.getRootTag(), false, file, d).proxy;
               break;
            }
         }
         files.put(file, e);
      }
      DomFileElement<?> e = files.get(file);
      return e != null && domClass.isAssignableFrom(handler(e).desc.getRootElementClass()) ? (DomFileElement<T>) e : null;
   }

   @Override
   public DomElement getDomElement(XmlTag tag) {
      if (tag == null) return null;
      XmlTag up = tag.getParentTag();
      if (up == null) {
         PsiFile f = tag.getContainingFile();
         DomFileElement<?> e = f instanceof XmlFile x ? getFileElement(x, DomElement.class) : null;
         return e != null && e.getRootElement().getXmlTag() == tag ? e.getRootElement() : null;
      }
      DomElement parent = getDomElement(up);
      if (parent == null) return null;
      DomHandler h = handler(parent);
      // Only tags declared by getters are found, so a tag that a DomExtender or a custom-children
      // getter would map gives null here, unlike the IDE.
      for (Child c : children(h.type).values()) {
         if (c.kind > 0 && c.name.equals(tag.getName())) {
            h.child(c);
            Object e = h.kids.get(tag);
            if (e != null) return (DomElement) e;
         }
      }
      return null;
   }

   @Override
   public GenericAttributeValue getDomElement(XmlAttribute attribute) {
      DomElement parent = getDomElement(attribute.getParent());
      if (parent == null) return null;
      DomHandler h = handler(parent);
      for (Child c : children(h.type).values()) {
         if (c.kind == 0 && c.name.equals(attribute.getName())) return (GenericAttributeValue) h.child(c);
      }
      return null;
   }

   static DomHandler handler(Object element) {
      return (DomHandler) Proxy.getInvocationHandler(element);
   }

   /** The references of an attribute value from its converter (XmlHost's hook). */
   @SuppressWarnings("unchecked")
   public static PsiReference[] references(XmlAttributeValue value) {
      // Only attribute values get references from their converters here, while the IDE also gives
      // references to the text of sub-tag values.
      PsiElement p = value.getParent();
      GenericAttributeValue<Object> d = p instanceof XmlAttribute a ? getDomManager(value.getProject()).getDomElement(a) : null;
      if (d == null) return PsiReference.EMPTY_ARRAY;
      Converter<?> c = WrappingConverter.getDeepestConverter(d.getConverter(), d);
      ConvertContext context = handler(d).context();
      if (c instanceof CustomReferenceConverter r) return r.createReferences(d, value, context);
      if (c instanceof ResolvingConverter<?> r) return new PsiReference[]{new DomValueReference(value, d, r, context)};
      return PsiReference.EMPTY_ARRAY;
   }

   /** Runs a DOM inspection on a file; null: the IDE's default check of its root class. */
   @SuppressWarnings({"unchecked", "rawtypes"})
   public static List<DomElementProblemDescriptor> inspect(XmlFile file, DomElementsInspection<?> inspection) {
      DomManager manager = getDomManager(file.getProject());
      DomChecks.Holder holder = new DomChecks.Holder();
      if (inspection == null) {
         DomFileElement<?> e = manager.getFileElement(file, DomElement.class);
         if (e == null) return holder;
         inspection = new BasicDomElementsInspection(handler(e).desc.getRootElementClass()) {
         };
      }
      Set<DomFileElement<?>> done = new LinkedHashSet<>();
      for (Class<?> c : inspection.getDomClasses()) {
         DomFileElement e = manager.getFileElement(file, (Class<DomElement>) c);
         if (e != null && done.add(e)) ((DomElementsInspection) inspection).checkFileElement(e, holder);
      }
      return holder;
   }

   static synchronized Map<String, Child> children(Class<?> type) {
      return childrenOf.computeIfAbsent(type, t -> {
         Map<String, Child> map = new LinkedHashMap<>();
         Method[] methods = t.getMethods();
         Arrays.sort(methods, (a, b) -> a.getName().compareTo(b.getName()));
         for (Method m : methods) {
            if (m.getParameterCount() > 0 || m.isDefault() || map.containsKey(m.getName())) continue;
            Child c = classify(t, m);
            if (c != null) map.put(m.getName(), c);
         }
         return map;
      });
   }

   private static Child classify(Class<?> type, Method m) {
      Attribute at = annotation(type, m, Attribute.class);
      SubTag st = annotation(type, m, SubTag.class);
      SubTagList sl = annotation(type, m, SubTagList.class);
      Class<?> r = m.getReturnType();
      int kind;
      if (at != null) kind = 0;
      else if (st != null) kind = 1;
      else if (sl != null) kind = 2;
      else if (BUILTIN.contains(m.getName()) || !Modifier.isAbstract(m.getModifiers())) return null;
      else if (GenericAttributeValue.class.isAssignableFrom(r)) kind = 0;
      else if (r == List.class) kind = 2;
      else if (DomElement.class.isAssignableFrom(r)) kind = 1;
      else return null;
      String name = at != null ? at.value() : st != null ? st.value() : sl != null ? sl.value() : "";
      if (name.isEmpty()) {
         // The name is the getter's in lower camel case (getFooBar gives fooBar) and @NameStrategy
         // is not read, while the IDE's default strategy gives foo-bar.
         name = m.getName().replaceFirst("^(get|is)", "");
         name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
         // Only one trailing s is cut, so getEntries gives entrie here, while the IDE turns the
         // plural into its singular, entry.
         if (kind == 2 && name.endsWith("s")) name = name.substring(0, name.length() - 1);
      }
      return new Child(m, kind, name, kind == 2 ? raw(typeArgument(m.getGenericReturnType())) : r);
   }

   /** A getter's annotation, from the interface or its super-interfaces. */
   static <A extends Annotation> A annotation(Class<?> type, Method m, Class<A> a) {
      Deque<Class<?>> queue = new ArrayDeque<>(List.of(type));
      while (!queue.isEmpty()) {
         Class<?> c = queue.poll();
         try {
            A found = c.getDeclaredMethod(m.getName(), m.getParameterTypes()).getAnnotation(a);
            if (found != null) return found;
         } catch (NoSuchMethodException ignored) {
         }
         queue.addAll(List.of(c.getInterfaces()));
      }
      return null;
   }

   static Type typeArgument(Type t) {
      return t instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : Object.class;
   }

   static Class<?> raw(Type t) {
      if (t instanceof Class<?> c) return c;
      if (t instanceof ParameterizedType p) return raw(p.getRawType());
      return t instanceof WildcardType w ? raw(w.getUpperBounds()[0]) : t instanceof TypeVariable<?> v ? raw(v.getBounds()[0]) : Object.class;
   }

   /** One converter per @Convert class, by its no-arg constructor. */
   static synchronized Converter<?> converter(Class<?> c) {
      return converters.computeIfAbsent(c, k -> {
         try {
            var ctor = k.getDeclaredConstructor();
            ctor.setAccessible(true);
            return (Converter<?>) ctor.newInstance();
         } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create converter " + k.getName(), e);
         }
      });
   }

   /** The value of the @NameValue getter. */
   static String nameOf(DomElement e) {
      DomHandler h = handler(e);
      for (Method m : h.type.getMethods()) {
         if (m.getParameterCount() == 0 && annotation(h.type, m, NameValue.class) != null) {
            try {
               Object v = m.invoke(e);
               return v instanceof GenericAttributeValue<?> g ? g.getStringValue() : v == null ? null : v.toString();
            } catch (ReflectiveOperationException ex) {
               throw new IllegalStateException(ex);
            }
         }
      }
      return null;
   }
}
