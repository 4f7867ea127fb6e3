/*
 * Reads the index-th pair of 4-byte values from a table starting at base, in the header's byte
 * order. Each pair takes 8 bytes, so index 3 starts at base + 24.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfPairEntry32 extends ElfFormat.ElfPairEntry {
    public ElfPairEntry32(ElfReader reader, ElfFormat.ElfHeader header, long base, int index) throws IOException {
        ByteBuffer area = ByteBuffer.allocate(4);
        ByteOrder order = header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        area.order(order);
        base += index * 8;
        first = reader.readInt(area, base);
        second = reader.readInt(area, base + 4);
    }
}
