/*
 * Supplies the bean property for a rename started at the editor caret, so that renaming a
 * PathPartReference renames the property behind it. The caret offset becomes a reference, that
 * reference is resolved, and a resolved method becomes a BeanProperty; any other outcome returns
 * null.
 */
package com.s7.mybatis.java.reference;

import com.intellij.codeInsight.TargetElementUtil;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.beanProperties.BeanProperty;
import com.intellij.refactoring.rename.BeanPropertyRenameHandler;
import com.s7.mybatis.lang.reference.PathPartReference;

import org.jetbrains.annotations.Nullable;

public class BeanPropertyRenameHandlerImpl extends BeanPropertyRenameHandler {
    @Nullable
    @Override
    protected BeanProperty getProperty(DataContext context) {
        Editor editor = CommonDataKeys.EDITOR.getData(context);
        if (editor == null) {
            return null;
        }


        final PsiReference reference =
                TargetElementUtil.findReference(editor, editor.getCaretModel().getOffset());

        // Only the plugin's PathPartReferences are handled; returning null leaves the rename to
        // other handlers.
        if (!(reference instanceof PathPartReference)) {
            return null;
        }

        final PsiElement target = reference.resolve();
        // A path part that resolves to anything other than a method, such as a field, yields null
        // here even though it resolved.
        if (!(target instanceof PsiMethod)) {
            return null;
        }

        return BeanProperty.createBeanProperty((PsiMethod) target);
    }
}
