package com.s7.mybatis.xml;

import com.intellij.ide.IconProvider;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.s7.mybatis.cache.Caches;
import com.s7.mybatis.utils.Icons;
import com.s7.mybatis.xml.dom.ConfigXmlChecker;
import com.s7.mybatis.xml.dom.MapperXmlChecker;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Icon provider that decorates MyBatis related elements: attribute values inside
 * mapper or config XML files, and annotations on classes known as mappers.
 *
 * @see Icons
 */
public class MybatisIconProvider extends IconProvider {

    /**
     * Returns the MyBatis icon for the given element if it belongs to MyBatis.
     *
     * @param el    The element to decorate.
     * @param flags The icon flags passed by the platform.
     * @return {@link Icons#MYBATIS} if the element is a MyBatis element, null otherwise.
     */
    @Override
    @Nullable
    public Icon getIcon(@NotNull PsiElement el, int flags) {
        // Returning null leaves the icon to other providers or the default.
        return isMybatisElement(el) ? Icons.MYBATIS : null;
    }

    private boolean isMybatisElement(PsiElement el) {
        // The two checks accept disjoint element types, so their order does not affect the result.
        if (isMybatisXmlElement(el)) {
            return true;
        }
        if (isMapperClassElement(el)) {
            return true;
        }

        return false;
    }

    private boolean isMybatisXmlElement(PsiElement el) {
        // Only attribute values are decorated; tags and text in the same file are not.
        if (!(el instanceof XmlAttributeValue)) {
            return false;
        }

        PsiFile psiFile = el.getContainingFile();

        if (MapperXmlChecker.isMapperXml(psiFile)) {
            return true;
        }

        if (ConfigXmlChecker.isConfigXml(psiFile)) {
            return true;
        }

        return false;
    }

    private boolean isMapperClassElement(PsiElement el) {
        if (!(el instanceof PsiAnnotation)) {
            return false;
        }

        // The search starts at the annotation's parent and returns the nearest enclosing class, so
        // annotations on methods or fields inside a mapper class also get the icon.
        PsiClass clazz = PsiTreeUtil.getParentOfType(el, PsiClass.class, true);
        // Anonymous and local classes have no qualified name, so their annotations never count.
        if (clazz != null && clazz.getQualifiedName() != null) {
            // the annotated class counts only if it is registered as a mapper
            if (Caches.containsMapper(el.getProject(), clazz.getQualifiedName())) {
                return true;
            }
        }

        return false;
    }
}
