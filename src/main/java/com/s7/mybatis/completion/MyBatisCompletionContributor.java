/*
 * Registers OGNL completion for basic completion in OGNL files, then uses the static mode, read
 * once at construction, to decide whether to toggle the converter's shared dirty flag.
 */
package com.s7.mybatis.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.lang.ognl.OgnlFile;
import com.intellij.patterns.PlatformPatterns;
import com.s7.mybatis.ognl.completion.OgnlCompletionProvider;
import com.s7.mybatis.xml.converter.StringLookupConverter;

public class MyBatisCompletionContributor extends CompletionContributor {
    public static int mode;

    public MyBatisCompletionContributor() {
        int mode = MyBatisCompletionContributor.mode;
        extend(CompletionType.BASIC, PlatformPatterns.psiElement().inFile(PlatformPatterns.psiFile(OgnlFile.class)),
                new OgnlCompletionProvider());
        // Mode 0 leaves the flag as it is. Any other mode toggles the flag rather than setting it,
        // so two constructions with mode 1 leave it where it started.
        if (mode == 0) {
            return;
        }
        // A non-zero mode flips the converter's shared flag
        StringLookupConverter.dirty = !StringLookupConverter.dirty;
    }
}
