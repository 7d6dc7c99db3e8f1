// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.dom;

import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomElementVisitor;
import com.intellij.util.xml.DomFileDescription;
import com.intellij.util.xml.PsiClassConverter;

import hostrunner.HostFile;
import hostrunner.HostPsiFile;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The DOM element behind a proxy: file element, tag (null if absent) or attribute of the parent's tag. */
final class DomHandler implements InvocationHandler {
   final DomHost host;
   final DomHandler parent;
   final Class<?> type;
   final Method method;
   final String name;
   final XmlTag tag;
   final boolean attribute;
   final XmlFile file;
   final DomFileDescription<?> desc;
   final DomElement proxy;
   final Map<Object, Object> kids = new HashMap<>();
   private final Map<Object, Object> data = new HashMap<>();
   private Converter<?> converter;

   DomHandler(DomHost host, DomHandler parent, Class<?> type, Method method, String name, XmlTag tag, boolean attribute, XmlFile file, DomFileDescription<?> desc) {
      this.host = host;
      this.parent = parent;
      this.type = type;
      this.method = method;
      this.name = name;
      this.tag = tag;
      this.attribute = attribute;
      this.file = file;
      this.desc = desc;
      proxy = (DomElement) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
   }

   XmlAttribute attr() {
      return attribute && parent.tag != null ? parent.tag.getAttribute(name) : null;
   }

   XmlFile xmlFile() {
      return parent == null ? file : parent.xmlFile();
   }

   DomElement root() {
      return (DomElement) kids.computeIfAbsent("", k -> new DomHandler(host, this, desc.getRootElementClass(), null, name, tag, false, null, null).proxy);
   }

   ConvertContext context() {
      return new ConvertContext() {
         @Override
         public DomElement getInvocationElement() {
            return proxy;
         }
      };
   }

   @SuppressWarnings("unchecked")
   Converter<Object> converter() {
      if (converter == null) {
         Convert c = method == null ? null : DomHost.annotation(parent.type, method, Convert.class);
         Class<?> t = method == null ? String.class : DomHost.raw(DomHost.typeArgument(method.getGenericReturnType()));
         converter = c != null ? DomHost.converter(c.value()) : t == PsiClass.class ? DomHost.converter(PsiClassConverter.class) : new PlainConverter(t);
      }
      return (Converter<Object>) converter;
   }

   Object child(DomHost.Child c) {
      if (c.kind() == 0) return kids.computeIfAbsent(c.m().getName(), k -> make(c, null, true));
      List<DomElement> list = new ArrayList<>();
      for (XmlTag t : tag == null ? XmlTag.EMPTY : tag.getSubTags()) {
         if (!c.name().equals(t.getName())) continue;
         list.add((DomElement) kids.computeIfAbsent(t, k -> make(c, t, false)));
         if (c.kind() == 1) return list.get(0);
      }
      return c.kind() == 2 ? Collections.unmodifiableList(list) : kids.computeIfAbsent(c.m().getName(), k -> make(c, null, false));
   }

   private DomElement make(DomHost.Child c, XmlTag t, boolean attr) {
      return new DomHandler(host, this, c.elem(), c.m(), c.name(), t, attr, null, null).proxy;
   }

   /** Attributes, sub-tags in the file, absent sub-tags. */
   List<DomElement> children() {
      if (file != null) return List.of(root());
      List<DomElement> list = new ArrayList<>();
      Map<String, DomHost.Child> all = DomHost.children(type);
      for (DomHost.Child c : all.values()) if (c.kind() == 0) list.add((DomElement) child(c));
      for (XmlTag t : tag == null || attribute ? XmlTag.EMPTY : tag.getSubTags()) {
         for (DomHost.Child c : all.values()) {
            if (c.kind() > 0 && c.name().equals(t.getName())) {
               child(c);
               if (kids.containsKey(t)) {
                  list.add((DomElement) kids.get(t));
                  break;
               }
            }
         }
      }
      for (DomHost.Child c : all.values()) {
         if (c.kind() == 1 && !list.contains(child(c))) list.add((DomElement) child(c));
      }
      return list;
   }

   @Override
   public Object invoke(Object p, Method m, Object[] a) throws Throwable {
      if (m.isDefault()) return InvocationHandler.invokeDefault(p, m, a);
      DomHost.Child c = m.getParameterCount() == 0 ? DomHost.children(type).get(m.getName()) : null;
      if (c != null) return child(c);
      switch (m.getName()) {
         case "equals": return p == a[0];
         case "hashCode": return System.identityHashCode(p);
         case "toString": return type.getSimpleName() + "(" + name + ")";
         case "getXmlTag": return attribute ? parent.tag : tag;
         case "getXmlElement": return file != null ? file : attribute ? attr() : tag;
         case "getXmlAttribute": return attr();
         case "getXmlAttributeValue": return attr() == null ? null : attr().getValueElement();
         case "getParent": return parent == null ? null : parent.proxy;
         case "getRoot": return parent == null ? p : parent.proxy.getRoot();
         case "getFile": return file;
         case "getRootElement": return root();
         case "getParentOfType":
            for (DomHandler h = (Boolean) a[1] ? parent : this; h != null; h = h.parent) {
               if (((Class<?>) a[0]).isInstance(h.proxy)) return h.proxy;
            }
            return null;
         case "exists": return file != null || (attribute ? attr() != null : tag != null);
         // Always true in this stub, while in the IDE an element stops being valid once its XML is
         // gone.
         case "isValid": return true;
         case "undefine": undefine(); return null;
         case "getXmlElementName": return name;
         case "acceptChildren":
            for (DomElement e : children()) ((DomElementVisitor) a[0]).visitDomElement(e);
            return null;
         case "accept": ((DomElementVisitor) a[0]).visitDomElement((DomElement) p); return null;
         case "getManager": return host;
         case "getModule": return ModuleUtilCore.findModuleForPsiElement(xmlFile());
         case "getResolveScope": return GlobalSearchScope.allScope(host.getProject());
         case "getAnnotation": return method == null ? null : DomHost.annotation(parent.type, method, (Class) a[0]);
         case "getUserData": return data.get(a[0]);
         case "putUserData": data.put(a[0], a[1]); return null;
         // Only an attribute's value is read, so a GenericDomValue bound to a sub-tag gives a null
         // string value and a null value here, while the IDE reads the tag's text.
         case "getStringValue": return attr() == null ? null : attr().getValue();
         case "getValue": return converter().fromString(attr() == null ? null : attr().getValue(), context());
         case "getConverter": return converter();
      }
      // Other DomElement methods, such as ensureTagExists, copyFrom or getPresentation, throw
      // here, while the IDE implements them.
      throw new UnsupportedOperationException(m.toString());
   }

   /** Cuts the attribute or tag out of the file's text. */
   private void undefine() {
      PsiElement x = attribute ? attr() : tag;
      if (x == null) return;
      HostPsiFile f = (HostPsiFile) x.getContainingFile();
      String text = f.text();
      int start = x.getTextRange().getStartOffset();
      while (start > 0 && Character.isWhitespace(text.charAt(start - 1))) start--;
      ((HostFile) f.getVirtualFile()).edit(text.substring(0, start) + text.substring(x.getTextRange().getEndOffset()));
   }

   /** The converter without @Convert: text, numbers, booleans, enums. */
   static final class PlainConverter extends Converter<Object> {
      private final Class<?> type;

      PlainConverter(Class<?> type) {
         this.type = type;
      }

      @Override
      @SuppressWarnings({"unchecked", "rawtypes"})
      public Object fromString(String s, ConvertContext context) {
         if (s == null) return null;
         try {
            if (type == Integer.class) return Integer.decode(s.trim());
            if (type == Long.class) return Long.decode(s.trim());
            if (type == Boolean.class) return s.equals("true") ? Boolean.TRUE : s.equals("false") ? Boolean.FALSE : null;
            // Enums are matched only by constant name here, while the IDE's DOM also uses an
            // enum's NamedEnum value, so text that matches only such a value converts to null.
            if (type.isEnum()) return Enum.valueOf((Class) type, s);
         } catch (IllegalArgumentException e) {
            return null;
         }
         return type.isInstance(s) ? s : null;
      }

      @Override
      public String toString(Object o, ConvertContext context) {
         return o == null ? null : o instanceof Enum<?> e ? e.name() : o.toString();
      }
   }
}
