/*
 * Opens the completion popup as characters are typed when the PSI element just before the caret
 * satisfies any registered PopupRule. charTyped looks up that element, asks matchesAnyRule, and
 * then defers to the base delegate. Afterwards it toggles the shared
 * TypedHandlerSettings.sessionActive flag whenever ConfigHolder.dirty is set. While that flag is
 * set, no rule is checked.
 */
package com.s7.mybatis.a;

import com.intellij.codeInsight.AutoPopupController;
import com.intellij.codeInsight.editorActions.TypedHandlerDelegate;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.s7.mybatis.xml.ConfigHolder;

import org.jetbrains.annotations.NotNull;

public class AutoPopupTypedHandler extends TypedHandlerDelegate {

    @Override
    public Result charTyped(char c, Project project, @NotNull Editor editor,
                            @NotNull PsiFile file) {
        var active = TypedHandlerSettings.sessionActive;
        int offset = editor.getCaretModel().getOffset();
        // offset - 1 addresses the character just typed, because the caret already follows it.
        PsiElement currentElement = file.findElementAt(offset - 1);
        if (currentElement == null) {
            return super.charTyped(c, project, editor, file);
        }

        // spaces and commas never open the popup here
        if (!active && c != ' ' && c != ',' && matchesAnyRule(currentElement)) {
            AutoPopupController.getInstance(project).scheduleAutoPopup(editor);
        }

        Result result = super.charTyped(c, project, editor, file);
        if (ConfigHolder.dirty) {
            // The new value is the negation of the one read at method entry, not of the field's
            // current value.
            TypedHandlerSettings.sessionActive = !active;
        }

        return result;
    }

    private boolean matchesAnyRule(PsiElement currentElement) {
        var active = TypedHandlerSettings.sessionActive;
        // Stops at the first rule that matches.
        for (PopupRule rule : PopupRule.Companion.getRules()) {
            if (!active && rule.matches(currentElement)) {
                return true;
            }

            if (active) {
                break;
            }
        }

        return false;
    }

}
