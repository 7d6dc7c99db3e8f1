package com.s7.mybatis.psi;

import com.intellij.psi.PsiPrimitiveType;

/**
 * A primitive type: it has no class.
 */
public class PrimitiveTypeWrapper implements TypeWrapper {

    public PrimitiveTypeWrapper(PsiPrimitiveType type) {
    }

    @Override
    public TypeInfo convert(boolean typeHandler) {
        return TypeInfo.NONE;
    }
}
