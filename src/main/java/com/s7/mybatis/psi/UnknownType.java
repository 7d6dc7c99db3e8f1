package com.s7.mybatis.psi;

/**
 * A type that is not recognised: it has no class.
 */
public class UnknownType implements TypeWrapper {
    public static final UnknownType INSTANCE = new UnknownType();

    private UnknownType() {
    }

    @Override
    public TypeInfo convert(boolean typeHandler) {
        return TypeInfo.NONE;
    }
}
