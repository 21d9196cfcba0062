/*
 * Exposes an array of byte strings as a read-only random-access list, and its companion builds an
 * int-encoded trie over a range of those strings. buildTrie writes one node into the given buffer
 * and builds each branch in a separate child buffer. It appends the children after the node, so a
 * branch target can be written as the negated absolute int position of its child, counted from
 * trieOffset. Scan nodes hold a run of shared bytes, select nodes hold one entry per distinct
 * byte, and leaves are non-negative indexes taken from the indexes list.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class ByteStringOptions extends AbstractList implements RandomAccess {
    public static final ByteStringOptions.Companion Companion = new ByteStringOptions.Companion(null);
    public final ByteString[] byteStrings;
    public final int[] trie;

    public ByteStringOptions(ByteString[] byteStrings, int[] trie, DefaultConstructorMarker marker) {
        this.byteStrings = byteStrings;
        this.trie = trie;
    }

    @Override
    public int getSize() {
        return byteStrings.length;
    }

    @Override
    public final boolean contains(Object element) {
        // A non-ByteString can never be in the array, so it returns false at once; anything else
        // uses the inherited search, and indexOf and lastIndexOf below return -1 the same way.
        if (element instanceof ByteString) {
            return super.contains((ByteString) element);
        }
        return false;
    }

    @Override
    public Object get(int index) {
        return byteStrings[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (element instanceof ByteString) {
            return super.indexOf((ByteString) element);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (element instanceof ByteString) {
            return super.lastIndexOf((ByteString) element);
        }
        return -1;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public final void buildTrie(
            long trieOffset,
            Buffer node,
            int byteStringOffset,
            List<? extends ByteString> byteStrings,
            int fromIndex,
            int toIndex,
            List<Integer> indexes
        ) {
            try {
                Buffer childNodes;
                //断言
                if (!(fromIndex < toIndex)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }

                for (int i = fromIndex; i < toIndex; i++) {
                    //断言
                    if (!(byteStrings.get(i).size() >= byteStringOffset)) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                }

                ByteString from = byteStrings.get(fromIndex);
                ByteString to = byteStrings.get(toIndex - 1);

                // prefixIndex stays -1 unless the first string ends exactly at this offset; in
                // that case its index goes into the node header and the string is dropped from the
                // range before branching.
                int prefixIndex = -1;
                if (byteStringOffset == from.size()) {
                    prefixIndex = indexes.get(fromIndex);
                    fromIndex++;
                    from = byteStrings.get(fromIndex);
                }
                // Differing bytes at this offset in the first and last strings make a select node;
                // equal ones make a scan node.
                if (from.getByte(byteStringOffset) != to.getByte(byteStringOffset)) {
                    // 如果第一个字节不相等，则表示一个选择
                    int selectChoiceCount = 1;
                    // Counts distinct bytes by comparing neighbours, so strings that share a byte
                    // at this offset must be adjacent to be counted once.
                    for (int i = fromIndex + 1; i < toIndex; i++) {
                        if (byteStrings.get(i - 1).getByte(byteStringOffset)
                                != byteStrings.get(i).getByte(byteStringOffset)) {
                            selectChoiceCount++;
                        }
                    }

                    // 计算新位置
                    long childNodesOffset = intCountOf(node) + trieOffset + 2 + (selectChoiceCount * 2);
                    // childNodesOffset points just past this node: 2 header ints, then one byte
                    // and one target per choice, so a node with 3 choices takes 8 ints.
                    node.writeInt(selectChoiceCount);
                    node.writeInt(prefixIndex);

                    // Writes each distinct byte once, as an unsigned value 0 to 255, in the order
                    // the runs appear.
                    for (int i = fromIndex; i < toIndex; i++) {
                        byte byteFrom = byteStrings.get(i).getByte(byteStringOffset);
                        if (i == fromIndex || byteFrom != byteStrings.get(i - 1).getByte(byteStringOffset)) {
                            node.writeInt(byteFrom & 0xff);
                        }
                    }
                    // 我们被要求生成选择分支的新链表，每个字节一个。
                    childNodes = new Buffer();
                    // Each pass consumes one run of equal bytes and writes its target in the same
                    // order as the bytes above.
                    while (fromIndex < toIndex) {
                        byte rangeByte = byteStrings.get(fromIndex).getByte(byteStringOffset);

                        int rangeStart = fromIndex;
                        while (++fromIndex < toIndex) {
                            if (rangeByte != byteStrings.get(fromIndex).getByte(byteStringOffset)) {
                                break;
                            }
                        }

                        // A run of one string that ends right after this byte needs no child, so
                        // its index is written as a non-negative target, unlike the negated child
                        // offsets.
                        if (rangeStart == fromIndex - 1
                                && byteStringOffset + 1 == byteStrings.get(rangeStart).size()) {
                            // 范围末尾是一根叶子绳。这意味着该范围中的字节比其他字节短，并且该字节不能用于选择。
                            node.writeInt(indexes.get(rangeStart));
                        } else {
                            // The target is the negated position where this child will start: the
                            // start of the child area plus the ints that earlier runs have already
                            // written to childNodes.
                            long offset = childNodesOffset + intCountOf(childNodes);
                            node.writeInt(((int) (offset) ) * -1);
                            buildTrie(childNodesOffset, childNodes, byteStringOffset + 1,byteStrings, rangeStart, fromIndex, indexes
                            );
                        }
                    }
                    // Children are appended only after every target is written, which is why
                    // childNodesOffset reserved a slot for each target in advance.
                    node.writeAll(childNodes);
                } else {
                    // 所有字符串共享相同的字节，写入一个扫描节点。
                    int min = Math.min(from.size(), to.size());
                    // Counts the bytes that the first and last strings share from this offset,
                    // stopping at the shorter string; for "ab" and "ac" at offset 0 the count is
                    // 1.
                    int scanByteCount = 0;
                    for (int i = byteStringOffset; i < min; i++) {
                        if (from.getByte(i) != to.getByte(i)) break;
                        scanByteCount++;
                    }

                    long childNodesOffset = intCountOf(node) + trieOffset + 2 + scanByteCount + 1L;

                    // The scan length is stored negated to tell it apart from a select node's
                    // positive count. For "ab" and "ac" this writes -1, -1 and 'a', then a child
                    // offset whose child is a select node at offset 1 with the leaves b and c.
                    node.writeInt(-1 * scanByteCount);
                    node.writeInt(prefixIndex);
                    int lastIndex = byteStringOffset + scanByteCount;
                    for (int i = byteStringOffset; i < lastIndex; i++) {
                        node.writeInt(from.getByte(i) & 0xff);
                    }
                    // A single remaining string must end exactly where the scan stops, or
                    // IllegalStateException is thrown; its index becomes the only target.
                    if (fromIndex + 1 == toIndex) {
                        if (lastIndex != byteStrings.get(fromIndex).size()) {
                            throw new IllegalStateException("Check failed.");
                        }
                        node.writeInt(indexes.get(fromIndex));
                    } else {
                        childNodes = new Buffer();
                        // childNodes is still empty here, so the offset equals childNodesOffset,
                        // the slot right after this node's single target.
                        long offset = childNodesOffset + intCountOf(childNodes);
                        node.writeInt(((int) (offset) ) * -1);
                        buildTrie(childNodesOffset, childNodes, lastIndex, byteStrings, fromIndex, toIndex, indexes);
                        node.writeAll(childNodes);
                    }
                }
            } catch (Throwable thrown) {
                // Any throwable, checked or not, is rethrown unchanged; sneakyThrow never returns,
                // and the throw keyword is there only for the compiler.
                throw sneakyThrow(thrown);
            }
        }

        public final long intCountOf(Buffer buffer) {
            // Trie positions are counted in ints, so the buffer's byte size is divided by 4.
            return buffer.size / 4;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
