// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.dom;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReferenceBase;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.ResolvingConverter;

import java.util.ArrayList;
import java.util.List;

/** Reference of a ResolvingConverter's value: resolves to the converted value's element. */
final class DomValueReference extends PsiReferenceBase<XmlAttributeValue> implements EmptyResolveMessageProvider {
   private final GenericDomValue<?> value;
   private final ResolvingConverter<Object> converter;
   private final ConvertContext context;

   @SuppressWarnings("unchecked")
   DomValueReference(XmlAttributeValue element, GenericDomValue<?> value, ResolvingConverter<?> converter, ConvertContext context) {
      super(element);
      this.value = value;
      this.converter = (ResolvingConverter<Object>) converter;
      this.context = context;
   }

   @Override
   public PsiElement resolve() {
      Object o = value.getValue();
      if (o instanceof PsiElement p) return p;
      if (o instanceof GenericAttributeValue<?> a) return a.getXmlAttributeValue();
      if (o instanceof DomElement d) return d.getXmlTag();
      return o == null ? null : getElement();
   }

   @Override
   public Object[] getVariants() {
      List<Object> list = new ArrayList<>();
      for (Object v : converter.getVariants(context)) {
         String s = converter.toString(v, context);
         if (s == null && v instanceof DomElement d) s = DomHost.nameOf(d);
         if (s != null) list.add(s);
      }
      return list.toArray();
   }

   @Override
   public String getUnresolvedMessagePattern() {
      return converter.getErrorMessage(value.getStringValue(), context);
   }
}
