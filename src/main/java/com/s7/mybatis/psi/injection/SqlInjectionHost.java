package com.s7.mybatis.psi.injection;

import com.intellij.psi.LiteralTextEscaper;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.s7.mybatis.sql.MybatisLiteralEscaper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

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

    /** The host's own literal (a Java string) seen as a SQL host: all but the escaper is the literal's. */
    static SqlInjectionHost of(PsiLanguageInjectionHost literal) {
        return (SqlInjectionHost) Proxy.newProxyInstance(SqlInjectionHost.class.getClassLoader(), new Class<?>[]{SqlInjectionHost.class},
                (proxy, m, args) -> m.getDeclaringClass() == SqlInjectionHost.class ? InvocationHandler.invokeDefault(proxy, m, args) : m.invoke(literal, args));
    }
}
