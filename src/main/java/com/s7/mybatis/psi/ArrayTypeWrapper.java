package com.s7.mybatis.psi;

import com.intellij.psi.PsiArrayType;

/**
 * An array type: no class of its own; outside type handlers it stands for its component type.
 */
public class ArrayTypeWrapper implements TypeWrapper {
    private final PsiArrayType type;

    public ArrayTypeWrapper(PsiArrayType type) {
        this.type = type;
    }

    @Override
    public TypeInfo convert(boolean typeHandler) {
        return typeHandler ? TypeInfo.NONE : TypeWrapper.wrap(type.getComponentType()).convert(false);
    }
}
