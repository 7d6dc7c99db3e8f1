/*
 * Resolves a DOM value to a Java class through the platform's class reference provider. The parent
 * converter calls createClassReferenceProvider, and this subclass reconfigures the provider it
 * returns before the provider is used.
 */
package com.s7.mybatis.codegen.config;

import com.intellij.psi.PsiClass;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.JavaClassReferenceProvider;
import com.intellij.util.xml.ConvertContext;
import com.intellij.util.xml.ExtendClass;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.PsiClassConverter;

/**
 * java类引用转换器
 */
final class ClassReferenceConverter extends PsiClassConverter {

    @Override
    protected JavaClassReferenceProvider createClassReferenceProvider(GenericDomValue<PsiClass> value,
                                                                      ConvertContext context,
                                                                      ExtendClass extendClass) {
        // The parent's provider is built first so that only the listed options change and the rest
        // of its setup is kept.
        JavaClassReferenceProvider referenceProvider = super.createClassReferenceProvider(value, context, extendClass);
        //允许接口和抽象类，排除枚举，使用JVM格式的类名
        referenceProvider.setOption(JavaClassReferenceProvider.INSTANTIATABLE, Boolean.FALSE); // include interfaces and abstract classes
        // CONCRETE and NOT_INTERFACE must both be switched off as well, otherwise abstract classes
        // or interfaces would still fail to resolve.
        referenceProvider.setOption(JavaClassReferenceProvider.CONCRETE, Boolean.FALSE);
        referenceProvider.setOption(JavaClassReferenceProvider.NOT_INTERFACE, Boolean.FALSE);
        referenceProvider.setOption(JavaClassReferenceProvider.NOT_ENUM, Boolean.TRUE);
        // In JVM format a nested class is written with a dollar sign, for example Outer$Inner
        // rather than Outer.Inner.
        referenceProvider.setOption(JavaClassReferenceProvider.JVM_FORMAT, Boolean.TRUE);
        referenceProvider.setAllowEmpty(false); // don't allow empty values
        return referenceProvider;
    }
}
