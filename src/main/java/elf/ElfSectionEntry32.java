/*
 * Reads name, type, flags and size from one 32-bit table entry in the header's byte order. Each is
 * a 4-byte value, at offsets 0, 4, 8 and 20 from the entry start.
 */
package elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfSectionEntry32 extends ElfFormat.ElfSectionEntry {
    public ElfSectionEntry32(ElfReader reader, ElfFormat.ElfHeader header, long index) throws IOException {
        ByteBuffer area = ByteBuffer.allocate(4);
        ByteOrder order = header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        area.order(order);
        long base = header.programTableOffset + index * header.programEntrySize;
        name = reader.readInt(area, base);
        type = reader.readInt(area, base + 4);
        flags = reader.readInt(area, base + 8);
        size = reader.readInt(area, base + 20);
    }
}
