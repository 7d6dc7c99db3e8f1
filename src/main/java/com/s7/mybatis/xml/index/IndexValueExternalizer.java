/*
 * Writes and reads the index value, a map from string keys to sets of integers, as a
 * count-prefixed stream: the entry count, then for each entry its UTF key, its set size and each
 * integer. read consumes fields in exactly the order save writes them, so both methods must change
 * together.
 */
package com.s7.mybatis.xml.index;

import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.io.DataExternalizer;
import com.intellij.util.io.DataInputOutputUtil;
import com.intellij.util.io.IOUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

class IndexValueExternalizer implements DataExternalizer<Map<String, Set<Integer>>> {

	@Override
	public void save(@NotNull DataOutput out, Map<String, Set<Integer>> value) throws IOException {
		// The entry count comes first so read knows how many key blocks follow.
		DataInputOutputUtil.writeINT(out, value.size());
		for (Map.Entry<String, Set<Integer>> entry : value.entrySet()) {
			IOUtil.writeUTF(out, entry.getKey());
			Set<Integer> set = entry.getValue();
			DataInputOutputUtil.writeINT(out, set.size());
			for (Integer integer : set) {
				DataInputOutputUtil.writeINT(out, integer);
			}
		}
	}

	@Override
	public Map<String, Set<Integer>> read(@NotNull DataInput in) throws IOException {
		int size = DataInputOutputUtil.readINT(in);
		Map<String, Set<Integer>> map = ContainerUtil.newHashMap(size);
		for (int i = 0; i < size; i++) {
			String key = IOUtil.readUTF(in);
			int setSize = DataInputOutputUtil.readINT(in);
			// A key repeated in the stream merges into the existing set instead of replacing it; a
			// count of zero yields an empty map.
			Set<Integer> set = map.computeIfAbsent(key, k -> new HashSet<>(setSize));
			for (int j = 0; j < setSize; j++) {
				set.add(DataInputOutputUtil.readINT(in));
			}
		}
		return map;
	}

}
