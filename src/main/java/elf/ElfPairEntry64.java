/*
 * Reads the index-th pair of 8-byte values from a table starting at base, in the header's byte
 * order. Each pair takes 16 bytes, so index 3 starts at base + 48.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfPairEntry64 extends ElfFormat.ElfPairEntry {
    public ElfPairEntry64(ElfReader reader, ElfFormat.ElfHeader header, long base, int index) throws IOException {
        ByteBuffer area = ByteBuffer.allocate(8);
        ByteOrder order = header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        area.order(order);
        base += index * 16;
        first = reader.readLong(area, base);
        second = reader.readLong(area, base + 8);
    }
}
