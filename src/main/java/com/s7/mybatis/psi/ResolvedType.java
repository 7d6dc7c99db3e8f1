/*
 * Wraps a PSI type so that types can be compared without regard to generics or varargs. The
 * constructor is private, so instances come only from the static factories. The of factory erases
 * the given type, fromClass builds the type of a class, and toArrayType adds one array dimension.
 * Each factory returns null for null input.
 */
package com.s7.mybatis.psi;

import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiEllipsisType;
import com.intellij.psi.PsiPrimitiveType;
import com.intellij.psi.PsiType;
import com.intellij.psi.util.PsiTypesUtil;
import com.intellij.psi.util.TypeConversionUtil;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ResolvedType {

    final PsiType type;

    private ResolvedType(@NotNull PsiType type) {
        this.type = type;
    }

    public @NotNull String getText() {
        return type.getCanonicalText();
    }

    @Override
    public String toString() {
        return type.getCanonicalText();
    }

    public boolean isErasedEqual(@Nullable PsiType type) {
        // The argument is erased before the comparison, so List<Integer> compares as List and
        // String... compares as String[].
        return type != null && this.type.equals(erase(type));
    }

    public boolean isAssignableFrom(@NotNull PsiType type) {
        // Unlike isErasedEqual, the argument is passed on as it is, without erasure.
        return this.type.isAssignableFrom(type);
    }

    public boolean isPrimitive() {
        return type instanceof PsiPrimitiveType;
    }

    public @NotNull PsiType getType() {
        return type;
    }

    public @Nullable PsiClass getPsiClass() {
        return PsiTypesUtil.getPsiClass(type);
    }

    @Contract("!null -> !null; null -> null")
    public static @Nullable ResolvedType of(@Nullable PsiType type) {
        // The type is erased on the way in, so passing Map<String, Integer> stores Map.
        return type == null ? null : new ResolvedType(erase(type));
    }

    @Contract("!null -> !null; null -> null")
    public static @Nullable ResolvedType fromClass(@Nullable PsiClass psiClass) {
        if (psiClass == null) {
            return null;
        }

        final JavaPsiFacade facade = JavaPsiFacade.getInstance(psiClass.getProject());
        final PsiElementFactory factory = facade.getElementFactory();
        // This type is built from the class itself and does not go through erase.
        return new ResolvedType(factory.createType(psiClass));
    }

    @Contract("!null -> !null; null -> null")
    public static @Nullable ResolvedType toArrayType(@Nullable ResolvedType originalType) {
        // The held type gains one dimension, so String becomes String[] and int[] becomes int[][].
        return originalType == null ? null : new ResolvedType(originalType.type.createArrayType());
    }


    private static @NotNull PsiType erase(@NotNull PsiType type) {
        type = TypeConversionUtil.erasure(type);
        // Erasure runs first, and the ellipsis check then turns a varargs int... into int[].
        if (type instanceof PsiEllipsisType) {
            // varargs are treated as the corresponding array type
            type = ((PsiEllipsisType) type).toArrayType();
        }
        return type;
    }
}
