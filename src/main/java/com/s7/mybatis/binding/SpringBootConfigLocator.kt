/*
 * Collects configuration targets from a project's Spring Boot application properties and YAML
 * files. Both public lookups first check that the project has the Spring Boot library. Each then
 * asks the properties contributor and the YAML contributor for every module's configuration files
 * and resolves each virtual file to PSI, keeping only files of the expected type.
 * findConfigTargets keeps properties whose key starts with propertyKey, while
 * findPropertyKeyTargets looks up properties whose key equals aliasKey. Both walk every YAML
 * document with allYamlKeys, passing a collector that shares the results list. The two keys are
 * set once in the companion initializer through decodeString.
 */
package com.s7.mybatis.binding

import com.intellij.lang.properties.psi.PropertiesFile
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.spring.boot.application.properties.SpringBootModelApplicationPropertiesConfigFileContributor
import com.intellij.spring.boot.application.yaml.SpringBootModelApplicationYamlConfigFileContributor
import com.intellij.spring.boot.library.SpringBootLibraryUtil
import com.intellij.spring.boot.model.SpringBootModelConfigFileContributor
import com.mybatis.reference.ConfigTarget
import com.mybatis.reference.ConfigTargetProvider
import com.mybatis.reference.PropertyWrapper
import com.s7.mybatis.xml.inspection.SourceProvider
import java.util.stream.Stream
import org.jetbrains.yaml.psi.YAMLFile
import org.jetbrains.yaml.psi.YAMLKeyValue
import org.jetbrains.yaml.psi.YAMLPsiElement
import org.jetbrains.yaml.psi.YAMLScalar

class SpringBootConfigLocator : ConfigTargetProvider {

    companion object {
        /**
         * Pool of 13 slots filled by the initializer; decodeString reads a slot only by the index
         * it derives, and decodedCache runs in parallel so each slot is decoded at most once.
         */
        private val encodedStrings: Array<String?>
        private val decodedCache: Array<String?>

        /**
         * Prefix matched by findConfigTargets; it is assigned twice in init, so only the second
         * decodeString result is kept.
         */
        var propertyKey: String
        /**
         * JvmField exposes this as a plain static field to Java callers instead of a getter and
         * setter pair.
         */
        @JvmField
        var abortRequested = false
        /**
         * Exact property key looked up by findPropertyKeyTargets; as with propertyKey, the last
         * assignment in init wins.
         */
        var aliasKey: String

        init {
            // Unpacks the encoded string pool, chunk by chunk
            val pool = arrayOfNulls<String>(13)
            var count = 0
            var data = ""
            var dataLength = "".length
            // The first chunk's length comes from this character code; every later chunk length is
            // read from the character just before that chunk.
            var chunkLength = '\u0012'.code
            // Starting at -1 lets the pre-increment land on index 0 for the first chunk; later the
            // increment steps over the length character. For example, with a length of 3: offset
            // goes to 0, substring(0, 3) is taken, offset becomes 3, data[3] gives the next
            // length, and the next chunk starts at 4.
            var offset = -1
            var secondPass = false
            while (dataLength > 0) {
                offset++
                val chars = data.substring(offset, offset + chunkLength).toCharArray()
                var index = 0
                do {
                    // The mask position cycles over seven values, so character 7 reuses the mask
                    // of position 0.
                    chars[index] = (chars[index].code xor poolMask(index % 7)).toChar()
                    index++
                } while (index < chars.size)
                pool[count++] = String(chars).intern()
                offset += chunkLength
                if (offset < dataLength) {
                    chunkLength = data[offset].code
                    continue
                }
                // After the second data string is used up the loop ends; otherwise the state is
                // reset to read one more data string, starting with a chunk length taken from the
                // space character.
                if (secondPass) break
                data = ""
                dataLength = "".length
                chunkLength = ' '.code
                offset = -1
                secondPass = true
            }
            encodedStrings = pool
            // Same size as the pool so cached entries share the pool's indices.
            decodedCache = arrayOfNulls(13)
            // Slot indices come from xor with -27115 in decodeString; for example -27119 xor
            // -27115 is 4, and the later calls use slots 8, 11 and 6. Because the later calls
            // overwrite the earlier ones, aliasKey ends with slot 6 and propertyKey ends with slot
            // 11.
            aliasKey = decodeString(-27119, 11803)
            propertyKey = decodeString(-27107, -1307)
            propertyKey = decodeString(-27106, 16446)
            aliasKey = decodeString(-27117, -10768)
        }

        /**
         * Per-position xor values used while unpacking; any position above 5 falls to the else
         * branch.
         */
        private fun poolMask(position: Int): Int = when (position) {
            0 -> 87
            1 -> 37
            2 -> 78
            3 -> 58
            4 -> 55
            5 -> 38
            else -> 125
        }

        /**
         * Lookup from a byte value 0..254 to a byte, with 255 and anything else taking the else
         * branch; decodeString feeds it the low byte of a string's first character.
         */
        private fun substitutionKey(index: Int): Int = when (index) {
            0 -> 115; 1 -> 19; 2 -> 40; 3 -> 171; 4 -> 205; 5 -> 18; 6 -> 63; 7 -> 211
            8 -> 241; 9 -> 75; 10 -> 197; 11 -> 212; 12 -> 122; 13 -> 74; 14 -> 222; 15 -> 223
            16 -> 101; 17 -> 143; 18 -> 102; 19 -> 233; 20 -> 179; 21 -> 83; 22 -> 116; 23 -> 176
            24 -> 196; 25 -> 91; 26 -> 215; 27 -> 137; 28 -> 236; 29 -> 98; 30 -> 231; 31 -> 206
            32 -> 234; 33 -> 224; 34 -> 232; 35 -> 62; 36 -> 84; 37 -> 158; 38 -> 167; 39 -> 132
            40 -> 14; 41 -> 188; 42 -> 159; 43 -> 219; 44 -> 141; 45 -> 177; 46 -> 15; 47 -> 16
            48 -> 220; 49 -> 239; 50 -> 103; 51 -> 93; 52 -> 20; 53 -> 80; 54 -> 174; 55 -> 151
            56 -> 161; 57 -> 46; 58 -> 175; 59 -> 106; 60 -> 0; 61 -> 59; 62 -> 247; 63 -> 170
            64 -> 123; 65 -> 147; 66 -> 5; 67 -> 252; 68 -> 6; 69 -> 44; 70 -> 238; 71 -> 131
            72 -> 54; 73 -> 134; 74 -> 82; 75 -> 4; 76 -> 199; 77 -> 146; 78 -> 38; 79 -> 216
            80 -> 124; 81 -> 29; 82 -> 71; 83 -> 136; 84 -> 37; 85 -> 3; 86 -> 173; 87 -> 112
            88 -> 244; 89 -> 32; 90 -> 114; 91 -> 235; 92 -> 180; 93 -> 97; 94 -> 246; 95 -> 69
            96 -> 56; 97 -> 121; 98 -> 193; 99 -> 254; 100 -> 107; 101 -> 17; 102 -> 78; 103 -> 8
            104 -> 77; 105 -> 227; 106 -> 202; 107 -> 39; 108 -> 163; 109 -> 228; 110 -> 168; 111 -> 53
            112 -> 88; 113 -> 217; 114 -> 94; 115 -> 33; 116 -> 129; 117 -> 213; 118 -> 118; 119 -> 81
            120 -> 194; 121 -> 7; 122 -> 204; 123 -> 70; 124 -> 127; 125 -> 120; 126 -> 43; 127 -> 126
            128 -> 153; 129 -> 130; 130 -> 157; 131 -> 2; 132 -> 195; 133 -> 139; 134 -> 58; 135 -> 79
            136 -> 27; 137 -> 55; 138 -> 52; 139 -> 105; 140 -> 210; 141 -> 65; 142 -> 230; 143 -> 198
            144 -> 22; 145 -> 21; 146 -> 184; 147 -> 125; 148 -> 85; 149 -> 209; 150 -> 35; 151 -> 68
            152 -> 11; 153 -> 150; 154 -> 36; 155 -> 76; 156 -> 145; 157 -> 142; 158 -> 156; 159 -> 178
            160 -> 28; 161 -> 86; 162 -> 172; 163 -> 95; 164 -> 229; 165 -> 140; 166 -> 67; 167 -> 41
            168 -> 181; 169 -> 48; 170 -> 87; 171 -> 47; 172 -> 24; 173 -> 253; 174 -> 92; 175 -> 128
            176 -> 13; 177 -> 225; 178 -> 240; 179 -> 42; 180 -> 201; 181 -> 45; 182 -> 60; 183 -> 135
            184 -> 218; 185 -> 214; 186 -> 187; 187 -> 182; 188 -> 155; 189 -> 138; 190 -> 57; 191 -> 165
            192 -> 73; 193 -> 89; 194 -> 185; 195 -> 144; 196 -> 189; 197 -> 66; 198 -> 208; 199 -> 152
            200 -> 23; 201 -> 10; 202 -> 133; 203 -> 148; 204 -> 108; 205 -> 166; 206 -> 104; 207 -> 25
            208 -> 90; 209 -> 50; 210 -> 110; 211 -> 26; 212 -> 99; 213 -> 113; 214 -> 96; 215 -> 12
            216 -> 64; 217 -> 160; 218 -> 249; 219 -> 251; 220 -> 190; 221 -> 250; 222 -> 9; 223 -> 192
            224 -> 154; 225 -> 117; 226 -> 31; 227 -> 49; 228 -> 203; 229 -> 183; 230 -> 1; 231 -> 119
            232 -> 248; 233 -> 100; 234 -> 109; 235 -> 186; 236 -> 149; 237 -> 72; 238 -> 221; 239 -> 242
            240 -> 245; 241 -> 30; 242 -> 111; 243 -> 255; 244 -> 243; 245 -> 169; 246 -> 207; 247 -> 200
            248 -> 226; 249 -> 51; 250 -> 61; 251 -> 191; 252 -> 34; 253 -> 237; 254 -> 164
            else -> 162
        }

        /**
         * The xor result is masked to 16 bits, so an index above 12 would throw
         * ArrayIndexOutOfBoundsException, because both arrays hold 13 entries. An empty pool slot
         * yields an empty string and is not cached.
         */
        private fun decodeString(encodedValue: Int, mixedKey: Int): String {
            val idx = (encodedValue xor -27115) and 0xFFFF
            if (encodedStrings[idx] == null) return ""
            if (decodedCache[idx] == null) {
                val chars = encodedStrings[idx]!!.toCharArray()
                // Every later step of the decoding depends on the value k taken from the first
                // character.
                val k = substitutionKey(chars[0].code and 0xFF)
                
                // The low and high bytes of mixedKey each have k subtracted and are wrapped into
                // 0..255; for example, a low byte of 10 with k = 20 gives -10, which becomes 246.
                var seedA = (mixedKey.shr(0) and 0xFF) - k
                if (seedA < 0) seedA += 256
                var seedB = (mixedKey.shr(8) and 0xFF) - k
                if (seedB < 0) seedB += 256
                
                // Characters at even positions use seedA and those at odd positions use seedB.
                // After each character its seed is rotated left by 5 within 8 bits and xored with
                // the character it produced, so each output depends on the earlier outputs in the
                // same lane.
                for (i in chars.indices) {
                    val parity = i % 2
                    val b = chars[i].code
                    if (parity == 0) {
                        val nb = b xor seedA
                        seedA = ((seedA shl 5) or seedA.shr(3)) xor nb
                        seedA = seedA and 0xFF
                        chars[i] = nb.toChar()
                    } else {
                        val nb = b xor seedB
                        seedB = ((seedB shl 5) or seedB.shr(3)) xor nb
                        seedB = seedB and 0xFF
                        chars[i] = nb.toChar()
                    }
                }
                // Interned and cached, so repeated calls with the same slot return the same
                // instance without decoding again.
                decodedCache[idx] = String(chars).intern()
            }
            return decodedCache[idx]!!
        }

        /**
         * Static bridge that lets callers holding a locator reach the private buildKeyPath.
         */
        @JvmStatic
        fun keyPathOf(locator: SpringBootConfigLocator, yamlKey: YAMLKeyValue): String {
            return locator.buildKeyPath(yamlKey)
        }
    }

    /**
     * Never returns null: both exits return a stream over the results list, which is empty when
     * Spring Boot is absent.
     */
    override fun findConfigTargets(project: Project): Stream<ConfigTarget>? {
        val results = ArrayList<ConfigTarget>()
        if (!SpringBootLibraryUtil.hasSpringBootLibrary(project)) return results.stream()
        
        val psiManager = PsiManager.getInstance(project)
        
        // Find properties files
        val contributor = SpringBootModelConfigFileContributor.EP_NAME.findExtension(SpringBootModelApplicationPropertiesConfigFileContributor::class.java)
        val propertiesFiles = ArrayList<PropertiesFile>()
        val moduleManager = ModuleManager.getInstance(project)
        for (module in moduleManager.modules) {
            for (vf in contributor.getConfigurationFiles(module, false)) {
                // findFile can return null for a file that cannot be resolved, and such files are
                // skipped.
                psiManager.findFile(vf)?.let {
                    if (it is PropertiesFile) propertiesFiles.add(it)
                }
            }
        }
        
        for (pf in propertiesFiles) {
            for (prop in pf.properties) {
                // Properties without a key are skipped. startsWith makes this a prefix match, so
                // every key nested under the prefix is collected.
                val key = prop.key ?: continue
                if (key.startsWith(propertyKey)) {
                    results.add(PropertyWrapper(prop))
                }
            }
        }
        
        // Find YAML files
        val yamlContributor = SpringBootModelConfigFileContributor.EP_NAME.findExtension(SpringBootModelApplicationYamlConfigFileContributor::class.java)
        val yamlFiles = ArrayList<YAMLFile>()
        for (module in moduleManager.modules) {
            for (vf in yamlContributor.getConfigurationFiles(module, false)) {
                psiManager.findFile(vf)?.let {
                    if (it is YAMLFile) yamlFiles.add(it)
                }
            }
        }
        
        // Each document of a multi-document YAML file is walked separately, with a fresh collector
        // that appends to the shared results.
        for (yaml in yamlFiles) {
            for (doc in yaml.documents) {
                allYamlKeys(doc, YamlDocumentCollector(this, results))
            }
        }
        
        return results.stream()
    }

    /**
     * Gathers the same two file kinds as findConfigTargets, but matches properties only by exact
     * key and wraps each value.
     */
    override fun findPropertyKeyTargets(project: Project): Stream<SourceProvider> {
        val results = ArrayList<SourceProvider>()
        if (!SpringBootLibraryUtil.hasSpringBootLibrary(project)) return results.stream()
        
        val psiManager = PsiManager.getInstance(project)
        
        val contributor = SpringBootModelConfigFileContributor.EP_NAME.findExtension(SpringBootModelApplicationPropertiesConfigFileContributor::class.java)
        val propertiesFiles = ArrayList<PropertiesFile>()
        val moduleManager = ModuleManager.getInstance(project)
        for (module in moduleManager.modules) {
            for (vf in contributor.getConfigurationFiles(module, false)) {
                psiManager.findFile(vf)?.let {
                    if (it is PropertiesFile) propertiesFiles.add(it)
                }
            }
        }
        
        for (pf in propertiesFiles) {
            // findPropertiesByKey can return several entries from one file when the key is
            // repeated, and each non-null value becomes its own provider.
            for (prop in pf.findPropertiesByKey(aliasKey)) {
                val propValue = prop.value ?: continue
                results.add(PackageSourceProvider(propValue))
            }
        }
        
        // Find YAML files
        val yamlContributor = SpringBootModelConfigFileContributor.EP_NAME.findExtension(SpringBootModelApplicationYamlConfigFileContributor::class.java)
        val yamlFiles = ArrayList<YAMLFile>()
        for (module in moduleManager.modules) {
            for (vf in yamlContributor.getConfigurationFiles(module, false)) {
                psiManager.findFile(vf)?.let {
                    if (it is YAMLFile) yamlFiles.add(it)
                }
            }
        }
        
        for (yaml in yamlFiles) {
            for (doc in yaml.documents) {
                allYamlKeys(doc, PropertyValueCollector(this, results))
            }
        }
        
        return results.stream()
    }

    /**
     * Generic form of the file-gathering loop. The type parameters are reified so C can be passed
     * as a class and `as? F` can filter files at run time; files of any other type are silently
     * dropped.
     */
    private inline fun <reified C : SpringBootModelConfigFileContributor, reified F> forEachConfigFile(project: Project, action: (F) -> Unit) {
        if (!SpringBootLibraryUtil.hasSpringBootLibrary(project)) return
        
        val contributor = SpringBootModelConfigFileContributor.EP_NAME.findExtension(C::class.java)
        val psiManager = PsiManager.getInstance(project)
        val files = ArrayList<PsiFile>()
        val moduleManager = ModuleManager.getInstance(project)
        for (module in moduleManager.modules) {
            for (vf in contributor.getConfigurationFiles(module, false)) {
                psiManager.findFile(vf)?.let { files.add(it) }
            }
        }
        
        for (file in files) {
            (file as? F)?.let { action(it) }
        }
    }

    /**
     * Depth-first walk that treats a key with a scalar value as a leaf and hands it to the
     * callback. Mappings, sequences and keys with non-scalar values are recursed into. A callback
     * returning false stops the whole walk, and the false propagates up through every level.
     */
    private fun allYamlKeys(elem: YAMLPsiElement, callback: (YAMLKeyValue) -> Boolean): Boolean {
        for (child in elem.yamlElements) {
            val yamlChild = child as YAMLPsiElement
            if (yamlChild is YAMLKeyValue && yamlChild.value is YAMLScalar) {
                if (!callback(yamlChild)) return false
            } else {
                if (!allYamlKeys(yamlChild, callback)) return false
            }
        }
        return true
    }

    /**
     * Builds a dotted path by climbing the enclosing YAMLKeyValue ancestors and prepending each
     * key. For key b nested under a, the path is first "b" and then "a.b". Sequence items add no
     * segment. getParentOfType is strict by default, which keeps the loop from revisiting the same
     * element and lets it end at the top-level key.
     */
    private fun buildKeyPath(yamlKey: YAMLKeyValue): String {
        val sb = StringBuilder()
        var current: YAMLKeyValue? = yamlKey
        while (current != null) {
            if (sb.isNotEmpty()) sb.insert(0, '.')
            sb.insert(0, current.keyText)
            current = PsiTreeUtil.getParentOfType(current, YAMLKeyValue::class.java)
        }
        return sb.toString()
    }
}
