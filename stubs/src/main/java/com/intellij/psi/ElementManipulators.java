// Stand-in of the IDE's API (not the IDE's code): only the members this plug-in calls.
package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ElementManipulators {
   private static final Map<Class<?>, ElementManipulator<?>> ourManipulators = new ConcurrentHashMap<>();

   private ElementManipulators() {
   }

   // stand-in only: the runner registers the manipulator of each element class (the IDE's forClass attribute)
   public static void register(Class<? extends PsiElement> forClass, ElementManipulator<?> manipulator) {
      ourManipulators.put(forClass, manipulator);
   }

   @SuppressWarnings("unchecked")
   public static <T extends PsiElement> ElementManipulator<T> getManipulator(T element) {
      Deque<Class<?>> queue = new ArrayDeque<>();
      queue.add(element.getClass());
      while (!queue.isEmpty()) {
         Class<?> c = queue.poll();
         ElementManipulator<?> m = ourManipulators.get(c);
         if (m != null) return (ElementManipulator<T>) m;
         if (c.getSuperclass() != null) queue.add(c.getSuperclass());
         queue.addAll(java.util.List.of(c.getInterfaces()));
      }
      return null;
   }

   public static <T extends PsiElement> ElementManipulator<T> getNotNullManipulator(T element) {
      ElementManipulator<T> m = getManipulator(element);
      if (m == null) throw new IllegalStateException("Cannot find manipulator for " + element);
      return m;
   }

   public static int getOffsetInElement(PsiElement element) {
      return getNotNullManipulator(element).getRangeInElement(element).getStartOffset();
   }

   public static <T extends PsiElement> TextRange getValueTextRange(T element) {
      ElementManipulator<T> m = getManipulator(element);
      return m == null ? new TextRange(0, element.getText().length()) : m.getRangeInElement(element);
   }

   public static String getValueText(PsiElement element) {
      TextRange range = getValueTextRange(element);
      return element.getText().substring(range.getStartOffset(), range.getEndOffset());
   }

   public static <T extends PsiElement> T handleContentChange(T element, TextRange range, String newContent)
         throws IncorrectOperationException {
      return getNotNullManipulator(element).handleContentChange(element, range, newContent);
   }
}
