/*
 * Maps text between a SqlInjectionHost and the language injected into it with no escaping. Decoded
 * text is the host text inside the range, character for character, so offsets only shift by the
 * range start. isOneLine reports whether the host text has no line break.
 */
package com.s7.mybatis.sql;

import com.intellij.openapi.util.ProperTextRange;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.LiteralTextEscaper;
import com.s7.mybatis.psi.injection.SqlInjectionHost;

import org.jetbrains.annotations.NotNull;

public class MybatisLiteralEscaper extends LiteralTextEscaper<SqlInjectionHost>
{

  public MybatisLiteralEscaper(@org.jetbrains.annotations.NotNull SqlInjectionHost host) {
    super(host);
  }

  @Override
  public boolean decode(@org.jetbrains.annotations.NotNull TextRange rangeInsideHost,
                        @org.jetbrains.annotations.NotNull StringBuilder outChars)
  {
    ProperTextRange.assertProperRange(rangeInsideHost);
    // Copies the host slice unchanged; no input can fail decoding, so it returns true.
    outChars.append(myHost.getText(), rangeInsideHost.getStartOffset(), rangeInsideHost.getEndOffset());
    return true;
  }

  @Override
  public int getOffsetInHost(int offsetInDecoded, @NotNull TextRange rangeInsideHost) {
    ProperTextRange.assertProperRange(rangeInsideHost);
    // Clamped to the range; with range 5..20, decoded offset 3 maps to 8, and offset 30 gives 35,
    // cut back to 20.
    int result = offsetInDecoded + rangeInsideHost.getStartOffset();
    if (result < rangeInsideHost.getStartOffset()) result = rangeInsideHost.getStartOffset();
    if (result > rangeInsideHost.getEndOffset()) result = rangeInsideHost.getEndOffset();
    return result;
  }

  @Override
  public boolean isOneLine() {
    String text = myHost.getText();
    // Blank or whitespace-only text counts as one line even if it holds newlines.
    return StringUtil.isEmptyOrSpaces(text) || text.indexOf('\n') < 0;
  }

}
