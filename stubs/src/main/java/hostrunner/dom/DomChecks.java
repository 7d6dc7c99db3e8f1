// Stand-in of the IDE (not the IDE's code): the command-line host runner that plays the IDE for this plug-in.
package hostrunner.dom;

import com.intellij.codeInsight.daemon.EmptyResolveMessageProvider;
import com.intellij.lang.annotation.HighlightSeverity;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlElement;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.Convert;
import com.intellij.util.xml.Converter;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileDescription;
import com.intellij.util.xml.DomUtil;
import com.intellij.util.xml.GenericAttributeValue;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.Required;
import com.intellij.util.xml.WrappingConverter;
import com.intellij.util.xml.highlighting.DomElementAnnotationHolder;
import com.intellij.util.xml.highlighting.DomElementProblemDescriptor;
import com.intellij.util.xml.highlighting.DomElementsAnnotator;
import com.intellij.util.xml.highlighting.DomHighlightingHelper;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** Required values, unresolved references, the descriptions' annotators. */
public final class DomChecks extends DomHighlightingHelper {
   private final Map<DomFileDescription<?>, Optional<DomElementsAnnotator>> annotators = new HashMap<>();

   /** A problem: the PSI element it marks, the range in the file. */
   public record Problem(DomElement getDomElement, HighlightSeverity getHighlightSeverity, String getDescriptionTemplate,
                         PsiElement element, TextRange range) implements DomElementProblemDescriptor {
      @Override
      public String toString() {
         return element.getContainingFile().getName() + ":" + range.getStartOffset() + "-" + range.getEndOffset() + " "
               + getHighlightSeverity + ": " + getDescriptionTemplate;
      }
   }

   public static final class Holder extends ArrayList<DomElementProblemDescriptor> implements DomElementAnnotationHolder {
      @Override
      public DomElementProblemDescriptor createProblem(DomElement e, HighlightSeverity severity, String message) {
         PsiElement x = e instanceof GenericAttributeValue<?> v ? v.getXmlAttributeValue() : null;
         for (DomElement d = e; x == null && d != null; d = d.getParent()) x = d.getXmlTag();
         TextRange r = x.getTextRange();
         if (x instanceof XmlTag t) r = TextRange.from(r.getStartOffset() + 1, t.getName().length());
         return add(new Problem(e, severity, message, x, r));
      }

      DomElementProblemDescriptor add(Problem p) {
         super.add(p);
         return p;
      }

      @Override
      public int getSize() {
         return size();
      }
   }

   @Override
   public List<DomElementProblemDescriptor> checkRequired(DomElement e, DomElementAnnotationHolder holder) {
      List<DomElementProblemDescriptor> list = new ArrayList<>();
      Required q = e.getAnnotation(Required.class);
      String kind = e instanceof GenericAttributeValue ? "attribute" : "child tag";
      if (q != null && q.value() && !e.exists()) {
         list.add(holder.createProblem(e, HighlightSeverity.ERROR, "'" + e.getXmlElementName() + "' " + kind + " should be defined"));
      } else if (q != null && q.nonEmpty() && e instanceof GenericDomValue<?> v && v.getStringValue() != null && v.getStringValue().isBlank()) {
         list.add(holder.createProblem(e, HighlightSeverity.ERROR, "Value must not be empty"));
      }
      if (e.exists() && !(e instanceof GenericDomValue)) {
         DomHandler h = DomHost.handler(e);
         for (DomHost.Child c : DomHost.children(h.type).values()) {
            Required r = DomHost.annotation(h.type, c.m(), Required.class);
            if (c.kind() == 2 && r != null && r.value() && ((List<?>) h.child(c)).isEmpty()) {
               list.add(holder.createProblem(e, HighlightSeverity.ERROR, "'" + c.name() + "' child tag should be defined"));
            }
         }
      }
      return list;
   }

   @Override
   @SuppressWarnings("unchecked")
   public List<DomElementProblemDescriptor> checkResolveProblems(GenericDomValue e, DomElementAnnotationHolder holder) {
      List<DomElementProblemDescriptor> list = new ArrayList<>();
      String s = e.getStringValue();
      Required q = e.getAnnotation(Required.class);
      Convert convert = e.getAnnotation(Convert.class);
      XmlElement x = DomUtil.getValueElement(e);
      if ((s == null || s.isEmpty()) && q != null && !q.nonEmpty() || x == null || convert != null && convert.soft()) return list;
      PsiReference[] refs = x instanceof XmlAttributeValue v ? DomHost.references(v) : x.getReferences();
      for (PsiReference ref : refs) {
         if (ref.isSoft() || (ref instanceof PsiPolyVariantReference p ? p.multiResolve(false).length > 0 : ref.resolve() != null)) continue;
         String pattern = ref instanceof EmptyResolveMessageProvider m ? m.getUnresolvedMessagePattern() : "Cannot resolve symbol ''{0}''";
         String message = pattern.contains("{0}") ? MessageFormat.format(pattern, ref.getCanonicalText()) : pattern;
         TextRange r = TextRange.from(ref.getElement().getTextRange().getStartOffset() + ref.getRangeInElement().getStartOffset(), ref.getRangeInElement().getLength());
         // Each unresolved-reference problem is added by casting the holder to DomChecks.Holder,
         // so in this stub only that holder type works here, while the IDE takes any
         // DomElementAnnotationHolder.
         list.add(((Holder) holder).add(new Problem(e, HighlightSeverity.ERROR, message, ref.getElement(), r)));
      }
      if (list.isEmpty() && refs.length == 0 && e.getValue() == null) {
         Converter<?> c = WrappingConverter.getDeepestConverter(e.getConverter(), e);
         String message = c.getErrorMessage(s, DomHost.handler(e).context());
         if (message != null) list.add(holder.createProblem(e, HighlightSeverity.ERROR, message));
      }
      return list;
   }

   @Override
   public void runAnnotators(DomElement element, DomElementAnnotationHolder holder, Class<? extends DomElement> rootClass) {
      for (DomFileDescription<?> d : DomHost.DESCRIPTIONS.getExtensionList()) {
         if (d.getRootElementClass() != rootClass) continue;
         annotators.computeIfAbsent(d, k -> Optional.ofNullable(k.createAnnotator())).ifPresent(a -> a.annotate(element, holder));
      }
   }
}
