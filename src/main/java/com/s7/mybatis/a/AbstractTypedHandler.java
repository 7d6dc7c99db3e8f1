/*
 * Inserts configured text and opens the completion popup once a configured trigger sequence has
 * been typed. charTyped walks the triggers from TypedHandlerSettings and hands each to
 * handleTrigger, stopping at the first that returns STOP. handleTrigger first asks isPopupEnabled,
 * which checks a predicate stored on the editor under predicateKey and otherwise defers to the
 * subclass's shouldAutoPopup. All of these read the shared static
 * TypedHandlerSettings.sessionActive flag; while it is set, charTyped breaks out before any
 * trigger is handled.
 */
package com.s7.mybatis.a;

import com.intellij.codeInsight.AutoPopupController;
import com.intellij.codeInsight.editorActions.TypedHandlerDelegate;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorModificationUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.mybatis.reference.RunGuard;

import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractTypedHandler extends TypedHandlerDelegate {

    /**
     * Shared by every subclass; code in this package can attach a predicate to an editor under
     * this key, and isPopupEnabled reads it back with getUserData.
     */
    static final Key<Function<TypedHandlerSettings, Boolean>> predicateKey;

    static {
        // the key name is stored XOR-masked with a rolling 7-value mask
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 42;
                    break;
                case 1:
                    mask = 109;
                    break;
                case 2:
                    mask = 56;
                    break;
                case 3:
                    mask = 3;
                    break;
                case 4:
                    mask = 37;
                    break;
                case 5:
                    mask = 124;
                    break;
                default:
                    mask = 61;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        predicateKey = Key.create(new String(chars).intern());
    }

    /**
     * Supplies the triggers, the word-character test, the boundary character and the text inserted
     * on a match.
     */
    private final TypedHandlerSettings settings;

    protected AbstractTypedHandler(TypedHandlerSettings settings) {
        this.settings = settings;
    }

    @Override
    public Result charTyped(char c, Project project, @NotNull Editor editor, @NotNull PsiFile file) {
        String[] triggers = settings.getTriggers();

        var active = TypedHandlerSettings.sessionActive;
        // Triggers are tried in array order, so when two could fire on the same keystroke the
        // earlier one wins.
        for (String trigger : triggers) {
            if (!active) {
                Result result = handleTrigger(c, project, editor, file, trigger);
                if (result != Result.STOP) {
                    continue;
                }

                return Result.STOP;
            }

            if (active) {
                break;
            }
        }
        return Result.CONTINUE;
    }

    @NotNull
    private Result handleTrigger(char c, Project project, @NotNull Editor editor, @NotNull PsiFile file, String trigger) {
        var active = TypedHandlerSettings.sessionActive;
        // Returns before any text is inspected unless the editor predicate or the subclass allows
        // the popup.
        int triggerLastChar = isPopupEnabled(editor, file) ? 1 : 0;
        if (!active) {
            if (triggerLastChar == 0) {
                return Result.CONTINUE;
            }
            // Only the trigger's last character is compared with the typed one; its earlier
            // characters are not checked against the document.
            triggerLastChar = trigger.charAt(trigger.length() - 1);
        }

        int offset = triggerLastChar;
        if (!active) {
            if (triggerLastChar != c) {
                return Result.CONTINUE;
            }
            // The typed character is already in the document by now, so the caret sits just after
            // it.
            offset = editor.getCaretModel().getOffset();
        }

        // Guards the index read below; for example, a two-character trigger completed at offset 1
        // would otherwise read index -1.
        if (offset - trigger.length() < 0) {
            return Result.CONTINUE;
        }

        String text = editor.getDocument().getText();
        // Tests the character where the trigger would begin: with the caret at 3 and a
        // two-character trigger, index 1 is checked.
        int wordChar = settings.isWordChar(text.charAt(offset - trigger.length())) ? 1 : 0;
        if (!active && wordChar == 0) {
            return Result.CONTINUE;
        }

        if (active) {
            if (wordChar == text.length()) {
                AutoPopupController.getInstance(project).scheduleAutoPopup(editor);
                return Result.CONTINUE;
            }
        } else if (offset < text.length()) {
            char nextAfterCaret = text.charAt(offset);
            // If the boundary character already follows the caret, nothing is inserted and only
            // the popup is scheduled.
            if (nextAfterCaret == settings.getBoundary()) {
                AutoPopupController.getInstance(project).scheduleAutoPopup(editor);
                return Result.CONTINUE;
            }
        }

        EditorModificationUtil.insertStringAtCaret(editor, settings.getInsertText());
        // Committing updates the PSI with the inserted text before the popup's completion reads
        // it.
        PsiDocumentManager.getInstance(project).commitDocument(editor.getDocument());

        int caretOffset = editor.getCaretModel().getOffset();
        // Moves the caret back one position, in front of the inserted text's final character.
        editor.getCaretModel().moveToOffset(caretOffset - 1);

        AutoPopupController.getInstance(project).scheduleAutoPopup(editor);
        // STOP ends the loop in charTyped, so no later trigger is tried.
        return Result.STOP;
    }

    private boolean isPopupEnabled(Editor editor, @NotNull PsiFile file) {
        return RunGuard.getInstance()
                .executeForBoolean(
                        () -> {
                            var active = TypedHandlerSettings.sessionActive;
                            Function<TypedHandlerSettings, Boolean> predicate = editor.getUserData(predicateKey);
                            Object value = predicate;
                            if (!active) {
                                if (predicate == null) {
                                    // When the editor carries no predicate, the subclass alone
                                    // decides.
                                    return shouldAutoPopup(editor, file);
                                }
                                value = predicate.apply(settings);
                            }

                            Boolean actual = (Boolean) value;
                            if (active) {
                                return actual;
                            }

                            // A true predicate enables the popup outright; a false one still lets
                            // shouldAutoPopup enable it.
                            if (actual) {
                                return true;
                            }

                            return shouldAutoPopup(editor, file);
                        }
                );
    }

    /**
     * Decides for a given editor and file whether a trigger may insert text and open the popup
     * when the editor predicate has not already allowed it.
     */
    @NotNull
    public abstract Boolean shouldAutoPopup(Editor editor, @NotNull PsiFile file);

}
