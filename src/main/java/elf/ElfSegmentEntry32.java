/*
 * Reads only the 4-byte info value at offset 28 of one 32-bit table entry. The entry is located
 * from the header's table offset and entry size, in its byte order.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfSegmentEntry32 extends ElfFormat.ElfSegmentEntry {
    public ElfSegmentEntry32(ElfReader reader, ElfFormat.ElfHeader header, int index) throws IOException {
        ByteBuffer area = ByteBuffer.allocate(4);
        ByteOrder order = header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        area.order(order);
        long base = header.sectionTableOffset + index * header.sectionEntrySize;
        info = reader.readInt(area, base + 28);
    }
}
