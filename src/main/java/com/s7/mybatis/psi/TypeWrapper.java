package com.s7.mybatis.psi;

import com.intellij.psi.PsiArrayType;
import com.intellij.psi.PsiClassType;
import com.intellij.psi.PsiPrimitiveType;
import com.intellij.psi.PsiType;

/**
 * PsiType包装接口
 *
 * @see PrimitiveTypeWrapper 包装基本类型
 * @see ClassTypeWrapper 包装对象类型
 * @see ArrayTypeWrapper 包装数组类型
 * @see UnknownType 未知的类型
 *
 */
public interface TypeWrapper {

    TypeInfo convert(boolean typeHandler);


    /**
     * 包装工厂方法，根据PsiType子类不同生成不同的类型包装
     *
     * @param psiType PsiType
     * @return 对应的类型包装，无法识别时为 {@link UnknownType#INSTANCE}
     */
    static TypeWrapper wrap(PsiType psiType) {
        TypeWrapper typeWrapper = null;
        // The array check must come before the class check, because PsiEllipsisType is a
        // PsiArrayType, so varargs are wrapped as arrays here.
        if (psiType instanceof PsiArrayType) {
            typeWrapper = new ArrayTypeWrapper(((PsiArrayType) psiType));
        } else if (psiType instanceof PsiClassType) {
            typeWrapper = new ClassTypeWrapper(((PsiClassType) psiType));
        } else if (psiType instanceof PsiPrimitiveType) {
            typeWrapper = new PrimitiveTypeWrapper(((PsiPrimitiveType) psiType));
        }
        // Never returns null. A null argument or any other PsiType subtype falls back to the
        // shared UnknownType.INSTANCE.
        return typeWrapper == null ? UnknownType.INSTANCE : typeWrapper ;
    }
}
