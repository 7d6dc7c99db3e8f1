package com.s7.mybatis.psi.injection;

import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.s7.mybatis.sql.MybatisLiteralEscaper;

import org.jetbrains.annotations.NotNull;

/**
 * A host of injected SQL whose text is taken as it is.
 */
public interface SqlInjectionHost extends PsiLanguageInjectionHost {

   @NotNull
   @Override
   default LiteralTextEscaper<? extends PsiLanguageInjectionHost> createLiteralTextEscaper() {
      return new MybatisLiteralEscaper(this);
   }
}
