/*
 * A file pattern condition that matches on the end of the file name.
 */
package com.s7.mybatis.sql;

import com.intellij.patterns.PatternCondition;
import com.intellij.psi.PsiFile;
import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

/**
 * Accepts files whose name ends with the pattern's value.
 */
class FilePatternCondition extends PatternCondition<PsiFile> {
  private final String value;

  FilePatternCondition(SqlFilePattern<?> pattern, String value) {
    // withNameSuffix is the debug name the condition shows in its toString.
    super("withNameSuffix");
    this.value = value;
  }

  @Override
  public boolean accepts(@NotNull PsiFile file, ProcessingContext context) {
    // The match is case-sensitive and uses the name only, so ".xml" matches "UserMapper.xml" but
    // not "UserMapper.XML".
    return file.getName().endsWith(value);
  }
}
