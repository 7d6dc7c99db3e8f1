/*
 * Intention action that removes one attribute. The same text serves as name and family, it is
 * offered only while an XML attribute backs the value, and invoke undefines it inside a write
 * action.
 */
package com.s7.mybatis.xml.fix;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.util.xml.GenericAttributeValue;

import org.jetbrains.annotations.NotNull;

/** Removes the attribute it was created for. */
public class RemoveAttributeFix implements IntentionAction {

    private final String text;
    private final GenericAttributeValue attribute;

    public RemoveAttributeFix(String text, GenericAttributeValue attribute) {
        this.text = text;
        this.attribute = attribute;
    }

    @NotNull
    @Override
    public String getText() {
        return text;
    }

    @NotNull
    @Override
    public String getFamilyName() {
        return text;
    }

    @Override
    public boolean isAvailable(@NotNull Project project, Editor editor, PsiFile file) {
        // Once the attribute is removed this returns null, so the action stops being offered.
        return attribute.getXmlAttribute() != null;
    }

    @Override
    public void invoke(@NotNull Project project, Editor editor, PsiFile file) {
        attribute.undefine();
    }

    @Override
    public boolean startInWriteAction() {
        // undefine() changes the PSI, which must happen in a write action; returning true has the
        // platform open one.
        return true;
    }
}
