package com.s7.mybatis.cache

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.s7.mybatis.xml.index.ElementType

/**
 * Поиск элементов MyBatis по namespace, типу и имени.
 */
interface MapperResolver {
    /**
     * Проверяет, применим ли запрос к этому резолверу.
     */
    fun isRelevant(query: MapperQuery): Boolean

    /**
     * Возвращает целевые элементы для запроса.
     */
    fun findTargets(query: MapperQuery): Collection<PsiElement>

    /**
     * Возвращает результирующие элементы для запроса.
     */
    fun findResults(query: MapperQuery): Collection<PsiElement>

    /**
     * Возвращает файлы резолвера.
     */
    val files: Collection<VirtualFile>

    /**
     * Проверяет наличие namespace.
     *
     * @param namespace пространство имён MyBatis.
     */
    fun hasNamespace(namespace: String): Boolean

    /**
     * Возвращает классы резолвера.
     */
    val classes: Collection<PsiClass>

    /**
     * Возвращает имена классов резолвера.
     */
    val classNames: Collection<String>

    /**
     * Находит элементы MyBatis по параметрам запроса.
     *
     * @param namespace пространство имён, в котором выполняется поиск.
     * @param type тип искомого элемента.
     * @param name имя/идентификатор искомого элемента.
     */
    fun findElements(namespace: String, type: ElementType, name: String): Collection<PsiElement>

    /**
     * Возвращает значения элементов для namespace и типа.
     *
     * @param namespace пространство имён, в котором выполняется поиск.
     * @param type тип искомого элемента.
     */
    fun getValues(namespace: String, type: ElementType): Collection<String>

    /**
     * Проверяет наличие элемента заданного типа в namespace.
     *
     * @param namespace пространство имён, в котором выполняется поиск.
     * @param type тип искомого элемента.
     */
    fun hasElement(namespace: String, type: ElementType): Boolean
}
