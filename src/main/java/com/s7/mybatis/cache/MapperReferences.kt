/*
 * Wraps the root Mapper DOM element of a MyBatis mapper XML file as a MapperResolver and caches
 * one instance per XmlFile in a soft reference kept as file user data. forFile reuses the cached
 * resolver while it survives garbage collection, otherwise builds one through DomManager and
 * stores it. Queries read the mapper's namespace and its select, insert, update, delete,
 * parameterMap, resultMap and sql lists, and attribute queries push items through a collector or
 * matcher callback. The companion builds the cache key's name from a string table, a shift table
 * and a rolling XOR, memoising each decoded entry.
 */
package com.s7.mybatis.cache

import com.intellij.openapi.util.Key
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiClass
import com.intellij.psi.PsiElement
import com.intellij.psi.xml.XmlFile
import com.intellij.reference.SoftReference
import com.intellij.util.xml.DomElement
import com.intellij.util.xml.DomManager
import com.intellij.util.xml.DomUtil
import com.s7.mybatis.xml.index.ElementType
import com.s7.mybatis.xml.mapper.elements.Mapper

/**
 * Instances come only from forFile or forElement; the getters below re-read the DOM on each call,
 * so answers follow edits to the file.
 */
class MapperReferences private constructor(private val mapper: Mapper) : MapperResolver {
    /**
     * TagKind relevance and hasNamespace compare this text by exact equality, so a null namespace
     * matches nothing.
     */
    private val value: String? get() = mapper.namespace.stringValue
    override fun findResults(query: MapperQuery): List<PsiElement> = when (query.kind) {
        TagKind ->
            mapper.namespace?.xmlTag?.let { listOf(it) } ?: emptyList()
        AttributeKind -> {
            // The collector is the traversal callback, so it decides when traversal stops; null
            // entries it recorded are dropped afterwards.
            val result = ElementCollector(query)
            forEachCandidate(result)
            result.results().filterNotNull()
        }
        ValueKind ->
            emptyList()
    }

    override fun isRelevant(query: MapperQuery): Boolean = when (query.kind) {
        TagKind -> value != null && value == query.namespace
        AttributeKind -> {
            // The matcher's verdict is read only after forEachCandidate finishes or the matcher
            // stops it.
            val matcher = ElementMatcher(query)
            forEachCandidate(matcher)
            matcher.matches()
        }

        ValueKind -> false
    }

    override fun hasNamespace(namespace: String): Boolean =
        value != null && value == namespace

    override val classNames: Collection<String> get() =
        value?.let { listOf(it) } ?: emptyList()

    override val files: Collection<VirtualFile> get() =
        mapper.xmlTag.containingFile?.virtualFile?.let { listOf(it) } ?: emptyList()

    /**
     * Uses the resolved class of the namespace attribute, so a namespace that resolves to no class
     * gives an empty list.
     */
    override val classes: Collection<PsiClass> get() =
        mapper.namespace.value?.let { listOf(it) } ?: emptyList()

    /**
     * Adds the value element of the id attribute for every item whose itemName equals id exactly,
     * so two items with the same id both appear.
     */
    override fun findElements(namespace: String, type: ElementType, id: String): Collection<PsiElement> {
        val result = mutableListOf<PsiElement>()
        for (item in getItemsOf(type)) {
            if (item.itemName == id)
                (item as? DomElement)?.xmlTag?.getAttribute("id")?.valueElement?.let { result.add(it) }
        }
        return result
    }

    override fun getValues(namespace: String, type: ElementType): Collection<String> =
        getItemsOf(type).map { it.itemName }.filter { it.isNotBlank() }

    /**
     * An item counts only if it has a non-blank name and at least one entry in itemElements.
     */
    override fun hasElement(namespace: String, type: ElementType): Boolean =
        getItemsOf(type).any { it.itemName.isNotBlank() && it.itemElements.isNotEmpty() }

    override fun findTargets(query: MapperQuery): Collection<PsiElement> =
        ElementLookup.findMatchingElements(this, query)

    // Stops at the first item for which the function returns false
    private fun forEachCandidate(function: (MapperItem) -> (Boolean)) {
        // The labelled break leaves both loops, so a false return skips the rest of that type's
        // items and every later type in MapperItemSource.types() order.
        loop@ for (type in MapperItemSource.types())
            for (item in getItemsOf(type))
                if (!function(item))
                    break@loop
    }

    /**
     * The when has no else branch, so a new ElementType constant will not compile until it is
     * mapped here.
     */
    private fun getItemsOf(type: ElementType): Collection<MapperItem> = when (type) {
        ElementType.Select -> mapper.selects
        ElementType.Insert -> mapper.inserts
        ElementType.Update -> mapper.updates
        ElementType.Delete -> mapper.deletes
        ElementType.ParameterMap -> mapper.parameterMaps
        ElementType.ResultMap -> mapper.resultMaps
        ElementType.Sql -> mapper.sqls
    }

    companion object {
        private val SHIFTS = kotlin.intArrayOf(74, 58, 84, 35, 200, 130, 235, 159, 141, 96, 28, 89, 127, 230, 145, 190, 9, 208, 229, 71, 168, 198, 215, 241, 83, 64, 112, 38, 44, 2, 191, 204, 119, 192, 237, 121, 228, 85, 176, 94, 197, 86, 129, 126, 139, 47, 183, 57, 77, 209, 254, 178, 195, 161, 210, 55, 54, 172, 63, 113, 36, 242, 24, 201, 10, 174, 73, 59, 153, 6, 196, 39, 27, 244, 125, 181, 146, 157, 165, 251, 48, 60, 134, 148, 182, 21, 50, 92, 132, 1, 101, 88, 80, 243, 239, 120, 67, 155, 110, 199, 188, 99, 151, 45, 252, 105, 87, 218, 107, 207, 158, 220, 143, 108, 102, 223, 128, 122, 31, 124, 177, 144, 216, 26, 7, 56, 78, 70, 248, 147, 154, 250, 185, 15, 68, 240, 90, 25, 22, 212, 4, 16, 186, 93, 72, 150, 123, 234, 98, 29, 106, 17, 217, 163, 118, 95, 51, 255, 30, 202, 233, 53, 76, 231, 247, 222, 41, 214, 225, 79, 11, 82, 14, 46, 219, 111, 32, 213, 75, 173, 179, 40, 131, 238, 206, 187, 42, 189, 137, 203, 193, 3, 23, 13, 246, 232, 156, 34, 62, 5, 236, 116, 18, 138, 19, 69, 104, 12, 245, 162, 226, 152, 52, 169, 100, 66, 253, 61, 114, 164, 166, 194, 8, 170, 0, 33, 103, 149, 171, 142, 37, 65, 224, 140, 205, 20, 97, 160, 211, 135, 175, 227, 184, 167, 133, 49, 221, 43, 81, 180, 117, 115, 136, 109, 249, 91)
        private val XOR_KEY = kotlin.intArrayOf(59, 56, 80, 91, 102, 96, 79)
        private val ENCODED: Array<String> = decodeTable("", 39, "", 4)
        /**
         * Memo slots for decoded entries, filled by decryptString on first use of each index.
         */
        private val DECODED = arrayOfNulls<String>(18)

        @JvmStatic
        val cacheKey: Key<SoftReference<MapperResolver>> = Key.create(decryptString(19678, 6156))

        @JvmStatic
        fun forFile(file: XmlFile): MapperResolver {
            // get() yields null once the soft reference has been cleared, which falls through to a
            // rebuild.
            file.getUserData(cacheKey)?.get()?.let { return it }
            // The !! throws if DomManager gives no Mapper file element for this file.
            val mapper = DomManager.getDomManager(file.project).getFileElement(file, Mapper::class.java)!!.rootElement
            val resolver = MapperReferences(mapper)
            // Overwrites any cleared reference left under the same key.
            file.putUserData(cacheKey, SoftReference(resolver))
            return resolver
        }

        @JvmStatic
        fun forElement(element: DomElement): MapperResolver =
            forFile(DomUtil.getFile(element))

        // Splits the length-prefixed chunks of both data strings and unmasks each chunk
        private fun decodeTable(first: String, firstLength: Int, second: String, secondLength: Int): Array<String> {
            val table = ArrayList<String>(18)
            for ((data, initialLength) in listOf(first to firstLength, second to secondLength)) {
                var length = initialLength
                var offset = 0
                // Each data string splits into chunks: the first length comes from the argument,
                // and each later chunk's length is the char code just before it; the seven-entry
                // XOR key restarts at index 0 for every chunk.
                while (data.isNotEmpty()) {
                    val chars = data.substring(offset, offset + length).toCharArray()
                    for (k in chars.indices)
                        chars[k] = (chars[k].code xor XOR_KEY[k % 7]).toChar()
                    table.add(String(chars).intern())
                    offset += length
                    if (offset >= data.length)
                        break
                    length = data[offset].code
                    offset++
                }
            }
            return table.toTypedArray()
        }

        // Decodes an entry of the encoded string table once and caches the result
        private fun decryptString(id: Int, seed: Int): String {
            val index = (id xor 0x4cd9) and 0xffff
            DECODED[index]?.let { return it }
            val chars = (ENCODED.getOrNull(index) ?: return "").toCharArray()
            // The shift is chosen by the low byte of the entry's first char and subtracted from
            // each seed byte modulo 256; for example, a seed byte of 10 with a shift of 74 gives
            // 10 - 74 + 256 = 192.
            val shift = SHIFTS[chars[0].code and 0xff]
            var even = (seed and 0xff) - shift
            if (even < 0)
                even += 256
            var odd = ((seed and 0xffff) ushr 8) - shift
            if (odd < 0)
                odd += 256
            // Even positions use the key derived from the low seed byte and odd positions the key
            // from the next byte; after each char its key is rotated right by three bits within a
            // byte and XORed with the decoded char, so each output depends on the earlier chars of
            // the same parity.
            for (k in chars.indices) {
                if (k % 2 == 0) {
                    chars[k] = (chars[k].code xor even).toChar()
                    even = ((even ushr 3 or (even shl 5)) xor chars[k].code) and 0xff
                } else {
                    chars[k] = (chars[k].code xor odd).toChar()
                    odd = ((odd ushr 3 or (odd shl 5)) xor chars[k].code) and 0xff
                }
            }
            // Interning and storing the result means later calls with the same id return it
            // without repeating the loop.
            val result = String(chars).intern()
            DECODED[index] = result
            return result
        }
    }
}
